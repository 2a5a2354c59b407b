/*
 * Drives GI, the Escher drawing writer, over a sheet drawing and a drawing group, then parses the
 * output with POI's Escher records. The Client callbacks write a 9-short client anchor and record
 * the buffer positions where ClientData and ClientTextbox bodies begin, storing them in each
 * shape's m_cd.A and m_ct.C. splicePoints walks the shapes in write order to check that these
 * positions rise and follow the right record headers. The second test checks how a shared
 * DrawingGroup splits shape ids into 1024-id clusters for each drawing.
 */
package S;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ddf.DefaultEscherRecordFactory;
import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.junit.jupiter.api.Test;

class GITest {
    /** The callbacks as the xls writer makes them: the anchor as 9 shorts, the splice points into m_cd.A and m_ct.C. */
    static class Client implements HI {
        final List<Integer> points = new ArrayList<>();

        /**
         * Writes the move/size flags, then col1, dx1, row1, dy1, col2, dx2, row2, dy2, the 18-byte
         * layout POI's client anchor record reads.
         */
        public void writeClientAnchor(N.I_2 to, Object h, A_2 anchor, W_2 client) {
            R.UC a = (R.UC) anchor;
            short[] v = {(short) ((a.m_bDontMove ? 1 : 0) | (a.m_bDontSize ? 2 : 0)), (short) a.getCol1(), a.m_nC1,
                (short) a.getRow1(), a.m_nR1, (short) a.getCol2(), a.m_nC2, (short) a.getRow2(), a.m_nR2};
            for (short s : v) {
                to.putShort(s);
            }
        }

        public void writeClientData(N.I_2 to, Object h, YC shape) {
            // Writes no bytes and only notes the position, so the ClientData record is empty and
            // its position marks where OBJ data would go.
            shape.m_cd.A = to.position();
        }

        public void writeClientTextbox(N.I_2 to, Object h, YC shape) {
            shape.m_ct.C = to.position();
        }
    }

    static EscherRecord parse(ByteBuffer bb) {
        // Copies up to the limit and requires the one parsed record to consume every byte, so any
        // trailing or missing bytes fail.
        byte[] b = new byte[bb.limit()];
        bb.get(b);
        DefaultEscherRecordFactory f = new DefaultEscherRecordFactory();
        EscherRecord r = f.createRecord(b, 0);
        assertEquals(b.length, r.fillFields(b, 0, f));
        return r;
    }

    static R.UC cells(int c1, int r1, int c2, int r2) {
        R.UC a = new R.UC(c1, r1, c2, r2);
        // Sets dx1 to 100 and dy2 to 50 so the anchor checks can tell the offsets apart from the
        // cell numbers.
        a.m_nC1 = 100;
        a.m_nR2 = 50;
        return a;
    }

    /** Walks the shapes as the xls writer does: each shape's OBJ point, then its TXO point, then a group's children. */
    static void splicePoints(BZ group, List<Integer> obj, List<Integer> txo, List<Integer> all) {
        // Records a shape's own OBJ point before its children's, matching the order the writer
        // emits them.
        for (int i = 0; i < group.getShapeCount(); i++) {
            YC s = group.getShapeImpl(i);
            obj.add(s.getClientData().A);
            all.add(s.getClientData().A);
            if (s.hasClientTextbox()) {
                txo.add(s.m_ct.C);
                all.add(s.m_ct.C);
            }
            if (s.isGroup()) {
                splicePoints((BZ) s, obj, txo, all);
            }
        }
    }

