package ZI;

/** Byte-buffer utilities; memset comes from HD. */
public class ED extends HD
{
}
