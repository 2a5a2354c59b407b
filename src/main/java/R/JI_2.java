package R;

import Z.AI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes a chart of the model as BIFF8 chart records: the chart with its frame, the series with
 * their data references, the axes sets with their axes and plot groups, the legend, the title and
 * the cached literal values. An embedded chart gets its own substream (BOF to EOF); for a chart
 * sheet the book writer writes BOF and EOF.
 */
public class JI_2 {
    /**
     * Matches one cell of an A1 address, with or without '$'; group 1 is the column letters (1 to
     * 3), group 2 the row number.
     */
    private static final Pattern CELL = Pattern.compile("\\$?([A-Za-z]{1,3})\\$?(\\d+)");

    private final IJ chart;
    private final KI w;
    private final boolean chartSheet;
    private final FJ data;
    private final List<B.RB> groups = new ArrayList<>();

    public JI_2(IJ chart, KI w, boolean isChartSheet) {
        this.chart = chart;
        this.w = w;
        this.chartSheet = isChartSheet;
        // The chart's data source must be an FJ; any other kind fails here with a
        // ClassCastException.
        this.data = (FJ) chart.getDataSource();
    }

    public void B() throws Exception {
        B.II_2 model = chart.getChart();
        // Groups are copied once. A group's position in this list is the index that both SERTOCRT
        // and CHARTFORMAT use, so both must come from this list.
        ZI.S_2 list = model.getPlot().getPlotGroups(false);
        for (int i = 0; i < list.getSize(); i++) {
            groups.add((B.RB) list.getObject(i));
        }
        // An embedded chart opens its own substream here; a chart sheet's BOF comes from the book
        // writer.
        if (!chartSheet) {
            record(0x809, 0x600, 0x20, 0x1FAA, 0x07CD, 0xC9, 1, 0x406, 0);
        }
        record(0x1001, 0); // UNITS
        start(0x1002); // CHART: position and size in points, 16.16 fixed
        w.putInt(0);
        w.putInt(0);
        // 16.16 fixed point: 480 points is 480 * 65536 = 0x1E00000.
        w.putInt(480 << 16);
        w.putInt(288 << 16);
        w.write();
        begin();
        start(0x1064); // PLOTGROWTH
        // 0x10000 is 1.0 in 16.16 fixed point for both directions.
        w.putInt(0x10000);
        w.putInt(0x10000);
        w.write();
        frame();
        // yi counts series across all groups in write order. Pie DATAFORMAT records refer to a
        // series by this number, so the loops below must keep the same order.
        int yi = 0;
        for (B.RB g : groups) {
            for (int k = 0; k < g.getSeriesCount(); k++) {
                series(g.getSeries(k), yi++, groups.indexOf(g), g.getType());
            }
        }
        // The first word is 2 when only visible cells are plotted, else 0; the second is the
        // plot's empty-value mode as the model holds it.
        record(0x1044, chart.getChartModel().isPlotVisibleValuesOnly() ? 2 : 0,
            model.getPlot().getEmptyValuesType()); // SHTPROPS
        // Distinct axes sets, in the order their first group appears.
        List<B.C_2> sets = new ArrayList<>();
        for (B.RB g : groups) {
            if (!sets.contains(g.getAxes())) {
                sets.add(g.getAxes());
            }
        }
        // At least 1, even when the chart has no plot groups.
        record(0x1046, Math.max(1, sets.size())); // AXESUSED
        for (B.C_2 set : sets) {
            axesSet(set);
        }
        // As in the chart part: a formula title is written as its reference, else the title's text.
        String formula = data.getTitle();
        // Written as a reference only when the title is a formula and the data source holds
        // non-empty formula text.
        boolean ref = model.getTitle().isFormula() && formula != null && !formula.isEmpty();
        // Only a visible title that is not a formula uses the model's own text; otherwise the data
        // source's title is used. Null or empty writes no TEXT.
        String title = ref || !model.getTitle().isVisible() ? formula : model.getTitle().getBuffer().toString();
        if (title != null && !title.isEmpty()) {
            text(title, ref);
        }
        // Closes the chart's BEGIN; the cached values follow at substream level.
        end();
        cache();
        if (!chartSheet) {
            record(0x0A);
        } else if (w instanceof WorkbookBiffWriter) {
            // a chart sheet's window settings close its substream (WINDOW2, SCL)
            WorkbookBiffWriter book = (WorkbookBiffWriter) w;
            RH sheet = RH.fromDrawingClient(chart.m_dg.getClient());
            book.writeWindow2(sheet, true);
            book.writeScale(sheet.B(book.bookView));
        }
    }

