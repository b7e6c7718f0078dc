// Stand-in for the matti GUI library (not served by any registry): the applet base, with no layout
// manager, that builds its parts in initialize() and then sets up each board.
package matti.gui;

import java.awt.Component;

public class MApplet
  extends java.applet.Applet
{
  protected int height;
  
  public MApplet()
  {
    setLayout(null);
  }
  
  public void init()
  {
    height = getHeight();
    initialize();
    for (Component component : getComponents()) {
      if (component instanceof matti.a.f) {
        ((matti.a.f)component).setUp();
      }
    }
  }
  
  protected void initialize() {}
}
