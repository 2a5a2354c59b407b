/*
 * Describes one font as public fields and gives its base class a copy and an ordering. clone
 * builds a new instance with every field carried over. compare orders by name, then height, then
 * charset, then colour index, then a bitmask of the eight style flags, so two fonts that compare
 * as 0 count as the same font; PI.equals relies on this when matching runs.
 */
package O;

import ZI.SI_2;
import ZI.X_2;

/** A font, an entry of the book's font table. */
public class T_2 extends ZI.LC {
    public String m_name;
    /** The height in twips. */
    public int m_nHeight;
    public boolean m_bBold;
    public boolean m_bItalic;
    public boolean m_bUnderline;
    public boolean m_bStrikeout;
    public boolean m_bOutline;
    public boolean m_bShadow;
    public boolean m_bSuperscript;
    public boolean m_bSubscript;
    /** The character set (a Windows charset number; 0 ANSI, 1 default). */
    public int m_iCharSet;
    /** The colour; index 0 is automatic. */
    public PaletteColor m_color = new PaletteColor(0);

    public T_2(String name, int height) {
        m_name = name;
        m_nHeight = height;
    }

    @Override
    public X_2 clone(SI_2 ctx) {
        T_2 f = new T_2(m_name, m_nHeight);
        f.m_bBold = m_bBold;
        f.m_bItalic = m_bItalic;
        f.m_bUnderline = m_bUnderline;
        f.m_bStrikeout = m_bStrikeout;
        f.m_bOutline = m_bOutline;
        f.m_bShadow = m_bShadow;
        f.m_bSuperscript = m_bSuperscript;
        f.m_bSubscript = m_bSubscript;
        f.m_iCharSet = m_iCharSet;
        // The PaletteColor object is shared, not copied; it is final with no setter, so neither
        // font can change the other's colour through it.
        f.m_color = m_color;
        return f;
    }

    @Override
    public int compare(X_2 arg) {
        T_2 f = (T_2) arg;
        // String.compareTo is case-sensitive, so names differing only in case give different
        // fonts; m_name must not be null here.
        int c = m_name.compareTo(f.m_name);
        if (c == 0) {
            c = Integer.compare(m_nHeight, f.m_nHeight);
        }
        if (c == 0) {
            c = Integer.compare(m_iCharSet, f.m_iCharSet);
        }
        if (c == 0) {
            c = Integer.compare(m_color.getIndex(), f.m_color.getIndex());
        }
        return c != 0 ? c : Integer.compare(styles(), f.styles());
    }

    public PaletteColor getColor() {
        return m_color;
    }

    /**
     * Packs the style flags into one int, bold lowest: bold plus italic gives 1 | 2 = 3.
     */
    private int styles() {
        return (m_bBold ? 1 : 0) | (m_bItalic ? 2 : 0) | (m_bUnderline ? 4 : 0) | (m_bStrikeout ? 8 : 0)
                | (m_bOutline ? 16 : 0) | (m_bShadow ? 32 : 0) | (m_bSuperscript ? 64 : 0) | (m_bSubscript ? 128 : 0);
    }
}
