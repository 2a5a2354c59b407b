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

    private final TK majorTick = new TK((short) 3);

    short scaleType;

    // One scale per scale type, made on first use, so that switching back keeps the settings.
    private final KD[] scales = new KD[4];

    D_2(C_2 axes, short type) {
        this.axes = axes;
        this.type = type;
        // Default scale types are: X axis 0 (category), Y axis 1 (value), Z axis 3 (series).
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
        // Zero and negative ratios are rejected. There is no upper bound, so ratios above 100 are
        // accepted.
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
        // The range 0 to 3 matches the four slots of scales.
        if (type < 0 || type > 3)
            ZI.HD.throwBadArgument();
        // Switching the type keeps the scales already made, so switching back restores their
        // settings.
        scaleType = type;
    }

    /**
     * <p>Gets the scale of the current scale type.</p>
     */
    public KD getScale() {
        return scale(scaleType);
    }

    private final TK minorTick = new TK((short) 2);

    private final MZ labels = new MZ();

    private final BD line = new BD();

    private String axisAuto;

    private String noMultiLvlLbl;

    private KD scale(int t) {
        // Each slot is filled only here, with slot 0 an X_2, slot 1 an NF, slot 2 an FF and slot 3
        // a UD. That is why the casts in the getters below hold.
        if (scales[t] == null)
            scales[t] = t == 0 ? new X_2() : t == 1 ? new NF() : t == 2 ? new FF() : new UD((short) 3);
        return scales[t];
    }

    public X_2 getCategoryScaleImpl() {
        return (X_2) scale(0);
    }

    public NF getValueScaleImpl() {
        return (NF) scale(1);
    }

    public FF getTimeScaleImpl() {
        return (FF) scale(2);
    }

    /**
     * <p>Gets the series scale; for a category axis, its category scale.</p>
     */
    public UD getSeriesScale() {
        // Every scale type other than 0, value and time included, gets the series scale of slot 3.
        // Casting slot 0 to UD requires X_2 to be a UD.
        return (UD) scale(scaleType == 0 ? 0 : 3);
    }

    public TK getMinorTick() {
        return minorTick;
    }

    /**
     * <p>Sets the major tick marks: 0 cross, 1 in, 2 none, 3 out.</p>
     */
    public void setMajorTickStyle(short style) {
        majorTick.setStyle(style);
    }

    public void setMinorTickStyle(short style) {
        minorTick.setStyle(style);
    }

    /**
     * <p>Gets the tick labels: their number format and text.</p>
     */
    public MZ getLabels() {
        return labels;
    }

    /**
     * <p>Gets the format of the axis line.</p>
     */
    public S.HC getRWLine() {
        return line;
    }

    public String getAxisAuto() {
        return axisAuto;
    }

    public void setAxisAuto(String auto) {
        axisAuto = auto;
    }

    public String getNoMultiLvlLbl() {
        return noMultiLvlLbl;
    }

    public void setNoMultiLvlLbl(String value) {
        noMultiLvlLbl = value;
    }

    /**
     * <p>Tells whether the axis runs up the plot: the value axis, except in a set with horizontal
     * bars, where the category axis does.</p>
     */
    public boolean isVertical() {
        // Type 4 groups are horizontal bars. A single bar group anywhere in the set turns the
        // axes.
        boolean bars = axes.groups.stream().anyMatch(g -> g.getType() == 4);
        // The Z axis (type 2) is never vertical.
        return type == 0 ? bars : type == 1 && !bars;
    }

    public X_2 getCategoryScale() {
        return getCategoryScaleImpl();
    }

    public NF getValueScale() {
        return getValueScaleImpl();
    }

    public FF getTimeScale() {
        return getTimeScaleImpl();
    }

    /** The position of the tick labels: 0 none, 1 low, 2 high, 3 nextTo. */
    public void setTickLabelPosition(short position) throws ZI.KF {
        // The label position is stored on the major tick object, which getMajorTick also returns.
        majorTick.setLabelPosition(position);
    }
}