    /** A series (the yi-th written), its name, values, categories and bubble sizes, a pie's explosions, and its plot group. */
    private void series(B.QD ser, int yi, int group, int type) throws Exception {
        int index = ser.getIndex();
        FJ.Series s = data.B(index);
        // Category data type 3 when the source marks the categories as text, else 1. Values and
        // bubble sizes are always written as 1.
        boolean textCats = "text".equals(data.I(index, 2));
        start(0x1003);
        w.putShort((short) (textCats ? 3 : 1));
        w.putShort((short) 1);
        // Counts are cut to 16 bits. count() gives 0 for a reference that names no sheet of the
        // book.
        w.putShort((short) count(index, 2));
        w.putShort((short) count(index, 1));
        w.putShort((short) 1);
        // Bubble sizes are counted only for type 9 groups.
        w.putShort((short) (type == 9 ? count(index, 3) : 0));
        w.write();
        begin();
        // One BRAI per kind, in id order 0 to 3. A resolved reference gives rt 2. A missing name
        // gives 0. Other kinds without a reference are literal (1) and get their values in
        // cache().
        for (int kind = 0; kind < 4; kind++) {
            AI ref = reference(s.I(kind).I(true));
            brai(kind, ref, ref != null ? 2 : kind == 0 && s.B() == null ? 0 : 1);
        }
        // A literal name needs a SERIESTEXT; it is written only when the name has no reference
        // text.
        if (s.B() != null && s.I(0).I(true) == null) {
            seriesText(0, s.B());
        }
        // Types 6 and 7 are the pie kinds (see plotGroup).
        if (type == 6 || type == 7) {
            if (!ser.isDefaultExplosion()) {
                // The whole-series explosion (point 0xFFFF) goes before the per-point ones.
                pieFormat(0xFFFF, yi, ser.getExplosion());
            }
            for (int p = 0; p < ser.getDataPointCount(); p++) {
                if (ser.getDataPoint(p).hasExplosion()) {
                    pieFormat(p, yi, ser.getDataPoint(p).getExplosion());
                }
            }
        }
        // Same index as the icrt that plotGroup writes for this group.
        record(0x1045, group); // SERTOCRT
        end();
    }

    /** DATAFORMAT of point xi (0xFFFF: the whole series) of series yi, with its PIEFORMAT explosion in percent. */
    private void pieFormat(int xi, int yi, int explosion) throws Exception {
        // yi goes in both the series index and the series order.
        record(0x1006, xi, yi, yi, 0);
        begin();
        lineAndArea();
        record(0x100B, explosion);
        end();
    }

    private void axesSet(B.C_2 set) throws Exception {
        // 0 for the primary set, 1 for the secondary; position and size are left zero.
        record(0x1041, set.isPrimary() ? 0 : 1, 0, 0, 0, 0, 0, 0, 0, 0); // AXISPARENT
        begin();
        boolean axes = false;
        boolean xValues = false;
        for (B.RB g : groups) {
            if (g.getAxes() == set) {
                // Types 6, 7 and 10 draw no axes. A set whose groups are all of these gets no axes
                // and no PLOTAREA.
                axes |= g.getType() != 6 && g.getType() != 7 && g.getType() != 10;
                // Types 8 and 9 plot values on X, so X gets a VALUERANGE instead of a CATSERRANGE.
                xValues |= g.getType() == 8 || g.getType() == 9;
            }
        }
        if (axes) {
            axis(set.getXAxisImpl(), xValues);
            axis(set.getYAxisImpl(), true);
            // Only the primary set writes the PLOTAREA and its frame, so it appears once.
            if (set.isPrimary()) {
                record(0x1035); // PLOTAREA
                frame();
            }
        }
        for (B.RB g : groups) {
            if (g.getAxes() == set) {
                plotGroup(g);
            }
        }
        end();
    }

