/*
 * Tells the user that an upgraded version of the program is available and offers two soft keys:
 * the left one asks the MIDlet to update and the right one returns to the main menu.
 */
package unnamed;

import com.ralledor.main.JInfoMidLet;
import com.ralledor.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

public final class UpdateNoticeScreen extends Screen {

    private SoftKeyBar softKeys;

    public final void init(MainCanvas midlet, int width, int height) {
        super.init(midlet, width, height);
        softKeys = new SoftKeyBar(this, width, height);
        softKeys.setLeftLabel("Tải về");
        softKeys.setRightLabel("Không");
    }

    public final void paint(Graphics g) {
        midlet.drawBackground(graphics);
        graphics.setColor(255, 255, 255);

        softKeys.paint(graphics);

        int posY = 65;
        TextDrawer.drawCentered(graphics, "Thông báo", posY, width);

        posY += 20;
        TextDrawer.drawCentered(graphics, "Đã có phiên bản nâng", posY, width);
        posY += 20;
        TextDrawer.drawCentered(graphics, "cấp của chương trình", posY, width);

        drawBuffer(g);
    }

    public final void onKey(int key) {
        // Only these two soft keys act and other keys are ignored; the left key casts the canvas's
        // midlet to JInfoMidLet and calls update without a repaint.
        if (softKeys.isRightPressed(key)) {
            Screen screen = midlet.newMainMenuScreen();
            midlet.showScreen(screen);
            repaint();
        } else if (softKeys.isLeftPressed(key)) {
            ((JInfoMidLet) midlet.midlet).update();
        }
    }
}
