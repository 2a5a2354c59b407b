package R;

import java.util.ArrayList;

/** The conditional formats of one set of ranges: the ranges and the rules that apply to all of them. */
public class XB extends ZI.HD {
    private final ArrayList<DK> areas = new ArrayList<>();
    private final ArrayList<QB> rules = new ArrayList<>();
    /** The rules must be evaluated again on every recalculation (CONDFMT fToughRecalc). */
    private boolean toughRecalc;

    public XB(boolean toughRecalc) {
        this.toughRecalc = toughRecalc;
    }

    public void addArea(DK range) {
        // The area is a copy, so later changes to the caller's range do not reach this set.
        areas.add(new DK(range));
    }

    public void addConditionalFormat(QB rule) {
        rules.add(rule);
    }

    public int getAreaCount() {
        return areas.size();
    }

    public DK I(int index) {
        return areas.get(index);
    }

    /**
     * Removes the range: with cells false the area that is (or equals) range; with cells true the
     * cells of range from every area, an area that keeps some of its cells leaving the rectangles
     * that remain.
     */
    public void I(DK range, boolean cells) {
        if (!cells) {
            // Only the first matching area is removed. No match changes nothing.
            int i = areas.indexOf(range);
            for (int j = 0; i < 0 && j < areas.size(); j++) {
                if (areas.get(j).equals(range)) {
                    i = j;
                }
            }
            if (i >= 0) {
                areas.remove(i);
            }
            return;
        }
        // The result is built in a new list so that areas is not changed while it is being
        // iterated.
        ArrayList<DK> rest = new ArrayList<>();
        for (DK a : areas) {
            // An area the range does not touch is kept as it is. An area the range covers entirely
            // yields no rectangles and is dropped.
            if (a.intersects(range)) {
                for (DK r : a.subtract(range)) {
                    rest.add(r);
                }
            } else {
                rest.add(a);
            }
        }
        areas.clear();
        areas.addAll(rest);
    }

    public int getConditionalFormatCount() {
        return rules.size();
    }

    public QB getConditionalFormat(int index) {
        return rules.get(index);
    }

    public boolean I() {
        return toughRecalc;
    }

    /** The smallest range that holds every area; row1 -1 when there is none. */
    public FK Z() {
        // A row1 of -1 marks the bounds as not yet set. With no areas, the whole result stays -1.
        DK b = new DK(-1, -1, -1, -1);
        for (DK a : areas) {
            if (b.getRow1() < 0) {
                b.set(a.getRow1(), a.getCol1(), a.getRow2(), a.getCol2());
            } else {
                b.set(Math.min(b.getRow1(), a.getRow1()), Math.min(b.getCol1(), a.getCol1()),
                        Math.max(b.getRow2(), a.getRow2()), Math.max(b.getCol2(), a.getCol2()));
            }
        }
        return b;
    }

    /** A copy with its own list of ranges (each copied) and of rules (shared, as rules do not change). */
    @Override
    public ZI.X_2 clone(ZI.SI_2 ctx) {
        XB c = new XB(toughRecalc);
        for (DK a : areas) {
            c.addArea(a);
        }
        // Only the list is new; both sets hold the same rule objects.
        c.rules.addAll(rules);
        return c;
    }
}