    private void axis(B.D_2 axis, boolean values) throws Exception {
        start(0x101D);
        w.putShort(axis.getType());
        w.putZeros(16);
        w.write();
        begin();
        if (values) {
            // VALUERANGE: the scale's bounds and units with their automatic flags; the crossing automatic
            B.NF scale = axis.getValueScaleImpl();
            start(0x101F);
            w.putDouble(scale.getMinimum());
            w.putDouble(scale.getMaximum());
            w.putDouble(scale.getMajorUnit());
            w.putDouble(scale.getMinorUnit());
            // Crossing value 0. For example, automatic minimum and maximum with a log scale give
            // 0x110 | 1 | 2 | 0x20 = 0x133.
            w.putDouble(0);
            w.putShort((short) (0x110 | (scale.isAutoMinimum() ? 1 : 0) | (scale.isAutoMaximum() ? 2 : 0)
                | (scale.isAutoMajorUnit() ? 4 : 0) | (scale.isAutoMinorUnit() ? 8 : 0)
                | (scale.isLogarithmic() ? 0x20 : 0) | (scale.isReverseOrder() ? 0x40 : 0)));
            w.write();
        } else {
            // All four words 1.
            record(0x1020, 1, 1, 1, 1); // CATSERRANGE
        }
        start(0x101E); // TICK: major ticks outside, labels next to the axis
        w.put((byte) 2);
        w.put((byte) 0);
        w.put((byte) 3);
        w.put((byte) 1);
        w.putZeros(20);
        w.putShort((short) 0x23);
        w.putShort((short) 77);
        w.putShort((short) 0);
        w.write();
        end();
    }

    /** CHARTFORMAT with the record of the group's kind, and the legend in the first group. */
    private void plotGroup(B.RB g) throws Exception {
        // Same as the group index passed to series() for SERTOCRT.
        int icrt = groups.indexOf(g);
        start(0x1014);
        w.putZeros(16);
        w.putShort((short) (g.isVaryColors() ? 1 : 0));
        w.putShort((short) icrt);
        w.write();
        begin();
        // Bit 0 stacked, bit 1 percent. BAR shifts these up one above its horizontal bit: a
        // stacked percent type 4 bar gives 1 | 3 << 1 = 7.
        int stack = (g.isStacked() ? 1 : 0) | (g.isPercent() ? 2 : 0);
        switch (g.getType()) {
            case 0:
            case 4:
                // Overlap is the negated bar gap ratio, cut to 16 bits by record().
                record(0x1017, -g.getBarGapRatio(), g.getGapWidth(), (g.getType() == 4 ? 1 : 0) | stack << 1); // BAR
                break;
            case 1:
                record(0x1018, stack); // LINE
                break;
            case 2:
            case 3:
                record(0x101A, stack); // AREA
                break;
            case 8:
            case 9:
                // The third word is 1 only for type 9.
                record(0x101B, 100, 1, g.getType() == 9 ? 1 : 0); // SCATTER
                break;
            default:
                // Every other type (6, 7, 10 and any unknown) is written as PIE; only type 7 gets
                // a hole size of 50.
                record(0x1019, g.getStartAngle(), g.getType() == 7 ? 50 : 0, 2); // PIE
        }
        B.OZ legend = chart.getChart().getLegend();
        // The legend goes only into the first group's CHARTFORMAT.
        if (icrt == 0 && legend.isVisible()) {
            start(0x1015);
            w.putZeros(16);
            w.put((byte) legend.getPlacement());
            w.put((byte) 1);
            // Placements 0 and 2 get 0x0F, all others 0x1F.
            w.putShort((short) (legend.getPlacement() == 0 || legend.getPlacement() == 2 ? 0x0F : 0x1F));
            w.write();
        }
        end();
    }

