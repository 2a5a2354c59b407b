package S;

/**
 * A shape's anchor. In a nested group the shape sits at the rectangle (x1, y1)-(x2, y2) of the
 * group's own coordinate space; under the patriarch the anchor is a cell anchor, R.UC.
 */
public class A_2 {
    public int m_x1;
    public int m_y1;
    public int m_x2;
    public int m_y2;

    /**
     * Leaves all four coordinates at 0.
     */
    public A_2() {
    }

    public A_2(int x1, int y1, int x2, int y2) {
        m_x1 = x1;
        m_y1 = y1;
        m_x2 = x2;
        m_y2 = y2;
    }
}
