package R;

import ZI.TC;

/**
 * Access to the sheets and sheet views of a workbook.
 */

public interface FZ {

    /**
     * Get the number of selected worksheets in the work book.
     */
    int getSelectedSheetCount();

     /**
      * Select all sheets
      */
    void selectAllSheets();

    /**
     * Ungroup the selected sheets
     */
    void ungroupSheets();

    /**
     * Current active sheet
     */
    YG getActiveSheet();

    /**
     * Get the sheetView of the given sheet.
     */
    VH getSheetView(YG sheet) throws WS;

    /**
     * Get the sheetView at the given index.
     */
    VH getSheetView(int index) throws TC;

    /**
     * Get the book.
     */
    MI getBook();

    /**
     * Returns the sheetView of the active sheet.
     */
    VH getActiveSheetView();
}
