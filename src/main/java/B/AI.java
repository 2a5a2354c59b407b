package B;

/**
 * <p>The controller of a chart view.</p>
 */
public class AI {

    public final OF view;

    public GI source;

    public AI(OF view) {
        this.view = view;
    }

    /**
     * The view is fixed at construction, but the source can be replaced at any time.
     */
    public void setControllerSource(GI source) {
        this.source = source;
    }
}
