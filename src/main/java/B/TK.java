package B;

/**
 * <p>The tick settings of an axis.</p>
 */
public class TK {

    /**
     * Next to the axis by default.
     */
    private short labelPosition = 3;

    /**
     * <p>Gets the position of the tick labels: 0 none, 1 low, 2 high, 3 next to the axis.</p>
     */
    public short getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(short position) throws ZI.KF {
        // Only 0 to 3 are taken.
        if (position < 0 || position > 3)
            ZI.HD.throwBadArgument();
        labelPosition = position;
    }

    private short style;

    private final short defaultStyle;

    /**
     * <p>Tick marks of that default style: 0 cross, 1 in, 2 none, 3 out.</p>
     */
    TK(short defaultStyle) {
        // The default is kept apart from style, so isDefaultStyle can still answer after setStyle
        // changes it.
        this.defaultStyle = style = defaultStyle;
    }

    public int getStyle() {
        return style;
    }

    void setStyle(short style) {
        // Not range-checked, unlike setLabelPosition.
        this.style = style;
    }

    public boolean isDefaultStyle() {
        return style == defaultStyle;
    }
}
