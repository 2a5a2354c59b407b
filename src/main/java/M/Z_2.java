package M;

/**
 * <p>The listener of chart events, told about a chart view and its controller once both are
 * attached.</p>
 */
public interface Z_2 {

    /**
     * Called only when both the view and the controller are attached.
     */
    void init(B.OF view, B.AI controller);
}
