package B;

import ZI.IC;

/**
 * <p>The model source that a chart API builds over its workbook group.</p>
 */
public class XC implements WC {

    public final II_2 api;

    public final IC model;

    /**
     * Only visible values are plotted until this is set otherwise.
     */
    private boolean plotVisibleValuesOnly = true;

    public XC(II_2 api, IC model) {
        this.api = api;
        this.model = model;
    }

    public boolean isPlotVisibleValuesOnly() {
        return plotVisibleValuesOnly;
    }

    public void setPlotVisibleValuesOnly(boolean visibleOnly) {
        plotVisibleValuesOnly = visibleOnly;
    }
}
