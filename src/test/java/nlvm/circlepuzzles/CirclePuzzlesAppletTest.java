/*
 * Plays the circle puzzle end to end and checks it through the board's fields and the pixels it
 * paints. Each test calls start first, since every helper reads the board it sets. World points
 * become pixels through board.try_ and go in as mouse events for the board's own listeners, so a
 * drag is a press at the token, a drag and a release at the target; paint renders straight into an
 * image that rgb reads at world points.
 */
package nlvm.circlepuzzles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import host.AppletHost;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import matti.d.f;
import matti.d.k;
import matti.gui.i;
import org.junit.Test;

/**
 * Starts the applet as its host does and plays it with mouse events dispatched to the board.
 */
public class CirclePuzzlesAppletTest
{
  // The one solution of each table row in use: the type 21 value in each free board slot below.
  static final int[] FREE_SLOTS = {0, 2, 3, 4, 6, 8, 9, 11, 12};
  /**
   * Row r answers when board.solutionIndex is r, and column j holds the value for slot
   * FREE_SLOTS[j]: in row 0, slot 3 is column 2, so it takes 11.
   */
  static final int[][] SOLUTIONS = {
    {1, 8, 11, 2, 9, 5, 13, 4, 14}, {14, 1, 12, 8, 2, 9, 7, 13, 3}, {3, 14, 6, 1, 8, 2, 10, 7, 5},
    {5, 3, 4, 14, 1, 8, 11, 10, 9}, {9, 5, 13, 3, 14, 1, 12, 11, 2}, {2, 9, 7, 5, 3, 14, 6, 12, 8},
    {8, 2, 10, 9, 5, 3, 4, 6, 1}};
  /**
   * Colours are compared as 24-bit RGB; this one is expected wherever nothing is drawn or lit.
   */
  static final int BACKGROUND = 0xe7e7e7;
  
  CirclePuzzlesApplet applet;
  PuzzleBoard board;
  
  void start(String... parameters)
  {
    // The stub goes in before init so the parameters are readable while init builds the parts, and
    // the board is read only after; start() is never called here, unlike AppletHost.main.
    applet = new CirclePuzzlesApplet();
    applet.setStub(new AppletHost(parameters));
    applet.init();
    board = applet.board;
  }
  
  void mouse(int id, f at)
  {
    // Rounding to whole pixels here and back to world points in the board shifts a point by up to
    // half a pixel, hence the 0.1 tolerance on free drops. The stub board ignores these events
    // until its mouse handling is switched on.
    k pixel = board.try_(at);
    board.dispatchEvent(new MouseEvent(board, id, 0L, 0, pixel.x, pixel.y, 1, false));
  }
  
  void drag(NumberToken token, f to)
  {
    // Pressing at the token's own position makes the grab offset about zero, so it lands near the
    // target; the press takes the topmost draggable item there.
    mouse(MouseEvent.MOUSE_PRESSED, token.jB());
    mouse(MouseEvent.MOUSE_DRAGGED, to);
    mouse(MouseEvent.MOUSE_RELEASED, to);
  }
  
  // Drags the solution's token for a free board slot into it (type 21).
  void solve(int slot)
  {
    // binarySearch needs FREE_SLOTS sorted, as it is, and an unlisted slot gives a negative index
    // that throws. tokens[value - 1] relies on value order 1 to 14: row 0, slot 3 drags
    // tokens[10].
    int value = SOLUTIONS[board.solutionIndex][Arrays.binarySearch(FREE_SLOTS, slot)];
    drag(board.tokens[value - 1], board.slotPoints[slot]);
  }
  
