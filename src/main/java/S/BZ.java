package S;

import java.util.ArrayList;
import java.util.List;

/** A group shape: the patriarch of a drawing or a group nested in it, with its child shapes in drawing order. */
public class BZ extends YC {
    private final List<YC> shapes = new ArrayList<>();

    public BZ(II_2 drawing) {
        super(drawing);
    }

    /** Adds a shape at the end of the group; the drawing gives it its shape and object ids. */
    public void addShape(YC shape) {
        // The shape is registered with the group's drawing before it is listed. Adding the same
        // shape twice lists it twice and gives it a new id each time.
        m_dg.register(shape);
        shapes.add(shape);
    }

    public int getShapeCount() {
        return shapes.size();
    }

    public YC getShapeImpl(int index) {
        return shapes.get(index);
    }

    @Override
    public boolean isGroup() {
        return true;
    }
}
