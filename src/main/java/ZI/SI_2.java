package ZI;

/**
 * The destination of a clone or copy operation. Each destination has its own non-zero hint.
 */
public interface SI_2
{
  /**
   * Non-zero for every destination.
   */
  public int getHint();
  
  public boolean isUndo();
}
