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
            style = new DS(this);
        return style;
    }

    public short getSeriesType() {
        return series.getType();
    }

    private MZ label;

    private final FC leaderLines = new FC();

    /**
     * <p>Gets the style, an empty one (no value types shown) when the label has none.</p>
     */
    public DS getStyleImpl() {
        // When the label has no style, a new style is returned that is not stored. Changes to it
        // are lost, and hasStyle stays false.
        return style != null ? style : new DS(this);
    }

    public boolean hasStyle() {
        return style != null;
    }

    public boolean hasLabel() {
        return label != null;
    }

    /**
     * <p>Gets the label's own text item, made when it has none. Text appended to it (as the chart
     * part reader does) is the label's own text: the label gets a style whose text is not
     * automatic.</p>
     */
    public MZ getLabelImpl() {
        if (label == null)
            label = new MZ() {
                @Override
                public void appendText(String s) {
                    // The text is added first; then createStyle gives the label a style if it has
                    // none. Even an empty string turns off automatic text.
                    super.appendText(s);
                    createStyle().setAutoText(false);
                }
            };
        return label;
    }

    MZ label() {
        return label;
    }

    /**
     * <p>Adds a shown value type: 1 series name, 2 category name, 4 value, 8 percent, 16 bubble
     * size.</p>
     */
    public void addShowType(short bit) {
        // Bits are ORed onto the earlier ones: adding 4 and then 8 gives 12. Only delete clears
        // them.
        createStyle().m_sType |= bit;
    }

    /**
     * <p>Sets the position: 0 none, 1 outEnd, 2 inEnd, 3 ctr, 4 inBase, 5 t, 6 b, 7 l, 8 r,
     * 9 bestFit.</p>
     */
    public void setPosition(short position) {
        createStyle().position = position;
    }

    public void setSeparator(String separator) {
        createStyle().m_separator = separator;
    }

    public FC getLeaderLines() {
        return leaderLines;
    }

    /** Deletes the label: no value type is shown. */
    public void delete() {
        // Makes a style if there is none. The position and separator are kept; only the shown
        // types go to 0.
        createStyle().m_sType = 0;
    }
}
