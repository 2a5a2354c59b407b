package S;

import java.util.ArrayList;
import java.util.List;

/** The drawing selection of a sheet view: the selected shapes, the last one added has the focus. */
public class PC {
    final List<YC> shapes = new ArrayList<>();

    public void add(YC shape) {
        // Duplicates are kept; the last entry is the focused shape.
        shapes.add(shape);
    }
}
