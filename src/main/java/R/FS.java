/*
 * Applies a format change, defined by subclasses through changeFormat and dontChangeFormat, either
 * to one format or to a rectangle of a sheet. fillSingle and fillRange set the sheet, book and
 * target, then call fillFormats. fillFormats calls setNewIndexToUnused on the book's formats and
 * passes old formats through mapFormat, which stores the index of each result on the old format so
 * a format shared by many cells is converted once. For ranges, it updates column runs, row runs
 * and their crossings, then walks the cells while keeping row, col and cell at the current
 * position. Its finally block resets processing and then either invalidates the book or updates
 * the affected rows.
 */
package R;

public abstract class FS {
    public VI m_book;
    RH sheet;
    /**
     * When true, mapFormat ignores any stored new index and clones and changes the format on every
     * call.
     */
    public boolean m_bCheckEveryFormat;
    /**
     * When true, mapFormat returns changeFormat for any input, and copyFormat ORs its six m_bUse
     * flags into the copy.
     */
    boolean useChangeFormat;
    boolean processing;
    DS changeFormat;
    DK range;
    /**
     * Current position: set before each run is handed, together with this object, to m_colInfo or
     * m_rowInfo, and again for each cell in the final walk.
     */
    int row, col;
    DC cell;
    public boolean m_bFill;
    /**
     * Non-null only while fillSingle runs. It switches fillFormats to single-format mode and
     * carries the mapped result back out.
     */
    DS[] formatHolder;

    FS() {
        range = new DK();
    }

    public FS(RH iSheet, DK iRange) {
        range = new DK(iRange);
        m_book = (sheet = iSheet).m_book;
        m_bFill = true;
    }

    DS fillSingle(RH iSheet, DS iFormat, boolean bLog) {
        sheet = iSheet;
        m_book = sheet.m_book;
        formatHolder = new DS[1];
        formatHolder[0] = iFormat;
        m_bFill = true;
        iFormat = fillFormats(bLog);
        formatHolder = null;
        return iFormat;
    }

    /**
     * Range entry point: range is reset in place to the given corners, and m_bFill is forced true.
     */
    void fillRange(RH iSheet, int rw1, int cl1, int rw2, int cl2, boolean bLog) {
        range.set(rw1,cl1,rw2,cl2);
        m_book = (sheet = iSheet).m_book;
        m_bFill = true;
        fillFormats(bLog);
    }

    /**
     * With bRow true the rw indices are columns and clInf holds row runs, so the rectangle is
     * built with swapped coordinates. Where the mapped result of sheet.I on a crossing is a
     * different object from sheet.I applied to the mapped run format, value cells carrying the
     * first are created over that crossing. Example: bRow, rw1=2, rw2=4, a column run ending at 3
     * and a row run 5..7 give rng 5,2 to 7,3, and rw1 then becomes 4.
     */
    void fillCrossing(int rw1, int rw2, CE rwInf, CE clInf, boolean bRow) {
        DS format, newFormat;
        ZE rwCntr;

        DK rng = new DK();
        while (rw1<=rw2) {
            rwCntr = rwInf.getInfo(rw1);
            format = rwCntr.getFormat();
            newFormat = mapFormat(format);

            int nextRow = Math.min(rw2,rwCntr.getLastRC());
            for (ZE cl = clInf.D(); cl!=null; cl=cl.I) {
                DS clForm = cl.getFormat(), apply, test;
                if (bRow) {
                    apply = mapFormat(sheet.I(clForm,format));
                    test = sheet.I(clForm,newFormat);
                } else {
                    apply = mapFormat(sheet.I(format,clForm));
                    test = sheet.I(newFormat,clForm);
                }

                if (apply!=test) {
                    if (bRow) rng.set(cl.getFirstRC(), rw1, cl.getLastRC(), nextRow);
                    else rng.set(rw1, cl.getFirstRC(), nextRow, cl.getLastRC());
                    apply.setUnusedIndexFlag();
                    sheet.createNewValueCells(rng.getRow1(), rng.getCol1(),
                            rng.getRow2(), rng.getCol2(), apply);
                }
            }
            rw1 = nextRow+1;
        }
    }

