package SI;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Static DOM helpers for the XML parts of an xlsx package. Names are the qualified names as written
 * in the part ("c:spPr", "r:id"); a null element has no children and no attributes.
 */
public class D_2 {

    /** Parses the content of a part; null when there is no content. */
    public static Document parseXML(byte[] content) throws Exception {
        if (content == null || content.length == 0) {
            return null;
        }
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        // Namespaces are off, so lookups match prefixed names such as "c:spPr" as written.
        f.setNamespaceAware(false);
        // A part with a DOCTYPE declaration fails with an exception instead of being parsed.
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setExpandEntityReferences(false);
        return f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(content));
    }

    /**
     * Only direct element children are searched. The first match is returned, or null for none.
     */
    public static Element getChildNodeByTagName(Element parent, String qName) {
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && qName.equals(n.getNodeName())) {
                    return (Element) n;
                }
            }
        }
        return null;
    }

    /**
     * The list is a snapshot of the direct children; item returns null for an index out of range.
     */
    public static NodeList getChildNodesByTagName(Element parent, String qName) {
        List<Node> found = new ArrayList<>();
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && qName.equals(n.getNodeName())) {
                    found.add(n);
                }
            }
        }
        return new NodeList() {
            public Node item(int index) {
                return index >= 0 && index < found.size() ? found.get(index) : null;
            }

            public int getLength() {
                return found.size();
            }
        };
    }

    public static boolean hasAttribute(Element e, String name) {
        return e != null && e.hasAttribute(name);
    }

    /** The attribute's value; null when the element or the attribute is missing. */
    public static String getAttribute(Element e, String name) {
        // hasAttribute comes first, since DOM getAttribute returns "" for a missing attribute.
        return hasAttribute(e, name) ? e.getAttribute(name) : null;
    }

    /** The attribute as an int; 0 when it is missing or not a number. */
    public static int getAttributeAsInt(Element e, String name) {
        String s = getAttribute(e, name);
        if (s == null) {
            return 0;
        }
        // An unsigned int (such as c:axId) past Integer.MAX_VALUE wraps, so distinct values stay distinct.
        try {
            return (int) Long.parseLong(s.trim());
        } catch (NumberFormatException ex) {
            // A decimal such as "3.7" lands here and is truncated to 3; unreadable text gives 0.
            return (int) getAttributeAsDouble(e, name);
        }
    }

    /** The attribute as a double; 0 when it is missing or not a number. */
    public static double getAttributeAsDouble(Element e, String name) {
        return toDouble(getAttribute(e, name));
    }

    /** An xsd:boolean attribute: "1" and "true" are true; missing is false. */
    public static boolean getAttributeAsBoolean(Element e, String name) {
        String s = getAttribute(e, name);
        // The value is trimmed, and "true" matches in any case. "0", "false" and any other text
        // give false.
        return s != null && ("1".equals(s.trim()) || "true".equalsIgnoreCase(s.trim()));
    }

    /** The text content of the element; null for a null element. */
    public static String getValue(Element e) {
        // The text content includes that of all descendants.
        return e == null ? null : e.getTextContent();
    }

    public static double getValueAsDouble(Element e) {
        return toDouble(getValue(e));
    }

    private static double toDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
