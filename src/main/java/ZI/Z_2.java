/*
 * An HD subclass whose toString simply returns HD's own result.
 */
package ZI;

public class Z_2
  extends HD
{
  public String toString()
  {
    return super.toString();
  }
}
