package S;

/** The drawing selection of a sheet view: the selected shapes. (The drawing model fills it in.) */
public class PC {
}
