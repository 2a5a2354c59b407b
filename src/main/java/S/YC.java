package S;

/** A drawing shape. */
public class YC {
    /** The drawing that holds the shape. */
    public II_2 m_dg;

    public YC(II_2 drawing) {
        m_dg = drawing;
    }
}
