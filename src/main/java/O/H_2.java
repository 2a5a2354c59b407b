package O;

/** Fill-pattern codes: 0 none, 1 solid, 2-18 the BIFF8 patterns. */
public class H_2 {
    /** True for a two-colour pattern (codes 2-18); false for no fill and for a solid fill. */
    public static boolean isPattern(byte fillPattern) {
        // The byte is signed, so codes above 127 read as negative and count as no pattern.
        return fillPattern >= 2 && fillPattern <= 18;
    }
}
