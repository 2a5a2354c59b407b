package R;

/**
 * A format mask: the parts of a cell format it sets. Each part is defined once it is given; a
 * part the mask leaves undefined stays as it is in the formats the mask is applied to.
 */
public class GD {
    ZI.HS valueFormat;
    O.T_2 font;
    boolean alignDefined;
    int hAlign;
    int vAlign;
    boolean wrap;
    int indent;
    boolean shrinkToFit;
    O.E_2 border;
    boolean patternDefined;
    int fillPattern;
    O.PaletteColor fgColor;
    O.PaletteColor bgColor;
    boolean protectDefined;
    boolean locked;
    boolean hidden;

    public void setValueFormat(ZI.HS format) {
        valueFormat = format;
    }

    public void setFont(O.T_2 font) {
        this.font = font;
    }

    public void setAlignment(int hAlign, int vAlign, boolean wrap, int indent, boolean shrinkToFit) {
        alignDefined = true;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.wrap = wrap;
        this.indent = indent;
        this.shrinkToFit = shrinkToFit;
    }

    public void setBorder(O.E_2 border) {
        this.border = border;
    }

    public void setPattern(int pattern, O.PaletteColor fg, O.PaletteColor bg) {
        patternDefined = true;
        fillPattern = pattern;
        fgColor = fg;
        bgColor = bg;
    }

    public void setProtection(boolean locked, boolean hidden) {
        protectDefined = true;
        this.locked = locked;
        this.hidden = hidden;
    }

    public boolean isValueFormatDefined() {
        return valueFormat != null;
    }

    public boolean isFontDefined() {
        return font != null;
    }

    public boolean isAlignDefined() {
        return alignDefined;
    }

    public boolean isBorderDefined() {
        return border != null;
    }

    public boolean isPatternDefined() {
        return patternDefined;
    }

    public boolean isProtectDefined() {
        return protectDefined;
    }
}
