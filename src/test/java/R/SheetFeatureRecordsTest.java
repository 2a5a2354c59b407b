/*
 * Writes sheet features through a KI record writer into a compound file held in memory, saves it,
 * and reads the Workbook stream back with Apache POI's record factory. Tests then check record
 * order, fields through POI's getters or generic properties, and raw bytes of record bodies. Every
 * record must be written before saved or records is called, since both release U and save the
 * file.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.apache.poi.hssf.record.AutoFilterInfoRecord;
import org.apache.poi.hssf.record.DConRefRecord;
import org.apache.poi.hssf.record.DVALRecord;
import org.apache.poi.hssf.record.DVRecord;
import org.apache.poi.hssf.record.HyperlinkRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordFactory;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.formula.ptg.StringPtg;
import org.junit.jupiter.api.Test;

class SheetFeatureRecordsTest {
    /** A record writer on a stream of its own compound file, read back through POI's record reader. */
    static class Writer extends KI implements H.MI {
        /**
         * Kept for getRootStorage and for saving at the end.
         */
        final H.ZZ file;

        Writer(VI book, H.ZZ file) throws Exception {
            // The writer's records go into a new Workbook stream of this compound file;
            // beginStream is called once setup is done so records can be written.
            super(book, file.createStream("Workbook", 18), false, true, null);
            this.file = file;
            beginStream();
        }

        /**
         * Left empty: these tests write only the feature records they check.
         */
        void writeWorkbook() {
        }

        public H.ZZ getRootStorage() {
            return file;
        }

        /**
         * The saved bytes are opened as a new POI file system, so checks see only what reached the
         * stored streams.
         */
        POIFSFileSystem saved() throws Exception {
            U.release();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            file.save(out);
            return new POIFSFileSystem(new ByteArrayInputStream(out.toByteArray()));
        }

        List<Record> records() throws Exception {
            try (POIFSFileSystem fs = saved()) {
                // The list is filled before the file system is closed by try-with-resources.
                return RecordFactory.createRecords(fs.createDocumentInputStream("Workbook"));
            }
        }
    }

    private static ByteBuffer data(Record r) {
        byte[] b = r.serialize();
        // Drops the 4-byte record header (sid and length) and reads the body little-endian, so
        // test offsets count from the first byte of the body.
        return ByteBuffer.wrap(java.util.Arrays.copyOfRange(b, 4, b.length)).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static Object prop(Record r, String name) {
        // Looks up a POI generic property by name and calls its supplier; an unknown name throws
        // NullPointerException.
        return r.getGenericProperties().get(name).get();
    }

    @Test
    void listValidationWithPromptFollowsItsHeader() throws Exception {
        VI book = new VI();
        Writer w = new Writer(book, new H.ZZ());
        OD list = new OD("red", "green");
        list.addRange(new DK(1, 2, 4, 2));
        list.addRange(new DK(7, 0, 7, 1));
        list.setPrompt("Colour", "Pick one");
        list.m_bShowDropDown = false;
        PD head = new PD();
        head.setOptions((short) 4);
        head.setDVNumber(1);
        head.InfillInternalData(w);
        list.InfillInternalData(w);

        List<Record> recs = w.records();
        DVALRecord dval = (DVALRecord) recs.get(0);
        assertEquals(4, dval.getOptions());
        assertEquals(1, dval.getDVRecNo());
        assertEquals(-1, dval.getObjectID());
        DVRecord dv = (DVRecord) recs.get(1);
        assertEquals(OD.LIST, dv.getDataType());
        assertTrue(dv.getListExplicitFormula() && dv.getSuppressDropdownArrow() && dv.getEmptyCellAllowed());
        assertEquals("Colour", dv.getPromptTitle());
        assertEquals("Pick one", dv.getPromptText());
        assertNull(dv.getErrorTitle()); // POI reads the empty text's single 0 as none
        // An explicit list is one string with its items joined by NUL.
        assertEquals("red\0green", ((StringPtg) dv.getFormula1()[0]).getValue());
        assertEquals(0, dv.getFormula2().length);
        // DK takes first row, first column, last row and last column from 0, so (1,2,4,2) is
        // C2:C5.
        assertEquals("C2:C5", dv.getCellRangeAddress().getCellRangeAddress(0).formatAsString());
        assertEquals("A8:B8", dv.getCellRangeAddress().getCellRangeAddress(1).formatAsString());
    }

    @Test
    void urlFileAndInBookLinksWithATooltip() throws Exception {
        Writer w = new Writer(new VI(), new H.ZZ());
        U.Z_2 links = new U.Z_2(w);
        U.E_2 url = new U.E_2(new DK(0, 0, 0, 1), U.E_2.URL, "http://example.com/a", null);
        url.setDescription("Example");
        url.setTooltip("Go there");
        links.write(url);
        links.write(new U.E_2(new DK(3, 3, 3, 3), U.E_2.PLACE, null, "Sheet2!B4"));
        links.write(new U.E_2(new DK(5, 0, 5, 0), U.E_2.FILE, "..\\docs\\b\u00e9\u4e2d.xls", "Data!A1"));

        List<Record> recs = w.records();
        HyperlinkRecord u = (HyperlinkRecord) recs.get(0);
        assertTrue(u.isUrlLink());
        assertEquals("http://example.com/a", u.getAddress());
        assertEquals("Example", u.getLabel());
        assertEquals(1, u.getLastColumn());
        ByteBuffer tip = data(recs.get(1));
        assertEquals(0x800, recs.get(1).getSid());
        // The tooltip body repeats its sid at offset 0; offset 8 holds the link's last column 1
        // and the UTF-16 tip text starts at 10.
        assertEquals(0x800, tip.getShort(0));
        assertEquals(1, tip.getShort(8));
        assertEquals('G', tip.getChar(10));
        HyperlinkRecord place = (HyperlinkRecord) recs.get(2);
        assertTrue(place.isDocumentLink());
        assertEquals("Sheet2!B4", place.getTextMark());
        assertEquals(3, place.getFirstRow());
        HyperlinkRecord file = (HyperlinkRecord) recs.get(3);
        assertTrue(file.isFileLink());
        // The leading "..\" is written as one up-level step and the rest of the path keeps its
        // non-ASCII characters.
        assertEquals("docs\\b\u00e9\u4e2d.xls", file.getAddress());
        assertEquals(1, file.getFileOptions()); // one level up
        assertEquals("Data!A1", file.getTextMark());
        // Four records in all: three links and one tooltip.
        assertEquals(4, recs.size());
    }

    @Test
    void autofilterOnTwoColumns() throws Exception {
        Writer w = new Writer(new VI(), new H.ZZ());
        DataFilter filter = new DataFilter(new DK(0, 1, 20, 3));
        // Fetching a column without conditions hides no data.
        filter.getColumn(2);
        assertFalse(filter.isHidingData());
        filter.getColumn(0).setConditions(new DataFilter.Condition(DataFilter.Condition.EQUAL, "ab*"), true,
                new DataFilter.Condition(DataFilter.Condition.GREATER, 2.5));
        filter.getColumn(1).setTopN(10, true, true);
        assertTrue(filter.isHidingData());
        filter.write(w);

        List<Record> recs = w.records();
        assertEquals(3, ((AutoFilterInfoRecord) recs.get(0)).getNumEntries());
        // One info record plus one record for each of the two filtered columns.
        assertEquals(3, recs.size());
        ByteBuffer first = data(recs.get(1));
        // The first body is column index 0 and flags, then two 10-byte condition blocks from
        // offset 4 and 14, then a byte at 24 and the 3-character text: 24 + 1 + 3 = 28 bytes.
        assertEquals(0, first.getShort(0));
        assertEquals(0x05, first.getShort(2)); // or, the first condition a plain equality
        assertEquals(6, first.get(4));
        assertEquals(DataFilter.Condition.EQUAL, first.get(5));
        assertEquals(3, first.get(10));
        assertEquals(4, first.get(14));
        assertEquals(DataFilter.Condition.GREATER, first.get(15));
        assertEquals(2.5, first.getDouble(16));
        assertEquals(0, first.get(24));
        assertEquals("ab*", new String(first.array(), 25, 3, "ISO-8859-1"));
        assertEquals(28, first.limit());
        ByteBuffer top = data(recs.get(2));
        assertEquals(1, top.getShort(0));
        // << binds tighter than |, so this is 0x70 | 1280 = 1392; the mask undoes the sign of
        // getShort.
        assertEquals(0x10 | 0x20 | 0x40 | 10 << 7, top.getShort(2) & 0xFFFF);
    }

    @Test
    void pivotCacheAndTableViewWithItsFields() throws Exception {
        VI book = new VI();
        V.PivotCache cache = new V.PivotCache("Sales", new DK(0, 0, 3, 2), "Region", "Year", "Amount");
        cache.addRecord("North", 2020, 10);
        cache.addRecord("South", 2020, 5);
        cache.addRecord("North", 2021, 7);
        book.getPivotGroupImpl().addCache(cache);
        V.PivotTable table = new V.PivotTable("Pivot1", cache, 4, 5);
        table.addRowField(0);
        table.addPageField(1);
        table.addDataField(2, V.PivotTable.SUM, "Total");
        Writer w = new Writer(book, new H.ZZ());
        V.SI_2 pivots = new V.SI_2(w);
        pivots.writeCaches();
        pivots.write(table);

        POIFSFileSystem fs = w.saved();
        List<Record> recs = RecordFactory.createRecords(fs.createDocumentInputStream("Workbook"));
        assertEquals(1, prop(recs.get(0), "idstm"));
        assertEquals(1, prop(recs.get(1), "vs"));
        DConRefRecord src = (DConRefRecord) recs.get(2);
        assertEquals(3, src.getLastRow());
        assertEquals(2, src.getLastColumn());
        assertEquals("Sales", src.getReadablePath());
        Record view = recs.get(3);
        assertEquals("Pivot1", prop(view, "name"));
        assertEquals("Data", prop(view, "dataField"));
        // cDim 3 is the three fields, one each on rows, page and data; rwLast 7 is rwFirst 4 plus
        // cRw 3.
        assertArrayEquals(new Object[] {4, 5, 0, 3, 1, 0, 1, 1, 3}, new Object[] {prop(view, "rwFirst"),
                prop(view, "colFirst"), prop(view, "iCache"), prop(view, "cDim"), prop(view, "cDimRw"),
                prop(view, "cDimCol"), prop(view, "cDimPg"), prop(view, "cDimData"), prop(view, "cRw")});
        assertEquals(7, prop(view, "rwLast"));
        // One axis record per field, in field order: Region 1, Year 4, Amount 8.
        int[] axes = recs.stream().filter(r -> r.getSid() == 0xB1).mapToInt(r -> ((Number) prop(r, "sxaxis")).intValue()).toArray();
        assertArrayEquals(new int[] {1, 4, 8}, axes);
        Record data = recs.stream().filter(r -> r.getSid() == 0xC5).findFirst().get();
        assertEquals(2, prop(data, "isxvdData"));
        // The data field's name starts at body offset 15.
        assertEquals("Total", new String(data(data).array(), 15, 5, "ISO-8859-1"));
        Record page = recs.stream().filter(r -> r.getSid() == 0xB6).findFirst().get();
        // Offset 2 holds 1, the field index passed to addPageField.
        assertEquals(1, data(page).getShort(2));

        // The cache records live in their own stream, entry 0001 of the _SX_DB_CUR storage,
        // matching idstm 1.
        List<Record> stream = RecordFactory.createRecords(new DocumentInputStream((DocumentEntry)
                ((DirectoryEntry) fs.getRoot().getEntry("_SX_DB_CUR")).getEntry("0001")));
        assertEquals(0xC6, stream.get(0).getSid());
        // The stream opens with a record counting the 3 cache rows, has one 0xC7 record per field
        // and ends with 0x0A.
        assertEquals(3, data(stream.get(0)).getInt(0));
        assertEquals(3, stream.stream().filter(r -> r.getSid() == 0xC7).count());
        assertEquals(0x0A, stream.get(stream.size() - 1).getSid());
        ByteBuffer rows = data(stream.stream().filter(r -> r.getSid() == 0xC8).findFirst().get());
        // Each row stores one byte per field, the item's index in first-seen order: North 2020 10
        // is 0,0,0, South 2020 5 is 1,0,1, North 2021 7 is 0,1,2.
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0, 1, 0, 1, 2}, java.util.Arrays.copyOf(rows.array(), 9));
    }
}
