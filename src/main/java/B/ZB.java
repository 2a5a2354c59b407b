package B;

/**
 * <p>The format of the up bars or the down bars of a line group.</p>
 */
public class ZB extends P_2 {
}
