package R;

/**
 * A cell reference: a zero-based row and column.
 */
public class JK {
    /**
     * Stored as given; nothing checks the range.
     */
    public int row;
    public int col;

    public JK(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
