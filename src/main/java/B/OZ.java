package B;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>The legend of a chart.</p>
 */
public class OZ extends MZ {

    private HZ format = new HZ();

    private boolean visible = true;

    /**
     * The default is 3, right.
     */
    private short placement = 3;

    private final List<TZ> items = new ArrayList<>();

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * <p>Gets the placement: 0 bottom, 1 top right, 2 top, 3 right, 4 left.</p>
     */
    public short getPlacement() {
        return placement;
    }

    public void setPlacement(short placement) {
        // No range check here; LZ.checkLegendPlacement holds the 0..4 range.
        this.placement = placement;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * <p>Gets the entry at that position, made with those before it when missing.</p>
     */
    public TZ getItemImpl(int index) {
        // getItemImpl(3) on an empty legend makes four entries. A negative index adds none, and
        // items.get then throws IndexOutOfBoundsException.
        while (items.size() <= index)
            items.add(new TZ());
        return items.get(index);
    }
}
