package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextDrawer {

  /**
   * ve 1 chuoi ra man hinh
   *
   * @param g the graphics.
   */
  public static void drawCentered(Graphics g, String str, int posY, int width) {
    // center text
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int fontW = font.stringWidth(str);

    int posX = (width - fontW) / 2;
    g.setFont(font);
    g.drawString(str, posX, posY, Graphics.TOP | Graphics.LEFT);
  }
}
