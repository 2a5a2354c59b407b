package B;

/**
 * <p>A title of a chart or of an axis. It shows when it has text.</p>
 */
public class JF extends MZ {

    private HZ format = new HZ();

    private boolean formula;

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }

    public boolean isVisible() {
        // There is no separate visibility flag. A title is hidden by setting its text to null.
        return getBuffer() != null;
    }

    /**
     * <p>Tells whether the title text is a cell reference.</p>
     */
    public boolean isFormula() {
        return formula;
    }

    public void setFormula(boolean formula) {
        // The flag only marks the text as a reference. The reference itself is the title text.
        this.formula = formula;
    }

    /**
     * Each title owns one style object for its whole life. Callers change it through getTextStyle.
     */
    private final TextStyle textStyle = new TextStyle();

    public TextStyle getTextStyle() {
        return textStyle;
    }

    /** The text style of a title. */
    public static class TextStyle {
        private int orientationType;

        /** The orientation of the text: 0 horizontal, 2 vertical (rotated a quarter turn). */
        public void setOrientationType(int type) {
            orientationType = type;
        }

        public int getOrientationType() {
            return orientationType;
        }
    }
}
