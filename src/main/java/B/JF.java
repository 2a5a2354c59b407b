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
        return getBuffer() != null;
    }

    /**
     * <p>Tells whether the title text is a cell reference.</p>
     */
    public boolean isFormula() {
        return formula;
    }

    public void setFormula(boolean formula) {
        this.formula = formula;
    }
}
