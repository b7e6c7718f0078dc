/*
 * Holds one number tile for the board: a double value, its int cast, and the puzzle type that
 * picks the label format and font. draw refreshes the anchor that textPosition reads. addCircle
 * and detachCircles keep track of the circles holding the tile in a slot, so those slots can be
 * emptied together.
 */
package nlvm.circlepuzzles;

import matti.a.j;
import matti.d.f;
import matti.gui.i;
import matti.gui.k;

public class NumberToken
  extends j
{
  private double value;
  /**
   * The cast cuts toward zero, so 2.7 gives 2 and -0.4 gives 0; every type except 3 shows this
   * value.
   */
  private int intValue;
  private int puzzleType = 21;
  private i fillState;
  private i defaultFillState;
  private boolean hovered = false;
  
  matti.gui.a bigFont = new matti.gui.a(24);
  matti.gui.a smallFont = new matti.gui.a(40);
  /**
   * Room for two circles, since an overlap slot belongs to two neighbouring circles; circleCount
   * is how many are in use.
   */
  private PuzzleCircle[] circles;
  private int circleCount;
  private f anchor;
  
  void addCircle(PuzzleCircle circle)
  {
    circles[(circleCount++)] = circle;
  }
  
  /**
   * Empties this tile's slot in each recorded circle and resets the count, so the next addCircle
   * writes index 0.
   */
  void detachCircles()
  {
    for (int i = 0; i < circleCount; i++) {
      circles[i].removeToken(this);
    }
    circleCount = 0;
  }
  
  /**
   * Type 3 prints value, e.g. 0.4; type 99 prints intValue in bigFont, and other types print it in
   * smallFont.
   */
  public void draw(k canvas)
  {
    if (hovered) {
      canvas.a(getBoundingBox(), true);
    }
    String str;
    switch (puzzleType)
    {
    case 3: 
      str = value +"";
      canvas.case_(bigFont);
      break;
    default: 
      str = intValue +"";
      if (puzzleType == 99)
      {
        canvas.case_(bigFont);
        break;
      }
      canvas.case_(smallFont);
      break;
    }
    if (!jw()) {
      canvas.bj(i.aj);
    } else {
      canvas.bj(fillState);
    }
    // textPosition reads anchor, so it is refreshed here before that call.
    anchor = getBoundingBox().qi();
    canvas.a(str, textPosition(canvas));
  }
  
  public void setHovered(boolean hover)
  {
    if (jw()) {
      hovered = hover;
    }
  }
  
  double getValue()
  {
    return value;
  }
  
  // Centres the label text on the anchor point.
  public f textPosition(k canvas)
  {
    double d;
    switch (puzzleType)
    {
    case 3: 
      d = canvas.Gq() * (canvas.bm(value +"") / 2.0D);
      double d1 = canvas.Gq() * (canvas.Gr() / 3.0D);
      return new f(anchor.a9U - d, anchor.a9T - d1);
    default: 
      d = canvas.Gq() * (canvas.bm(intValue +"") / 2.0D);
      double d2 = canvas.Gq() * (canvas.Gr() / 3.0D);
      return new f(anchor.a9U - d, anchor.a9T - d2);
    }
  }
  
  public boolean overlaps(NumberToken other)
  {
    return getBoundingBox().char_(other.getBoundingBox());
  }
  
  void setValue(int newValue)
  {
    value = newValue;
  }
  
  public void setFillState(i state)
  {
    fillState = state;
  }
  
  /**
   * Boxes are centred on the origin: 3.8 wide by 3.2 high for types 3 and 99, and 3.4 square for
   * the rest.
   */
  public NumberToken(matti.a.f owner, double number, int type)
  {
    super(owner);
    value = number;
    intValue = ((int)number);
    puzzleType = type;
    f[] corners = new f[4];
    double halfHeight = 1.6D;
    double halfWidth = 1.9D;
    double halfSide = 1.7D;
    // Decimal tokens get a wider box than the square integer ones.
    switch (type)
    {
    case 3: 
    case 99: 
      corners[0] = new f(-halfWidth, -halfHeight);
      corners[1] = new f(-halfWidth, halfHeight);
      corners[2] = new f(halfWidth, halfHeight);
      corners[3] = new f(halfWidth, -halfHeight);
      break;
    default: 
      corners[0] = new f(-halfSide, -halfSide);
      corners[1] = new f(-halfSide, halfSide);
      corners[2] = new f(halfSide, halfSide);
      corners[3] = new f(halfSide, -halfSide);
    }
    GX = new matti.d.d(corners);
    fillState = i.do_;
    defaultFillState = i.S;
    
    circles = new PuzzleCircle[2];
    circleCount = 0;
  }
}
