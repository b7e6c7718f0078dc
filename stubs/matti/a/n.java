// Stand-in for the matti GUI library (not served by any registry): told when the pointer moves onto,
// off or within an item.
package matti.a;

public interface n
{
  void mouseEntered(i item, matti.d.f point);
  
  void mouseExited(i item, matti.d.f point);
  
  void mouseMoved(i item, matti.d.f point);
}
