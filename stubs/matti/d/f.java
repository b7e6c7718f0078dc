// Stand-in for the matti GUI library (not served by any registry): a point in world coordinates, y up.
package matti.d;

public class f
{
  public double a9U;
  public double a9T;
  
  public f(double x, double y)
  {
    a9U = x;
    a9T = y;
  }
  
  /**
   * This point rotated about the origin, counter-clockwise for a positive angle.
   */
  public f ar(double angle)
  {
    double cos = Math.cos(angle);
    double sin = Math.sin(angle);
    return new f(a9U * cos - a9T * sin, a9U * sin + a9T * cos);
  }
  
  // This point scaled from the origin.
  public f au(double factor)
  {
    return new f(a9U * factor, a9T * factor);
  }
  
  public double br(f point)
  {
    return Math.hypot(a9U - point.a9U, a9T - point.a9T);
  }
}
