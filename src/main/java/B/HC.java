package B;

/**
 * <p>The location of a chart text item, the manual layout of c:layout.</p>
 */
public class HC {

    private final RWLocation location = new RWLocation();

    public RWLocation getRWLocation() {
        return location;
    }

    /**
     * <p>The layout values, as fractions of the chart: either offsets from the automatic position
     * (x and y only) or the edges of the item, and its size.</p>
     */
    public static class RWLocation {

        private boolean autoLocation = true;

        private boolean autoSize = true;

        private boolean offset;

        private boolean inner;

        /**
         * x and y serve both as offsets and as positions, so getX and getXOffset return the same
         * value.
         */
        private double x, y, width, height;

        public boolean isAutoLocation() {
            return autoLocation;
        }

        public boolean isAutoSize() {
            return autoSize;
        }

        public boolean usesOffset() {
            return offset;
        }

        public boolean isInner() {
            return inner;
        }

        public void setInner(boolean inner) {
            this.inner = inner;
        }

        public double getXOffset() {
            return x;
        }

        public double getYOffset() {
            return y;
        }

        public void setXOffset(double x) {
            this.x = x;
            // Nothing in this class clears offset, so a later setX still reports usesOffset.
            offset = true;
            autoLocation = false;
        }

        public void setYOffset(double y) {
            this.y = y;
            offset = true;
            autoLocation = false;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public void setX(double x) {
            this.x = x;
            autoLocation = false;
        }

        public void setY(double y) {
            this.y = y;
            autoLocation = false;
        }

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }

        public void setWidth(double width) {
            this.width = width;
            autoSize = false;
        }

        public void setHeight(double height) {
            this.height = height;
            autoSize = false;
        }

        /** The right edge (c:w in edge mode): the width from x, which comes first in the layout. */
        public void setRight(double right) {
            // The width is taken from the current x, so x must be set first. For example, x 0.1
            // and right 0.6 give a width of 0.5.
            setWidth(right - x);
        }

        /** The bottom edge (c:h in edge mode). */
        public void setBottom(double bottom) {
            // The height is taken from the current y, so y must be set first. For example, y 0.2
            // and bottom 0.9 give a height of 0.7.
            setHeight(bottom - y);
        }
    }
}
