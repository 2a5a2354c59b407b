package B;

/**
 * <p>The scale of a series axis, and (as X_2) of a category axis.</p>
 */
public class UD extends KD {

    /**
     * -1 stands for not set.
     */
    private int offset = -1;

    UD(short type) {
        super(type);
    }

    /**
     * <p>Gets the distance of the labels from the axis, -1 when not set.</p>
     */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTickLabelFrequency() {
        // Same value as the label frequency of KD.
        return getLabelFrequency();
    }

    public void setTickLabelFrequency(int frequency) throws ZI.KF {
        // Checked and stored by setLabelFrequency.
        setLabelFrequency(frequency);
    }
}
