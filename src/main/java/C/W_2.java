/*
 * Chooses the token code once in the constructor from the value's range; getSize and encode branch
 * on that stored code, so they always agree.
 */
package C;

import java.nio.ByteBuffer;

/** An integer constant: ptgInt when it fits 0..65535, ptgNum otherwise. */
public class W_2 extends Z.VC {
    public final int m_nValue;

    public W_2(int value) {
        // For example 65535 takes 0x1E and three bytes; 70000 or -1 take 0x1F and nine bytes.
        super(value >= 0 && value <= 0xFFFF ? 0x1E : 0x1F);
        m_nValue = value;
    }

    @Override
    public int getSize() {
        return m_eToken == 0x1E ? 3 : 9;
    }

    @Override
    public void encode(ByteBuffer out, int row, int col, boolean cellFormula, R.CC links) {
        out.put((byte) m_eToken);
        if (m_eToken == 0x1E) {
            out.putShort((short) m_nValue);
        } else {
            out.putDouble(m_nValue);
        }
    }
}
