package R;

/**
 * A cell range with inclusive first and last rows and columns.
 */
public class DK extends FK {
    /** The last row of a sheet; a range that reaches it from row 0 is a set of whole columns. */
    static final int MAX_ROW = 0x3FFFFFFF;
    /** The last column of a sheet; a range that reaches it from column 0 is a set of whole rows. */
    static final int MAX_COL = 0x3FFFFFFF;

    private int row1;
    private int col1;
    private int row2;
    private int col2;

    /** An empty range: every bound is -1. */
    public DK() {
        // Bounds of -1 make isInvalid true, which putCellInRange and toString rely on.
        this(-1, -1, -1, -1);
    }

    public DK(DK src) {
        this(src.row1, src.col1, src.row2, src.col2);
    }

    public DK(int row1, int col1, int row2, int col2) {
        set(row1, col1, row2, col2);
    }

    public void set(int row1, int col1, int row2, int col2) {
        this.row1 = row1;
        this.col1 = col1;
        this.row2 = row2;
        this.col2 = col2;
    }

    @Override
    public int getRow1() {
        return row1;
    }

    @Override
    public int getRow2() {
        return row2;
    }

    @Override
    public int getCol1() {
        return col1;
    }

    @Override
    public int getCol2() {
        return col2;
    }

    public void setRow1(int row1) {
        this.row1 = row1;
    }

    public void setCol1(int col1) {
        this.col1 = col1;
    }

    public void setRow2(int row2) {
        this.row2 = row2;
    }

    public void setCol2(int col2) {
        this.col2 = col2;
    }

    @Override
    public int getNrRows() {
        // No validity check is made here; the empty range reports 1.
        return row2 - row1 + 1;
    }

    @Override
    public int getNrCols() {
        return col2 - col1 + 1;
    }

    @Override
    public boolean equals(int row1, int col1, int row2, int col2) {
        return this.row1 == row1 && this.col1 == col1 && this.row2 == row2 && this.col2 == col2;
    }

    @Override
    public boolean equals(FK rng) {
        return rng != null && equals(rng.getRow1(), rng.getCol1(), rng.getRow2(), rng.getCol2());
    }

    @Override
    public boolean equals(DK rng) {
        return rng != null && equals(rng.row1, rng.col1, rng.row2, rng.col2);
    }

    @Override
    public boolean equals(JK rng) {
        // A cell equals a range only when the range is that single cell.
        return rng != null && equals(rng.row, rng.col, rng.row, rng.col);
    }

    @Override
    public boolean contains(int row, int col) {
        return row >= row1 && row <= row2 && col >= col1 && col <= col2;
    }

    private boolean contains(int row1, int col1, int row2, int col2) {
        // Both ends are inclusive, so a range contains itself.
        return row1 >= this.row1 && row2 <= this.row2 && col1 >= this.col1 && col2 <= this.col2;
    }

    @Override
    public boolean contains(B_2 rng) {
        return contains(rng.getRow1(), rng.getCol1(), rng.getRow2(), rng.getCol2());
    }

    @Override
    public boolean contains(FK rng) {
        return contains(rng.getRow1(), rng.getCol1(), rng.getRow2(), rng.getCol2());
    }

    @Override
    public boolean contains(DK rng) {
        return contains(rng.row1, rng.col1, rng.row2, rng.col2);
    }

    @Override
    public boolean contains(JK rng) {
        return contains(rng.row, rng.col);
    }

    @Override
    public boolean isContainedBy(int row1, int col1, int row2, int col2) {
        return this.row1 >= row1 && this.row2 <= row2 && this.col1 >= col1 && this.col2 <= col2;
    }

    @Override
    public boolean isContainedBy(FK rng) {
        return isContainedBy(rng.getRow1(), rng.getCol1(), rng.getRow2(), rng.getCol2());
    }

    @Override
    public boolean isContainedBy(DK rng) {
        return isContainedBy(rng.row1, rng.col1, rng.row2, rng.col2);
    }

    @Override
    public boolean isWithinRows(int row1, int row2) {
        return this.row1 >= row1 && this.row2 <= row2;
    }

    @Override
    public boolean isWithinCols(int col1, int col2) {
        return this.col1 >= col1 && this.col2 <= col2;
    }

    @Override
    public boolean intersects(int row1, int col1, int row2, int col2) {
        // Two ranges intersect when each starts no later than the other ends. Ranges sharing one
        // edge cell intersect: A1:B2 and B2:C3 do.
        return this.row1 <= row2 && row1 <= this.row2 && this.col1 <= col2 && col1 <= this.col2;
    }

    @Override
    public boolean intersects(FK rng) {
        return intersects(rng.getRow1(), rng.getCol1(), rng.getRow2(), rng.getCol2());
    }

    @Override
    public boolean intersects(DK rng) {
        return intersects(rng.row1, rng.col1, rng.row2, rng.col2);
    }

    @Override
    public boolean isInvalid() {
        // A range is invalid when a bound is negative, reversed, or past the sheet's last row or
        // column.
        return row1 < 0 || col1 < 0 || row1 > row2 || col1 > col2
                || row2 > MAX_ROW || col2 > MAX_COL;
    }

