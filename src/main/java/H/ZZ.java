package H;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/** A compound (OLE2) file, kept in memory by POI's POIFS; its streams sit in the root storage. */
public class ZZ {
    private final POIFSFileSystem fs;

    public ZZ() {
        fs = new POIFSFileSystem();
    }

    /** Opens a compound file for changing its streams. */
    public ZZ(InputStream in) throws IOException {
        fs = new POIFSFileSystem(in);
    }

    /** Opens an existing stream, its content loaded; throws when there is no stream of that name. */
    public VI openStream(String name, int mode) throws IOException {
        // Checked first, so a missing stream gives FileNotFoundException with its name.
        if (!fs.getRoot().hasEntry(name)) {
            throw new FileNotFoundException(name);
        }
        try (DocumentInputStream in = fs.createDocumentInputStream(name)) {
            // The whole stream is read into memory. Changes reach the file only through release().
            return new VI(this, name, in.readAllBytes());
        }
    }

    /** A new empty stream; it replaces a stream of the same name when released. */
    public VI createStream(String name, int mode) throws IOException {
        return new VI(this, name, new byte[0]);
    }

    void store(String name, byte[] data, int len) throws IOException {
        DirectoryEntry root = fs.getRoot();
        // The old entry is deleted first, because a document cannot be created under a name
        // already in use in the directory.
        if (root.hasEntry(name)) {
            root.getEntry(name).delete();
        }
        // Stores only len bytes of data.
        root.createDocument(name, new ByteArrayInputStream(data, 0, len));
    }

    /** Writes the whole compound file. */
    public void save(OutputStream out) throws IOException {
        // Streams not yet released are not in what is written.
        fs.writeFilesystem(out);
    }

    /** Writes a stream into a storage of the root (made when missing), in place of one of that name. */
    public void writeStream(String storage, String name, byte[] data) throws IOException {
        DirectoryEntry root = fs.getRoot();
        // The storage is made when missing; an existing entry of that name is used as a storage.
        DirectoryEntry dir = root.hasEntry(storage) ? (DirectoryEntry) root.getEntry(storage)
                : root.createDirectory(storage);
        if (dir.hasEntry(name)) {
            dir.getEntry(name).delete();
        }
        dir.createDocument(name, new ByteArrayInputStream(data));
    }
}
