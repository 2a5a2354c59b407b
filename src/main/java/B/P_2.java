package B;

/**
 * <p>A fill and a line: the backdrop of a series or a point, the walls and floor, the up/down
 * bars.</p>
 */
public class P_2 {

    /**
     * Made with the object and final, so getFill and getLineStyle never return null.
     */
    private final O.OZ fill = new O.OZ();

    private final O.PZ line = new O.PZ();

    public O.OZ getFill() {
        return fill;
    }

    public O.PZ getLineStyle() {
        return line;
    }
}
