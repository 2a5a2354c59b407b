package V;

import java.util.ArrayList;

/** The pivot caches of a book. */
public class PivotGroup {
    private final ArrayList<PivotCache> caches = new ArrayList<>();

    public void addCache(PivotCache cache) {
        caches.add(cache);
    }

    public int getCacheCount() {
        return caches.size();
    }

    public PivotCache getCache(int index) {
        return caches.get(index);
    }

    /** Forgets the places and stream ids of the last save, before a new one gives them again. */
    public void resetIndexes() {
        for (PivotCache c : caches) {
            // An index of -1 marks a cache as not yet written, and SI_2.write refuses any table
            // whose cache still has it.
            c.index = -1;
            c.streamId = 0;
        }
    }
}
