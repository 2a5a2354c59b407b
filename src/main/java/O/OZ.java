package O;

/**
 * A fill: automatic, solid, pattern, gradient or none (transparent). Colours are palette indexes.
 * It also keeps the shadow flag of the item it fills.
 */
public class OZ {
    /**
     * Internal kind codes; only the is and set methods expose them.
     */
    private static final int AUTO = 0, SOLID = 1, PATTERN = 2, GRADIENT = 3, TRANSPARENT = 4;

    private int kind = AUTO;
    private int foreground;
    private int background;
    private int pattern;
    private String gradientString;
    private com.selnotia.enums.A_2 gradientStops;
    private boolean shadow;

    public boolean isAuto() {
        return kind == AUTO;
    }

    /**
     * Clears the gradient data but keeps the colours, pattern and shadow flag. Every other setter
     * starts here, so no gradient survives a change of kind.
     */
    public void setAuto() {
        kind = AUTO;
        gradientString = null;
        gradientStops = null;
    }

    public boolean isSolid() {
        return kind == SOLID;
    }

    public void setSolid(int paletteIndex) {
        setAuto();
        kind = SOLID;
        foreground = paletteIndex;
    }

    public boolean isPattern() {
        return kind == PATTERN;
    }

    /** A pattern 0..47 in a foreground and a background colour. */
    public void setPattern(int pattern, int fgPaletteIndex, int bgPaletteIndex) {
        setAuto();
        kind = PATTERN;
        this.pattern = pattern;
        foreground = fgPaletteIndex;
        background = bgPaletteIndex;
    }

    public boolean isGradient() {
        return kind == GRADIENT;
    }

    public void setGradient(com.selnotia.enums.A_2 stops) {
        setAuto();
        kind = GRADIENT;
        gradientStops = stops;
    }

    public com.selnotia.enums.A_2 getGradientStops() {
        return gradientStops;
    }

    /** Keeps a read a:gradFill as its XML; the fill stays what it was (the first stop's solid). */
    public void setGradientString(String xml) {
        // The kind is unchanged; any later setter clears this string again through setAuto.
        gradientString = xml;
    }

    public String getGradientString() {
        return gradientString;
    }

    public boolean isTransparent() {
        return kind == TRANSPARENT;
    }

    public void setTransparent() {
        setAuto();
        kind = TRANSPARENT;
    }

    /**
     * Meaningful for solid and pattern fills; other kinds keep whatever was last set.
     */
    public int getForegroundColor() {
        return foreground;
    }

    public int getBackgroundColor() {
        return background;
    }

    public int getPattern() {
        return pattern;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }
}
