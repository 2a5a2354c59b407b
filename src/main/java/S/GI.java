/*
 * Serializes a book's drawings as escher byte streams, one write method each for the drawing
 * group, a sheet's drawing and a view's drawing selection, each returning the bytes as a
 * ByteBuffer. Containers and client atoms are framed by open(), which leaves the length field
 * zero, and close(), which patches it once the body is written, so opens must be closed in reverse
 * order. Fixed atoms come from POI records through put(). A sheet's drawing is written by walking
 * the group tree from the patriarch in writeGroup(), which recurses into nested groups and hands
 * each shape's anchor, OBJ data and text to the HI client, passing the caller's h through.
 */
package S;

import N.I_2;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherOptRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSimpleProperty;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherSplitMenuColorsRecord;

/**
 * The escher drawing writer: the drawing group, a sheet's drawing and a drawing selection as the
 * bodies of MSODRAWINGGROUP, MSODRAWING and MSODRAWINGSELECTION. The atoms are encoded by POI's
 * escher records; the client anchor, client data and client textbox are left to the client.
 */
public class GI {
    private static final int DGG_CONTAINER = 0xF000;
    private static final int DG_CONTAINER = 0xF002;
    private static final int SPGR_CONTAINER = 0xF003;
    private static final int SP_CONTAINER = 0xF004;
    private static final int CLIENT_TEXTBOX = 0xF00D;
    private static final int CLIENT_ANCHOR = 0xF010;
    private static final int CLIENT_DATA = 0xF011;
    private static final int SELECTION = 0xF119;

    /**
     * Writes the bodies of the client anchor, client data and client textbox records; this class
     * only writes their headers and lengths.
     */
    private final HI client;

    public GI(HI client) {
        this.client = client;
    }

    /** The dggContainer: the id clusters of every drawing and the default shape properties. */
    public ByteBuffer write(DrawingGroup group) {
        I_2 out = new I_2();
        int dgg = open(out, DGG_CONTAINER, 0);
        EscherDggRecord rec = new EscherDggRecord();
        rec.setOptions((short) 0);
        int shapes = 0;
        for (II_2 d : group.drawings) {
            shapes += d.shapeCount;
        }
        for (int[] c : group.clusters) {
            rec.addCluster(c[0], c[1], false);
        }
        int n = group.clusters.size();
        // The maximum is the id after the last one given in the last cluster: with two clusters
        // and five ids given in the second, 2 * 1024 + 5 = 2053; with no cluster it is 1024.
        rec.setShapeIdMax(n == 0 ? 1024 : n * 1024 + group.clusters.get(n - 1)[1]);
        rec.setNumShapesSaved(shapes);
        rec.setDrawingsSaved(group.drawings.size());
        put(out, rec);
        put(out, opt(0xBF, 0x00080008, 0x181, 0x08000041, 0x1C0, 0x08000040));
        EscherSplitMenuColorsRecord colors = new EscherSplitMenuColorsRecord();
        colors.setOptions((short) 0x0040);
        colors.setColor1(0x0800000D);
        colors.setColor2(0x0800000C);
        colors.setColor3(0x08000017);
        colors.setColor4(0x100000F7);
        put(out, colors);
        close(out, dgg);
        return out.toByteBuffer();
    }

    /** A sheet's dgContainer; h goes unchanged to the client's callbacks. */
    public ByteBuffer write(II_2 drawing, Object h) throws Exception {
        I_2 out = new I_2();
        int dg = open(out, DG_CONTAINER, 0);
        EscherDgRecord rec = new EscherDgRecord();
        // The dgid goes in the instance, the upper 12 bits of the options, with version 0 in the
        // lower 4 bits.
        rec.setOptions((short) (drawing.dgId << 4));
        rec.setNumShapes(drawing.shapeCount);
        rec.setLastMSOSPID(drawing.lastSpid);
        put(out, rec);
        writeGroup(out, drawing.getPatriarchGroupShape(), null, h, drawing);
        close(out, dg);
        return out.toByteBuffer();
    }

