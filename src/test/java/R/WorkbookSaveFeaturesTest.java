/*
 * Builds a three-sheet book that holds most sheet-level features, saves it with
 * WorkbookSaveRulesTest.save and reads the bytes back with POI to check that each feature
 * survives. The first sheet carries merged cells, a hyperlink, a list validation, two
 * conditional-format rules, an auto-filter, page setup, a note, a checkbox and a pivot table. The
 * second sheet holds an embedded chart and a filter that is set and then cleared, and the third is
 * made a chart sheet. Where POI's user model shows a feature, the checks use it; otherwise they
 * read the raw record list or walk the bytes of the checkbox's OBJ record.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.apache.poi.hssf.record.BOFRecord;
import org.apache.poi.hssf.record.CommonObjectDataSubRecord;
import org.apache.poi.hssf.record.ObjRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFDataValidation;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellAddress;
import org.junit.jupiter.api.Test;

import C.RefToken;

class WorkbookSaveFeaturesTest {
    @Test
    void sheetFeaturesDrawingsAndChartsComeBack() throws Exception {
        VI book = new VI();
        RH s = book.addSheet();
        for (int r = 0; r < 5; r++) {
            s.createCell(r, 0).setNumber(r);
            s.createCell(r, 1).setText("x" + r);
        }
        // DK takes first row, first column, last row, last column, so rows 6–7 and columns 0–2
        // read back as A7:C8.
        s.addMergedCells(new DK(6, 0, 7, 2));
        s.addHyperlink(new U.E_2(new DK(0, 1, 0, 1), U.E_2.URL, "https://poi.apache.org/", null));
        OD dv = new OD("yes", "no");
        dv.addRange(new DK(1, 3, 4, 3));
        s.addValidation(dv);
        XB cf = new XB(false);
        cf.addArea(new DK(0, 0, 4, 0));
        // The rule sets bold but not italic, and its second operand, 3, is what getFormula2
        // returns below.
        QB rule = new QB(QB.CELL_VALUE, QB.BETWEEN, WorkbookSaveTest.formula(new C.NumberToken(1)),
                WorkbookSaveTest.formula(new C.NumberToken(3)));
        rule.setFontStyle(true, false);
        cf.addConditionalFormat(rule);
        // Only the font colour is set here, so the saved font block must mark weight and style as
        // unmodified.
        QB colour = new QB(QB.EXPRESSION, 0, WorkbookSaveTest.formula(new C.NumberToken(1)), null);
        colour.setFontColor(new O.PaletteColor(10));
        cf.addConditionalFormat(colour);
        s.addConditionalFormatInfo(cf);
        // a filter set again keeps one name, and one removed takes its name along
        s.setDataFilter(new DataFilter(new DK(0, 0, 9, 3)));
        // The second filter replaces the first, and its range A1:B5 is the one asserted as the
        // name's reference.
        s.setDataFilter(new DataFilter(new DK(0, 0, 4, 1)));
        s.U_3.m_bLandscape = true;
        s.U_3.F = "Page header";
        s.U_3.I.add(3);
        // The drawing holds both the note and the checkbox, and the order they are added in is the
        // order their shapes are written.
        S.II_2 dg = s.getDrawingImpl();
        S.C_2 note = new S.C_2(dg, 2, 1, "Ann", new O.OI("Check this"));
        // UC takes column, row, column, row, so the note box spans columns 2–4 and rows 1–5.
        note.m_anchor = new UC(2, 1, 4, 5);
        dg.getPatriarchGroupShape().addShape(note);
        S.YC check = new S.YC(dg);
        check.m_cd.I = 11;
        check.m_cd.S = new XC.Control(new IA("CheckBox1"));
        check.m_ct = new YC(new O.OI("Tick"));
        check.m_anchor = new UC(0, 5, 2, 6);
        dg.getPatriarchGroupShape().addShape(check);
        // The cache covers A1:B5 with two named fields, and the one added record pairs the number
        // 1 with the text x1.
        V.PivotCache cache = new V.PivotCache("Sales", new DK(0, 0, 4, 1), "Amount", "Name");
        cache.addRecord(1, "x1");
        book.getPivotGroupImpl().addCache(cache);
        V.PivotTable pivot = new V.PivotTable("Pivot1", cache, 10, 5);
        pivot.addRowField(1);
        pivot.addDataField(0, V.PivotTable.SUM, "Total");
        s.addPivotRange(pivot);
        // POI pairs notes with their NOTE records only on a sheet without an embedded chart
        RH second = book.addSheet();
        second.setDataFilter(new DataFilter(new DK(0, 0, 1, 1)));
        // Clearing the filter here must remove its name, so the file keeps a single
        // _FilterDatabase name, the one for sheet 0.
        second.setDataFilter(null);
        S.II_2 dg2 = second.getDrawingImpl();
        IJ embedded = new IJ(dg2);
        embedded.m_anchor = new UC(4, 0, 9, 10);
        dg2.getPatriarchGroupShape().addShape(embedded);
        // The chart sheet's series reads A1:A5 of the first sheet, and its chart BOF is the second
        // one counted below.
        IJ chartSheet = book.addSheet().makeChartSheet();
        ((FJ) chartSheet.getDataSource()).setValueFormula(0, 1, "Sheet1!$A$1:$A$5");

        byte[] file = WorkbookSaveRulesTest.save(book, null);
        HSSFWorkbook wb = new HSSFWorkbook(new ByteArrayInputStream(file));
        HSSFSheet sh = wb.getSheetAt(0);
        assertEquals("A7:C8", sh.getMergedRegion(0).formatAsString());
        assertEquals("https://poi.apache.org/", sh.getRow(0).getCell(1).getHyperlink().getAddress());
        List<HSSFDataValidation> dvs = sh.getDataValidations();
        assertEquals(1, dvs.size());
        assertEquals(List.of("yes", "no"), List.of(dvs.get(0).getValidationConstraint().getExplicitListValues()));
        assertEquals(1, sh.getSheetConditionalFormatting().getNumConditionalFormattings());
        assertEquals("3", sh.getSheetConditionalFormatting().getConditionalFormattingAt(0).getRule(0).getFormula2());
        // a rule that sets only the font colour leaves the weight alone
        assertTrue(sh.getSheetConditionalFormatting().getConditionalFormattingAt(0).getRule(0).getFontFormatting().isBold());
        org.apache.poi.hssf.usermodel.HSSFFontFormatting font = sh.getSheetConditionalFormatting().getConditionalFormattingAt(0)
                .getRule(1).getFontFormatting();
        assertEquals(10, font.getFontColorIndex());
        assertTrue(!font.isFontWeightModified() && !font.isFontStyleModified());
        // the filter's range is the sheet's hidden built-in name _FilterDatabase
        assertEquals(1, wb.getNumberOfNames());
        org.apache.poi.hssf.usermodel.HSSFName name = wb.getAllNames().get(0);
        assertEquals("_FilterDatabase", name.getNameName());
        assertEquals(0, name.getSheetIndex());
        assertTrue(name.isHidden());
        assertEquals(sh.getSheetName() + "!$A$1:$B$5", name.getRefersToFormula());
        assertTrue(sh.getPrintSetup().getLandscape());
        // The header text may land in any section; when the centre is empty the three sections are
        // joined and compared as one string.
        assertEquals("Page header", sh.getHeader().getCenter().isEmpty() ? sh.getHeader().getLeft() + sh.getHeader().getRight() + sh.getHeader().getCenter() : sh.getHeader().getCenter());
        // The single row break comes from the one entry added to U_3.I.
        assertEquals(1, sh.getRowBreaks().length);
        HSSFComment c = sh.getCellComment(new CellAddress(2, 1));
        assertEquals("Check this", c.getString().getString());
        assertEquals("Ann", c.getAuthor());
        // The embedded chart is the only shape on the second sheet's patriarch.
        assertEquals(1, wb.getSheetAt(1).getDrawingPatriarch().getChildren().size());
        List<Record> recs = WorkbookSaveRulesTest.records(file);
        // the checkbox is 3-D: its ftCblsData ends with fNo3d 0
        byte[] obj = recs.stream().filter(r -> r instanceof ObjRecord && ((CommonObjectDataSubRecord) ((ObjRecord) r)
                .getSubRecords().get(0)).getObjectType() == 11).findFirst().get().serialize();
        // Starts past the 4-byte record header. Each subrecord is a 2-byte type and a 2-byte size,
        // so the loop steps 4 plus the size until it finds type 0x12 with size 8.
        int at = 4;
        while (obj[at] != 0x12 || obj[at + 2] != 8) {
            at += 4 + (obj[at + 2] & 0xFF);
        }
        // Byte 10 from the subrecord start is the low byte of the last 2-byte field of its 8 data
        // bytes, the fNo3d flag.
        assertEquals(0, obj[at + 10]);
        assertTrue(recs.stream().anyMatch(r -> r.getSid() == 0xB0)); // SXVIEW
        long charts = recs.stream().filter(r -> r instanceof BOFRecord && ((BOFRecord) r).getType() == BOFRecord.TYPE_CHART).count();
        // The two chart BOFs are the embedded chart on the second sheet and the chart sheet.
        assertEquals(2, charts);
        assertEquals(3, wb.getNumberOfSheets());
    }
}
