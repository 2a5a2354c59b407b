package R;

/** A sheet view as the sheet-access API (FZ) returns it. */
public interface VH {
}
