/*
 * Checks GC holding HS entries: reuse of equal entries and freed slots, copying into a destination
 * context, cloning the whole container, renumbering and compacting used entries, and the fixed
 * numbering for value formats. Small helpers build an entry from an index code, a destination
 * context with a fixed hint, and a container filled in argument order, so each test starts from a
 * known layout.
 */
package ZI;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class GCTest
{
  private static HS format(int code)
  {
    HS hs = new HS();
    hs.m_nIndexCode = code;
    return hs;
  }
  
  /**
   * The returned context reports the given hint and always answers false to isUndo.
   */
  private static SI_2 context(int hint)
  {
    return new SI_2()
    {
      public int getHint()
      {
        return hint;
      }
      
      public boolean isUndo()
      {
        return false;
      }
    };
  }
  
  /**
   * Entries go in in argument order and a null is added as it is, which gives the compacting test
   * an empty position 2.
   */
  private static GC table(HS... entries)
  {
    GC gc = new GC(HS.class);
    for (HS entry : entries) {
      gc.add(entry);
    }
    return gc;
  }
  
  @Test
  void makeNewIndexReusesEqualEntryOrFreeSlot()
  {
    GC gc = new GC(HS.class);
    HS first = format(5);
    assertEquals(0, gc.makeNewIndex(first));
    assertEquals(0, gc.makeNewIndex(format(5)));
    assertEquals(1, gc.makeNewIndex(format(7)));
    // Clearing slot 0 leaves a hole; the size of 2 expected below shows the next new entry fills
    // it rather than being appended.
    gc.setObject(0, null);
    HS later = format(9);
    assertSame(later, gc.makeNew(later));
    assertEquals(0, gc.find(later));
    assertEquals(2, gc.getSize());
  }
  
  @Test
  void makeCopyReusesEqualEntryOrStoresClone()
  {
    SI_2 dst = context(3);
    HS stored = format(5);
    GC gc = table(stored);
    HS equal = format(5);
    // An equal entry already stored is handed back itself, and the argument records 0 as its copy
    // index.
    assertSame(stored, gc.makeCopy(equal, dst));
    assertTrue(equal.isCopyIndex());
    assertEquals(0, equal.getCopyIndex());
    HS other = format(8);
    NB copy = gc.makeCopy(other, dst);
    assertNotSame(other, copy);
    assertTrue(((HS)copy).equals(other));
    // An entry with no equal is stored as a clone at the next position, 1, and getCopy later finds
    // that clone through the copy index.
    assertEquals(1, other.getCopyIndex());
    assertSame(copy, gc.getCopy(null, other, dst));
  }
  
  @Test
  void cloneForDestinationCopiesEntriesAndRegistersCopy()
  {
    SI_2 dst = context(4);
    HS entry = format(2);
    GC gc = table(entry, format(3));
    GC copy = (GC)gc.clone(dst);
    assertEquals(2, copy.getSize());
    assertNotSame(entry, copy.getObject(0));
    assertTrue(((HS)copy.getObject(1)).equals(format(3)));
    assertTrue(gc.hasDstCopy(dst));
    assertSame(copy, gc.getDstCopy(dst));
    // Cloning for a destination also registers the copy under that context and flags the source
    // entries as unused.
    assertTrue(entry.isUnusedIndexFlag());
  }
  
  @Test
  void compactingRenumbersUsedEntries()
  {
    HS a = format(1), b = format(2), c = format(3), d = format(4);
    GC gc = table(a, b, null, c, d);
    c.setUnusedIndexFlag();
    // With c flagged unused and position 2 empty, only a, b and d count: they get new indexes 0, 1
    // and 2, and 3 is returned.
    assertEquals(3, gc.setNewUsedIndexes(1));
    assertEquals(0, a.getLegacyNewIndex());
    assertEquals(1, b.getLegacyNewIndex());
    assertEquals(2, d.getLegacyNewIndex());
    assertTrue(gc.needsCompacting(0));
    gc.compact(1);
    assertEquals(3, gc.getSize());
    assertSame(d, gc.getObject(2));
    assertFalse(gc.needsCompacting(0));
    // After compacting, preparing new indexes again leaves a numbered 0, while b and d come back
    // flagged unused.
    gc.prepareNewIndex(1);
    assertEquals(0, a.getLegacyNewIndex());
    assertTrue(b.isUnusedIndexFlag());
    assertTrue(d.isUnusedIndexFlag());
  }
  
  @Test
  void valueFormatsKeepFirst82AndNumberVisibleOnesFrom164()
  {
    GC gc = new GC(HS.class);
    for (int i = 0; i < 86; i++) {
      gc.add(format(i));
    }
    ((HS)gc.getObject(3)).m_bHidden = true;
    ((HS)gc.getObject(83)).m_bHidden = true;
    // Positions 0 to 81 keep their own number even when hidden, as entry 3 shows; from 82 on,
    // visible entries are numbered from 164, so 82 gets 164, hidden 83 gets none and 84 gets 165.
    gc.setNewIndexToIdentity4ValFormat82();
    assertEquals(3, ((HS)gc.getObject(3)).getLegacyNewIndex());
    assertEquals(81, ((HS)gc.getObject(81)).getLegacyNewIndex());
    assertEquals(164, ((HS)gc.getObject(82)).getLegacyNewIndex());
    assertFalse(((HS)gc.getObject(83)).isLegacyNewIndexDefined());
    assertEquals(165, ((HS)gc.getObject(84)).getLegacyNewIndex());
  }
}
