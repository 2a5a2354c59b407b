package R;

/** A merged-cell range. The writer chains the ranges of a sheet through the next-hit link. */
public class N_2 extends DK {
    /**
     * null ends the chain.
     */
    private N_2 nextHit;

    public N_2(int row1, int col1, int row2, int col2) {
        super(row1, col1, row2, col2);
    }

    public void setNextHit(N_2 next) {
        nextHit = next;
    }

    public N_2 getNextHit() {
        return nextHit;
    }
}
