package O;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * A collection of merged-cell ranges. It cannot change while an iteration over it is open, that
 * is until the iterator's release().
 */
public class NZ {
    private final ArrayList<Object> items = new ArrayList<>();
    /**
     * The count of iterators not yet released; add throws while it is above zero.
     */
    private int openIterations;

    public void add(Object range) {
        checkNotIterating();
        items.add(range);
    }

    private void checkNotIterating() {
        if (openIterations > 0) {
            throw new ConcurrentModificationException("merged ranges changed while iterated");
        }
    }

    public Iterator iterator() {
        // Every iterator blocks changes until its release(), so one never released blocks add for
        // good.
        openIterations++;
        return new Iterator();
    }

    /** An iteration: next() moves to an element (first call: the first) and says whether there is one. */
    public class Iterator {
        private int index = -1;
        private boolean released;

        public boolean next() {
            // Once past the end, index stays at size, so further calls keep answering false.
            if (released || index >= items.size()) {
                return false;
            }
            return ++index < items.size();
        }

        public Object get() {
            // Throws before the first next(), after next() answered false, and after release().
            if (released || index < 0 || index >= items.size()) {
                throw new java.util.NoSuchElementException();
            }
            return items.get(index);
        }

        public void release() {
            // A second release() does nothing, so the count is lowered once per iterator.
            if (!released) {
                released = true;
                openIterations--;
            }
        }
    }
}
