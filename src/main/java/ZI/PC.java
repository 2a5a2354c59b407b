package ZI;

/**
 * A bad argument.
 */
public class PC
  extends KF
{
  public PC()
  {
    // Every bad argument carries code 1.
    super((short)1);
  }
}
