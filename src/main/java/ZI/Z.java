package ZI;

/**
 * Creates the locale-specific subclass of a class, named by the class name with the locale's
 * language and country (e.g. MS_en_US, then MS_en), or the class itself when there is none.
 */
public class Z
{
  public static Object createLocalizedInstance(Class cls, int locale)
    throws Exception
  {
    // The low 11 bits hold the language, and the bits from 11 up hold the country.
    String language = FB.unpack(locale & 0x7FF);
    String country = FB.unpack(locale >>> 11).toUpperCase();
    // The language-and-country name is tried before the language-only name.
    String[] names = { cls.getName() + "_" + language + "_" + country, cls.getName() + "_" + language };
    for (String name : names) {
      try
      {
        Class localized = Class.forName(name);
        // A class with a matching name that is not a subclass of cls is skipped.
        if (cls.isAssignableFrom(localized)) {
          return localized.getDeclaredConstructor().newInstance();
        }
      }
      catch (ClassNotFoundException ex) {}
    }
    // cls needs a no-argument constructor.
    return cls.getDeclaredConstructor().newInstance();
  }
}
