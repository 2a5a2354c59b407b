/*
 * A marker interface: an XF that adds no members.
 */
package ZI;

public interface VF
  extends XF
{
}
