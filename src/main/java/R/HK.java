/*
 * Turns the first colour child of an element into a 24-bit RGB int. toRGB walks the children,
 * takes the first one it recognises and computes a base colour by its element kind. It then passes
 * that colour to modify, which applies the tint, shade and luminance children. Scheme colours
 * index into a theme array in SCHEME order, taken from the GL context or from GL.DEFAULT_THEME.
 * The helpers convert between RGB and HSL, rounding and clamping every channel to 0–255, and input
 * that is not understood gives black (0).
 */
package R;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a DrawingML colour (a:srgbClr, a:schemeClr, a:sysClr, a:prstClr, a:scrgbClr, a:hslClr with
 * their lumMod/lumOff/tint/shade changes) into an RGB value 0xRRGGBB.
 */
public class HK {
    /**
     * The positions match the theme array: the name at index i takes theme[i].
     */
    private static final String[] SCHEME = {"dk1", "lt1", "dk2", "lt2", "accent1", "accent2", "accent3",
        "accent4", "accent5", "accent6", "hlink", "folHlink"};
    /**
     * PRESET and PRESET_RGB are parallel arrays, and gray and grey share one value. A preset name
     * outside this list reads as black.
     */
    private static final String[] PRESET = {"black", "white", "red", "green", "blue", "yellow", "cyan", "magenta",
        "gray", "grey", "darkRed", "darkGreen", "darkBlue", "orange"};
    private static final int[] PRESET_RGB = {0x000000, 0xFFFFFF, 0xFF0000, 0x008000, 0x0000FF, 0xFFFF00,
        0x00FFFF, 0xFF00FF, 0x808080, 0x808080, 0x8B0000, 0x006400, 0x00008B, 0xFFA500};
    private final GL context;

    public HK(GL context) {
        this.context = context;
    }

    /** The colour of the first colour child of elm (an a:solidFill, an a:gs); black when there is none. */
    public int readSolidFill(Element elm) {
        // With no context, the default theme colours are used.
        return toRGB(elm, context == null ? GL.DEFAULT_THEME : context.m_themeColors);
    }

