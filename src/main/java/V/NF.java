package V;

/** A pivot table of a sheet. */
public class NF {
    private final String name;

    public NF(String name) {
        // The name is kept as given; nothing checks it.
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
