/*
 * Declares an empty marker-style interface with no methods, fields or constants.
 */
package ZI;

public interface B_2
{
}
