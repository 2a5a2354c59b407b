package Q;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.WritingNotSupportedException;

/** A property set, the content of one property stream: its sections in the order added. */
public class O_2 {
    private final List<EI> sections = new ArrayList<>();

    public List<EI> getSections() {
        return sections;
    }

    public void Serialize(H.D_2 out) throws IOException {
        PropertySet ps = new PropertySet();
        // Drops any section the new PropertySet starts with, so only the listed sections are
        // written, in order.
        ps.clearSections();
        for (EI s : sections) {
            ps.addSection(s.section);
        }
        try {
            ps.write(out);
        } catch (WritingNotSupportedException e) {
            // Wrapped so that callers handle one exception type.
            throw new IOException(e);
        }
    }
}