    /** The drawing selection: the selected shapes' ids, the last one in focus. */
    public ByteBuffer write(PC selection) {
        I_2 out = new I_2();
        int sel = open(out, SELECTION, 0);
        // The body is the selected count, a zero, the id of the focused (last added) shape or 0
        // when nothing is selected, then each selected id in order.
        out.putInt(selection.shapes.size());
        out.putInt(0);
        int n = selection.shapes.size();
        out.putInt(n == 0 ? 0 : selection.shapes.get(n - 1).m_spid);
        for (YC shape : selection.shapes) {
            out.putInt(shape.m_spid);
        }
        close(out, sel);
        return out.toByteBuffer();
    }

    private void writeGroup(I_2 out, BZ group, BZ parent, Object h, II_2 drawing) throws Exception {
        int spgr = open(out, SPGR_CONTAINER, 0);
        int sp = open(out, SP_CONTAINER, 0);
        EscherSpgrRecord coords = new EscherSpgrRecord();
        coords.setOptions((short) 0x0001);
        // Only a nested group with children gets a rectangle, the union of its children's anchors;
        // starting from the MAX and MIN values lets the first child set it, so children
        // (10,10)-(50,40) and (30,0)-(80,20) give (10,0)-(80,40).
        if (parent != null && group.getShapeCount() > 0) {
            A_2 r = new A_2(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
            for (int i = 0; i < group.getShapeCount(); i++) {
                A_2 a = group.getShapeImpl(i).m_anchor;
                r = new A_2(Math.min(r.m_x1, a.m_x1), Math.min(r.m_y1, a.m_y1), Math.max(r.m_x2, a.m_x2), Math.max(r.m_y2, a.m_y2));
            }
            coords.setRectX1(r.m_x1);
            coords.setRectY1(r.m_y1);
            coords.setRectX2(r.m_x2);
            coords.setRectY2(r.m_y2);
        }
        put(out, coords);
        // The patriarch gets no anchor, options or client records; a nested group gets all three
        // like any other shape.
        if (parent == null) {
            put(out, sp(group, 0, EscherSpRecord.FLAG_GROUP | EscherSpRecord.FLAG_PATRIARCH));
        } else {
            put(out, sp(group, 0, EscherSpRecord.FLAG_GROUP | EscherSpRecord.FLAG_HAVEANCHOR | childFlag(parent)));
            put(out, opt(0x7F, 0x01040104, 0x3BF, 0x00080000));
            writeClient(out, group, parent, h, drawing);
        }
        // The group's own spContainer closes before its children are written, so they follow it as
        // siblings inside the spgrContainer.
        close(out, sp);
        for (int i = 0; i < group.getShapeCount(); i++) {
            YC shape = group.getShapeImpl(i);
            if (shape.isGroup()) {
                writeGroup(out, (BZ) shape, group, h, drawing);
            } else {
                int c = open(out, SP_CONTAINER, 0);
                int ot = shape.m_cd.I;
                put(out, sp(shape, shapeType(ot), EscherSpRecord.FLAG_HAVEANCHOR | EscherSpRecord.FLAG_HASSHAPETYPE | childFlag(group)));
                put(out, options(ot, shape.hasClientTextbox()));
                writeClient(out, shape, group, h, drawing);
                close(out, c);
            }
        }
        close(out, spgr);
    }

    /** The anchor (a client anchor under the patriarch, else a child anchor), client data and client textbox. */
    private void writeClient(I_2 out, YC shape, BZ parent, Object h, II_2 drawing) throws Exception {
        // Under the patriarch the client writes a cell anchor after the header; a shape in a
        // nested group gets a child anchor in the group's coordinate space instead.
        if (parent == drawing.getPatriarchGroupShape()) {
            int a = open(out, CLIENT_ANCHOR, 0);
            client.writeClientAnchor(out, h, shape.m_anchor, drawing.getClient());
            close(out, a);
        } else {
            EscherChildAnchorRecord a = new EscherChildAnchorRecord();
            a.setDx1(shape.m_anchor.m_x1);
            a.setDy1(shape.m_anchor.m_y1);
            a.setDx2(shape.m_anchor.m_x2);
            a.setDy2(shape.m_anchor.m_y2);
            put(out, a);
        }
        // Every shape passed here gets a client data record; a textbox record follows only when
        // the shape has text.
        int d = open(out, CLIENT_DATA, 0);
        client.writeClientData(out, h, shape);
        close(out, d);
        if (shape.hasClientTextbox()) {
            int t = open(out, CLIENT_TEXTBOX, 0);
            client.writeClientTextbox(out, h, shape);
            close(out, t);
        }
    }

    private static int childFlag(BZ parent) {
        // Direct children of the patriarch carry no FLAG_CHILD; shapes whose parent is a nested
        // group do.
        return parent.m_dg.getPatriarchGroupShape() == parent ? 0 : EscherSpRecord.FLAG_CHILD;
    }

    private static EscherSpRecord sp(YC shape, int type, int flags) {
        EscherSpRecord sp = new EscherSpRecord();
        sp.setOptions((short) 0x0002);
        sp.setShapeType((short) type);
        sp.setShapeId(shape.m_spid);
        sp.setFlags(flags);
        return sp;
    }

    /** The escher shape type of an OBJ object type: line, rectangle, oval, arc, text box, picture; controls and charts are host controls. */
    private static int shapeType(int ot) {
        // Any OBJ type not listed falls to 201; a comment (25) shares 202 with type 6, and a
        // picture (8) maps to 75.
        switch (ot) {
            case 1: return 20;
            case 3: return 3;
            case 4: return 19;
            case 6:
            case 25: return 202;
            case 8: return 75;
            case 2:
            case 9: return 1;
            default: return 201;
        }
    }

    private static EscherOptRecord options(int ot, boolean text) {
        int[] p;
        // The property set follows the escher type, except that within 202 a comment (type 25)
        // gets a set of its own.
        switch (shapeType(ot)) {
            case 202:
                p = ot == 25
                    ? new int[] {0x181, 0x08000050, 0x183, 0x08000050, 0x1BF, 0x00110010, 0x201, 0, 0x23F, 0x00030003, 0x3BF, 0x00020002}
                    : new int[] {0xBF, 0x00080000, 0x181, 0x08000041, 0x1C0, 0x08000040, 0x3BF, 0x00080000};
                break;
            case 201:
                p = new int[] {0x7F, 0x01040104, 0xBF, 0x00080008, 0x1BF, 0x00080000, 0x3BF, 0x000A0000};
                break;
            case 75:
                p = new int[] {0x7F, 0x00800080, 0x3BF, 0x00080000};
                break;
            default:
                p = new int[] {0x181, 0x08000009, 0x1C0, 0x08000040, 0x3BF, 0x00080000};
        }
        if (text) {
            // Arrays.copyOf pads the new slots with zero, so property 0x80 is added with value 0;
            // opt() sorts it into place.
            int[] q = java.util.Arrays.copyOf(p, p.length + 2);
            q[p.length] = 0x80;
            p = q;
        }
        return opt(p);
    }

    /** An FOPT with those (property id, value) pairs, sorted by id. */
    private static EscherOptRecord opt(int... pairs) {
        // The TreeMap orders properties by id whatever order the pairs arrive in, and a repeated
        // id keeps its last value; an odd count of ints makes pairs[i + 1] throw.
        Map<Integer, Integer> sorted = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            sorted.put(pairs[i], pairs[i + 1]);
        }
        EscherOptRecord opt = new EscherOptRecord();
        for (Map.Entry<Integer, Integer> e : sorted.entrySet()) {
            opt.addEscherProperty(new EscherSimpleProperty(e.getKey().shortValue(), e.getValue()));
        }
        return opt;
    }

    private static void put(I_2 out, EscherRecord rec) {
        byte[] b = rec.serialize();
        out.put(b, 0, b.length);
    }

    /** Writes a record header with its length left open; close() fills it in. */
    private static int open(I_2 out, int type, int instance) {
        // The three client records and the selection are atoms with version 0 in the low 4 bits;
        // any other type is written as a container with version 0xF, the instance going in the
        // upper 12 bits.
        out.putShort((short) (type == CLIENT_ANCHOR || type == CLIENT_DATA || type == CLIENT_TEXTBOX || type == SELECTION
            ? instance << 4 : instance << 4 | 0xF));
        out.putShort((short) type);
        out.putInt(0);
        // The returned position is where the body starts, just past the 8-byte header; close()
        // needs it to find the length field.
        return out.position();
    }

    private static void close(I_2 out, int bodyStart) {
        // The length is the bytes written since the body start, stored in the 4 bytes before it,
        // so a client anchor body of 18 bytes gives 18; an outer container must close after its
        // inner records so its length counts them.
        out.patchInt(bodyStart - 4, out.position() - bodyStart);
    }
}
