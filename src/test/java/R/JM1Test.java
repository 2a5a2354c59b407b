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
}
