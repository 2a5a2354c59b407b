package S;

/** A sheet's drawing: the layer that holds the shapes of one sheet. */
public class II_2 {
    private final W_2 client;

    public II_2(W_2 client) {
        // The drawing gets a drawing group of its own, so its dgid is 1.
        this(client, new DrawingGroup());
    }

    /** The sheet the drawing belongs to. */
    public W_2 getClient() {
        return client;
    }

    final DrawingGroup group;
    /** The drawing id (dgid) in the book's drawing group. */
    final int dgId;
    /** Shapes given ids, the patriarch included, and the last id given. */
    int shapeCount;
    int lastSpid;
    private int lastObjectId;
    private final BZ patriarch;
    private R.AS firstObject;
    private R.AS lastObject;

    /** A drawing of the book whose drawing group hands out its ids. */
    public II_2(W_2 client, DrawingGroup group) {
        this.client = client;
        this.group = group;
        // The dgid is set before the patriarch's id is asked for, since newShapeId finds clusters
        // by it.
        dgId = group.addDrawing(this);
        patriarch = new BZ(this);
        // The patriarch takes the first id, so shapeCount starts at 1, and isTransient treats a
        // drawing holding only that id as empty.
        patriarch.m_spid = group.newShapeId(this);
    }

    public BZ getPatriarchGroupShape() {
        return patriarch;
    }

    /** The first node of the chain of the drawing's shapes, in the order they were added; null for none. */
    public R.AS getFirstGRObject() {
        return firstObject;
    }

    void register(YC shape) {
        shape.m_spid = group.newShapeId(this);
        // Object ids count from 1 in each drawing; the patriarch never gets one.
        shape.m_cd.Z = ++lastObjectId;
        R.AS node = new R.AS(shape);
        if (lastObject == null) {
            firstObject = node;
        } else {
            // The chain keeps the order of registration.
            lastObject.append(node);
        }
        lastObject = node;
    }
}
