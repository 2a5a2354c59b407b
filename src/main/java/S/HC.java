package S;

/** Shape properties: the fill, the line and the shadow of a drawn item (a chart's c:spPr). */
public interface HC {
    /** Whether the item has a fill at all. */
    boolean isFillUsed();

    /** The live fill. */
    O.OZ getFill();

    /** Whether the item has a line at all. */
    boolean isLineUsed();

    /** The live pen. */
    O.PZ getPen();

    /** Makes the fill and the line automatic. */
    void setAuto();

    void setShadow(boolean shadow);

    boolean isShadow();

    /** True when neither a used fill nor a used line carries a setting of its own. */
    default boolean isDefaultFormat() {
        // An unused fill or line counts as default. For example, a used but automatic fill with no
        // line gives true.
        return !(isFillUsed() && !getFill().isAuto()) && !(isLineUsed() && !getPen().isAuto());
    }
}
