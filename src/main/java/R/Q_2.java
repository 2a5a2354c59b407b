package R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A set of cell ranges with lookup by cell. The ranges are filed under each block of 64 rows they
 * cover, so a lookup only looks at the ranges of the cell's block; ranges over very many rows are
 * kept apart and always looked at.
 */
public class Q_2 {
    private static final int BLOCK_SHIFT = 6;
    private final HashMap<Integer, ArrayList<DK>> blocks = new HashMap<>();
    private static final int MAX_BLOCKS = 1024;
    private final ArrayList<DK> tall = new ArrayList<>();

    public void clear() {
        blocks.clear();
        tall.clear();
    }

    public void insert(DK range) {
        // A range is tall when its last and first blocks differ by 1024 or more. Rows 0 to 65535
        // span blocks 0 to 1023 and are still filed; rows 0 to 65536 are tall.
        if ((range.getRow2() >> BLOCK_SHIFT) - (range.getRow1() >> BLOCK_SHIFT) >= MAX_BLOCKS) {
            tall.add(range);
            return;
        }
        for (int b = range.getRow1() >> BLOCK_SHIFT, last = range.getRow2() >> BLOCK_SHIFT; b <= last; b++) {
            // The range is filed under every block it touches: rows 60 to 130 go under blocks 0, 1
            // and 2.
            blocks.computeIfAbsent(b, k -> new ArrayList<>()).add(range);
        }
    }

    /**
     * The range that contains the cell, in insertion order; after is null for the first one, or a
     * range found before to find the next one. null when there is none (more). Ranges filed by
     * block come before the tall ones.
     */
    public Object findItem(int row, int col, DK after) {
        // One flag is shared by both lists, so an after found among the block ranges lets the
        // search go on into the tall ones.
        boolean[] seen = {after == null};
        DK r = find(blocks.get(row >> BLOCK_SHIFT), row, col, after, seen);
        return r != null ? r : find(tall, row, col, after, seen);
    }

    private static DK find(ArrayList<DK> list, int row, int col, DK after, boolean[] seen) {
        if (list != null) {
            for (DK r : list) {
                // Ranges are skipped up to and including after. When after is in neither list,
                // nothing is found.
                if (!seen[0]) {
                    seen[0] = r == after;
                } else if (r.contains(row, col)) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Unlinks the chain of merged ranges that starts at first (null for none). */
    public static void clearAnchorHits(N_2 first) {
        while (first != null) {
            // The next link is read before it is cleared, or the walk would stop after the first
            // range.
            N_2 next = first.getNextHit();
            first.setNextHit(null);
            first = next;
        }
    }
}
