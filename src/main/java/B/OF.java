package B;

/**
 * <p>A view of a chart.</p>
 */
public class OF {

    private final II_2 api;

    public final M.Z_2 listener;

    public TF viewSource;

    public AI controller;

    private final ND selection = new ND();

    /**
     * <p>Makes a view of the chart; the listener may be null.</p>
     */
    public OF(II_2 api, M.Z_2 listener) {
        this.api = api;
        this.listener = listener;
    }

    public void setViewSource(TF source) {
        viewSource = source;
    }

    public void setController(AI controller) {
        this.controller = controller;
    }

    /**
     * <p>Gets the drawing of the chart, made when the chart has none.</p>
     */
    public S.CI_2 getDrawingModel() {
        // The drawing is kept on the chart, not on the view, so every view of the same chart
        // shares it.
        if (api.drawing == null)
            api.drawing = new S.CI_2();
        return api.drawing;
    }

    public ND getSelectionInfo() {
        return selection;
    }

    /**
     * <p>Selects an item under a type code; the item must be of the class the code names. Returns
     * false, leaving the selection as it was, when the chart allows no selections.</p>
     */
    public boolean select(short type, Object item) throws ZI.KF {
        // Codes not listed map to Object, so any non-null item passes them. A null item fails
        // isInstance for every code.
        Class<?> expected = type == 5 ? D_2.class : type == 9 ? QD.class : type == 11 ? QI.class
                : type == 10 || type == 12 ? MI.class : Object.class;
        if (!expected.isInstance(item))
            ZI.HD.throwBadArgument();
        // The class check runs first, so a wrong item is rejected even when selections are off.
        if (!api.isAllowSelections())
            return false;
        selection.set(type, item);
        return true;
    }
}
