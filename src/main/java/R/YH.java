package R;

/**
 * The view settings of one sheet in one book view (AZ): zoom, what is shown, the scroll position,
 * the panes of a split or frozen window and the selection of each pane. Panes are numbered as in
 * BIFF: 0 lower right, 1 upper right, 2 lower left, 3 upper left (the only pane of an unsplit view).
 */
public class YH implements VH {
    /** The sheet's tab is selected along with the active one. */
    boolean selected;
    private final AZ book;
    private final RH sheet;
    private final MG[] selections = new MG[4];
    public boolean m_bShowFormulas;
    public boolean m_bShowGridLines = true;
    public boolean m_bShowRowHeading = true;
    public boolean m_bShowColHeading = true;
    public boolean m_bShowZeroValues = true;
    public boolean m_bUseDefaultHdrRGB = true;
    public boolean m_bRightToLeft;
    public boolean m_bShowOutlines = true;
    public boolean m_bShowVScrollbar = true;
    public boolean m_bShowHScrollbar = true;
    /** Page-break preview. */
    public boolean m_bPageBreakPreview;
    /** Page layout view, and its zoom in percent. */
    public boolean m_bPageLayout;
    public short m_nPageLayoutZoom = 100;
    /** The zoom in percent. */
    public int m_nScale = 100;
    /** The first row and column shown (in the upper-left pane). */
    public int m_nTopRow;
    public int m_nLeftCol;
    private boolean frozen;
    private int splitX;
    private int splitY;
    private int topRowLower;
    private int leftColRight;
    /**
     * Pane 3 is the only pane of an unsplit view.
     */
    private int activePane = 3;

    YH(AZ book, RH sheet) {
        this.book = book;
        this.sheet = sheet;
    }

    /** Freezes the rows above row and the columns left of col; 0, 0 removes the panes. */
    public void setFrozenPanes(int row, int col) {
        // Negative counts do not freeze; 0, 0 also clears the split, so isSplit becomes false.
        frozen = row > 0 || col > 0;
        splitY = row;
        splitX = col;
        // Example: with the top row 10 and 3 frozen rows, the lower pane starts at row 13.
        topRowLower = m_nTopRow + row;
        leftColRight = m_nLeftCol + col;
    }

    /**
     * Splits the window x twips from the left and y twips from the top (0 for no split); the lower
     * and right panes start at topRow and leftCol, and pane becomes the active one.
     */
    public void setSplit(int x, int y, int topRow, int leftCol, int pane) {
        // A split is never frozen, so x and y here are twips, not counts of rows or columns.
        frozen = false;
        splitX = x;
        splitY = y;
        topRowLower = topRow;
        leftColRight = leftCol;
        activePane = pane;
    }

    public boolean isSplit() {
        return splitX != 0 || splitY != 0;
    }

    public boolean isSplitX() {
        return splitX != 0;
    }

    public boolean isSplitY() {
        return splitY != 0;
    }

    /** The split from the left: frozen columns, or twips. */
    public int getSplitX() {
        return splitX;
    }

    /** The split from the top: frozen rows, or twips. */
    public int getSplitY() {
        return splitY;
    }

    public int getTopRowInLowerPane() {
        return topRowLower;
    }

    public int getLeftColInRightPane() {
        return leftColRight;
    }

    public boolean isFrozenPanes() {
        return frozen;
    }

    /** Frozen panes made without a split first. */
    public boolean isFrozenWithoutSplit() {
        // Always the same value as isFrozenPanes.
        return frozen;
    }

    /** The active pane: for frozen panes the scrolling one, else the chosen one if it is shown. */
    public int getActivePane() {
        if (frozen) {
            // Frozen rows and columns make 0 active, frozen columns only make 1, frozen rows only
            // make 2.
            return isSplitX() ? (isSplitY() ? 0 : 1) : 2;
        }
        // A chosen pane that the split does not show falls back to 3. For example, pane 1 with
        // only a horizontal split gives 3.
        return isVisiblePane(activePane) ? activePane : 3;
    }

    public boolean isVisiblePane(int pane) {
        switch (pane) {
            case 0:
                return isSplitX() && isSplitY();
            case 1:
                return isSplitX();
            case 2:
                return isSplitY();
            default:
                // Any number outside 0-3 is never visible.
                return pane == 3;
        }
    }

    /** The selection of a pane (0-3). */
    public MG getSelection(int pane) {
        // Each pane's selection is made on first use and kept. A pane outside 0-3 throws
        // ArrayIndexOutOfBoundsException.
        if (selections[pane] == null) {
            selections[pane] = new MG(this);
        }
        return selections[pane];
    }

    /** The selection of the active pane. */
    public MG getSelection() {
        return getSelection(getActivePane());
    }

    public int getShowVScrollbar() {
        return m_bShowVScrollbar ? 1 : 0;
    }

    public int getShowHScrollbar() {
        return m_bShowHScrollbar ? 1 : 0;
    }

    public boolean isShowOutlines() {
        return m_bShowOutlines;
    }

    public void setShowOutlines(boolean show) {
        m_bShowOutlines = show;
    }

    public boolean isShowFormulas() {
        return m_bShowFormulas;
    }

    public boolean isShowGridLines() {
        return m_bShowGridLines;
    }

    public boolean isShowRowHeading() {
        return m_bShowRowHeading;
    }

    public boolean isShowColHeading() {
        return m_bShowColHeading;
    }

    public boolean isShowZeroValues() {
        return m_bShowZeroValues;
    }

    public boolean isUseDefaultHdrRGB() {
        return m_bUseDefaultHdrRGB;
    }

    public boolean isRightToLeft() {
        return m_bRightToLeft;
    }

    /** The sheet's tab is selected. */
    public boolean F() {
        // The active sheet always counts as selected, whatever selected holds.
        return book.getActiveSheet() == sheet || selected;
    }

    /** The sheet is the one shown in the window. */
    public boolean J() {
        return book.getActiveSheet() == sheet;
    }

    public boolean S() {
        return m_bPageBreakPreview;
    }

    public boolean A() {
        return m_bPageLayout;
    }

    public short E() {
        return m_nPageLayoutZoom;
    }

    public int getTopRowInUpperPane() {
        return m_nTopRow;
    }

    public int getLeftColInLeftPane() {
        return m_nLeftCol;
    }

    public int getScale() {
        return m_nScale;
    }
}
