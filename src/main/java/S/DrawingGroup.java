package S;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's drawing group: it numbers the drawings (dgid 1, 2, ...) and hands out shape ids in
 * clusters of 1024, cluster n covering the ids n * 1024 .. n * 1024 + 1023, each owned by one drawing.
 */
public class DrawingGroup {
    final List<II_2> drawings = new ArrayList<>();
    /** Per cluster (cluster n at index n - 1): the owning dgid and the ids it has given. */
    final List<int[]> clusters = new ArrayList<>();

    /**
     * The dgid is the drawing's 1-based place in the list. It is taken before the drawing asks for
     * any shape id.
     */
    int addDrawing(II_2 drawing) {
        drawings.add(drawing);
        return drawings.size();
    }

    /**
     * Uses the last cluster the drawing owns, and opens a new one when it owns none or that one
     * already holds 1024 ids. For example, the first drawing's patriarch gets 1024, then 1025.
     */
    int newShapeId(II_2 drawing) {
        int n = clusters.size();
        while (n > 0 && clusters.get(n - 1)[0] != drawing.dgId) {
            n--;
        }
        if (n == 0 || clusters.get(n - 1)[1] == 1024) {
            clusters.add(new int[] {drawing.dgId, 0});
            n = clusters.size();
        }
        int spid = n * 1024 + clusters.get(n - 1)[1]++;
        drawing.shapeCount++;
        drawing.lastSpid = spid;
        return spid;
    }

    /** True when no drawing holds a shape besides its patriarch: there is nothing to save. */
    public boolean isTransient() {
        return drawings.stream().allMatch(d -> d.shapeCount <= 1);
    }
}
