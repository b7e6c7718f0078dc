// Stand-in for the matti GUI library (not served by any registry): a push button with a label.
package matti.gui.c;

import matti.gui.MApplet;

public class j
  extends c
{
  public j(MApplet applet, String label)
  {
    super(applet);
    setLabel(label);
  }
}
