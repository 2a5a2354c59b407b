package ZI;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * A converter from Unicode to a Windows code page. A character the code page lacks becomes the
 * code page's replacement byte ('?').
 */
public class BS
{
  private final Charset charset;
  
  public BS(int codePage)
  {
    String name = codePage == 932 ? "windows-31j" : codePage == 936 ? "GBK" : codePage == 949 ? "x-windows-949"
      : codePage == 950 ? "x-windows-950" : codePage == 874 ? "x-windows-874" : "windows-" + codePage;
    // An unknown or unsupported code page falls back to windows-1252 instead of failing.
    charset = Charset.isSupported(name) ? Charset.forName(name) : Charset.forName("windows-1252");
  }
  
  /** Converts count characters of in from offset into out; returns the number of bytes written. */
  public int fromUnicode(byte[] out, R_2 in, int offset, int count)
  {
    // A new encoder is made per call, since a CharsetEncoder keeps state between calls.
    CharsetEncoder enc = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
      .onUnmappableCharacter(CodingErrorAction.REPLACE);
    ByteBuffer bytes = ByteBuffer.wrap(out);
    // Encoding stops at the end of out, and the count returned covers only the bytes that fit.
    enc.encode(CharBuffer.wrap(in.m_chars, offset, count), bytes, true);
    enc.flush(bytes);
    return bytes.position();
  }
}
