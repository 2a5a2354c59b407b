package R;

/**
 * A cell-anchored client anchor: the shape spans from (col1, row1) to (col2, row2), with offsets
 * inside those cells in 1/1024 of the column width and 1/256 of the row height.
 */
public class UC extends S.A_2 {
    public boolean m_bDontMove;
    public boolean m_bDontSize;
    /**
     * These short fields are separate from the final corners below. The constructor never sets
     * them, so they stay 0 until they are assigned.
     */
    public short m_nC1;
    public short m_nR1;
    public short m_nC2;
    public short m_nR2;
    private final int col1;
    private final int row1;
    private final int col2;
    private final int row2;

    /**
     * The corners are fixed once the anchor is made; there are getters but no setters.
     */
    public UC(int col1, int row1, int col2, int row2) {
        this.col1 = col1;
        this.row1 = row1;
        this.col2 = col2;
        this.row2 = row2;
    }

    public int getCol1() {
        return col1;
    }

    public int getRow1() {
        return row1;
    }

    public int getCol2() {
        return col2;
    }

    public int getRow2() {
        return row2;
    }
}
