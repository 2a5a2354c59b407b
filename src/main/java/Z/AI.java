package Z;

/** A parsed formula: its tokens in BIFF order (operands before their operator), from m_firstToken on. */
public class AI extends R.TZ {
    /**
     * The rest of the tokens follow this one through m_next.
     */
    public VC m_firstToken;
}