    /** The colour of the first colour child of parent, with the theme colours given; black when there is none. */
    public static int toRGB(Element parent, int[] theme) {
        if (parent == null) {
            return 0;
        }
        // Non-element nodes and elements with other names are skipped. The first recognised colour
        // element ends the search, and later siblings are ignored.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element c = (Element) n;
            String val = SI.D_2.getAttribute(c, "val");
            int rgb;
            switch (n.getNodeName()) {
                case "a:srgbClr":
                    rgb = hex(val);
                    break;
                case "a:sysClr":
                    // The lastClr attribute wins when present. Without it, only "window" maps to
                    // white and every other system name to black.
                    rgb = SI.D_2.hasAttribute(c, "lastClr") ? hex(SI.D_2.getAttribute(c, "lastClr"))
                            : "window".equals(val) ? 0xFFFFFF : 0;
                    break;
                case "a:schemeClr":
                    rgb = scheme(val, theme);
                    break;
                case "a:prstClr":
                    rgb = 0;
                    for (int i = 0; i < PRESET.length; i++) {
                        if (PRESET[i].equals(val)) {
                            rgb = PRESET_RGB[i];
                        }
                    }
                    break;
                case "a:scrgbClr":
                    // The channels are in 100000ths: r="50000" gives 0.5 × 255 = 127.5, which
                    // rounds to 128.
                    rgb = (pct(c, "r") << 16) | (pct(c, "g") << 8) | pct(c, "b");
                    break;
                case "a:hslClr":
                    // Hue is in 60000ths of a degree and is turned into a fraction of a full turn:
                    // hue="7200000" is 120°, so h = 1/3. Saturation and luminance are in
                    // 100000ths.
                    rgb = hsl(SI.D_2.getAttributeAsDouble(c, "hue") / 60000.0 / 360.0,
                            SI.D_2.getAttributeAsDouble(c, "sat") / 100000.0, SI.D_2.getAttributeAsDouble(c, "lum") / 100000.0);
                    break;
                default:
                    continue;
            }
            return modify(rgb, c);
        }
        return 0;
    }

    private static int scheme(String name, int[] theme) {
        // The text and background aliases map to the dark and light slots, and phClr maps to
        // accent1. An unknown name gives black.
        String n = "tx1".equals(name) ? "dk1" : "bg1".equals(name) ? "lt1" : "tx2".equals(name) ? "dk2"
                : "bg2".equals(name) ? "lt2" : "phClr".equals(name) ? "accent1" : name;
        for (int i = 0; i < SCHEME.length; i++) {
            if (SCHEME[i].equals(n)) {
                return theme[i];
            }
        }
        return 0;
    }

    private static int hex(String s) {
        try {
            // Only the low 24 bits are kept. Null or unparseable text gives black.
            return s == null ? 0 : Integer.parseInt(s.trim(), 16) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int pct(Element c, String attr) {
        return clamp(SI.D_2.getAttributeAsDouble(c, attr) / 100000.0 * 255);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    // applies the lumMod/lumOff, tint and shade children of a colour element
    private static int modify(int rgb, Element c) {
        // lumMod and lumOff are only collected in the loop and are applied once after it, so their
        // order does not matter. Tint and shade are applied at once, in document order. The
        // defaults 1 and 0 keep the lightness unchanged when only one of lumMod and lumOff is
        // present.
        double lumMod = 1, lumOff = 0;
        boolean lum = false;
        for (Node n = c.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            double v = SI.D_2.getAttributeAsDouble((Element) n, "val") / 100000.0;
            switch (n.getNodeName()) {
                case "a:lumMod":
                    lumMod = v;
                    lum = true;
                    break;
                case "a:lumOff":
                    lumOff = v;
                    lum = true;
                    break;
                case "a:tint":
                    // The tint value is the share of the colour kept; the rest moves toward white.
                    // Tint 75000 on black moves 25% of the way: 63.75 rounds to 64, giving
                    // 0x404040.
                    rgb = mix(rgb, 0xFFFFFF, 1 - v);
                    break;
                case "a:shade":
                    // Shade moves toward black by 1 − val. Shade 50000 on 0xFF0000 gives 127.5 for
                    // red, which rounds to 128, giving 0x800000.
                    rgb = mix(rgb, 0, 1 - v);
                    break;
                default:
                    break;
            }
        }
        if (!lum) {
            return rgb;
        }
        // Converts RGB to HSL with h as a fraction of a turn. A grey (max == min) keeps s and h at
        // 0.
        double r = (rgb >> 16 & 255) / 255.0, g = (rgb >> 8 & 255) / 255.0, b = (rgb & 255) / 255.0;
        double max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        double l = (max + min) / 2, s = 0, h = 0;
        if (max != min) {
            double d = max - min;
            s = l > 0.5 ? d / (2 - max - min) : d / (max + min);
            h = max == r ? (g - b) / d + (g < b ? 6 : 0) : max == g ? (b - r) / d + 2 : (r - g) / d + 4;
            h /= 6;
        }
        // Only the lightness changes, clamped to 0–1. lumMod 75000 on white gives l = 0.75, which
        // becomes grey 191, or 0xBFBFBF.
        return hsl(h, s, Math.max(0, Math.min(1, l * lumMod + lumOff)));
    }

    private static int mix(int rgb, int to, double f) {
        // f is the share of the distance moved from rgb toward to, applied per channel and
        // clamped.
        int r = clamp((rgb >> 16 & 255) + ((to >> 16 & 255) - (rgb >> 16 & 255)) * f);
        int g = clamp((rgb >> 8 & 255) + ((to >> 8 & 255) - (rgb >> 8 & 255)) * f);
        int b = clamp((rgb & 255) + ((to & 255) - (rgb & 255)) * f);
        return r << 16 | g << 8 | b;
    }

    private static int hsl(double h, double s, double l) {
        // Zero saturation gives a grey of lightness l.
        if (s == 0) {
            int v = clamp(l * 255);
            return v << 16 | v << 8 | v;
        }
        double q = l < 0.5 ? l * (1 + s) : l + s - l * s, p = 2 * l - q;
        return clamp(hue(p, q, h + 1 / 3.0) * 255) << 16 | clamp(hue(p, q, h) * 255) << 8 | clamp(hue(p, q, h - 1 / 3.0) * 255);
    }

    private static double hue(double p, double q, double t) {
        // Wraps t back into 0–1 after the ±1/3 offsets used for red and blue.
        t = t < 0 ? t + 1 : t > 1 ? t - 1 : t;
        return t < 1 / 6.0 ? p + (q - p) * 6 * t : t < 0.5 ? q : t < 2 / 3.0 ? p + (q - p) * (2 / 3.0 - t) * 6 : p;
    }
}
