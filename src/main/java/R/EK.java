package R;

import java.io.StringWriter;

/**
 * Writes the text body of a chart text item (the content of c:rich or c:txPr): a:bodyPr,
 * a:lstStyle and one a:p per line of the item's text, in the item's font.
 */
public class EK {
    /** The text is written from the item alone; colours are left to the item's c:spPr. */
    public EK(VI workbook, NC writer) {
    }

    public void writeTextContainer(B.MZ item, StringWriter w) {
        w.write("<a:bodyPr/><a:lstStyle/>");
        String props = runProperties(item.getText());
        StringBuffer text = item.getBuffer();
        // The -1 limit keeps trailing empty lines, so "a\n" makes two paragraphs. A null buffer
        // makes one empty paragraph.
        String[] lines = text != null ? text.toString().split("\n", -1) : new String[] { "" };
        for (String line : lines) {
            w.write("<a:p><a:pPr>");
            writeRunProperties("a:defRPr", props, item.getText(), w);
            w.write("</a:pPr>");
            // An empty line is a paragraph without a run.
            if (!line.isEmpty()) {
                w.write("<a:r>");
                writeRunProperties("a:rPr", " lang=\"en-US\"" + props, item.getText(), w);
                w.write("<a:t>" + HM.encodeXML(line) + "</a:t></a:r>");
            }
            w.write("</a:p>");
        }
    }

    /** The size (hundredths of a point), bold, italic, underline and strike attributes of a font. */
    private static String runProperties(O.T_2 font) {
        // Without a font, runs carry no size or style attributes.
        if (font == null)
            return "";
        // m_nHeight * 5 reads the height as twentieths of a point: 240 gives sz="1200", that is 12
        // pt.
        return " sz=\"" + font.m_nHeight * 5 + "\" b=\"" + (font.m_bBold ? 1 : 0) + "\" i=\""
                + (font.m_bItalic ? 1 : 0) + "\"" + (font.m_bUnderline ? " u=\"sng\"" : "")
                + (font.m_bStrikeout ? " strike=\"sngStrike\"" : "");
    }

    private static void writeRunProperties(String tag, String attrs, O.T_2 font, StringWriter w) {
        if (font == null || font.m_name == null) {
            w.write("<" + tag + attrs + "/>");
            return;
        }
        w.write("<" + tag + attrs + "><a:latin typeface=\"" + HM.encodeXML(font.m_name) + "\"/></"
                + tag + ">");
    }
}
