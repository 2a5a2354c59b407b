package O;

/** The line styles of the four sides of a cell border; 0 is no line. Shared, so never changed. */
public final class E_2 {
    public final int m_nLeftStyle;
    public final int m_nRightStyle;
    public final int m_nTopStyle;
    public final int m_nBottomStyle;

    public E_2(int left, int right, int top, int bottom) {
        m_nLeftStyle = left;
        m_nRightStyle = right;
        m_nTopStyle = top;
        m_nBottomStyle = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof E_2)) {
            return false;
        }
        E_2 b = (E_2) o;
        return m_nLeftStyle == b.m_nLeftStyle && m_nRightStyle == b.m_nRightStyle
                && m_nTopStyle == b.m_nTopStyle && m_nBottomStyle == b.m_nBottomStyle;
    }

    @Override
    public int hashCode() {
        return ((m_nLeftStyle * 31 + m_nRightStyle) * 31 + m_nTopStyle) * 31 + m_nBottomStyle;
    }
}
