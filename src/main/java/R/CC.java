package R;

import java.io.IOException;
import java.util.ArrayList;

import Z.AI;
import Z.VC;

/**
 * The link table of a workbook stream: the book's own SUPBOOK and the EXTERNSHEET list of sheet
 * ranges (XTI) that 3-D references point into. The list is fixed once written; a sheet range first
 * asked for after that cannot be written and is reported by hadUnsupportedFeature().
 */
public class CC {
    private final VI book;
    private final ArrayList<int[]> xti = new ArrayList<>();
    private boolean written;
    private boolean unsupported;

    public CC(VI book) {
        this.book = book;
    }

    /**
     * Gives every sheet its own XTI, for the 3-D references and sheet names of any formula, and
     * lists the sheet ranges that 3-D references of the book's formulas (cells and names) span.
     */
    public void prepareAllTablesForWrite() {
        // This runs first, so on an empty list sheet i gets XTI i.
        for (int i = 0; i < book.getSheetCount(); i++) {
            getXti(i, i);
        }
        for (int i = 0; i < book.getDefinedNameCount(); i++) {
            addSheetRanges(book.getDefinedName(i).m_formula);
        }
        for (int s = 0; s < book.getSheetCount(); s++) {
            WI cells = new WI(book.getSheetImpl(s), new DK(0, 0, DK.MAX_ROW, DK.MAX_COL));
            for (boolean more = cells.getFirst(); more; more = cells.getNext()) {
                addSheetRanges(cells.m_cell.getFormula());
            }
        }
    }

    private void addSheetRanges(TZ formula) {
        // A formula that is not an AI, or is null, has no tokens to scan.
        for (VC t = formula instanceof AI ? ((AI) formula).m_firstToken : null; t != null; t = t.m_next) {
            if (t instanceof C.RefToken && ((C.RefToken) t).m_nSheet2 >= 0) {
                getXti(((C.RefToken) t).m_nSheet1, ((C.RefToken) t).m_nSheet2);
            }
        }
    }

    /** The EXTERNSHEET index of the sheet range first..last. */
    public int getXti(int first, int last) {
        // Linear search, so asking twice for a range gives the same index.
        for (int i = 0; i < xti.size(); i++) {
            int[] e = xti.get(i);
            if (e[0] == first && e[1] == last) {
                return i;
            }
        }
        // Once written, a new range gets 0, the first entry, and the book is flagged.
        if (written) {
            unsupported = true;
            return 0;
        }
        xti.add(new int[] {first, last});
        return xti.size() - 1;
    }

    /** Writes SUPBOOK (the book itself) and EXTERNSHEET; nothing when no sheet range is listed. */
    public void writeSupBooks(KI w) throws IOException {
        // Set even when the list is empty, so any range asked for later is flagged.
        written = true;
        if (xti.isEmpty()) {
            return;
        }
        w.start(0x1AE); // SUPBOOK
        w.putShort((short) book.getSheetCount());
        // 0x0401 marks this SUPBOOK as the book's own sheets.
        w.putShort((short) 0x0401);
        w.write();
        w.start(0x17); // EXTERNSHEET
        w.putShort((short) xti.size());
        for (int[] e : xti) {
            // Every XTI points at SUPBOOK 0, the only one written.
            w.putShort((short) 0);
            w.putShort((short) e[0]);
            w.putShort((short) e[1]);
        }
        w.write();
    }

    public boolean hadUnsupportedFeature() {
        return unsupported;
    }
}
