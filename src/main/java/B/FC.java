package B;

/**
 * <p>A line item of a chart: gridlines, drop lines and the like.</p>
 */
public class FC {

    private HZ format = new HZ();

    private boolean visible;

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
}
