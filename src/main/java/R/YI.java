package R;

/** Goes over every cell position of a range, row by row, and creates a cell where there is none. */
public class YI {
    /** The current row. */
    public int I;
    /** The current column. */
    public int Z;
    /** The current cell. */
    public DC B;
    /** The current row's cells. */
    public SG C;
    private final RH sheet;
    private final DK range;

    public YI(RH sheet, DK range) {
        this.sheet = sheet;
        this.range = range;
    }

    /** Moves to the first cell; false when the range is empty. */
    public boolean I() {
        I = range.getRow1();
        Z = range.getCol1();
        // A negative start or an inverted range counts as empty, and no cell is made.
        return I >= 0 && Z >= 0 && I <= range.getRow2() && Z <= range.getCol2() && at();
    }

    /** Moves to the next cell; false at the end. */
    public boolean Z() {
        if (++Z > range.getCol2()) {
            Z = range.getCol1();
            if (++I > range.getRow2()) {
                return false;
            }
        }
        return at();
    }

    private boolean at() {
        // C is read after B is made, so it reflects any row that making the cell added.
        B = sheet.cell(I, Z, null);
        C = sheet.getRow(I);
        // Every position of the range yields a cell, so this never stops the walk.
        return true;
    }
}
