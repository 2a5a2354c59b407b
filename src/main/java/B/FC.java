package B;

/**
 * <p>A line item of a chart: gridlines, drop lines and the like.</p>
 */
public class FC {

    private HZ format = new HZ();

    /**
     * Gridlines and the like start hidden.
     */
    private boolean visible;

    private final RWLineImpl line = new RWLineImpl();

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

    public RWLineImpl getRWLine() {
        return line;
    }

    /**
     * <p>The line format of the item.</p>
     */
    public class RWLineImpl extends BD {

        /**
         * <p>Shows or hides the item the line belongs to.</p>
         */
        public void setVisible(boolean visible) {
            // This writes the owning item's flag, so hiding the line hides the whole item.
            FC.this.visible = visible;
        }
    }
}
