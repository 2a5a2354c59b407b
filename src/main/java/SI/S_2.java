package SI;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An open xlsx (OPC) package: the zip's entries, read at once, looked up by part name.
 */
public class S_2 {
    private final Map<String, byte[]> parts = new HashMap<>();

    public S_2(java.io.File file) throws IOException {
        try (InputStream in = new java.io.FileInputStream(file)) {
            read(in);
        }
    }

    public S_2(InputStream in) throws IOException {
        read(in);
    }

    private void read(InputStream in) throws IOException {
        // A later entry with the same name replaces an earlier one; directories are skipped.
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
            if (!e.isDirectory()) {
                parts.put(normalize(e.getName()), zip.readAllBytes());
            }
        }
    }

    /** The content of the part, by its absolute name with or without the leading '/'; null when it is missing. */
    public byte[] GetPart(String partName) {
        return partName == null ? null : parts.get(normalize(partName));
    }

    private static String normalize(String name) {
        // Strips one leading '/' only, so "/xl/a.xml" and "xl/a.xml" are one key; lookups are
        // case-sensitive.
        return name.startsWith("/") ? name.substring(1) : name;
    }
}
