package R;

/** A node of the chain of a sheet's graphic objects (its drawing's shapes in the order they were added). */
public class AS {
    private final S.YC shape;
    private AS next;

    public AS(S.YC shape) {
        this.shape = shape;
    }

    public AS getNextObject() {
        return next;
    }

    public S.YC getShapeImpl() {
        return shape;
    }

    /**
     * Replaces the link, so a node already after this one drops out of the chain.
     */
    public void append(AS node) {
        next = node;
    }
}
