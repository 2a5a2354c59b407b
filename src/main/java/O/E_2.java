/*
 * Holds an immutable border value that is compared field by field. equals checks every style,
 * diagonal flag and colour, while hashCode mixes only the five line styles, so borders that differ
 * only in colour or diagonal flags share a hash but stay unequal. The four-side constructor fills
 * the rest with defaults through the full one.
 */
package O;

/**
 * A cell border: the BIFF8 line styles (0 is no line) and colours of the four sides and the
 * diagonal, and which diagonals are drawn. Shared, so never changed.
 */
public final class E_2 {
    /** The colour of a side that is given none: the system foreground. */
    public static final PaletteColor AUTO = new PaletteColor(64);
    public final int m_nLeftStyle;
    public final int m_nRightStyle;
    public final int m_nTopStyle;
    public final int m_nBottomStyle;
    public final int m_nDiagonalStyle;
    public final boolean m_bDiagonalDown;
    public final boolean m_bDiagonalUp;
    public final PaletteColor m_nLeftColor;
    public final PaletteColor m_nRightColor;
    public final PaletteColor m_nTopColor;
    public final PaletteColor m_nBottomColor;
    public final PaletteColor m_nDiagonalColor;

    /**
     * Four sides only: no diagonal line, both diagonal flags off, and every colour AUTO.
     */
    public E_2(int left, int right, int top, int bottom) {
        this(left, right, top, bottom, 0, false, false, AUTO, AUTO, AUTO, AUTO, AUTO);
    }

    public E_2(int left, int right, int top, int bottom, int diagonal, boolean diagonalDown, boolean diagonalUp,
            PaletteColor leftColor, PaletteColor rightColor, PaletteColor topColor, PaletteColor bottomColor,
            PaletteColor diagonalColor) {
        m_nLeftStyle = left;
        m_nRightStyle = right;
        m_nTopStyle = top;
        m_nBottomStyle = bottom;
        m_nDiagonalStyle = diagonal;
        m_bDiagonalDown = diagonalDown;
        m_bDiagonalUp = diagonalUp;
        m_nLeftColor = leftColor;
        m_nRightColor = rightColor;
        m_nTopColor = topColor;
        m_nBottomColor = bottomColor;
        m_nDiagonalColor = diagonalColor;
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since instanceof fails on null.
        if (!(o instanceof E_2)) {
            return false;
        }
        E_2 b = (E_2) o;
        // Colours are compared with equals, so a null colour held by this border makes the call
        // throw NullPointerException.
        return m_nLeftStyle == b.m_nLeftStyle && m_nRightStyle == b.m_nRightStyle
                && m_nTopStyle == b.m_nTopStyle && m_nBottomStyle == b.m_nBottomStyle
                && m_nDiagonalStyle == b.m_nDiagonalStyle && m_bDiagonalDown == b.m_bDiagonalDown
                && m_bDiagonalUp == b.m_bDiagonalUp && m_nLeftColor.equals(b.m_nLeftColor)
                && m_nRightColor.equals(b.m_nRightColor) && m_nTopColor.equals(b.m_nTopColor)
                && m_nBottomColor.equals(b.m_nBottomColor) && m_nDiagonalColor.equals(b.m_nDiagonalColor);
    }

    @Override
    public int hashCode() {
        // For styles 1, 1, 1, 1 and 0: 1*31+1 = 32, 32*31+1 = 993, 993*31+1 = 30784, 30784*31+0 =
        // 954304. Equal borders have equal styles, so they always hash alike.
        return (((m_nLeftStyle * 31 + m_nRightStyle) * 31 + m_nTopStyle) * 31 + m_nBottomStyle) * 31
                + m_nDiagonalStyle;
    }
}