    /** The chart title: TEXT with its reference or literal text, linked to the chart. */
    private void text(String title, boolean formula) throws Exception {
        start(0x1025);
        w.put((byte) 2);
        w.put((byte) 2);
        w.putShort((short) 1);
        w.putZeros(20);
        w.putShort((short) 0x81);
        w.putShort((short) 77);
        w.putShort((short) 0);
        w.putShort((short) 0);
        w.write();
        begin();
        // A leading '=' is dropped. Text that names no sheet gives null, and the title is then
        // written as literal text.
        AI ref = formula ? reference(title.startsWith("=") ? title.substring(1) : title) : null;
        brai(0, ref, ref != null ? 2 : 1);
        if (ref == null) {
            seriesText(0, title);
        }
        record(0x1027, 1, 0, 0); // OBJECTLINK to the chart title
        end();
    }

    /** A BRAI: data of kind id (0 name or title, 1 values, 2 categories, 3 bubble sizes) from rt (0 automatic, 1 literal, 2 the reference ref). */
    private void brai(int id, AI ref, int rt) throws Exception {
        start(0x1051);
        w.put((byte) id);
        w.put((byte) rt);
        w.putShort((short) 0);
        w.putShort((short) 0);
        // A null ref gives a zero-length formula. With row and column 0 and no 0x2000 flag,
        // references are encoded as they stand.
        w.putShort((short) w.prepareFormula(ref, 0, 0, 0));
        w.writeFormula();
        w.write();
    }

    private void seriesText(int id, String text) throws Exception {
        start(0x100D);
        w.putShort((short) id);
        // Cut to 255 characters, so the count fits the byte.
        w.put((byte) w.prepareString(text, 255));
        w.writeString();
        w.write();
    }

    /** The literal values of the series: DIMENSIONS, then values, categories and bubble sizes each after its SIINDEX. */
    private void cache() throws Exception {
        int rows = 0;
        int cols = 0;
        for (B.RB g : groups) {
            for (int k = 0; k < g.getSeriesCount(); k++) {
                int i = g.getSeries(k).getIndex();
                // Cells are placed in the column of the series index, not its position, so the
                // width is the highest index plus one.
                cols = Math.max(cols, i + 1);
                // Rows take the larger of the values and categories counts; bubble sizes are not
                // counted.
                rows = Math.max(rows, Math.max(count(i, 1), count(i, 2)));
            }
        }
        start(0x200);
        w.putInt(0);
        w.putInt(rows);
        w.putShort((short) 0);
        w.putShort((short) cols);
        w.putShort((short) 0);
        w.write();
        for (int kind : new int[] {1, 2, 3}) {
            // Dimension numbers and SIINDEX numbers differ: values (1) go as 2, categories (2) as
            // 1, bubble sizes as 3.
            record(0x1065, kind == 1 ? 2 : kind == 2 ? 1 : 3);
            for (B.RB g : groups) {
                for (int k = 0; k < g.getSeriesCount(); k++) {
                    int i = g.getSeries(k).getIndex();
                    // Only dimensions without reference text are cached; those with one were
                    // written as BRAI references.
                    ZI.GS values = data.B(i).I(kind).I(true) == null ? data.getValueArray(i, kind) : null;
                    for (int p = 0; values != null && values.getRowCount() > 0 && p < values.getColCount(); p++) {
                        // The row is the point number, the column the series index. Only the first
                        // row of the array is read.
                        cell(p, i, values.getValue(0, p));
                    }
                }
            }
        }
    }

    private void cell(int row, int col, ZI.ES v) throws Exception {
        // A null value writes no cell and leaves a gap.
        if (v == null) {
            return;
        }
        if (v.isNumber()) {
            start(0x203); // NUMBER
            w.putShort((short) row);
            w.putShort((short) col);
            w.putShort((short) 0);
            w.putDouble(v.getNumber());
        } else {
            ZI.R_2 text = new ZI.R_2();
            v.getText(text, data.getGroup());
            start(0x204); // LABEL
            w.putShort((short) row);
            w.putShort((short) col);
            w.putShort((short) 0);
            w.writeString(text.toString());
        }
        w.write();
    }

