package R;

/** A sheet as the sheet-access API (FZ) takes and returns it. */
public interface YG {
}
