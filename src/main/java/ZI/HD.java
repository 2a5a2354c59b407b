/*
 * Gives X_2 a base implementation in which the equals methods are built on compare and the
 * context-free clone goes through clone(SI_2). Static helpers cover byte fills, array equality and
 * growth, case-insensitive wildcard matching over ZS cursors, reflective construction that picks
 * the most specific public constructor, and throwing KF with fixed codes. InnerAdapter lets an
 * inner object stand in for the enclosing HD by forwarding each X_2 call to it, after unwrapping
 * adapter arguments to their outer HD.
 */
package ZI;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.UndeclaredThrowableException;

public class HD
  implements X_2
{
  public static boolean isPathSeparator(char c)
  {
    return (c == '/') || (c == '\\') || (c == ':');
  }
  
  public final Object clone()
  {
    // Only Cloneable subclasses may clone; others get CloneNotSupportedException wrapped in an
    // unchecked exception. The null-context call goes to clone(SI_2), which throws here unless a
    // subclass overrides it.
    if (!(this instanceof Cloneable)) {
      throw new UndeclaredThrowableException(new CloneNotSupportedException());
    }
    return clone(null);
  }
  
  public X_2 clone(SI_2 ctx)
  {
    throw new UnsupportedOperationException();
  }
  
  public void dispose() {}
  
  public int compare(X_2 arg, V_2 ctx)
  {
    return compare(arg);
  }
  
  public int compare(X_2 arg, SI_2 ctx)
  {
    return compare(arg);
  }
  
  /**
   * compare(X_2) and compare(X_2, SI_2) call each other, and the V_2 form calls compare(X_2), so a
   * subclass overrides at least one of the first two.
   */
  public int compare(X_2 arg)
  {
    return compare(arg, (SI_2)null);
  }
  
  public boolean equals(X_2 arg)
  {
    return compare(arg) == 0;
  }
  
  public boolean equals(X_2 arg, SI_2 ctx)
  {
    return compare(arg, ctx) == 0;
  }
  
  public boolean isEmpty()
  {
    return false;
  }
  
  public static void memset(byte[] buffer, int offset, int len, byte value)
  {
    // Writes backwards from offset+len-1 down to offset; a zero or negative len writes nothing.
    while (--len >= 0) {
      buffer[(offset + len)] = value;
    }
  }
  
  public static void memzero(byte[] buffer, int offset, int len)
  {
    while (--len >= 0) {
      buffer[(offset + len)] = 0;
    }
  }
  
  public static boolean equals(boolean[] array1, boolean[] array2)
  {
    if (array1 == null) {
      return array2 == null;
    }
    // Two nulls are equal, one null is not, and lengths must match. The do-while walks from the
    // last element down, returning true once x drops below 0 and false at the first mismatch.
    if ((array2 != null) && (array1.length == array2.length))
    {
      int x = array1.length;
      do
      {
        if (--x < 0) {
          return true;
        }
      } while (array1[x] == array2[x]);
      return false;
    }
    return false;
  }
  
  public static boolean equals(byte[] array1, byte[] array2)
  {
    if (array1 == null) {
      return array2 == null;
    }
    if ((array2 != null) && (array1.length == array2.length))
    {
      int x = array1.length;
      do
      {
        if (--x < 0) {
          return true;
        }
      } while (array1[x] == array2[x]);
      return false;
    }
    return false;
  }
  
  /**
   * Grows by growSize from the old length, or to newSize when that is more.
   */
  public static Object[] checkSize(Class elemClass, Object[] array, int newSize, int growSize)
  {
    int oldSize = array != null ? array.length : 0;
    // A null array counts as length 0. Example with length 10 and growSize 8: newSize 11 gives 18
    // slots, and newSize 30 gives 30.
    if (newSize > oldSize)
    {
      Object[] newArray = (Object[])Array.newInstance(elemClass, Math.max(newSize, oldSize + growSize));
      if (oldSize > 0)
      {
        System.arraycopy(array, 0, newArray, 0, oldSize);
      }
      array = newArray;
    }
    return array;
  }
  
  public static boolean strMatch(ZS filterString, ZS iString)
  {
    // Both cursors are saved so any failure returns them to where this call began; the '*' loop
    // below relies on that before it advances.
    int i = filterString.m_nNext;
    int j = iString.m_nNext;
    for (;;)
    {
      char cMatch = Character.toUpperCase(filterString.getNextChar());
      char cStr = Character.toUpperCase(iString.getNextChar());
      // '?' accepts any single non-zero character.
      if (cMatch == '?')
      {
        if (cStr != 0) {
          continue;
        }
      }
      else
      {
        if (cMatch == '*')
        {
          // A '*' that ends the filter accepts the rest of the subject.
          if (filterString.getNextCharWithoutAdvance() == 0) {
            return true;
          }
          // The subject character read above is given back, so that the run may be empty. Each
          // recursive try restores the cursors on failure, so one character is skipped and the
          // rest retried.
          if (cStr != 0) {
            iString.m_nNext--;
          }
          for (;;)
          {
            if (strMatch(filterString, iString)) {
              return true;
            }
            if (iString.atEnd()) {
              break;
            }
            iString.advance();
          }
        }
        else if (cMatch == cStr)
        {
          // Equal characters move on; when both are 0 the whole match succeeds.
          if (cMatch != 0) {
            continue;
          }
          return true;
        }
      }
      filterString.m_nNext = i;
      iString.m_nNext = j;
      return false;
    }
  }
  
  public static boolean strMatch(String subject, String filter)
  {
    // The arguments swap here: OS takes the filter first and the subject second.
    return new OS().isStringMatching(filter, subject);
  }
  
  public static Class getMapperClass(String className)
    throws ClassNotFoundException
  {
    return Class.forName(className);
  }
  
  public static boolean isAssignableFrom(Class[] types1, Class[] types2)
  {
    if (types1.length != types2.length) {
      return false;
    }
    for (int i = 0; i < types1.length; i++) {
      if (!types1[i].isAssignableFrom(types2[i])) {
        return false;
      }
    }
    return true;
  }
  
  public static boolean isAssignableFrom(Constructor c1, Constructor c2)
  {
    return isAssignableFrom(c1.getParameterTypes(), c2.getParameterTypes());
  }
  
  private static Constructor findConstructor(Class cls, Class[] types)
  {
    Constructor[] cons = cls.getConstructors();
    int n = 0;
    // Keeps public constructors whose parameter types accept the argument types position by
    // position, and nulls out the rest.
    for (int i = 0; i < cons.length; i++) {
      if (isAssignableFrom(cons[i].getParameterTypes(), types)) {
        n++;
      } else {
        cons[i] = null;
      }
    }
    if (n == 0) {
      return null;
    }
    // Drop the less specific of every pair of matching constructors
    if (n > 1) {
      for (int i = 0; i < cons.length; i++) {
        if (cons[i] != null) {
          for (int j = 0; j < cons.length; j++) {
            if (j != i) {
              if (cons[j] != null) {
                // If i's parameters accept j's, i is the more general one and is dropped;
                // otherwise, if j's accept i's, j is dropped.
                if (isAssignableFrom(cons[i], cons[j]))
                {
                  cons[i] = null;
                  n--;
                  break;
                }
                else if (isAssignableFrom(cons[j], cons[i]))
                {
                  cons[j] = null;
                  n--;
                }
              }
            }
          }
        }
      }
    }
    // Two matches where neither accepts the other's types leave n above 1, so the lookup gives
    // null.
    if (n != 1) {
      return null;
    }
    for (int i = 0; i < cons.length; i++) {
      if (cons[i] != null) {
        return cons[i];
      }
    }
    return null;
  }
  
  public static Object getInstance(Class cls, Object[] args)
    throws ClassNotFoundException
  {
    Object instance = null;
    Throwable lastException = null;
    Class[] argsType = new Class[args.length];
    // Each argument's runtime class is used, so args must not contain null.
    for (int j = 0; j < args.length; j++) {
      argsType[j] = args[j].getClass();
    }
    try
    {
      // Exact signature first; any failure, including one thrown by the constructor, is kept for
      // rethrowing.
      Constructor cons = cls.getConstructor(argsType);
      instance = cons.newInstance(args);
    }
    catch (Throwable ex)
    {
      lastException = ex;
    }
    if (instance == null) {
      try
      {
        Constructor cons = findConstructor(cls, argsType);
        // Falls back to the single most specific compatible constructor; when there is none, the
        // first failure is rethrown.
        if (cons == null) {
          throw lastException;
        }
        instance = cons.newInstance(args);
      }
      catch (RuntimeException ex)
      {
        throw ex;
      }
      catch (Error ex)
      {
        throw ex;
      }
      catch (Throwable ex)
      {
        // Runtime exceptions and errors pass through unchanged; any other throwable, such as a
        // lookup or reflective failure, is wrapped in UndeclaredThrowableException.
        throw new UndeclaredThrowableException(ex);
      }
    }
    return instance;
  }
  
  public static void throwSXException(short error)
    throws KF
  {
    throw new KF(error);
  }
  
  public static void throwBadArgument()
    throws PC
  {
    throw new PC();
  }
  
  public static void throwGeneralException()
    throws KF
  {
    throwSXException((short)1);
  }
  
  public static void throwInvalidSelection()
    throws KF
  {
    throwSXException((short)35);
  }
  
  public static void throwInvalidObjectType()
    throws KF
  {
    throwSXException((short)37);
  }
  
  public static boolean throwInvalidObjectTypeBool()
    throws KF
  {
    throwInvalidObjectType();
    // throwInvalidObjectType always throws, so this return is never reached and only satisfies the
    // signature.
    return false;
  }
  
  public static short throwInvalidObjectTypeInt()
    throws KF
  {
    throwInvalidObjectType();
    return 0;
  }
  
  public static void arraycopy(char[] src, int srcOff, char[] dest, int destOff, int length)
  {
    System.arraycopy(src, srcOff, dest, destOff, length);
  }
  
  public static void setArrayOfArrays(S_2 arg, Class elemClass, int size)
  {
    int oldsize = arg.getSize();
    if (oldsize != size)
    {
      // Only slots added by growing get a fresh S_2 of elemClass; shrinking or an unchanged size
      // creates none.
      arg.setSize(size, true);
      for (int i = oldsize; i < size; i++) {
        arg.setObject(i, new S_2(elemClass));
      }
    }
  }
  
  protected abstract class InnerAdapter
    implements X_2
  {
    protected abstract Object fromOuter(Object outer);
    
    private HD unwrap(X_2 x)
    {
      // Non-null arguments must themselves be InnerAdapters or the cast fails; comparisons then
      // run between the outer objects.
      return x != null ? ((InnerAdapter)x).outer() : null;
    }
    
    private HD outer()
    {
      return HD.this;
    }
    
    public X_2 clone(SI_2 ctx)
    {
      // The outer object is cloned and fromOuter turns the clone into its matching inner object.
      return (X_2)fromOuter(HD.this.clone(ctx));
    }
    
    public int compare(X_2 arg)
    {
      return HD.this.compare(unwrap(arg));
    }
    
    public int compare(X_2 arg, V_2 ctx)
    {
      return HD.this.compare(unwrap(arg), ctx);
    }
    
    public int compare(X_2 arg, SI_2 ctx)
    {
      return HD.this.compare(unwrap(arg), ctx);
    }
    
    public boolean equals(X_2 arg)
    {
      return HD.this.equals(unwrap(arg));
    }
    
    public boolean equals(X_2 arg, SI_2 ctx)
    {
      return HD.this.equals(unwrap(arg), ctx);
    }
    
    public boolean isEmpty()
    {
      return HD.this.isEmpty();
    }
    
    public void dispose()
    {
      HD.this.dispose();
    }
  }
}
