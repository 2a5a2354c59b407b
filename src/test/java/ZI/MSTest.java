/*
 * Checks that MS weight tables are cached per IC and per locale: the same context returns the same
 * table, a new context builds its own, and a language-only locale gets a separate fallback table.
 */
package ZI;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MSTest
{
  @Test
  void weightTableIsBuiltOncePerLocaleAndKeptInContext()
  {
    IC context = new IC();
    int deDE = FB.pack("de") | (FB.pack("DE") << 11);
    MS table = MS.getWeightTable(context, deDE);
    assertFalse(table.m_ranges.isEmpty());
    assertSame(table, MS.getWeightTable(context, deDE));
    assertNotSame(table, MS.getWeightTable(new IC(), deDE));
    MS fallback = MS.getWeightTable(context, FB.pack("de"));
    assertSame(fallback, MS.getWeightTable(context, 1415342));
    assertNotSame(table, fallback);
    // The overload without a locale uses FB's default locale.
    assertSame(MS.getWeightTable(context), MS.getWeightTable(context, FB.getDefault()));
  }
}
