// Stand-in for the matti GUI library (not served by any registry): a point in pixels, y down.
package matti.d;

public class k
  extends java.awt.Point
{
  public k(int x, int y)
  {
    super(x, y);
  }
}
