package R;

import java.util.Objects;

import ZI.SI_2;
import ZI.X_2;

/**
 * A cell format (XF). The book keeps one copy of each distinct format in its table, and cells, rows
 * and columns share it, so a stored format is changed only through a clone. The use-flags tell
 * which parts the format sets itself rather than taking them from its style.
 */
public class DS extends ZI.LC {
    public ZI.HS m_valueFormat;
    public O.T_2 m_font;
    public int m_eHAlignment;
    public int m_eVAlignment;
    public boolean m_bWrap;
    public int m_nIndent;
    public boolean m_bShrinkToFit;
    public O.E_2 m_border;
    public byte m_nFillPattern;
    public O.PaletteColor m_nFGColor;
    public O.PaletteColor m_nBGColor;
    public boolean m_bLocked;
    public boolean m_bHidden;
    /** A style format, not a cell format. */
    public boolean B;
    public boolean m_bUseFormat;
    public boolean m_bUseFont;
    public boolean m_bUseAlignmentAndWrap;
    public boolean m_bUseBorder;
    public boolean m_bUsePattern;
    public boolean m_bUseLockedAndHidden;
    /** The parent style; null for none. */
    public DS F;
    /** Text rotation: 0-90 counter-clockwise, -1..-90 clockwise, 91 stacked letters. */
    public int m_eOrientation;
    /** 0 by context, 1 left to right, 2 right to left. */
    public int m_eReadingOrder;
    /** Text entered with a leading apostrophe (a 1-2-3 style prefix). */
    public boolean m_b123Prefix;
    /** An XFEXT record (extended colours) belongs to the format. */
    public boolean m_bExtXF;
    /** The format of a pivot table's field button. */
    public boolean m_isPivotRangeButton;
    /** The stored XFEXT record body, starting with its record type; null for none. */
    public byte[] m_extData;

    /** A format with the given value format and font, no border or fill, locked. */
    public DS(ZI.HS valueFormat, O.T_2 font) {
        m_valueFormat = valueFormat;
        m_font = font;
        // The border, colour and font objects passed or created here are held by reference; clones
        // share them.
        m_border = new O.E_2(0, 0, 0, 0);
        m_nFGColor = new O.PaletteColor(64);
        m_nBGColor = new O.PaletteColor(65);
        // A new format is locked and sets no use-flags of its own.
        m_bLocked = true;
    }

    private DS(DS f) {
        m_valueFormat = f.m_valueFormat;
        m_font = f.m_font;
        m_eHAlignment = f.m_eHAlignment;
        m_eVAlignment = f.m_eVAlignment;
        m_bWrap = f.m_bWrap;
        m_nIndent = f.m_nIndent;
        m_bShrinkToFit = f.m_bShrinkToFit;
        // Like the value format, font and colours, the border is shared with the source, not
        // copied.
        m_border = f.m_border;
        m_nFillPattern = f.m_nFillPattern;
        m_nFGColor = f.m_nFGColor;
        m_nBGColor = f.m_nBGColor;
        m_bLocked = f.m_bLocked;
        m_bHidden = f.m_bHidden;
        B = f.B;
        m_bUseFormat = f.m_bUseFormat;
        m_bUseFont = f.m_bUseFont;
        m_bUseAlignmentAndWrap = f.m_bUseAlignmentAndWrap;
        m_bUseBorder = f.m_bUseBorder;
        m_bUsePattern = f.m_bUsePattern;
        m_bUseLockedAndHidden = f.m_bUseLockedAndHidden;
        F = f.F;
        m_eOrientation = f.m_eOrientation;
        m_eReadingOrder = f.m_eReadingOrder;
        m_b123Prefix = f.m_b123Prefix;
        m_bExtXF = f.m_bExtXF;
        m_isPivotRangeButton = f.m_isPivotRangeButton;
        // Only the XFEXT bytes are copied, so editing the clone's array leaves the stored format's
        // bytes alone.
        m_extData = f.m_extData == null ? null : f.m_extData.clone();
    }

    public int getHorizontalAlignment() {
        return m_eHAlignment;
    }

    public int getIndent() {
        return m_nIndent;
    }

    public boolean E() {
        return m_b123Prefix;
    }

    /** A copy with the same values; its table index is not set. */
    @Override
    public X_2 clone(SI_2 ctx) {
        // ctx is not used.
        return new DS(this);
    }

    /** 0 when every value is equal, 1 otherwise: formats have no order. */
    @Override
    public int compare(X_2 arg) {
        DS f = (DS) arg;
        // The parent style is compared by identity, so formats with equal but distinct parents
        // differ. The value format and font are compared through compare(), border and colours
        // through equals.
        boolean same = same(m_valueFormat, f.m_valueFormat) && same(m_font, f.m_font)
                && m_eHAlignment == f.m_eHAlignment && m_eVAlignment == f.m_eVAlignment
                && m_bWrap == f.m_bWrap && m_nIndent == f.m_nIndent && m_bShrinkToFit == f.m_bShrinkToFit
                && Objects.equals(m_border, f.m_border) && m_nFillPattern == f.m_nFillPattern
                && Objects.equals(m_nFGColor, f.m_nFGColor)
                && Objects.equals(m_nBGColor, f.m_nBGColor)
                && m_bLocked == f.m_bLocked && m_bHidden == f.m_bHidden && B == f.B
                && m_bUseFormat == f.m_bUseFormat && m_bUseFont == f.m_bUseFont
                && m_bUseAlignmentAndWrap == f.m_bUseAlignmentAndWrap && m_bUseBorder == f.m_bUseBorder
                && m_bUsePattern == f.m_bUsePattern && m_bUseLockedAndHidden == f.m_bUseLockedAndHidden
                && F == f.F && m_eOrientation == f.m_eOrientation && m_eReadingOrder == f.m_eReadingOrder
                && m_b123Prefix == f.m_b123Prefix && m_bExtXF == f.m_bExtXF
                && m_isPivotRangeButton == f.m_isPivotRangeButton
                && java.util.Arrays.equals(m_extData, f.m_extData);
        // 1 never means "greater"; this result serves equality only and gives no sorting order.
        return same ? 0 : 1;
    }

    private static boolean same(ZI.HD a, ZI.HD b) {
        // Two nulls count as equal.
        return a == b || a != null && b != null && a.compare(b) == 0;
    }
}
