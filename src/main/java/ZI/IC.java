package ZI;

import java.util.ArrayList;

/**
 * The workbook group: locale settings and a cache of locale objects.
 */
public class IC
{
  /**
   * Field initializers run in textual order, so this must stay above formatLocale, which copies it
   * when the object is built.
   */
  private int uiLocale = FB.getDefault();
  private ArrayList<SB> localeObjs = new ArrayList<SB>();
  
  public int getUILocale()
  {
    return uiLocale;
  }
  
  /**
   * Cached objects are matched on all three keys, and null means none is cached. addLocaleObj does
   * not check for duplicates, so the first one added wins.
   */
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
  
  private int formatLocale = uiLocale;
  private String userName = System.getProperty("user.name", "");
  private GZ extendedLocaleInfo;
  
  /** The locale of number formats and dates; at first the UI locale. */
  public int getFormatLocale()
  {
    return formatLocale;
  }
  
  public synchronized void setFormatLocale(int locale)
  {
    formatLocale = locale;
    // Drops the cached formats so that the next getExtendedLocaleInfo builds them for the new
    // locale.
    extendedLocaleInfo = null;
  }
  
  public String getUserName()
  {
    return userName;
  }
  
  /** The separators of the format locale. */
  public E_2 getBasicLocaleInfo()
  {
    java.text.DecimalFormatSymbols dfs = java.text.DecimalFormatSymbols.getInstance(FB.toLocale(formatLocale));
    return new E_2(formatLocale, dfs.getDecimalSeparator(), dfs.getGroupingSeparator());
  }
  
  /**
   * The separators for the form that flags ask for: with bit 0x40000000 the invariant form of
   * files, else that of the format locale.
   */
  public E_2 getBasicLocaleInfo(int flags)
  {
    return (flags & 0x40000000) != 0 ? E_2.INVARIANT : getBasicLocaleInfo();
  }
  
  /** The built-in number formats of the format locale, with its currency symbol. */
  public synchronized GZ getExtendedLocaleInfo()
  {
    if (extendedLocaleInfo == null) {
      java.util.Locale locale = FB.toLocale(formatLocale);
      // A locale without a country falls back to "$".
      String currency = locale.getCountry().isEmpty() ? "$"
        : java.text.DecimalFormatSymbols.getInstance(locale).getCurrencySymbol();
      extendedLocaleInfo = new GZ(currency);
    }
    return extendedLocaleInfo;
  }
}
