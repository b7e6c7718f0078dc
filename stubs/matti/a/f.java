// Stand-in for the matti GUI library (not served by any registry): the board, a component on the
// applet that shows shapes and items in world coordinates (y up) and lets the mouse hover and drag
// the items.
package matti.a;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import matti.gui.MApplet;
import matti.gui.b_2;
import matti.gui.k;

public class f
  extends Canvas
{
  private List<matti.gui.f> shapes = new ArrayList<>();
  private List<b> dragListeners = new ArrayList<>();
  private List<n> hoverListeners = new ArrayList<>();
  private double xmin;
  private double xmax;
  private double ymin;
  private boolean mouseOn = false;
  private boolean framed = true;
  private j held;
  private j hovered;
  private double grabX;
  private double grabY;
  
  public f(MApplet applet)
  {
    applet.add(this);
    MouseAdapter mouse = new MouseAdapter()
    {
      public void mousePressed(MouseEvent event)
      {
        if (mouseOn) {
          byte_(at(event));
        }
      }
      
      public void mouseDragged(MouseEvent event)
      {
        if (mouseOn) {
          drag(at(event));
        }
      }
      
      public void mouseReleased(MouseEvent event)
      {
        if (mouseOn) {
          release();
        }
      }
      
      public void mouseExited(MouseEvent event)
      {
        mouseMoved(event);
      }
      
      public void mouseMoved(MouseEvent event)
      {
        if (mouseOn) {
          hover(at(event));
        }
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }
  
  private matti.d.f at(MouseEvent event)
  {
    return try_(new matti.d.k(event.getX(), event.getY()));
  }
  
  // Called by MApplet once its initialize() has made and placed the board.
  public void setUp()
  {
    setupComponent();
  }
  
  protected void setupComponent() {}
  
  public void a(int x, int y, int width, int height)
  {
    setBounds(x, y, width, height);
  }
  
  // The world's left, right and bottom edges; one scale serves both axes.
  public void a(double xmin, double xmax, double ymin)
  {
    this.xmin = xmin;
    this.xmax = xmax;
    this.ymin = ymin;
  }
  
  private double scale()
  {
    return getWidth() / (xmax - xmin);
  }
  
  // The world's top edge.
  public double ah()
  {
    return ymin + getHeight() / scale();
  }
  
  public matti.d.k try_(matti.d.f point)
  {
    return new matti.d.k((int)Math.round((point.a9U - xmin) * scale()), (int)Math.round((ah() - point.a9T) * scale()));
  }
  
  public matti.d.f try_(matti.d.k pixel)
  {
    return new matti.d.f(xmin + pixel.x / scale(), ah() - pixel.y / scale());
  }
  
  public void if_(matti.gui.i colour)
  {
    setBackground(colour);
  }
  
  public void a(b listener)
  {
    dragListeners.add(listener);
  }
  
  public void if_(n listener)
  {
    hoverListeners.add(listener);
  }
  
  // Mouse handling, hover and drag, on or off.
  public void else_(boolean on)
  {
    mouseOn = on;
  }
  
  // Whether a frame is drawn round the board.
  public void m(boolean framed)
  {
    this.framed = framed;
  }
  
  public void do_(matti.gui.f shape)
  {
    shapes.add(shape);
  }
  
  // Takes every item off the board and keeps the other shapes.
  public void aH()
  {
    shapes.removeIf(shape -> shape instanceof i);
  }
  
  public void O()
  {
    repaint();
  }
  
  // The image of that name, a class resource beside the board's class.
  public b_2 long_(String name)
  {
    try
    {
      return new b_2(ImageIO.read(getClass().getResource(name)));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }
  
  public void update(Graphics graphics)
  {
    paint(graphics);
  }
  
  public void paint(Graphics graphics)
  {
    graphics.setColor(getBackground());
    graphics.fillRect(0, 0, getWidth(), getHeight());
    draw(new k(graphics, this));
    if (framed)
    {
      graphics.setColor(Color.black);
      graphics.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }
  }
  
  protected void draw(k canvas)
  {
    for (matti.gui.f shape : shapes) {
      shape.draw(canvas);
    }
  }
  
  // The press: takes the topmost draggable item under the point.
  public void byte_(matti.d.f point)
  {
    held = itemAt(point, true);
    if (held != null)
    {
      grabX = held.jB().a9U - point.a9U;
      grabY = held.jB().a9T - point.a9T;
      for (b listener : dragListeners) {
        listener.beginTransformation(held);
      }
    }
  }
  
  private void drag(matti.d.f point)
  {
    if (held != null)
    {
      held.w(new matti.d.f(point.a9U + grabX, point.a9T + grabY));
      for (b listener : dragListeners) {
        listener.transforming(held);
      }
      O();
    }
  }
  
  private void release()
  {
    if (held != null)
    {
      j item = held;
      held = null;
      for (b listener : dragListeners) {
        listener.endTransformation(item);
      }
      O();
    }
  }
  
  private void hover(matti.d.f point)
  {
    j item = itemAt(point, false);
    if (item != hovered)
    {
      for (n listener : hoverListeners)
      {
        if (hovered != null) {
          listener.mouseExited(hovered, point);
        }
        if (item != null) {
          listener.mouseEntered(item, point);
        }
      }
      hovered = item;
      O();
    }
    else if (item != null)
    {
      for (n listener : hoverListeners) {
        listener.mouseMoved(item, point);
      }
    }
  }
  
  private j itemAt(matti.d.f point, boolean draggable)
  {
    for (int index = shapes.size() - 1; index >= 0; index--) {
      if (shapes.get(index) instanceof j)
      {
        j item = (j)shapes.get(index);
        if ((item.jw() || !draggable) && item.getBoundingBox().contains(point.a9U, point.a9T)) {
          return item;
        }
      }
    }
    return null;
  }
}
