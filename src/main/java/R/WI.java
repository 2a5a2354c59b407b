package R;

/** Goes over the existing cells of a range, row by row. The current cell may be cleared on the way. */
public class WI {
    public int m_nRow;
    public int m_nCol;
    public DC m_cell;
    public SG m_row;
    private final RH sheet;
    private final DK range;

    public WI(RH sheet, DK range) {
        this.sheet = sheet;
        this.range = range;
    }

    /** Moves to the first cell; false when there is none. */
    public boolean getFirst() {
        m_nRow = Math.max(range.getRow1(), 0);
        // One column before col1, so that getNext starts at col1 itself.
        m_nCol = range.getCol1() - 1;
        return getNext();
    }

    /** Moves to the next cell; false at the end. */
    public boolean getNext() {
        int col1 = Math.max(range.getCol1(), 0);
        // Missing rows and rows past the sheet's last row are skipped. After each row the column
        // resets, so the next row starts again at col1.
        for (int last = Math.min(range.getRow2(), sheet.getRowCount() - 1); m_nRow <= last; m_nRow++, m_nCol = col1 - 1) {
            m_row = sheet.getRow(m_nRow);
            if (m_row == null) {
                continue;
            }
            // The position lives in m_nRow and m_nCol, not in the cell, so clearing the current
            // cell does not lose the place. Each row stops at its last cell (getCell2).
            for (m_nCol = Math.max(m_nCol + 1, col1); m_nCol <= Math.min(range.getCol2(), m_row.getCell2()); m_nCol++) {
                if ((m_cell = m_row.getCell(m_nCol)) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
