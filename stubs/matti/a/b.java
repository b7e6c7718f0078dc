// Stand-in for the matti GUI library (not served by any registry): told when an item is dragged.
package matti.a;

public interface b
{
  void beginTransformation(i item);
  
  void transforming(i item);
  
  void endTransformation(i item);
}
