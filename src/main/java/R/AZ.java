package R;

import java.util.IdentityHashMap;

/** A book view: the window settings of a workbook, its active sheet, its selected sheet tabs. */
public class AZ implements FZ {
    private final VI book;
    /**
     * Keyed by identity, so each sheet object has its own view, created on first use.
     */
    private final IdentityHashMap<RH, YH> views = new IdentityHashMap<>();
    private int active;

    public AZ(VI book) {
        this.book = book;
    }

    YH view(RH sheet) {
        return views.computeIfAbsent(sheet, s -> new YH(this, s));
    }

    private boolean isSelected(int index) {
        // The active sheet counts as selected even when its flag is cleared.
        return index == active || view(book.getSheetImpl(index)).selected;
    }

    /** Makes the sheet at index the active one. */
    public void setActiveSheet(int index) throws ZI.TC {
        // Checks the index, throwing ZI.TC, before the active index changes.
        getSheetView(index);
        active = index;
    }

    public int getSelectedSheetCount() {
        int n = 0;
        for (int i = 0; i < book.getSheetCount(); i++) {
            n += isSelected(i) ? 1 : 0;
        }
        return n;
    }

    public void selectAllSheets() {
        for (int i = 0; i < book.getSheetCount(); i++) {
            view(book.getSheetImpl(i)).selected = true;
        }
    }

    /** Leaves the active sheet the only selected one. */
    public void ungroupSheets() {
        // Only the flags are cleared; the active sheet stays selected through isSelected.
        for (YH v : views.values()) {
            v.selected = false;
        }
    }

    /** The active sheet; null when the book has no sheets. */
    public RH getActiveSheet() {
        // Also null when the active index is at or past the sheet count.
        return active < book.getSheetCount() ? book.getSheetImpl(active) : null;
    }

    public YH getSheetView(YG sheet) throws WS {
        // A sheet this book does not hold is rejected rather than given a view.
        if (!(sheet instanceof RH) || book.find((RH) sheet) < 0) {
            throw new WS();
        }
        return view((RH) sheet);
    }

    public YH getSheetView(int index) throws ZI.TC {
        if (index < 0 || index >= book.getSheetCount()) {
            throw new ZI.TC();
        }
        return view(book.getSheetImpl(index));
    }

    public VI getBook() {
        return book;
    }

    public YH getActiveSheetView() {
        RH sheet = getActiveSheet();
        return sheet != null ? view(sheet) : null;
    }

    public boolean m_bHidden;
    public boolean m_bIconic;
    public boolean m_bShowTabs = true;
    /** The window, in twips; an empty one stands for the default size. */
    public O.QZ m_windowRect = new O.QZ();
    public int m_nFirstShownSheetTab;
    /** The share of the window width that the sheet tabs take (0-1). */
    public double m_dSheetTabRatio = 0.6;

    public boolean isHidden() {
        return m_bHidden;
    }

    public boolean isIconic() {
        return m_bIconic;
    }

    public int getShowTabs() {
        return m_bShowTabs ? 1 : 0;
    }

    public O.QZ getWindowRect() {
        return m_windowRect;
    }

    public int getActiveSheetIndex() {
        return active;
    }

    public int getFirstShownSheetTab() {
        return m_nFirstShownSheetTab;
    }

    /** The number of selected sheet tabs. */
    public int D() {
        // Same as getSelectedSheetCount, so it is never 0 while the active index is in range.
        return getSelectedSheetCount();
    }

    public double getSheetTabRatio() {
        return m_dSheetTabRatio;
    }
}
