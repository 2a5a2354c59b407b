/*
 * Writes a number constant as nine bytes: the code 0x1F, then the value as an eight-byte double in
 * the buffer's current byte order.
 */
package C;

import java.nio.ByteBuffer;

/** A number constant (ptgNum). */
public class NumberToken extends Z.VC {
    public final double m_value;

    public NumberToken(double value) {
        super(0x1F);
        m_value = value;
    }

    @Override
    public int getSize() {
        return 9;
    }

    @Override
    public void encode(ByteBuffer out, int row, int col, boolean cellFormula, R.CC links) {
        out.put((byte) m_eToken);
        out.putDouble(m_value);
    }
}
