/*
 * Packs an index and its kind into one int: the index is shifted left two bits with the low bits
 * as the tag, and three negative values serve as sentinel states.
 */
package ZI;

public class HC
  extends Z_2
{
  // Low two bits tag the index kind (0 copy/legacy, 2 application, 3 negative legacy);
  // -1, -5 and -9 are the unused, used and uninitialized flags
  private int indexState = -9;
  
  public String toString()
  {
    return super.toString();
  }
  
  public int getAnyIndex()
  {
    // Arithmetic shift, so sentinels read as negative: -1 gives -1, -5 gives -2, -9 gives -3.
    return indexState >> 2;
  }
  
  public final boolean isUsedIndexFlag()
  {
    return indexState == -5;
  }
  
  public void setUsedIndexFlag()
  {
    // Only an unused entry becomes used; any other state is kept.
    if (indexState == -1) {
      indexState = -5;
    }
  }
  
  public final boolean isUnusedIndexFlag()
  {
    return indexState == -1;
  }
  
  public void setUnusedIndexFlag()
  {
    indexState = -1;
  }
  
  public final boolean isUninitializedIndexFlag()
  {
    return indexState == -9;
  }
  
  public void setUninitializedIndexFlag()
  {
    indexState = -9;
  }
  
  public boolean isCopyIndex()
  {
    // All three sentinels end in binary 11, so none of them counts as a copy or application index.
    return (indexState & 0x3) == 0;
  }
  
  public int getCopyIndex()
  {
    return indexState >> 2;
  }
  
  public void setCopyIndex(int index, SI_2 dst)
  {
    indexState = (index << 2 | 0x0);
  }
  
  public void setCopyIndex(int index, X_2 src, SI_2 dst)
  {
    setCopyIndex(index, dst);
  }
  
  public final void prepareForCopy(GC colCopy, SI_2 dst)
  {
    indexState = -1;
  }
  
  public void prepareForCopy(GC colCopy, int defaultIndex, SI_2 dst)
  {
    setCopyIndex(defaultIndex, dst);
  }
  
  public boolean isApplicationIndex()
  {
    return (indexState & 0x3) == 2;
  }
  
  public int getApplicationIndex()
  {
    return indexState >> 2;
  }
  
  public void setApplicationIndex(int index)
  {
    indexState = (index << 2 | 0x2);
  }
  
  public boolean isLegacyNewIndexCompatible()
  {
    return (indexState & 0x3) == 0;
  }
  
  public final boolean isLegacyNewIndexDefined()
  {
    return getLegacyNewIndex() >= 0;
  }
  
  public int getLegacyNewIndex()
  {
    return indexState >> 2;
  }
  
  public void setLegacyNewIndex(int index)
  {
    // Negative indexes get tag 3 so they round-trip: -4 is stored as -13 and getLegacyNewIndex
    // shifts it back to -4, while 5 is stored as 20.
    indexState = (index << 2 | (index < 0 ? 3 : 0));
  }
}
