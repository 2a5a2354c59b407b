package C;

import java.nio.ByteBuffer;

/** A defined name (ptgName 0x23 with its class bits); the index counts the book's names from 1. */
public class NameToken extends Z.VC {
    public final int m_nIndex;

    public NameToken(int token, int index) {
        super(token);
        m_nIndex = index;
    }

    @Override
    public int getSize() {
        // One code byte and a 4-byte index.
        return 5;
    }

    @Override
    public void encode(ByteBuffer out, int row, int col, boolean cellFormula, R.CC links) {
        out.put((byte) m_eToken);
        // Written as four bytes, so the token takes five.
        out.putInt(m_nIndex);
    }
}
