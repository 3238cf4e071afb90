/*
 * Shows a fixed expiry notice over the background with two soft keys: the right one exits the
 * application and the left one opens the message notice screen. init must run before paint.
 * setInfo must run before the left key is pressed, because that branch reads the date and author
 * from the stored info.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

public final class ExpiredScreen extends Screen {

    private SoftKeyBar softKeys;
    private ItemData   info;


    public final void init(MainCanvas midlet, int width, int height) {
        super.init(midlet, width, height);
        softKeys = new SoftKeyBar(this, width, height);
        softKeys.setLeftLabel("Mua");
        softKeys.setRightLabel("Thoát");
    }

    public final void setInfo(ItemData info) {
        this.info = info;
    }

    public final void paint(Graphics g) {
        midlet.drawBackground(graphics);
        // White is set before the soft keys are drawn, since SoftKeyBar.paint uses the current
        // color.
        graphics.setColor(0xFF, 0xFF, 0xFF);

        softKeys.paint(graphics);

        TextDrawer.drawCentered(graphics, "Thông báo", 65, width);
        TextDrawer.drawCentered(graphics, "Bạn đã hết hạn sử dụng.", 85, width);
        TextDrawer.drawCentered(graphics, "Nhấn 'Mua' để", 105, width);
        TextDrawer.drawCentered(graphics, "nhắn tin mua thêm ngày", 125, width);
        TextDrawer.drawCentered(graphics, "sử dụng.", 145, width);

        // ===== Penutup (blit backbuffer ke layar) =========
        drawBuffer(g);
        // ===== End Penutup ================================
       
    }

    public final void onKey(int keyCode) {
        if (softKeys.isRightPressed(keyCode))
            midlet.exitApp();
       else if (softKeys.isLeftPressed(keyCode)) {
            Dialog info = new Dialog();
            // The local Dialog shadows the field, so the field is reached through this.info.
            info.setDateAndAuthor(this.info.getDate(), this.info.getAuthor());
            Screen messageNoticeScreen = new MessageNoticeScreen();
            // The new screen is initialised with the canvas size before it is made current.
            messageNoticeScreen.init(midlet, midlet.getWidth(), midlet
                    .getHeight());
            midlet.setCurrentScreen(messageNoticeScreen);
            midlet.canvas.repaint();
       }
        // Runs even after exitApp() or a screen switch, so it must stay harmless once this screen is
        // gone.
        repaint();
    }

}
