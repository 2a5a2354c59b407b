package R;

import Z.AI;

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
        m_rowInfo.setDefaultSize(255);
        m_colInfo.setDefaultSize(2340);
        // The writer's names refer to the same two tables, not to copies.
        O_3 = m_rowInfo;
        P = m_colInfo;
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
        // The default format is compared by identity: a row format equal to it in value but a
        // different object counts as the row's own.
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
                // The array grows to at least row + 1 and otherwise doubles: with 16 slots, row 20
                // gives 32 and row 40 gives 41.
                rows = java.util.Arrays.copyOf(rows, Math.max(row + 1, rows.length * 2));
            }
            rows[row] = r = new SG();
            rowCount = Math.max(rowCount, row + 1);
        }
        DC c = r.getCell(col);
        if (c == null) {
            // A new cell takes the given format, or else the format of its row or column.
            r.put(col, c = new DC(format != null ? format : I(getRowInfo(row).G, m_colInfo.getInfo(col).G)));
        }
        return c;
    }

    /** Creates empty cells with the format where the range has none; existing cells keep theirs. */
    public void createNewValueCells(int row1, int col1, int row2, int col2, DS format) {
        for (int r = row1; r <= row2; r++) {
            for (int c = col1; c <= col2; c++) {
                // cell leaves an existing cell and its format as they are.
                cell(r, c, format);
            }
        }
    }

    /** Drops the rows of row1..row2 that have no cells left. */
    public void C(int row1, int row2) {
        // The range is clamped to the existing row slots, so out-of-range bounds are harmless.
        for (int r = Math.max(row1, 0), last = Math.min(row2, rowCount - 1); r <= last; r++) {
            if (rows[r] != null && rows[r].getCell1() < 0) {
                rows[r] = null;
            }
        }
        // Trailing empty slots are trimmed, so rowCount stays one past the last row with cells.
        while (rowCount > 0 && rows[rowCount - 1] == null) {
            rowCount--;
        }
    }

    /** Adds row1..row2 to the rows the views must draw again, and flags to what changed in them. */
    public void updateRows(int row1, int row2, int flags, int mode, boolean b, boolean bLog) {
        // -1 means no pending rows, so the first call takes row1 as it is.
        m_nChangedRow1 = m_nChangedRow1 < 0 ? row1 : Math.min(m_nChangedRow1, row1);
        m_nChangedRow2 = Math.max(m_nChangedRow2, row2);
        m_nChangeFlags |= flags;
    }

    // Sheet features: print setup, merged cells, conditional formats, hyperlinks.
    /** The page and print setup. */
    public VA U_3 = new VA();
    private final O.NZ mergedCells = new O.NZ();
    private final java.util.ArrayList<XB> conditionalFormats = new java.util.ArrayList<>();
    private final java.util.ArrayList<U.E_2> hyperlinks = new java.util.ArrayList<>();

    /** Merges the cells of the range; it must not overlap a merged range already there. */
    public N_2 addMergedCells(DK range) {
        // The iterator is released in finally, so it is released even when an overlap throws.
        O.NZ.Iterator it = mergedCells.iterator();
        try {
            while (it.next()) {
                if (((N_2) it.get()).intersects(range)) {
                    throw new IllegalArgumentException(range + " overlaps merged cells " + it.get());
                }
            }
        } finally {
            it.release();
        }
        // The range is stored as an N_2 so it can be linked into the writer's chain.
        N_2 merged = new N_2(range.getRow1(), range.getCol1(), range.getRow2(), range.getCol2());
        mergedCells.add(merged);
        return merged;
    }

    /** An iteration over the merged ranges (N_2); the caller releases it. */
    public O.NZ.Iterator getMergedCellsIterator() {
        return mergedCells.iterator();
    }

    public void addConditionalFormatInfo(XB formats) {
        conditionalFormats.add(formats);
    }

    public int getConditionalFormatInfoCount() {
        return conditionalFormats.size();
    }

    public XB getConditionalFormatInfo(int index) {
        return conditionalFormats.get(index);
    }

    public void addHyperlink(U.E_2 link) {
        hyperlinks.add(link);
    }

    public int getHyperlinkCount() {
        return hyperlinks.size();
    }

    public U.E_2 getHyperlink(int index) {
        return hyperlinks.get(index);
    }

    private final java.util.ArrayList<V.PivotTable> pivotRanges = new java.util.ArrayList<>();

    public void addPivotRange(V.PivotTable table) {
        pivotRanges.add(table);
    }

    public int getPivotRangeCount() {
        return pivotRanges.size();
    }

    public V.PivotTable getPivotRangeImpl(int index) {
        return pivotRanges.get(index);
    }

    private final java.util.ArrayList<OD> validations = new java.util.ArrayList<>();
    private DataFilter dataFilter;

    public void addValidation(OD validation) {
        validations.add(validation);
    }

    public int getValidationCount() {
        return validations.size();
    }

    public OD getValidation(int index) {
        return validations.get(index);
    }

    /**
     * Sets the autofilter; null removes it. The file keeps a filter's range in the sheet's hidden
     * built-in name _FilterDatabase, which the book gets, or loses, with the filter.
     */
    public void setDataFilter(DataFilter filter) {
        dataFilter = filter;
        UD name = null;
        // When several names match on sheet, flag and name, the last one wins.
        for (int i = 0; i < m_book.getDefinedNameCount(); i++) {
            UD n = m_book.getDefinedName(i);
            if (n.m_sheet == this && n.S && n.getName().equals("_FilterDatabase")) {
                name = n;
            }
        }
        if (filter == null) {
            m_book.removeDefinedName(name);
            return;
        }
        if (name == null) {
            name = new UD("_FilterDatabase", null, this);
            name.Z = true;
            m_book.addDefinedName(name);
        }
        DK r = filter.getRange();
        C.RefToken ref = new C.RefToken(0x25, r.getRow1(), r.getCol1(), r.getRow2(), r.getCol2(), 0);
        // The reference names this sheet by its index in the book.
        ref.m_nSheet1 = m_book.find(this);
        AI formula = new AI();
        formula.m_firstToken = ref;
        // An existing name gets the new formula, so the name always holds the current filter's
        // range.
        name.m_formula = formula;
    }

    public boolean hasDataFilter() {
        return dataFilter != null;
    }

    public DataFilter getDataFilter() {
        return dataFilter;
    }

    /** The sheet name. */
    public String Q;
    /** 0 visible, 1 hidden, 2 very hidden. */
    public int N;
    /** 1 chart sheet, 2 macro sheet, 0 worksheet. */
    public int m_eSheetType;
    /** Stream offsets of the sheet's BOUNDSHEET and BOF records, set while the book is written. */
    public int Z;
    public int B;
    /** The code name. */
    public String R_3;
    /** Negative for a sheet whose tab selection is not kept (WINDOW2 then leaves it unselected). */
    public int G;
    /** Formulas follow Lotus 1-2-3 evaluation rules. */
    public boolean m_bLotusEvaluation;
    /** The sheet is protected; M is its password hash (0 for none). */
    public boolean H_3;
    public short M;
    /** Enhanced protection is kept; K holds what it allows (see protect). */
    public boolean L;
    public int K;
    /** The colour of the sheet tab, a palette index; 0 for none. */
    public int m_nTabColor;
    /** The stored SHEETEXT record body, starting with its record type; null for none. */
    public byte[] m_layoutData;

    /** The sheet that owns a drawing: the drawing client is the sheet itself. */
    public static RH fromDrawingClient(S.W_2 client) {
        // A client that is not an RH fails the cast with a ClassCastException.
        return (RH) client;
    }

    public VI getBook() {
        return m_book;
    }

    public String getName() {
        return Q;
    }

    /** This sheet's view settings in a book view. */
    public YH B(AZ bookView) {
        return bookView.view(this);
    }

    /** The first row with cells or settings of its own (size, outline, hiding, format); 0 when there is none. */
    public int getRow1() {
        int r = 0;
        // Finds the first row that has a slot.
        while (r < rowCount && getRow(r) == null) {
            r++;
        }
        // Row-info entries that start before that row are checked in order. The first one that
        // differs from a plain row comes before it.
        for (ZE z = m_rowInfo.I; z != null && z.first < r; z = z.I) {
            if (!z.F || !z.J || z.E != 0 || z.S || z.hidden || z.G != m_book.getDefaultFormat()) {
                return z.first;
            }
        }
        // With no rows at all, the result is 0 as well.
        return r < rowCount ? r : 0;
    }

    /** The last row slot. */
    public int getRow2() {
        // -1 when the sheet has no rows.
        return rowCount - 1;
    }

    /** The last row with cells; -1 when there is none. */
    public int getLastRow() {
        return rowCount - 1;
    }

    /** Sets out to the range of the cells; a row1 of -1 when there are none. */
    public void getActiveRange(DK out) {
        // col1 starts at MAX_VALUE so the first row's first column replaces it.
        int row1 = -1, col1 = Integer.MAX_VALUE, row2 = -1, col2 = -1;
        for (int r = 0; r < rowCount; r++) {
            SG row = rows[r];
            if (row != null && row.getCell1() >= 0) {
                row1 = row1 < 0 ? r : row1;
                row2 = r;
                col1 = Math.min(col1, row.getCell1());
                col2 = Math.max(col2, row.getCell2());
            }
        }
        // An empty sheet gives row1 -1 and col1 -1.
        out.set(row1, row1 < 0 ? -1 : col1, row2, col2);
    }

    /** Whether rows of this format carry it as their own (ROW fGhostDirty): a cell format that is not the default. */
    public boolean I(DS format) {
        // Unlike I(DS, DS), this compares with the default format by value, not by identity.
        return !format.B && format.compare(m_book.getDefaultFormat()) != 0;
    }

    /**
     * Protects the sheet (or removes the protection); allowed holds what stays allowed, as the
     * BIFF enhanced-protection flags: 0x0001 edit objects, 0x0002 scenarios, 0x0004 format cells, ...
     * 0x0400 select locked cells, 0x4000 select unlocked cells.
     */
    public void protect(boolean on, String password, int allowed) {
        H_3 = on;
        // A missing or empty password, or no protection, stores 0.
        M = on && password != null && !password.isEmpty() ? m_book.hash(password) : 0;
        L = on;
        K = allowed;
    }

    public boolean isAllowed(int what) {
        // True when any bit of what is among the allowed flags.
        return (K & what) != 0;
    }

    public int getSheetTabColor() {
        return m_nTabColor;
    }

    public byte[] getSheetLayoutData() {
        return m_layoutData;
    }

    /** Gives every cell, row and column format its entry in the book's format table. */
    void storeFormats() {
        for (int r = 0; r < rowCount; r++) {
            // Rows without a slot, or with cell1 -1, are skipped by the c >= 0 check.
            for (int c = rows[r] == null ? 0 : rows[r].getCell1(); rows[r] != null && c >= 0 && c <= rows[r].getCell2(); c++) {
                DC cell = rows[r].getCell(c);
                if (cell != null) {
                    // The cell keeps the table's entry for its format from here on.
                    cell.m_format = m_book.newFormat(cell.m_format);
                }
            }
        }
        for (CE t : new CE[] {m_rowInfo, m_colInfo}) {
            for (ZE z = t.I; z != null; z = z.I) {
                z.G = m_book.newFormat(z.G);
            }
        }
    }

    /** Gives the fonts of rich cell text their entries in the book's font table. */
    void storeRunFonts() {
        for (int r = 0; r < rowCount; r++) {
            for (int c = rows[r] == null ? 0 : rows[r].getCell1(); rows[r] != null && c >= 0 && c <= rows[r].getCell2(); c++) {
                DC cell = rows[r].getCell(c);
                O.PI runs = cell == null ? null : O.NI.getTextRuns(cell.m_text);
                // The null check also covers empty slots and cells without text runs.
                for (int i = 0; runs != null && i < runs.getNumFonts(); i++) {
                    runs.setFont(i, m_book.newFont(runs.getFont(i)));
                }
            }
        }
    }

    // The sheet's drawing, made when first asked for, in the book's drawing group.
    private S.II_2 drawing;

    public boolean hasDrawing() {
        return drawing != null;
    }

    public S.II_2 getDrawingImpl() {
        // The drawing is made on first request and then kept.
        if (drawing == null) {
            drawing = new S.II_2(this, m_book.getDrawingGroupImpl());
        }
        return drawing;
    }

    /** The first of the drawing's shapes in the order they were added; null when there is none. */
    public AS getFirstGRObject() {
        return drawing == null ? null : drawing.getFirstGRObject();
    }

    // Saving as an Excel 97-2003 file.
    /** The row-info and column-info tables under the names the BIFF writer reads them by. */
    public CE O_3;
    public CE P;
    private IJ chartSheetChart;

    /** Makes this sheet a chart sheet and gives it a new default chart, which it returns. */
    public IJ makeChartSheet() {
        m_eSheetType = 1;
        // The chart sheet's chart gets a drawing of its own, apart from the one getDrawingImpl
        // makes.
        chartSheetChart = new IJ(new S.II_2(this));
        return chartSheetChart;
    }

    /** The chart of a chart sheet; null for another sheet. */
    public IJ getChartSheetFcChartImpl() {
        return chartSheetChart;
    }
}
