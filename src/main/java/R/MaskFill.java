package R;

/**
 * The format change of RH.applyFormat: every part the mask defines replaces that part of a format
 * and is marked as set by the format itself. The mask's font and value format are taken into the
 * book's tables once, so equal formats stay equal.
 */
public class MaskFill extends FS {
    private final GD mask;
    private final O.T_2 font;
    private final ZI.HS valueFormat;

    public MaskFill(RH sheet, DK range, GD mask) {
        super(sheet, range);
        this.mask = mask;
        // The mask's font and value format are stored once here, not on every changeFormat call,
        // so all formats the mask touches share the same table entries.
        font = (O.T_2) store(m_book.m_fonts, mask.font);
        valueFormat = (ZI.HS) store(m_book.m_valFormats, mask.valueFormat);
    }

    private ZI.LC store(ZI.GC table, ZI.LC entry) {
        // A null entry means the mask defines no such part; the result stays null.
        return entry == null ? null : (ZI.LC) table.makeNew((ZI.LC) entry.clone(m_book.getNullCopyInfo()));
    }

    @Override
    public void changeFormat(DS f) {
        if (valueFormat != null) {
            f.m_valueFormat = valueFormat;
        }
        // a whole font (setFont) takes the mask's other font parts too, such as its colour
        if (mask.isFontDefined()) {
            // Without a whole font from the mask, the format's own font is the base for the font
            // parts the mask defines.
            f.m_font = partFont(font != null ? font : f.m_font);
        }
        if (mask.isHAlignDefined()) {
            f.m_eHAlignment = mask.hAlign;
        }
        if (mask.isVAlignDefined()) {
            f.m_eVAlignment = mask.vAlign;
        }
        if (mask.isWrapDefined()) {
            f.m_bWrap = mask.wrap;
        }
        if (mask.isRotateDefined()) {
            int r = mask.rotation;
            // 255 becomes 91, values above 90 become 90 - r (135 gives -45), and 0 to 90 are kept.
            f.m_eOrientation = r == 255 ? 91 : r > 90 ? 90 - r : r;
        }
        if (mask.isIndentDefined()) {
            f.m_nIndent = mask.indent;
        }
        if (mask.isShrinkToFitDefined()) {
            f.m_bShrinkToFit = mask.shrinkToFit;
        }
        if (mask.isBorderDefined()) {
            O.E_2 b = mask.border;
            O.E_2 o = f.m_border;
            // Each side takes its style and colour from the mask only when the mask defines that
            // side; otherwise it keeps the format's own.
            O.E_2 l = mask.isLeftBorderDefined() ? b : o, r = mask.isRightBorderDefined() ? b : o;
            O.E_2 t = mask.isTopBorderDefined() ? b : o, d = mask.isBottomBorderDefined() ? b : o;
            // Only a mask that defines every border bit replaces the whole border, diagonals
            // included. Any partial border always keeps the format's diagonal.
            f.m_border = (mask.defined & GD.BORDER) == GD.BORDER ? b : new O.E_2(l.m_nLeftStyle,
                    r.m_nRightStyle, t.m_nTopStyle, d.m_nBottomStyle, o.m_nDiagonalStyle, o.m_bDiagonalDown,
                    o.m_bDiagonalUp, l.m_nLeftColor, r.m_nRightColor, t.m_nTopColor, d.m_nBottomColor,
                    o.m_nDiagonalColor);
        }
        if (mask.isFillPatternDefined()) {
            // The cast keeps only the low 8 bits of the pattern.
            f.m_nFillPattern = (byte) mask.fillPattern;
        }
        if (mask.isPatternFGDefined()) {
            f.m_nFGColor = mask.fgColor;
        }
        if (mask.isPatternBGDefined()) {
            f.m_nBGColor = mask.bgColor;
        }
        if (mask.isLockedDefined()) {
            f.m_bLocked = mask.locked;
        }
        if (mask.isHiddenDefined()) {
            f.m_bHidden = mask.hidden;
        }
        // Marks the same parts as set that were changed above.
        dontChangeFormat(f);
    }

    /** The font with the font parts the mask defines, taken into the book's table. */
    private O.T_2 partFont(O.T_2 from) {
        // The edits go to a copy, so the font that other formats share in the table stays as it
        // is.
        O.T_2 t = (O.T_2) from.clone(m_book.getNullCopyInfo());
        if (mask.isFontSizeDefined()) {
            t.m_nHeight = mask.fontSize;
        }
        if (mask.isFontColorDefined()) {
            t.m_color = mask.fontColor;
        }
        if (mask.isFontStyleDefined()) {
            t.m_bBold = mask.bold;
            t.m_bItalic = mask.italic;
        }
        if (mask.isFontStrikeoutDefined()) {
            t.m_bStrikeout = mask.strikeout;
        }
        if (mask.isFontUnderlineDefined()) {
            // Any nonzero underline kind counts as underlined.
            t.m_bUnderline = mask.underline != 0;
        }
        return (O.T_2) m_book.m_fonts.makeNew(t);
    }

    /** Keeps the values of the format but marks the parts the mask defines as set by it. */
    @Override
    public void dontChangeFormat(DS f) {
        f.m_bUseFormat |= mask.isValueFormatDefined();
        f.m_bUseFont |= mask.isFontDefined();
        f.m_bUseAlignmentAndWrap |= mask.isAlignDefined();
        f.m_bUseBorder |= mask.isBorderDefined();
        f.m_bUsePattern |= mask.isPatternDefined();
        f.m_bUseLockedAndHidden |= mask.isProtectDefined();
    }
}
