package ZI;

/**
 * An object that can own copies of itself made for other destinations.
 */
public interface XF
  extends NB
{
}
