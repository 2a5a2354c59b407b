package R;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Hashtable;

/**
 * The read context of one part of an xlsx package: the part's name, against which relationship targets
 * resolve, the read director, and the colours of the package's theme.
 */
public class GL {
    /** dk1, lt1, dk2, lt2, accent1 to accent6, hlink, folHlink: the default theme unless the package has one. */
    public static final int[] DEFAULT_THEME = {0x000000, 0xFFFFFF, 0x1F497D, 0xEEECE1, 0x4F81BD, 0xC0504D,
        0x9BBB59, 0x8064A2, 0x4BACC6, 0xF79646, 0x0000FF, 0x800080};
    /**
     * A copy, so a package's theme written into m_themeColors never changes DEFAULT_THEME, which
     * every context starts from.
     */
    public int[] m_themeColors = DEFAULT_THEME.clone();
    private final JM director;
    private final String partName;

    public GL(JM director, String partName) {
        this.director = director;
        this.partName = partName;
    }

    public JM getXlsxDirector() {
        return director;
    }

    /** The relationships of a .rels part by id (SI.Z_2 values); empty when the part is missing. */
    public Hashtable ReadVMLRels(SI.S_2 pkg, String relsPartName) throws ZI.PC {
        Hashtable rels = new Hashtable();
        org.w3c.dom.Document doc;
        try {
            doc = SI.D_2.parseXML(pkg.GetPart(relsPartName));
        } catch (Exception e) {
            throw new ZI.PC();
        }
        if (doc != null) {
            org.w3c.dom.NodeList nl = SI.D_2.getChildNodesByTagName(doc.getDocumentElement(), "Relationship");
            for (int i = 0; i < nl.getLength(); i++) {
                org.w3c.dom.Element e = (org.w3c.dom.Element) nl.item(i);
                String id = SI.D_2.getAttribute(e, "Id");
                // Relationships without an Id are skipped; with a repeated Id the last one wins.
                if (id != null) {
                    rels.put(id, new SI.Z_2(id, SI.D_2.getAttribute(e, "Type"), SI.D_2.getAttribute(e, "Target")));
                }
            }
        }
        return rels;
    }

    /** The package part name of a relationship target of this part ("../drawings/d1.xml" from "xl/charts/c1.xml" gives "xl/drawings/d1.xml"). */
    public String getAbsolutePath(String relTarget) throws ZI.PC {
        if (relTarget == null) {
            return null;
        }
        // A leading '/' makes the target package-absolute. Otherwise it resolves against the
        // folder of partName; a null partName, or one without '/', resolves from the root.
        String path = relTarget.startsWith("/") ? relTarget
                : (partName == null ? "" : partName.substring(0, partName.lastIndexOf('/') + 1)) + relTarget;
        Deque<String> segs = new ArrayDeque<>();
        // Empty and "." segments are dropped, so the result never starts with '/' ("/xl//./a.xml"
        // gives "xl/a.xml").
        for (String s : path.split("/")) {
            if (s.equals("..")) {
                // A ".." above the package root is an error, not ignored.
                if (segs.isEmpty()) {
                    throw new ZI.PC();
                }
                segs.removeLast();
            } else if (!s.isEmpty() && !s.equals(".")) {
                segs.addLast(s);
            }
        }
        return String.join("/", segs);
    }
}
