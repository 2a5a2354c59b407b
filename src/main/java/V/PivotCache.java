package V;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A pivot cache: the source range of a sheet, its fields (the header row) and the records below
 * it, each record holding for every field the index of its value among the field's items.
 */
public class PivotCache {
    final String sheetName;
    final R.DK source;
    final String[] fieldNames;
    final ArrayList<ArrayList<Object>> items = new ArrayList<>();
    private final ArrayList<HashMap<Object, Integer>> itemIndex = new ArrayList<>();
    final ArrayList<int[]> records = new ArrayList<>();
    /** The place among the caches written in the globals, and the id of its stream; -1 and 0 until written. */
    int index = -1;
    int streamId;

    /** A cache of the range on the named sheet; the range's first row holds the field names. */
    public PivotCache(String sheetName, R.DK source, String... fieldNames) {
        // One field name per source column; a mismatch fails before anything is stored.
        if (fieldNames.length != source.getNrCols()) {
            throw new IllegalArgumentException("one field per column of the source");
        }
        this.sheetName = sheetName;
        this.source = new R.DK(source);
        this.fieldNames = fieldNames.clone();
        for (int i = 0; i < fieldNames.length; i++) {
            items.add(new ArrayList<>());
            itemIndex.add(new HashMap<>());
        }
    }

    /** Adds a record: a String, Double (or other Number) or null (blank) per field. */
    public void addRecord(Object... values) {
        if (values.length != fieldNames.length) {
            throw new IllegalArgumentException("one value per field");
        }
        int[] r = new int[values.length];
        for (int f = 0; f < values.length; f++) {
            // Every Number becomes a Double, so Integer 1 and Double 1.0 are one item.
            Object v = values[f] instanceof Number ? (Object) ((Number) values[f]).doubleValue() : values[f];
            if (v != null && !(v instanceof String || v instanceof Double)) {
                throw new IllegalArgumentException("a cache value is text, a number or blank");
            }
            // null is a valid HashMap key, so blanks share one item of their own.
            Integer i = itemIndex.get(f).get(v);
            if (i == null) {
                i = items.get(f).size();
                items.get(f).add(v);
                itemIndex.get(f).put(v, i);
            }
            // For example, the values a, b, a in one field give items [a, b] and indices 0, 1, 0.
            r[f] = i;
        }
        records.add(r);
    }

    public int getFieldCount() {
        return fieldNames.length;
    }

    /** The distinct values of the field, in the order they first occur. */
    public int getItemCount(int field) {
        // A field outside 0..count-1 throws IndexOutOfBoundsException.
        return items.get(field).size();
    }
}
