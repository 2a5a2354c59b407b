package R;

/** A formula. (Smallest form for the rule formulas; the BIFF base issue gives its members.) */
public interface TZ {
}
