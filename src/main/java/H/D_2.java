package H;

import java.io.ByteArrayOutputStream;

/** A growable in-memory byte output. */
public class D_2 extends ByteArrayOutputStream {
}
