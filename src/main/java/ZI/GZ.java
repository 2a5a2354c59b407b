package ZI;

/**
 * Extended locale information: the built-in number formats. Their numbers (0-81) are the BIFF
 * built-in format indexes; a null code marks a number that is reserved and not defined here.
 */
public class GZ
{
  /**
   * Numbers 23-36 and 50-81 stay null.
   */
  static final String[] BUILT_IN = new String[82];
  static {
    String[] codes = {
      "General", "0", "0.00", "#,##0", "#,##0.00",
      "\"$\"#,##0_);\\(\"$\"#,##0\\)", "\"$\"#,##0_);[Red]\\(\"$\"#,##0\\)",
      "\"$\"#,##0.00_);\\(\"$\"#,##0.00\\)", "\"$\"#,##0.00_);[Red]\\(\"$\"#,##0.00\\)",
      "0%", "0.00%", "0.00E+00", "# ?/?", "# ??/??", "m/d/yy", "d-mmm-yy", "d-mmm", "mmm-yy",
      "h:mm AM/PM", "h:mm:ss AM/PM", "h:mm", "h:mm:ss", "m/d/yy h:mm" };
    System.arraycopy(codes, 0, BUILT_IN, 0, codes.length);
    String[] codes37 = {
      "#,##0_);(#,##0)", "#,##0_);[Red](#,##0)", "#,##0.00_);(#,##0.00)",
      "#,##0.00_);[Red](#,##0.00)", "_(* #,##0_);_(* \\(#,##0\\);_(* \"-\"_);_(@_)",
      "_(\"$\"* #,##0_);_(\"$\"* \\(#,##0\\);_(\"$\"* \"-\"_);_(@_)",
      "_(* #,##0.00_);_(* \\(#,##0.00\\);_(* \"-\"??_);_(@_)",
      "_(\"$\"* #,##0.00_);_(\"$\"* \\(#,##0.00\\);_(\"$\"* \"-\"??_);_(@_)",
      "mm:ss", "[h]:mm:ss", "mm:ss.0", "##0.0E+0", "@" };
    System.arraycopy(codes37, 0, BUILT_IN, 37, codes37.length);
  }
  
  /** The codes of the built-in formats, indexed by their number. */
  public final String[] m_valueFormats;
  /**
   * The built-in formats whose text depends on the locale (the currency formats); a file
   * carries their text in a FORMAT record under their own number.
   */
  public final byte[] m_valueFormatsToWrite = { 5, 6, 7, 8, 42, 41, 44, 43 };
  
  /** The formats of a locale whose currency symbol is currency. */
  public GZ(String currency)
  {
    // Each locale gets its own copy, so replacing the currency never alters BUILT_IN.
    m_valueFormats = BUILT_IN.clone();
    if (!currency.equals("$")) {
      // Quotes are dropped from the symbol so that the quoted literal stays closed.
      String quoted = "\"" + currency.replace("\"", "") + "\"";
      for (int i : m_valueFormatsToWrite) {
        // Only a quoted "$" changes: 41 and 43 have none and stay as they are.
        m_valueFormats[i] = m_valueFormats[i].replace("\"$\"", quoted);
      }
    }
  }
  
  /**
   * The number of the built-in format with this code; -1 when no built-in format has it. Only
   * "General" matches in any case: elsewhere case shows (am/pm prints in the case given).
   */
  public int find(String code)
  {
    for (int i = 0; i < m_valueFormats.length; i++) {
      // The lowest matching number wins when two entries share a code.
      if ((m_valueFormats[i] != null) && (m_valueFormats[i].equals(code) || ((i == 0) && m_valueFormats[0].equalsIgnoreCase(code)))) {
        return i;
      }
    }
    return -1;
  }
}
