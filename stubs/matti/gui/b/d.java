// Stand-in for the matti GUI library (not served by any registry): a caption drawn on the board in
// a box of board pixels.
package matti.gui.b;

import matti.gui.k;

public class d
  extends matti.gui.f
{
  private String text = "";
  private java.awt.Rectangle box = new java.awt.Rectangle();
  private matti.gui.a font;
  private matti.gui.i colour = matti.gui.i.do_;
  private boolean centred;
  
  // The text, with {p0} replaced by the number.
  public void new_(String template, int number)
  {
    text = template.replace("{p0}", String.valueOf(number));
  }
  
  public void for_(int x, int y, int width, int height)
  {
    box = new java.awt.Rectangle(x, y, width, height);
  }
  
  public void do_(matti.gui.a font)
  {
    this.font = font;
  }
  
  public void V(matti.gui.i colour)
  {
    this.colour = colour;
  }
  
  public void no()
  {
    centred = true;
  }
  
  public void draw(k canvas)
  {
    canvas.case_(font);
    canvas.bj(colour);
    int x = centred ? box.x + (box.width - canvas.bm(text)) / 2 : box.x;
    canvas.a(text, new matti.d.k(x, box.y + (box.height + canvas.Gr()) / 2));
  }
}
