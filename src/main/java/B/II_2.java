package B;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>The chart API and the root of the chart model.</p>
 */
public class II_2 {

    // Reentrant: the holding thread may take it again, and each hold is released once.
    private final ReentrantLock lock = new ReentrantLock();

    private WC modelSource;

    private HZ format = new HZ();

    private JF title = new JF();

    private OZ legend = new OZ();

    private TB plot = newPlot();

    private short chartType;

    S.CI_2 drawing;

    /**
     * The value is final, so isAntialiasing always returns true.
     */
    private final boolean antialiasing = true;

    private boolean allowFontScale = true;

    private boolean allowSelections = true;

    private TB newPlot() {
        TB p = new TB();
        // The plot keeps a link back to this chart.
        p.m_chart = this;
        return p;
    }

    public void getLock() {
        // Every getLock needs a matching releaseLock on the same thread. ReentrantLock.unlock
        // throws IllegalMonitorStateException on a thread that does not hold the lock.
        lock.lock();
    }

    public void releaseLock() {
        lock.unlock();
    }

    public WC getModelSource() {
        return modelSource;
    }

    public void setModelSource(WC source) {
        modelSource = source;
    }

    /**
     * <p>Starts the chart anew: a new title, legend and plot. With defaultChart the plot gets a
     * primary axes set holding one column group; otherwise it stays empty.</p>
     */
    public void init(boolean defaultChart) {
        // Only the title, legend, plot and chart type are replaced. The format, model source,
        // drawing, chart area and print settings are kept.
        title = new JF();
        legend = new OZ();
        plot = newPlot();
        chartType = 0;
        if (defaultChart) {
            // Only the primary axes set is made, and the secondary stays null.
            plot.axes[0] = new C_2(plot);
            plot.axes[0].makePlotGroup(chartType);
        }
    }

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }

    public HZ createFormat() {
        return new HZ();
    }

    /**
     * <p>Gets the type of the plot groups that hold series (of all groups when none does), 5 when
     * they differ; a plot without groups reports the type last set.</p>
     */
    public short getChartType() {
        List<RB> groups = plot.groups();
        // Groups without series count only when no group has any. For example, a column group with
        // series next to an empty group of another type reports 0, not 5.
        if (groups.stream().anyMatch(g -> !g.series.isEmpty()))
            groups.removeIf(g -> g.series.isEmpty());
        if (groups.isEmpty())
            return chartType;
        short type = groups.get(0).getType();
        for (RB g : groups) {
            // The first difference in type reports 5 (mixed).
            if (g.getType() != type)
                return 5;
        }
        return type;
    }

    /**
     * <p>Rebuilds the plot as one group of that type on a single axes set. keepSeries moves every
     * series into the new group (else the plot is left without series); keepAxes keeps the
     * primary axes with their settings (else they start anew).</p>
     */
    public void setChartType(short nType, boolean keepSeries, boolean keepAxes) throws ZI.PC {
        // An invalid type throws before anything in the plot has changed.
        if (!LZ.checkChartType(nType))
            ZI.HD.throwBadArgument();
        // The series are taken before set.groups is cleared below.
        List<QD> series = plot.series();
        // keepAxes with no primary set still starts a new set.
        C_2 set = keepAxes && plot.axes[0] != null ? plot.axes[0] : new C_2(plot);
        set.groups.clear();
        plot.axes[0] = set;
        // The secondary set is always dropped, so its series either move into the single group or
        // leave the plot.
        plot.axes[1] = null;
        // The X scale is then set to fit the type. Scatter and bubble always get a value scale.
        // Other types turn only a value scale back to category, so a time scale (2) stays.
        RB group = set.makePlotGroup(nType);
        // A scatter or bubble chart's X axis is a value axis; the other kinds have categories.
        if (nType == 8 || nType == 9)
            set.axis[0].scaleType = 1;
        else if (set.axis[0].scaleType == 1)
            set.axis[0].scaleType = 0;
        if (keepSeries) {
            for (QD ser : series) {
                ser.group = null;
                group.addSeries(ser);
            }
        }
        chartType = nType;
    }

    public boolean hasDrawing() {
        return drawing != null;
    }

    public boolean isAntialiasing() {
        return antialiasing;
    }

    public void setAllowFontScale(boolean allow) {
        allowFontScale = allow;
    }

    public boolean isAllowSelections() {
        return allowSelections;
    }

    public void setAllowSelections(boolean allow) {
        allowSelections = allow;
    }

    /**
     * <p>Gets the axis of that type (0 X, 1 Y, 2 Z) in axes set iGroup (0 primary, 1 secondary);
     * ZI.KF when there is none.</p>
     */
    public D_2 getAxisAPI(short axisType, int iGroup) throws ZI.KF {
        // A missing secondary set throws just as an out-of-range type or index does.
        if (axisType < 0 || axisType > 2 || iGroup < 0 || iGroup > 1 || plot.axes[iGroup] == null)
            ZI.HD.throwGeneralException();
        return plot.axes[iGroup].axis[axisType];
    }

    /**
     * <p>Gets the series at that position of the plot; ZI.KF when there is none.</p>
     */
    public QD getSeriesAPI(int iSeries) throws ZI.KF {
        List<QD> series = plot.series();
        if (iSeries < 0 || iSeries >= series.size())
            ZI.HD.throwGeneralException();
        return series.get(iSeries);
    }

    public QI getDataPointAPI(int iSeries, int iPoint) throws ZI.KF {
        return getSeriesAPI(iSeries).existingPoint(iPoint);
    }

    public JF getTitleAPI() {
        return title;
    }

    public OZ getLegendAPI() {
        return legend;
    }

    public TB getPlotAPI() {
        return plot;
    }

    /** The chart area: its text, fill and line. */
    public final MZ m_label = new MZ();

    private final ZD printInfo = new ZD();

    private String alternateContent;

    private String pivotSourceText;

    private V.NF pivotSource;

    private String pivotFmtsText;

    private String dTableText;

    private Object userShapeRel;

    public JF getTitle() {
        return title;
    }

    public OZ getLegend() {
        return legend;
    }

    public TB getPlot() {
        return plot;
    }

    public ZD getPrintInfo() {
        return printInfo;
    }

    /**
     * <p>Gets the kept mc:AlternateContent element, null when none.</p>
     */
    public String getAlternateContent() {
        return alternateContent;
    }

    public void setAlternateContent(String xml) {
        alternateContent = xml;
    }

    /**
     * <p>Gets the kept c:pivotSource element, null when none.</p>
     */
    public String getPivotSourceText() {
        return pivotSourceText;
    }

    public void setPivotSourceText(String xml) {
        pivotSourceText = xml;
    }

    /**
     * <p>Gets the pivot table the chart shows, null when none.</p>
     */
    public V.NF getPivotSource() {
        return pivotSource;
    }

    public void setPivotSource(V.NF pivot) {
        pivotSource = pivot;
    }

    /**
     * <p>Gets the kept c:pivotFmts element, null when none.</p>
     */
    public String getPivotFmtsText() {
        return pivotFmtsText;
    }

    public void setPivotFmtsText(String xml) {
        pivotFmtsText = xml;
    }

    /**
     * <p>Gets the kept c:dTable element, null when none.</p>
     */
    public String getDTableTextText() {
        return dTableText;
    }

    public void setDTableTextText(String xml) {
        dTableText = xml;
    }

    /**
     * <p>Gets the relationship of the user-shapes drawing, null when none.</p>
     */
    public Object getUserShapeRel() {
        return userShapeRel;
    }

    public void setUserShapeRel(Object rel) {
        userShapeRel = rel;
    }

    /**
     * <p>Readies the model for writing: every text item gets the workbook group that its number
     * format is written in.</p>
     */
    public void prepareForFile() {
        ZI.IC group = modelSource instanceof XC ? ((XC) modelSource).model : null;
        // List.of refuses null elements, so these four items must be set. The null check below
        // covers only the items added later.
        List<MZ> items = new java.util.ArrayList<>(List.of(m_label, title, legend, plot.m_label));
        for (int i = 0; i < legend.getItemCount(); i++) {
            if (legend.getItemImpl(i).hasLabel())
                items.add(legend.getItemImpl(i).getLabelImpl());
        }
        for (C_2 set : plot.axes) {
            // When there is no secondary set, that slot is null and is skipped.
            for (int t = 0; set != null && t < 3; t++) {
                items.add(set.axis[t].getTitle());
                items.add(set.axis[t].getLabels());
            }
        }
        for (QD ser : plot.series()) {
            // A series or data point label may be null. Null items are skipped below.
            items.add(ser.getDataLabel().label());
            for (int i = 0; i < ser.getDataPointCount(); i++)
                items.add(ser.getDataPoint(i).m_dataLabel.label());
        }
        for (MZ item : items) {
            // When modelSource is not an XC, every item gets a null group.
            if (item != null)
                item.setGroup(group);
        }
    }

    private final java.util.List userShapesPic = new java.util.ArrayList();

    /** The image relationships of the pictures among the chart's user shapes. */
    public java.util.List getUserShapesPic() {
        return userShapesPic;
    }

    /** Sets the chart type that a reader found (5 mixed) without rebuilding the plot. */
    public void setChartType(short type) {
        // This records the type without checking it and leaves the plot unchanged.
        chartType = type;
    }

    // the chart's resource texts by the low bits of their code
    private static final String[] RESOURCES = {"Chart Area", "Plot Area", "Legend", "Axis", "Series",
        "Data Point", "Data Label", "Gridlines", "Trendline", "Error Bars", "Axis Title", "Chart Title"};

    /** The chart resource text of a code (0x4000000B the default chart title); null for an unknown code. */
    public String getRscString(int code) {
        // Only the low 16 bits choose the text. For example, 0x4000000B gives index 11, "Chart
        // Title", and any index of 12 or more gives null.
        int i = code & 0xFFFF;
        return i < RESOURCES.length ? RESOURCES[i] : null;
    }
}
