/*
 * Checks sheet selection and per-sheet views of a three-sheet book, through the view object and
 * through its FZ type.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class FZBookViewTest {
    private final VI book = new VI();
    private final RH s0 = book.addSheet();
    private final RH s1 = book.addSheet();
    private final RH s2 = book.addSheet();
    private final AZ view = new AZ(book);
    /**
     * The same object as view, used to call the methods through the FZ type.
     */
    private final FZ fz = view;

    @Test
    void onlyTheActiveSheetIsSelectedAtFirst() {
        // With no setup, exactly one sheet is selected.
        assertEquals(1, fz.getSelectedSheetCount());
    }

    @Test
    void ungroupLeavesOnlyTheActiveSheetSelected() throws Exception {
        view.setActiveSheet(1);
        fz.selectAllSheets();
        assertEquals(3, fz.getSelectedSheetCount());
        // Ungrouping after selecting all three sheets keeps only the active sheet (index 1)
        // selected, and it stays active.
        fz.ungroupSheets();
        assertEquals(1, fz.getSelectedSheetCount());
        assertSame(s1, fz.getActiveSheet());
    }

    @Test
    void activeSheetAndItsViewFollowTheActiveIndex() throws Exception {
        assertSame(s0, fz.getActiveSheet());
        view.setActiveSheet(2);
        assertSame(s2, fz.getActiveSheet());
        // The active view is the same object as the view fetched by the active index.
        assertSame(fz.getSheetView(2), fz.getActiveSheetView());
    }

    @Test
    void sheetViewBySheetAndByIndexAreTheSameView() throws Exception {
        VH v1 = fz.getSheetView(s1);
        assertSame(v1, fz.getSheetView(1));
        // Each sheet has its own view, so lookups by sheet and by index give one shared object per
        // sheet.
        assertNotSame(v1, fz.getSheetView(0));
    }

    @Test
    void sheetViewOfIndexOutOfRangeRaisesTC() {
        // Index 3 is one past the last of the three sheets.
        assertThrows(ZI.TC.class, () -> fz.getSheetView(3));
    }

    @Test
    void sheetViewOfUnknownSheetRaisesWS() {
        RH other = new VI().addSheet();
        // A sheet from a different book is rejected with WS, not with the index exception.
        assertThrows(WS.class, () -> fz.getSheetView(other));
    }
}
