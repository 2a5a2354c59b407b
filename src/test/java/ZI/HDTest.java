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
    assertFalse(HD.strMatch(filter, subject));
    assertEquals(0, filter.m_nNext);
    assertEquals(0, subject.m_nNext);
  }
  
  @Test
  void getInstancePicksExactThenMostSpecificConstructor() throws Exception
  {
    assertEquals("String", ((Target)HD.getInstance(Target.class, new Object[] { "s" })).picked);
    assertEquals("Number", ((Target)HD.getInstance(Target.class, new Object[] { 3 })).picked);
    assertEquals("Object", ((Target)HD.getInstance(Target.class, new Object[] { new Object() })).picked);
  }
  
  @Test
  void arrayHelpers()
  {
    Object[] grown = HD.checkSize(String.class, new String[] { "a", "b", "c", "d" }, 10, 3);
    assertEquals(10, grown.length);
    assertEquals("d", grown[3]);
    assertEquals(7, HD.checkSize(String.class, new String[4], 5, 3).length);
    byte[] buf = new byte[6];
    HD.memset(buf, 1, 3, (byte)7);
    assertArrayEquals(new byte[] { 0, 7, 7, 7, 0, 0 }, buf);
    HD.memzero(buf, 2, 1);
    assertArrayEquals(new byte[] { 0, 7, 0, 7, 0, 0 }, buf);
    assertTrue(HD.equals(new boolean[0], new boolean[0]));
    assertFalse(HD.equals(new byte[] { 1, 2 }, new byte[] { 1, 3 }));
    assertFalse(HD.equals(new byte[] { 1 }, null));
  }
  
  @Test
  void throwHelpersRaiseCodedErrors()
  {
    assertEquals(1, assertThrows(KF.class, HD::throwGeneralException).m_nCode);
    assertEquals(35, assertThrows(KF.class, HD::throwInvalidSelection).m_nCode);
    assertEquals(37, assertThrows(KF.class, HD::throwInvalidObjectTypeBool).m_nCode);
    assertThrows(PC.class, HD::throwBadArgument);
  }
}
