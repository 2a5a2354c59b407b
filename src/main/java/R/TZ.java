package R;

/**
 * A formula of a cell, a name, a rule or a control. Its tokens are those of the parsed formula Z.AI;
 * the cells of an array formula share one TZ that knows the array's range.
 */
public abstract class TZ {
    /** The range of an array formula; m_nArrayRow1 is -1 for any other formula. */
    public int m_nArrayRow1 = -1;
    public int m_nArrayCol1;
    public int m_nArrayRow2;
    public int m_nArrayCol2;
    /** Keeps the formula out of shared-formula ranges. */
    public boolean m_bNoShared;

    public boolean isNoSharedFormulas() {
        return m_bNoShared;
    }

    public boolean isArrayFormula() {
        // Only m_nArrayRow1 decides. The other array fields mean something only when it is 0 or
        // more.
        return m_nArrayRow1 >= 0;
    }

    public int getArrayRow1() {
        return m_nArrayRow1;
    }

    public int getArrayCol1() {
        return m_nArrayCol1;
    }

    public int getArrayRow2() {
        return m_nArrayRow2;
    }

    public int getArrayCol2() {
        return m_nArrayCol2;
    }
}
