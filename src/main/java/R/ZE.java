package R;

/** One run of rows or columns that share their settings; an element of a CE table. */
public class ZE {
    /** The next run; null after the last one. */
    public ZE I;
    /**
     * The previous run; null for the first one.
     */
    ZE prev;
    /**
     * The first row or column of the run. With B it bounds the run inclusively.
     */
    int first;
    /** The last row or column of the run. */
    public int B;
    /** The format of the run. */
    public DS G;
    /** The height of the rows (twips) or the width of the columns (1/256 of a character). */
    public int D;
    /** The row height follows the default font (not set by hand). */
    public boolean J = true;
    /** The size is the table's default size. */
    public boolean F = true;
    /** The outline level (0-7). */
    public int E;
    /** The outline group ending here is collapsed. */
    public boolean S;
    boolean hidden;

    ZE(int first, int last, DS format) {
        this.first = first;
        B = last;
        G = format;
    }

    /** A run with the settings of this one over first..last. */
    ZE copy(int first, int last) {
        ZE z = new ZE(first, last, G);
        z.D = D;
        z.J = J;
        z.F = F;
        z.E = E;
        z.S = S;
        z.hidden = hidden;
        return z;
    }

    public ZE getPrev() {
        return prev;
    }

    public int getFirstRC() {
        return first;
    }

    public int getLastRC() {
        return B;
    }

    public DS getFormat() {
        return G;
    }

    public boolean isHidden() {
        return hidden;
    }
}
