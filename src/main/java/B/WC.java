package B;

/**
 * <p>The model source of a chart API.</p>
 */
public interface WC {

    /**
     * Whether only values that are visible are plotted.
     */
    boolean isPlotVisibleValuesOnly();

    void setPlotVisibleValuesOnly(boolean visibleOnly);
}
