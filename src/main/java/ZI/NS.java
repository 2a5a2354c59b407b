package ZI;

import java.util.ArrayList;

/**
 * Base of the collation weight tables: Z() adds the weights of character ranges when init
 * prepares the table for a locale.
 */
public abstract class NS
  extends SB
{
  /**
   * One object type, taken once at class load, is shared by every subclass.
   */
  private static final int objType = newObjType();
  
  protected ArrayList<Object[]> m_ranges = new ArrayList<Object[]>();
  
  protected abstract void Z();
  
  protected void I(char from, char to, String weights)
  {
    m_ranges.add(new Object[] { Character.valueOf(from), Character.valueOf(to), weights });
  }
  
  protected void I(String weights)
  {
    I('\0', '\0', weights);
  }
  
  protected void Z(String weights)
  {
    I('\uffff', '\uffff', weights);
  }
  
  public static int getObjType()
  {
    return objType;
  }
  
  public void init(int locale)
  {
    // These three fields form the key that IC.getLocaleObj matches on.
    m_objType = objType;
    m_lcid = locale;
    m_lcidUI = locale;
    // Cleared first, so calling init again does not add Z()'s ranges twice.
    m_ranges.clear();
    Z();
  }
}