  BufferedImage paint()
  {
    // Painting directly, not via repaint, shows the state right after the last event; a zero width
    // or height makes this constructor throw.
    BufferedImage image = new BufferedImage(board.getWidth(), board.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics graphics = image.getGraphics();
    board.paint(graphics);
    graphics.dispose();
    return image;
  }
  
  int[] pixels()
  {
    BufferedImage image = paint();
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }
  
  int rgb(BufferedImage image, f at)
  {
    k pixel = board.try_(at);
    // Dropping the alpha byte lets results match plain 0xRRGGBB values.
    return image.getRGB(pixel.x, pixel.y) & 0xffffff;
  }
  
  boolean shows(NumberToken token, i color)
  {
    BufferedImage image = paint();
    // With world y up, qj() is the box's top left and (max x, min y) its bottom right; the scan
    // stops at the first exact colour match.
    k corner = board.try_(token.getBoundingBox().qj());
    k end = board.try_(new f(token.getBoundingBox().getMaxX(), token.getBoundingBox().getMinY()));
    for (int x = corner.x; x < end.x; x++) {
      for (int y = corner.y; y < end.y; y++) {
        if ((image.getRGB(x, y) & 0xffffff) == (color.getRGB() & 0xffffff)) {
          return true;
        }
      }
    }
    return false;
  }
  
  static Object field(Object owner, String name)
  {
    try
    {
      // Only fields declared on the object's own class are found; any reflective failure fails the
      // test as an AssertionError.
      Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
  }
  
  // The tokens in a circle's slots 0, 1 and 2.
  static List<NumberToken> held(PuzzleCircle circle)
  {
    return Arrays.asList((NumberToken[])field(circle, "tokens"));
  }
  
  List<NumberToken> tokens(boolean loose)
  {
    // Loose means draggable; board.tokens order is kept, so get(0) is the loose token of lowest
    // index.
    List<NumberToken> found = new ArrayList<>();
    for (NumberToken token : board.tokens) {
      if (token.jw() == loose) {
        found.add(token);
      }
    }
    return found;
  }
  
  static void assertAt(f expected, f actual)
  {
    assertEquals(expected.a9U, actual.a9U, 1e-9);
    assertEquals(expected.a9T, actual.a9T, 1e-9);
  }
  
  @Test
  public void startDealsTypeTwentyOneByDefault()
  {
    for (String[] parameters : new String[][] {{}, {"puzzle_type=many"}})
    {
      start(parameters);
      assertEquals("Make every circle add up to 21", field(field(board, "captionDialog"), "text"));
      assertEquals(14, board.tokens.length);
      for (int j = 0; j < 14; j++) {
        assertEquals(j + 1, board.tokens[j].getValue(), 0.0);
      }
      Set<NumberToken> inCircles = new HashSet<>();
      for (PuzzleCircle circle : board.circles) {
        inCircles.addAll(held(circle));
      }
      inCircles.remove(null);
      // The tokens in circles must be exactly the five fixed ones.
      assertEquals(new HashSet<>(tokens(false)), inCircles);
      assertEquals(5, inCircles.size());
      Set<String> free = new HashSet<>();
      // Compared as sets of exact coordinate strings, the loose tokens must sit on the points of
      // tokenPoints.
      for (f point : board.tokenPoints) {
        free.add(point.a9U + "," + point.a9T);
      }
      Set<String> loose = new HashSet<>();
      for (NumberToken token : tokens(true)) {
        loose.add(token.jB().a9U + "," + token.jB().a9T);
      }
      assertEquals(free, loose);
      // The ring is drawn: circle 0's outline crosses the x axis at 7 + 4.7.
      assertEquals(0, rgb(paint(), new f(11.7, 0)));
    }
  }
  
  @Test
  public void otherTypesDealTheirValuesAndTarget()
  {
    // Each row is {type, first value, last value}: type 0 runs -6 to 7 in steps of 1, type 3 runs
    // 0.4 to 1.7 in steps of 0.1, type 99 runs 9 to 61 in steps of 4.
    double[][] cases = {{0, -6, 7}, {3, 0.4, 1.7}, {99, 9, 61}};
    for (double[] type : cases)
    {
      start("puzzle_type=" + (int)type[0]);
      assertEquals("Make every circle add up to " + (int)type[0], field(field(board, "captionDialog"), "text"));
      assertEquals(type[1], board.tokens[0].getValue(), 1e-12);
      assertEquals(type[2], board.tokens[13].getValue(), 1e-12);
      assertEquals((type[2] - type[1]) / 13, board.tokens[1].getValue() - board.tokens[0].getValue(), 1e-12);
    }
  }
  
  @Test
  public void hoverFramesLooseTokensOnly()
  {
    start();
    int[] plain = pixels();
    NumberToken loose = tokens(true).get(0);
    mouse(MouseEvent.MOUSE_MOVED, loose.jB());
    assertNotEquals(BACKGROUND, rgb(paint(), loose.getBoundingBox().qj()));
    mouse(MouseEvent.MOUSE_MOVED, new f(24, -12));
    // Leaving restores the image pixel for pixel, and a fixed token draws no frame, although the
    // stub board reports hovering over any item.
    assertArrayEquals(plain, pixels());
    mouse(MouseEvent.MOUSE_MOVED, tokens(false).get(0).jB());
    assertArrayEquals(plain, pixels());
  }
  
  @Test
  public void heldTokenTakesDragColourAndLightsItsFreeRegion()
  {
    start();
    NumberToken token = tokens(true).get(0);
    f start = token.jB();
    mouse(MouseEvent.MOUSE_PRESSED, start);
    mouse(MouseEvent.MOUSE_DRAGGED, board.slotPoints[3]);
    // Held over slot 3, circle 1's middle slot, the token is drawn in S and circle 1's middle is
    // lit am, sampled halfway from the origin to its centre.
    assertTrue(shows(token, i.S));
    assertEquals(i.am.getRGB() & 0xffffff, rgb(paint(), board.circles[1].circleShape.Fr.au(0.5)));
    assertEquals(BACKGROUND, rgb(paint(), board.slotPoints[4].au(0.5)));
    // Over the fixed token in circle 2's middle slot nothing is lit.
    mouse(MouseEvent.MOUSE_DRAGGED, board.slotPoints[5]);
    assertEquals(BACKGROUND, rgb(paint(), board.circles[2].circleShape.Fr.au(0.5)));
    assertEquals(BACKGROUND, rgb(paint(), board.circles[1].circleShape.Fr.au(0.5)));
    mouse(MouseEvent.MOUSE_RELEASED, board.slotPoints[5]);
    assertFalse(shows(token, i.S));
    assertTrue(shows(token, i.do_));
  }
  
  @Test
  public void dropSnapsIntoAFreeSlot()
  {
    start();
    NumberToken middle = tokens(true).get(0);
    NumberToken overlap = tokens(true).get(1);
    // Dropped 0.4 right and 0.3 below slot 3, it snaps exactly onto it and fills circle 1's slot
    // 1.
    drag(middle, new f(board.slotPoints[3].a9U + 0.4, board.slotPoints[3].a9T - 0.3));
    assertAt(board.slotPoints[3], middle.jB());
    assertEquals(middle, held(board.circles[1]).get(1));
    // Slot 0 is an overlap, so one token fills circle 0's slot 0 and circle 6's slot 2.
    drag(overlap, new f(board.slotPoints[0].a9U - 0.3, board.slotPoints[0].a9T + 0.4));
    assertAt(board.slotPoints[0], overlap.jB());
    assertEquals(overlap, held(board.circles[0]).get(0));
    assertEquals(overlap, held(board.circles[6]).get(2));
    // Dragged on, it leaves both circles for its new slot.
    drag(overlap, board.slotPoints[4]);
    assertEquals(Arrays.asList(null, null), Arrays.asList(held(board.circles[0]).get(0), held(board.circles[6]).get(2)));
    assertEquals(overlap, held(board.circles[1]).get(2));
  }
  
  @Test
  public void refusedDropGoesBackAndAClearDropStays()
  {
    start();
    NumberToken token = tokens(true).get(0);
    f start = token.jB();
    // Slot 7 is not in FREE_SLOTS, so the drop is refused and the token goes back.
    drag(token, board.slotPoints[7]);
    assertAt(start, token.jB());
    // In the ring's hole, touching circle 0 with its corners but in no slot.
    drag(token, new f(1.5, 0));
    assertAt(start, token.jB());
    // Clear of the ring it stays, within pixel rounding, and no circle holds it.
    drag(token, new f(18, -10));
    assertEquals(18, token.jB().a9U, 0.1);
    assertEquals(-10, token.jB().a9T, 0.1);
    for (PuzzleCircle circle : board.circles) {
      assertFalse(held(circle).contains(token));
    }
    // Sent back to the slot it left, it is held there again.
    drag(token, board.slotPoints[3]);
    drag(token, new f(1.5, 0));
    // A refused drop returns the token to where this drag began, now slot 3.
    assertAt(board.slotPoints[3], token.jB());
    assertEquals(token, held(board.circles[1]).get(1));
  }
  
  @Test
  public void satisfiedCircleIsPaintedInItsTypeColour()
  {
    start();
    // Filling slots 0 and 2 must satisfy circle 0, painting its middle and both overlaps Z.
    solve(0);
    solve(2);
    assertTrue(board.circles[0].isSatisfied());
    BufferedImage image = paint();
    int color = i.Z.getRGB() & 0xffffff;
    assertEquals(color, rgb(image, board.circles[0].circleShape.Fr.au(0.5)));
    assertEquals(color, rgb(image, board.slotPoints[0].au(0.5)));
    assertEquals(color, rgb(image, board.slotPoints[2].au(0.5)));
    assertEquals(BACKGROUND, rgb(image, board.circles[1].circleShape.Fr.au(0.5)));
    assertEquals(BACKGROUND, rgb(image, board.slotPoints[4].au(0.5)));
  }
  
  @Test
  public void allSevenCirclesRightSolveThePuzzle()
  {
    start();
    for (int slot : FREE_SLOTS) {
      solve(slot);
    }
    BufferedImage image = paint();
    for (PuzzleCircle circle : board.circles)
    {
      assertTrue(circle.isSatisfied());
      assertEquals(i.O.getRGB() & 0xffffff, rgb(image, circle.circleShape.Fr.au(0.5)));
    }
  }
  
  @Test
  public void newGameEmptiesTheCirclesAndDealsAgain()
  {
    start();
    NumberToken old = tokens(true).get(0);
    drag(old, board.slotPoints[3]);
    NumberToken[] before = board.tokens;
    applet.newGameButton.dispatchEvent(new MouseEvent(applet.newGameButton, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false));
    applet.newGameButton.dispatchEvent(new MouseEvent(applet.newGameButton, MouseEvent.MOUSE_RELEASED, 0L, 0, 5, 5, 1, false));
    // On arrays this compares references, so it checks only for a fresh array.
    assertNotEquals(before, board.tokens);
    assertEquals(14, board.tokens.length);
    assertEquals(5, tokens(false).size());
    for (PuzzleCircle circle : board.circles) {
      for (NumberToken token : held(circle)) {
        // Every held token is fixed, so the one dropped in slot 3 has left circle 1.
        assertTrue(token == null || tokens(false).contains(token));
      }
    }
  }
  
  @Test
  public void everyTableRowDealsEachTokenOnce()
  {
    start();
    Set<Integer> all = new HashSet<>();
    for (int token = 0; token < 14; token++) {
      all.add(token);
    }
    for (int row = 0; row < 7; row++)
    {
      Set<Integer> dealt = new HashSet<>();
      for (int token : board.solutionTokens[row]) {
        dealt.add(token);
      }
      for (int token : board.allowedTokens[row]) {
        dealt.add(token);
      }
      assertEquals(all, dealt);
    }
  }
  
  @Test
  public void typeThreeSumsAreComparedInTenths()
  {
    start("puzzle_type=3");
    PuzzleCircle circle = board.circles[1];
    // Tenths summing to 3, each moved to its slot point before placeToken; only the third
    // satisfies the circle.
    double[] values = {0.7, 1.4, 0.9};
    for (int slot = 0; slot < 3; slot++)
    {
      NumberToken token = new NumberToken(board, values[slot], 3);
      token.w(circle.slotPoints[slot]);
      assertTrue(circle.placeToken(token));
      assertEquals(slot == 2, circle.isSatisfied());
    }
    assertEquals("0.7 + 0.9 + 1.4 = 3.0", circle.equationText());
    // Swapping slot 2's 0.9 for 1.2 makes the sum 3.3.
    circle.removeToken(held(circle).get(2));
    NumberToken token = new NumberToken(board, 1.2, 3);
    token.w(circle.slotPoints[2]);
    circle.placeToken(token);
    assertFalse(circle.isSatisfied());
  }
}
