package R;

/** A workbook as the sheet-access API (FZ) returns it. */
public interface MI {
}
