/*
 * Saves a two-sheet book of numbers, text, a logical, an error, a shared formula and a 3-D SUM,
 * then checks each value and formula as POI reads them back. The formula helper chains formula
 * tokens into the AI form the other save tests also build on, and saveAndRead goes from a book to
 * a parsed HSSFWorkbook in one call.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.junit.jupiter.api.Test;

import C.FuncToken;
import C.RefToken;
import Z.AI;
import Z.VC;

class WorkbookSaveTest {
    /**
     * Links each token to the next through m_next and keeps the first as the formula's head; at
     * least one token is needed, since tokens[0] is read unconditionally.
     */
    static AI formula(VC... tokens) {
        AI f = new AI();
        f.m_firstToken = tokens[0];
        for (int i = 1; i < tokens.length; i++) {
            tokens[i - 1].m_next = tokens[i];
        }
        return f;
    }

    /**
     * Returns the parsed workbook only; the options object is changed in place, so callers can
     * read m_bLostData afterwards.
     */
    static HSSFWorkbook saveAndRead(VI book, FF options) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.save(out, options);
        return new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    void savedBookOpensInPoiWithItsSheetsCellsAndFormats() throws Exception {
        VI book = new VI();
        RH s1 = book.addSheet();
        RH s2 = book.addSheet();
        s2.Q = "Data";
        s1.createCell(0, 0).setNumber(1.5);
        s1.createCell(0, 1).setNumber(42);
        s1.createCell(0, 2).setNumber(0.1);
        s1.createCell(1, 0).setText("hello");
        s1.createCell(1, 1).setLogical(true);
        s1.createCell(1, 2).setError("#DIV/0!");
        // A1*2 in each cell of C3:C12: one shared formula
        AI twice = formula(new RefToken(0x24, -2, -2, RefToken.ROW1 | RefToken.COL1), new C.NumberToken(2), new VC(0x05));
        for (int r = 2; r < 12; r++) {
            DC c = s1.createCell(r, 2);
            // The number set before the formula is kept as its cached result, read back as 3.
            c.setNumber(3);
            c.setFormula(twice);
        }
        s2.createCell(3, 1).setText("hello");
        // a 3-D reference over several sheets gets its own XTI
        RefToken both = new RefToken(0x24, 0, 0, 0);
        // Sheet range 0 to 1 spans both sheets, which reads back as Sheet1:Data after the second
        // sheet is renamed.
        both.m_nSheet1 = 0;
        both.m_nSheet2 = 1;
        s1.createCell(13, 0).setFormula(formula(both, new C.FuncToken(0x42, 4, 1)));
        FF options = new FF(null, null);
        HSSFWorkbook wb = saveAndRead(book, options);
        assertEquals("SUM(Sheet1:Data!$A$1)", wb.getSheetAt(0).getRow(13).getCell(0).getCellFormula());
        // Every cell lies inside the BIFF8 grid, so the save reports no lost data.
        assertFalse(options.m_bLostData);
        assertEquals(2, wb.getNumberOfSheets());
        assertEquals("Data", wb.getSheetName(1));
        HSSFSheet sh = wb.getSheetAt(0);
        DataFormatter fmt = new DataFormatter();
        assertEquals(1.5, sh.getRow(0).getCell(0).getNumericCellValue());
        assertEquals(42, sh.getRow(0).getCell(1).getNumericCellValue());
        assertEquals(0.1, sh.getRow(0).getCell(2).getNumericCellValue());
        assertEquals("hello", sh.getRow(1).getCell(0).getStringCellValue());
        assertTrue(sh.getRow(1).getCell(1).getBooleanCellValue());
        assertEquals("#DIV/0!", fmt.formatCellValue(sh.getRow(1).getCell(2)));
        for (int r = 2; r < 12; r++) {
            HSSFCell c = sh.getRow(r).getCell(2);
            assertEquals(CellType.FORMULA, c.getCellType());
            assertEquals("A" + (r - 1) + "*2", c.getCellFormula());
            assertEquals(3, c.getNumericCellValue());
        }
        assertEquals("hello", wb.getSheetAt(1).getRow(3).getCell(1).getStringCellValue());
    }
}
