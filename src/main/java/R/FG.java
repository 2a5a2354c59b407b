package R;

import ZI.AB;
import ZI.FB;
import ZI.IC;
import ZI.SB;
import ZI.SF;

/**
 * Localized UI resource strings, looked up by key index.
 */
public class FG extends SF implements SF.UIClassGroup {
    protected static final String[] resourceKeys = {
       /*0*/ "rscCorruptFile", "rscUnexpectedEOF",
               "rscUnsupportedExcelFeature", "",
               "rscUnableToOverwrite", "rscUnsupportedOldFileFormat",
               "rscUnableToReadBook", "rscUnlocatedError",
               "rscUnlocatedErrorNoSource", "rscDuplicateSheetName",

      /*10*/ "rscDuplicateCodeName", "rscFreezePanesConflict",
               "rscLockedCells", "rscSheetIsProtected",
               "rscPartialMergedCell", "rscPartialArrayFormula",
               "rscNoMultipleSheets", "",
               "rscInsertShiftOffWorkbook", "rscOnlyOneArea",

      /*20*/ "rscPasteOverflowsSheet", "rscBadExtractRange",
               "rscReportPreviewException", "rscBookIsProtected",
               "", "rscValidationFailed",
               "rscOnlyOneCell", "rscLastSheet",
               "rscCopyPasteOverlap", "rscIllegalRange",

      /*30*/ "rscDuplicateObjectName", "rscErrorInvalidObjectType",
               "rscNoFormulaWithValidationRule","rscValidationRuleFailed",
               "rscBadValidationRule", "rscInvalidSheetName",
               "rscInvalidCodeName", "rscNoSingleRowColumnSource",
               "rscMissingRowFieldName", "rscMissingColumnFieldName",

      /*40*/ "rscInvalidSourceReference", "rscMatrixScriptError",
               "rscBadOrMissingExcelTemplate", "rscOdaNotConfigured",
               "rscSheetsMustBeAdjacent", "rscCannotDeleteLastSheet",
               "rscAutoFillItems1", "rscAutoFillItems2",
               "rscAutoFillItems3", "rscAutoFillItems4",

      /*50*/ "rscAutoFillItems5", "rscAutoFillItems6",
               "rscAutoFillItems7", "rscAutoFillItems8",
               "rscAutoFillItems9", "rscAutoFillItems10",
               "rscAutoFillItems11", "rscAutoFillItems12",
               "rscUnsupportedSheetType", "rscUnsupportedVBModule",

      /*60*/ "rscUnsupportedMacroSheet", "rscHiddenFormat",
               "rscCaptionHeaderText", "rscConfirmClearSelectedCells",
               "rscCaptionClearSelectedCells",
               "rscConfirmClearSelectedObjects",
               "rscCaptionClearSelectedObjects", "rscCaptionCellText",
               "rscCopyFormatsOverlappingRanges",
                  "rscCopyingFormatsNewCells",

      /*70*/ "rscCaptionFormatPainter",
               "rscSheetNamePrompt", "rscMoveSheet", "rscCopySheet",
               "rscInsertWorksheet", "rscRenameSheet", "rscNoScriptOnRootSection",
               "rscNoScriptOnLeafSection", "rscNoScriptOnMultipleSections",
               "rscNoSectionSelected",

      /*80*/ "rscAutoFilterAll", "rscAutoFilterTop10", "rscAutoFilterCustom",
               "rscAutoFilterBlanks", "rscAutoFilterNonBlanks",
               "rscObjButtonText", "rscObjCheckBoxText",
               "rscObjRadioButtonText", "rscDefaultPrintHeader",
                  "rscDefaultPrintFooter",

      /*90*/ "rscUndoEdit", "rscUndoEntry", "rscUndoArrayFormulaEntry",
               "rscUndoRowHeight", "rscUndoColumnWidth", "rscUndoFillRange",
               "rscUndoFillDown", "rscUndoFillRight", "rscUndoCopyRange",
               "rscUndoMoveRange",

      /*100*/"rscUndoClearRange", "rscUndoFormatCells", "rscUndoCreateObject",
                  "rscUndoEditObject", "rscUndoDeleteObject",
                  "rscUndoEditSection", "",
               "rscEditCopy", "rscEditPaste", "rscEditPasteSpecial",

      /*110*/"rscRange", "rscHeader", "rscDetail",
                  "rscFooter", "",
                  "rscParameter",
    };

    /**
     * Zero-length, so this class declares no keys beyond resourceKeys.
     */
    protected static final String[] extraKeys = new String[0];

    /**
     * Read by getResourceData at the index computed from a resource id. Holds 116 entries, one per
     * resourceKeys slot.
     */
    private static final String localeStrings[] = {
        /*0*/   "", "", "", "", "", "", "", "", "", "",
        /*10*/  "", "", "", "", "", "", "", "", "", "",
        /*20*/  "", "", "", "", "", "", "", "", "", "",
        /*30*/  "", "", "", "", "", "", "", "", "", "",
        /*40*/  "", "", "", "", "", "", "", "", "", "",
        /*50*/  "", "", "", "", "", "", "", "", "", "",
        /*60*/  "", "", "", "", "", "", "", "", "", "",
        /*70*/  "", "", "", "", "", "", "", "", "", "",
        /*80*/  "", "", "", "", "", "", "", "", "", "",
        /*90*/  "", "", "", "", "", "", "", "", "", "",
        /*100*/ "", "", "", "", "", "", "", "", "", "",
        /*110*/ "", "", "", "", "", "",
    };

    @Override
    public String getResourceData(int resourceId) {
        int id = I(resourceId, 1073741824);
        return id >= 0 ? localeStrings[id] : null;
    }

    public FG() { super(resourceClassId); }

    /**
     * Computed once by I() during class initialization, before any constructor runs. It is used
     * both as the super-constructor argument and as the key for context lookups.
     */
    private static int resourceClassId = I();

    /**
     * One instance per UI locale, shared by every context and thread. All reads and writes go
     * through a block synchronized on this object.
     */
    private static AB localeCache = new AB(4);
    public static FG getResources(IC context) {
        // A null context asks for locale 0, which the two-argument overload replaces with
        // FB.getDefault().
        return getResources(context, context != null ? context.getUILocale() : 0);
    }

    public static FG getResources(IC context, int lcidUI) {
        if (lcidUI == 0) lcidUI = FB.getDefault();
        // The context lookup runs outside the lock; only a miss here reaches the shared cache.
        SB cached = context != null ? context.getLocaleObj(resourceClassId, 0, lcidUI) : null;
        FG result;
        if (cached == null) {
            // Holding the lock across both the lookup and the add keeps two threads from creating
            // and caching separate instances for the same locale.
            synchronized(localeCache) {
                SB match = localeCache.get(0, lcidUI);
                if (match == null) {
                    try {
                        result = (FG) Z.createLocalizedInstance(FG.class, lcidUI);
                    } catch (Throwable e) {
                        // Any Throwable from localized creation, Errors included, falls back to a
                        // plain FG, so a failed creation still yields an instance.
                        result = new FG();
                    }
                    // Set before the add, so the cached entry carries the locale it was created
                    // for; the plain fallback gets it as well.
                    result.m_lcidUI = lcidUI;
                    localeCache.add(result);
                } else result = (FG) match;
            }
            // Runs outside the lock, and covers instances taken from the shared cache as well as
            // new ones.
            if (context != null) context.addLocaleObj(result);
        } else result = (FG) cached;
        return result;
    }
}
