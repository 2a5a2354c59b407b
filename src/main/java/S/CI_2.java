package S;

/**
 * <p>The drawing model of a chart view.</p>
 */
public class CI_2 {
}
