// Stand-in for the matti GUI library (not served by any registry): the canvas that shapes draw on,
// a Graphics and the board whose world coordinates it turns into pixels.
package matti.gui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class k
{
  private Graphics2D graphics;
  private matti.a.f board;
  
  public k(Graphics graphics, matti.a.f board)
  {
    this.graphics = (Graphics2D)graphics;
    this.board = board;
  }
  
  public void bj(i colour)
  {
    graphics.setColor(colour);
  }
  
  public void case_(a font)
  {
    graphics.setFont(font);
  }
  
  // Text whose baseline starts at the point.
  public void a(String text, matti.d.f point)
  {
    a(text, board.try_(point));
  }
  
  public void a(String text, matti.d.k point)
  {
    graphics.drawString(text, point.x, point.y);
  }
  
  // An image whose top left corner is at the point.
  public void a(b_2 image, matti.d.f point)
  {
    a(image, board.try_(point));
  }
  
  public void a(b_2 image, matti.d.k point)
  {
    graphics.drawImage(image.image, point.x, point.y, null);
  }
  
  public void a(matti.d.b box, boolean raised)
  {
    Rectangle pixels = pixels(box);
    graphics.draw3DRect(pixels.x, pixels.y, pixels.width, pixels.height, raised);
  }
  
  public void a(matti.d.a circle)
  {
    Rectangle pixels = pixels(circle.i1());
    graphics.fillOval(pixels.x, pixels.y, pixels.width, pixels.height);
  }
  
  public void if_(matti.d.a circle)
  {
    Rectangle pixels = pixels(circle.i1());
    graphics.drawOval(pixels.x, pixels.y, pixels.width, pixels.height);
  }
  
  public void a(matti.d.e region)
  {
    graphics.fill(region);
  }
  
  // World units per pixel.
  public double Gq()
  {
    return board.try_(new matti.d.k(1, 0)).a9U - board.try_(new matti.d.k(0, 0)).a9U;
  }
  
  public int bm(String text)
  {
    return graphics.getFontMetrics().stringWidth(text);
  }
  
  public int Gr()
  {
    return graphics.getFontMetrics().getAscent();
  }
  
  private Rectangle pixels(matti.d.b box)
  {
    matti.d.k topLeft = board.try_(box.qj());
    matti.d.k bottomRight = board.try_(new matti.d.f(box.getMaxX(), box.getMinY()));
    return new Rectangle(topLeft.x, topLeft.y, bottomRight.x - topLeft.x, bottomRight.y - topLeft.y);
  }
}
