package ZI;

/**
 * One cell value of a GS grid: empty, a number or a text.
 */
public class ES
{
  private double number;
  private String text;
  private boolean empty = true;
  
  public void copy(ES src)
  {
    number = src.number;
    text = src.text;
    empty = src.empty;
  }
  
  public boolean equals(ES other)
  {
    // setText sets number to 0, so two texts differ only by text. A NaN number never equals
    // itself.
    if ((empty != other.empty) || (number != other.number)) {
      return false;
    }
    return text == null ? other.text == null : text.equals(other.text);
  }
  
  public void setValue(double value)
  {
    number = value;
    text = null;
    empty = false;
  }
  
  public void setText(String value)
  {
    number = 0;
    text = value;
    empty = false;
  }
  
  public double getNumber()
  {
    return number;
  }
  
  public boolean isNumber()
  {
    return !empty && text == null;
  }
  
  /**
   * Appends the value's text to out: the text, or the number in its shortest form; nothing when
   * empty.
   */
  public void getText(R_2 out, IC group)
  {
    if (empty)
    {
      return;
    }
    String s = text;
    if (s == null)
    {
      // Whole numbers below 1e15 print without a fraction, so 3.0 gives "3"; others use
      // Double.toString, so 0.5 gives "0.5".
      s = number == Math.rint(number) && Math.abs(number) < 1e15 ? Long.toString((long) number)
          : Double.toString(number);
    }
    out.append(s);
  }
}
