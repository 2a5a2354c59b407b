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
        font = (O.T_2) store(m_book.m_fonts, mask.font);
        valueFormat = (ZI.HS) store(m_book.m_valFormats, mask.valueFormat);
    }

    private ZI.LC store(ZI.GC table, ZI.LC entry) {
        return entry == null ? null : (ZI.LC) table.makeNew((ZI.LC) entry.clone(m_book.getNullCopyInfo()));
    }

    @Override
    public void changeFormat(DS f) {
        if (valueFormat != null) {
            f.m_valueFormat = valueFormat;
        }
        if (font != null) {
            f.m_font = font;
        }
        if (mask.alignDefined) {
            f.m_eHAlignment = mask.hAlign;
            f.m_eVAlignment = mask.vAlign;
            f.m_bWrap = mask.wrap;
            f.m_nIndent = mask.indent;
            f.m_bShrinkToFit = mask.shrinkToFit;
        }
        if (mask.border != null) {
            f.m_border = mask.border;
        }
        if (mask.patternDefined) {
            f.m_nFillPattern = (byte) mask.fillPattern;
            f.m_nFGColor = mask.fgColor;
            f.m_nBGColor = mask.bgColor;
        }
        if (mask.protectDefined) {
            f.m_bLocked = mask.locked;
            f.m_bHidden = mask.hidden;
        }
        dontChangeFormat(f);
    }

    /** Keeps the values of the format but marks the parts the mask defines as set by it. */
    @Override
    public void dontChangeFormat(DS f) {
        f.m_bUseFormat |= mask.isValueFormatDefined();
        f.m_bUseFont |= mask.isFontDefined();
        f.m_bUseAlignmentAndWrap |= mask.alignDefined;
        f.m_bUseBorder |= mask.isBorderDefined();
        f.m_bUsePattern |= mask.patternDefined;
        f.m_bUseLockedAndHidden |= mask.protectDefined;
    }
}
