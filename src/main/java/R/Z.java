package R;

/**
 * The factory of locale-specific instances, as package R names it.
 */
public class Z extends ZI.Z {
}
