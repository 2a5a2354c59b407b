package ZI;

/**
 * The engine's error, carrying a numeric error code.
 */
public class KF
  extends Exception
{
  public final short m_nCode;
  
  public KF(short code)
  {
    // The message carries the code, e.g. "error 35".
    super("error " + code);
    m_nCode = code;
  }
}
