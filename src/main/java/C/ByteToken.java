package C;

import java.nio.ByteBuffer;

/** A constant of one data byte: a boolean (ptgBool 0x1D, 1 for TRUE) or an error code (ptgErr 0x1C). */
public class ByteToken extends Z.VC {
    public final int m_nValue;

    public ByteToken(int token, int value) {
        super(token);
        m_nValue = value;
    }

    @Override
    public int getSize() {
        // One code byte and one value byte.
        return 2;
    }

    @Override
    public void encode(ByteBuffer out, int row, int col, boolean cellFormula, R.CC links) {
        out.put((byte) m_eToken);
        // The value is cut to its low byte.
        out.put((byte) m_nValue);
    }
}
