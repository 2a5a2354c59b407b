package H;

/** The xls writer as other writers see it. */
public interface MI {
    /** The compound file the workbook stream is written into. */
    ZZ getRootStorage();
}
