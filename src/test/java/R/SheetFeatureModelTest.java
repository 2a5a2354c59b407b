/*
 * Checks sheet model behaviour in memory: partial cell formats merged onto a full one, merged
 * ranges and the hit chain that links them, cell lookup in a range set, and conditional formats
 * cloned and then changed. No file is written; each test reads the model's fields or return values
 * straight after the calls.
 */
package R;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SheetFeatureModelTest {
    @Test
    void singleMaskPartsChangeOnlyTheirPartOfAFormat() {
        VI book = new VI();
        RH sheet = book.addSheet();
        GD all = new GD();
        all.setAlignment(2, 1, true, 3, false);
        all.setBorder(new O.E_2(1, 2, 3, 4));
        all.setProtection(true, true);
        sheet.applyFormat(new DK(0, 0, 0, 0), all);

        GD part = new GD();
        part.setHAlignment(3);
        // The flags pick only the third side, so the border becomes (1, 2, 5, 4).
        part.setBorder(new O.E_2(5, 5, 5, 5), false, false, true, false);
        part.setHidden(false);
        part.setFontStyle(true, false);
        // A rotation of 135 is stored as orientation -45.
        part.setRotation(135);
        part.setFontColor(new O.PaletteColor(10));
        assertTrue(part.isAlignDefined() && !part.isVAlignDefined() && !part.isWrapDefined());
        assertTrue(part.isPatternDefined() == false && part.isFontDefined() && !part.isFontSizeDefined());
        sheet.applyFormat(new DK(0, 0, 0, 0), part);

        DS f = sheet.getRow(0).getCell(0).m_format;
        assertEquals(3, f.m_eHAlignment);
        assertEquals(1, f.m_eVAlignment);
        assertTrue(f.m_bWrap && f.m_bLocked && !f.m_bHidden);
        assertEquals(3, f.m_nIndent);
        assertEquals(new O.E_2(1, 2, 5, 4), f.m_border);
        assertTrue(f.m_font.m_bBold);
        assertEquals(-45, f.m_eOrientation);
        assertEquals(new O.PaletteColor(10), f.m_font.m_color);
        // No font size was defined, so the height stays at 200.
        assertEquals(200, f.m_font.m_nHeight);
        // makeNew returns the instance the book already holds for an equal font, so the merged
        // font is the shared one.
        assertSame(f.m_font, book.m_fonts.makeNew(f.m_font));
    }

    @Test
    void mergedRangesRefuseOverlapAndTheirHitChainClears() {
        RH sheet = new VI().addSheet();
        sheet.addMergedCells(new DK(0, 0, 1, 1));
        sheet.addMergedCells(new DK(3, 0, 3, 4));
        // This range shares cell (1, 1) with the first one, so it is refused.
        assertThrows(IllegalArgumentException.class, () -> sheet.addMergedCells(new DK(1, 1, 2, 2)));

        N_2 first = null;
        O.NZ.Iterator it = sheet.getMergedCellsIterator();
        // Each range links to the one seen before it, so the chain starts at the last range:
        // (3,0,3,4) then (0,0,1,1).
        while (it.next()) {
            N_2 m = (N_2) it.get();
            m.setNextHit(first);
            first = m;
        }
        // While the iterator is held, adding a range throws; release ends it, after which next
        // reports false.
        assertThrows(java.util.ConcurrentModificationException.class,
                () -> sheet.addMergedCells(new DK(9, 9, 9, 9)));
        it.release();
        assertFalse(it.next());
        assertTrue(first.equals(3, 0, 3, 4) && first.getNextHit().equals(0, 0, 1, 1));
        N_2 second = first.getNextHit();
        // Clearing from the head unlinks every range in the chain, not only the first.
        Q_2.clearAnchorHits(first);
        assertNull(first.getNextHit());
        assertNull(second.getNextHit());
        sheet.addMergedCells(new DK(9, 9, 9, 9));
    }

    @Test
    void rangeSetFindsTheRangeOfACellAcrossRowBlocks() {
        Q_2 set = new Q_2();
        DK a = new DK(60, 2, 70, 3);
        DK tall = new DK(0, 5, DK.MAX_ROW, 5);
        DK b = new DK(65, 3, 65, 9);
        set.insert(a);
        set.insert(tall);
        set.insert(b);
        assertSame(a, set.findItem(68, 2, null));
        // The tall range reaches MAX_ROW, so a row far below the other ranges still finds it.
        assertSame(tall, set.findItem(100000, 5, null));
        assertSame(b, set.findItem(65, 5, null));
        assertSame(b, set.findItem(65, 3, a));
        assertNull(set.findItem(65, 3, b));
        assertNull(set.findItem(59, 2, null));
        set.clear();
        assertNull(set.findItem(68, 2, null));
    }

    @Test
    void conditionalFormatCloneSplitsWithoutChangingTheOriginal() {
        XB set = new XB(true);
        set.addArea(new DK(5, 5, 6, 6));
        set.addArea(new DK(1, 8, 2, 9));
        set.addArea(new DK(9, 0, 9, 1));
        set.addConditionalFormat(new QB(QB.CELL_VALUE, QB.BETWEEN, null, null));
        XB copy = (XB) set.clone(new VI().getNullCopyInfo());
        // copy.I(copy.I(0), false) drops one area from the copy only; the original keeps all three
        // and both bounds stay (1,0,9,9).
        copy.I(copy.I(0), false);
        assertEquals(3, set.getAreaCount());
        assertEquals(2, copy.getAreaCount());
        assertTrue(set.Z().equals(1, 0, 9, 9));
        assertTrue(copy.Z().equals(1, 0, 9, 9));
        // Afterwards area 1 of the copy is (9,0,9,0) while the bounds do not change.
        copy.I(new DK(9, 1, 9, 1), true);
        assertTrue(copy.Z().equals(1, 0, 9, 9) && copy.I(1).equals(9, 0, 9, 0));
        QB rule = copy.getConditionalFormat(0);
        // A BETWEEN rule gets a second formula even from null arguments; an EXPRESSION rule gets
        // none.
        assertTrue(rule.m_formula2 != null && rule.getOperator() == QB.BETWEEN);
        assertNull(new QB(QB.EXPRESSION, 3, null, null).m_formula2);
    }
}