    protected DS fillFormats(boolean bLog) {
        boolean bTotalSuccess = false;
        try {
            cell=null;
            m_book.m_formats.setNewIndexToUnused();
            DS format, newFormat;

            // Single-format mode touches no cells, rows or columns; the finally block then calls
            // invalidate on the book instead of updateRows.
            if (formatHolder!=null) {
                formatHolder[0]=
                    format = mapFormat(formatHolder[0]);
            } else {
                boolean bLocked = false, bValueChanged = false;
                boolean bWholeRows = range.isWholeRows(),
                        bWholeCols = range.isWholeCols();
                boolean bFill = this.m_bFill;
                if (bWholeRows && bWholeCols && m_book.getSheetCount()==1) {
                    // whole sheet of a single-sheet book: change every format from index 21 on
                    row = col = 1;
                    for (int i = 21; i<m_book.getFormatCount(); ++i) {
                        format = m_book.getFormat(i);
                        if (format != sheet.V_3 && format != sheet.W && format != sheet.X)
                            changeFormat(format);
                    }
                }

                // Applies to whole columns, or to whole rows that run to DK.MAX_ROW. Crossings are
                // filled first only when the range is not also whole rows.
                if (bWholeCols || (bWholeRows && range.getRow2()==DK.MAX_ROW)) {
                    if (!bWholeRows)
                        fillCrossing(range.getCol1(), range.getCol2(), sheet.m_colInfo, sheet.m_rowInfo, true);

                    // set entire cols to col format
                    row = range.getRow1() + 1;
                    // Changes only the local copy: the cell walk below then uses WI instead of YI,
                    // and m_bFill keeps its value.
                    bFill = false; //does not create value entries
                    col = range.getCol1();
                    // Columns go out as first, middle and last spans, with col holding each span's
                    // first column. col1=3, col2=7 gives 3..3, 4..6 and 7..7; two columns give
                    // 3..3 and 4..4.
                    int nrCols = range.getNrCols();
                    sheet.m_colInfo.Z(col, col, this);
                    if (nrCols>2) sheet.m_colInfo.Z(++col,
                            range.getCol2()-1,this);
                    if (nrCols>1) { sheet.m_colInfo.Z(
                        col = range.getCol2(), range.getCol2(), this);
                    }
                }

                if (bWholeRows) {
                    // Rows 0 to row1-1 go to m_rowInfo.I. Then row runs from row1 on whose format
                    // is not the default go to Z, clipped to start no earlier than row1. Example:
                    // row1=10 with a run 8..20 gives I(0,9) and Z(10,20).
                    if (range.getRow1() > 0 && range.getRow2() ==DK.MAX_ROW) {
                        bFill = false; //does not create value entries
                        row = 0;
                        col = range.getCol1() + 1;
                        sheet.m_rowInfo.I(row,range.getRow1()-1, this);
                        // rows of the selection that have a format of their own change too
                        for (ZE rwInf = sheet.getRowInfo(range.getRow1()); rwInf!=null; rwInf=rwInf.I)
                            if (rwInf.getFormat() != m_book.getDefaultFormat())
                                sheet.m_rowInfo.Z(Math.max(rwInf.getFirstRC(), range.getRow1()), rwInf.getLastRC(), this);
                    } else {
                        if (!bWholeCols)
                            fillCrossing(range.getRow1(), range.getRow2(), sheet.m_rowInfo, sheet.m_colInfo, false);

                        // set row to row format
                        bFill = false; //does not create value entries
                        row = range.getRow1();
                        col = range.getCol1() + 1;

                        int rw2 = range.getRow2();
                        if (bWholeCols) {
                            // skip trailing rows that have the default format
                            ZE rwInf;
                            // Walks back from row2 over runs that have the default format. rw2
                            // becomes the last row of the first other run found, or -1 when there
                            // is none, which the rw2 >= row test then skips.
                            for (rwInf = sheet.getRowInfo(rw2); rwInf!=null && rwInf.getFormat() == m_book.getDefaultFormat(); rwInf=rwInf.getPrev())
                                ;
                            rw2 = rwInf != null? rwInf.getLastRC():-1;
                        }
                        if (rw2 >= row) {
                            int nrRows = rw2 - row + 1;
                            sheet.m_rowInfo.Z(row, row,this);
                            if (nrRows>2) sheet.m_rowInfo.Z(++row, rw2 - 1,this);
                            if (nrRows>1) sheet.m_rowInfo.Z(row=rw2, rw2, this);
                        }
                    }
                }

                //set the range of value entries
                processing = true;
                boolean bPrecisionAsDisplayed = m_book.isPrecisionAsDisplayed(), bTrash;
                if (bFill) {
                    YI values = new YI(sheet, range);
                    if (values.I())
                        do {
                            row = values.I;
                            col = values.Z;
                            cell = values.B;
                            format = values.B.m_format;
                            newFormat = mapFormat(format);
                            values.B.setFormat(newFormat);
                            bTrash = false;
                            // Value formats are compared by reference. Any change triggers a
                            // single invalidateRecalc after the walk, and for a number cell under
                            // precision-as-displayed it also reapplies the value format to that
                            // cell.
                            if (format.m_valueFormat != newFormat.m_valueFormat) {
                                bValueChanged = true;
                                bTrash = bPrecisionAsDisplayed && cell.isNumber();
                            }
                            if (!cell.isExtendedCell())
                            if (cell.isEmpty() && cell.m_format==m_book.getDefaultFormat()) {
                                values.C.clear(col);
                                bLocked = true;
                            } else if (bTrash)
                                newFormat.m_valueFormat.
                                        setPrecisionAsDisplayed(m_book.getGroup(), values.B);
                        } while (values.Z());
                } else { // !bFill
                    WI values = new WI(sheet, range);
                    if (values.getFirst())
                        do {
                            row = values.m_nRow;
                            col = values.m_nCol;
                            cell = values.m_cell;
                            format = values.m_cell.m_format;
                            newFormat = mapFormat(format);
                            values.m_cell.setFormat(newFormat);
                            bTrash = false;
                            if (format.m_valueFormat != newFormat.m_valueFormat) {
                                bValueChanged = true;
                                bTrash = bPrecisionAsDisplayed && cell.isNumber();
                            }
                            if (!cell.isExtendedCell())
                            if (cell.isEmpty() && cell.m_format==m_book.getDefaultFormat()) {
                                values.m_row.clear(col);
                                bLocked = true;
                            } else if (bTrash)
                                newFormat.m_valueFormat.
                                        setPrecisionAsDisplayed(m_book.getGroup(), values.m_cell);
                        } while (values.getNext());
                }
                if (bValueChanged) m_book.invalidateRecalc();
                processing = false;
                if (bLocked) sheet.C(range.getRow1(),range.getRow2());
            }
            bTotalSuccess = true;
        } finally {
            processing = false;
            // F is called only when the try block did not reach its end.
            if (!bTotalSuccess) m_book.F();
            if (formatHolder!=null)
                m_book.invalidate(144);
            else
                sheet.updateRows(range.getRow1(), range.getRow2(), 2080, 3, false, bLog);
        }
        return formatHolder==null? null:formatHolder[0];
    }

