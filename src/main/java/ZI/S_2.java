package ZI;

import java.lang.reflect.Array;

/**
 * A growable object array. The backing array is created with the element class, grows by
 * chunkSize slots and is handed to setArray each time it is created or replaced.
 */
public class S_2
  extends HD
{
  private Class elemClass;
  private int chunkSize;
  private S_2.Strategy strategy;
  private Object[] array;
  private int size;
  
  protected S_2(S_2 cloneSrc, SI_2 dst)
  {
    // Copies only the element class, chunk size and strategy. cloneImpl adds the elements.
    this(cloneSrc.elemClass, cloneSrc.chunkSize, cloneSrc.strategy);
  }
  
  public S_2(Class elemClass)
  {
    this(elemClass, 16, null);
  }
  
  public S_2(Class elemClass, int chunkSize)
  {
    this(elemClass, chunkSize, null);
  }
  
  public S_2(Class elemClass, int chunkSize, S_2.Strategy strategy)
  {
    this.elemClass = elemClass;
    // A zero or negative chunk size falls back to 16.
    this.chunkSize = chunkSize > 0 ? chunkSize : 16;
    this.strategy = strategy;
    // Goes through setArray, so the initial empty array is handed over like every later one.
    setArray((Object[])Array.newInstance(elemClass, 0));
  }
  
  public S_2(Class elemClass, S_2.Strategy strategy)
  {
    this(elemClass, 16, strategy);
  }
  
  public S_2.Strategy getStrategy()
  {
    return strategy;
  }
  
  protected void setArray(Object[] array)
  {
    this.array = array;
  }
  
  private void ensureCapacity(int n)
  {
    if (n > array.length) {
      // Replaced only when n exceeds the current capacity.
      setArray(HD.checkSize(elemClass, array, n, chunkSize));
    }
  }
  
  public int getSize()
  {
    return size;
  }
  
  public Object getObject(int index)
  {
    return array[index];
  }
  
  public void setObject(int index, Object value)
  {
    array[index] = value;
  }
  
  public int add(Object elem)
  {
    ensureCapacity(size + 1);
    array[size] = elem;
    // Returns the new element's index, which is the size before the add.
    return size++;
  }
  
  public int find(Object elem)
  {
    for (int i = 0; i < size; i++) {
      // The identity test lets a null element be found; equals is called on the argument.
      if ((array[i] == elem) || ((elem != null) && elem.equals(array[i]))) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Slots beyond a smaller size are cleared; new slots are null.
   */
  public void setSize(int size, boolean allocate)
  {
    if (size < this.size) {
      // Released slots are nulled so they hold no references, and a later growth sees them as
      // null.
      for (int i = size; i < this.size; i++) {
        array[i] = null;
      }
    } else {
      ensureCapacity(size);
    }
    this.size = size;
  }
  
  /**
   * Drops the trailing null slots and trims the backing array to the size that is left.
   */
  public void shrink()
  {
    int n = size;
    // Example: size 5 with slots 3 and 4 null leaves size 3 and an array of length 3. Nulls before
    // the last element are kept.
    while ((n > 0) && (array[n - 1] == null)) {
      n--;
    }
    size = n;
    // The array is not replaced when its length already equals the new size.
    if (array.length != n)
    {
      Object[] newArray = (Object[])Array.newInstance(elemClass, n);
      System.arraycopy(array, 0, newArray, 0, n);
      setArray(newArray);
    }
  }
  
  protected NB createInstance(SI_2 dst)
  {
    return new S_2(this, dst);
  }
  
  public X_2 clone(SI_2 ctx)
  {
    return cloneImpl(ctx);
  }
  
  X_2 cloneImpl(SI_2 dst)
  {
    S_2 result = (S_2)createInstance(dst);
    // Sizes the array before copyFrom, so setSize needs no further growth.
    result.preallocateForCopy(this, dst);
    result.copyFrom(this, dst, true);
    return result;
  }
  
  public void preallocateForCopy(X_2 src, SI_2 dst)
  {
    ensureCapacity(((S_2)src).size);
  }
  
  /**
   * With copyFlag the elements that can be cloned are cloned for dst; otherwise they are shared.
   */
  void copyFrom(X_2 source, SI_2 dst, boolean copyFlag)
  {
    S_2 src = (S_2)source;
    setSize(src.size, true);
    for (int i = 0; i < src.size; i++)
    {
      Object elem = src.array[i];
      // Only X_2 elements are cloned; any other element ends up in both arrays.
      array[i] = (copyFlag && (elem instanceof X_2)) ? ((X_2)elem).clone(dst) : elem;
    }
  }
  
  public void dispose()
  {
    // Empties the list but keeps the backing array.
    setSize(0, false);
  }
  
  public static interface Strategy
  {
    public boolean isDisposable(Object elem, int index);
  }
}
