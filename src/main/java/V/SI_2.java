package V;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Writes pivot tables: each cache of the book as its records in the globals (stream id, source
 * type, source range) and its own stream of fields, items and records in the _SX_DB_CUR storage;
 * each table of a sheet as its view records. One writer serves a whole save, so the views find
 * the places the caches were written at.
 */
public class SI_2 {
    static final String STORAGE = "_SX_DB_CUR";
    private final R.KI w;

    public SI_2(R.KI writer) {
        w = writer;
    }

    public void writeCaches() throws Exception {
        PivotGroup group = w.getBook().getPivotGroupImpl();
        for (int i = 0; i < group.getCacheCount(); i++) {
            PivotCache c = group.getCache(i);
            c.index = i;
            c.streamId = i + 1;
            w.start(0xD5); // SXSTREAMID
            w.putShort((short) c.streamId);
            w.write();
            w.start(0xE3); // SXVS: the source is a sheet range
            w.putShort((short) 1);
            w.write();
            w.start(0x51); // DCONREF
            w.writeRow(c.source.getRow1());
            w.writeRow(c.source.getRow2());
            w.put((byte) c.source.getCol1());
            w.put((byte) c.source.getCol2());
            String path = "\u0002" + c.sheetName; // 2: a sheet of this book
            w.putShort((short) w.prepareString(path, 255));
            w.writeString();
            w.putZeros(path.chars().allMatch(ch -> ch < 0x100) ? 1 : 2);
            w.write();
            ((H.MI) w).getRootStorage().writeStream(STORAGE, String.format("%04X", c.streamId), cacheStream(c));
        }
    }

    /** The records of a cache stream: SXDB, the fields with their items, the records, EOF. */
    static byte[] cacheStream(PivotCache c) {
        Records r = new Records();
        r.start(0xC6); // SXDB
        r.putInt(c.records.size());
        r.putShort(c.streamId);
        r.putShort(0x01 | 0x04 | 0x20); // data saved, refreshed on load, refresh enabled
        r.putShort(Math.min(c.records.size(), 0xFFFF));
        r.putShort(c.getFieldCount());
        r.putShort(c.getFieldCount());
        r.putShort(0);
        r.putShort(1); // source: a sheet range
        r.putString("");
        r.end();
        r.start(0x122); // SXDBEX
        r.putDouble(0);
        r.putInt(0);
        r.end();
        boolean[] wide = new boolean[c.getFieldCount()];
        for (int f = 0; f < c.getFieldCount(); f++) {
            ArrayList<Object> items = c.items.get(f);
            boolean text = items.stream().anyMatch(v -> v instanceof String);
            boolean num = items.stream().anyMatch(v -> v instanceof Double);
            wide[f] = items.size() > 255;
            r.start(0xC7); // SXFDB
            r.putShort(0x01 | (num ? 0x20 : 0) | (text ? 0x80 : 0) | (num && !text ? 0x100 : 0)
                    | (wide[f] ? 0x200 : 0) | 0x400);
            r.putShort(0);
            r.putShort(0);
            r.putShort(0);
            r.putShort(0);
            r.putShort(0);
            r.putShort(items.size());
            r.putString(c.fieldNames[f]);
            r.end();
            r.start(0x1BB); // SXFDBTYPE
            r.putShort(0);
            r.end();
            for (Object v : items) {
                if (v instanceof String) {
                    r.start(0xCD); // SXSTRING
                    r.putString((String) v);
                } else if (v instanceof Double) {
                    r.start(0xC9); // SXNUM
                    r.putDouble((Double) v);
                } else {
                    r.start(0xCB); // SXNIL
                }
                r.end();
            }
        }
        r.start(0xC8); // SXDBB
        for (int[] rec : c.records) {
            int size = 0;
            for (int f = 0; f < rec.length; f++) {
                size += wide[f] ? 2 : 1;
            }
            if (r.size() + size > 8224) {
                r.end();
                r.start(0xC8);
            }
            for (int f = 0; f < rec.length; f++) {
                if (wide[f]) {
                    r.putShort(rec[f]);
                } else {
                    r.put(rec[f]);
                }
            }
        }
        r.end();
        r.start(0x0A); // EOF
        r.end();
        return r.out.toByteArray();
    }

