package O;

/**
 * A pen (line format): automatic until set; a width in EMUs (0 for the default), a palette
 * colour, a dash style (1 solid, 2 dot, 3 sysDash, 4 dash, 5 dashDot, 6 lgDash, 7 lgDashDot,
 * 8 lgDashDotDot, 9 sysDashDotDot, 0 other) or no line at all (transparent).
 */
public class PZ {
    /**
     * A new pen is automatic, with solid style 1 and width 0.
     */
    private boolean auto = true;
    private boolean transparent;
    private int widthEMUs;
    private int color;
    private int style = 1;

    public boolean isAuto() {
        return auto;
    }

    /**
     * Keeps the colour; the width, style and no-line state go back to their defaults.
     */
    public void setAuto() {
        auto = true;
        transparent = false;
        widthEMUs = 0;
        style = 1;
    }

    public int getWidthEMUs() {
        return widthEMUs;
    }

    /**
     * Unlike setColor, setting the width or style leaves a transparent pen transparent.
     */
    public void setWidthEMUs(int width) {
        widthEMUs = width;
        auto = false;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent() {
        transparent = true;
        auto = false;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int paletteIndex) {
        color = paletteIndex;
        transparent = false;
        auto = false;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
        auto = false;
    }
}
