package ZI;

/**
 * An entry of a GC index table.
 */
public abstract class LC
  extends HC
{
}
