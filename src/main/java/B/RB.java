package B;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A plot group: the series of one type drawn on one axes set.</p>
 */
public class RB {

    C_2 axes;

    private short type;

    /**
     * Kept in display order; QD.setDisplayOrder sorts this list directly.
     */
    final List<QD> series = new ArrayList<>();

    private boolean stock;

    private boolean threeD;

    private boolean stacked;

    private boolean percent;

    private boolean varyColors;

    private int barGapRatio;

    private int startAngle;

    private final FC dropLines = new FC();

    RB(C_2 axes, short type) {
        this.axes = axes;
        this.type = type;
    }

    /**
     * <p>Gets the type: 0 column, 1 line, 2 and 3 area, 4 bar, 6 pie, 7 doughnut, 8 scatter,
     * 9 bubble, 10 pie or bar of pie.</p>
     */
    public short getType() {
        return type;
    }

    /**
     * <p>Adds a series; the series leaves the group it was in.</p>
     */
    public void addSeries(QD ser) {
        // The series leaves its old group first. If that group becomes empty, removeSeries takes
        // it out of its axes set.
        if (ser.group != null)
            ser.group.removeSeries(ser);
        ser.group = this;
        // The group keeps its series in display order.
        int at = series.size();
        // The scan runs from the end past series with a higher display order, so an equal order
        // goes after the existing ones. With orders 0, 2, 5, adding 3 puts it at position 2.
        while (at > 0 && series.get(at - 1).getDisplayOrder() > ser.getDisplayOrder())
            at--;
        series.add(at, ser);
    }

    /**
     * <p>Removes a series; a group left without series leaves its axes set.</p>
     */
    void removeSeries(QD ser) {
        series.remove(ser);
        ser.group = null;
        // An empty group is removed from its axes set, so that set never keeps a group without
        // series.
        if (series.isEmpty())
            axes.groups.remove(this);
    }

    /**
     * <p>Marks the group as a stock group.</p>
     */
    public void setStock() {
        // There is no call that clears the stock mark.
        stock = true;
    }

    public boolean isStock() {
        return stock;
    }

    public FC getStockDropLines() {
        return dropLines;
    }

    public void set3D(boolean threeD) {
        this.threeD = threeD;
    }

    public boolean do3Dimensional() {
        return threeD;
    }

