package ZI;

import java.lang.reflect.Field;

/**
 * Base of the localized UI resource classes. A subclass lists its keys in a static String[]
 * named resourceKeys, and its strings are looked up by key index.
 */
public abstract class SF
  extends SB
{
  private String[] keys;
  
  protected SF(int resourceClassId)
  {
    m_objType = resourceClassId;
    try
    {
      // getDeclaredField looks only at the runtime class, so each subclass must declare
      // resourceKeys itself.
      Field field = getClass().getDeclaredField("resourceKeys");
      field.setAccessible(true);
      keys = (String[])field.get(null);
    }
    catch (ReflectiveOperationException ex)
    {
      // With no keys, I(int, int) returns -1 for every id.
      keys = new String[0];
    }
  }
  
  /**
   * Hands out a new resource class id.
   */
  public static int I()
  {
    return newObjType();
  }
  
  /**
   * The index of resourceId in this class's strings, or -1 for an unknown key index.
   */
  protected int I(int resourceId, int flags)
  {
    // Example: with 3 keys, ids 0 to 2 are returned as they are, and 3 gives -1.
    return (resourceId >= 0) && (resourceId < keys.length) ? resourceId : -1;
  }
  
  public abstract String getResourceData(int resourceId);
  
  public static interface UIClassGroup
  {
  }
}
