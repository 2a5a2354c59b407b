package Q;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.hpsf.DocumentSummaryInformation;

/** The user-defined document properties: names with String, number, Boolean or Date values. */
public class S_2 {
    public final ClassID GuidCustom = DocumentSummaryInformation.FORMAT_ID[1];
    public final Map<String, Object> m_props = new LinkedHashMap<>();

    /** Fills the user-defined section: the dictionary of names, then a property for each. */
    public void Serialize(EI user) {
        Map<Long, String> names = new LinkedHashMap<>();
        // IDs start at 2 because in a property set 0 is the dictionary and 1 the codepage.
        int id = 2;
        for (Map.Entry<String, Object> e : m_props.entrySet()) {
            names.put((long) id, e.getKey());
            user.setProperty(id++, e.getValue());
        }
        // The keys 2, 3, ... match the property ids, in the insertion order of m_props.
        user.section.setDictionary(names);
    }
}
