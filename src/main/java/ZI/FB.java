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
      // Letters a-z map to 1-26; anything else is masked to 5 bits. For example, "en" is 5<<5|14 =
      // 174 and "us" is 21<<5|19 = 691, so en_US is 691<<11|174 = 1415342.
      id = (id << 5) | ((Character.toLowerCase(code.charAt(i)) - 'a' + 1) & 0x1F);
    }
    return id;
  }
  
  static String unpack(int id)
  {
    StringBuilder sb = new StringBuilder();
    // Groups are read from the low end and inserted in front, so the letters come back in their
    // packed order.
    for (; id != 0; id >>>= 5) {
      sb.insert(0, (char)('a' + (id & 0x1F) - 1));
    }
    return sb.toString();
  }
  
  public static int getDefault()
  {
    Locale locale = Locale.getDefault();
    // Two letters fit in 10 bits, and the mask keeps a longer language code out of the country
    // bits at the cost of its leading letters.
    int id = pack(locale.getLanguage()) & 0x7FF;
    String country = locale.getCountry();
    // Only a two-letter country is packed; any other region gives a language-only id.
    if (country.length() == 2) {
      id |= pack(country) << 11;
    }
    return id;
  }
  
  public static boolean isKindOfRegionalLocale(int locale)
  {
    // Any bit above the 11 language bits means a country is packed in.
    return (locale >>> 11) != 0;
  }
  
  static java.util.Locale toLocale(int locale)
  {
    String country = unpack(locale >>> 11);
    return new java.util.Locale(unpack(locale & 0x7FF), country.toUpperCase(Locale.ROOT));
  }
  
  /** The converter to the ANSI code page of the group's format locale. */
  public static BS getTextConverter(IC group)
  {
    return new BS(getCodePage(group.getFormatLocale()));
  }
  
  /** The Windows ANSI code page of a locale's language (and, for Chinese, its country). */
  static int getCodePage(int locale)
  {
    String lang = unpack(locale & 0x7FF);
    String country = unpack(locale >>> 11);
    switch (lang) {
    case "ru": case "uk": case "be": case "bg": case "sr": case "mk": case "kk":
      return 1251;
    case "pl": case "cs": case "sk": case "hu": case "hr": case "sl": case "ro": case "sq": case "bs":
      return 1250;
    case "el":
      return 1253;
    case "tr": case "az":
      return 1254;
    case "he": case "iw":
      return 1255;
    case "ar": case "fa": case "ur":
      return 1256;
    case "lt": case "lv": case "et":
      return 1257;
    case "vi":
      return 1258;
    case "th":
      return 874;
    case "ja":
      return 932;
    case "ko":
      return 949;
    case "zh":
      // Taiwan, Hong Kong and Macao get 950; any other Chinese locale, including one with no
      // country, gets 936.
      return country.equals("tw") || country.equals("hk") || country.equals("mo") ? 950 : 936;
    default:
      return 1252;
    }
  }
  
  /**
   * These are pairs of a country code and its dialling code, which find scans two entries at a
   * time.
   */
  private static final String[] COUNTRIES = {
    "us", "1", "ca", "2", "ru", "7", "eg", "20", "za", "27", "gr", "30", "nl", "31", "be", "32",
    "fr", "33", "es", "34", "hu", "36", "it", "39", "ch", "41", "at", "43", "gb", "44", "dk", "45",
    "se", "46", "no", "47", "pl", "48", "de", "49", "mx", "52", "br", "55", "au", "61", "nz", "64",
    "th", "66", "jp", "81", "kr", "82", "vn", "84", "cn", "86", "tr", "90", "in", "91", "ir", "98",
    "pt", "351", "ie", "353", "is", "354", "fi", "358", "cz", "420", "hk", "852", "tw", "886",
    "sa", "966", "il", "972" };
  
  /**
   * These are pairs of a language and its main country, used when a locale has no country. For
   * example, "sv" gives "se" and so 46.
   */
  private static final String[] LANGUAGES = {
    "en", "us", "ru", "ru", "el", "gr", "nl", "nl", "fr", "fr", "es", "es", "hu", "hu", "it", "it",
    "da", "dk", "sv", "se", "nb", "no", "no", "no", "pl", "pl", "de", "de", "th", "th", "ja", "jp",
    "ko", "kr", "vi", "vn", "zh", "cn", "tr", "tr", "fa", "ir", "pt", "pt", "is", "is", "fi", "fi",
    "cs", "cz", "ar", "sa", "he", "il" };
  
  /**
   * The country code of the COUNTRY record (the international dialling code, as Windows numbers
   * countries): the locale's country, else the main country of its language; 1 (USA) when neither
   * is known.
   */
  public static int getCountryCode(int locale)
  {
    String country = unpack(locale >>> 11);
    if (country.isEmpty()) {
      country = find(LANGUAGES, unpack(locale & 0x7FF));
    }
    // An unknown language or country, or one missing from COUNTRIES, ends at 1.
    String code = country == null ? null : find(COUNTRIES, country);
    return code == null ? 1 : Integer.parseInt(code);
  }
  
  private static String find(String[] pairs, String key)
  {
    for (int i = 0; i < pairs.length; i += 2) {
      if (pairs[i].equals(key)) {
        return pairs[i + 1];
      }
    }
    return null;
  }
}
