package B;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>The plot area: the primary and secondary axes sets with their plot groups. The plot-level
 * values of bars, pies, stacking and colours are kept by the groups and series: a setter sets
 * every group or series, a getter reads the first.</p>
 */
public class TB {

    // Slot 0 primary, slot 1 secondary; the installed sets fill the slots from 0.
    final C_2[] axes = new C_2[2];

    private HZ format = new HZ();

    private short emptyValuesType;

    private boolean threeD;

    /**
     * A new list on each call, primary set's groups first, then the secondary's, so callers may
     * change the groups while they walk it.
     */
    List<RB> groups() {
        List<RB> list = new ArrayList<>();
        for (C_2 set : axes) {
            if (set != null)
                list.addAll(set.groups);
        }
        return list;
    }

    /**
     * Gathered from every group of both sets, so a series that no group holds is not counted.
     */
    List<QD> series() {
        List<QD> list = new ArrayList<>();
        for (RB g : groups())
            list.addAll(g.series);
        // By index, so that a series keeps its number when it moves to another group.
        list.sort(java.util.Comparator.comparingInt(QD::getIndex));
        return list;
    }

    /**
     * <p>Makes a new series of this plot; it is drawn once a plot group adds it.</p>
     */
    public QD createSeries() {
        // Indexes count up from 0 and are not reused by this counter. A new series is not in
        // series() until a group adds it.
        return new QD(this, nextSeriesIndex++);
    }

    public int getSeriesCount() {
        return series().size();
    }

    public ZI.S_2 getStockPlotGroups() {
        ZI.S_2 stockGroups = new ZI.S_2(RB.class);
        for (RB g : groups()) {
            if (g.isStock())
                stockGroups.add(g);
        }
        return stockGroups;
    }

    public RB getFirstStockPlotGroup() {
        ZI.S_2 stockGroups = getStockPlotGroups();
        return stockGroups.getSize() == 0 ? null : (RB) stockGroups.getObject(0);
    }

    public int getYAxisCount() {
        // A set in slot 1 alone already counts as two, since the slots fill from 0.
        return axes[1] != null ? 2 : axes[0] != null ? 1 : 0;
    }

