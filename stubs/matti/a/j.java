// Stand-in for the matti GUI library (not served by any registry): an item whose outline is the
// polygon GX, relative to its position, and which its subclass draws.
package matti.a;

public abstract class j
  extends i
{
  protected matti.d.d GX;
  private matti.d.f position = new matti.d.f(0.0D, 0.0D);
  private boolean draggable = true;
  
  public j(f board) {}
  
  public matti.d.f jB()
  {
    return position;
  }
  
  public void w(matti.d.f point)
  {
    position = point;
  }
  
  // The outline at the item's position.
  public matti.d.d jI()
  {
    matti.d.f[] vertices = new matti.d.f[GX.qv()];
    for (int index = 0; index < vertices.length; index++) {
      vertices[index] = new matti.d.f(position.a9U + GX.bF(index).a9U, position.a9T + GX.bF(index).a9T);
    }
    return new matti.d.d(vertices);
  }
  
  public matti.d.b getBoundingBox()
  {
    matti.d.d outline = jI();
    matti.d.b box = new matti.d.b(outline.bF(0).a9U, outline.bF(0).a9T, 0.0D, 0.0D);
    for (int index = 1; index < outline.qv(); index++) {
      box.add(outline.bF(index).a9U, outline.bF(index).a9T);
    }
    return box;
  }
  
  public boolean jw()
  {
    return draggable;
  }
  
  public void bb(boolean draggable)
  {
    this.draggable = draggable;
  }
}
