package ZI;

/**
 * A value (number) format, an entry of the book's value-format table.
 */
public class HS
  extends LC
{
  public boolean m_bHidden;
  public int m_nIndexCode;
  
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
    java.math.BigDecimal v = java.math.BigDecimal.valueOf(cell.m_nNumber);
    if (code == 11) {
      v = v.round(new java.math.MathContext(3, java.math.RoundingMode.HALF_UP));
    } else if ((code > 0) && (code < 11)) {
      v = v.setScale(decimals[code], java.math.RoundingMode.HALF_UP);
    } else if ((code >= 37) && (code <= 44)) {
      v = v.setScale((code - 37) / 2 % 2 * 2, java.math.RoundingMode.HALF_UP);
    } else {
      return;
    }
    cell.m_nNumber = v.doubleValue();
  }
  
  public X_2 clone(SI_2 ctx)
  {
    HS copy = new HS();
    copy.m_bHidden = m_bHidden;
    copy.m_nIndexCode = m_nIndexCode;
    return copy;
  }
  
  public int compare(X_2 arg)
  {
    HS other = (HS)arg;
    if (m_bHidden != other.m_bHidden) {
      return m_bHidden ? 1 : -1;
    }
    return Integer.compare(m_nIndexCode, other.m_nIndexCode);
  }
  
  private static final String[] BUILT_IN = { "General", "0", "0.00", "#,##0", "#,##0.00",
    "\"$\"#,##0_);(\"$\"#,##0)", "\"$\"#,##0_);[Red](\"$\"#,##0)",
    "\"$\"#,##0.00_);(\"$\"#,##0.00)", "\"$\"#,##0.00_);[Red](\"$\"#,##0.00)", "0%", "0.00%",
    "0.00E+00", "# ?/?", "# ??/??", "m/d/yyyy", "d-mmm-yy", "d-mmm", "mmm-yy", "h:mm AM/PM",
    "h:mm:ss AM/PM", "h:mm", "h:mm:ss", "m/d/yyyy h:mm" };
  
  /**
   * Replaces the content of out with the code of this built-in format; the separators are those
   * of localeInfo.
   */
  public void unparse(IC group, E_2 localeInfo, R_2 out)
  {
    String code = m_cbBadFormat != null ? m_cbBadFormat.toString()
      : (m_nIndexCode >= 0) && (m_nIndexCode < BUILT_IN.length) ? BUILT_IN[m_nIndexCode] : "General";
    if (localeInfo != null) {
      char[] c = code.toCharArray();
      for (int i = 0; i < c.length; i++) {
        c[i] = c[i] == '.' ? localeInfo.m_decimalSep : c[i] == ',' ? localeInfo.m_thousandSep : c[i];
      }
      code = new String(c);
    }
    out.m_chars = code.toCharArray();
    out.m_nLength = out.m_chars.length;
  }
  
  /** The text of a format code that parse did not take; kept as it was read. */
  public R_2 m_cbBadFormat;
  
  /**
   * Reads a format code written with the separators of localeInfo. A built-in code becomes this
   * format (true); other codes are not parsed (false).
   */
  public boolean parse(IC group, ZS source, Object unused, E_2 localeInfo)
  {
    StringBuilder sb = new StringBuilder();
    while (!source.atEnd()) {
      sb.append(source.getNextChar());
    }
    R_2 invariant = new R_2();
    for (int i = 0; i < BUILT_IN.length; i++) {
      m_nIndexCode = i;
      m_cbBadFormat = null;
      unparse(group, localeInfo, invariant);
      if (invariant.toString().equals(sb.toString())) {
        return true;
      }
    }
    m_nIndexCode = 0;
    return false;
  }
}
