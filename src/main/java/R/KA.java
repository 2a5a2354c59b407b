package R;

/** The page breaks of one direction: the rows (or columns) before which a new page starts, ascending. */
public class KA {
    /** The number of breaks. */
    public int I;
    /** The break positions; only the first I are used. */
    public int[] Z = new int[4];

    /** Adds a break before row or column pos; a break that is already there is kept once. */
    public void add(int pos) {
        int i = java.util.Arrays.binarySearch(Z, 0, I, pos);
        if (i >= 0) {
            return;
        }
        // binarySearch returns -(insertion point) - 1 for a missing key.
        i = -i - 1;
        if (I == Z.length) {
            // Doubles 4 to 8 to 16; Z never starts empty, so I * 2 is never 0.
            Z = java.util.Arrays.copyOf(Z, I * 2);
        }
        System.arraycopy(Z, i, Z, i + 1, I - i);
        Z[i] = pos;
        I++;
    }
}
