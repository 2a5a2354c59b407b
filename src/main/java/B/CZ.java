package B;

/**
 * <p>The error bars of a series in one direction and sign. The value type (source) is
 * 1 percentage, 2 fixed value, 3 standard deviation.</p>
 */
public class CZ {

    private boolean visible;

    /**
     * The default, type 2 with value 1, gives bars of a fixed length of 1.
     */
    private int source = 2;

    private boolean teeTop = true;

    private double value = 1;

    private final BD line = new BD();

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getSource() {
        return source;
    }

    public void setValueType(int source) {
        this.source = source;
    }

    /**
     * <p>Tells whether the bars end in a cap.</p>
     */
    public boolean isTeeTop() {
        return teeTop;
    }

    /**
     * This sets the same flag that isTeeTop reads.
     */
    public void setShowEndCap(boolean cap) {
        teeTop = cap;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public S.HC getRWLine() {
        return line;
    }
}
