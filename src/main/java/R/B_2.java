package R;

/**
 * A rectangular block of cells given by its inclusive corner rows and columns.
 */
public interface B_2 {
    /**
     * The corners are inclusive: a single cell has row1 == row2 and col1 == col2.
     */
    int getRow1();

    int getCol1();

    int getRow2();

    int getCol2();
}
