/*
 * Checks the bounds arithmetic of a rectangular cell block given as (row1, col1, row2, col2),
 * zero-based. It covers comparison, containment, intersection, subtraction, clamping, growth and
 * A1-style text. The shared block rows 1–4 × cols 1–3 prints as B2:D5.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DKTest {
    // B2:D5
    private final FK rng = new DK(1, 1, 4, 3);

    /**
     * Only the first n entries are read, so the array may be longer than n.
     */
    private static String[] names(FK[] ranges, int n) {
        String[] s = new String[n];
        for (int i = 0; i < n; i++) {
            s[i] = ranges[i].toString();
        }
        return s;
    }

    @Test
    void equalsComparesAllFourBounds() {
        assertTrue(rng.equals(new DK(1, 1, 4, 3)));
        assertTrue(rng.equals((FK) new DK(1, 1, 4, 3)));
        assertTrue(rng.equals(1, 1, 4, 3));
        assertFalse(rng.equals(new DK(1, 1, 4, 4)));
        assertFalse(rng.equals(new JK(1, 1)));
        // A one-cell block equals a JK at the same row and column, but a larger block never does.
        assertTrue(new DK(2, 3, 2, 3).equals(new JK(2, 3)));
    }

    @Test
    void containsIsInclusiveAtEveryEdge() {
        assertTrue(rng.contains(1, 1));
        assertTrue(rng.contains(4, 3));
        assertFalse(rng.contains(0, 1));
        assertFalse(rng.contains(4, 4));
        assertTrue(rng.contains(new JK(4, 1)));
        assertFalse(rng.contains(new JK(5, 1)));
        assertTrue(rng.contains(new DK(1, 1, 4, 3)));
        assertFalse(rng.contains(new DK(1, 1, 5, 3)));
        // A block that pokes out by one row (row 0) is not contained even though its columns lie
        // inside.
        assertFalse(rng.contains((FK) new DK(0, 2, 2, 2)));
    }

    @Test
    void isContainedByAndWithin() {
        assertTrue(rng.isContainedBy(new DK(1, 1, 4, 3)));
        assertTrue(rng.isContainedBy((FK) new DK(0, 0, 9, 9)));
        assertFalse(rng.isContainedBy(2, 0, 9, 9));
        assertTrue(rng.isWithinRows(1, 4));
        assertFalse(rng.isWithinRows(2, 9));
        assertTrue(rng.isWithinCols(0, 3));
        assertFalse(rng.isWithinCols(0, 2));
    }

    @Test
    void intersectsNeedsACommonCell() {
        assertTrue(rng.intersects(new DK(4, 3, 9, 9)));
        assertTrue(rng.intersects((FK) new DK(0, 0, 9, 1)));
        // Touching only the corner cell D5 (4,3) still counts as intersecting, because both bounds
        // are inclusive.
        assertTrue(rng.intersects(2, 2, 2, 2));
        assertFalse(rng.intersects(5, 0, 9, 9));
        assertFalse(rng.intersects(0, 4, 9, 9));
        // A default-constructed block intersects nothing.
        assertFalse(new DK().intersects(0, 0, 9, 9));
    }

    @Test
    void wholeRowsColsAndSheet() {
        DK rows = new DK(2, 0, 4, DK.MAX_COL);
        DK cols = new DK(0, 1, DK.MAX_ROW, 2);
        DK sheet = new DK(0, 0, DK.MAX_ROW, DK.MAX_COL);
        assertTrue(rows.isWholeRows());
        assertFalse(rows.isWholeCols());
        assertTrue(cols.isWholeCols());
        assertFalse(cols.isWholeRows());
        assertTrue(sheet.isWholeSheet());
        assertFalse(rows.isWholeSheet());
        // Whole rows need the columns to run from 0 to MAX_COL, so starting at column 1 fails.
        assertFalse(new DK(0, 1, 4, DK.MAX_COL).isWholeRows());
    }

    @Test
    void invalidRanges() {
        assertTrue(new DK().isInvalid());
        assertTrue(new DK(3, 0, 2, 0).isInvalid());
        assertFalse(rng.isInvalid());
    }

    @Test
    void subtractLeavesThePartsOutsideTheOther() {
        DK[] parts = rng.subtract(new DK(2, 2, 3, 2));
        // Removing C3:C4 leaves four pieces in this order: the full-width strip above, the strip
        // below, then the left and right stubs between them.
        assertArrayEquals(new String[] {"B2:D2", "B5:D5", "B3:B4", "D3:D4"}, names(parts, parts.length));
        parts = rng.subtract(new DK(0, 0, 2, 9));
        // Rows 0–2 are cut away, so only rows 3–4 (B4:D5) remain.
        assertArrayEquals(new String[] {"B4:D5"}, names(parts, parts.length));
        assertEquals(0, rng.subtract(new DK(0, 0, 9, 9)).length);
        parts = rng.subtract(new DK(6, 6, 7, 7));
        assertEquals(1, parts.length);
        // A disjoint subtrahend gives back a single piece equal to the original.
        assertTrue(parts[0].equals(rng));
        assertEquals(0, new DK().subtract(new DK(0, 0, 1, 1)).length);
    }

    @Test
    void subtractCellMakesRangeRelative() {
        DK r = new DK(5, 4, 7, 6);
        r.subtract(new JK(2, 1));
        // Subtracting a cell shifts the block: rows 5–7 minus 2 give 3–5, and columns 4–6 minus 1
        // give 3–5.
        assertTrue(r.equals(3, 3, 5, 5));
    }

    @Test
    void nearestInRangeClampsTheCell() {
        JK out = new JK(9, 0);
        rng.nearestInRange(out);
        // Row 9 is clamped down to row2 (4) and column 0 up to col1 (1), so (9,0) becomes (4,1).
        assertEquals(4, out.row);
        assertEquals(1, out.col);
        JK in = new JK(2, 2);
        rng.nearestInRange(in);
        assertEquals(2, in.row);
        assertEquals(2, in.col);
    }

    @Test
    void putCellInRangeGrowsOrStarts() {
        DK r = new DK();
        r.putCellInRange(new JK(3, 4));
        // An empty block starts as the single cell it is given.
        assertTrue(r.equals(3, 4, 3, 4));
        r.putCellInRange(new JK(1, 6));
        // It grows just enough to reach (1,6): row1 drops to 1 and col2 rises to 6. An inner cell
        // leaves it unchanged.
        assertTrue(r.equals(1, 4, 3, 6));
        r.putCellInRange(new JK(2, 5));
        assertTrue(r.equals(1, 4, 3, 6));
    }

    @Test
    void toStringInA1Notation() {
        assertEquals("B2:D5", rng.toString());
        assertEquals("C4", new DK(3, 2, 3, 2).toString());
        // Column 26 is the first two-letter name, AA.
        assertEquals("AA1:AB1", new DK(0, 26, 0, 27).toString());
        // A block over all rows prints only its column letters, and one over all columns prints
        // only its 1-based row numbers.
        assertEquals("B:C", new DK(0, 1, DK.MAX_ROW, 2).toString());
        assertEquals("3:5", new DK(2, 0, 4, DK.MAX_COL).toString());
        // A default-constructed block prints as #REF!.
        assertEquals("#REF!", new DK().toString());
    }
}
