package S;

/** The drawing client that S.GI calls back while it writes a sheet's escher data (the xls writer). */
public interface HI {
    /** Writes the 18-byte body of a client anchor record into to. */
    void writeClientAnchor(N.I_2 to, Object h, A_2 anchor, W_2 client) throws Exception;

    /** Called after the header of a shape's client-data record: to.position() is where its OBJ goes. */
    void writeClientData(N.I_2 to, Object h, YC shape) throws Exception;

    /** Called after the header of a shape's client-textbox record: to.position() is where its TXO goes. */
    void writeClientTextbox(N.I_2 to, Object h, YC shape) throws Exception;
}
