package R;

/**
 * A formula. The formula model (tokens, shared and array state) belongs to the BIFF base work;
 * cells only keep a reference to it here.
 */
public abstract class TZ {
}
