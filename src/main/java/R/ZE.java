package R;

/** One run of rows or columns that share their settings; an element of a CE table. */
public class ZE {
    /** The next run; null after the last one. */
    public ZE I;
    ZE prev;
    int first;
    /** The last row or column of the run. */
    public int B;
    /** The format of the run. */
    public DS G;

    ZE(int first, int last, DS format) {
        this.first = first;
        B = last;
        G = format;
    }

    /** A run with the settings of this one over first..last. */
    ZE copy(int first, int last) {
        return new ZE(first, last, G);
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
}
