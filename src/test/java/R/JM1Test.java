package R;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class JM1Test {
    private static int[] table(Class<?> e) throws Exception {
        Field f = Class.forName("R.JM$1")
                .getDeclaredField("$SwitchMap$com$selnotia$ss$XlsxReadDirectorSax$" + e.getSimpleName());
        f.setAccessible(true);
        return (int[]) f.get(null);
    }

    @Test
    void everyConstantOfEveryEnumHasItsOwnCaseNumber() throws Exception {
        Class<?>[] enums = {JM.Element4Style.class, JM.Attribute4Style.class, JM.Element4Sheet.class,
            JM.Attribute4Sheet.class, JM.Element4DocProperties.class, JM.Attribute4DocProperties.class};
        int[] sizes = {27, 31, 71, 117, 17, 1};
        for (int i = 0; i < enums.length; i++) {
            int[] t = table(enums[i]);
            assertEquals(sizes[i], enums[i].getEnumConstants().length, enums[i].getSimpleName());
            // every slot is named once, so the case numbers are exactly 1..n with none left at 0
            int[] sorted = t.clone();
            Arrays.sort(sorted);
            assertArrayEquals(IntStream.rangeClosed(1, sizes[i]).toArray(), sorted, enums[i].getSimpleName());
        }
    }

    @Test
    void constantsMapToTheCaseNumbersOfTheirOwnTable() throws Exception {
        // b, i and u are in both the style and the sheet element enums, under different numbers
        assertEquals(19, table(JM.Element4Style.class)[JM.Element4Style.b.ordinal()]);
        assertEquals(31, table(JM.Element4Sheet.class)[JM.Element4Sheet.b.ordinal()]);
        assertEquals(33, table(JM.Element4Sheet.class)[JM.Element4Sheet.u.ordinal()]);
        assertEquals(1, table(JM.Element4Style.class)[JM.Element4Style.colors.ordinal()]);
        assertEquals(27, table(JM.Element4Style.class)[JM.Element4Style.numFmt.ordinal()]);
        assertEquals(31, table(JM.Attribute4Style.class)[JM.Attribute4Style.val.ordinal()]);
        assertEquals(117, table(JM.Attribute4Sheet.class)[JM.Attribute4Sheet.shapeId.ordinal()]);
        assertEquals(17, table(JM.Element4DocProperties.class)[JM.Element4DocProperties.dc_title.ordinal()]);
        assertEquals(1, table(JM.Attribute4DocProperties.class)[JM.Attribute4DocProperties.name.ordinal()]);
    }
}
