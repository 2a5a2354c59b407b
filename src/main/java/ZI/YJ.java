package ZI;

/**
 * Static string tests.
 */
public class YJ
{
  /**
   * Whether s is null or empty; with trim, a text of blanks counts as empty too.
   */
  public static boolean isNullOrEmpty(String s, boolean trim)
  {
    return s == null || (trim ? s.trim() : s).isEmpty();
  }
  
  public static boolean isNotNullOrEmpty(String s, boolean trim)
  {
    return !isNullOrEmpty(s, trim);
  }
}
