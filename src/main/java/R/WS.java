package R;

/** The sheet is not one of the book's sheets. */
public class WS extends Exception {
}
