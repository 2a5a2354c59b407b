package B;

/**
 * <p>The chart implementation interface.</p>
 */
public interface SI_2 {
}
