package B;

/**
 * <p>The source of a chart controller.</p>
 */
public class GI {
}
