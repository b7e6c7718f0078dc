// Stand-in for the matti GUI library (not served by any registry): a region in the board's pixels.
package matti.d;

public class e
  extends java.awt.geom.Area
{
  public e(java.awt.Shape shape)
  {
    super(shape);
  }
  
  // The centre of the region's bounds.
  public k Gt()
  {
    java.awt.geom.Rectangle2D bounds = getBounds2D();
    return new k((int)Math.round(bounds.getCenterX()), (int)Math.round(bounds.getCenterY()));
  }
}