    /**
     * <p>Sets the number of axes sets. A set that is dropped hands its series to the primary set
     * when moveSeries is true; otherwise they leave the plot.</p>
     */
    public void setAxesCountExtended(int nCount, boolean moveSeries) throws ZI.KF {
        // Checked before anything changes, so a rejected count leaves the axes as they were.
        if (!LZ.checkYAxisCount(nCount))
            ZI.HD.throwBadArgument();
        // The primary set is made first, so slot 0 is filled whenever slot 1 is.
        if (axes[0] == null)
            axes[0] = new C_2(this);
        if (nCount == 2 && axes[1] == null) {
            axes[1] = new C_2(this);
            axes[1].primary = false;
        }
        if (nCount == 1 && axes[1] != null) {
            C_2 dropped = axes[1];
            axes[1] = null;
            if (moveSeries) {
                // Walks copies of the lists, so the loops are not thrown off if addSeries changes
                // the groups it takes series from.
                for (RB g : new ArrayList<>(dropped.groups)) {
                    for (QD ser : new ArrayList<>(g.series))
                        axes[0].groupOfType(g.getType()).addSeries(ser);
                }
            }
        }
    }

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }

    /**
     * <p>Gets how empty cells are plotted: 0 gap, 1 zero, 2 span.</p>
     */
    public short getEmptyValuesType() {
        return emptyValuesType;
    }

    public void setEmptyValuesType(short type) throws ZI.KF {
        if (!LZ.checkEmptyValuesType(type))
            ZI.HD.throwBadArgument();
        emptyValuesType = type;
    }

    /**
     * <p>Tells whether the plot is drawn in 3-D: set so, or holding a 3-D group.</p>
     */
    public boolean do3Dimensional() {
        // Unlike is3Dimensional, this also answers true for a flat plot holding a 3-D group.
        if (threeD)
            return true;
        for (RB g : groups()) {
            if (g.do3Dimensional())
                return true;
        }
        return false;
    }

    public boolean is3Dimensional() {
        return threeD;
    }

    /**
     * <p>Sets the plot dimension, and with applyToGroups that of every group.</p>
     */
    public void set3Dimensional(boolean threeD, boolean applyToGroups) {
        this.threeD = threeD;
        // Without applyToGroups the groups keep their own setting, so do3Dimensional may stay true
        // after set3Dimensional(false, false).
        if (applyToGroups) {
            for (RB g : groups())
                g.set3D(threeD);
        }
    }

    private RB firstGroup() {
        List<RB> list = groups();
        return list.isEmpty() ? null : list.get(0);
    }

    public int getBarGapRatio() {
        RB g = firstGroup();
        // 0 when the plot has no group.
        return g == null ? 0 : g.getBarGapRatio();
    }

    public void setBarGapRatio(int ratio) throws ZI.KF {
        // The argument is checked before any group changes, so a rejected ratio changes none of
        // them.
        if (!LZ.checkBarGapRatio(ratio))
            ZI.HD.throwBadArgument();
        for (RB g : groups())
            g.setOverlap(ratio);
    }

    public int getExplosion() {
        List<QD> list = series();
        // The first series by index, not by group; 0 when there is none.
        return list.isEmpty() ? 0 : list.get(0).getExplosion();
    }

    public void setExplosion(int explosion) throws ZI.KF {
        // Rejected before any series changes.
        if (!LZ.checkExplosion(explosion))
            ZI.HD.throwBadArgument();
        for (QD ser : series())
            ser.setExplosion(explosion);
    }

    public void setStartAngle(int angle) throws ZI.KF {
        // Rejected before any group changes.
        if (!LZ.checkStartAngle(angle))
            ZI.HD.throwBadArgument();
        for (RB g : groups())
            g.setFirstSliceAngle(angle);
    }

    public boolean isStacked() {
        RB g = firstGroup();
        return g != null && g.isStacked();
    }

    /**
     * <p>Stacks the groups; unstacked groups are not percent-stacked either.</p>
     */
    public void setStacked(boolean stacked) {
        for (RB g : groups()) {
            g.setStacked(stacked);
            // Unstacking also clears percent, so no group is left percent-stacked but unstacked.
            if (!stacked)
                g.setPercent(false);
        }
    }

    public boolean isPercent() {
        RB g = firstGroup();
        return g != null && g.isPercent();
    }

    /**
     * <p>Makes the groups percent-stacked, which stacks them too.</p>
     */
    public void setPercent(boolean percent) {
        for (RB g : groups()) {
            g.setPercent(percent);
            // Clearing percent leaves stacking as it is; only setting it forces stacking on.
            if (percent)
                g.setStacked(true);
        }
    }

    public boolean isVaryColors() {
        RB g = firstGroup();
        return g != null && g.isVaryColors();
    }

    public void setVaryColors(boolean vary) {
        for (RB g : groups())
            g.setVaryColors(vary);
    }

    public final MZ m_label = new MZ();

    /** The chart the plot belongs to. */
    public II_2 m_chart;

    /**
     * Only grows: reorderSeriesIndexes raises it and nothing here lowers it.
     */
    private int nextSeriesIndex;

    private final BF threeDView = new BF();

    private final VF walls = new VF();

    private final VF floor = new VF();

    /**
     * <p>Gets every plot group: those of the primary axes set, then those of the secondary.</p>
     */
    public ZI.S_2 getPlotGroups(boolean unused) {
        ZI.S_2 list = new ZI.S_2(RB.class);
        // Same order as groups(): primary set first, then secondary.
        for (RB g : groups())
            list.add(g);
        return list;
    }

    public C_2 getAxesImpl(int slot) {
        // Slot 0 or 1; null when that slot has no set, and any other slot throws
        // ArrayIndexOutOfBoundsException.
        return axes[slot];
    }

    public int getAxesCount() {
        return getYAxisCount();
    }

    public BF getThreed() {
        return threeDView;
    }

    public VF getWalls() {
        return walls;
    }

    public VF getFloor() {
        return floor;
    }

    /** A new axes set of this plot; it is drawn once setAxes installs it. */
    public C_2 createAxesImpl(int unused) {
        return new C_2(this);
    }

    /** Installs an axes set in slot 0 (primary) or 1 (secondary). */
    public void setAxes(C_2 set, int slot) {
        // The primary flag follows the slot, and the set put in replaces the one that was there.
        set.setPrimary(slot == 0);
        axes[slot] = set;
    }

    /**
     * <p>Puts the series of every group in their display order again, and lets new series take
     * indexes above the highest one in use.</p>
     */
    public void reorderSeriesIndexes() {
        for (RB g : groups())
            g.series.sort(java.util.Comparator.comparingInt(QD::getDisplayOrder));
        for (QD s : series())
            nextSeriesIndex = Math.max(nextSeriesIndex, s.getIndex() + 1);
    }
}
