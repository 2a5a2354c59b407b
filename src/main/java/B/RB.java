package B;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A plot group: the series of one type drawn on one axes set.</p>
 */
public class RB {

    final C_2 axes;

    private final short type;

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
        if (ser.group != null)
            ser.group.removeSeries(ser);
        ser.group = this;
        series.add(ser);
    }

    /**
     * <p>Removes a series; a group left without series leaves its axes set.</p>
     */
    void removeSeries(QD ser) {
        series.remove(ser);
        ser.group = null;
        if (series.isEmpty())
            axes.groups.remove(this);
    }

    /**
     * <p>Marks the group as a stock group.</p>
     */
    public void setStock() {
        stock = true;
    }

    boolean isStock() {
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

    public void setOverlap(int ratio) {
        barGapRatio = ratio;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setFirstSliceAngle(int angle) {
        startAngle = angle;
    }
}