    /** Writes the view records of the table: the view, its fields and items, axes, data fields, lines. */
    public void write(PivotTable t) throws Exception {
        PivotCache c = t.cache;
        if (c.index < 0) {
            throw new IllegalStateException("the cache of pivot table " + t.getName() + " was not written");
        }
        int nData = t.dataFields.size();
        ArrayList<Integer> cols = new ArrayList<>(t.colFields);
        if (nData > 1) {
            cols.add(-2); // the data fields' own button
        }
        ArrayList<int[]> rowLines = lines(c, t.rowFields, 1);
        ArrayList<int[]> colLines = lines(c, t.colFields, Math.max(nData, 1));
        int headRow = t.row + (cols.isEmpty() ? 0 : 1);
        int dataCol = t.col + Math.max(t.rowFields.size(), 1);
        w.start(0xB0); // SXVIEW
        w.writeRow(t.row);
        w.writeRow(headRow + rowLines.size());
        w.writeCol(t.col);
        w.writeCol(dataCol + colLines.size() - 1);
        w.writeRow(headRow);
        w.writeRow(headRow + 1);
        w.writeCol(dataCol);
        w.putShort((short) c.index);
        w.putShort((short) 0);
        w.putShort((short) (nData > 1 ? PivotTable.COLUMN : PivotTable.ROW));
        w.putShort((short) (nData > 1 ? t.colFields.size() : -1));
        w.putShort((short) c.getFieldCount());
        w.putShort((short) t.rowFields.size());
        w.putShort((short) cols.size());
        w.putShort((short) t.pageFields.size());
        w.putShort((short) nData);
        w.putShort((short) rowLines.size());
        w.putShort((short) colLines.size());
        w.putShort((short) 0x0003); // grand totals of rows and columns
        w.putShort((short) 0);
        int nName = w.prepareString(t.getName(), 255);
        w.putShort((short) nName);
        w.putShort((short) Math.min(t.m_dataCaption.length(), 255));
        w.writeString();
        w.prepareString(t.m_dataCaption, 255);
        w.writeString();
        w.write();
        for (int f = 0; f < c.getFieldCount(); f++) {
            w.start(0xB1); // SXVD
            w.putShort((short) t.axis[f]);
            w.putShort((short) 0); // no subtotals
            w.putShort((short) 0);
            w.putShort((short) c.getItemCount(f));
            w.putShort((short) -1); // the cache field's name
            w.write();
            for (int i = 0; i < c.getItemCount(f); i++) {
                w.start(0xB2); // SXVI
                w.putShort((short) 0);
                w.putShort((short) 0);
                w.putShort((short) i);
                w.putShort((short) -1);
                w.write();
            }
            w.start(0x100); // SXVDEX
            w.putInt(0x1E); // may be dragged to rows, columns, pages and off
            w.put((byte) 0);
            w.put((byte) 0);
            w.putShort((short) -1);
            w.putShort((short) -1);
            w.putZeros(8);
            w.putShort((short) -1);
            w.write();
        }
        for (ArrayList<Integer> axis : java.util.List.of(t.rowFields, cols)) {
            if (!axis.isEmpty()) {
                w.start(0xB4); // SXIVD
                for (int f : axis) {
                    w.putShort((short) f);
                }
                w.write();
            }
        }
        if (!t.pageFields.isEmpty()) {
            w.start(0xB6); // SXPI
            for (int f : t.pageFields) {
                w.putShort((short) 0x7FFD); // all items
                w.putShort((short) f);
                w.putShort((short) 0);
            }
            w.write();
        }
        for (PivotTable.DataField d : t.dataFields) {
            w.start(0xC5); // SXDI
            w.putShort((short) d.field);
            w.putShort((short) d.function);
            w.putZeros(8);
            if (d.name == null) {
                w.putShort((short) -1);
            } else {
                w.putShort((short) w.prepareString(d.name, 255));
                w.writeString();
            }
            w.write();
        }
        writeLines(rowLines, t.rowFields.size(), false);
        writeLines(colLines, cols.size(), nData > 1);
        w.start(0xF1); // SXEX
        w.putShort((short) 0);
        w.putShort((short) -1);
        w.putShort((short) -1);
        w.putShort((short) -1);
        w.putShort((short) 0);
        w.putShort((short) t.pageFields.size());
        w.putShort((short) (t.pageFields.isEmpty() ? 0 : 1));
        w.putInt(0x3C00); // wizard, drill-down and field dialog enabled, formatting kept
        w.putShort((short) -1);
        w.putShort((short) -1);
        w.putShort((short) -1);
        w.write();
    }

