package ZI;

/**
 * An opaque compare context.
 */
public interface V_2
{
}
