package O;

/**
 * Converts the cell alignment codes a text box uses to the codes of the TXO record.
 * Horizontal: 0 general, 1 left, 2 center, 3 right, 4 fill, 5 justify, 6 center across, 7 distributed;
 * TXO: 1 left, 2 centered, 3 right, 4 justify, 7 distributed.
 * Vertical: 0 top, 1 center, 2 bottom, 3 justify, 4 distributed; TXO: 1 top, 2 middle, 3 bottom,
 * 4 justify, 7 distributed.
 */
public class QI {
    private static final int[] HORZ = {1, 1, 2, 3, 1, 4, 2, 7};
    private static final int[] VERT = {1, 2, 3, 4, 7};

    /**
     * Out-of-range codes fall back to 1 (left or top). For example, fill 4 becomes left 1, and
     * center across 6 becomes centered 2.
     */
    public static int unfixHorzAlignment(int align) {
        return align >= 0 && align < HORZ.length ? HORZ[align] : 1;
    }

    public static int unfixVertAlignment(int align) {
        return align >= 0 && align < VERT.length ? VERT[align] : 1;
    }
}
