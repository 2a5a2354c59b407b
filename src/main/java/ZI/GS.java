/*
 * Holds a grid of ES cells as jagged row arrays whose allocation can be larger than the logical
 * rowCount and colCount. setSize grows the allocation, keeping existing cells and creating a new
 * ES for each added one. copy and equals walk cells only within the logical size.
 */
package ZI;

public class GS
{
  public ES[][] m_rows;
  int rowCount;
  int colCount;
  
  public void clear()
  {
    m_rows = null;
    rowCount = (this.colCount = 0);
  }
  
  public void copy(GS prototype)
  {
    int rcount = prototype.rowCount;
    int ccount = prototype.colCount;
    // setSize makes every cell exist, so each source cell's contents go into this sheet's own ES
    // instead of sharing the object.
    setSize(rcount, ccount);
    for (int r = 0; r < rcount; r++)
    {
      ES[] src = prototype.getRow(r);
      ES[] dst = getRow(r);
      for (int c = 0; c < ccount; c++) {
        dst[c].copy(src[c]);
      }
    }
  }
  
  public boolean equals(GS argSheet)
  {
    if ((rowCount != argSheet.rowCount) || (colCount != argSheet.colCount)) {
      return false;
    }
    for (int nRow = rowCount; --nRow >= 0;) {
      for (int nCol = colCount; --nCol >= 0;) {
        if (!getValue(nRow, nCol).equals(argSheet.getValue(nRow, nCol))) {
          return false;
        }
      }
    }
    return true;
  }
  
  public void fastSetSize(int rcount, int ccount)
  {
    rowCount = rcount;
    colCount = ccount;
  }
  
  public int getAllocedColLength(int r)
  {
    // Rows at or beyond rowCount report 0 even when an array is still allocated there.
    return r < rowCount ? m_rows[r].length : 0;
  }
  
  public int getColCount()
  {
    return colCount;
  }
  
  public ES[] getRow(int r)
  {
    return m_rows[r];
  }
  
  public int getRowCount()
  {
    return rowCount;
  }
  
  public ES getValue(int r, int c)
  {
    return m_rows[r][c];
  }
  
  public boolean isMultipleLevels()
  {
    return (getRowCount() > 1) && (getColCount() > 1);
  }
  
  public void setSize(int rcount, int ccount)
  {
    int rorg = m_rows == null ? 0 : m_rows.length;
    if (rorg < rcount) {
      // More rows are needed, so new rows from rcount-1 down to rorg are built at full width;
      // after this loop r is rorg-1.
      ES[][] rows = new ES[rcount][];
      int r;
      for (r = rcount; --r >= rorg;) {
        ES[] row = rows[r] = new ES[ccount];
        for (int c = 0; c < ccount; c++) {
          row[c] = new ES();
        }
      }
      if (m_rows != null)
      {
        System.arraycopy(m_rows, 0, rows, 0, rorg);
        // Widen existing rows from the last one down until one is wide enough
        r++;
        // Rows below the first one found wide enough are left as copied.
        while (--r >= 0)
        {
          ES[] org = m_rows[r];
          int corg = org.length;
          if (corg >= ccount) {
            break;
          }
          ES[] row = rows[r] = new ES[ccount];
          System.arraycopy(org, 0, row, 0, corg);
          for (int c = corg; c < ccount; c++) {
            row[c] = new ES();
          }
        }
      }
      m_rows = rows;
    }
    else
    {
      int r = 0;
      // Enough rows: skip leading rows wider than ccount, then rebuild each later row below rcount
      // at width ccount, keeping its cells and adding new ones after them; rows past rcount are
      // untouched.
      for (; (rorg > 0) && (r < rorg) && (m_rows[r].length > ccount); r++) {}
      for (; r < rcount; r++)
      {
        ES[] org = m_rows[r];
        int corg = org.length;
        ES[] row = new ES[ccount];
        System.arraycopy(org, 0, row, 0, corg);
        for (int c = corg; c < ccount; c++) {
          row[c] = new ES();
        }
        m_rows[r] = row;
      }
    }
    rowCount = rcount;
    colCount = ccount;
  }
  
  public String toString()
  {
    return super.toString();
  }
}
