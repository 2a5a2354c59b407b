package R;

/** The view settings of one sheet in one book view (AZ). */
public class YH implements VH {
    /** The sheet's tab is selected along with the active one. */
    boolean selected;
}
