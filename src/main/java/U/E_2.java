package U;

/**
 * A hyperlink of a sheet: the cells it is on and what it opens, a URL, a file, or a place in the
 * book (a cell reference or name), a file may be given with a place in it.
 */
public class E_2 {
    public static final int URL = 0;
    public static final int FILE = 1;
    public static final int PLACE = 2;

    private final R.DK range;
    private final int kind;
    private final String target;
    private final String place;
    private String description;
    private String tooltip;

    /** target: the URL or the file path, null for PLACE; place: the place in the target book, or null. */
    public E_2(R.DK range, int kind, String target, String place) {
        // URL and FILE need a target, and PLACE needs a place. && binds tighter than ||, so no
        // parentheses are needed.
        if (kind != PLACE && target == null || kind == PLACE && place == null) {
            throw new IllegalArgumentException("hyperlink without a target");
        }
        this.range = new R.DK(range);
        this.kind = kind;
        // A PLACE link drops any target given, so the writer writes no moniker for it.
        this.target = kind == PLACE ? null : target;
        // A place may also be set for URL or FILE, giving a place inside that target.
        this.place = place;
    }

    public R.DK getRange() {
        return range;
    }

    public int getKind() {
        return kind;
    }

    public String getTarget() {
        return target;
    }

    public String getPlace() {
        return place;
    }

    /** The text shown for the link; null for the target itself. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }
}
