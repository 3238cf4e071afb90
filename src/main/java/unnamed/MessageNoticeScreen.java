package unnamed;

import com.ralledor.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Confirms that a message was sent; its only action is the right soft key, which exits the app.
 */
public final class MessageNoticeScreen extends Screen {

    /**
     * hiển thị hoạt động của soft keys
     */
    private SoftKeyBar softKeys;

    /**
     * Phương thức khởi tạo screen
     */
    public final void init(MainCanvas midlet, int width, int height) {
        super.init(midlet, width, height);
        softKeys = new SoftKeyBar(this, width, height);

        softKeys.setRightLabel("Thoát");
    }

    /**
     * Khởi tạo và hiển thị các thành phần giao diện
     */
    public final void paint(Graphics g) {
        midlet.drawBackground(graphics);
        graphics.setColor(255, 255, 255);

        softKeys.paint(graphics);

        // Rows start at y=65, 20 px apart, giving five centred rows.
        int posY = 65;
        TextDrawer.drawCentered(graphics, "Thông báo", posY, width);

        posY += 20;
        TextDrawer.drawCentered(graphics, "Tin nhắn của bạn đã", posY, width);
        posY += 20;
        TextDrawer.drawCentered(graphics, "được gởi. Xin vui lòng", posY, width);
        posY += 20;
        TextDrawer.drawCentered(graphics, "chờ đợi ít phút để hệ", posY, width);
        posY += 20;
        TextDrawer.drawCentered(graphics, "thống cập nhập.", posY, width);

        drawBuffer(g);
    }

    /**
     * Xử lý sự kiện mỗi khi có một phím được bấm
     */
    public final void onKey(int key) {
        if (softKeys.isRightPressed(key)) {
            midlet.exitApp();
        }
        // Every key repaints, even after exitApp has been called.
        repaint();
    }
}
