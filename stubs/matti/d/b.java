// Stand-in for the matti GUI library (not served by any registry): a bounding box in world
// coordinates, y up, so (x, y) is its lower left corner.
package matti.d;

public class b
  extends java.awt.geom.Rectangle2D.Double
{
  public b(double x, double y, double width, double height)
  {
    super(x, y, width, height);
  }
  
  public f qi()
  {
    return new f(getCenterX(), getCenterY());
  }
  
  // The top left corner, where an image placed on the box starts.
  public f qj()
  {
    return new f(getMinX(), getMaxY());
  }
  
  public boolean char_(b other)
  {
    return intersects(other);
  }
}