    @Test
    void sheetDrawingWithNoteTextBoxGroupAndCheckBox() throws Exception {
        DrawingGroup book = new DrawingGroup();
        II_2 dg = new II_2(new W_2() { }, book);
        // A drawing group stays transient until a shape is added to one of its drawings.
        assertTrue(book.isTransient());
        BZ top = dg.getPatriarchGroupShape();
        C_2 note = new C_2(dg, 3, 1, "Ann", new O.OI("Check"));
        note.m_anchor = cells(2, 1, 4, 5);
        top.addShape(note);
        YC box = new YC(dg);
        box.m_cd.I = 6;
        box.m_ct = new R.YC(new O.OI("Text"));
        box.m_anchor = cells(5, 0, 7, 2);
        top.addShape(box);
        BZ group = new BZ(dg);
        group.m_anchor = cells(1, 8, 6, 12);
        top.addShape(group);
        YC rect = new YC(dg);
        rect.m_cd.I = 2;
        rect.m_anchor = new A_2(10, 0, 100, 50);
        group.addShape(rect);
        YC oval = new YC(dg);
        oval.m_cd.I = 3;
        oval.m_anchor = new A_2(100, 50, 300, 200);
        group.addShape(oval);
        YC check = new YC(dg);
        check.m_cd.I = 11;
        check.m_cd.S = new R.XC.Control(new R.IA("CheckBox1"));
        check.m_ct = new R.YC(new O.OI("Tick"));
        check.m_anchor = cells(0, 14, 2, 15);
        top.addShape(check);
        assertFalse(book.isTransient());

        GI gi = new GI(new Client());
        ByteBuffer bb = gi.write(dg, "sheet");
        // A copy is kept for offset reads, since parse advances the buffer.
        byte[] bytes = bb.array().clone();
        EscherContainerRecord dgc = (EscherContainerRecord) parse(bb);
        assertEquals((short) 0xF002, dgc.getRecordId());
        EscherDgRecord dgr = (EscherDgRecord) dgc.getChild(0);
        assertEquals(1, dgr.getDrawingGroupId());
        // Seven shapes: the patriarch, note, text box, group, rectangle, oval and checkbox, so ids
        // run from 1024 to 1030.
        assertEquals(7, dgr.getNumShapes());
        assertEquals(1030, dgr.getLastMSOSPID());

        EscherContainerRecord spgr = (EscherContainerRecord) dgc.getChild(1);
        List<EscherRecord> kids = spgr.getChildRecords();
        // The patriarch's own shape container comes first, followed by the four top-level shapes;
        // the group's three containers hold its own shape and its two children.
        assertEquals(5, kids.size());
        EscherContainerRecord nested = (EscherContainerRecord) kids.get(3);
        assertEquals((short) 0xF003, nested.getRecordId());
        EscherContainerRecord[] sps = {(EscherContainerRecord) kids.get(0), (EscherContainerRecord) kids.get(1),
            (EscherContainerRecord) kids.get(2), (EscherContainerRecord) nested.getChild(0),
            (EscherContainerRecord) nested.getChild(1), (EscherContainerRecord) nested.getChild(2),
            (EscherContainerRecord) kids.get(4)};
        // Traced from the object types set above: the note and type 6 become 202, type 2 becomes
        // 1, type 3 becomes 3 and type 11 becomes 201.
        short[] types = {0, 202, 202, 0, 1, 3, 201};
        int anchored = EscherSpRecord.FLAG_HAVEANCHOR | EscherSpRecord.FLAG_HASSHAPETYPE;
        int[] flags = {EscherSpRecord.FLAG_GROUP | EscherSpRecord.FLAG_PATRIARCH, anchored, anchored,
            EscherSpRecord.FLAG_GROUP | EscherSpRecord.FLAG_HAVEANCHOR, anchored | EscherSpRecord.FLAG_CHILD,
            anchored | EscherSpRecord.FLAG_CHILD, anchored};
        for (int i = 0; i < 7; i++) {
            EscherSpRecord sp = sps[i].getChildById(EscherSpRecord.RECORD_ID);
            assertEquals(1024 + i, sp.getShapeId());
            assertEquals(types[i], sp.getShapeType());
            assertEquals(flags[i], sp.getFlags());
            // Only the rectangle and the oval sit inside the group and carry child anchors; every
            // other shape except the patriarch has a client anchor.
            assertEquals(i == 4 || i == 5, sps[i].getChildById(EscherChildAnchorRecord.RECORD_ID) != null);
            assertEquals(i != 0 && i != 4 && i != 5, sps[i].getChildById(EscherClientAnchorRecord.RECORD_ID) != null);
        }
        EscherClientAnchorRecord noteAnchor = sps[1].getChildById(EscherClientAnchorRecord.RECORD_ID);
        assertArrayEquals(new int[] {2, 100, 1, 0, 4, 0, 5, 50}, new int[] {noteAnchor.getCol1(), noteAnchor.getDx1(),
            noteAnchor.getRow1(), noteAnchor.getDy1(), noteAnchor.getCol2(), noteAnchor.getDx2(), noteAnchor.getRow2(),
            noteAnchor.getDy2()});
        EscherSpgrRecord space = sps[3].getChildById(EscherSpgrRecord.RECORD_ID);
        // The group's coordinate space is the union of its children's anchors, (10,0,100,50) and
        // (100,50,300,200), giving (10,0,300,200).
        assertArrayEquals(new int[] {10, 0, 300, 200},
            new int[] {space.getRectX1(), space.getRectY1(), space.getRectX2(), space.getRectY2()});
        EscherChildAnchorRecord ovalAnchor = sps[5].getChildById(EscherChildAnchorRecord.RECORD_ID);
        assertArrayEquals(new int[] {100, 50, 300, 200},
            new int[] {ovalAnchor.getDx1(), ovalAnchor.getDy1(), ovalAnchor.getDx2(), ovalAnchor.getDy2()});

        // The OBJ points follow a ClientData header, the TXO points a ClientTextbox header, in the writer's order.
        List<Integer> obj = new ArrayList<>();
        List<Integer> txo = new ArrayList<>();
        List<Integer> all = new ArrayList<>();
        splicePoints(top, obj, txo, all);
        // Six OBJ points, one for each shape but the patriarch; three TXO points, for the note,
        // the text box and the checkbox.
        assertEquals(6, obj.size());
        assertEquals(3, txo.size());
        List<Integer> sorted = new ArrayList<>(all);
        sorted.sort(null);
        assertEquals(sorted, all);
        ByteBuffer le = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        for (int p : obj) {
            // A point lies just after an 8-byte record header, and the record id sits 6 bytes
            // back, after the 2-byte version/instance field.
            assertEquals(0xF011, le.getShort(p - 6) & 0xFFFF);
        }
        for (int p : txo) {
            assertEquals(0xF00D, le.getShort(p - 6) & 0xFFFF);
        }

        PC selection = new PC();
        selection.add(box);
        selection.add(check);
        ByteBuffer sel = gi.write(selection).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(0xF119, sel.getShort(2) & 0xFFFF);
        // Reads a count of 2, the checkbox id 1030, then the listed shapes in order, the text box
        // at 1026 and the checkbox at 1030.
        assertArrayEquals(new int[] {2, 1030, 1026, 1030}, new int[] {sel.getInt(8), sel.getInt(16), sel.getInt(20), sel.getInt(24)});
    }

