package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.apache.poi.hssf.record.ExternSheetRecord;
import org.apache.poi.hssf.record.RecordFactory;
import org.apache.poi.hssf.record.SupBookRecord;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.EvaluationWorkbook;
import org.apache.poi.ss.formula.FormulaRenderer;
import org.apache.poi.ss.formula.FormulaRenderingWorkbook;
import org.apache.poi.ss.formula.SharedFormula;
import org.apache.poi.ss.formula.ptg.NamePtg;
import org.apache.poi.ss.formula.ptg.NameXPtg;
import org.apache.poi.ss.formula.ptg.Ptg;
import org.apache.poi.util.LittleEndianByteArrayInputStream;
import org.junit.jupiter.api.Test;

import C.ByteToken;
import C.FuncToken;
import C.NameToken;
import C.NumberToken;
import C.RefToken;
import C.StringToken;
import C.W_2;
import Z.AI;
import Z.VC;

class KIFormulaTest {
    private static final FormulaRenderingWorkbook NAMES = new FormulaRenderingWorkbook() {
        public EvaluationWorkbook.ExternalSheet getExternalSheet(int ixti) {
            return null;
        }

        public String getSheetFirstNameByExternSheet(int ixti) {
            return "Sheet" + (ixti + 1);
        }

        public String getSheetLastNameByExternSheet(int ixti) {
            return "Sheet" + (ixti + 1);
        }

        public String resolveNameXText(NameXPtg ptg) {
            return null;
        }

        public String getNameText(NamePtg ptg) {
            return "Total" + ptg.getIndex();
        }
    };

    private static AI chain(VC... tokens) {
        AI f = new AI();
        f.m_firstToken = tokens[0];
        for (int i = 1; i < tokens.length; i++) {
            tokens[i - 1].m_next = tokens[i];
        }
        return f;
    }

    private static Ptg[] compile(KI w, AI f, int row, int col, int flags) throws Exception {
        int len = w.prepareFormula(f, row, col, flags);
        w.start(0x06);
        w.writeFormula();
        assertEquals(4 + len, w.position());
        byte[] b = Arrays.copyOfRange(w.m_buf_seeJavaDoc, 4, 4 + len);
        w.B = 0;
        return Ptg.readTokens(len, new LittleEndianByteArrayInputStream(b));
    }

    @Test
    void everyTokenKindCompilesToItsPtgBytes() throws Exception {
        KIRecordsTest.Writer w = new KIRecordsTest.Writer(new H.ZZ());
        w.Z.addSheet();
        w.Z.addSheet();
        w.getCalcWriter().prepareAllTablesForWrite();
        // A1:B2 relative to the cell C5 (row 4, column 2)
        RefToken area = new RefToken(0x25, -4, -2, -3, -1, RefToken.ROW1 | RefToken.COL1 | RefToken.ROW2 | RefToken.COL2);
        RefToken sheet2 = new RefToken(0x24, 2, 2, 0);
        sheet2.m_nSheet1 = 1;
        AI f = chain(area, sheet2, new FuncToken(0x42, 4, 2),
                new ByteToken(0x1D, 1), new NumberToken(1.5), new StringToken("\u00e9\u20ac"), new FuncToken(0x42, 1, 3),
                new ByteToken(0x1C, 7), new VC(0x13), new VC(0x05), new VC(0x03),
                new W_2(7), new VC(0x15), new VC(0x03), new NameToken(0x43, 1), new VC(0x03),
                new W_2(70000), new FuncToken(0x41, 24, 1), new VC(0x03));
        String text = "SUM(A1:B2,Sheet2!$C$3)+IF(TRUE,1.5,\"\u00e9\u20ac\")*-#DIV/0!+(7)+Total0+ABS(70000)";
        Ptg[] cell = compile(w, f, 4, 2, 0x2000);
        assertEquals(text, FormulaRenderer.toFormulaString(NAMES, cell));
        // a shared formula keeps its relative parts as offsets: each cell of its range resolves them
        // (POI's conversion turns the 3-D reference into a plain one)
        text = text.replace("Sheet2!", "");
        Ptg[] shared = compile(w, f, 0, 0, 0);
        SharedFormula sf = new SharedFormula(SpreadsheetVersion.EXCEL97);
        assertEquals(text, FormulaRenderer.toFormulaString(NAMES, sf.convertSharedFormulas(shared, 4, 2)));
        assertEquals(text.replace("A1:B2", "B6:C7"),
                FormulaRenderer.toFormulaString(NAMES, sf.convertSharedFormulas(shared, 9, 3)));
        assertEquals(0, w.prepareFormula(null, 0, 0, 0x2000));
    }

    @Test
    void linkTableListsEachSheetAndReportsRangesItCannotAdd() throws Exception {
        KIRecordsTest.Writer w = new KIRecordsTest.Writer(new H.ZZ());
        w.Z.addSheet();
        w.Z.addSheet();
        w.Z.addSheet();
        CC links = w.getCalcWriter();
        assertEquals(0, links.getXti(0, 2));
        links.prepareAllTablesForWrite();
        links.writeSupBooks(w);
        assertFalse(links.hadUnsupportedFeature());
        assertEquals(2, links.getXti(1, 1));
        links.getXti(1, 2);
        assertTrue(links.hadUnsupportedFeature());
        var recs = RecordFactory.createRecords(new java.io.ByteArrayInputStream(w.bytes()));
        assertTrue(((SupBookRecord) recs.get(0)).isInternalReferences());
        assertEquals(3, ((SupBookRecord) recs.get(0)).getNumberOfSheets());
        ExternSheetRecord ext = (ExternSheetRecord) recs.get(1);
        assertEquals(4, ext.getNumOfRefs());
        assertEquals(0, ext.getFirstSheetIndexFromRefIndex(0));
        assertEquals(2, ext.getLastSheetIndexFromRefIndex(0));
        assertEquals(2, ext.getFirstSheetIndexFromRefIndex(3));
    }
}
