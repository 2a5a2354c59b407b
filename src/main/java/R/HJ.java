package R;

/** A dropdown (combo box) shape; an autofilter's dropdown writes no linked cell. */
public class HJ extends S.YC {
    public HJ(S.II_2 drawing, Model model) {
        super(drawing);
        // The object type of the OBJ record, as in IJ; this value is the one written for this
        // shape.
        m_cd.I = 20;
        m_cd.S = new XC.Control(model);
    }

    public boolean isUsedByFilter() {
        // The cast holds because the constructor always gives the control a Model.
        return ((Model) m_cd.S.getModel()).getHandler().F() == BB.AUTOFILTER;
    }

    /** The model of a list box or dropdown. */
    public static class Model extends IA {
        private final BB handler;
        /** The dropdown style: 0 combo, 1 combo with edit, 2 simple. */
        private final int type;
        private boolean useSpecialColor;
        /**
         * Eight lines and no minimum width until setDropSize replaces both.
         */
        private int maxLines = 8;
        private int minWidth;

        public Model(String name, BB handler, int type) {
            super(name);
            this.handler = handler;
            this.type = type;
        }

        public BB getHandler() {
            return handler;
        }

        public int getType() {
            return type;
        }

        public boolean getUseSpecialColor() {
            return useSpecialColor;
        }

        public void setUseSpecialColor(boolean use) {
            useSpecialColor = use;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public int getMinWidth() {
            return minWidth;
        }

        /**
         * Both values are set together and stored without range checks.
         */
        public void setDropSize(int maxLines, int minWidth) {
            this.maxLines = maxLines;
            this.minWidth = minWidth;
        }
    }
}
