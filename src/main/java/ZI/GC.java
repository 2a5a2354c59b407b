/*
 * Keeps a growable array of LC entries, aliased in the copy field, as a pool of distinct values.
 * makeCopy and makeNewIndex reuse an equal entry when there is one and otherwise fill or add a
 * slot, and makeCopy records the chosen slot on the source entry. Copying into another context
 * goes through the IJ helper, whose SharedCallback instances route back into this class's
 * protected hooks. The reindexing methods flag entries, assign packed new indexes and let compact
 * remove null and unused slots.
 */
package ZI;

public class GC
  extends S_2
  implements VF, B_2
{
  // Helper callbacks; the flag is forwarded to precopy and sharedCopy
  private static SharedCallback copyCallback = new SharedCallback(true);
  private static SharedCallback shareCallback = new SharedCallback(false);
  
  private IJ helper = new IJ();
  
  protected LC[] copy;
  /**
   * Last dst hint seen by setDstCopy, so destination preparation runs at most once per hint value;
   * starts at 0.
   */
  private int hint;
  
  protected GC(GC cloneSrc, SI_2 dst)
  {
    super(cloneSrc, dst);
    cloneSrc.setDstCopy(this, dst, false);
  }
  
  public final boolean hasDstCopy(SI_2 dst)
  {
    return helper.hasDstCopy(this, dst, copyCallback);
  }
  
  public XF getDstCopy(SI_2 dst)
  {
    return helper.getDstCopy(this, dst, copyCallback);
  }
  
  public final void setDstCopy(XF copy, SI_2 dst)
  {
    setDstCopy(copy, dst, true);
  }
  
  public final void setDstCopy(XF _copy, SI_2 dst, boolean copyFlag)
  {
    GC copy = (GC)_copy;
    if (dst != null) {
      // Preparation runs only when the hint has changed. It is skipped when the copy is this
      // object, when a copy is already registered for dst, or when dst is an undo target, and the
      // hint is cached in each of these cases.
      if (hint != dst.getHint())
      {
        if ((copy != this) && (!hasDstCopy(dst)) && (!dst.isUndo())) {
          _copyImpl(dst);
        }
        hint = dst.getHint();
      }
    }
    // Registration comes after preparation, so the hasDstCopy test above still sees the state from
    // before this copy is recorded.
    helper.setDstCopy(this, copy, dst, copyFlag, copyCallback);
  }
  
  protected void onSetDstCopy(XF copy, SI_2 dst, boolean copyFlag) {}
  
  protected boolean isReusable(SI_2 dst)
  {
    return false;
  }
  
  public final NB newInstance(SI_2 dst)
  {
    // isReusable is false in this class, so the helper always builds the instance; a subclass
    // returning true gets itself back.
    return isReusable(dst) ? this : helper.newInstance(this, dst, copyCallback);
  }
  
  protected final X_2 cloneImpl(SI_2 dst)
  {
    return super.cloneImpl(dst);
  }
  
  protected final void copyFrom(X_2 source, SI_2 dst, boolean copyFlag)
  {
    GC prototype = (GC)source;
    // A reusable prototype is not copied at all; otherwise copyFlag picks the callback whose flag
    // later reaches precopy and sharedCopy.
    if (!prototype.isReusable(dst)) {
      helper.copy(prototype, this, prototype.helper, dst, copyFlag ? copyCallback : shareCallback);
    }
  }
  
  public final void dispose()
  {
    helper.dispose(this, copyCallback);
  }
  
  boolean isDisposable(LC dst)
  {
    return ((GC.Strategy)getStrategy()).isDisposable(dst, find(dst));
  }
  
  public void preallocateForCopy(X_2 src, SI_2 dst)
  {
    ((GC)src).setDstCopy(this, dst);
    super.preallocateForCopy(src, dst);
  }
  
  protected void setArray(Object[] array)
  {
    super.setArray(array);
    copy = ((LC[])array);
  }
  
  protected NB createInstance(SI_2 dst)
  {
    return new GC(this, dst);
  }
  
  protected void precopy(X_2 src, SI_2 dst, boolean copyFlag) {}
  
  protected void sharedCopy(X_2 src, SI_2 dst, boolean copyFlag)
  {
    super.copyFrom(src, dst, copyFlag);
  }
  
  protected void sharedDispose()
  {
    super.dispose();
  }
  
  protected void prepare(X_2 array)
  {
    ((LC)array).prepareForCopy(null, null);
  }
  
  protected boolean hasDstCopyOnDemand(SI_2 dst)
  {
    return false;
  }
  
  protected VF makeDstCopy(SI_2 dst)
  {
    return null;
  }
  
  protected void _copyImpl(SI_2 dst)
  {
    prepareRange(0, getSize(), dst);
  }
  
  private void prepareRange(int start, int end, SI_2 dst)
  {
    LC[] copy = this.copy;
    for (int i = start; i < end; i++) {
      if (copy[i] != null) {
        copy[i].prepareForCopy(this, dst);
      }
    }
  }
  
  protected boolean isNullCopy(NB copy)
  {
    return copy == null;
  }
  
  private void setUnusedRange(int start, int end)
  {
    LC[] copy = this.copy;
    for (int i = start; i < end; i++) {
      if (copy[i] != null) {
        copy[i].setUnusedIndexFlag();
      }
    }
  }
  
  private void setLegacyRange(int start, int end)
  {
    LC[] copy = this.copy;
    for (int i = start; i < end; i++) {
      if (copy[i] != null) {
        copy[i].setLegacyNewIndex(i);
      }
    }
  }
  
  public void setNewIndexToIdentity4ValFormat82()
  {
    int i = 0;
    int last = getSize();
    for (; i < 82; i++)
    {
      LC copy = this.copy[i];
      if (copy != null) {
        copy.setLegacyNewIndex(i);
      }
    }
    // i is 82 here, so numbering of later entries starts at 164. The next visible entries get 165,
    // 166 and so on, while hidden entries are skipped and keep their old index.
    int index = i + 82;
    for (; i < last; i++)
    {
      LC copy = this.copy[i];
      if ((copy != null) && (!((HS)copy).isHidden())) {
        copy.setLegacyNewIndex(index++);
      }
    }
  }
  
  public void compact(int start)
  {
    int destIndex = start;
    int count = getSize();
    for (int sourceIndex = start; sourceIndex < count; sourceIndex++)
    {
      LC copyValue = copy[sourceIndex];
      // The slot is cleared before the write, so when destIndex equals sourceIndex the entry stays
      // put. Example: from start 0, [A, B unused, C] becomes [A, C, null] before shrink.
      copy[sourceIndex] = null;
      if ((copyValue != null) && (!copyValue.isUnusedIndexFlag())) {
        copy[(destIndex++)] = copyValue;
      }
    }
    shrink();
  }
  
  public NB getCopy(GC source, LC src, SI_2 dst)
  {
    return src.isCopyIndex() ? copy[src.getCopyIndex()] : makeCopy(src, dst);
  }
  
  public GC(Class elemClass, int chunkSize)
  {
    super(elemClass, chunkSize);
  }
  
  public GC(Class elemClass, int chunkSize, GC.Strategy strategy)
  {
    super(elemClass, chunkSize, strategy);
  }
  
  public GC(Class elemClass, GC.Strategy strategy)
  {
    super(elemClass, strategy);
  }
  
  public GC(Class elemClass)
  {
    super(elemClass);
  }
  
  public NB makeCopy(LC src, SI_2 dst)
  {
    // Searches from the highest slot down; the first equal entry wins, and src records its index
    // together with that entry.
    for (int i = getSize(); --i >= 0;)
    {
      LC candidate = copy[i];
      if ((candidate != null) && (candidate.equals(src, dst)))
      {
        src.setCopyIndex(i, candidate, dst);
        return candidate;
      }
    }
    // No match: add(null) reserves a slot, src records it, and a clone of src for dst fills it.
    int i = add(null);
    src.setCopyIndex(i, dst);
    copy[i] = ((LC)src.clone(dst));
    return copy[i];
  }
  
  public int makeNewIndex(LC src)
  {
    int freeIndex = -1;
    int endIndex = getSize();
    // Scans downward, so freeIndex ends as the lowest empty slot seen, unless an equal entry
    // returns first. Example: [A, null, B] with src equal to neither puts src in slot 1 and
    // returns 1.
    for (int i = endIndex; --i >= 0;)
    {
      LC candidate = copy[i];
      if (isNullCopy(candidate))
      {
        freeIndex = i;
      }
      else if (candidate.equals(src))
      {
        return i;
      }
    }
    if (freeIndex == -1)
    {
      endIndex = add(src);
    }
    else
    {
      endIndex = freeIndex;
      copy[endIndex] = src;
    }
    return endIndex;
  }
  
  public NB makeNew(LC src)
  {
    int index = makeNewIndex(src);
    return copy[index];
  }
  
  public boolean needsCompacting(int start)
  {
    // Assigns new indexes as a side effect; true when some slot from start on is null or unused,
    // so compact(start) would remove something.
    return setNewUsedIndexes(start) < getSize();
  }
  
  public void prepareNewIndex(int size)
  {
    setLegacyRange(0, size);
    setUnusedRange(size, getSize());
  }
  
  public void setNewIndexToIdentity()
  {
    setLegacyRange(0, getSize());
  }
  
  public void setNewIndexToUnused()
  {
    setUnusedRange(0, getSize());
  }
  
  public int setNewUsedIndexes(int size)
  {
    int i = 0;
    for (i = 0; i < size; i++) {
      copy[i].setLegacyNewIndex(i);
    }
    int count = getSize();
    for (; i < count; i++)
    {
      LC copy = this.copy[i];
      if ((copy != null) && (!copy.isUnusedIndexFlag())) {
        // Entries below size are dereferenced without a null check and keep their position; later
        // used entries are numbered on from size. Example: size 2 over [A, B, null, C unused, D]
        // gives D index 2 and returns 3.
        copy.setLegacyNewIndex(size++);
      }
    }
    return size;
  }
  
  public void setSize(int size, boolean allocate)
  {
    super.setSize(size, allocate);
  }
  
  public String toString()
  {
    return super.toString();
  }
  
  protected XF getBorrowingClient()
  {
    return null;
  }
  
  public static abstract interface Strategy extends S_2.Strategy
  {
    public abstract boolean isUndoCopy();
  }
  
  /**
   * Adapts IJ.Callback to GC: each method casts its argument to GC and calls the matching
   * protected hook, passing this instance's copyFlag to precopy and sharedCopy.
   */
  private static class SharedCallback
    extends IJ.Callback
  {
    private boolean copyFlag;
    
    public IJ getHelper(VF src)
    {
      return ((GC)src).helper;
    }
    
    public void onSetDstCopy(XF owner, VF copy, SI_2 dst, boolean copyFlag)
    {
      ((GC)owner).onSetDstCopy(copy, dst, copyFlag);
    }
    
    public NB sharedNewInstance(XF owner, SI_2 dst)
    {
      return ((GC)owner).createInstance(dst);
    }
    
    public void precopy(X_2 xsrc, VF xdst, SI_2 dst)
    {
      ((GC)xdst).precopy(xsrc, dst, copyFlag);
    }
    
    public void sharedCopy(X_2 xsrc, VF xdst, SI_2 dst)
    {
      ((GC)xdst).sharedCopy(xsrc, dst, copyFlag);
    }
    
    public void sharedDispose(XF xsrc)
    {
      ((GC)xsrc).sharedDispose();
    }
    
    public boolean hasDstCopyOnDemand(XF owner, SI_2 dst)
    {
      return ((GC)owner).hasDstCopyOnDemand(dst);
    }
    
    public VF makeDstCopy(XF xsrc, SI_2 dst)
    {
      return ((GC)xsrc).makeDstCopy(dst);
    }
    
    public XF getBorrowingClient(XF xsrc)
    {
      return ((GC)xsrc).getBorrowingClient();
    }
    
    SharedCallback(boolean copyFlag)
    {
      this.copyFlag = copyFlag;
    }
  }
}
