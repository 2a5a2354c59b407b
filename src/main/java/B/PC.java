package B;

/**
 * <p>The marker of a series or of a data point.</p>
 */
public class PC {

    // The symbols that automatic markers take, series after series.
    private static final short[] AUTO_STYLES = { 2, 1, 3, 4, 5, 8, 9, 7, 6 };

    private final RWMarkerImpl marker = new RWMarkerImpl();

    /**
     * <p>Gets the marker values as they apply to the series of that index, whose automatic symbol
     * an unset style takes.</p>
     */
    public RWMarkerImpl getRWMarker(int seriesIndex) {
        // One marker object is shared by all calls, so a reference from an earlier call sees the
        // new index.
        marker.seriesIndex = seriesIndex;
        return marker;
    }

    /**
     * <p>The marker values: symbol (0 none, 1 square, 2 diamond, 3 triangle, 4 x, 5 star, 6 dot,
     * 7 dash, 8 circle, 9 plus), size, fill and line.</p>
     */
    public static class RWMarkerImpl extends BD {

        private int seriesIndex;

        private int style = -1;

        private int size = -1;

        RWMarkerImpl() {
            super(null, new O.OZ(), new O.PZ());
        }

        /**
         * <p>Tells whether nothing of the marker was set.</p>
         */
        public boolean isAuto() {
            // -1 marks a style or size as unset, so setting a negative value makes it automatic
            // again.
            return style < 0 && size < 0 && isDefaultFormat();
        }

        public int getStyle() {
            // floorMod wraps the index. Series 10 takes AUTO_STYLES[1] = 1 (square), and series -1
            // takes AUTO_STYLES[8] = 6 (dot).
            return style >= 0 ? style : AUTO_STYLES[Math.floorMod(seriesIndex, AUTO_STYLES.length)];
        }

        public void setStyle(short style) {
            this.style = style;
        }

        public int getSize() {
            // An unset size reads as 5.
            return size >= 0 ? size : 5;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
