package ZI;

/**
 * A character cursor over a text; reading past the end gives (char)0.
 */
public class ZS
{
  private R_2 text;
  int m_nNext;
  
  public ZS(IC group, R_2 text)
  {
    this.text = text;
  }
  
  public boolean atEnd()
  {
    return m_nNext >= text.m_nLength;
  }
  
  public char getNextCharWithoutAdvance()
  {
    // At or past the end, this gives 0 and the position does not move.
    return atEnd() ? 0 : text.m_chars[m_nNext];
  }
  
  public char getNextChar()
  {
    return atEnd() ? 0 : text.m_chars[(m_nNext++)];
  }
  
  public void advance()
  {
    if (!atEnd()) {
      m_nNext++;
    }
  }
  
  /** Goes back to the start of the text. */
  public void restart()
  {
    m_nNext = 0;
  }
  
  /** The text from the current position on. */
  public String toString()
  {
    // At the end, this gives "".
    return atEnd() ? "" : new String(text.m_chars, m_nNext, text.m_nLength - m_nNext);
  }
}
