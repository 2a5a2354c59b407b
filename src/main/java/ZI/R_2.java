package ZI;

/**
 * The engine's mutable string buffer.
 */
public class R_2
{
  public char[] m_chars;
  public int m_nLength;
  
  public R_2()
  {
    m_chars = new char[16];
  }
  
  public R_2(String text)
  {
    m_chars = text.toCharArray();
    m_nLength = m_chars.length;
  }
  
  /**
   * Appends exactly digits hex digits of the low-order bits of value, zero-padded.
   */
  public void appendHex(int value, int digits)
  {
    ensureCapacity(m_nLength + digits);
    for (int i = digits; --i >= 0;)
    {
      m_chars[(m_nLength + i)] = Character.toUpperCase(Character.forDigit(value & 0xF, 16));
      value >>>= 4;
    }
    m_nLength += digits;
  }
  
  private void ensureCapacity(int n)
  {
    if (n > m_chars.length)
    {
      char[] chars = new char[Math.max(n, m_chars.length * 2)];
      System.arraycopy(m_chars, 0, chars, 0, m_nLength);
      m_chars = chars;
    }
  }
  
  public String toString()
  {
    return new String(m_chars, 0, m_nLength);
  }
  
  public void append(String s)
  {
    ensureCapacity(m_nLength + s.length());
    s.getChars(0, s.length(), m_chars, m_nLength);
    m_nLength += s.length();
  }
}
