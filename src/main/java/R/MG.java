package R;

import java.util.ArrayList;

/** A selection in one pane of a sheet view: its ranges, the current one, and the active cell. */
public class MG {
    /**
     * The view this selection belongs to, given at construction and never replaced.
     */
    private final YH view;
    private final ArrayList<DK> areas = new ArrayList<>();
    private int activeRow;
    private int activeCol;
    private int curArea;
    private S.PC drawingSelection;

    /** An empty selection. */
    public MG(YH view) {
        this.view = view;
    }

    /** Makes the cell the whole selection and the active cell. */
    public void setSelection(int row, int col) {
        // Replaces every range, so afterwards the selection is the one cell, held as range 0.
        areas.clear();
        areas.add(new DK(row, col, row, col));
        activeRow = row;
        activeCol = col;
        curArea = 0;
    }

    /** Adds a range and makes it the current one, with its top-left cell active. */
    public void addArea(DK area) {
        areas.add(new DK(area));
        // The new range is the last in the list, so its index becomes the current one.
        curArea = areas.size() - 1;
        activeRow = area.getRow1();
        activeCol = area.getCol1();
    }

    public int getAreaCount() {
        return areas.size();
    }

    public FK getAreaConst(int i) {
        return areas.get(i);
    }

    public int getActiveRow() {
        return activeRow;
    }

    public int getActiveCol() {
        return activeCol;
    }

    public int getCurArea() {
        return curArea;
    }

    /** Selects shapes instead of cells; null goes back to the cells. */
    public void setDrawingSelection(S.PC shapes) {
        // The cell ranges are left as they are, so setting null shows the earlier cell selection
        // again.
        drawingSelection = shapes;
    }

    public boolean isDrawingSelection() {
        return drawingSelection != null;
    }

    public S.PC getDrawingSelection() {
        return drawingSelection;
    }
}
