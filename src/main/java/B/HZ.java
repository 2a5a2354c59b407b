package B;

/**
 * <p>A format of a chart item.</p>
 */
public class HZ {

    /**
     * <p>Returns the format a setter may store: a format must be given.</p>
     */
    static HZ valid(HZ format) throws ZI.PC {
        // Null is rejected. The same instance is returned and stored, so the caller and the item
        // share it.
        if (format == null)
            ZI.HD.throwBadArgument();
        return format;
    }
}