    /** The number of values of a dimension: the cells of its range, or its literal values. */
    private int count(int index, int kind) {
        String f = data.B(index).I(kind).I(true);
        if (f != null) {
            AI ref = reference(f);
            C.RefToken t = ref == null ? null : (C.RefToken) ref.m_firstToken;
            // The cells of the range: $B$2:$B$5 gives 4 * 1 = 4. A reference that names no sheet
            // counts 0.
            return t == null ? 0 : (t.m_nRow2 - t.m_nRow1 + 1) * (t.m_nCol2 - t.m_nCol1 + 1);
        }
        ZI.GS values = data.getValueArray(index, kind);
        // Literal values are counted by the first row's columns; an empty array counts 0.
        return values == null || values.getRowCount() == 0 ? 0 : values.getColCount();
    }

    /** A reference such as Sheet1!$B$2:$B$5 as a 3-D reference formula; null when it names no sheet of the book. */
    private AI reference(String f) {
        // The last '!' splits sheet from cells, so a quoted sheet name may itself hold '!'.
        int bang = f == null ? -1 : f.lastIndexOf('!');
        if (bang < 0) {
            return null;
        }
        String name = f.substring(0, bang);
        // Quoted names lose their outer quotes, and doubled quotes become single.
        if (name.startsWith("'") && name.endsWith("'")) {
            name = name.substring(1, name.length() - 1).replace("''", "'");
        }
        VI book = RH.fromDrawingClient(chart.m_dg.getClient()).m_book;
        int sheet = -1;
        // Case-insensitive match with no break, so with repeated names the last one wins.
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (name.equalsIgnoreCase(book.getSheetImpl(i).getName())) {
                sheet = i;
            }
        }
        Matcher m = CELL.matcher(f.substring(bang + 1));
        int[] cells = new int[4];
        int n = 0;
        // At most two cells are read, and later ones are ignored. An unknown sheet reads none, so
        // the result is null.
        while (sheet >= 0 && n < 4 && m.find()) {
            int col = 0;
            for (char c : m.group(1).toUpperCase().toCharArray()) {
                // Base-26 letters from 1: "AB" is 1 * 26 + 2 = 28, stored as column 27.
                col = col * 26 + c - 'A' + 1;
            }
            cells[n++] = Integer.parseInt(m.group(2)) - 1;
            cells[n++] = col - 1;
        }
        if (n == 0) {
            return null;
        }
        // A single cell becomes a one-cell range.
        if (n == 2) {
            cells[2] = cells[0];
            cells[3] = cells[1];
        }
        C.RefToken t = new C.RefToken(0x25, cells[0], cells[1], cells[2], cells[3], 0);
        t.m_nSheet1 = sheet;
        AI fmla = new AI();
        fmla.m_firstToken = t;
        return fmla;
    }

    private void frame() throws Exception {
        record(0x1032, 0, 3); // FRAME: automatic size and position
        begin();
        lineAndArea();
        end();
    }

    private void lineAndArea() throws Exception {
        start(0x1007); // LINEFORMAT: automatic
        w.putInt(0);
        w.putShort((short) 0);
        w.putShort((short) 0);
        w.putShort((short) 9);
        w.putShort((short) 77);
        w.write();
        start(0x100A); // AREAFORMAT: automatic
        w.putInt(0xFFFFFF);
        w.putInt(0);
        w.putShort((short) 1);
        w.putShort((short) 1);
        w.putShort((short) 78);
        w.putShort((short) 77);
        w.write();
    }

    private void begin() throws IOException {
        record(0x1033);
    }

    private void end() throws IOException {
        record(0x1034);
    }

    private void start(int type) {
        w.start(type);
    }

    /** A record of 16-bit values. */
    private void record(int type, int... shorts) throws IOException {
        w.start(type);
        for (int v : shorts) {
            w.putShort((short) v);
        }
        w.write();
    }
}
