/*
 * Search entry screen: a blinking input field collects typed text, and three soft keys open a
 * paged search for that text, open the search screen, or return to the previous screen. Every key
 * that leaves the screen resets the canvas state before switching screens. Every other key is
 * handed to the input field.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Screen{
    private BlinkingDisplay display;
    private SoftKeyBar      softKeys;
    private boolean         firstShow   = true;
    private String          msg         = "";

    public final void init(MainCanvas midlet, int width, int height) {
        super.init(midlet, width, height);
        display = new BlinkingDisplay(this, width - 20, height, 60, 20, 0x5A);
        softKeys = new SoftKeyBar(this, width, height);
        softKeys.setLeftLabel("Danh Mục");
        softKeys.setCenterLabel("Tìm kiếm");
        softKeys.setRightLabel("Về trước");
    }

    public final void paint(Graphics g) {
        midlet.drawBackground(graphics);
        display.paint(graphics);
       graphics.setFont(Font.getFont(Font.FACE_SYSTEM,
                Font.STYLE_PLAIN, Font.SIZE_SMALL));
       // The white set here is also the color the soft key labels are drawn in.
       graphics.setColor(0xFF, 0xFF, 0xFF);
       graphics.drawString("Nhập tên thuốc:", 20, 70, Graphics.TOP
               | Graphics.LEFT);
        softKeys.paint(graphics);

        // ===== Penutup (blit backbuffer ke layar) =========
        drawBuffer(g);
        // ===== End Penutup ================================
    }

    public final void onKey(int keyCode) {
        try {
            // Order matters: keySelect satisfies both the center and the left test, so checking
            // center first makes select open the paged search and leaves the left key reacting
            // only to keyBack.
            if (softKeys.isRightPressed(keyCode)) {
                Screen screen = midlet.popScreen();
                midlet.resetState();
                midlet.setCurrentScreen(screen);
            }
            else if (softKeys.isCenterPressed(keyCode)) {
                if (firstShow)
                    msg = display.getText();
                else
                    msg = "";

                Screen screen = midlet.newPagedSearchScreen(msg, 0);
                midlet.resetState();
                midlet.setCurrentScreen(screen);
            }
            else if (softKeys.isLeftPressed(keyCode)) {
                Screen screen = midlet.newSearchScreen(0);
                midlet.resetState();
                midlet.setCurrentScreen(screen);
            }
            else {
                // Any other key edits the input field's text.
                display.keyInput(keyCode);
                firstShow = true;
            }

            repaint();
        }
        catch (Exception e) {
            // Only the exception message is printed before the user is moved to the error screen.
            System.out.print(e.getMessage());
            Screen screen = midlet.newErrorScreen();
            midlet.resetState();
            midlet.setCurrentScreen(screen);
        }
    }
}
