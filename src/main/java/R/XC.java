package R;

/** The client data of a drawing shape: the settings of its OBJ record. */
public class XC {
    /** The offset of the shape's ClientData in the drawing buffer, -1 when none was written. */
    public int A = -1;
    /** The object type: 5 chart, 6 text box, 8 picture, 11 check box, 18 list box, 19 group box, 20 dropdown, 25 note, ... */
    public short I;
    /** The object id, unique in the drawing. */
    public int Z;
    /** Locked (ftCmo bit 0). */
    public boolean C = true;
    /** A user-interface object such as an autofilter dropdown (ftCmo bit 8). */
    public boolean B;
    /** Automatic fill and line (ftCmo bits 13 and 14). */
    public boolean D = true;
    /**
     * Like D, this defaults to true.
     */
    public boolean F = true;
    /** The form control this shape shows; null for a plain shape. */
    public Control S;
    /**
     * Shapes print unless setPrint(false) is called.
     */
    private boolean print = true;
    private TZ macro;

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public int getID() {
        return Z;
    }

    /** The 4 reserved bytes that precede the macro formula in ftMacro; null when there is no macro. */
    public byte[] J() {
        // A fresh zeroed array on every call. Whether it is null, not what it holds, shows that
        // there is a macro.
        return macro == null ? null : new byte[4];
    }

    /** The macro the object runs when clicked. */
    public TZ S() {
        return macro;
    }

    public void setMacro(TZ macro) {
        this.macro = macro;
    }

    /** A form control: the holder of its model. */
    public static class Control {
        /**
         * The model is fixed for the life of the control.
         */
        private final IA model;

        public Control(IA model) {
            this.model = model;
        }

        public IA getModel() {
            return model;
        }
    }
}
