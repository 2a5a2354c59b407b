/*
 * Checks that resource sets are cached and indexed by a key position.
 */
package R;

import static org.junit.jupiter.api.Assertions.*;

import ZI.IC;
import org.junit.jupiter.api.Test;

class FGTest {
    @Test
    void resourcesAreCachedPerUILocaleAndLookedUpByKeyIndex() {
        IC context = new IC();
        FG resources = FG.getResources(context, 1415342);
        assertSame(resources, FG.getResources(context, 1415342));
        // A fresh context with the same number yields the cached object, so the cache lookup does
        // not depend on the context instance.
        assertSame(resources, FG.getResources(new IC(), 1415342));
        assertNotSame(resources, FG.getResources(context, 1415343));
        assertNotNull(resources.getResourceData(0));
        assertNotNull(resources.getResourceData(115));
        assertNull(resources.getResourceData(116));
        // Positions 0–115 hold data. 116 and -1 give null and do not throw.
        assertNull(resources.getResourceData(-1));
    }
}
