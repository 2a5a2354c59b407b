package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.poi.poifs.crypt.CryptoFunctions;
import org.junit.jupiter.api.Test;

class BookModelTest {
    private final VI book = new VI();
    private final RH sheet = book.addSheet();

    @Test
    void tablesGiveEveryFormatFontAndRunFontAnIndexAndKeepFontFourFree() {
        O.T_2 courier = new O.T_2("Courier", 240);
        DS f = (DS) book.getDefaultFormat().clone(book.getNullCopyInfo());
        f.m_font = courier;
        f.m_valueFormat = book.newValueFormat("0.000");
        DC cell = sheet.createCell(2, 3);
        cell.setFormat(f);
        O.PI runs = new O.PI();
        runs.add(1, new O.T_2("Courier", 240));
        cell.setText(new O.NI.RichText("abc", runs));

        book.O();
        book.A();

        assertSame(book.getFormat(book.getFormatCount() - 1), cell.m_format);
        assertEquals(5, book.getFontCount() - 1);
        assertSame(book.getFont(5), cell.m_format.m_font);
        assertSame(book.getFont(5), runs.getFont(0));
        assertTrue(book.newFont(new O.T_2("Arial", 200)).compare(book.getFont(0)) == 0);
        assertTrue(book.getValueFormatCount() == 83 && book.getValueFormat(82).isCustom());
        assertSame(book.getValueFormat(4), book.newValueFormat("#,##0.00"));
    }

    @Test
    void passwordsHashAsTheBiffVerifier() {
        short poi = (short) CryptoFunctions.createXorVerifier1("Secret9");
        book.D.S = poi;
        assertTrue(book.D.testSavePassword("Secret9"));
        assertFalse(book.D.testSavePassword("secret9"));
        book.protect(0x80000000, "Secret9");
        assertEquals(poi, book.G);
        sheet.protect(true, "Secret9", 0x4400);
        assertEquals(poi, sheet.M);
        assertFalse(sheet.isAllowed(1));
        sheet.protect(true, null, 0x4401);
        assertTrue(sheet.H_3 && sheet.M == 0 && sheet.isAllowed(1));
    }

    @Test
    void panesOfFrozenAndSplitViews() {
        AZ view = book.getHeadlessBookViewInfo();
        YH v = sheet.B(view);
        assertEquals(3, v.getActivePane());
        v.setFrozenPanes(2, 0);
        assertEquals(2, v.getActivePane());
        assertTrue(v.isVisiblePane(2) && !v.isVisiblePane(1) && !v.isVisiblePane(0));
        v.setFrozenPanes(2, 1);
        assertEquals(0, v.getActivePane());
        assertEquals(1, v.getLeftColInRightPane());
        v.setSplit(1200, 0, 0, 4, 0);
        assertFalse(v.isFrozenPanes());
        assertEquals(3, v.getActivePane());
        v.setSplit(1200, 0, 0, 4, 1);
        assertSame(v.getSelection(1), v.getSelection());
        v.getSelection().setSelection(3, 4);
        v.getSelection().addArea(new DK(5, 1, 9, 2));
        assertEquals(2, v.getSelection().getAreaCount());
        assertEquals(1, v.getSelection().getCurArea());
        assertEquals(5, v.getSelection().getActiveRow());
        RH other = book.addSheet();
        assertTrue(v.F() && v.J() && !other.B(view).F());
        view.selectAllSheets();
        assertTrue(other.B(view).F() && !other.B(view).J());
        assertEquals(2, view.D());
    }

    @Test
    void rowRunsSplitAndTrackTheOutline() {
        CE rows = sheet.m_rowInfo;
        rows.setSize(5, 7, 400);
        rows.setHidden(6, 6, true);
        rows.setOutlineLevel(5, 9, 2, false);
        assertEquals(255, rows.getInfo(4).D);
        assertTrue(rows.getInfo(4).F && rows.getInfo(4).J && rows.getInfo(4).E == 0);
        assertEquals(400, rows.getInfo(7).D);
        assertFalse(rows.getInfo(7).F || rows.getInfo(7).J || rows.getInfo(7).isHidden());
        assertTrue(rows.getInfo(6).isHidden() && rows.getInfo(6).E == 2);
        assertEquals(255, rows.getInfo(8).D);
        assertEquals(2, rows.F);
        rows.setOutlineLevel(5, 9, 0, false);
        assertEquals(0, rows.F);
        rows.setDefaultSize(300);
        assertEquals(300, rows.getInfo(100).D);
        assertEquals(400, rows.getInfo(5).D);
    }

    @Test
    void usedRangeNamesAndSheetDeletion() {
        DK used = new DK();
        sheet.getActiveRange(used);
        assertEquals(-1, used.getRow1());
        sheet.createCell(4, 7).setNumber(1);
        sheet.createCell(2, 3).setNumber(1);
        sheet.getActiveRange(used);
        assertEquals("2 3 4 7", used.getRow1() + " " + used.getCol1() + " " + used.getRow2() + " " + used.getCol2());
        assertEquals(2, sheet.getRow1());
        sheet.m_rowInfo.setHidden(1, 1, true);
        assertEquals(1, sheet.getRow1());

        RH second = book.addSheet();
        UD area = new UD("print_area", null, second);
        UD global = new UD("Rates", null, null);
        book.addDefinedName(area);
        book.addDefinedName(global);
        assertTrue(area.S && !global.S);
        assertEquals("\u0006", area.getNameDirect());
        assertEquals("Print_Area", area.getName());
        book.deleteSheets(1, 1);
        assertEquals(1, book.getSheetCount());
        assertEquals(1, book.getDefinedNameCount());
        assertSame(global, book.getDefinedName(0));
    }
}
