package B;

/**
 * <p>An axis of an axes set: type 0 X, 1 Y or 2 Z.</p>
 */
public class D_2 {

    private final C_2 axes;

    private final short type;

    private HZ format = new HZ();

    private int lengthRatio = 100;

    private boolean visible = true;

    private final JF title = new JF();

    private final FC majorGrid = new FC();

    private final FC minorGrid = new FC();

    private final TK majorTick = new TK();

    private short scaleType;

    // One scale per scale type, made on first use, so that switching back keeps the settings.
    private final KD[] scales = new KD[4];

    D_2(C_2 axes, short type) {
        this.axes = axes;
        this.type = type;
        scaleType = (short) (type == 0 ? 0 : type == 1 ? 1 : 3);
    }

    public short getType() {
        return type;
    }

    public C_2 getAxes() {
        return axes;
    }

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }

    /**
     * <p>Gets the length of the plot area as a percentage of the axis length.</p>
     */
    public int getLengthRatio() {
        return lengthRatio;
    }

    public void setLengthRatio(int ratio) throws ZI.KF {
        if (ratio <= 0)
            ZI.HD.throwBadArgument();
        lengthRatio = ratio;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public JF getTitle() {
        return title;
    }

    public FC getMajorGrid() {
        return majorGrid;
    }

    public FC getMinorGrid() {
        return minorGrid;
    }

    public TK getMajorTick() {
        return majorTick;
    }

    public void setScaleType(short type) throws ZI.KF {
        if (type < 0 || type > 3)
            ZI.HD.throwBadArgument();
        scaleType = type;
    }

    /**
     * <p>Gets the scale of the current scale type.</p>
     */
    public KD getScale() {
        if (scales[scaleType] == null)
            scales[scaleType] = scaleType == 1 ? new NF() : new KD(scaleType);
        return scales[scaleType];
    }
}
