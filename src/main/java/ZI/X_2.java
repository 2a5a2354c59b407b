/*
 * What an engine value offers: cloning for a destination, disposal, comparisons and equality with
 * optional contexts, and an emptiness test.
 */
package ZI;

public interface X_2
  extends NB
{
  public X_2 clone(SI_2 ctx);
  
  public void dispose();
  
  public int compare(X_2 arg, V_2 ctx);
  
  public int compare(X_2 arg, SI_2 ctx);
  
  public int compare(X_2 arg);
  
  public boolean equals(X_2 arg);
  
  public boolean equals(X_2 arg, SI_2 ctx);
  
  public boolean isEmpty();
}
