package nlvm.circlepuzzles;

import matti.d.e;
import matti.d.k;
import matti.gui.i;

/**
 * One region of the ring in board pixels: a middle region or an overlap. Not visible until the
 * board lights it.
 */
public class ArcRegion
{
  public e shape;
  private boolean visible = false;
  
  public ArcRegion(e region)
  {
    shape = region;
  }
  
  public boolean contains(k pixel)
  {
    return shape.contains(pixel);
  }
  
  public void fill(matti.gui.k canvas, i color)
  {
    canvas.bj(color);
    canvas.a(shape);
  }
  
  public boolean isVisible()
  {
    return visible;
  }
  
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }
}
