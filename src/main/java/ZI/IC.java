package ZI;

import java.util.ArrayList;

/**
 * The workbook group: locale settings and a cache of locale objects.
 */
public class IC
{
  private int uiLocale = FB.getDefault();
  private ArrayList<SB> localeObjs = new ArrayList<SB>();
  
  public int getUILocale()
  {
    return uiLocale;
  }
  
  public synchronized SB getLocaleObj(int objType, int lcid, int lcidUI)
  {
    for (SB obj : localeObjs) {
      if ((obj.m_objType == objType) && (obj.m_lcid == lcid) && (obj.m_lcidUI == lcidUI)) {
        return obj;
      }
    }
    return null;
  }
  
  public synchronized void addLocaleObj(SB obj)
  {
    localeObjs.add(obj);
  }
  
  /**
   * The separators of the UI locale.
   */
  public E_2 getBasicLocaleInfo()
  {
    java.text.DecimalFormatSymbols dfs = java.text.DecimalFormatSymbols.getInstance();
    return new E_2(uiLocale, dfs.getDecimalSeparator(), dfs.getGroupingSeparator());
  }
  
  /** With the flag 0x40000000, the invariant (file) separators; otherwise those of the UI locale. */
  public E_2 getBasicLocaleInfo(int flags)
  {
    return (flags & 0x40000000) != 0 ? E_2.INVARIANT : getBasicLocaleInfo();
  }
}
