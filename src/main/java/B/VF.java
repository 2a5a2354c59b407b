package B;

/**
 * <p>The format of the walls or the floor of a 3-D plot.</p>
 */
public class VF extends P_2 {
}
