package ZI;

/**
 * Base of the locale objects that IC and AB cache; each carries its object type and locale ids.
 */
public abstract class SB
{
  private static int lastObjType;
  
  protected int m_objType;
  protected int m_lcid;
  public int m_lcidUI;
  
  /**
   * Synchronized so concurrent callers get distinct ids. The first id is 1.
   */
  static synchronized int newObjType()
  {
    return ++lastObjType;
  }
}
