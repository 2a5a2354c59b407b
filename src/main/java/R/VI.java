package R;

import java.util.ArrayList;

/**
 * A workbook: its sheets and its format tables. The format table starts with the 21 standard
 * formats (style formats, and the default cell format at 15); cell formats are added from 21 on.
 */
public class VI implements MI {
    public ZI.GC m_formats = new ZI.GC(DS.class);
    public ZI.GC m_fonts = new ZI.GC(O.T_2.class);
    public ZI.GC m_valFormats = new ZI.GC(ZI.HS.class);
    public boolean m_bPrecisionAsDisplayed;
    /** Set when a change stopped half way; the book must not be saved then. */
    public boolean F;
    /** Formula results must be calculated again. */
    public boolean m_bNeedsRecalc;
    /** The parts of the book to bring up to date, the codes given to invalidate(int). */
    public int m_nInvalid;
    private final ZI.IC group = new ZI.IC();
    private final ArrayList<RH> sheets = new ArrayList<>();
    private final DS defaultFormat;
    private final ZI.SI_2 nullCopy = new ZI.SI_2() {
        public int getHint() {
            return System.identityHashCode(this) | 1;
        }

        public boolean isUndo() {
            return false;
        }
    };

    public VI() {
        ZI.HS general = new ZI.HS();
        m_valFormats.add(general);
        O.T_2 font = new O.T_2("Arial", 200);
        m_fonts.add(font);
        defaultFormat = new DS(general, font);
        for (int i = 0; i < 21; i++) {
            DS f = i == 15 ? defaultFormat : (DS) defaultFormat.clone(nullCopy);
            f.B = i != 15;
            m_formats.add(f);
        }
    }

    public ZI.IC getGroup() {
        return group;
    }

    /** Adds an empty sheet at the end. */
    public RH addSheet() {
        RH sheet = new RH(this);
        sheets.add(sheet);
        return sheet;
    }

    public int getSheetCount() {
        return sheets.size();
    }

    public RH getSheetImpl(int index) {
        return sheets.get(index);
    }

    /** The index of the sheet; -1 when it is not in this book. */
    public int find(RH sheet) {
        return sheets.indexOf(sheet);
    }

    public int getFormatCount() {
        return m_formats.getSize();
    }

    public DS getFormat(int index) {
        return (DS) m_formats.getObject(index);
    }

    public DS getDefaultFormat() {
        return defaultFormat;
    }

    /** The stored format equal to proto; proto itself, stored, when there is none. */
    public DS newFormat(DS proto) {
        return (DS) m_formats.makeNew(proto);
    }

    /** The copy context of a copy inside this book. */
    public ZI.SI_2 getNullCopyInfo() {
        return nullCopy;
    }

    public boolean isPrecisionAsDisplayed() {
        return m_bPrecisionAsDisplayed;
    }

    public void invalidateRecalc() {
        m_bNeedsRecalc = true;
    }

    public void invalidate(int what) {
        m_nInvalid |= what;
    }

    /** Records that a change did not complete. */
    public void F() {
        F = true;
    }

    private final O.UI palette = new O.UI();

    public O.UI getPalette() {
        return palette;
    }
}
