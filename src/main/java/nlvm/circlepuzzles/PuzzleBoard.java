/*
 * Runs one game on a ring of seven circles holding fourteen numbered tiles. The constructor fills
 * the solution tables. setupComponent builds circles, slot points, arc regions and neighbour
 * links, then calls newGame, which creates tiles by puzzle type, pins five from a random solution
 * row and scatters the other nine. beginTransformation detaches a tile, and transforming shades
 * the circles and arcs that would accept it. endTransformation lets circles claim the tile, sends
 * it back when rejected, and checks whether every circle is satisfied.
 */
package nlvm.circlepuzzles;

import matti.a.f;
import matti.gui.MApplet;
import matti.gui.b_2;
import matti.gui.c.j;
import matti.gui.c.o;
import matti.gui.i;
import matti.gui.k;

public class PuzzleBoard
  extends f
  implements o, matti.a.b
{
  protected i backgroundFill = new i(231, 231, 231);
  protected PuzzleCircle[] circles;
  protected ArcRegion[] leftArcs;
  protected ArcRegion[] rightArcs;
  /**
   * Fourteen entries: [2i] and [2i+1] copy circle i's slot points 0 and 1; circle slot 2 is not
   * copied here.
   */
  protected matti.d.f[] slotPoints;
  /**
   * Nine scatter points for the unpinned tiles, rebuilt by setupPoints.
   */
  protected matti.d.f[] tokenPoints;
  /**
   * Row r lists the five tiles newGame pins to slots 7, 5, 1, 13 and 10, in that order; row r of
   * allowedTokens lists the nine left to scatter.
   */
  protected int[][] solutionTokens;
  protected int[][] allowedTokens;
  protected NumberToken[] tokens;
  protected int solutionIndex = 0;
  protected int circleCount;
  protected ArcFactory arcFactory;
  protected String message = null;
  /**
   * Set from token.jB() when a transformation begins; a rejected drop is sent back to this point.
   */
  protected matti.d.f lastPoint = null;
  protected j button;
  private int puzzleType;
  private matti.gui.b.d captionDialog;
  private b_2 backgroundImage;
  /**
   * solved and animationStep together pick the alternate colour in draw.
   */
  private boolean solved;
  private int animationStep;
  
  /**
   * Saves the start point and empties every slot the tile held, so circles can accept it again and
   * isSatisfied no longer counts it.
   */
  public void beginTransformation(matti.a.i item)
  {
    NumberToken token = (NumberToken)item;
    lastPoint = token.jB();
    if (token == null)
    {
      for (int i = 0; i < circleCount; i++) {
        if (circles[i].isOnlyMiddle(lastPoint)) {
          message = circles[i].equationText();
        }
      }
      return;
    }
    token.detachCircles();
  }
  
  public void buttonPressed(matti.gui.c.c pressed) {}
  
  /**
   * Tiles leave all slots before newGame replaces the tile array.
   */
  public void buttonReleased(matti.gui.c.c released)
  {
    clearTokens();
    O();
    
    newGame();
  }
  
  /**
   * Draws in layers: background image, colours of satisfied circles, arcs shaded by transforming,
   * then super.draw, with the message painted last so nothing covers it.
   */
  protected void draw(k canvas)
  {
    if (backgroundImage != null) {
      canvas.a(backgroundImage, new matti.d.k(-3, 11));
    }
    for (int circleIndex = 0; circleIndex < circleCount; circleIndex++) {
      if (circles[circleIndex].isSatisfied()) {
        for (int arcIndex = 0; arcIndex < circleCount; arcIndex++) {
          // The first arcIndex for which circleShape.r holds on the point from rightArcs[arcIndex]
          // is used. Its middle region rightArcs[arcIndex] and the overlaps leftArcs[arcIndex] and
          // leftArcs[arcIndex - 1], wrapped, are filled; these are the three regions
          // setupComponent built around circle arcIndex. With arcIndex 0 the wrap gives (0 + 7 -
          // 1) % 7 = 6.
          if (circles[circleIndex].circleShape.r(try_(rightArcs[arcIndex].shape.Gt())))
          {
            i color;
            // Blinks while the solved animation runs.
            if (solved && animationStep % 2 == 0)
            {
              // After the solved loop ends, animationStep is 20, which is even, so a solved board
              // keeps i.O until newGame resets solved.
              color = i.O;
            }
            else
            {
              // Each known puzzle type has its own colour for satisfied regions; type 99 and any
              // other type share i.a.
              switch (puzzleType)
              {
              case 0: 
                color = i.bb;
                break;
              case 3: 
                color = i.aN;
                break;
              case 21: 
                color = i.Z;
                break;
              default: 
                color = i.a;
                break;
              }
            }
            leftArcs[(arcIndex % circleCount)].fill(canvas, color);
            rightArcs[(arcIndex % circleCount)].fill(canvas, color);
            leftArcs[((arcIndex + circleCount - 1) % circleCount)].fill(canvas, color);
            break;
          }
        }
      }
    }
    // Arcs marked visible by transforming are filled in i.am over the colours above.
    for (int circleIndex = 0; circleIndex < circleCount; circleIndex++)
    {
      i color = i.am;
      if (leftArcs[circleIndex].isVisible()) {
        leftArcs[circleIndex].fill(canvas, color);
      }
      if (rightArcs[circleIndex].isVisible()) {
        rightArcs[circleIndex].fill(canvas, color);
      }
    }
    super.draw(canvas);
    if (message != null)
    {
      canvas.bj(i.do_);
      canvas.a(message, new matti.d.k(410, 420));
    }
  }
  
  /**
   * Passes the slot point to token.w, then offers the tile to every circle; a circle claims it
   * only when token.jB() lies in one of its free slots.
   */
  protected void placeToken(NumberToken token, int index)
  {
    token.w(slotPoints[index]);
    for (int i = 0; i < circleCount; i++) {
      circles[i].placeToken(token);
    }
  }
  
  /**
   * Clears all highlights and lets every circle try to claim the token. A drop that lands in no
   * slot but touches a circle goes back to lastPoint, and into the slot there if it left one. A
   * drop clear of every circle stays where it fell.
   */
  public void endTransformation(matti.a.i item)
  {
    boolean placed = false;
    NumberToken token = (NumberToken)item;
    // Stays true only while the token touches no circle at all.
    boolean untouched = true;
    for (int j = 0; j < circleCount; j++)
    {
      circles[j].setFillColor(backgroundFill);
      leftArcs[j].setVisible(false);
      rightArcs[j].setVisible(false);
      // |= and &= keep the loop running over all circles, so each circle is offered the tile and a
      // tile in an overlap can be claimed by both neighbours.
      placed |= circles[j].placeToken(token);
      untouched &= !circles[j].hasNeighborPoint(token);
    }
    if ((!placed) && (!untouched)) {
      token.w(lastPoint);
      for (int j = 0; j < circleCount; j++) {
        circles[j].placeToken(token);
      }
    }
    // Any circle not yet satisfied ends the call; the solved sequence runs only when all seven are
    // satisfied.
    for (int j = 0; j < circleCount; j++) {
      if (!circles[j].isSatisfied()) {
        return;
      }
    }
    solved = true;
    // O() runs twenty times with animationStep 0 to 19, so draw sees the parity alternate.
    for (animationStep = 0; animationStep < 20; animationStep += 1) {
      O();
    }
  }
  
  public void byte_(matti.d.f point)
  {
    super.byte_(point);
    // Clears any equation message.
    message = null;
  }
  
  /**
   * Tile values by type for j = 0 to 13: type 0 gives -6 to 7, type 3 gives 0.4 to 1.7, and type
   * 99 gives 9 to 61 in steps of 4. Any other type gives 1 to 14, built as type 21.
   */
  protected void newGame()
  {
    int tokenCount = 14;
    aH();
    tokens = new NumberToken[tokenCount];
    for (int j = 0; j < tokenCount; j++)
    {
      switch (puzzleType)
      {
      case 0: 
        tokens[j] = new NumberToken(this, j - 6, 0);
        break;
      case 3: 
        tokens[j] = new NumberToken(this, (j + 4) / 10.0D, 3);
        break;
      case 99: 
        tokens[j] = new NumberToken(this, 4 * (j - 6) + 33, 99);
        break;
      default: 
        tokens[j] = new NumberToken(this, j + 1, 21);
        break;
      }
      do_(tokens[j]);
    }
    // Math.random() is below 1, so this picks table rows 0 to 6.
    solutionIndex = ((int)(Math.random() * 7.0D));
    
    // Five tokens of the chosen solution are pinned to their slots.
    placeToken(tokens[solutionTokens[solutionIndex][0]], 7);
    tokens[solutionTokens[solutionIndex][0]].bb(false);
    
    placeToken(tokens[solutionTokens[solutionIndex][1]], 5);
    tokens[solutionTokens[solutionIndex][1]].bb(false);
    
    placeToken(tokens[solutionTokens[solutionIndex][2]], 1);
    tokens[solutionTokens[solutionIndex][2]].bb(false);
    
    placeToken(tokens[solutionTokens[solutionIndex][3]], 13);
    tokens[solutionTokens[solutionIndex][3]].bb(false);
    
    placeToken(tokens[solutionTokens[solutionIndex][4]], 10);
    tokens[solutionTokens[solutionIndex][4]].bb(false);
    
    // tokenPoints depend on ah(), so they are rebuilt for each game.
    setupPoints();
    
    // The remaining nine tokens are scattered over the free points.
    boolean[] used = new boolean[9];
    for (int k = 0; k < 9; k++) {
      used[k] = false;
    }
    for (int k = 0; k < 9; k++)
    {
      // Redraws until an unused point comes up, so the nine tiles take the nine points in random
      // order; the last tile needs nine draws on average.
      int slot = (int)(Math.random() * 9.0D);
      while (used[slot]) {
        slot = (int)(Math.random() * 9.0D);
      }
      tokens[allowedTokens[solutionIndex][k]].w(tokenPoints[slot]);
      used[slot] = true;
    }
    // Reset so draw stops using the solved colour in the new game.
    solved = false;
    O();
  }
  
  /**
   * Reads tokens.length, so newGame must have run at least once before this is called.
   */
  public void clearTokens()
  {
    for (int i = 0; i < circleCount; i++) {
      for (int j = 0; j < tokens.length; j++) {
        circles[i].removeToken(tokens[j]);
      }
    }
  }
  
  /**
   * Points range over x from 10 to 21, with y measured down from ah(); for example, tokenPoints[0]
   * is at (10, ah() - 4.5).
   */
  public void setupPoints()
  {
    tokenPoints = new matti.d.f[9];
    tokenPoints[0] = new matti.d.f(10.0D, ah() - 4.5D);
    tokenPoints[1] = new matti.d.f(16.0D, ah() - 7.5D);
    tokenPoints[2] = new matti.d.f(20.0D, ah() - 5.0D);
    
    tokenPoints[3] = new matti.d.f(12.0D, ah() - 9.0D);
    tokenPoints[4] = new matti.d.f(19.0D, ah() - 12.0D);
    
    tokenPoints[5] = new matti.d.f(17.0D, ah() - 17.0D);
    
    tokenPoints[6] = new matti.d.f(21.0D, ah() - 16.0D);
    
    tokenPoints[7] = new matti.d.f(14.0D, ah() - 22.0D);
    
    tokenPoints[8] = new matti.d.f(21.0D, ah() - 23.0D);
  }
  
  /**
   * In each row, the five solutionTokens and nine allowedTokens entries together name every tile
   * index 0 to 13 exactly once, so newGame places all fourteen tiles and no tile twice.
   */
  public void initTables()
  {
    solutionTokens[0][0] = 6;
    solutionTokens[0][1] = 9;
    solutionTokens[0][2] = 11;
    solutionTokens[0][3] = 5;
    solutionTokens[0][4] = 2;
    
    allowedTokens[0][0] = 0;
    allowedTokens[0][1] = 1;
    allowedTokens[0][2] = 3;
    allowedTokens[0][3] = 4;
    allowedTokens[0][4] = 7;
    allowedTokens[0][5] = 8;
    allowedTokens[0][6] = 10;
    allowedTokens[0][7] = 12;
    allowedTokens[0][8] = 13;
    
    solutionTokens[1][0] = 9;
    solutionTokens[1][1] = 10;
    solutionTokens[1][2] = 5;
    solutionTokens[1][3] = 3;
    solutionTokens[1][4] = 4;
    
    allowedTokens[1][0] = 0;
    allowedTokens[1][1] = 1;
    allowedTokens[1][2] = 2;
    allowedTokens[1][3] = 6;
    allowedTokens[1][4] = 7;
    allowedTokens[1][5] = 8;
    allowedTokens[1][6] = 11;
    allowedTokens[1][7] = 12;
    allowedTokens[1][8] = 13;
    
    solutionTokens[2][0] = 10;
    solutionTokens[2][1] = 11;
    solutionTokens[2][2] = 3;
    solutionTokens[2][3] = 12;
    solutionTokens[2][4] = 8;
    
    allowedTokens[2][0] = 0;
    allowedTokens[2][1] = 1;
    allowedTokens[2][2] = 2;
    allowedTokens[2][3] = 4;
    allowedTokens[2][4] = 5;
    allowedTokens[2][5] = 6;
    allowedTokens[2][6] = 7;
    allowedTokens[2][7] = 9;
    allowedTokens[2][8] = 13;
    
    solutionTokens[3][0] = 11;
    solutionTokens[3][1] = 5;
    solutionTokens[3][2] = 12;
    solutionTokens[3][3] = 6;
    solutionTokens[3][4] = 1;
    
    allowedTokens[3][0] = 0;
    allowedTokens[3][1] = 2;
    allowedTokens[3][2] = 3;
    allowedTokens[3][3] = 4;
    allowedTokens[3][4] = 7;
    allowedTokens[3][5] = 8;
    allowedTokens[3][6] = 9;
    allowedTokens[3][7] = 10;
    allowedTokens[3][8] = 13;
    
    solutionTokens[4][0] = 5;
    solutionTokens[4][1] = 3;
    solutionTokens[4][2] = 6;
    solutionTokens[4][3] = 9;
    solutionTokens[4][4] = 7;
    
    allowedTokens[4][0] = 0;
    allowedTokens[4][1] = 1;
    allowedTokens[4][2] = 2;
    allowedTokens[4][3] = 4;
    allowedTokens[4][4] = 8;
    allowedTokens[4][5] = 10;
    allowedTokens[4][6] = 11;
    allowedTokens[4][7] = 12;
    allowedTokens[4][8] = 13;
    
    solutionTokens[5][0] = 3;
    solutionTokens[5][1] = 12;
    solutionTokens[5][2] = 9;
    solutionTokens[5][3] = 10;
    solutionTokens[5][4] = 0;
    
    allowedTokens[5][0] = 1;
    allowedTokens[5][1] = 2;
    allowedTokens[5][2] = 4;
    allowedTokens[5][3] = 5;
    allowedTokens[5][4] = 6;
    allowedTokens[5][5] = 7;
    allowedTokens[5][6] = 8;
    allowedTokens[5][7] = 11;
    allowedTokens[5][8] = 13;
    
    solutionTokens[6][0] = 12;
    solutionTokens[6][1] = 6;
    solutionTokens[6][2] = 10;
    solutionTokens[6][3] = 11;
    solutionTokens[6][4] = 13;
    
    allowedTokens[6][0] = 0;
    allowedTokens[6][1] = 1;
    allowedTokens[6][2] = 2;
    allowedTokens[6][3] = 3;
    allowedTokens[6][4] = 4;
    allowedTokens[6][5] = 5;
    allowedTokens[6][6] = 7;
    allowedTokens[6][7] = 8;
    allowedTokens[6][8] = 9;
  }
  
  /**
   * Circles must exist before their slot points are copied and arcs built. Neighbour links must be
   * set before newGame places tiles, since every slot test reads neighbors.
   */
  protected void setupComponent()
  {
    backgroundImage = long_("circle14bkg.gif");
    matti.d.f center = new matti.d.f(7.0D, 0.0D);
    // With seven circles the step is -2π/7, about -0.898 radians or -51.4 degrees.
    double angleStep = -2.0D * Math.PI / circleCount;
    double radius = 4.7D;
    // Circles are laid out in a ring, each rotated one step from the last.
    for (int i = 0; i < circleCount; i++)
    {
      circles[i] = new PuzzleCircle(center, radius, angleStep, puzzleType);
      do_(circles[i]);
      center = center.ar(angleStep);
    }
    for (int i = 0; i < circleCount; i++)
    {
      slotPoints[(2 * i + 0)] = circles[i].slotPoints[0];
      slotPoints[(2 * i + 1)] = circles[i].slotPoints[1];
    }
    arcFactory = new ArcFactory(this);
    // leftArcs[i] is the overlap of circles i and i+1, and rightArcs[i] is the middle of circle i
    // between its two neighbours. For i = 0, circle 6 is taken as the previous circle; the last
    // index is built after the loop.
    for (int i = 0; i < circleCount - 1; i++)
    {
      leftArcs[i] = arcFactory.createOverlap(circles[i].circleShape.Fr, circles[(i + 1)].circleShape.Fr, radius);
      if (i == 0) {
        rightArcs[i] = arcFactory.createMiddle(circles[(circleCount - 1)].circleShape.Fr, circles[0].circleShape.Fr, circles[1].circleShape.Fr, radius);
      } else {
        rightArcs[i] = arcFactory.createMiddle(circles[(i - 1)].circleShape.Fr, circles[i].circleShape.Fr, circles[(i + 1)].circleShape.Fr, radius);
      }
    }
    leftArcs[(circleCount - 1)] = arcFactory.createOverlap(circles[(circleCount - 1)].circleShape.Fr, circles[0].circleShape.Fr, radius);
    
    rightArcs[(circleCount - 1)] = arcFactory.createMiddle(circles[(circleCount - 2)].circleShape.Fr, circles[(circleCount - 1)].circleShape.Fr, circles[0].circleShape.Fr, radius);
    
    circles[0].setNeighbors(circles[(circleCount - 1)], circles[1]);
    for (int i = 1; i < circleCount - 1; i++) {
      circles[i].setNeighbors(circles[(i - 1)], circles[(i + 1)]);
    }
    circles[(circleCount - 1)].setNeighbors(circles[(circleCount - 2)], circles[0]);
    captionDialog = new matti.gui.b.d();
    // puzzleType is passed with the caption text and is also the target sum given to each circle
    // above.
    captionDialog.new_("Make every circle add up to {p0}", puzzleType);
    captionDialog.for_(5, 5, 520, 30);
    captionDialog.do_(new matti.gui.a(21));
    captionDialog.V(i.E);
    captionDialog.no();
    do_(captionDialog);
    newGame();
  }
  
  /**
   * A circle is shaded i.aj when token.jB() is in its middle-only region and the circle would
   * accept the tile; any other circle is reset to backgroundFill.
   */
  public void transforming(matti.a.i item)
  {
    NumberToken token = (NumberToken)item;
    for (int index = 0; index < circleCount; index++) {
      if ((circles[index].isOnlyMiddle(token.jB())) && (circles[index].acceptsToken(token))) {
        circles[index].setFillColor(i.aj);
      } else {
        circles[index].setFillColor(backgroundFill);
      }
    }
    // Highlight the region under the token while every circle would still accept it.
    for (int index = 0; index < circleCount; index++)
    {
      boolean visible = true;
      if (leftArcs[index].contains(try_(token.jB())))
      {
        int k = 0;
        // acceptsToken refuses only when the point lies over a filled slot of that circle, so this
        // loop hides the arc as soon as one such circle is found.
        while ((k < circleCount) && visible)
        {
          visible = circles[k].acceptsToken(token);k++;
        }
      }
      else
      {
        visible = false;
      }
      leftArcs[index].setVisible(visible);
      
      visible = true;
      if (rightArcs[index].contains(try_(token.jB())))
      {
        int k = 0;
        while ((k < circleCount) && visible)
        {
          visible = circles[k].acceptsToken(token);k++;
        }
      }
      else
      {
        visible = false;
      }
      rightArcs[index].setVisible(visible);
    }
  }
  
  public PuzzleBoard(MApplet applet, int type)
  {
    super(applet);
    puzzleType = type;
    if_(backgroundFill);
    m(false);
    
    setFont(new matti.gui.a(45));
    
    a(this);
    
    a(-13.0D, 25.0D, -12.5D);
    
    // The tables and the scattering in newGame are written for exactly seven circles and fourteen
    // tokens.
    circleCount = 7;
    circles = new PuzzleCircle[circleCount];
    leftArcs = new ArcRegion[circleCount];
    rightArcs = new ArcRegion[circleCount];
    slotPoints = new matti.d.f[2 * circleCount];
    solutionTokens = new int[7][5];
    
    allowedTokens = new int[7][9];
    // Both table arrays are allocated just above, which initTables needs.
    initTables();
  }
}
