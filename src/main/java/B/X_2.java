package B;

/**
 * <p>The scale of a category axis.</p>
 */
public class X_2 extends UD {

    X_2() {
        // Category axes take scale type 0.
        super((short) 0);
    }
}
