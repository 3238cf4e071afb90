/*
 * Shows a fixed notice that the network could not be reached, with a single right soft key that
 * exits the application; every other key only triggers a repaint.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

public final class NetworkErrorScreen extends Screen {
   
    private SoftKeyBar       softKeys;


    public final void init(MainCanvas midlet, int width, int height) {
        super.init(midlet, width, height);
        softKeys = new SoftKeyBar(this,width,height);
        // Only the right label is set, so isRightPressed is the only soft key test that can return
        // true.
        softKeys.setRightLabel("Thoát");
    }


    public final void paint(Graphics g) {
        midlet.drawBackground(graphics);
        // White is set first because SoftKeyBar.paint draws in the current color.
        graphics.setColor(0xFF,0xFF,0xFF);
        
        softKeys.paint(graphics);
        
        TextDrawer.drawCentered(graphics, "Thông báo", 65, width);
        TextDrawer.drawCentered(graphics, "Không vào mạng được.", 85, width);
        TextDrawer.drawCentered(graphics, "Xin kiểm tra", 105, width);
        TextDrawer.drawCentered(graphics, "wifi, GPRS hoặc 3G.", 125, width);
        // ===== Penutup (blit backbuffer ke layar) =========
        drawBuffer(g);
        // ===== End Penutup ================================
    }


    public final void onKey(int keyCode) {
        if (softKeys.isRightPressed(keyCode))
            midlet.exitApp();
        repaint();
    }
}
