// Stand-in for the matti GUI library (not served by any registry): the small widget in the applet's
// corner. The applet gives it no job, so it is a plain empty component.
package matti.gui;

public class h
  extends java.awt.Component
{
  public h(MApplet applet)
  {
    applet.add(this);
  }
  
  public void a(int x, int y, int width, int height)
  {
    setBounds(x, y, width, height);
  }
}
