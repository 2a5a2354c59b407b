package R;

/** The row-info or column-info table of a sheet: runs of ZE that cover every index 0..last. */
public class CE {
    /** The first run. */
    public ZE I;
    /** The default rows have the height of the default font (DEFAULTROWHEIGHT not unsynced). */
    public boolean C = true;
    /** The highest outline level of the table. */
    public int F;
    /** Summary rows lie above their detail, summary columns left of it. */
    public boolean B = false;
    private int defaultSize;

    CE(int last, DS format) {
        I = new ZE(0, last, format);
    }

    public ZE D() {
        return I;
    }

    /** The run that holds row or column rc; the last run for rc past the end. */
    public ZE getInfo(int rc) {
        ZE r = I;
        // Linear walk from the first run; for an index past the end it stops on the last run.
        while (r.B < rc && r.I != null) {
            r = r.I;
        }
        return r;
    }

    /** Maps the format of rows or columns first..last through the fill. */
    public void Z(int first, int last, FS fs) {
        // The loop stops at the first run starting after last, since cut left a boundary there.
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
        // For example, a single run 0..65535 after cut(10, 20) becomes 0..9, 10..20 and 21..65535.
        // Runs are never merged back.
        ZE r = startAt(first);
        // Split after last only when the run holding last reaches beyond it.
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
        // The copy takes rc onward, the old run is cut to end at rc - 1, and the links in both
        // directions are mended.
        ZE n = r.copy(rc, r.B);
        r.B = rc - 1;
        n.prev = r;
        n.I = r.I;
        if (n.I != null) {
            n.I.prev = n;
        }
        return r.I = n;
    }

    /** The default height of rows (twips) or width of columns (1/256 of a character). */
    public int C() {
        return defaultSize;
    }

    /** Sets the default size, and so the size of every run that has the default size. */
    public void setDefaultSize(int size) {
        defaultSize = size;
        for (ZE r = I; r != null; r = r.I) {
            // Only runs that setSize has not marked as sized follow the new default.
            if (r.F) {
                r.D = size;
            }
        }
    }

    /** Gives rows or columns first..last their own size. */
    public void setSize(int first, int last, int size) {
        for (ZE r = cut(first, last); r != null && r.first <= last; r = r.I) {
            r.D = size;
            r.F = false;
            r.J = false;
        }
    }

    public void setHidden(int first, int last, boolean hidden) {
        for (ZE r = cut(first, last); r != null && r.first <= last; r = r.I) {
            r.hidden = hidden;
        }
    }

    /** Sets the outline level (0-7) of rows or columns first..last, and whether their group is collapsed. */
    public void setOutlineLevel(int first, int last, int level, boolean collapsed) {
        for (ZE r = cut(first, last); r != null && r.first <= last; r = r.I) {
            r.E = level;
            r.S = collapsed;
        }
        // Recomputed over all runs, so lowering a level can also lower the maximum.
        F = 0;
        for (ZE r = I; r != null; r = r.I) {
            F = Math.max(F, r.E);
        }
    }

    /** The number of runs. */
    public int getSize() {
        int n = 0;
        for (ZE r = I; r != null; r = r.I) {
            n++;
        }
        return n;
    }
}
