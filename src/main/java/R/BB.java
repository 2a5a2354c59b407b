package R;

/** The handler of a list or dropdown control model: what kind of feature owns the list. */
public class BB {
    /** Owner kinds (the lct of ftLbsData): 0 a form control of the user, 1 autofilter, 2 pivot page field, 3 AutoComplete, 4 data validation, 5 pivot row or column field. */
    public static final int USER = 0;
    public static final int AUTOFILTER = 1;
    public static final int VALIDATION = 4;
    /**
     * Only three kinds have constants; the constructor accepts any number without a check.
     */
    private final int kind;

    public BB(int kind) {
        this.kind = kind;
    }

    public int F() {
        return kind;
    }
}
