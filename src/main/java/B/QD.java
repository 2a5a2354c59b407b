package B;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A series of a plot. Its type is the type of the plot group it is in.</p>
 */
public class QD {

    private final TB plot;

    RB group;

    private HZ format = new HZ();

    private int explosion;

    private final MI dataLabel = new MI(this);

    private final List<QI> points = new ArrayList<>();

    QD(TB plot, int index) {
        this.plot = plot;
        // The index and display order start equal; setDisplayOrder later changes only the order.
        this.index = displayOrder = index;
    }

    /**
     * <p>Gets the type of the series' group, or -1 before the series is in a group.</p>
     */
    public short getType() {
        return group == null ? -1 : group.getType();
    }

    /**
     * <p>Tells whether the series may take that type: a group type, and, when the plot has other
     * series, one that mixes with them (column, line or area).</p>
     */
    public boolean checkType(short type) {
        // && binds before ||, so the series' current type is always accepted. Otherwise types 0..3
        // mix freely, and the rest need a plot of at most one series.
        return type == getType() || LZ.checkChartType(type)
                && (type <= 3 || plot.getSeriesCount() <= 1);
    }

    /**
     * <p>Moves the series into the group of that type on its axes set.</p>
     */
    public void setType(short type) throws ZI.KF {
        // The group is checked first, so a series outside any group cannot take a type.
        if (group == null || !checkType(type))
            ZI.HD.throwBadArgument();
        // The same type causes no move, so the series keeps its place in its group.
        if (type != getType())
            group.axes.groupOfType(type).addSeries(this);
    }

    /**
     * <p>Moves the series onto the axes set of that value axis, into the group of its type.</p>
     */
    public void setYAxisIndex(int index) throws ZI.KF {
        // The index is checked against the plot's value axis count before plot.axes is read.
        if (index < 0 || index >= plot.getYAxisCount() || group == null)
            ZI.HD.throwBadArgument();
        C_2 target = plot.axes[index];
        // Moving leaves the old group. If that group is left empty, it drops out of its axes set
        // (RB.removeSeries).
        if (target != group.axes)
            target.groupOfType(getType()).addSeries(this);
    }

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }

    public int getExplosion() {
        return explosion;
    }

    public void setExplosion(int explosion) {
        this.explosion = explosion;
        // Setting an explosion of 0 still counts as set, so isDefaultExplosion becomes false.
        explosionSet = true;
    }

    public MI getDataLabel() {
        return dataLabel;
    }

    public int getDataPointCount() {
        return points.size();
    }

    /**
     * <p>Gets the point at that index, making it and the points before it when missing.</p>
     */
    public QI createDataPoint(int index) {
        // createDataPoint(2) on a series without points makes three. A negative index adds none,
        // and points.get then throws IndexOutOfBoundsException.
        while (points.size() <= index)
            points.add(new QI(this));
        return points.get(index);
    }

    /**
     * <p>Gets an existing point; an index out of range raises ZI.KF.</p>
     */
    QI existingPoint(int index) throws ZI.KF {
        // Unlike getDataPoint, the range is checked here and reported as ZI.KF.
        if (index < 0 || index >= points.size())
            ZI.HD.throwGeneralException();
        return points.get(index);
    }

    public final PC m_marker = new PC();

    private int index;

    private int displayOrder;

    private final P_2 backDrop = new P_2();

    private boolean explosionSet;

    private boolean invertNegative;

    private boolean smoothedLine;

    private int topRatio = 100;

    private int numSides = 4;

    private final List<AF> trendlines = new ArrayList<>();

    private final CZ[] errorBars = { new CZ(), new CZ(), new CZ(), new CZ() };

    /**
     * <p>Gets the series index, the key of its data in the chart's data source. It stays with the
     * series when its type or axes change.</p>
     */
    public int getIndex() {
        return index;
    }

    /**
     * <p>Gets the position of the series in the drawing order; at first its index.</p>
     */
    public int getDisplayOrder() {
        return displayOrder;
    }

    public P_2 getBackDrop() {
        return backDrop;
    }

    public boolean isDefaultMarker() {
        // The marker is read as it applies to this series' index.
        return m_marker.getRWMarker(index).isAuto();
    }

    public boolean isDefaultExplosion() {
        return !explosionSet;
    }

    public boolean isInvertNegative() {
        return invertNegative;
    }

    public void setInvertNegative(boolean invert) {
        invertNegative = invert;
    }

    public boolean isSmoothedLine() {
        return smoothedLine;
    }

    public void setSmoothedLine(boolean smooth) {
        smoothedLine = smooth;
    }

    /**
     * <p>Sets the top of the 3-D bars in percent of their base: 100 flat, less for a point.</p>
     */
    public void setTopRatio(int ratio) {
        topRatio = ratio;
    }

    /**
     * <p>Sets the number of sides of the 3-D bars: 4 for a box, more for a round one.</p>
     */
    public void setNumSides(int sides) {
        numSides = sides;
    }

    public boolean isCylinder() {
        return numSides > 4;
    }

    public boolean isPyramid() {
        return topRatio < 100;
    }

    public QI getDataPoint(int index) {
        // No range check; an index out of range throws IndexOutOfBoundsException.
        return points.get(index);
    }

    public QI getDataPointImpl(int index) {
        return points.get(index);
    }

    public AF addTrendline() {
        AF t = new AF();
        trendlines.add(t);
        return t;
    }

    public int getTrendLineCount() {
        return trendlines.size();
    }

    public AF getTrendLineImpl(int i) {
        return trendlines.get(i);
    }

    /**
     * <p>Gets the error bars of a slot: 0 X plus, 1 X minus, 2 Y plus, 3 Y minus.</p>
     */
    public CZ getErrorBarsImpl(int slot) {
        // Slots count from 0 here and from 1 in getErrorBar. A slot outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        return errorBars[slot];
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Sets the display order; the series' group keeps its series in display order. */
    public void setDisplayOrder(int order) throws ZI.KF {
        if (order < 0)
            ZI.HD.throwBadArgument();
        displayOrder = order;
        // List.sort is stable, so series with equal display orders keep their relative places.
        if (group != null)
            group.series.sort(java.util.Comparator.comparingInt(QD::getDisplayOrder));
    }

    /** The error bars of a slot counted from 1: 1 X plus, 2 X minus, 3 Y plus, 4 Y minus. */
    public CZ getErrorBar(int slot) {
        // Slot 0 reads index -1 and throws ArrayIndexOutOfBoundsException.
        return errorBars[slot - 1];
    }

    /** The label of a point, the point made when the series has none there. */
    public MI createDataLabel(int pointIndex) {
        // Points up to pointIndex are made as needed, as in createDataPoint.
        return createDataPoint(pointIndex).m_dataLabel;
    }
}
