package ZI;

import java.util.Locale;

/**
 * Locale ids pack the letters of the language code, and above them (shifted by 11) those of the
 * country code, at 5 bits each with a = 1: en_US is 1415342.
 */
public class FB
{
  static int pack(String code)
  {
    int id = 0;
    for (int i = 0; i < code.length(); i++) {
      id = (id << 5) | ((Character.toLowerCase(code.charAt(i)) - 'a' + 1) & 0x1F);
    }
    return id;
  }
  
  static String unpack(int id)
  {
    StringBuilder sb = new StringBuilder();
    for (; id != 0; id >>>= 5) {
      sb.insert(0, (char)('a' + (id & 0x1F) - 1));
    }
    return sb.toString();
  }
  
  public static int getDefault()
  {
    Locale locale = Locale.getDefault();
    int id = pack(locale.getLanguage()) & 0x7FF;
    String country = locale.getCountry();
    if (country.length() == 2) {
      id |= pack(country) << 11;
    }
    return id;
  }
  
  public static boolean isKindOfRegionalLocale(int locale)
  {
    return (locale >>> 11) != 0;
  }
}
