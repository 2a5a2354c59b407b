/*
 * Checks how a cell's value is encoded into the forms used when writing: the compact RK number and
 * the 8-byte result of a formula cell. The shared-formula flag is also checked as it changes.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.poi.hssf.util.RKUtil;
import org.junit.jupiter.api.Test;

class DCValueTest {
    private final DC cell = new VI().addSheet().createCell(0, 0);

    @Test
    void numbersThatAnRkValueHoldsExactlyBecomeOne() {
        // Each value must round-trip bit for bit, so -0.0 must keep its sign bit rather than
        // compare equal to 0.
        double[] fit = {1, -7, 0.1, 1.23, 123456.78, 0.5, -0.0, 536870912.0, -536870912.0, 0};
        double[] noFit = {Math.PI, 0.015625 + 1e-12, 1e300, 5368709.125};
        int[] out = new int[1];
        for (double v : fit) {
            cell.setNumber(v);
            assertTrue(cell.getRK(out), "" + v);
            // POI's RKUtil decodes the int, so the encoding has to match the standard RK layout
            // and not just some private one.
            assertEquals(Double.doubleToLongBits(v), Double.doubleToLongBits(RKUtil.decodeNumber(out[0])), "" + v);
        }
        for (double v : noFit) {
            cell.setNumber(v);
            assertFalse(cell.getRK(out), "" + v);
        }
        cell.setText("1");
        assertFalse(cell.getRK(out));
    }

    @Test
    void formulaResultsAreWrittenAsBiffFormulaValues() {
        TZ f = new TZ() {
        };
        byte[] buf = new byte[10];
        cell.setError("#DIV/0!");
        cell.setFormula(f);
        cell.getExcelValue(buf, 1);
        // The write starts at offset 1, so buf[0] and buf[9] stay 0. Type byte 2 marks an error, 7
        // is the #DIV/0! code, and the last two bytes are 0xFF.
        assertArrayEquals(new byte[] {0, 2, 0, 7, 0, 0, 0, -1, -1, 0}, buf);
        assertTrue(cell.isFormula() && cell.isError() && cell.isExtendedCell() && !cell.isEmpty());

        cell.setLogical(true);
        // Setting a plain value clears the formula state, so the formula has to be set again
        // before each write.
        assertFalse(cell.isFormula());
        cell.setFormula(f);
        cell.getExcelValue(buf, 0);
        // For a boolean, the type byte is 1 and the value byte holds 1 for true.
        assertArrayEquals(new byte[] {1, 0, 1, 0, 0, 0, -1, -1}, java.util.Arrays.copyOf(buf, 8));

        cell.setNumber(-2.5);
        cell.setFormula(f);
        cell.getExcelValue(buf, 2);
        assertEquals(-2.5, java.nio.ByteBuffer.wrap(buf, 2, 8).order(java.nio.ByteOrder.LITTLE_ENDIAN).getDouble());

        cell.setEmpty();
        cell.setFormula(f);
        cell.getExcelValue(buf, 0);
        // For an empty result, the type byte is 3.
        assertEquals(3, buf[0]);
        assertTrue(cell.isUnsharedFormula());
        cell.setSharedFormula();
        assertTrue(cell.isSharedFormula() && !cell.isUnsharedFormula());
        cell.setFormula(f);
        // Setting a formula again resets the cell from shared to unshared.
        assertTrue(cell.isUnsharedFormula());
    }
}
