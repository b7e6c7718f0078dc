// Stand-in for the matti GUI library (not served by any registry): a shape that draws itself on a
// board.
package matti.gui;

public abstract class f
{
  public abstract void draw(k canvas);
}
