package S;

/** A picture shape; one that carries a control model stands for an ActiveX control. */
public class BC extends YC {
    private final R.IA lbm;

    public BC(II_2 drawing, R.IA lbm) {
        super(drawing);
        this.lbm = lbm;
        // Object type 8, which GI writes as escher shape type 75.
        m_cd.I = 8;
    }

    public R.IA getLbm() {
        return lbm;
    }
}
