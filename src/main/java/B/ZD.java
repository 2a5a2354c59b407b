/*
 * Keeps the page and print values as plain fields, each with a getter and a setter except the two
 * public short fields, which callers read and write directly. The setters store the value as
 * given, with no range check, and every starting value comes from a field initializer, so a new
 * instance already holds a full page setup.
 */
package B;

/**
 * <p>The print settings of a chart: margins in inches and the page setup.</p>
 */
public class ZD {

    /**
     * The paper size code a new instance starts with; paperSize is initialized from it.
     */
    public static final short kPaperLetter = 1;

    /**
     * This field and m_sVRes start at 0 and are read and written directly, never through a method
     * of this class.
     */
    public short m_sRes;

    public short m_sVRes;

    /**
     * Defaults in inches: 0.75 at top and bottom, 0.7 at left and right, 0.3 for header and
     * footer.
     */
    private double bottom = 0.75, left = 0.7, right = 0.7, top = 0.75, header = 0.3, footer = 0.3;

    private short paperSize = kPaperLetter;

    private int startPageNumber = 1;

    private boolean landscape = true;

    private boolean noColor;

    private boolean autoPageNumbering = true;

    /**
     * Starts at one copy; setNumCopies stores zero or a negative count unchanged.
     */
    private int numCopies = 1;

    public double getBottomMargin() {
        return bottom;
    }

    public void setBottomMargin(double m) {
        bottom = m;
    }

    public double getLeftMargin() {
        return left;
    }

    public void setLeftMargin(double m) {
        left = m;
    }

    public double getRightMargin() {
        return right;
    }

    public void setRightMargin(double m) {
        right = m;
    }

    public double getTopMargin() {
        return top;
    }

    public void setTopMargin(double m) {
        top = m;
    }

    public double getHeaderMargin() {
        return header;
    }

    public void setHeaderMargin(double m) {
        header = m;
    }

    public double getFooterMargin() {
        return footer;
    }

    public void setFooterMargin(double m) {
        footer = m;
    }

    public short getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(short size) {
        paperSize = size;
    }

    public int getStartPageNumber() {
        return startPageNumber;
    }

    /**
     * Stored as is; nothing in this class ties it to autoPageNumbering.
     */
    public void setStartPageNumber(int n) {
        startPageNumber = n;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isNoColor() {
        return noColor;
    }

    public void setNoColor(boolean noColor) {
        this.noColor = noColor;
    }

    public boolean isAutoPageNumbering() {
        return autoPageNumbering;
    }

    public void setAutoPageNumbering(boolean auto) {
        autoPageNumbering = auto;
    }

    public int getNumCopies() {
        return numCopies;
    }

    public void setNumCopies(int n) {
        numCopies = n;
    }
}
