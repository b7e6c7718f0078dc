// Stand-in for the matti GUI library (not served by any registry): a circle in world coordinates.
package matti.d;

public class a
{
  public f Fr;
  private double radius;
  
  public a(f centre, double radius)
  {
    Fr = centre;
    this.radius = radius;
  }
  
  // The point lies inside the circle.
  public boolean r(f point)
  {
    return Fr.br(point) < radius;
  }
  
  public b i1()
  {
    return new b(Fr.a9U - radius, Fr.a9T - radius, 2 * radius, 2 * radius);
  }
}
