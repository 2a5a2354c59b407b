package R;

/** A row of cells, indexed by column. */
public class SG {
    private DC[] cells = new DC[8];
    private int cell1 = -1;
    private int cell2 = -1;

    /** The first used column; -1 when the row has no cells. */
    public int getCell1() {
        return cell1;
    }

    public int getCell2() {
        return cell2;
    }

    /** The cell at col; null for an empty slot. */
    public DC getCell(int col) {
        return col >= 0 && col < cells.length ? cells[col] : null;
    }

    void put(int col, DC cell) {
        if (col >= cells.length) {
            // The array grows to at least col + 1 and otherwise doubles.
            cells = java.util.Arrays.copyOf(cells, Math.max(col + 1, cells.length * 2));
        }
        cells[col] = cell;
        cell1 = cell1 < 0 ? col : Math.min(cell1, col);
        cell2 = Math.max(cell2, col);
    }

    public void clear(int col) {
        if (getCell(col) == null) {
            return;
        }
        cells[col] = null;
        // cell2 moves back past empty slots. Reaching -1 means the row is empty, so cell1 is reset
        // as well.
        while (cell2 >= 0 && cells[cell2] == null) {
            cell2--;
        }
        if (cell2 < 0) {
            cell1 = -1;
        } else {
            // This loop always stops, because the slot at cell2 holds a cell.
            while (cells[cell1] == null) {
                cell1++;
            }
        }
    }
}
