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
}