    public boolean isStacked() {
        return stacked;
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    public boolean isPercent() {
        return percent;
    }

    public void setPercent(boolean percent) {
        this.percent = percent;
    }

    public boolean isVaryColors() {
        return varyColors;
    }

    public void setVaryColors(boolean vary) {
        varyColors = vary;
    }

    public int getBarGapRatio() {
        return barGapRatio;
    }

    /**
     * Stored as barGapRatio with no check; LZ.checkBarGapRatio holds the -100..100 range.
     */
    public void setOverlap(int ratio) {
        barGapRatio = ratio;
    }

    public int getStartAngle() {
        return startAngle;
    }

    /**
     * No check here; LZ.checkStartAngle holds the 0..360 range.
     */
    public void setFirstSliceAngle(int angle) {
        startAngle = angle;
    }

    private boolean clustered = true;

    /**
     * 150 is the default for both gap width and gap depth.
     */
    private int gapWidth = 150;

    private int gapDepth = 150;

    private int holeSize = 50;

    private int bubbleScale = 100;

    private boolean barOfPie;

    private int secondPieSize = 75;

    private boolean autoSplit = true;

    /**
     * The default is 2, the last points by position.
     */
    private short splitType = 2;

    private int splitPercent;

    private int splitPosition;

    private double splitValue;

    private final java.util.BitSet customSplit = new java.util.BitSet();

    private boolean upDownBars;

    private final ZB upBars = new ZB();

    private final ZB downBars = new ZB();

    private final FC highLowLines = new FC();

    private final FC seriesLines = new FC();

    public boolean isClustered() {
        return clustered;
    }

    public void setClustered(boolean clustered) {
        this.clustered = clustered;
    }

    public int getSeriesCount() {
        return series.size();
    }

    public QD getSeries(int index) {
        return series.get(index);
    }

    public C_2 getAxes() {
        return axes;
    }

    public int getGapWidth() {
        return gapWidth;
    }

    public void setGapWidth(int gap) {
        gapWidth = gap;
    }

    public int getGapDepth() {
        return gapDepth;
    }

    public void setGapDepth(int gap) {
        gapDepth = gap;
    }

    public FC getStockHighLowLines() {
        return highLowLines;
    }

    public FC getSeriesLines() {
        return seriesLines;
    }

    public boolean isUpDownBarsVisible() {
        return upDownBars;
    }

    public void setUpDownBarsVisible(boolean visible) {
        upDownBars = visible;
    }

    public ZB getStockUpBars() {
        return upBars;
    }

    public ZB getStockDownBars() {
        return downBars;
    }

    /**
     * <p>Gets the size of a doughnut's hole, in percent of its diameter.</p>
     */
    public int getDoughnutPercent() {
        return holeSize;
    }

    public void setHoleSize(int percent) {
        holeSize = percent;
    }

    /**
     * <p>Gets the size of the bubbles, in percent of the default size.</p>
     */
    public int getBubbleSize() {
        return bubbleScale;
    }

    public void setBubbleScale(int percent) {
        bubbleScale = percent;
    }

    /**
     * <p>Tells whether a pie-of-pie group draws its second plot as a bar.</p>
     */
    public boolean isBOPPOPTypeBar() {
        return barOfPie;
    }

    public void setBarOfPie(boolean bar) {
        barOfPie = bar;
    }

    /**
     * <p>Gets the size of the second plot, in percent of the first.</p>
     */
    public int getBOPPOPSizePercent() {
        return secondPieSize;
    }

    public void setSecondPieSize(int percent) {
        secondPieSize = percent;
    }

    public boolean isBOPPOPAutoSplit() {
        return autoSplit;
    }

    public void setAutoSplit(boolean auto) {
        autoSplit = auto;
    }

    /**
     * <p>Gets how points go to the second plot: 1 below a percentage, 2 the last points by
     * position, 3 below a value, 4 the custom points.</p>
     */
    public short getBOPPOPSplitType() {
        return splitType;
    }

    /** Sets the split type (1 percent, 2 position, 3 value, 4 custom); the split is no longer automatic. */
    public void setSplitType(short type) {
        // Only the split type clears autoSplit; setSplitPercent, setSplitPosition and
        // setSplitValue leave it as it is.
        splitType = type;
        autoSplit = false;
    }

    public int getBOPPOPSplitPercent() {
        return splitPercent;
    }

    public void setSplitPercent(int percent) {
        splitPercent = percent;
    }

    public int getBOPPOPSplitPosition() {
        return splitPosition;
    }

    public void setSplitPosition(int position) {
        splitPosition = position;
    }

    public double getBOPPOPSplitValue() {
        return splitValue;
    }

    public void setSplitValue(double value) {
        splitValue = value;
    }

    public boolean isCustomSplit(int pointIndex) {
        // A negative index throws IndexOutOfBoundsException, here and in setCustomSplit.
        return customSplit.get(pointIndex);
    }

    /** One past the last point of the custom split; 0 when there is none. */
    public int getCustomSplitEnd() {
        // BitSet.length is the highest set bit plus one: with points 2 and 5 set, this gives 6.
        return customSplit.length();
    }

    public void setCustomSplit(int pointIndex) {
        customSplit.set(pointIndex);
    }

    /** Changes the type: a column group becomes a bar group (4). */
    public void setType(short type) {
        this.type = type;
    }

    /** Moves the group to that axes set; the set then adds it (C_2.addPlotGroup). */
    public void setAxes(C_2 set) {
        // The old set is left before axes is replaced, and only when the sets differ. The new set
        // is not told here.
        if (axes != set)
            axes.groups.remove(this);
        axes = set;
    }
}
