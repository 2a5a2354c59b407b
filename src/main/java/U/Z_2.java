package U;

import java.nio.charset.StandardCharsets;

/**
 * Writes a hyperlink as an HLINK record (the standard hyperlink object with a URL or file moniker
 * and a location) and, where it has a tooltip, an HLINKTOOLTIP record.
 */
public class Z_2 {
    private static final byte[] STD_LINK = guid("79EAC9D0-BAF9-11CE-8C82-00AA004BA90B");
    private static final byte[] URL_MONIKER = guid("79EAC9E0-BAF9-11CE-8C82-00AA004BA90B");
    private static final byte[] FILE_MONIKER = guid("00000303-0000-0000-C000-000000000046");
    private static final int HAS_MONIKER = 0x01;
    private static final int IS_ABSOLUTE = 0x02;
    private static final int HAS_DISPLAY_NAME = 0x10 | 0x04;
    private static final int HAS_LOCATION = 0x08;

    private final R.KI w;

    public Z_2(R.KI writer) {
        w = writer;
    }

    /** A GUID in its stored byte order: the first three groups little-endian. */
    private static byte[] guid(String s) {
        String h = s.replace("-", "");
        byte[] b = new byte[16];
        for (int i = 0; i < 16; i++) {
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        // Reverses bytes 0-3, 4-5 and 6-7; for example, a first group 11223344 is stored as 44 33
        // 22 11.
        for (int[] r : new int[][] {{0, 3}, {4, 5}, {6, 7}}) {
            for (int i = r[0], j = r[1]; i < j; i++, j--) {
                byte t = b[i];
                b[i] = b[j];
                b[j] = t;
            }
        }
        return b;
    }

    public void write(E_2 link) throws Exception {
        R.DK r = link.getRange();
        w.start(0x1B8); // HLINK
        putRef(r);
        w.put(STD_LINK);
        w.putInt(2);
        String target = link.getTarget();
        // Each part written below has its flag: the moniker with a target, the display name with a
        // description, the location with a place.
        int flags = (target != null ? HAS_MONIKER : 0) | (link.getDescription() != null ? HAS_DISPLAY_NAME : 0)
                | (link.getPlace() != null ? HAS_LOCATION : 0);
        // A URL is always absolute; a file is absolute only when isAbsolute holds.
        if (link.getKind() == E_2.URL || link.getKind() == E_2.FILE && isAbsolute(target)) {
            flags |= IS_ABSOLUTE;
        }
        w.putInt(flags);
        if (link.getDescription() != null) {
            putString(link.getDescription());
        }
        if (link.getKind() == E_2.URL) {
            w.put(URL_MONIKER);
            w.putInt(2 * (target.length() + 1));
            putChars(target);
            w.putShort((short) 0);
        } else if (link.getKind() == E_2.FILE) {
            putFileMoniker(target);
        }
        if (link.getPlace() != null) {
            putString(link.getPlace());
        }
        w.write();
        if (link.getTooltip() != null) {
            w.start(0x800); // HLINKTOOLTIP; start gives the future record's rt
            putRef(r);
            putChars(link.getTooltip());
            w.putShort((short) 0);
            w.write();
        }
    }

    private static boolean isAbsolute(String path) {
        // A UNC path, a leading '/' or a drive letter such as "C:" counts as absolute.
        return path.startsWith("\\\\") || path.startsWith("/") || path.length() > 1 && path.charAt(1) == ':';
    }

    /** A file moniker: the up-levels ("..\") apart, the 8-bit path, and the path in UTF-16 when it needs it. */
    private void putFileMoniker(String path) throws Exception {
        w.put(FILE_MONIKER);
        String p = path.replace('/', '\\');
        int up = 0;
        // For example, "../../a.xls" gives up 2 and path "a.xls". Slashes were turned into
        // backslashes first, so "../" counts too.
        while (p.startsWith("..\\")) {
            p = p.substring(3);
            up++;
        }
        w.putShort((short) up);
        // Characters outside Latin-1 become '?' here; the UTF-16 copy below keeps them.
        byte[] ansi = p.getBytes(StandardCharsets.ISO_8859_1);
        // The count includes the closing 0 byte.
        w.putInt(ansi.length + 1);
        w.put(ansi);
        w.put((byte) 0);
        w.putShort((short) 0xFFFF);
        w.putShort((short) 0xDEAD);
        w.putZeros(20);
        // Only a path with non-ASCII characters gets the UTF-16 part. For example, a 5-character
        // path writes 16, then 10, then the characters.
        if (StandardCharsets.US_ASCII.newEncoder().canEncode(p)) {
            w.putInt(0);
        } else {
            w.putInt(6 + 2 * p.length());
            w.putInt(2 * p.length());
            w.putShort((short) 3);
            putChars(p);
        }
    }

    private void putRef(R.DK r) throws Exception {
        w.writeRow(r.getRow1());
        w.writeRow(r.getRow2());
        w.writeCol(r.getCol1());
        w.writeCol(r.getCol2());
    }

    /** A hyperlink string: the character count with the closing 0, then the UTF-16 characters and 0. */
    private void putString(String s) throws Exception {
        // For example, "Sheet1!A1" writes a count of 10.
        w.putInt(s.length() + 1);
        putChars(s);
        w.putShort((short) 0);
    }

    private void putChars(String s) throws Exception {
        for (int i = 0; i < s.length(); i++) {
            // Writes UTF-16 code units. A surrogate pair takes two units, and every length counts
            // units.
            w.putShort((short) s.charAt(i));
        }
    }
}
