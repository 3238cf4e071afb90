/*
 * Shows one page of search results for a key and lets the user page through them. init loads the
 * page from the list index path, turning ordinary entries into list rows and reading marker
 * entries for the page size and for whether a next page exists. Left and right arrows rebuild this
 * screen for the previous or next page, the left soft key opens the selected entry and the right
 * soft key returns to the menu screen. The key, page index, next-page flag, results and list are
 * static, so every instance shares them.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class PagedSearchScreen extends Screen {

    private SoftKeyBar softKeys;
    private static ScrollList list;
    private static String searchKey = "";
    private static int pageIndex = 0;
    private static boolean hasNextPage = false;
    private static Vector results = new Vector(); // Kieu Credential
    private int pageSize = 0;

    public PagedSearchScreen() {
    }

    /**
     * Writes the shared static key and page, so building a new page screen also changes what any
     * other instance sees.
     */
    public PagedSearchScreen(String key, int pindex) {
        searchKey = key;
        pageIndex = pindex;
    }

    public final void init(MainCanvas m, int width, int height) {
        super.init(m, width, height);

        // create softkey
        softKeys = new SoftKeyBar(this, width, height);
        softKeys.setLeftLabel("Chọn");
        softKeys.setRightLabel("Quay lại");

        // create a scroll list
        list = new ScrollList(this, 13, 50, width - 25, height - 85);

        try {
            // searchKey goes into the query string escaped, so spaces and other signs stay in it.
            results = ContentLoader.load(Constants.listIndexPath + "?strKey=" + ContentLoader.encode(searchKey) + "&strPage=" + pageIndex);
            if (!results.isEmpty()) {
                for (int i = 0; i < results.size(); i++) {
                    Credential item = (Credential) results.elementAt(i);
                    // A row whose hint is Next and whose label starts with ->> carries the page
                    // size after that prefix; the label ->>10 sets pageSize to 10 and marks a next
                    // page. Labels of three characters or fewer never match either marker.
                    if (item.getLabel().length() > 3 && "Next".equals(item.getHint()) && "->>".equals(item.getLabel().substring(0, 3))) {
                        pageSize = Integer.parseInt(item.getLabel().substring(3, item.getLabel().length()));
                        hasNextPage = true;
                    } else if (item.getLabel().length() > 3 && "Stop".equals(item.getHint()) && "-<>".equals(item.getLabel().substring(0, 3))) {
                        pageSize = Integer.parseInt(item.getLabel().substring(3, item.getLabel().length()));
                        hasNextPage = false;
                    } else {
                        list.addItem(item.getHint());
                    }
                }
            } else {
                list.addItem("Tìm kiếm: không tìm được");
                // When nothing is found, a placeholder row is shown and the left soft key label is
                // cleared.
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
            int row = 0, total = 0;
            if (list.getCount() > 0) {
                Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                // The row number counts the earlier full pages: with page size 10, page 2 and the
                // third row selected, it is 23.
                row = pageSize * pageIndex + list.getSelectedIndex() + 1;
                // The total counts the full pages before this one, e.g. page size 10 with 4 items
                // on page 2 gives 24.
                total = pageSize * pageIndex + list.getCount();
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
                screen = midlet.newMenuScreen();
                midlet.showScreen(screen);
            } else if (softKeys.isLeftPressed(key)) {
                int index = list.getSelectedIndex();
                // The selected list index is used directly as the index into results.
                Credential c = (Credential) results.elementAt(index);
                screen = midlet.newContentScreen(c.getLabel(), 0);
                midlet.resetState();
                midlet.showScreen(screen);
            } else if (Constants.keyLeft == key) {
                // Left goes back a page only from page 1 or later; the screen for that page is
                // rebuilt and reloaded through newPagedSearchScreen.
                if (pageIndex > 0) {
                    pageIndex--;
                    screen = midlet.newPagedSearchScreen(searchKey, pageIndex);
                    midlet.resetState();
                    midlet.showScreen(screen);
                }
            } else if (Constants.keyRight == key) {
                // Right moves forward only when the last load saw a Next marker.
                if (hasNextPage) {
                    pageIndex++;
                    screen = midlet.newPagedSearchScreen(searchKey, pageIndex);
                    midlet.resetState();
                    midlet.showScreen(screen);
                }
            } else {
                // Other keys, such as up and down, go to the list, which moves the selection.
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
