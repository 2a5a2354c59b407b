package ZI;

/**
 * A value (number) format, an entry of the book's value-format table.
 */
public class HS
  extends LC
{
  public boolean m_bHidden;
  /** The number of a built-in format; -1 for a custom format. */
  public int m_nIndexCode;
  /** The text of a format code that parse rejected; unparse gives it back unchanged. */
  public R_2 m_cbBadFormat;
  /** The code of a custom format in the invariant form; null for a built-in one. */
  String m_code;
  
  public boolean isHidden()
  {
    return m_bHidden;
  }
  
  /**
   * Rounds a number cell to what this format shows. Only the built-in number, currency, percent
   * (codes 1-11, 37-44) and scientific formats round; General, fractions and dates keep the value.
   */
  public void setPrecisionAsDisplayed(IC group, R.DC cell)
  {
    int code = m_nIndexCode;
    // Decimals of the value for codes 0-10; a percent shows two fewer.
    int[] decimals = { -1, 0, 2, 0, 2, 0, 0, 2, 2, 2, 4 };
    // valueOf goes through Double.toString, so rounding works on the decimal digits shown, not the
    // binary value: 1.005 at two places gives 1.01.
    java.math.BigDecimal v = java.math.BigDecimal.valueOf(cell.m_nNumber);
    if (code == 11) {
      // 0.00E+00 keeps three significant digits, so 12345 becomes 12300.
      v = v.round(new java.math.MathContext(3, java.math.RoundingMode.HALF_UP));
    } else if ((code > 0) && (code < 11)) {
      v = v.setScale(decimals[code], java.math.RoundingMode.HALF_UP);
    } else if ((code >= 37) && (code <= 44)) {
      // This gives 0 places for 37, 38, 41 and 42, and 2 places for 39, 40, 43 and 44.
      v = v.setScale((code - 37) / 2 % 2 * 2, java.math.RoundingMode.HALF_UP);
    } else {
      // General, the fractions 12-13, the dates and times, codes 45 and above, and custom formats
      // (-1) keep the value.
      return;
    }
    cell.m_nNumber = v.doubleValue();
  }
  
  public X_2 clone(SI_2 ctx)
  {
    HS copy = new HS();
    copy.m_bHidden = m_bHidden;
    copy.m_nIndexCode = m_nIndexCode;
    copy.m_code = m_code;
    copy.m_cbBadFormat = m_cbBadFormat;
    return copy;
  }
  
  public int compare(X_2 arg)
  {
    HS other = (HS)arg;
    if (m_bHidden != other.m_bHidden) {
      // Hidden formats sort after visible ones, then by number, with custom ones (-1) first.
      return m_bHidden ? 1 : -1;
    }
    int c = Integer.compare(m_nIndexCode, other.m_nIndexCode);
    if (c == 0) {
      // String.valueOf turns a null code into "null", so two built-ins of the same number compare
      // equal.
      c = String.valueOf(text(m_code, m_cbBadFormat)).compareTo(String.valueOf(text(other.m_code, other.m_cbBadFormat)));
    }
    return c;
  }
  
  /** The text that tells formats apart; a rejected code never equals a valid one of the same text. */
  private static String text(String code, R_2 bad)
  {
    return bad != null ? "\0" + bad : code;
  }
  
  public boolean isCustom()
  {
    return m_code != null;
  }
  
  /**
   * Reads a format code, written in the form of localeInfo, from source. A code equal to a
   * built-in one of the group's locale becomes that built-in format. Returns false, and leaves this
   * format as it was, when the code is not valid.
   */
  public boolean parse(IC group, ZS source, Object unused, E_2 localeInfo)
  {
    StringBuilder sb = new StringBuilder();
    while (!source.atEnd()) {
      sb.append(source.getNextChar());
    }
    // The code is brought to the invariant form first, so the built-in lookup and the checks see
    // '.' and ','.
    String code = convert(sb.toString(), localeInfo, true);
    if ((code == null) || !isValid(code)) {
      return false;
    }
    int builtIn = group.getExtendedLocaleInfo().find(code);
    m_nIndexCode = builtIn;
    // A built-in match keeps only the number, leaving m_code null so that isCustom is false.
    m_code = builtIn >= 0 ? null : code;
    // This clears an earlier rejected text, which unparse would otherwise give back in place of
    // the new code.
    m_cbBadFormat = null;
    return true;
  }
  
  /** Replaces the content of out with the code of this format in the form of localeInfo. */
  public void unparse(IC group, E_2 localeInfo, R_2 out)
  {
    String code;
    if (m_cbBadFormat != null) {
      // A rejected code comes back exactly as it was read, with no separator swap.
      code = m_cbBadFormat.toString();
    } else if (m_code != null) {
      code = convert(m_code, localeInfo, false);
    } else {
      String[] builtIn = group.getExtendedLocaleInfo().m_valueFormats;
      // A number outside the table or reserved (null) gives an empty code.
      code = (m_nIndexCode >= 0) && (m_nIndexCode < builtIn.length) && (builtIn[m_nIndexCode] != null)
        ? convert(builtIn[m_nIndexCode], localeInfo, false) : "";
    }
    out.m_chars = code.toCharArray();
    out.m_nLength = out.m_chars.length;
  }
  
  /**
   * Swaps the separators of the invariant form and those of the locale, outside quoted text,
   * escaped characters and brackets. Returns null for a quote, bracket or escape left open.
   */
  private static String convert(String code, E_2 locale, boolean toInvariant)
  {
    // With a null locale the separators map to themselves, so the code is copied unchanged.
    char dec = locale == null ? '.' : locale.m_decimalSep;
    char thou = locale == null ? ',' : locale.m_thousandSep;
    // For German (',' decimal, '.' thousands), the invariant form of "#.##0,00" is "#,##0.00", and
    // back again.
    char fromDec = toInvariant ? dec : '.', toDec = toInvariant ? '.' : dec;
    char fromThou = toInvariant ? thou : ',', toThou = toInvariant ? ',' : thou;
    StringBuilder sb = new StringBuilder(code.length());
    for (int i = 0; i < code.length(); i++) {
      char c = code.charAt(i);
      int end = i;
      if ((c == '"') || (c == '[')) {
        // A quoted text or bracket part is copied whole up to its closing character; when that
        // character is missing, indexOf gives -1 and the result is null.
        end = code.indexOf(c == '"' ? '"' : ']', i + 1);
      } else if ((c == '\\') || (c == '_') || (c == '*')) {
        // An escape, padding or repeat character takes the next one literally; when it ends the
        // code, the result is null.
        end = i + 1 < code.length() ? i + 1 : -1;
      } else if (c == fromDec) {
        c = toDec;
      } else if (c == fromThou) {
        c = toThou;
      }
      if (end < 0) {
        return null;
      }
      if (end > i) {
        sb.append(code, i, end + 1);
        // This moves past the copied part, and the loop increment then goes to the next character.
        i = end;
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Bars around each name let contains match whole names only, so "red" matches but "re" does not.
   */
  private static final String COLORS = "|black|blue|cyan|green|magenta|red|white|yellow|";
  
  /**
   * Checks the sections of an invariant code: at most four, each with valid bracket parts, at
   * most one '@', and no '@' beside digit placeholders.
   */
  private static boolean isValid(String code)
  {
    if (code.isEmpty()) {
      return false;
    }
    int sections = 1;
    int at = 0;
    boolean digits = false;
    for (int i = 0; i < code.length(); i++) {
      char c = code.charAt(i);
      switch (c) {
      case '"':
        // Only codes that convert accepted come here, so the closing quote or bracket is present.
        i = code.indexOf('"', i + 1);
        break;
      case '\\':
      case '_':
      case '*':
        i++;
        break;
      case '[':
        int end = code.indexOf(']', i + 1);
        if (!isValidBracket(code.substring(i + 1, end))) {
          return false;
        }
        i = end;
        break;
      case ';':
        // A fifth section fails, and each section counts its own '@' and digit placeholders.
        if (++sections > 4) {
          return false;
        }
        at = 0;
        digits = false;
        break;
      case '@':
        at++;
        break;
      case '0':
      case '#':
      case '?':
        digits = true;
        break;
      default:
        break;
      }
      // '@' may appear once per section and never together with 0, # or ?, whichever comes first.
      if ((at > 1) || ((at > 0) && digits)) {
        return false;
      }
    }
    return true;
  }
  
  private static boolean isValidBracket(String s)
  {
    String lower = s.toLowerCase();
    if (lower.isEmpty()) {
      return false;
    }
    // Colour names, parts starting with '$' and DBNum parts pass without further checks.
    if (COLORS.contains("|" + lower + "|") || (lower.charAt(0) == '$') || lower.startsWith("dbnum")) {
      return true;
    }
    if (lower.startsWith("color")) {
      try {
        int n = Integer.parseInt(lower.substring(5));
        // Palette colours run from Color1 to Color56.
        return (n >= 1) && (n <= 56);
      } catch (NumberFormatException e) {
        return false;
      }
    }
    if ("<>=".indexOf(lower.charAt(0)) >= 0) {
      // The two-character operators are tried first, so "<=5" is not read as "<" followed by "=5".
      String num = lower.replaceFirst("^(<=|>=|<>|<|>|=)", "");
      try {
        Double.parseDouble(num);
        return !num.isEmpty();
      } catch (NumberFormatException e) {
        return false;
      }
    }
    // Elapsed-time parts repeat a single letter, as in [h] or [mm]; mixed letters fail.
    return lower.matches("h+|m+|s+");
  }
}
