// Stand-in for the matti GUI library (not served by any registry): a push button on the applet that
// tells its listener when the mouse presses and releases it.
package matti.gui.c;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import matti.gui.MApplet;

public class c
  extends java.awt.Button
{
  private o listener;
  
  public c(MApplet applet)
  {
    applet.add(this);
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent event)
      {
        listener.buttonPressed(c.this);
      }
      
      public void mouseReleased(MouseEvent event)
      {
        listener.buttonReleased(c.this);
      }
    });
  }
  
  public void int_(o listener)
  {
    this.listener = listener;
  }
  
  public void a(int x, int y, int width, int height)
  {
    setBounds(x, y, width, height);
  }
}
