package B;

/**
 * <p>The source of a chart view.</p>
 */
public class TF {
}
