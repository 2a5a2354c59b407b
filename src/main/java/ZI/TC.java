/*
 * A checked exception with no message, code or fields of its own.
 */
package ZI;

public class TC
  extends Exception
{
}
