package S;

/** A sheet's drawing: the layer that holds the shapes of one sheet. */
public class II_2 {
    private final W_2 client;

    public II_2(W_2 client) {
        this.client = client;
    }

    /** The sheet the drawing belongs to. */
    public W_2 getClient() {
        return client;
    }
}
