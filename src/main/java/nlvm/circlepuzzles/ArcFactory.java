package nlvm.circlepuzzles;

import java.awt.geom.Ellipse2D;
import matti.d.e;
import matti.d.f;
import matti.d.k;

/**
 * Builds the ring's regions in the board's pixel space from circles given in world coordinates.
 */
public class ArcFactory
{
  private matti.a.f board;
  
  public ArcFactory(matti.a.f owner)
  {
    board = owner;
  }
  
  // The region that the circles of radius r about c1 and c2 share.
  public ArcRegion createOverlap(f c1, f c2, double r)
  {
    e region = disc(c1, r);
    region.intersect(disc(c2, r));
    return new ArcRegion(region);
  }
  
  // The part of the circle about c that lies in neither neighbour.
  public ArcRegion createMiddle(f previous, f c, f next, double r)
  {
    e region = disc(c, r);
    region.subtract(disc(previous, r));
    region.subtract(disc(next, r));
    return new ArcRegion(region);
  }
  
  private e disc(f centre, double r)
  {
    k topLeft = board.try_(new f(centre.a9U - r, centre.a9T + r));
    k bottomRight = board.try_(new f(centre.a9U + r, centre.a9T - r));
    return new e(new Ellipse2D.Double(topLeft.x, topLeft.y, bottomRight.x - topLeft.x, bottomRight.y - topLeft.y));
  }
}
