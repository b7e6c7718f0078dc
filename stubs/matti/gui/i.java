// Stand-in for the matti GUI library (not served by any registry): a colour, and the colours the
// puzzle reads.
package matti.gui;

public class i
  extends java.awt.Color
{
  public static final i do_ = new i(0, 0, 0);
  public static final i S = new i(0, 0, 220);
  public static final i aj = new i(170, 0, 0);
  public static final i am = new i(255, 255, 120);
  public static final i O = new i(255, 170, 40);
  public static final i bb = new i(160, 210, 255);
  public static final i aN = new i(180, 240, 160);
  public static final i Z = new i(255, 190, 200);
  public static final i a = new i(220, 190, 255);
  public static final i W = new i(0, 130, 130);
  public static final i aW = new i(200, 200, 170);
  public static final i E = new i(0, 0, 120);
  
  public i(int red, int green, int blue)
  {
    super(red, green, blue);
  }
}
