package R;

/**
 * The xlsx read director. JM$1 holds the switch tables for its element and attribute enums.
 */
public class JM {
    /**
     * Names such as b, i, u, color and font recur in Element4Sheet, so a constant only identifies
     * an element together with its enum type.
     */
    public enum Element4Style {
        colors, numFmts, fonts, fills, borders, cellXfs, dxfs, fgColor, bgColor, patternFill,
        gradientFill, left, right, top, bottom, diagonal, alignment, protection, b, i, u, strike,
        color, font, fill, border, numFmt
    }

    public enum Attribute4Style {
        numFmtId, formatCode, type, top, bottom, left, right, degree, diagonalUp, diagonalDown,
        fontId, fillId, borderId, xfId, quotePrefix, applyNumberFormat, applyFont, applyFill,
        applyBorder, applyAlignment, locked, hidden, vertical, horizontal, indent, wrapText,
        shrinkToFit, textRotation, readingOrder, style, val
    }

    public enum Element4Sheet {
        sheetViews, sheetPr, sheetFormatPr, sheetData, mergeCells, cols, pageMargins, autoFilter,
        printOptions, pageSetup, headerFooter, rowBreaks, colBreaks, hyperlinks,
        conditionalFormatting, dataValidations, legacyDrawing, legacyDrawingHF, drawing,
        sheetProtection, controls, c, sheetView, selection, pane, tabColor, outlinePr, t, r, rPr, b,
        i, u, strike, shadow, sz, name, rFont, charset, color, vertAlign, mergeCell, col, si,
        filterColumn, customFilters, filters, top10, customFilter, filter, oddHeader, oddFooter,
        brk, hyperlink, cfRule, formula, colorScale, dataBar, iconSet, cfvo, formula1, formula2,
        dataValidation, mc_AlternateContent, control, externalBook, sheetDataSet, sheetNames,
        definedNames, sheetName, definedName
    }

    public enum Attribute4Sheet {
        r, collapsed, customFormat, customHeight, hidden, ht, outlineLevel, s, spans, t, ref, si,
        defaultColWidth, defaultRowHeight, tabSelected, windowProtection, showFormulas,
        showGridLines, showRowColHeaders, showZeros, defaultGridColor, rightToLeft, topLeftCell,
        zoomScale, view, zoomScalePageLayoutView, activeCell, sqref, xSplit, ySplit, activePane,
        state, codeName, summaryBelow, summaryRight, indexed, rgb, theme, tint, val, min, max,
        bestFit, customWidth, style, width, bottom, header, footer, left, right, top, colId, and,
        operator, blank, filterVal, percent, gridLines, headings, horizontalCentered,
        verticalCentered, paperSize, scale, firstPageNumber, fitToWidth, fitToHeight, blackAndWhite,
        copies, pageOrder, orientation, r_id, count, manualBreakCount, id, tooltip, display,
        location, type, dxfId, text, minLength, maxLength, showValue, iconSet, reverse,
        disablePrompts, xWindow, yWindow, allowBlank, error, errorStyle, errorTitle, prompt,
        promptTitle, showDropDown, showErrorMessage, showInputMessage, autoFilter, deleteColumns,
        deleteRows, formatCells, formatColumns, formatRows, insertColumns, insertHyperlinks,
        insertRows, objects, password, pivotTables, scenarios, selectLockedCells,
        selectUnlockedCells, sheet, sort, name, shapeId
    }

    /**
     * Several names carry a prefix joined by an underscore (vt_, cp_, dc_, dcterms_), while
     * property and the last constants of the sheet enums have no prefix.
     */
    public enum Element4DocProperties {
        property, vt_lpwstr, vt_filetime, vt_r8, vt_i4, vt_int, vt_bool, cp_category,
        dcterms_created, dc_creator, dc_description, cp_keywords, cp_lastModifiedBy, cp_lastPrinted,
        dcterms_modified, dc_subject, dc_title
    }

    public enum Attribute4DocProperties {
        name
    }

    /** The book being read; its palette gives the colours' palette indexes. */
    public VI m_book;

    /**
     * The reference is stored as given, so the reader and its caller share one book.
     */
    public JM(VI book) {
        m_book = book;
    }

    /**
     * The engine's range address of the formula text of an xlsx part (a c:f): without the leading '='
     * and without the "[0]" that marks the book's own names.
     */
    public String I(String xlsxRef) {
        // A null input gives null instead of an exception.
        if (xlsxRef == null) {
            return null;
        }
        // The text is trimmed before and after the '=' is removed, so " = Sheet1!$A$1 " becomes
        // "Sheet1!$A$1".
        String s = xlsxRef.trim();
        if (s.startsWith("=")) {
            s = s.substring(1).trim();
        }
        // Only the exact prefix "[0]!" is removed, so "=[0]!Total" gives "Total". "[1]!Total" and
        // "Sheet1!$A$1" come back unchanged apart from the trimming and the '=' removal.
        return s.startsWith("[0]!") ? s.substring(4) : s;
    }
}