    DS mapFormat(DS format) {
        DS mapFormat;
        if (useChangeFormat) return changeFormat;
        // A format converted earlier already holds the index of its result and is looked up rather
        // than changed again, so 1000 cells sharing one format trigger one clone and change.
        if (format.isLegacyNewIndexDefined() && !m_bCheckEveryFormat)
            mapFormat = m_book.getFormat(format.getLegacyNewIndex());
        else {
            // The original is left as it is: the clone is changed and registered through
            // newFormat, and the index found for it in m_formats is stored on the original.
            DS newFormat = (DS) format.clone(m_book.getNullCopyInfo());
            changeFormat(newFormat);
            format.setLegacyNewIndex(m_book.m_formats.find(mapFormat = m_book.newFormat(newFormat)));
        }
        return mapFormat;
    }

    DS copyFormat(DS format) {
        // Unlike mapFormat, the copy keeps its own settings: either the six use flags are ORed in
        // from changeFormat, or dontChangeFormat is applied, before registration.
        DS newFormat = (DS) format.clone(m_book.getNullCopyInfo());
        if (useChangeFormat) {
            newFormat.m_bUseAlignmentAndWrap |= changeFormat.m_bUseAlignmentAndWrap;
            newFormat.m_bUseBorder |= changeFormat.m_bUseBorder;
            newFormat.m_bUseFont |= changeFormat.m_bUseFont;
            newFormat.m_bUseFormat |= changeFormat.m_bUseFormat;
            newFormat.m_bUseLockedAndHidden |= changeFormat.m_bUseLockedAndHidden;
            newFormat.m_bUsePattern |= changeFormat.m_bUsePattern;
        } else dontChangeFormat(newFormat);
        return m_book.newFormat(newFormat);
    }

    public abstract void changeFormat(DS format);
    public abstract void dontChangeFormat(DS format);
}
