package ZI;

/**
 * Basic locale information for number-format text: the decimal and thousands separators that
 * the text of a format uses. The book keeps format codes in the invariant (file) form, which uses
 * '.' and ','.
 */
public class E_2
{
  /**
   * US English (1033) uses '.' and ',', the invariant separators that HS.convert also assumes for
   * a null locale.
   */
  public static final E_2 INVARIANT = new E_2(1033, '.', ',');
  
  public final int m_lcid;
  public final char m_decimalSep;
  public final char m_thousandSep;
  
  public E_2(int lcid, char decimalSep, char thousandSep)
  {
    m_lcid = lcid;
    m_decimalSep = decimalSep;
    m_thousandSep = thousandSep;
  }
}
