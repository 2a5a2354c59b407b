/*
 * Checks that HS format codes are parsed and written back with locale-dependent separators, that
 * bad codes are refused, and that built-in codes and the text converter follow the format locale
 * set on the IC group. Parsing asserts success and uses the code as the failure message. Writing
 * starts from a non-empty buffer, so exact equality shows the output replaces its old content.
 */
package ZI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HSFormatTextTest {
    /**
     * In this locale ',' is the decimal separator and '.' the grouping one, as the first test
     * shows.
     */
    private static final E_2 GERMAN = new E_2(1031, ',', '.');
    private final IC group = new IC();

    private HS parse(String code, E_2 locale) {
        HS f = new HS();
        assertTrue(f.parse(group, new ZS(group, new R_2(code)), null, locale), code);
        return f;
    }

    private String unparse(HS f, E_2 locale) {
        R_2 out = new R_2("text left from an earlier call");
        f.unparse(group, locale, out);
        return out.toString();
    }

    @Test
    void localizedSeparatorsAreSwappedOutsideQuotesEscapesAndBrackets() {
        // Swapped to invariant form, this code matches built-in code 4, so the format is not
        // custom.
        HS builtIn = parse("#.##0,00", GERMAN);
        assertEquals(4, builtIn.m_nIndexCode);
        assertFalse(builtIn.isCustom());
        assertEquals("#,##0.00", unparse(builtIn, E_2.INVARIANT));

        // Separators inside the quoted text and after the backslash stay as written in both
        // directions; only the number patterns are swapped.
        HS custom = parse("[>=1000]#.##0,0\" t.,\";0,000\\, \"kg\"", GERMAN);
        assertEquals(-1, custom.m_nIndexCode);
        assertEquals("[>=1000]#,##0.0\" t.,\";0.000\\, \"kg\"", unparse(custom, E_2.INVARIANT));
        assertEquals("[>=1000]#.##0,0\" t.,\";0,000\\, \"kg\"", unparse(custom, GERMAN));
    }

    @Test
    void badCodesAreRejectedAndLeaveTheFormatAsItWas() {
        String[] bad = {"", "0.00\"kg", "0[Red", "[Blu]0", "0;0;0;@;0", "0\\", "0@", "@@", "[Color57]0",
            "[>abc]0"};
        for (String code : bad) {
            HS f = new HS();
            // Index 2 writes as "0.00", so reading that back after each failure shows that a
            // rejected code leaves the format unchanged.
            f.m_nIndexCode = 2;
            assertFalse(f.parse(group, new ZS(group, new R_2(code)), null, E_2.INVARIANT), code);
            assertEquals("0.00", unparse(f, E_2.INVARIANT));
        }
        // Four sections with a color, a condition, elapsed hours and a text section are accepted
        // together, while [Color57] above is rejected.
        assertEquals(-1, parse("[Blue][<0]0;[Color12]0;[h]:mm;@", E_2.INVARIANT).m_nIndexCode);
        assertEquals(0, parse("GENERAL", E_2.INVARIANT).m_nIndexCode);
        assertEquals(-1, parse("h:mm am/pm", E_2.INVARIANT).m_nIndexCode);
    }

    @Test
    void builtInTextFollowsTheFormatLocaleAndHiddenNumbersHaveNone() {
        group.setFormatLocale(FB.pack("en") | FB.pack("us") << 11);
        HS currency = new HS();
        currency.m_nIndexCode = 5;
        assertEquals("\"$\"#,##0_);\\(\"$\"#,##0\\)", unparse(currency, E_2.INVARIANT));
        group.setFormatLocale(FB.pack("de") | FB.pack("de") << 11);
        // Once the format locale changes, the same built-in index writes with the euro sign and
        // German separators.
        assertEquals("\"\u20ac\"#.##0_);\\(\"\u20ac\"#.##0\\)", unparse(currency, GERMAN));
        HS reserved = new HS();
        reserved.m_nIndexCode = 30;
        // Index 30 writes as empty text.
        assertEquals("", unparse(reserved, E_2.INVARIANT));
        HS bad = new HS();
        bad.m_cbBadFormat = new R_2("0.0.0\"");
        // Stored bad text is written back verbatim, with no separator swapping.
        assertEquals("0.0.0\"", unparse(bad, GERMAN));
    }

    @Test
    void textConverterUsesTheCodePageOfTheFormatLocale() throws Exception {
        group.setFormatLocale(FB.pack("ru") | FB.pack("ru") << 11);
        R_2 text = new R_2("\u041f\u0440\u0438\u0432\u0435\u0442 \u00e9\u4e2d");
        byte[] out = new byte[text.m_nLength * 2];
        int n = FB.getTextConverter(group).fromUnicode(out, text, 0, text.m_nLength);
        // Cyrillic letters survive the single-byte code page, while the accented letter and the
        // CJK character fall back to '?'.
        assertEquals("\u041f\u0440\u0438\u0432\u0435\u0442 ??", new String(out, 0, n, "windows-1251"));
        assertEquals(7, FB.getCountryCode(group.getFormatLocale()));
        assertEquals(49, FB.getCountryCode(FB.pack("de")));
        // A country that cannot be recognised gives 1.
        assertEquals(1, FB.getCountryCode(FB.pack("xx")));
    }
}
