package C;

import java.nio.ByteBuffer;

/**
 * A function call: ptgFunc (code 0x21 with its class bits) for a function of fixed argument count,
 * ptgFuncVar (0x22) for one that takes the count of arguments given in the formula.
 */
public class FuncToken extends Z.VC {
    /** The function number (iftab). */
    public final int m_nFunction;
    public final int m_nArgs;

    public FuncToken(int token, int function, int args) {
        super(token);
        m_nFunction = function;
        m_nArgs = args;
    }

    private boolean variable() {
        // The low five bits are the base code, so class bits in 0x60 do not change the kind. 0x02
        // stands for ptgFuncVar.
        return (m_eToken & 0x1F) == 0x02;
    }

    @Override
    public int getSize() {
        // Code, argument count and a 2-byte function number; ptgFunc has no count byte.
        return variable() ? 4 : 3;
    }

    @Override
    public void encode(ByteBuffer out, int row, int col, boolean cellFormula, R.CC links) {
        out.put((byte) m_eToken);
        if (variable()) {
            // The argument count comes before the function number.
            out.put((byte) m_nArgs);
        }
        out.putShort((short) m_nFunction);
    }
}
