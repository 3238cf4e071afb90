/*
 * Lists the news items loaded from the news list path and opens the selected one. init fetches the
 * items and adds each item's hint as a row; paint draws the list, a row/total counter and the soft
 * keys; onKey opens the selected item, returns to the main menu or passes the key to the list for
 * scrolling. An exception in any of these steps sends the app to the expired screen.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SearchResultScreen extends Screen {

    private SoftKeyBar softKeys;
    /**
     * The list is static, so all instances share it and each init replaces it.
     */
    private static ScrollList list;
    private Vector results = new Vector(); // Kieu Credential

    public final void init(MainCanvas canvas, int width, int height) {
        super.init(canvas, width, height);

        // create softkey
        softKeys = new SoftKeyBar(this, width, height);
        softKeys.setLeftLabel("Chọn");
        softKeys.setRightLabel("Quay lại");

        // create a scroll list
        list = new ScrollList(this, 13, 50, width - 25, height - 85);

        try {
            results = ContentLoader.load(Constants.newsListPath);

            if (!results.isEmpty()) {
                for (int i = 0; i < results.size(); i++) {
                    Credential item = (Credential) results.elementAt(i);
                    list.addItem(item.getHint());
                }
            } else {
                // With no items, a placeholder row is shown and the left soft key label is
                // cleared; paint then draws no counter because results is empty.
                list.addItem("Tìm kiếm: không tìm được");
                softKeys.setLeftLabel(null);
            }

        } catch (Exception e) {
            System.out.print(e);
            Screen screen = midlet.newExpiredScreen();
            midlet.showScreen(screen);
        }
    }

    public final void paint(Graphics g) {
        try {
            // render background
            midlet.drawBackground(graphics);

            // render list
            list.paint(graphics);

            // render position
            if (!results.isEmpty()) {
                Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                // The counter is one-based: with the fourth of 12 items selected it reads 4/12.
                int row = list.getSelectedIndex() + 1;
                int total = list.getCount();

                String pager = new StringBuffer().append(Integer.toString(row)).append("/").append(Integer.toString(total)).toString();

                int fontH = font.getHeight();
                int posY = height - fontH - 8;
                graphics.setColor(255, 255, 255);
                TextDrawer.drawCentered(graphics, pager, posY, width);
            }

            softKeys.paint(graphics);

            drawBuffer(g);
        } catch (Exception e) {
            System.out.print(e);
            Screen screen = midlet.newExpiredScreen();
            midlet.showScreen(screen);
        }
    }

    public final void onKey(int key) {
        try {
            Screen screen = null;

            if (softKeys.isRightPressed(key)) {
                screen = midlet.newMainMenuScreen();
                midlet.showScreen(screen);
            } else if (softKeys.isLeftPressed(key)) {
                int index = list.getSelectedIndex();

                Credential c = (Credential) results.elementAt(index);
                // The selected row index picks the item in results, whose label goes to
                // newContentScreen with 1 as the second argument; the main menu's help entry
                // passes 2 and paged search passes 0.
                screen = midlet.newContentScreen(c.getLabel(), 1);
                midlet.resetState();
                midlet.showScreen(screen);
            } else {
                list.handleKey(key);
            }

            repaint();
        } catch (Exception e) {
            System.out.print(e);
            Screen screen = midlet.newExpiredScreen();
            midlet.showScreen(screen);
        }
    }
}
