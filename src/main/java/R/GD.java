/*
 * Records which parts of a cell format a mask sets, as bits of one int, beside the values for
 * those parts. Each setter stores its value and sets its bit or bits. The is…Defined queries test
 * those bits through has, which is true when any bit of the asked group is set. The getters return
 * the stored value whether or not its part is defined, so callers check the bit first. The value
 * format has no bit: it counts as defined when it is non-null.
 */
package R;

/**
 * A format mask: the parts of a cell format it sets. Each part is defined once it is given; a
 * part the mask leaves undefined stays as it is in the formats the mask is applied to. The
 * grouped setters define every part of their group; the single setters one part each.
 */
public class GD {
    /**
     * Each single part has its own bit. The group masks below OR these bits together so that one
     * test covers a whole group.
     */
    static final int H_ALIGN = 1;
    static final int V_ALIGN = 1 << 1;
    static final int WRAP = 1 << 2;
    static final int ROTATE = 1 << 3;
    static final int JUSTIFY = 1 << 4;
    static final int INDENT = 1 << 5;
    static final int SHRINK = 1 << 6;
    static final int LOCKED = 1 << 7;
    static final int HIDDEN = 1 << 8;
    static final int LEFT = 1 << 9;
    static final int RIGHT = 1 << 10;
    static final int TOP = 1 << 11;
    static final int BOTTOM = 1 << 12;
    static final int FILL_PATTERN = 1 << 13;
    static final int PATTERN_BG = 1 << 14;
    static final int PATTERN_FG = 1 << 15;
    static final int FONT_SIZE = 1 << 16;
    static final int FONT_COLOR = 1 << 17;
    static final int FONT_STYLE = 1 << 18;
    static final int FONT_STRIKEOUT = 1 << 19;
    static final int FONT_UNDERLINE = 1 << 20;
    /**
     * ALIGN includes ROTATE and JUSTIFY, but setAlignment sets neither. Those two parts only
     * become defined through setRotation and setJustifyLast.
     */
    static final int ALIGN = H_ALIGN | V_ALIGN | WRAP | ROTATE | JUSTIFY | INDENT | SHRINK;
    static final int BORDER = LEFT | RIGHT | TOP | BOTTOM;
    static final int PATTERN = FILL_PATTERN | PATTERN_BG | PATTERN_FG;
    static final int FONT = FONT_SIZE | FONT_COLOR | FONT_STYLE | FONT_STRIKEOUT | FONT_UNDERLINE;
    static final int PROTECT = LOCKED | HIDDEN;

    /**
     * Starts at 0, so a new mask defines nothing. Only setBorder clears bits, and only the four
     * border bits; every other setter just adds bits.
     */
    int defined;
    ZI.HS valueFormat;
    /** The whole font, when setFont gave one; single font parts leave it null. */
    O.T_2 font;
    int fontSize;
    boolean bold;
    boolean italic;
    boolean strikeout;
    int underline;
    O.PaletteColor fontColor;
    int hAlign;
    int vAlign;
    boolean wrap;
    int rotation;
    boolean justifyLast;
    int indent;
    boolean shrinkToFit;
    O.E_2 border;
    int fillPattern;
    /**
     * The pattern colours hold these palette indexes until setPatternFG or setPatternBG replaces
     * them. getFGColor and getBGColor return them even when the parts are undefined.
     */
    O.PaletteColor fgColor = new O.PaletteColor(64);
    O.PaletteColor bgColor = new O.PaletteColor(65);
    boolean locked;
    boolean hidden;

    /**
     * True when any bit of parts is defined, not all of them. With only setFontColor called,
     * isFontDefined (FONT) is true while isFontSizeDefined is false.
     */
    private boolean has(int parts) {
        return (defined & parts) != 0;
    }

    /**
     * No bit is kept for the value format, so passing null makes isValueFormatDefined false again.
     */
    public void setValueFormat(ZI.HS format) {
        valueFormat = format;
    }

