/*
 * Keeps the copy an owner has made for each destination, and runs every copy, new-instance and
 * disposal step through an IJ.Callback that is passed in on each call rather than stored.
 * hasDstCopy and getDstCopy look in the map first and then ask the callback whether it can make a
 * copy on demand; a copy made that way is stored through setDstCopy, which also tells the
 * callback.
 */
package ZI;

import java.util.IdentityHashMap;

/**
 * Keeps the copies an owner has made for each destination and runs copies, new instances and
 * disposal through the owner's callback.
 */
public class IJ
{
  /**
   * Keys are compared by identity, so two distinct destinations that are equal still get separate
   * copies.
   */
  private IdentityHashMap<SI_2, VF> copies = new IdentityHashMap<SI_2, VF>();
  
  public boolean hasDstCopy(XF owner, SI_2 dst, IJ.Callback cb)
  {
    return copies.containsKey(dst) || cb.hasDstCopyOnDemand(owner, dst);
  }
  
  /**
   * A copy that the owner makes on demand is registered on first use.
   */
  public XF getDstCopy(XF owner, SI_2 dst, IJ.Callback cb)
  {
    VF copy = copies.get(dst);
    // If the callback cannot make a copy on demand, null is returned and nothing is stored.
    if ((copy == null) && cb.hasDstCopyOnDemand(owner, dst))
    {
      copy = cb.makeDstCopy(owner, dst);
      setDstCopy(owner, copy, dst, true, cb);
    }
    return copy;
  }
  
  public void setDstCopy(XF owner, VF copy, SI_2 dst, boolean copyFlag, IJ.Callback cb)
  {
    // A later call for the same destination replaces the stored copy, and the callback is told
    // only after the map is updated.
    copies.put(dst, copy);
    cb.onSetDstCopy(owner, copy, dst, copyFlag);
  }
  
  public NB newInstance(XF owner, SI_2 dst, IJ.Callback cb)
  {
    return cb.sharedNewInstance(owner, dst);
  }
  
  public void copy(VF src, VF dst, IJ srcHelper, SI_2 ctx, IJ.Callback cb)
  {
    // precopy always runs before sharedCopy; src must be an X_2, or the cast throws
    // ClassCastException.
    cb.precopy((X_2)src, dst, ctx);
    cb.sharedCopy((X_2)src, dst, ctx);
  }
  
  public void dispose(XF owner, IJ.Callback cb)
  {
    // The map is emptied before the callback disposes of the owner.
    copies.clear();
    cb.sharedDispose(owner);
  }
  
  public static abstract class Callback
  {
    public abstract IJ getHelper(VF src);
    
    public abstract void onSetDstCopy(XF owner, VF copy, SI_2 dst, boolean copyFlag);
    
    public abstract NB sharedNewInstance(XF owner, SI_2 dst);
    
    public abstract void precopy(X_2 src, VF dst, SI_2 ctx);
    
    public abstract void sharedCopy(X_2 src, VF dst, SI_2 ctx);
    
    public abstract void sharedDispose(XF owner);
    
    public abstract boolean hasDstCopyOnDemand(XF owner, SI_2 dst);
    
    public abstract VF makeDstCopy(XF owner, SI_2 dst);
    
    public abstract XF getBorrowingClient(XF owner);
  }
}
