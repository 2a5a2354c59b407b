/*
 * Checks that resizing GS changes its row and column counts and the allocated row length, and that
 * copying gives an equal grid with separate cell objects.
 */
package ZI;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GSTest
{
  @Test
  void resizingKeepsCellsAndCopyComparesValues()
  {
    GS grid = new GS();
    grid.setSize(2, 2);
    grid.getValue(1, 1).setValue(4.5);
    grid.getValue(0, 0).setText("x");
    grid.setSize(3, 4);
    assertEquals(3, grid.getRowCount());
    assertEquals(4, grid.getColCount());
    assertEquals(4, grid.getAllocedColLength(1));
    grid.getValue(2, 3).setValue(1);
    grid.setSize(1, 1);
    assertEquals(1, grid.getRowCount());
    grid.setSize(3, 4);
    GS other = new GS();
    other.copy(grid);
    assertTrue(other.equals(grid));
    assertTrue(other.getValue(1, 1).equals(grid.getValue(1, 1)));
    // The copy holds its own cells, so editing one below cannot change the original.
    assertNotSame(other.getValue(0, 0), grid.getValue(0, 0));
    other.getValue(0, 0).setText("y");
    assertFalse(other.equals(grid));
    // Replacing the text with a number still leaves the cell unequal to the original cell, which
    // holds "x".
    other.getValue(0, 0).setValue(0);
    assertFalse(other.equals(grid));
    // A different column count alone makes the grids unequal.
    other.setSize(3, 3);
    assertFalse(other.equals(grid));
  }
}
