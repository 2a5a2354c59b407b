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

    QD(TB plot) {
        this.plot = plot;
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
        return type == getType() || LZ.checkChartType(type)
                && (type <= 3 || plot.getSeriesCount() <= 1);
    }

    /**
     * <p>Moves the series into the group of that type on its axes set.</p>
     */
    public void setType(short type) throws ZI.KF {
        if (group == null || !checkType(type))
            ZI.HD.throwBadArgument();
        if (type != getType())
            group.axes.groupOfType(type).addSeries(this);
    }

    /**
     * <p>Moves the series onto the axes set of that value axis, into the group of its type.</p>
     */
    public void setYAxisIndex(int index) throws ZI.KF {
        if (index < 0 || index >= plot.getYAxisCount() || group == null)
            ZI.HD.throwBadArgument();
        C_2 target = plot.axes[index];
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
        while (points.size() <= index)
            points.add(new QI(this));
        return points.get(index);
    }

    /**
     * <p>Gets an existing point; an index out of range raises ZI.KF.</p>
     */
    QI existingPoint(int index) throws ZI.KF {
        if (index < 0 || index >= points.size())
            ZI.HD.throwGeneralException();
        return points.get(index);
    }
}