    /** Defines every font part from the font: size, style, strikeout and underline. */
    public void setFont(O.T_2 font) {
        this.font = font;
        // The font's height goes into the same field that setFontSize fills.
        fontSize = font.m_nHeight;
        bold = font.m_bBold;
        italic = font.m_bItalic;
        strikeout = font.m_bStrikeout;
        // Only a single underline comes from a font: a set flag becomes code 1. Double or
        // accounting underlines need setFontUnderline.
        underline = font.m_bUnderline ? 1 : 0;
        // FONT minus FONT_COLOR: the colour is not taken from the font. Its definedness stays as
        // it was, and only setFontColor sets it.
        defined |= FONT & ~FONT_COLOR;
    }

    public void setFontSize(int twips) {
        fontSize = twips;
        defined |= FONT_SIZE;
    }

    public void setFontStyle(boolean bold, boolean italic) {
        this.bold = bold;
        this.italic = italic;
        defined |= FONT_STYLE;
    }

    public void setFontStrikeout(boolean strikeout) {
        this.strikeout = strikeout;
        defined |= FONT_STRIKEOUT;
    }

    /** The BIFF underline code: 0 none, 1 single, 2 double, 0x21 and 0x22 accounting. */
    public void setFontUnderline(int underline) {
        this.underline = underline;
        defined |= FONT_UNDERLINE;
    }

    public void setFontColor(O.PaletteColor color) {
        fontColor = color;
        defined |= FONT_COLOR;
    }

    public void setAlignment(int hAlign, int vAlign, boolean wrap, int indent, boolean shrinkToFit) {
        this.hAlign = hAlign;
        this.vAlign = vAlign;
        this.wrap = wrap;
        this.indent = indent;
        this.shrinkToFit = shrinkToFit;
        // Rotation and justify-last stay untouched. After this call isAlignDefined is true, but
        // isRotateDefined stays false unless setRotation was called.
        defined |= H_ALIGN | V_ALIGN | WRAP | INDENT | SHRINK;
    }

    public void setHAlignment(int hAlign) {
        this.hAlign = hAlign;
        defined |= H_ALIGN;
    }

    public void setVAlignment(int vAlign) {
        this.vAlign = vAlign;
        defined |= V_ALIGN;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
        defined |= WRAP;
    }

    /** The rotation in the BIFF encoding: 0-90 up, 91-180 down (90 + degrees), 255 stacked. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        defined |= ROTATE;
    }

    public void setJustifyLast(boolean justifyLast) {
        this.justifyLast = justifyLast;
        defined |= JUSTIFY;
    }

    public void setIndent(int indent) {
        this.indent = indent;
        defined |= INDENT;
    }

    public void setShrinkToFit(boolean shrinkToFit) {
        this.shrinkToFit = shrinkToFit;
        defined |= SHRINK;
    }

    /** Defines all four sides from the border. */
    public void setBorder(O.E_2 border) {
        setBorder(border, true, true, true, true);
    }

    /** Defines the given sides from the border; the others stay undefined. */
    public void setBorder(O.E_2 border, boolean left, boolean right, boolean top, boolean bottom) {
        this.border = border;
        // Clears all four side bits first, then sets the chosen ones, so each call replaces the
        // earlier choice of sides. setBorder(b) followed by setBorder(b, true, false, false,
        // false) leaves only LEFT defined. The one border object serves every side.
        defined = defined & ~BORDER | (left ? LEFT : 0) | (right ? RIGHT : 0) | (top ? TOP : 0)
                | (bottom ? BOTTOM : 0);
    }

    public void setPattern(int pattern, O.PaletteColor fg, O.PaletteColor bg) {
        // Goes through the single setters, so all three pattern bits become defined.
        setFillPattern(pattern);
        setPatternFG(fg);
        setPatternBG(bg);
    }

    public void setFillPattern(int pattern) {
        fillPattern = pattern;
        defined |= FILL_PATTERN;
    }

    public void setPatternFG(O.PaletteColor fg) {
        fgColor = fg;
        defined |= PATTERN_FG;
    }

    public void setPatternBG(O.PaletteColor bg) {
        bgColor = bg;
        defined |= PATTERN_BG;
    }