    /**
     * The lines of an axis: each distinct combination of the fields' items over the records, in
     * item order, times the data fields when they are on it, then the grand total (null).
     */
    private static ArrayList<int[]> lines(PivotCache c, ArrayList<Integer> fields, int data) {
        TreeSet<int[]> combos = new TreeSet<>(java.util.Arrays::compare);
        for (int[] rec : c.records) {
            int[] k = new int[fields.size()];
            for (int i = 0; i < k.length; i++) {
                k[i] = rec[fields.get(i)];
            }
            combos.add(k);
        }
        ArrayList<int[]> lines = new ArrayList<>();
        if (fields.isEmpty()) {
            combos.clear();
            if (data > 1) {
                combos.add(new int[0]);
            }
        }
        for (int[] k : combos) {
            for (int d = 0; d < data; d++) {
                int[] line = java.util.Arrays.copyOf(k, k.length + (data > 1 ? 1 : 0));
                if (data > 1) {
                    line[k.length] = d;
                }
                lines.add(line);
            }
        }
        if (!fields.isEmpty() || data == 1) {
            for (int d = 0; d < data; d++) {
                lines.add(data > 1 ? new int[] {d} : null);
            }
        }
        return lines;
    }

    /** SXLI: per line the items it repeats from the line before, its type, and its items. */
    private void writeLines(ArrayList<int[]> lines, int n, boolean dataOnAxis) throws Exception {
        w.start(0xB5); // SXLI
        int[] prev = null;
        for (int[] line : lines) {
            boolean grand = line == null || line.length < n;
            int same = 0;
            while (!grand && prev != null && same < n - 1 && prev[same] == line[same]) {
                same++;
            }
            int iData = dataOnAxis ? line[line.length - 1] : 0;
            w.putShort((short) same);
            w.putShort((short) (grand ? 0x0D : 0)); // grand total or data line
            w.putShort((short) (grand ? 0 : n - 1));
            w.putShort((short) (iData << 1 | (grand ? 0x800 : 0) | (dataOnAxis ? 0x1000 : 0)));
            for (int i = 0; i < n; i++) {
                w.putShort((short) (grand ? 0 : line[i]));
            }
            prev = grand ? null : line;
        }
        w.write();
    }

    /** A stream of BIFF records built in memory; a record longer than 8224 bytes goes on in CONTINUE. */
    static final class Records {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final ByteArrayOutputStream rec = new ByteArrayOutputStream();
        private int type;

        void start(int t) {
            type = t;
            rec.reset();
        }

        int size() {
            return rec.size();
        }

        void put(int b) {
            rec.write(b);
        }

        void putShort(int v) {
            put(v);
            put(v >> 8);
        }

        void putInt(int v) {
            putShort(v);
            putShort(v >> 16);
        }

        void putDouble(double d) {
            long l = Double.doubleToLongBits(d);
            putInt((int) l);
            putInt((int) (l >> 32));
        }

        /** An XLUnicodeString: the 2-byte count, then 8-bit characters when they all fit, else UTF-16. */
        void putString(String s) {
            boolean wide = !s.chars().allMatch(ch -> ch < 0x100);
            putShort(s.length());
            put(wide ? 1 : 0);
            for (int i = 0; i < s.length(); i++) {
                if (wide) {
                    putShort(s.charAt(i));
                } else {
                    put(s.charAt(i));
                }
            }
        }

        void end() {
            byte[] b = rec.toByteArray();
            int off = 0;
            int t = type;
            do {
                int len = Math.min(b.length - off, 8224);
                out.write(t);
                out.write(t >> 8);
                out.write(len);
                out.write(len >> 8);
                out.write(b, off, len);
                off += len;
                t = 0x3C;
            } while (off < b.length);
        }
    }
}
