// Stand-in for the matti GUI library (not served by any registry): a SansSerif font of a point size.
package matti.gui;

public class a
  extends java.awt.Font
{
  public a(int size)
  {
    super("SansSerif", PLAIN, size);
  }
}
