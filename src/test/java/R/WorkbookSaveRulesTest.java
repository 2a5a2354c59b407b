/*
 * Holds the shared save and record-reading helpers, together with tests of save-time rules. These
 * rules cover encryption and the modify password, data past the BIFF8 grid, which formulas get
 * shared or array records, sheet and row settings with document properties, and the byte layout of
 * a conditional format's custom number format. Books are saved into memory and then read back
 * either through POI's HSSFWorkbook or as the raw Workbook stream of the POIFS container.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hssf.record.FileSharingRecord;
import org.apache.poi.hssf.record.RecordFactory;
import org.apache.poi.hssf.record.SharedFormulaRecord;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.jupiter.api.Test;

import C.RefToken;
import Z.AI;
import Z.VC;

class WorkbookSaveRulesTest {
    /**
     * Writes the book into memory with the given options; a null options argument is passed
     * straight to VI.save.
     */
    static byte[] save(VI book, FF options) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.save(out, options);
        return out.toByteArray();
    }

    /**
     * Parses every BIFF record of the Workbook stream, for the globals and all sheets in file
     * order, without building a workbook.
     */
    static java.util.List<org.apache.poi.hssf.record.Record> records(byte[] file) throws Exception {
        return RecordFactory.createRecords(new POIFSFileSystem(new ByteArrayInputStream(file)).createDocumentInputStream("Workbook"));
    }

    /**
     * Returns the raw Workbook stream bytes, for byte-exact comparison or for manual record walks
     * that POI's parser would hide.
     */
    static byte[] workbookStream(byte[] file) throws Exception {
        return new POIFSFileSystem(new ByteArrayInputStream(file)).createDocumentInputStream("Workbook").readAllBytes();
    }

    @org.junit.jupiter.params.ParameterizedTest
    @org.junit.jupiter.params.provider.ValueSource(ints = {EI.RC4, EI.RC4_CRYPTOAPI})
    void openPasswordEncryptsAndModifyPasswordGoesToFileSharing(int kind) throws Exception {
        VI book = new VI();
        // Picks which of the two RC4 encryption kinds is used when an open password is given.
        book.D.C = kind;
        book.addSheet().createCell(0, 0).setText("secret");
        byte[] file = save(book, new FF("open", "change"));
        // With no password set, POI cannot decrypt the stream, so opening fails.
        assertThrows(Exception.class, () -> new HSSFWorkbook(new ByteArrayInputStream(file)));
        // POI reads the password from thread-local state, so the finally block clears it to keep
        // later tests from decrypting with it.
        Biff8EncryptionKey.setCurrentUserPassword("open");
        try {
            HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(file));
            assertEquals("secret", wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            FileSharingRecord fs = wb.getInternalWorkbook().getFileSharing();
            assertNotNull(fs);
        } finally {
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        // Without an open password the file stays plain, and the modify password goes only into
        // the FILESHARING record.
        byte[] plain = save(book, new FF(null, "change"));
        HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(plain));
        assertEquals("secret", wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
        FileSharingRecord fs = (FileSharingRecord) records(plain).stream().filter(r -> r instanceof FileSharingRecord).findFirst().get();
        assertEquals((short) 0, fs.getReadOnly());
        // The stored value is the 16-bit XOR verifier of the modify password, and the read-only
        // flag stays 0.
        assertEquals((short) org.apache.poi.poifs.crypt.CryptoFunctions.createXorVerifier1("change"), fs.getPassword());
        assertTrue(book.D.testSavePassword("change"));
    }

    @Test
    void cellsPastTheLastRowOrColumnAreLostAndReported() throws Exception {
        VI book = new VI();
        RH s = book.addSheet();
        s.createCell(0, 0).setNumber(1);
        FF options = new FF(null, null);
        // A book with only A1 loses nothing, so save returns false.
        assertFalse(book.save(new ByteArrayOutputStream(), options));
        // Column 300 is past the last BIFF8 column, 255, and row 70000 is past the last row,
        // 65535, so both cells are dropped.
        s.createCell(0, 300).setNumber(2);
        s.createCell(70000, 1).setText("far");
        // the column table past column 255 grows by what the row needs, not by the sheet's flags
        s.m_colInfo.B = true;
        // A second sheet also loses its cell at column 1200; the flag covers the whole book, not
        // one sheet.
        book.addSheet().createCell(0, 1200).setNumber(3);
        byte[] f = save(book, options);
        assertTrue(options.m_bLostData);
        HSSFSheet sh = new HSSFWorkbook(new ByteArrayInputStream(f)).getSheetAt(0);
        assertEquals(1, sh.getRow(0).getCell(0).getNumericCellValue());
        // Row 0 keeps only A1, and row 70000 is gone, which leaves one physical row.
        assertEquals(1, sh.getPhysicalNumberOfRows());
    }

    @Test
    void formulasShareOnlyInRunsOfEightAndArraysKeepTheirRange() throws Exception {
        VI book = new VI();
        RH s = book.addSheet();
        // With both relative flags set, the offsets -1, 0 refer to the cell just above, so the
        // cell in row r reads back as A r.
        AI up = WorkbookSaveTest.formula(new RefToken(0x24, -1, 0, RefToken.ROW1 | RefToken.COL1));
        for (int r = 1; r <= 8; r++) {
            s.createCell(r, 0).setFormula(up);
        }
        // Seven cells that refer one column to the left form a run below eight, so they are
        // written without a shared formula record.
        AI left = WorkbookSaveTest.formula(new RefToken(0x24, 0, -1, RefToken.ROW1 | RefToken.COL1));
        for (int r = 1; r <= 7; r++) {
            s.createCell(r, 2).setFormula(left);
        }
        // A reference with no relative flags is absolute, so it reads back as $A$1 in every cell
        // of the array.
        AI arr = WorkbookSaveTest.formula(new RefToken(0x24, 0, 0, 0));
        arr.m_nArrayRow1 = 10;
        arr.m_nArrayCol1 = 0;
        arr.m_nArrayRow2 = 11;
        arr.m_nArrayCol2 = 1;
        for (int r = 10; r <= 11; r++) {
            for (int c = 0; c <= 1; c++) {
                // The number set before the formula becomes the cached result, which is read back
                // as 5.
                s.createCell(r, c).setNumber(5);
                s.createCell(r, c).setFormula(arr);
            }
        }
        byte[] file = save(book, null);
        var shared = records(file).stream().filter(r -> r instanceof SharedFormulaRecord).toList();
        assertEquals(1, shared.size());
        // The regex pulls the bracketed range out of SharedFormulaRecord's toString, leaving the
        // range A2:A9 that covers the eight cells in rows 1–8.
        assertEquals("A2:A9", ((SharedFormulaRecord) shared.get(0)).getRange().toString().replaceAll(".*\\[(.*)\\].*", "$1"));
        HSSFSheet sh = new HSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0);
        for (int r = 1; r <= 8; r++) {
            HSSFCell c = sh.getRow(r).getCell(0);
            assertEquals("A" + r, c.getCellFormula());
            HSSFCell d = sh.getRow(r).getCell(2);
            // Column C has formulas only in rows 1–7, so row 8's cell is absent, while row r holds
            // B(r+1).
            assertEquals(r < 8 ? "B" + (r + 1) : null, d == null ? null : d.getCellFormula());
        }
        HSSFCell a = sh.getRow(11).getCell(1);
        assertTrue(a.isPartOfArrayFormulaGroup());
        assertEquals(CellRangeAddress.valueOf("A11:B12"), a.getArrayFormulaRange());
        assertEquals("$A$1", a.getCellFormula());
        assertEquals(5, a.getNumericCellValue());
        // a save leaves the book as it found it
        assertArrayEquals(workbookStream(file), workbookStream(save(book, null)));
    }

    @Test
    void sheetAndRowSettingsNamesAndPropertiesComeBack() throws Exception {
        VI book = new VI();
        RH s = book.addSheet();
        RH hidden = book.addSheet();
        // Setting N to 1 hides the sheet, which POI reports through isSheetHidden.
        hidden.N = 1;
        // rows 10 on hidden (DEFAULTROWHEIGHT fDyZero): the visible rows above, empty or not, keep ROW records
        hidden.createCell(3, 0).setNumber(1);
        hidden.createCell(5, 0).setNumber(2);
        // Hides every row from 10 to the last row, which the file can state once as a default row
        // setting instead of row by row.
        hidden.m_rowInfo.setHidden(10, DK.MAX_ROW, true);
        s.m_nTabColor = 10;
        O.T_2 bold = new O.T_2("Arial", 240);
        bold.m_bBold = true;
        bold.m_color = new O.PaletteColor(book.getPalette().getColorIndex(0xC00000));
        O.PI runs = new O.PI();
        // The bold font runs from character 5 to the end, so index 6 falls in the run and the
        // string has exactly one formatting run.
        runs.add(5, bold);
        O.NI.RichText rich = new O.NI.RichText("bold tail", runs);
        s.createCell(0, 0).setText(rich);
        // setEmpty leaves a formatted blank cell, which reads back as BLANK rather than being
        // dropped.
        s.createCell(2, 3).setEmpty();
        s.createCell(2, 4).setEmpty();
        s.m_rowInfo.setSize(4, 4, 600);
        s.m_rowInfo.setHidden(5, 5, true);
        s.m_colInfo.setSize(2, 2, 5000);
        s.m_colInfo.setHidden(3, 3, true);
        // Rows 6 and 7 get outline level 1; the last argument is passed as false.
        s.m_rowInfo.setOutlineLevel(6, 7, 1, false);
        book.addDefinedName(new UD("Total", WorkbookSaveTest.formula(new RefToken(0x3A, 0, 0, 0)), null));
        // Freezes one row and two columns, read back as the horizontal and vertical split
        // positions.
        s.B(book.getHeadlessBookViewInfo()).setFrozenPanes(1, 2);
        book.getBuiltInDocumentProperties().m_title = "Quarterly \u20ac report";
        book.getBuiltInDocumentProperties().m_created = new java.util.Date(1_600_000_000_000L);
        book.getBuiltInDocumentProperties().m_company = "Selnotia";
        // Custom properties keep their value types: a string comes back as a String and an int as
        // an Integer.
        book.getCustomDocumentProperties().m_props.put("Owner", "Ann");
        book.getCustomDocumentProperties().m_props.put("Pages", 12);
        byte[] file = save(book, null);
        HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(file));
        assertTrue(wb.isSheetHidden(1));
        for (int r = 0; r < 10; r++) {
            assertFalse(wb.getSheetAt(1).getRow(r) == null || wb.getSheetAt(1).getRow(r).getZeroHeight(), "row " + r);
        }
        HSSFSheet sh = wb.getSheetAt(0);
        HSSFRichTextString t = sh.getRow(0).getCell(0).getRichStringCellValue();
        assertEquals("bold tail", t.getString());
        assertEquals(1, t.numFormattingRuns());
        assertTrue(wb.getFontAt(t.getFontAtIndex(6)).getBold());
        // an added colour is written as its nearest palette entry, red, as a fill would be
        assertEquals(10, wb.getFontAt(t.getFontAtIndex(6)).getColor());
        assertArrayEquals(new short[] {255, 0, 0}, wb.getFontAt(t.getFontAtIndex(6)).getHSSFColor(wb).getTriplet());
        assertEquals(org.apache.poi.ss.usermodel.CellType.BLANK, sh.getRow(2).getCell(4).getCellType());
        assertEquals(600, sh.getRow(4).getHeight());
        assertTrue(sh.getRow(5).getZeroHeight());
        assertEquals(5000, sh.getColumnWidth(2));
        assertTrue(sh.isColumnHidden(3));
        assertEquals(1, sh.getRow(6).getOutlineLevel());
        assertEquals("Total", wb.getName("Total").getNameName());
        assertEquals(1, sh.getPaneInformation().getHorizontalSplitPosition() + 0);
        assertEquals(2, sh.getPaneInformation().getVerticalSplitPosition());
        assertEquals("Quarterly \u20ac report", wb.getSummaryInformation().getTitle());
        assertEquals(new java.util.Date(1_600_000_000_000L), wb.getSummaryInformation().getCreateDateTime());
        assertEquals("Selnotia", wb.getDocumentSummaryInformation().getCompany());
        assertEquals("Ann", wb.getDocumentSummaryInformation().getCustomProperties().get("Owner"));
        assertEquals(12, wb.getDocumentSummaryInformation().getCustomProperties().get("Pages"));
        byte[] ext = records(file).stream().filter(r -> r.getSid() == 0x862).findFirst().get().serialize();
        // Past the 4-byte record header, the 12-byte future-record header and the 4-byte size, the
        // byte holds the tab colour index, 10.
        assertEquals(10, ext[4 + 16]);
        // WSBOOL of a default sheet: summary rows below (0x40) and summary columns right (0x80), as in Excel
        assertEquals(0xC0, records(file).stream().filter(r -> r.getSid() == 0x81).findFirst().get().serialize()[4] & 0xC0);
    }

    @Test
    void customNumberFormatOfARuleGivesTheSizeOfItsWholeStructure() throws Exception {
        VI book = new VI();
        RH s = book.addSheet();
        s.createCell(0, 0).setNumber(2);
        XB cf = new XB(false);
        cf.addArea(new DK(0, 0, 4, 0));
        QB rule = new QB(QB.CELL_VALUE, QB.BETWEEN, WorkbookSaveTest.formula(new C.NumberToken(1)),
                WorkbookSaveTest.formula(new C.NumberToken(3)));
        rule.setValueFormat(book.newValueFormat("0.000"));
        cf.addConditionalFormat(rule);
        s.addConditionalFormatInfo(cf);
        byte[] stream = workbookStream(save(book, null));
        int at = 0;
        // Walks raw records by their little-endian sid and 16-bit length until it reaches the CF
        // record, sid 0x1B1.
        while ((stream[at] & 0xFF | (stream[at + 1] & 0xFF) << 8) != 0x1B1) {
            at += 4 + (stream[at + 2] & 0xFF | (stream[at + 3] & 0xFF) << 8);
        }
        // CF: ct, cp, cce1, cce2, 6 bytes of DXFN flags, then DXFNumUsr: cb, cch, flags, "0.000"
        assertEquals(5, stream[at + 4 + 14]);
        // At offset 12 sits cb, the size of the whole DXFNumUsr: 2 for cb, 2 for cch, 1 flag byte
        // and 5 characters, giving 10.
        assertEquals(2 + 2 + 1 + 5, stream[at + 4 + 12]);
    }
}
