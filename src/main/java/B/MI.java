package B;

/**
 * <p>A data label of a series or of a data point.</p>
 */
public class MI {

    private final QD series;

    private HZ format = new HZ();

    private DS style;

    MI(QD series) {
        this.series = series;
    }

    public HZ getFormat() {
        return format;
    }

    public void setFormat(HZ format) throws ZI.KF {
        this.format = HZ.valid(format);
    }

    /**
     * <p>Gets the label's own style, or null when it has none.</p>
     */
    public DS getStyle() {
        return style;
    }

    /**
     * <p>Gets the label's style, made first when it has none.</p>
     */
    public DS createStyle() {
        if (style == null)
            style = new DS();
        return style;
    }

    public short getSeriesType() {
        return series.getType();
    }
}
