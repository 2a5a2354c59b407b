package SI;

/**
 * One relationship of a package part: its id, its type and its target (relative to the part's folder
 * unless the target mode is External).
 */
public class Z_2 {
    private final String id;
    private final String type;
    private final String target;
    private final boolean external;

    public Z_2(String id, String type, String target, boolean external) {
        this.id = id;
        this.type = type;
        this.target = target;
        this.external = external;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public boolean isExternal() {
        return external;
    }
}
