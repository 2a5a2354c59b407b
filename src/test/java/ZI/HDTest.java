/*
 * Checks three HD helpers: wildcard string matching, choosing a constructor by reflection from
 * argument values, and growing an array. Target records which of its three constructors ran, so
 * the one chosen can be read back.
 */
package ZI;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HDTest
{
  public static class Target
  {
    public final String picked;
    
    public Target(Object o)
    {
      picked = "Object";
    }
    
    public Target(Number n)
    {
      picked = "Number";
    }
    
    public Target(String s)
    {
      picked = "String";
    }
  }
  
  @Test
  void strMatchTreatsWildcardsIgnoringCase()
  {
    // '?' needs exactly one character and '*' matches any run, including none, with case ignored;
    // the whole string must match, so "abc" fails against "ab".
    assertTrue(HD.strMatch("Hello", "h?LL*"));
    assertTrue(HD.strMatch("ab", "a*b"));
    assertTrue(HD.strMatch("b", "*b"));
    assertTrue(HD.strMatch("axxb", "a*b"));
    assertTrue(HD.strMatch("abc", "a*"));
    assertFalse(HD.strMatch("ac", "a*b"));
    assertFalse(HD.strMatch("a", "a?"));
    assertFalse(HD.strMatch("abc", "ab"));
    ZS filter = new ZS(null, new R_2("x*y"));
    ZS subject = new ZS(null, new R_2("xyz"));
    // The ZS overload fails here because of the trailing z and leaves both read positions at 0.
    assertFalse(HD.strMatch(filter, subject));
    assertEquals(0, filter.m_nNext);
    assertEquals(0, subject.m_nNext);
  }
  
  @Test
  void getInstancePicksExactThenMostSpecificConstructor() throws Exception
  {
    assertEquals("String", ((Target)HD.getInstance(Target.class, new Object[] { "s" })).picked);
    // An Integer has no exact match, so the more specific assignable constructor, Number, is
    // expected over Object.
    assertEquals("Number", ((Target)HD.getInstance(Target.class, new Object[] { 3 })).picked);
    assertEquals("Object", ((Target)HD.getInstance(Target.class, new Object[] { new Object() })).picked);
  }
  
  @Test
  void checkSizeGrowsToAtLeastTheNeededSize()
  {
    Object[] grown = HD.checkSize(String.class, new String[] { "a", "b", "c", "d" }, 10, 3);
    assertEquals(10, grown.length);
    assertEquals("d", grown[3]);
    // Both results equal the larger of the needed size and the old length plus the last argument:
    // 4 + 3 = 7 is below 10, giving 10, and above 5, giving 7.
    assertEquals(7, HD.checkSize(String.class, new String[4], 5, 3).length);
  }
}
