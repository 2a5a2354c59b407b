package R;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.record.LabelRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordFactory;
import org.apache.poi.hssf.record.SSTRecord;
import org.apache.poi.hssf.record.common.UnicodeString;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;

class KIRecordsTest {
    static class Writer extends KI {
        final H.ZZ file;

        Writer(H.ZZ file) throws Exception {
            super(new VI(), file.createStream("Workbook", 18), false, true, null);
            this.file = file;
            beginStream();
        }

        void writeWorkbook() {
        }

        /** The stream's bytes, read back from the saved compound file. */
        byte[] bytes() throws Exception {
            U.release();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            file.save(out);
            try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(out.toByteArray()))) {
                return fs.createDocumentInputStream("Workbook").readAllBytes();
            }
        }
    }

    private static String text(int n, char base) {
        char[] c = new char[n];
        for (int i = 0; i < n; i++) {
            c[i] = (char) (base + i % 26);
        }
        return new String(c);
    }

    @Test
    void longDataSpillsIntoContinueRecordsAndFutureRecordsRepeatTheirType() throws Exception {
        Writer w = new Writer(new H.ZZ());
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        w.start(0xEB);
        w.put(data, 0, data.length);
        w.write();
        w.start(0x87C);
        w.putShort((short) 5);
        w.write();
        byte[] s = w.bytes();
        int[] types = {0xEB, 0x3C, 0x3C};
        int[] lengths = {8224, 8224, 3552};
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        int p = 0;
        for (int i = 0; i < 3; i++) {
            assertEquals(types[i], (s[p] & 0xFF) | (s[p + 1] & 0xFF) << 8);
            assertEquals(lengths[i], (s[p + 2] & 0xFF) | (s[p + 3] & 0xFF) << 8);
            joined.write(s, p + 4, lengths[i]);
            p += 4 + lengths[i];
        }
        assertArrayEquals(data, joined.toByteArray());
        assertArrayEquals(new byte[] {0x7C, 0x08, 4, 0, 0x7C, 0x08, 5, 0}, Arrays.copyOfRange(s, p, s.length));
    }

    @Test
    void sharedStringsSplitAcrossContinueKeepTheirFlagsAndRuns() throws Exception {
        Writer w = new Writer(new H.ZZ());
        String wide = text(3000, 'a') + "\u20ac" + text(2000, 'A');
        String narrow = text(9000, 'k');
        O.T_2 font = new O.T_2("Arial", 200);
        font.setLegacyNewIndex(5);
        O.PI runs = new O.PI();
        runs.add(0, font);
        O.NI.RichText rich = new O.NI.RichText("bold and plain", runs);
        w.start(0xFC);
        w.putInt(3);
        w.putInt(3);
        for (CharSequence t : new CharSequence[] {new ZI.R_2(wide), new ZI.R_2(narrow), rich}) {
            w.putShort((short) w.prepareString(t));
            w.writeString();
        }
        w.write();
        // outside the SST a rich text is written plain, and a short string with its 1-byte count
        w.start(0x204);
        w.putShort((short) 1);
        w.putShort((short) 2);
        w.putShort((short) 15);
        w.writeString(rich);
        w.write();
        List<Record> recs = RecordFactory.createRecords(new ByteArrayInputStream(w.bytes()));
        SSTRecord sst = (SSTRecord) recs.get(0);
        assertEquals(wide, sst.getString(0).getString());
        assertEquals(narrow, sst.getString(1).getString());
        UnicodeString r = sst.getString(2);
        assertEquals("bold and plain", r.getString());
        assertEquals(1, r.getFormatRunCount());
        assertEquals(5, r.getFormatRun(0).getFontIndex());
        assertEquals("bold and plain", ((LabelRecord) recs.get(1)).getValue());
    }
}
