package R;

/** The row-info or column-info table of a sheet: runs of ZE that cover every index 0..last. */
public class CE {
    /** The first run. */
    public ZE I;

    CE(int last, DS format) {
        I = new ZE(0, last, format);
    }

    public ZE D() {
        return I;
    }

    /** The run that holds row or column rc; the last run for rc past the end. */
    public ZE getInfo(int rc) {
        ZE r = I;
        while (r.B < rc && r.I != null) {
            r = r.I;
        }
        return r;
    }

    /** Maps the format of rows or columns first..last through the fill. */
    public void Z(int first, int last, FS fs) {
        for (ZE r = cut(first, last); r != null && r.first <= last; r = r.I) {
            r.G = fs.mapFormat(r.G);
        }
    }

    /** Gives rows or columns first..last the fill's copy of their format, which keeps their look. */
    public void I(int first, int last, FS fs) {
        for (ZE r = cut(first, last); r != null && r.first <= last; r = r.I) {
            r.G = fs.copyFormat(r.G);
        }
    }

    /** Splits runs so that first..last is covered by whole runs; returns the run at first. */
    private ZE cut(int first, int last) {
        ZE r = startAt(first);
        if (getInfo(last).B > last) {
            startAt(last + 1);
        }
        return r;
    }

    private ZE startAt(int rc) {
        ZE r = getInfo(rc);
        if (r.first == rc) {
            return r;
        }
        ZE n = r.copy(rc, r.B);
        r.B = rc - 1;
        n.prev = r;
        n.I = r.I;
        if (n.I != null) {
            n.I.prev = n;
        }
        return r.I = n;
    }
}
