package R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data source of a chart: for each series (by series index) the formula or literal data of
 * its name (kind 0), values (1), categories or X values (2) and bubble sizes (3); the chart title
 * and the axis title formulas.
 */
public class FJ implements B.UI, YF {
    /**
     * Matches a cell area at the end of a formula, $ signs optional: groups 1 and 3 are the
     * columns, 2 and 4 the rows ("Sheet1!$A$1:$B$3" gives A, 1, B, 3).
     */
    private static final Pattern AREA = Pattern.compile(
            "\\$?([A-Za-z]{1,3})\\$?(\\d+):\\$?([A-Za-z]{1,3})\\$?(\\d+)$");

    private final ZI.IC group;
    private final ArrayList<Series> series = new ArrayList<>();
    private String title;
    private final String[][] axisTitles = new String[3][2];

    public FJ(ZI.IC group) {
        this.group = group;
    }

    /** One dimension of a series: a formula or a literal array. */
    public static class Dimension {
        String formula;
        ZI.GS values;
        String valueType;

        /** The formula; with bare, without a leading '='. Null when there is none. */
        public String I(boolean bare) {
            return bare && formula != null && formula.startsWith("=") ? formula.substring(1)
                    : formula;
        }
    }

    /** The data of one series. */
    public static class Series {
        String text;
        final Dimension[] dims = { new Dimension(), new Dimension(), new Dimension(),
            new Dimension() };

        /** The literal series name. */
        public String B() {
            return text;
        }

        public Dimension I(int kind) {
            return dims[kind];
        }
    }

    /** The entry of a series index, created empty when the series has none yet. */
    public Series B(int seriesIndex) {
        // Grows the list up to the index so get never fails for a non-negative index; a negative
        // one throws.
        while (series.size() <= seriesIndex)
            series.add(new Series());
        return series.get(seriesIndex);
    }

    public void setValueFormula(int seriesIndex, int kind, String rangeAddress) {
        Dimension d = B(seriesIndex).dims[kind];
        d.formula = rangeAddress;
        // A formula and a literal array exclude each other: setting one clears the other.
        d.values = null;
    }

    public void setValueText(int seriesIndex, int kind, String text) {
        // The kind is not used; the text is always stored as the series name.
        B(seriesIndex).text = text;
    }

    /** Literal data: one value per column of row 0. */
    public void setValueArray(int seriesIndex, int kind, ZI.GS values) {
        Dimension d = B(seriesIndex).dims[kind];
        d.values = values;
        d.formula = null;
    }

    public ZI.GS getValueArray(int seriesIndex, int kind) {
        // Unlike B, this never creates a series entry; an unknown series gives null.
        return seriesIndex < series.size() ? series.get(seriesIndex).dims[kind].values : null;
    }

    /**
     * Settles the value type of every dimension before the chart is written: names are text,
     * values and bubble sizes numeric, categories numeric only when they are literal numbers.
     */
    public void S() {
        for (Series s : series) {
            for (int kind = 0; kind < 4; kind++) {
                Dimension d = s.dims[kind];
                boolean numeric = kind == 1 || kind == 3;
                // Categories given by a formula, or by an empty array, stay text.
                if (kind == 2 && d.values != null && d.values.getRowCount() > 0) {
                    numeric = true;
                    // One null or non-number cell in row 0 makes the whole dimension text.
                    for (ZI.ES v : d.values.m_rows[0])
                        numeric &= v != null && v.isNumber();
                }
                d.valueType = numeric ? "numeric" : "text";
            }
        }
    }

    /** The value type word ("text" or "numeric") of that dimension of a series, as S settled it. */
    public String I(int seriesIndex, int kind) {
        String type = seriesIndex < series.size() ? series.get(seriesIndex).dims[kind].valueType
                : null;
        // Before S has run, or for an unknown series, this gives S's rule for a dimension without
        // literal data.
        return type != null ? type : kind == 1 || kind == 3 ? "numeric" : "text";
    }

    /** Categories whose range spans several rows and several columns have several levels. */
    public boolean isMultiLevelFormula(int seriesIndex, int kind) {
        // Only categories can have several levels. B creates the series entry if it is missing.
        String f = kind == 2 ? B(seriesIndex).dims[kind].I(true) : null;
        Matcher m = f != null ? AREA.matcher(f) : null;
        // "$A$1:$B$3" differs in both column and row, so true; "A1:A3" and "A1:C1" give false.
        // Columns compare without case.
        return m != null && m.find() && !m.group(1).equalsIgnoreCase(m.group(3))
                && !m.group(2).equals(m.group(4));
    }

    public ZI.IC getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void deleteTitle() {
        title = null;
    }

    /** The title formula of an axis (0 X, 1 Y, 2 Z) of axes set 0 or 1; null when none. */
    public String getAxisTitle(short axisKind, int axesSet) throws ZI.KF {
        // axisKind must be 0 to 2 and axesSet 0 or 1; other values throw
        // ArrayIndexOutOfBoundsException.
        return axisTitles[axisKind][axesSet];
    }

    /** The axis titles as the chart reader sets them. */
    public AxisTitles M() {
        return new AxisTitles();
    }

    public class AxisTitles {
        /** A text title: the axis has no title formula. */
        public void setAxisTitle(short axisType, int index, String text) {
            // The text itself is not kept; only an earlier title formula of that axis is cleared.
            axisTitles[axisType][index] = null;
        }

        public void setAxisTitleAsFormula(short axisType, int index, String formula) {
            axisTitles[axisType][index] = formula;
        }
    }

    /** The chart whose data this is. */
    public IJ m_fcChart;

    /** Ends a read: the value types of the data read are settled as for writing. */
    public void D() {
        S();
    }
}
