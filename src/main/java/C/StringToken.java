/*
 * Cuts the text once on construction, then writes a code byte, a length byte, a width flag and the
 * characters; getSize and encode both call wide(), so they agree on one or two bytes per
 * character.
 */
package C;

import java.nio.ByteBuffer;

/** A text constant (ptgStr): at most 255 characters, compressed when all fit in 8 bits. */
public class StringToken extends Z.VC {
    public final String m_text;

    public StringToken(String text) {
        super(0x17);
        // Cutting to 255 keeps the length inside one byte; a null text throws here.
        m_text = text.length() > 255 ? text.substring(0, 255) : text;
    }

    private boolean wide() {
        for (int i = 0; i < m_text.length(); i++) {
            if (m_text.charAt(i) > 0xFF) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getSize() {
        // For example "abc" gives 3 + 3 = 6; with one character above 0xFF, 3 + 6 = 9.
        return 3 + m_text.length() * (wide() ? 2 : 1);
    }

    @Override
    public void encode(ByteBuffer out, int row, int col, boolean cellFormula, R.CC links) {
        boolean wide = wide();
        out.put((byte) m_eToken);
        out.put((byte) m_text.length());
        out.put((byte) (wide ? 1 : 0));
        for (int i = 0; i < m_text.length(); i++) {
            if (wide) {
                out.putChar(m_text.charAt(i));
            } else {
                out.put((byte) m_text.charAt(i));
            }
        }
    }
}
