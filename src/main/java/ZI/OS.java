package ZI;

/**
 * Wildcard matching of plain strings.
 */
public class OS
{
  public boolean isStringMatching(String filter, String subject)
  {
    // Both sides are wrapped as cursors with no workbook group.
    return HD.strMatch(new ZS(null, new R_2(filter)), new ZS(null, new R_2(subject)));
  }
}
