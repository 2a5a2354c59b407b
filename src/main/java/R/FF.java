package R;

/** What a save as an Excel 97-2003 file is given, and what it reports back. */
public class FF {
    /** The password to open the file; null or empty for none. */
    public String m_openPassword;
    /** The password to modify the file; null or empty for none. */
    public String m_modifyPassword;
    /** Set when some content could not be written (a cell beyond the file's last row or column). */
    public boolean m_bLostData;

    /**
     * The passwords are kept as given; null and empty both mean none, and m_bLostData starts
     * false.
     */
    public FF(String openPassword, String modifyPassword) {
        m_openPassword = openPassword;
        m_modifyPassword = modifyPassword;
    }
}
