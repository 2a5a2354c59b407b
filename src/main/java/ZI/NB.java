package ZI;

/**
 * Marker of an object that a copy or new-instance operation can return.
 */
public interface NB
{
}
