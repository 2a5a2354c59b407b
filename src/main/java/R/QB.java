package R;

/**
 * One conditional-format rule: when it applies (its type, operator and formulas) and the format
 * it gives, as the mask it extends.
 */
public class QB extends GD {
    /** Types: the cell value compared with the formulas, or a formula that is true. */
    public static final short CELL_VALUE = 1;
    public static final short EXPRESSION = 2;
    /** Operators of CELL_VALUE rules. */
    public static final short BETWEEN = 1;
    public static final short NOT_BETWEEN = 2;

    /** A formula of a rule; m_formula null is an empty formula. */
    public static class Formula {
        public TZ m_formula;

        public Formula(TZ formula) {
            m_formula = formula;
        }
    }

    private final short type;
    private final short operator;
    public Formula m_formula1;
    /** Only BETWEEN and NOT_BETWEEN have a second formula. */
    public Formula m_formula2;

    /**
     * A rule of the type; types above EXPRESSION (scales, bars, icons and the like) have no
     * formulas here. operator: 0 none, BETWEEN, NOT_BETWEEN, then =, <>, >, <, >=, <= (3-8).
     */
    public QB(int type, int operator, TZ formula1, TZ formula2) {
        this.type = (short) type;
        // Only CELL_VALUE rules keep an operator; every other type stores 0.
        this.operator = (short) (type == CELL_VALUE ? operator : 0);
        // Other types have neither m_formula1 nor m_formula2, so both stay null.
        if (type == CELL_VALUE || type == EXPRESSION) {
            m_formula1 = new Formula(formula1);
            // Any other operator leaves m_formula2 null, even when formula2 is passed. A null
            // formula1 still gets a Formula, holding null.
            if (this.operator == BETWEEN || this.operator == NOT_BETWEEN) {
                m_formula2 = new Formula(formula2);
            }
        }
    }

    public short getType() {
        return type;
    }

    public short getOperator() {
        return operator;
    }
}