    public void setProtection(boolean locked, boolean hidden) {
        // Defines both protection parts, each through its own setter.
        setLocked(locked);
        setHidden(hidden);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        defined |= LOCKED;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        defined |= HIDDEN;
    }

    public boolean isValueFormatDefined() {
        return valueFormat != null;
    }

    /** A value format of the book's own, not one of the built-in codes below 164. */
    public boolean isCustomValueFormat() {
        // A negative index also counts as custom, as does any index of 164 or more. Indexes 0 to
        // 163 are the built-in codes.
        return valueFormat != null && (valueFormat.m_nIndexCode < 0 || valueFormat.m_nIndexCode >= 164);
    }

    public ZI.HS getValueFormat() {
        return valueFormat;
    }

    public boolean isFontDefined() {
        // True when any one of the five font parts is defined, including colour alone.
        return has(FONT);
    }

    public boolean isFontSizeDefined() {
        return has(FONT_SIZE);
    }

    public boolean isFontColorDefined() {
        return has(FONT_COLOR);
    }

    public boolean isFontStyleDefined() {
        return has(FONT_STYLE);
    }

    public boolean isFontStrikeoutDefined() {
        return has(FONT_STRIKEOUT);
    }

    public boolean isFontUnderlineDefined() {
        return has(FONT_UNDERLINE);
    }

    public int getFontSizeTwips() {
        return fontSize;
    }

    public boolean isFontBold() {
        return bold;
    }

    public boolean isFontItalic() {
        return italic;
    }

    public boolean isFontStrikeout() {
        return strikeout;
    }

    public int getFontUnderline() {
        return underline;
    }

    public O.PaletteColor getFontColor() {
        return fontColor;
    }

    public boolean isAlignDefined() {
        return has(ALIGN);
    }

    public boolean isHAlignDefined() {
        return has(H_ALIGN);
    }

    public boolean isVAlignDefined() {
        return has(V_ALIGN);
    }

    public boolean isWrapDefined() {
        return has(WRAP);
    }

    public boolean isRotateDefined() {
        return has(ROTATE);
    }

    public boolean isJustifyDefined() {
        return has(JUSTIFY);
    }

    public boolean isIndentDefined() {
        return has(INDENT);
    }

    public boolean isShrinkToFitDefined() {
        return has(SHRINK);
    }

    public int getHAlignment() {
        return hAlign;
    }

    public int getVAlignment() {
        return vAlign;
    }

    public int getRotation() {
        return rotation;
    }

    public int getIndent() {
        return indent;
    }

    public boolean isShrinkToFit() {
        return shrinkToFit;
    }

    public boolean isBorderDefined() {
        // Any one defined side makes this true.
        return has(BORDER);
    }

    public boolean isLeftBorderDefined() {
        return has(LEFT);
    }

    public boolean isRightBorderDefined() {
        return has(RIGHT);
    }

    public boolean isTopBorderDefined() {
        return has(TOP);
    }

    public boolean isBottomBorderDefined() {
        return has(BOTTOM);
    }

    public O.E_2 getBorder() {
        return border;
    }

    public boolean isPatternDefined() {
        // True when any of fill pattern, foreground or background is defined.
        return has(PATTERN);
    }

    public boolean isFillPatternDefined() {
        return has(FILL_PATTERN);
    }

    public boolean isPatternBGDefined() {
        return has(PATTERN_BG);
    }

    public boolean isPatternFGDefined() {
        return has(PATTERN_FG);
    }

    public int getFillPattern() {
        return fillPattern;
    }

    public O.PaletteColor getFGColor() {
        return fgColor;
    }

    public O.PaletteColor getBGColor() {
        return bgColor;
    }

    public boolean isProtectDefined() {
        // True when either locked or hidden is defined.
        return has(PROTECT);
    }

    public boolean isLockedDefined() {
        return has(LOCKED);
    }

    public boolean isHiddenDefined() {
        return has(HIDDEN);
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHidden() {
        return hidden;
    }
}
