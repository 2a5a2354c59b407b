package R;

import ZI.HD;
import ZI.SI_2;

/**
 * An abstract cell range.
 */
public abstract class FK extends HD {
    protected FK() {}

    protected FK(FK rng, SI_2 si) {
    }

    /**
     * Determines if <tt>rng</tt> consists of the same cell addresses.
     * @return <b>true</b> if the cell ranges are equal<br>
     * <b>false</b> otherwise
     */
    public abstract boolean equals(FK rng);

    /**
     * Determines if <tt>rng</tt> consists of the same cell addresses
     * @return <b>true</b> if the cell ranges are equal<br>
     * <b>false</b> otherwise
     */
    public abstract boolean equals(DK rng);

    /**
     * Compares cell ranges with the given values
     * @return <b>true</b> if the cell ranges are equal<br>
     * <b>false</b> otherwise
     */
    public abstract boolean equals(int row1,int col1, int row2,int col2);


    /**
     * Determines if <tt>rng</tt> is completely inside this cell range
     * @return <b>true</b> if <tt>rng</tt> is completely inside this range<br>
     * <b>false</b> otherwise
     */
    public abstract boolean contains(B_2 rng);

    /**
     * Determines if <tt>rng</tt> is completely inside this cell range
     * @return <b>true</b> if <tt>rng</tt> is completely inside this range<br>
     * <b>false</b> otherwise
     */
    public abstract boolean contains(FK rng);

    /**
     * Determines if this range contains the cell (row,col)
     * @return <b>true</b> if this range contains the cell<br>
     * <b>false</b> otherwise
     */
    public abstract boolean contains(int row,int col);

    /**
     * Determines if <tt>rng</tt> is completely inside this cell range
     * @return <b>true</b> if <tt>rng</tt> is completely inside this range<br>
     * <b>false</b> otherwise
     */
    public abstract boolean contains(DK rng);

    /**
     * Determines if the cell <tt>rng</tt> is inside this cell range
     * @return <b>true</b> if <tt>rng</tt> is inside this range<br>
     * <b>false</b> otherwise
     */
    public abstract boolean contains(JK rng);

    /**
     * Determines if this cell range is completely contained by the range
     * given by the arguments.
     * @return <b>true</b> if this range is contained inside the given range<br>
     * <b>false</b> otherwise
     */
    public abstract boolean isContainedBy(int row1,int col1, int row2,int col2);

    /**
     * Determines if this calling range is completely contained by <tt>rng</tt>
     * @return <b>true</b> if this calling range is completely contained inside <tt>rng</tt><br>
     * <b>false</b> otherwise
     */
    public abstract boolean isContainedBy(FK rng);

    /**
     * Determines if this calling range is completely contained by <tt>rng</tt>
     * @return <b>true</b> if this calling range is completely contained inside <tt>rng</tt><br>
     * <b>false</b> otherwise
     */
    public abstract boolean isContainedBy(DK rng);

    /**
     * @return true if this range lies within the rows row1 to row2
     * false if not
     */
    public abstract boolean isWithinRows(int row1, int row2);

    /**
     * @return true if this range lies within the columns col1 to col2
     * false if not
     */
    public abstract boolean isWithinCols(int col1, int col2);

    /**
     * Determines if <tt>rng</tt> consists of the same cell addresses
     * @return <b>true</b> if the cell ranges are equal<br>
     * <b>false</b> otherwise
     */
    public abstract boolean equals(JK rng);

    /**
     * @return the column that contains the upper left cell in this range
     */
    public abstract int getCol1();

    /**
     * @return the column that contains the lower right cell in this range
     */
    public abstract int getCol2();

    /**
     * @return the number of columns this range contains
     */
    public abstract int getNrCols();

    /**
     * @return the number of rows this range contains
     */
    public abstract int getNrRows();

    /**
     * @return the row that contains the upper left cell in this range
     */
    public abstract int getRow1();

    /**
     * @return the row that contains the lower right cell in this range
     */
    public abstract int getRow2();

    /**
     * Determines if the two ranges have a common region
     * @return <b>true</b> if this calling cell range and the given range have a common cell region<br>
     * <b>false</b> otherwise
     */
    public abstract boolean intersects(int row1,int col1, int row2,int col2);

    /**
     * Determines if the two ranges have a common region
     * @return <b>true</b> if this calling cell range and <tt>rng</tt> have a common cell region<br>
     * <b>false</b> otherwise
     */
    public abstract boolean intersects(FK rng);

    /**
     * Determines if the two ranges have a common region
     * @return <b>true</b> if this calling cell range and <tt>rng</tt> have a common cell region<br>
     * <b>false</b> otherwise
     */
    public abstract boolean intersects(DK rng);

    /**
     * @return <b>true</b> if this range is invalid<br>
     * <b>false</b> otherwise
     */
    public abstract boolean isInvalid();

    public abstract boolean isMultipleLevels();

    /**
     * Determines if the range includes only one cell
     * @return <b>true</b> if this range only includes one single cell<br>
     * <b>false</b> otherwise
     */
    public abstract boolean isSingleCell();

    /**
     * Determines if range includes only 1 column.
     * @return <b>true</b> if this range only includes one column<br>
     * <b>false</b> otherwise
     */
    public abstract boolean isSingleCol();

    /**
     * Determines if range includes only 1 row.
     * @return <b>true</b> if this range only includes one row<br>
     * <b>false</b> otherwise
     */
    public abstract boolean isSingleRow();

    /**
     * Range is some whole columns
     * @return true if this range is a set of entire columns
     * false if not
     * <p>
     * To get the first and last column indices call <tt>getCol1()</tt> and
     * <tt>getCol2()</tt>
     */
    public abstract boolean isWholeCols();

    /**
     * Range is some whole rows
     * @return true if this range is a set of entire rows
     * false if not
     * <p>
     * To get the first and last row indices call <tt>getRow1()</tt> and
     * <tt>getRow2()</tt>
     */
    public abstract boolean isWholeRows();

    /**
     * Range is the entire sheet
     * @return true if this range is the entire sheet
     * false if not
     */
    public abstract boolean isWholeSheet();

    /**
     * Puts the incoming cell reference into this range
     * @param cellRef cell object
     */
    public abstract void putCellInRange(JK cellRef);

    @Override
    public abstract String toString();

    /**
     * @param cellRef cell object
     */
    public abstract void nearestInRange(JK cellRef);

    /**
     * @param range range to subtract from this
     * @return array of ranges representing the remainder after range has been subtracted from this.
     */
    public abstract DK[] subtract(FK range);

    /**
     * @param range range to subtract from this
     * @return array of ranges representing the remainder after range has been subtracted from this.
     */
    public abstract DK[] subtract(DK range);

    /**
     * @param range range to subtract from this
     * @param remainder array in which to put results
     * @return number of valid ranges stored in remainder.
     */
    public abstract int subtract(FK range, FK[] remainder);

    /**
     * @param range range to subtract from this
     * @param remainder array in which to put results
     * @return number of valid ranges stored in remainder.
     */
    public abstract int subtract(DK range, DK[] remainder);

    /**
     * @param range range to subtract from this
     */
    public abstract void subtract(JK range);

}
