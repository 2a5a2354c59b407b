package R;

/** The page and print setup of a sheet. Margins are in inches; the defaults are those of a new sheet. */
public class VA {
    /** Print the row headings (B) and the column headings (D). */
    public boolean B;
    public boolean D;
    /** Print the gridlines. */
    public boolean C;
    /**
     * When set, m_iFitWidth and m_iFitHeight give the page count.
     */
    public boolean m_bFitToPage;
    /** Row breaks and column breaks. */
    public KA I = new KA();
    public KA Z = new KA();
    /** Header and footer text, with their &-codes; null for none. */
    public String F;
    public String J;
    public boolean m_bHCenter;
    public boolean m_bVCenter;
    public double m_dLeftMargin = 0.75;
    public double m_dRightMargin = 0.75;
    public double m_dTopMargin = 1;
    public double m_dBottomMargin = 1;
    public double m_dHeaderMargin = 0.5;
    public double m_dFooterMargin = 0.5;
    /** Pages are numbered left to right, then down (not down, then across). */
    public boolean m_bLeftToRight;
    /**
     * False means portrait.
     */
    public boolean m_bLandscape;
    /** The printer settings (paper, scale, resolution, copies, orientation) were never set. */
    public boolean m_bNew;
    /** Print in black and white. */
    public boolean m_bNoColor;
    /** Number pages from 1 rather than from m_iPageStart. */
    public boolean m_bAutoPageNumbering = true;
    /** The paper size code (1 letter, 9 A4, ...). */
    public short m_sPaperSize = 1;
    /** The scale in percent, 10-400. */
    public short m_sScale = 100;
    /** Horizontal and vertical resolution in dots per inch. */
    public short m_sRes = 600;
    public short m_sVRes = 600;
    /**
     * The first page number. It is used only while m_bAutoPageNumbering is false.
     */
    public int m_iPageStart = 1;
    /** With m_bFitToPage: the pages across and down to fit to, 0 for any number. */
    public int m_iFitWidth = 1;
    /**
     * 0 here, as for m_iFitWidth, means any number of pages down.
     */
    public int m_iFitHeight = 1;
    public int m_iNumCopies = 1;
}