    /**
     * A range has several levels when it spans more than one row and more than one column, so
     * that as chart categories its rows or columns form levels of labels.
     */
    @Override
    public boolean isMultipleLevels() {
        return row1 != row2 && col1 != col2;
    }

    @Override
    public boolean isSingleCell() {
        return row1 == row2 && col1 == col2;
    }

    @Override
    public boolean isSingleCol() {
        return col1 == col2;
    }

    @Override
    public boolean isSingleRow() {
        return row1 == row2;
    }

    @Override
    public boolean isWholeCols() {
        // Any row2 at or beyond MAX_ROW counts, not only exactly MAX_ROW.
        return row1 == 0 && row2 >= MAX_ROW;
    }

    @Override
    public boolean isWholeRows() {
        return col1 == 0 && col2 >= MAX_COL;
    }

    @Override
    public boolean isWholeSheet() {
        return isWholeRows() && isWholeCols();
    }

    /** Grows this range just enough to hold the cell; an invalid (empty) range becomes the cell. */
    @Override
    public void putCellInRange(JK cellRef) {
        if (isInvalid()) {
            set(cellRef.row, cellRef.col, cellRef.row, cellRef.col);
            return;
        }
        row1 = Math.min(row1, cellRef.row);
        col1 = Math.min(col1, cellRef.col);
        row2 = Math.max(row2, cellRef.row);
        col2 = Math.max(col2, cellRef.col);
    }

    /** Moves the cell to the cell of this range that is nearest to it. */
    @Override
    public void nearestInRange(JK cellRef) {
        cellRef.row = Math.max(row1, Math.min(row2, cellRef.row));
        cellRef.col = Math.max(col1, Math.min(col2, cellRef.col));
    }

    /** A1 notation: "B3", "A1:C4", whole columns "A:C", whole rows "1:3"; "#REF!" when invalid. */
    @Override
    public String toString() {
        if (isInvalid()) {
            return "#REF!";
        }
        // A whole sheet is neither case and is written in cell form, such as "A1:...".
        if (isWholeCols() && !isWholeRows()) {
            return colName(col1) + ":" + colName(col2);
        }
        if (isWholeRows() && !isWholeCols()) {
            // Rows are 0-based inside and 1-based in the text.
            return (row1 + 1) + ":" + (row2 + 1);
        }
        String first = colName(col1) + (row1 + 1);
        return isSingleCell() ? first : first + ":" + colName(col2) + (row2 + 1);
    }

    private static String colName(int col) {
        StringBuilder sb = new StringBuilder();
        // Letters form a base-26 numeral without a zero digit. Column 0 is "A", 25 is "Z", 26 is
        // "AA", 701 is "ZZ" and 702 is "AAA".
        for (int n = col + 1; n > 0; n = (n - 1) / 26) {
            sb.append((char) ('A' + (n - 1) % 26));
        }
        return sb.reverse().toString();
    }

    @Override
    public DK[] subtract(FK range) {
        // Subtracting one rectangle leaves at most four parts.
        DK[] parts = new DK[4];
        int n = subtract(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2(), parts);
        // The array is trimmed to the parts actually filled.
        return java.util.Arrays.copyOf(parts, n);
    }

    @Override
    public DK[] subtract(DK range) {
        return subtract((FK) range);
    }

    @Override
    public int subtract(FK range, FK[] remainder) {
        return subtract(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2(),
                remainder);
    }

    @Override
    public int subtract(DK range, DK[] remainder) {
        return subtract(range.row1, range.col1, range.row2, range.col2, remainder);
    }

    /**
     * Splits what is left of this range outside the given one into at most four ranges: the rows
     * above and below it at full width, then the parts left and right of it in its rows.
     */
    private int subtract(int r1, int c1, int r2, int c2, FK[] remainder) {
        if (isInvalid()) {
            return 0;
        }
        // With no overlap, the result is one copy of this range.
        if (!intersects(r1, c1, r2, c2)) {
            remainder[0] = new DK(this);
            return 1;
        }
        // The overlap's rows: the left and right parts span only these, so no part overlaps
        // another.
        int top = Math.max(row1, r1);
        int bottom = Math.min(row2, r2);
        int n = 0;
        if (row1 < top) {
            remainder[n++] = new DK(row1, col1, top - 1, col2);
        }
        if (bottom < row2) {
            remainder[n++] = new DK(bottom + 1, col1, row2, col2);
        }
        if (col1 < c1) {
            // A1:C3 minus B2 gives A1:C1, A3:C3, A2:A2 and C2:C2, in that order.
            remainder[n++] = new DK(top, col1, bottom, c1 - 1);
        }
        if (c2 < col2) {
            remainder[n++] = new DK(top, c2 + 1, bottom, col2);
        }
        return n;
    }

    /**
     * Moves this range by minus the cell's row and column, which makes it relative to that
     * cell.
     */
    @Override
    public void subtract(JK cellRef) {
        // Bounds may go negative here; no validity check is made.
        row1 -= cellRef.row;
        row2 -= cellRef.row;
        col1 -= cellRef.col;
        col2 -= cellRef.col;
    }
}
