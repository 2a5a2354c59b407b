package S;

/** The drawing client: the sheet (worksheet or chart sheet) that a drawing belongs to. */
public interface W_2 {
}
