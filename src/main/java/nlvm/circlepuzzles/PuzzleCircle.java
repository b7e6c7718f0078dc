/*
 * Models one circle of the ring: a shape, three slot points, three tile slots and links to the
 * previous and next circle. Slot tests are geometric and read neighbors, so setNeighbors must run
 * before any of them. placeToken snaps a tile into the first free slot under its point, and
 * isSatisfied checks that all three values reach the target sum.
 */
package nlvm.circlepuzzles;

import matti.gui.b_2;
import matti.gui.f;
import matti.gui.i;
import matti.gui.k;

public class PuzzleCircle
  extends matti.gui.f
{
  private static i baseColor = i.do_;
  private static i activeColor = i.W;
  public matti.d.a circleShape;
  private i fillColor = new i(224, 224, 224);
  private NumberToken[] tokens;
  public matti.d.f[] slotPoints;
  public PuzzleCircle[] neighbors;
  private int targetValue = 21;
  private boolean finished = false;
  
  /**
   * Refuses only when the point is over a slot that is already filled; a point over no slot, such
   * as one far outside the circle, gives true.
   */
  boolean acceptsToken(NumberToken token)
  {
    matti.d.f point = token.jB();
    for (int i = 0; i < 3; i++) {
      if (isSlotValid(point, i)) {
        return tokens[i] == null;
      }
    }
    return true;
  }
  
  boolean isInMiddle(matti.d.f point)
  {
    return isInNeighbor(point, 1);
  }
  
  private final boolean isInNeighbor(matti.d.f point, int index)
  {
    return neighbors[index].circleShape.r(point);
  }
  
  /**
   * Checks each of the qv() points of token.jI() against the shape and fails on the first one
   * outside; hasNeighborPoint below succeeds on the first one inside.
   */
  public boolean containsToken(NumberToken token)
  {
    for (int i = 0; i < token.jI().qv(); i++) {
      if (!circleShape.r(token.jI().bF(i))) {
        return false;
      }
    }
    return true;
  }
  
  boolean isOnlyMiddle(matti.d.f point)
  {
    return (isInNeighbor(point, 1)) && (!isInNeighbor(point, 0)) && (!isInNeighbor(point, 2));
  }
  
  void removeToken(NumberToken token)
  {
    for (int i = 0; i < 3; i++) {
      if (tokens[i] == token) {
        tokens[i] = null;
      }
    }
  }
  
  private final double neighborDistance(matti.d.f point, int index)
  {
    return neighbors[index].circleShape.Fr.br(point);
  }
  
  public void draw(k canvas)
  {
    canvas.bj(baseColor);
    canvas.if_(circleShape);
  }
  
  public void drawLabel(k canvas, b_2 image)
  {
    canvas.a(image, circleShape.i1().qj());
  }
  
  /**
   * Tries slots 0, 1 and 2 in order. On a match it records this circle on the tile and passes the
   * slot point to token.w; otherwise it returns false and changes nothing.
   */
  protected boolean placeToken(NumberToken token)
  {
    matti.d.f point = token.jB();
    for (int i = 0; i < 3; i++) {
      if ((isSlotValid(point, i)) && (tokens[i] == null))
      {
        tokens[i] = token;
        tokens[i].addCircle(this);
        token.w(slotPoints[i]);
        return true;
      }
    }
    return false;
  }
  
  void drawFill(k canvas)
  {
    if (isSatisfied()) {
      canvas.bj(i.aW);
    } else {
      canvas.bj(fillColor);
    }
    canvas.a(circleShape);
  }
  
  // Builds "a + b + c = sum" once at least two slots are filled.
  String equationText()
  {
    String str = "";
    int filled = 0;
    for (int j = 0; j < 3; j++) {
      if (tokens[j] != null) {
        filled++;
      }
    }
    if (filled < 2) {
      return str;
    }
    double sum = 0;
    // Values appear in slot order 0, 2, 1; for example, 5.0 in slot 0 and 7.0 in slot 2 give "5.0
    // + 7.0 = 12.0".
    if (tokens[0] != null)
    {
      str = str + tokens[0].getValue() +" + ";
      sum = sum + tokens[0].getValue();
    }
    if (tokens[2] != null)
    {
      str = str + tokens[2].getValue() + (tokens[1] != null ? " + " : "");
      sum = sum + tokens[2].getValue();
    }
    if (tokens[1] != null)
    {
      str = str + tokens[1].getValue();
      sum = sum + tokens[1].getValue();
    }
    // Rounding to tenths shows a sum of 1.4999999999999998 as 1.5.
    str = str +" = "+ Math.round(sum * 10.0D) / 10.0D;
    return str;
  }
  
  // Slots 0 and 2 lie in the overlap with a neighbour, slot 1 in this circle alone.
  private final boolean isSlotValid(matti.d.f point, int index)
  {
    switch (index)
    {
    case 0: 
      return (isInNeighbor(point, 0)) && (isInNeighbor(point, 1));
    case 1: 
      return isOnlyMiddle(point);
    case 2: 
      return (isInNeighbor(point, 2)) && (isInNeighbor(point, 1));
    }
    return false;
  }
  
  public boolean hasNeighborPoint(NumberToken token)
  {
    for (int i = 0; i < token.jI().qv(); i++) {
      if (circleShape.r(token.jI().bF(i))) {
        return true;
      }
    }
    return false;
  }
  
  // All three slots filled and the values add up to the target (compared in tenths).
  boolean isSatisfied()
  {
    double sum = 0.0D;
    for (int i = 0; i < 3; i++)
    {
      if (tokens[i] == null) {
        return false;
      }
      sum += tokens[i].getValue();
    }
    // Comparing in tenths absorbs float error: for type 3, a sum of 2.9999999999999996 rounds to
    // 30 and matches 3 * 10.
    return Math.round(sum * 10.0D) == targetValue * 10;
  }
  
  void setFillColor(i color)
  {
    fillColor = color;
  }
  
  /**
   * neighbors[1] is this circle, so isInNeighbor(point, 1) tests its own shape.
   */
  public void setNeighbors(PuzzleCircle previous, PuzzleCircle next)
  {
    neighbors[0] = previous;
    neighbors[1] = this;
    neighbors[2] = next;
  }
  
  // Truncates the value to one digit after the decimal point.
  public double formatValue(double number) {
    // Copies characters up to the '.' plus one more, so 12.345 gives "12.3". The string needs a
    // '.', and with five chars the integer part can have at most three digits.
    String str = number +"";
    char[] chars = new char[5];
    
    int i = 0;
    boolean foundPoint = false;
    while (!foundPoint)
    {
      chars[i] = str.charAt(i);
      if (chars[i] == '.') {
        foundPoint = true;
      }
      i++;
    }
    chars[i] = str.charAt(i);
    str = new String(chars, 0, i + 1);
    return new Double(str).doubleValue();
  }
  
  public PuzzleCircle(matti.d.f center, double radius, double angleStep, int target)
  {
    circleShape = new matti.d.a(center, radius);
    targetValue = target;
    slotPoints = new matti.d.f[3];
    // Slot 0 uses -0.5 * angleStep and slot 2 uses +0.5 * angleStep, half the step the board
    // applies between neighbouring centres; slot 1 is built from the centre alone.
    slotPoints[0] = center.ar(-0.5D * angleStep).au(0.9D);
    slotPoints[1] = center.au(1.2D);
    slotPoints[2] = center.ar(0.5D * angleStep).au(0.9D);
    tokens = new NumberToken[3];
    neighbors = new PuzzleCircle[3];
  }
}
