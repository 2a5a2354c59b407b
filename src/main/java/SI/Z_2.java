package SI;

/** One relationship of a package part: its id, its type and its target (relative to the part's folder). */
public class Z_2 {
    private final String id;
    private final String type;
    private final String target;

    /**
     * The values are stored as given; nothing is checked or resolved.
     */
    public Z_2(String id, String type, String target) {
        this.id = id;
        this.type = type;
        this.target = target;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
