/*
 * Message screen shown when data cannot be loaded. It draws the shared background, a right soft
 * key and four centred text lines, and the right soft key replaces it with a fresh main menu
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.ralledor.main.MainCanvas;

public final class ErrorScreen extends Screen {

    private SoftKeyBar menu;

    public final void init(MainCanvas midlet, int width, int height) {
        /*----------Initialize the data----------*/

        super.init(midlet, width, height);

        menu = new SoftKeyBar(this, width, height);

        menu.setRightLabel("Quay lại");

        /*---------End Data Initialization---------*/
    }

    public final void paint(Graphics g) {

        // Drawing goes into the inherited graphics buffer first, and drawBuffer then hands it to
        // the canvas's g.
        super.midlet.drawBackground(super.graphics);

        super.graphics.setColor(255, 255, 255);

        //draw the soft key menu as required:
        menu.paint(super.graphics);

        /*draw the text form:*/
        TextDrawer.drawCentered(super.graphics, "Thông báo", 65, super.width);
        // The lines are 20 pixels apart, starting at y = 65.
        TextDrawer.drawCentered(super.graphics, "Không tải được dữ liệu.", 85, super.width);
        TextDrawer.drawCentered(super.graphics, "Xin kiểm tra", 105, super.width);
        TextDrawer.drawCentered(super.graphics, "wifi, GPRS hoặc 3G.", 125, super.width);
        
        /*End of text drawing form */

        super.drawBuffer(g);
    }

    public final void onKey(int keyCode) {
        if (menu.isRightPressed(keyCode)) {
            Screen newScreen = super.midlet.newMainMenuScreen();
            // Uses setCurrentScreen without pushScreen, so the error screen is not kept on the
            // back stack.
            super.midlet.setCurrentScreen(newScreen);
            super.midlet.canvas.repaint();
        }
        this.repaint();
    }

}
