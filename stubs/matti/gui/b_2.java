// Stand-in for the matti GUI library (not served by any registry): an image.
package matti.gui;

public class b_2
{
  final java.awt.Image image;
  
  public b_2(java.awt.Image image)
  {
    this.image = image;
  }
}
