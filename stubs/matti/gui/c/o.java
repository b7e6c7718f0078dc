// Stand-in for the matti GUI library (not served by any registry): a button listener.
package matti.gui.c;

public interface o
{
  void buttonPressed(c button);
  
  void buttonReleased(c button);
}
