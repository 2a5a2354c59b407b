package R;

/** A worksheet: its rows of cells and the formats of its rows and columns. */
public class RH implements YG, S.W_2 {
    public VI m_book;
    public CE m_rowInfo;
    public CE m_colInfo;
    /** Formats that a format change of the whole sheet leaves as they are; null for none. */
    public DS V_3;
    public DS W;
    public DS X;
    /** Rows whose look changed since the views last drew them (-1 for none), and how (updateRows). */
    public int m_nChangedRow1 = -1;
    public int m_nChangedRow2 = -1;
    public int m_nChangeFlags;
    private SG[] rows = new SG[16];
    private int rowCount;

    RH(VI book) {
        m_book = book;
        m_rowInfo = new CE(DK.MAX_ROW, book.getDefaultFormat());
        m_colInfo = new CE(DK.MAX_COL, book.getDefaultFormat());
    }

    /** Applies the mask to the formats of the range, of its whole rows and columns when it has them. */
    public void applyFormat(DK range, GD mask) {
        new MaskFill(this, range, mask).fillFormats(true);
    }

    /** The number of row slots: the last row with cells, plus one. */
    public int getRowCount() {
        return rowCount;
    }

    /** The row; null when it has no cells. */
    public SG getRow(int row) {
        return row >= 0 && row < rowCount ? rows[row] : null;
    }

    public ZE getRowInfo(int row) {
        return m_rowInfo.getInfo(row);
    }

    /** The format of a cell without one of its own: its row's format, if the row has one, else its column's. */
    public DS I(DS rowFormat, DS colFormat) {
        return rowFormat != m_book.getDefaultFormat() ? rowFormat : colFormat;
    }

    /** The cell at row, col; a new empty one in the format that position shows when there is none. */
    public DC createCell(int row, int col) {
        return cell(row, col, null);
    }

    DC cell(int row, int col, DS format) {
        SG r = getRow(row);
        if (r == null) {
            if (row >= rows.length) {
                rows = java.util.Arrays.copyOf(rows, Math.max(row + 1, rows.length * 2));
            }
            rows[row] = r = new SG();
            rowCount = Math.max(rowCount, row + 1);
        }
        DC c = r.getCell(col);
        if (c == null) {
            r.put(col, c = new DC(format != null ? format : I(getRowInfo(row).G, m_colInfo.getInfo(col).G)));
        }
        return c;
    }

    /** Creates empty cells with the format where the range has none; existing cells keep theirs. */
    public void createNewValueCells(int row1, int col1, int row2, int col2, DS format) {
        for (int r = row1; r <= row2; r++) {
            for (int c = col1; c <= col2; c++) {
                cell(r, c, format);
            }
        }
    }

    /** Drops the rows of row1..row2 that have no cells left. */
    public void C(int row1, int row2) {
        for (int r = Math.max(row1, 0), last = Math.min(row2, rowCount - 1); r <= last; r++) {
            if (rows[r] != null && rows[r].getCell1() < 0) {
                rows[r] = null;
            }
        }
        while (rowCount > 0 && rows[rowCount - 1] == null) {
            rowCount--;
        }
    }

    /** Adds row1..row2 to the rows the views must draw again, and flags to what changed in them. */
    public void updateRows(int row1, int row2, int flags, int mode, boolean b, boolean bLog) {
        m_nChangedRow1 = m_nChangedRow1 < 0 ? row1 : Math.min(m_nChangedRow1, row1);
        m_nChangedRow2 = Math.max(m_nChangedRow2, row2);
        m_nChangeFlags |= flags;
    }

    /** The sheet name. */
    public String Q;

    /** The sheet that owns a drawing: the drawing client is the sheet itself. */
    public static RH fromDrawingClient(S.W_2 client) {
        return (RH) client;
    }

    public VI getBook() {
        return m_book;
    }

    public String getName() {
        return Q;
    }
}
