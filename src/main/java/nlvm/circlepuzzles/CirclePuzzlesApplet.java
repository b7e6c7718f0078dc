/*
 * Sets up the puzzle screen. It reads the puzzle type, builds the board and a New Game control,
 * and registers itself for callbacks from both. Each callback casts its item to NumberToken, then
 * turns the hover mark on or off, or switches the fill state while the item is transformed.
 */
package nlvm.circlepuzzles;

import matti.a.i;
import matti.a.n;
import matti.d.f;
import matti.gui.MApplet;
import matti.gui.c.j;
import matti.gui.c.o;
import matti.gui.h;

public class CirclePuzzlesApplet
  extends MApplet
  implements matti.a.b, n, o
{
  protected PuzzleBoard board;
  j newGameButton;
  
  public CirclePuzzlesApplet()
  {
    setSize(550, 436);
  }
  
  public void beginTransformation(i item)
  {
    ((NumberToken)item).setFillState(matti.gui.i.S);
  }
  
  public void buttonPressed(matti.gui.c.c button) {}
  
  public void buttonReleased(matti.gui.c.c button)
  {
    if (button == newGameButton)
    {
      // Old tokens leave every circle's slots before newGame builds fresh ones.
      board.clearTokens();
      board.newGame();
    }
  }
  
  public void endTransformation(i item)
  {
    ((NumberToken)item).setFillState(matti.gui.i.do_);
  }
  
  protected void initialize()
  {
    int type = 21;
    try
    {
      // If the parameter is missing or not a number, parseInt throws and the type stays 21.
      type = Integer.parseInt(getParameter("puzzle_type"));
    }
    catch (Throwable ignored) {}
    newGameButton = new j(this, "New Game");
    newGameButton.a(192, 398, 150, 30);
    newGameButton.int_(this);
    board = new PuzzleBoard(this, type);
    board.a(8, 8, 534, 384);
    board.if_(this);
    board.a(this);
    board.else_(true);
    h cornerWidget = new h(this);
    cornerWidget.a(20, height - 40, 26, 30);
  }
  
  public void mouseEntered(i item, f point)
  {
    ((NumberToken)item).setHovered(true);
  }
  
  public void mouseExited(i item, f point)
  {
    ((NumberToken)item).setHovered(false);
  }
  
  public void mouseMoved(i item, f point) {}
  
  public void transforming(i item) {}
}
