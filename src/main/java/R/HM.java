package R;

/** XML text utilities. */
public class HM {
    /** Escapes text for element content and for attribute values in double or single quotes. */
    public static String encodeXML(String s) {
        // s must not be null. Every character but the five below is copied unchanged, control
        // characters included.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
