// Stand-in for the matti GUI library (not served by any registry): the type of the board's items,
// the shapes that the mouse can hover and drag; j is the one kind there is.
package matti.a;

public abstract class i
  extends matti.gui.f
{}
