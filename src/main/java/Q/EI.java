package Q;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.hpsf.Section;

/** One section of a property set: its format id and properties, encoded by POI's HPSF. */
public class EI {
    /**
     * Package-visible because O_2 adds this section to the property set and S_2 sets its
     * dictionary on it.
     */
    final Section section = new Section();

    /** codepage -1 takes UTF-16 (1200), which holds any text. */
    public EI(ClassID fmtid, int codepage) {
        section.setFormatID(fmtid);
        section.setCodepage(codepage == -1 ? 1200 : codepage);
    }

    /** Sets a property; the value's class (String, Integer, Long, Boolean, Date...) decides its type. */
    public void setProperty(int id, Object value) {
        section.setProperty(id, value);
    }
}
