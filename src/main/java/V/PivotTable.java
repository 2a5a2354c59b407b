package V;

import java.util.ArrayList;

/**
 * A pivot table of a sheet: its name, its cache, the cell where it starts, and which cache fields
 * it shows on rows, columns and pages and summarises as data. Fields show no subtotals. A chart
 * sees it as its pivot source, an NF.
 */
public class PivotTable extends NF {
    /** Axes of a field, bits that combine: a field may be on rows and also summarised as data. */
    public static final int ROW = 1;
    public static final int COLUMN = 2;
    public static final int PAGE = 4;
    public static final int DATA = 8;
    /** Data functions. */
    public static final int SUM = 0;
    public static final int COUNT = 1;
    public static final int AVERAGE = 2;
    public static final int MAX = 3;
    public static final int MIN = 4;

    static final class DataField {
        final int field;
        final int function;
        final String name;

        DataField(int field, int function, String name) {
            this.field = field;
            this.function = function;
            this.name = name;
        }
    }

    final PivotCache cache;
    final int row;
    final int col;
    final int[] axis;
    final ArrayList<Integer> rowFields = new ArrayList<>();
    final ArrayList<Integer> colFields = new ArrayList<>();
    final ArrayList<Integer> pageFields = new ArrayList<>();
    final ArrayList<DataField> dataFields = new ArrayList<>();
    /** The caption of the data fields' button when there are several. */
    public String m_dataCaption = "Data";

    /** A table of the cache whose top-left cell is row, col. */
    public PivotTable(String name, PivotCache cache, int row, int col) {
        super(name);
        this.cache = cache;
        this.row = row;
        this.col = col;
        // There is one axis word per cache field, indexed by field number, so a field outside the
        // cache throws ArrayIndexOutOfBoundsException.
        axis = new int[cache.getFieldCount()];
    }

    public void addRowField(int field) {
        addTo(rowFields, field, ROW);
    }

    public void addColumnField(int field) {
        addTo(colFields, field, COLUMN);
    }

    public void addPageField(int field) {
        addTo(pageFields, field, PAGE);
    }

    private void addTo(ArrayList<Integer> list, int field, int a) {
        // Rows, columns and pages exclude each other, but DATA may join any of them, so only those
        // three bits are tested.
        if ((axis[field] & (ROW | COLUMN | PAGE)) != 0) {
            throw new IllegalArgumentException("field " + field + " is already on an axis");
        }
        axis[field] |= a;
        list.add(field);
    }

    /** Summarises the field with the function (SUM...) under the name. */
    public void addDataField(int field, int function, String name) {
        // Nothing is checked here: a field may be summarised several times, each time under its
        // own DataField.
        axis[field] |= DATA;
        dataFields.add(new DataField(field, function, name));
    }
}
