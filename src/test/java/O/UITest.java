/*
 * Checks how colours map to palette indexes and back, before and after one palette entry is
 * overwritten.
 */
package O;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UITest {
    @Test
    void modelColoursMapToBiffPaletteIndexes() {
        UI palette = new UI();
        assertEquals(10, palette.getColorIndex(0xFF0000));
        // The colour is not in the palette, so the test expects it to be appended and given index
        // 66; asking again must return the same index.
        int added = palette.getColorIndex(0xF00008);
        assertEquals(66, added);
        assertEquals(added, palette.getColorIndex(0xF00008));
        // Index 66 is outside the range passed through unchanged, so 0xF00008 maps back to 10, the
        // index pure red gets. Index 3 maps to 11, and both 64 and 0x7FFF map to 64.
        assertEquals(10, palette.f1ToExcel(added));
        assertEquals(11, palette.f1ToExcel(3));
        assertEquals(64, palette.f1ToExcel(64));
        assertEquals(64, palette.f1ToExcel(0x7FFF));
        assertTrue(palette.isStandardPalette());
        palette.setRGB(40, 0xF00008);
        assertFalse(palette.isStandardPalette());
        // Entry 40 now holds exactly 0xF00008, so the added colour maps to 40 instead of 10.
        assertEquals(40, palette.f1ToExcel(added));
        int rgb = palette.getRGB(40);
        // 0xF00008 splits as red 0xF0, green 0x00 and blue 0x08.
        assertEquals(0xF0, UI.getRValue(rgb));
        assertEquals(0x00, UI.getGValue(rgb));
        assertEquals(0x08, UI.getBValue(rgb));
    }
}
