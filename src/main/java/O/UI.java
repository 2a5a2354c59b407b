package O;

import java.util.ArrayList;

/**
 * The colour palette of a book, colours as 0xRRGGBB. Indexes 0-7 are the fixed EGA colours, 8-63
 * the BIFF8 palette (which a book may change), 64 and 65 the system foreground and background.
 * Colours added beyond the palette take indexes from 66 on; a file holds only the palette, so
 * f1ToExcel maps them to the nearest palette entry.
 */
public class UI {
    private static final int[] STANDARD = {
        0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
        0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
        0x800000, 0x008000, 0x000080, 0x808000, 0x800080, 0x008080, 0xC0C0C0, 0x808080,
        0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066, 0xFF8080, 0x0066CC, 0xCCCCFF,
        0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080, 0x800000, 0x008080, 0x0000FF,
        0x00CCFF, 0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF, 0xFF99CC, 0xCC99FF, 0xFFCC99,
        0x3366FF, 0x33CCCC, 0x99CC00, 0xFFCC00, 0xFF9900, 0xFF6600, 0x666699, 0x969696,
        0x003366, 0x339966, 0x003300, 0x333300, 0x993300, 0x993366, 0x333399, 0x333333,
        0x000000, 0xFFFFFF };
    /**
     * Each book starts from its own copy, so setRGB never changes STANDARD or another book.
     */
    private final int[] colors = STANDARD.clone();
    private final ArrayList<Integer> added = new ArrayList<>();

    public static int getRValue(int rgb) {
        return (rgb >> 16) & 0xFF;
    }

    public static int getGValue(int rgb) {
        return (rgb >> 8) & 0xFF;
    }

    public static int getBValue(int rgb) {
        return rgb & 0xFF;
    }

    /** True while entries 8-63 hold the standard colours. */
    public boolean isStandardPalette() {
        for (int i = 8; i < 64; i++) {
            if (colors[i] != STANDARD[i]) {
                return false;
            }
        }
        return true;
    }

    /** The colour of index; black for an index that holds none. */
    public int getRGB(int index) {
        if (index >= 0 && index < colors.length) {
            return colors[index];
        }
        // Indexes 64 and 65 are read from the array, and an added colour at 66 + k is added[k].
        // Anything else, such as -1 or an unused 70, gives 0.
        return index >= 66 && index - 66 < added.size() ? added.get(index - 66) : 0;
    }

    /** Changes palette entry index (8-63). */
    public void setRGB(int index, int rgb) {
        if (index < 8 || index > 63) {
            throw new IllegalArgumentException("palette index " + index);
        }
        // Only the low 24 bits are kept, so 0xFF123456 is stored as 0x123456.
        colors[index] = rgb & 0xFFFFFF;
    }

    /** The index of the colour: a palette entry that has it, else a new index from 66 on. */
    public int getColorIndex(int rgb) {
        rgb &= 0xFFFFFF;
        // Entries 0-7 are not searched, so pure red gives 10, never 2.
        for (int i = 8; i < 64; i++) {
            if (colors[i] == rgb) {
                return i;
            }
        }
        // A repeated colour reuses its index: the first new colour gets 66, and asking for it
        // again gives 66.
        int i = added.indexOf(rgb);
        if (i < 0) {
            added.add(rgb);
            i = added.size() - 1;
        }
        return 66 + i;
    }

    /** The palette entry (from max(8, first) to 63) nearest to rgb, by the sum of squared differences. */
    public int getNearestPaletteIndex(int rgb, int first) {
        int best = 8;
        long bestDist = Long.MAX_VALUE;
        for (int i = Math.max(8, first); i < 64; i++) {
            int c = colors[i];
            long dr = getRValue(c) - getRValue(rgb);
            long dg = getGValue(c) - getGValue(rgb);
            long db = getBValue(c) - getBValue(rgb);
            long d = dr * dr + dg * dg + db * db;
            // Strict less-than keeps the lowest index on a tie. With first above 63 nothing is
            // scanned and 8 is returned.
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }

    /**
     * The BIFF8 colour index of a model index: palette entries and the system colours keep theirs,
     * an added colour becomes the nearest palette entry, an EGA index its palette twin (index + 8).
     */
    public int f1ToExcel(int colorIndex) {
        if (colorIndex >= 8 && colorIndex <= 65) {
            return colorIndex;
        }
        if (colorIndex >= 0 && colorIndex < 8) {
            // For example, EGA 3 maps to 11; an index that holds no colour maps to 64.
            return colorIndex + 8;
        }
        return colorIndex >= 66 && colorIndex - 66 < added.size()
                ? getNearestPaletteIndex(getRGB(colorIndex), 0) : 64;
    }
}
