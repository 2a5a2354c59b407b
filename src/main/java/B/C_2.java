package B;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>An axes set: an X, a Y and a Z axis and the plot groups drawn on them.</p>
 */
public class C_2 {

    final TB plot;

    final D_2[] axis = new D_2[3];

    final List<RB> groups = new ArrayList<>();

    C_2(TB plot) {
        this.plot = plot;
        // All three axes are made up front, the Z axis included. usesZAxis tells whether the Z
        // axis is drawn.
        for (short t = 0; t < 3; t++)
            axis[t] = new D_2(this, t);
    }

    /**
     * <p>Makes a new plot group of that type in this axes set.</p>
     */
    public RB makePlotGroup(short type) {
        // This always adds a new group, even when a group of that type already exists. groupOfType
        // reuses an existing one instead.
        RB group = new RB(this, type);
        groups.add(group);
        return group;
    }

    /**
     * <p>Gets the group of that type, made when the set has none.</p>
     */
    RB groupOfType(short type) {
        // If two groups share a type, the first one added is returned.
        for (RB g : groups) {
            if (g.getType() == type)
                return g;
        }
        return makePlotGroup(type);
    }

    boolean primary = true;

    /**
     * <p>Tells whether this is the primary axes set.</p>
     */
    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public D_2 getXAxisImpl() {
        return axis[0];
    }

    public D_2 getYAxisImpl() {
        return axis[1];
    }

    public D_2 getZAxisImpl() {
        return axis[2];
    }

    /**
     * <p>Tells whether a 3-D group is plotted on the set, so that it has a depth (series) axis.</p>
     */
    public boolean usesZAxis() {
        return groups.stream().anyMatch(RB::do3Dimensional);
    }

    /** Adds a group that setAxes gave to this set. */
    public void addPlotGroup(RB group) {
        // The group is added only if it is not already present, so calling this twice keeps it
        // once.
        if (!groups.contains(group))
            groups.add(group);
    }
}
