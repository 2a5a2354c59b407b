package Z;

import java.nio.ByteBuffer;

/**
 * One formula token. m_eToken is its BIFF8 ptg code, class bits included (0x20 reference, 0x40
 * value, 0x60 array). A plain VC has no data: the operators 0x03-0x14, the parenthesis 0x15 and the
 * missing argument 0x16.
 */
public class VC {
    public int m_eToken;
    public VC m_next;

    public VC(int token) {
        m_eToken = token;
    }

    public int getToken() {
        return m_eToken;
    }

    /** The bytes the token takes, its ptg byte included. */
    public int getSize() {
        // A plain token is its ptg byte alone; a token that carries data has to report its larger
        // size.
        return 1;
    }

    /**
     * Writes the token. row and col are the cell the formula is compiled for; cellFormula is false
     * for shared, name and rule formulas, whose relative references stay relative.
     */
    public void encode(ByteBuffer out, int row, int col, boolean cellFormula, R.CC links) {
        // Only the ptg byte, class bits included, is written; row, col, cellFormula and links go
        // unused here.
        out.put((byte) m_eToken);
    }
}
