// Stand-in for the matti GUI library (not served by any registry): a polygon in world coordinates.
package matti.d;

public class d
{
  private f[] vertices;
  
  public d(f[] vertices)
  {
    this.vertices = vertices;
  }
  
  public int qv()
  {
    return vertices.length;
  }
  
  public f bF(int index)
  {
    return vertices[index];
  }
}
