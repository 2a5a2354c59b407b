package R;

import java.util.TreeMap;

/**
 * The autofilter of a sheet: its range (the header row and the data below it) and the criteria
 * of its filtered columns, by column offset in the range. It writes itself as AUTOFILTERINFO and
 * one AUTOFILTER record per filtered column.
 */
public class DataFilter {
    /** A condition: the cell compared with a number, text or truth value, or blank / not blank. */
    public static class Condition {
        public static final int LESS = 1;
        public static final int EQUAL = 2;
        public static final int LESS_EQUAL = 3;
        public static final int GREATER = 4;
        public static final int NOT_EQUAL = 5;
        public static final int GREATER_EQUAL = 6;
        /** Values of a condition without one: the cell is blank, or is not. */
        public static final Object BLANK = new Object();
        public static final Object NON_BLANK = new Object();

        final int operator;
        final Object value;

        /** value: a Double, String (with * and ? wildcards), Boolean, BLANK or NON_BLANK. */
        public Condition(int operator, Object value) {
            // The operator must be 1 to 6. A null value or one of any other type is rejected.
            if (operator < LESS || operator > GREATER_EQUAL || !(value instanceof Double
                    || value instanceof String || value instanceof Boolean || value == BLANK
                    || value == NON_BLANK)) {
                throw new IllegalArgumentException("bad filter condition");
            }
            this.operator = operator;
            this.value = value;
        }
    }

    /** The criteria of one column: up to two conditions joined by and / or, or a top / bottom N. */
    public static class Column {
        Condition first;
        Condition second;
        boolean or;
        int topN;
        boolean top;
        boolean percent;

        public void setConditions(Condition first, boolean or, Condition second) {
            this.first = first;
            this.or = or;
            this.second = second;
            // Conditions and top N exclude each other: setting conditions turns top N off, and
            // setTopN drops them.
            topN = 0;
        }

        /** The n (1-500) greatest (top) or smallest values, or percent of the values. */
        public void setTopN(int n, boolean top, boolean percent) {
            if (n < 1 || n > 500) {
                throw new IllegalArgumentException("top N out of 1-500: " + n);
            }
            topN = n;
            this.top = top;
            this.percent = percent;
            first = second = null;
        }
    }

    private final DK range;
    private final TreeMap<Integer, Column> columns = new TreeMap<>();

    public DataFilter(DK range) {
        // The range is copied, so later changes to the caller's range don't move the filter.
        this.range = new DK(range);
    }

    public DK getRange() {
        return range;
    }

    /** The criteria of the column at offset in the range; added, without criteria, when it has none. */
    public Column getColumn(int offset) {
        if (offset < 0 || offset >= range.getNrCols()) {
            throw new IndexOutOfBoundsException("column " + offset + " outside the filter");
        }
        // Reading a column creates an empty entry, so isHidingData and write must skip entries
        // without criteria.
        return columns.computeIfAbsent(offset, k -> new Column());
    }

    /** Whether some column filters, so that rows of the range are hidden by it. */
    public boolean isHidingData() {
        for (Column c : columns.values()) {
            if (c.topN > 0 || c.first != null) {
                return true;
            }
        }
        return false;
    }

    public void write(KI w) throws Exception {
        w.start(0x9D); // AUTOFILTERINFO
        // The count of columns in the range, whether filtered or not.
        w.putShort((short) range.getNrCols());
        w.write();
        for (java.util.Map.Entry<Integer, Column> e : columns.entrySet()) {
            Column c = e.getValue();
            if (c.topN == 0 && c.first == null) {
                continue;
            }
            w.start(0x9E); // AUTOFILTER
            w.putShort(e.getKey().shortValue());
            int flags = c.or ? 1 : 0;
            // The simple-equality bit is set for EQUAL with any value but a Boolean.
            if (c.first != null && c.first.operator == Condition.EQUAL && !(c.first.value instanceof Boolean)) {
                flags |= 0x04;
            }
            if (c.second != null && c.second.operator == Condition.EQUAL && !(c.second.value instanceof Boolean)) {
                flags |= 0x08;
            }
            if (c.topN > 0) {
                // n is at most 500 and fits 9 bits from bit 7, so the flags stay within 16 bits.
                // For example, top 10 percent gives 0x70 | 10<<7 = 0x570.
                flags |= 0x10 | (c.top ? 0x20 : 0) | (c.percent ? 0x40 : 0) | c.topN << 7;
            }
            w.putShort((short) flags);
            writeOperand(w, c.first);
            writeOperand(w, c.second);
            // Texts follow both operands in operand order; a missing or non-text operand adds
            // none.
            for (Condition d : new Condition[] {c.first, c.second}) {
                if (d != null && d.value instanceof String) {
                    // The 255 limit matches the length byte written in the operand.
                    w.prepareString((String) d.value, 255);
                    w.writeString();
                }
            }
            w.write();
        }
    }

    /** A DOPER: type, operator and 8 bytes of value; text follows the two operands. */
    private static void writeOperand(KI w, Condition d) throws Exception {
        if (d == null) {
            // A missing operand still takes its full 10 bytes, so the second one stays at its
            // place.
            w.putZeros(10);
            return;
        }
        Object v = d.value;
        // Value type codes: 4 number, 6 text, 8 truth value, 0x0C blank, 0x0E not blank.
        w.put((byte) (v instanceof Double ? 4 : v instanceof String ? 6 : v instanceof Boolean ? 8
                : v == Condition.BLANK ? 0x0C : 0x0E));
        w.put((byte) d.operator);
        if (v instanceof Double) {
            w.putDouble((Double) v);
        } else if (v instanceof String) {
            // Only the text's length goes here; the characters come after both operands.
            w.putInt(0);
            w.put((byte) Math.min(((String) v).length(), 255));
            w.put((byte) 1);
            w.putShort((short) 0);
        } else if (v instanceof Boolean) {
            w.put((byte) ((Boolean) v ? 1 : 0));
            w.putZeros(7);
        } else {
            w.putZeros(8);
        }
    }
}
