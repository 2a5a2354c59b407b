package R;

/** The options of one save. */
public class FF {
}