    @Test
    void drawingGroupGivesEachDrawingItsIdClusters() {
        DrawingGroup book = new DrawingGroup();
        II_2 first = new II_2(new W_2() { }, book);
        II_2 second = new II_2(new W_2() { }, book);
        // 1100 shapes plus the patriarch use 1101 ids, one more full cluster of 1024 and 77 more.
        for (int i = 0; i < 1100; i++) {
            first.getPatriarchGroupShape().addShape(new YC(first));
        }
        second.getPatriarchGroupShape().addShape(new YC(second));
        EscherContainerRecord dgg = (EscherContainerRecord) parse(new GI(new Client()).write(book));
        EscherDggRecord rec = dgg.getChildById(EscherDggRecord.RECORD_ID);
        EscherDggRecord.FileIdCluster[] clusters = rec.getFileIdClusters();
        assertEquals(3, clusters.length);
        // The clusters come in allocation order, so the first drawing's overflow cluster of 77
        // follows the second drawing's cluster of 2 ids.
        assertArrayEquals(new int[] {1, 1024, 2, 2, 1, 77}, new int[] {clusters[0].getDrawingGroupId(),
            clusters[0].getNumShapeIdsUsed(), clusters[1].getDrawingGroupId(), clusters[1].getNumShapeIdsUsed(),
            clusters[2].getDrawingGroupId(), clusters[2].getNumShapeIdsUsed()});
        // The third cluster starts at 3 × 1024, and the maximum is the next id after its 77 used
        // ones.
        assertEquals(3 * 1024 + 77, rec.getShapeIdMax());
        // 1101 shapes in the first drawing plus the patriarch and one shape in the second give
        // 1103.
        assertEquals(1103, rec.getNumShapesSaved());
        assertEquals(2, rec.getDrawingsSaved());
    }
}
