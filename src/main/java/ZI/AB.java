package ZI;

import java.util.HashMap;

/**
 * A cache of locale objects keyed by their pair of locale ids; callers lock it.
 */
public class AB
{
  private HashMap<Long, SB> objs;
  
  public AB(int capacity)
  {
    objs = new HashMap<Long, SB>(capacity);
  }
  
  private static Long key(int lcid, int lcidUI)
  {
    // lcid fills the high 32 bits and lcidUI the low ones; the mask keeps a negative lcidUI from
    // spilling over lcid.
    return Long.valueOf(((long)lcid << 32) | (lcidUI & 0xFFFFFFFFL));
  }
  
  public SB get(int lcid, int lcidUI)
  {
    return objs.get(key(lcid, lcidUI));
  }
  
  public void add(SB obj)
  {
    // An object with the same pair of ids replaces the earlier one.
    objs.put(key(obj.m_lcid, obj.m_lcidUI), obj);
  }
}
