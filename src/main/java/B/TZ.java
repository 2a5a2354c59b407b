package B;

/**
 * <p>An entry of the legend.</p>
 */
public class TZ {

    /**
     * Entries are shown unless hidden.
     */
    private boolean visible = true;

    private MZ label;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasLabel() {
        return label != null;
    }

    /**
     * <p>Gets the entry's own text item, made when it has none.</p>
     */
    public MZ getLabelImpl() {
        // Made on first call, so hasLabel turns true once this has been called.
        if (label == null)
            label = new MZ();
        return label;
    }
}
