package O;

/**
 * The colour palette of a book: indexes 8 to 63 hold the 56 colours of the palette (the BIFF8
 * default until changed); 0 to 7 repeat the first eight; colours are 0xRRGGBB.
 */
public class UI {
    private static final int[] DEFAULT = {
        0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
        0x800000, 0x008000, 0x000080, 0x808000, 0x800080, 0x008080, 0xC0C0C0, 0x808080,
        0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066, 0xFF8080, 0x0066CC, 0xCCCCFF,
        0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080, 0x800000, 0x008080, 0x0000FF,
        0x00CCFF, 0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF, 0xFF99CC, 0xCC99FF, 0xFFCC99,
        0x3366FF, 0x33CCCC, 0x99CC00, 0xFFCC00, 0xFF9900, 0xFF6600, 0x666699, 0x969696,
        0x003366, 0x339966, 0x003300, 0x333300, 0x993300, 0x993366, 0x333399, 0x333333 };

    private final int[] colors = DEFAULT.clone();

    /** The colour of a palette index; 64 (window text) is black, 65 (window) white. */
    public int getRGB(int index) {
        if (index >= 0 && index < 8)
            return colors[index];
        if (index >= 8 && index < 64)
            return colors[index - 8];
        return index == 65 ? 0xFFFFFF : 0x000000;
    }

    /** The index from first on (0 to 63) whose colour is nearest to rgb 0xRRGGBB; the lowest such index. */
    public int getNearestPaletteIndex(int rgb, int first) {
        int best = first, bestDist = Integer.MAX_VALUE;
        for (int i = first; i < 64; i++) {
            int c = getRGB(i);
            int dr = (c >> 16 & 255) - (rgb >> 16 & 255), dg = (c >> 8 & 255) - (rgb >> 8 & 255), db = (c & 255) - (rgb & 255);
            int dist = dr * dr + dg * dg + db * db;
            if (dist < bestDist) {
                best = i;
                bestDist = dist;
            }
        }
        return best;
    }
}
