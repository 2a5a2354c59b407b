package R;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a DrawingML text body (c:rich, c:txPr, or an item element without one) into a chart text
 * item: the text of the paragraphs' runs, and the font of the first run properties given.
 */
public class AK {
    private final VI book;

    /** The book gives the default font; the reader is the chart reader the text belongs to. */
    public AK(VI book, MC reader) {
        this.book = book;
    }

    public void ParseRichText(B.MZ target, Element elm) {
        if (elm == null) {
            return;
        }
        NodeList paras = SI.D_2.getChildNodesByTagName(elm, "a:p");
        Element props = null;
        StringBuilder text = new StringBuilder();
        boolean hasText = false;
        for (int i = 0; i < paras.getLength(); i++) {
            Element p = (Element) paras.item(i);
            // Paragraphs are joined by a line break, the same as an a:br inside a paragraph.
            if (i > 0) {
                text.append('\n');
            }
            for (org.w3c.dom.Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) {
                String name = n.getNodeName();
                if (name.equals("a:r") || name.equals("a:fld")) {
                    Element t = SI.D_2.getChildNodeByTagName((Element) n, "a:t");
                    if (t != null) {
                        text.append(SI.D_2.getValue(t));
                        hasText = true;
                    }
                    // The first run's a:rPr sets the font for the whole text; later runs do not
                    // change it.
                    if (props == null) {
                        props = SI.D_2.getChildNodeByTagName((Element) n, "a:rPr");
                    }
                } else if (name.equals("a:br")) {
                    text.append('\n');
                }
            }
            // The paragraph's default run properties count only when no run so far had properties.
            if (props == null) {
                props = SI.D_2.getChildNodeByTagName(SI.D_2.getChildNodeByTagName(p, "a:pPr"), "a:defRPr");
            }
        }
        // If the paragraphs hold no a:t at all, the item's text is left as it was.
        if (hasText) {
            target.appendText(text.toString());
        }
        if (props != null) {
            readFont(target, props);
        }
    }

    // sz (hundredths of a point), b, i, u, strike and a:latin of run properties, over the item's font
    private void readFont(B.MZ target, Element rPr) {
        // Starts from the item's font, or the book's first font, and clones it so the book's entry
        // is not changed.
        O.T_2 base = target.getText() != null ? target.getText() : (O.T_2) book.m_fonts.getObject(0);
        O.T_2 font = (O.T_2) base.clone(book.getNullCopyInfo());
        if (SI.D_2.hasAttribute(rPr, "sz")) {
            // Hundredths of a point become twips by dividing by 5: sz 1100 (11 pt) gives 220, and
            // 1050 gives 210.
            font.m_nHeight = SI.D_2.getAttributeAsInt(rPr, "sz") / 5;
        }
        if (SI.D_2.hasAttribute(rPr, "b")) {
            font.m_bBold = SI.D_2.getAttributeAsBoolean(rPr, "b");
        }
        if (SI.D_2.hasAttribute(rPr, "i")) {
            font.m_bItalic = SI.D_2.getAttributeAsBoolean(rPr, "i");
        }
        if (SI.D_2.hasAttribute(rPr, "u")) {
            // Any value but none underlines, for example sng or dbl.
            font.m_bUnderline = !"none".equals(SI.D_2.getAttribute(rPr, "u"));
        }
        if (SI.D_2.hasAttribute(rPr, "strike")) {
            font.m_bStrikeout = !"noStrike".equals(SI.D_2.getAttribute(rPr, "strike"));
        }
        Element latin = SI.D_2.getChildNodeByTagName(rPr, "a:latin");
        if (latin != null && SI.D_2.hasAttribute(latin, "typeface")) {
            font.m_name = SI.D_2.getAttribute(latin, "typeface");
        }
        target.setText(font);
    }
}
