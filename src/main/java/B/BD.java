package B;

/**
 * <p>Shape properties over a fill and a line that belong to a chart item, so that any item can be
 * read from and written to c:spPr alike. The shadow flag is kept in the fill.</p>
 */
public class BD implements S.HC {

    private final O.OZ fill;

    private final O.PZ line;

    private final boolean fillUsed;

    /**
     * <p>Wraps the fill and the line of an item; owner is not used.</p>
     */
    public BD(Object owner, O.OZ fill, O.PZ line) {
        this.fill = fill;
        this.line = line;
        fillUsed = true;
    }

    /**
     * <p>Shape properties of a line item, which has no fill.</p>
     */
    BD() {
        // The fill is still created even though it is reported unused, so setAuto and setShadow
        // never meet a missing fill.
        fill = new O.OZ();
        line = new O.PZ();
        fillUsed = false;
    }

    public boolean isFillUsed() {
        return fillUsed;
    }

    public O.OZ getFill() {
        return fill;
    }

    public boolean isLineUsed() {
        // A line is reported as used by both constructors.
        return true;
    }

    public O.PZ getPen() {
        return line;
    }

    public void setAuto() {
        fill.setAuto();
        line.setAuto();
    }

    public void setShadow(boolean shadow) {
        // The shadow lives in the fill, even for a line item whose fill is reported unused.
        fill.setShadow(shadow);
    }

    public boolean isShadow() {
        return fill.isShadow();
    }
}
