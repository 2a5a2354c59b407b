/*
 * Holds a rectangle as four public edge fields; the no-argument constructor leaves every edge at
 * zero.
 */
package O;

/** A rectangle given by its edges. */
public class QZ {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public QZ() {
    }

    public QZ(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
