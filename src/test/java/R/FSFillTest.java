/*
 * Checks how applying a format mask to a block merges it into cell, row and column formats. Whole
 * rows, whole columns and the whole sheet take different paths, and the test verifies which
 * formats are created, shared, left alone or changed in place, and which empty cells disappear.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FSFillTest {
    /**
     * The last row and column index, used to describe whole rows and whole columns.
     */
    private static final int MAX = 0x3FFFFFFF;
    private final VI book = new VI();
    private final RH sheet = book.addSheet();
    private final DS def = book.getDefaultFormat();

    /**
     * The mask sets a bold Arial font and pattern 1 with colours 10 and 65. isBold checks the
     * font, the pattern and colour 10.
     */
    private static GD bold() {
        GD mask = new GD();
        O.T_2 font = new O.T_2("Arial", 200);
        font.m_bBold = true;
        mask.setFont(font);
        mask.setPattern(1, new O.PaletteColor(10), new O.PaletteColor(65));
        return mask;
    }

    private static GD framed() {
        GD mask = new GD();
        mask.setBorder(new O.E_2(1, 1, 1, 1));
        return mask;
    }

    private static boolean isFramed(DS f) {
        return f.m_border.m_nLeftStyle == 1 && f.m_bUseBorder;
    }

    private static boolean isBold(DS f) {
        return f.m_font.m_bBold && f.m_nFillPattern == 1 && f.m_nFGColor.getIndex() == 10;
    }

    private DC number(int row, int col, double v) {
        DC c = sheet.createCell(row, col);
        c.setNumber(v);
        return c;
    }

    @Test
    void rangeGetsMaskOnEveryCellAndReusesEqualFormats() {
        DC outside = number(0, 0, 1);
        DC b2 = number(1, 1, 2);
        // The count taken before the first fill is used to show that equal results share one
        // format.
        int count = book.getFormatCount();

        sheet.applyFormat(new DK(1, 1, 2, 2), bold());

        DS f = b2.m_format;
        assertTrue(isBold(f) && f.m_bUseFont && f.m_bUsePattern && !f.m_bUseBorder);
        assertEquals(2.0, b2.m_nNumber);
        for (int r = 1; r <= 2; r++) {
            for (int c = 1; c <= 2; c++) {
                // All four cells of B2:C3 exist afterwards and share one format object. B2 keeps
                // its number.
                assertSame(f, sheet.getRow(r).getCell(c).m_format);
            }
        }
        assertSame(def, outside.m_format);
        // Cells outside the block are not created.
        assertNull(sheet.getRow(1).getCell(3));
        assertEquals(count + 1, book.getFormatCount());

        sheet.applyFormat(new DK(5, 5, 5, 5), bold());
        assertSame(f, sheet.getRow(5).getCell(5).m_format);
        // A second fill with an equal mask adds no format and reuses the first one.
        assertEquals(count + 1, book.getFormatCount());

        // a whole font takes the mask's colour too
        GD courier = new GD();
        courier.setFont(new O.T_2("Courier New", 280));
        courier.setFontColor(new O.PaletteColor(12));
        sheet.applyFormat(new DK(1, 1, 1, 1), courier);
        assertEquals("Courier New", b2.m_format.m_font.m_name);
        assertEquals(280, b2.m_format.m_font.m_nHeight);
        // The font colour in the mask replaces the colour of the whole new font, not just the name
        // and height.
        assertEquals(12, b2.m_format.m_font.m_color.getIndex());
    }

    @Test
    void wholeRowsMapRowFormatsAndCreateCellsWhereFormattedColumnsCross() {
        // Column B is framed first, so the row fill below crosses a formatted column.
        sheet.applyFormat(new DK(0, 1, MAX, 1), framed());
        DS colB = sheet.m_colInfo.getInfo(1).getFormat();
        DC d3 = number(2, 3, 4);
        DC d2 = number(1, 3, 5);

        sheet.applyFormat(new DK(2, 0, 3, MAX), bold());

        DS rowFormat = sheet.getRowInfo(2).getFormat();
        assertTrue(isBold(rowFormat) && !isFramed(rowFormat));
        // Rows 2–3 share one row format, and the neighbouring rows keep the default.
        assertSame(rowFormat, sheet.getRowInfo(3).getFormat());
        assertSame(def, sheet.getRowInfo(1).getFormat());
        assertSame(def, sheet.getRowInfo(4).getFormat());
        assertSame(rowFormat, d3.m_format);
        // An existing cell inside the rows takes the row format object itself. A cell outside them
        // is untouched.
        assertSame(def, d2.m_format);
        for (int r = 2; r <= 3; r++) {
            DS cross = sheet.getRow(r).getCell(1).m_format;
            // Where the rows cross framed column B, the fill creates cells with both looks.
            // Unformatted column A gets no cell.
            assertTrue(isBold(cross) && isFramed(cross));
            assertNull(sheet.getRow(r).getCell(0));
        }
        // The column format itself is not changed by the row fill.
        assertSame(colB, sheet.m_colInfo.getInfo(1).getFormat());
    }

    @Test
    void wholeColumnsMapColumnFormatsAndCreateCellsWhereFormattedRowsCross() {
        // Row 3 is framed first, mirroring the previous test with rows and columns swapped.
        sheet.applyFormat(new DK(3, 0, 3, MAX), framed());
        DS row3 = sheet.getRowInfo(3).getFormat();
        DC c10 = number(9, 2, 1);
        DC a10 = number(9, 0, 1);

        sheet.applyFormat(new DK(0, 1, MAX, 2), bold());

        DS colFormat = sheet.m_colInfo.getInfo(1).getFormat();
        assertTrue(isBold(colFormat));
        assertSame(colFormat, sheet.m_colInfo.getInfo(2).getFormat());
        assertSame(def, sheet.m_colInfo.getInfo(0).getFormat());
        assertSame(def, sheet.m_colInfo.getInfo(3).getFormat());
        assertSame(def, sheet.m_colInfo.getInfo(MAX).getFormat());
        assertSame(colFormat, c10.m_format);
        assertSame(def, a10.m_format);
        for (int c = 1; c <= 2; c++) {
            DS cross = sheet.getRow(3).getCell(c).m_format;
            assertTrue(isBold(cross) && isFramed(cross));
        }
        assertNull(sheet.getRow(3).getCell(0));
        assertNull(sheet.getRow(3).getCell(3));
        assertSame(row3, sheet.getRowInfo(3).getFormat());
        // No row beyond the crossing is created.
        assertNull(sheet.getRow(4));
    }

    @Test
    void wholeRowsToLastRowMapColumnsAndKeepTheRowsAbove() {
        DC above = number(2, 0, 1);
        DC below = number(7, 4, 1);
        // Row 8 is framed before rows 5 to the last row are filled.
        sheet.applyFormat(new DK(8, 0, 8, MAX), framed());

        sheet.applyFormat(new DK(5, 0, MAX, MAX), bold());

        // The row that already had its own format gets the mask merged into it.
        DS row8 = sheet.getRowInfo(8).getFormat();
        assertTrue(isBold(row8) && isFramed(row8));

        DS colFormat = sheet.m_colInfo.getInfo(0).getFormat();
        assertTrue(isBold(colFormat));
        // Rows from 5 to the end are stored as column formats across every column, including the
        // cell at row 7.
        assertSame(colFormat, sheet.m_colInfo.getInfo(MAX).getFormat());
        assertSame(colFormat, below.m_format);
        assertSame(def, above.m_format);
        DS kept = sheet.getRowInfo(0).getFormat();
        assertNotSame(def, kept);
        assertSame(kept, sheet.getRowInfo(4).getFormat());
        assertSame(def.m_font, kept.m_font);
        assertEquals(0, kept.m_nFillPattern);
        // Rows 0–4 get a new explicit row format that matches the default font and pattern. This
        // keeps them looking as before once the columns change.
        assertTrue(kept.m_bUseFont && kept.m_bUsePattern && !kept.m_bUseBorder);
        assertSame(def, sheet.getRowInfo(5).getFormat());
        // Rows inside the filled part keep the default row format, since the columns carry the
        // look.
        assertSame(def, sheet.getRowInfo(MAX).getFormat());
    }

    /**
     * With one sheet, the whole-sheet fill changes each existing format object in place instead of
     * making new ones.
     */
    @Test
    void wholeSheetOfSingleSheetBookChangesItsFormatsInPlace() {
        sheet.applyFormat(new DK(1, 1, 1, 1), framed());
        DC own = sheet.getRow(1).getCell(1);
        DS framedFormat = own.m_format;
        sheet.applyFormat(new DK(3, 0, 3, MAX), framed());
        DC plain = number(0, 0, 1);

        sheet.applyFormat(new DK(0, 0, MAX, MAX), bold());

        // The cell keeps the same format object, which now has both bold and the frame.
        assertSame(framedFormat, own.m_format);
        assertTrue(isBold(framedFormat) && isFramed(framedFormat));
        DS colFormat = sheet.m_colInfo.getInfo(0).getFormat();
        assertTrue(isBold(colFormat) && !isFramed(colFormat));
        assertSame(colFormat, plain.m_format);
        assertSame(colFormat, sheet.getRowInfo(0).getFormat());
        // The framed row shares that same object, so it changes too.
        assertSame(framedFormat, sheet.getRowInfo(3).getFormat());
        assertSame(def, sheet.getRowInfo(4).getFormat());
        // The default format is not modified in place.
        assertFalse(isBold(def));
    }

    @Test
    void emptyCellsLeftWithTheDefaultFormatAreDropped() {
        // This cell stays empty with the default format, so the fill is expected to remove it.
        sheet.createCell(1, 1);
        DC kept = number(1, 2, 3);

        sheet.applyFormat(new DK(1, 1, 2, 3), new GD());

        assertNull(sheet.getRow(1).getCell(1));
        assertNull(sheet.getRow(1).getCell(3));
        assertSame(kept, sheet.getRow(1).getCell(2));
        assertNull(sheet.getRow(2));
        // The empty mask creates nothing, and the row with index 2 never exists.
        assertEquals(2, sheet.getRowCount());
    }

    @Test
    void precisionAsDisplayedRoundsNumbersWhoseValueFormatChanges() {
        book.m_bPrecisionAsDisplayed = true;
        DC num = number(0, 0, 1.23456);
        DC text = sheet.createCell(0, 1);
        text.setText("1.23456");
        GD mask = new GD();
        ZI.HS twoDecimals = new ZI.HS();
        // Index code 2 is the format that the test expects to round to two decimals.
        twoDecimals.m_nIndexCode = 2;
        mask.setValueFormat(twoDecimals);

        sheet.applyFormat(new DK(0, 0, 0, 1), mask);

        assertEquals(1.23, num.m_nNumber);
        // With precision as displayed, the number is rounded to the new format (1.23456 becomes
        // 1.23), text is left alone, and the book is flagged for recalculation.
        assertEquals("1.23456", text.m_text.toString());
        assertEquals(2, num.m_format.m_valueFormat.m_nIndexCode);
        assertTrue(book.m_bNeedsRecalc);
    }
}
