package ZI;

/** String tests. */
public class YJ
{
  /** True for null or an empty string; with trim, also for a string of white space only. */
  public static boolean isNullOrEmpty(String s, boolean trim)
  {
    // trim strips chars up to U+0020, so "  " counts as empty only with trim.
    return (s == null) || (trim ? s.trim() : s).isEmpty();
  }
  
  public static boolean isNotNullOrEmpty(String s, boolean trim)
  {
    return !isNullOrEmpty(s, trim);
  }
}
