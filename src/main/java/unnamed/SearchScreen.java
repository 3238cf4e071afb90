/*
 * Paged category list. init loads entries through ContentLoader, lists each entry's hint and reads
 * paging markers from special entries, while paint draws the list, a position counter and the soft
 * keys. The left soft key opens a paged search for the selected entry, the left and right keys
 * rebuild this screen for the previous or next page, and the right soft key goes to the menu.
 * list, results, hasNextPage and pageIndex are static, so all instances share them and the page
 * number outlives each instance. Exceptions switch to the error screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import com.ralledor.main.MainCanvas;

public final class SearchScreen extends Screen {

    private SoftKeyBar menu;
    private static ScrollList list;
    private static boolean hasNextPage = false;

    private static Vector results = new Vector();
    private static int pageIndex = 0;
    private int pageSize = 0;

    public SearchScreen() {
    }

    /**
     * Sets the shared page number; the no-argument constructor keeps the value the last instance
     * used.
     */
    public SearchScreen(int pageIndex) {
        SearchScreen.pageIndex = pageIndex;
    }

    public final void init(MainCanvas midlet, int width, int height) {
        /*----------Initialize the data----------*/
        super.init(midlet, width, height);

        menu = new SoftKeyBar(this, width, height);

        menu.setLeftLabel("Chọn");
        menu.setRightLabel("Tìm kiếm");

        /*---------End Data Initialization---------*/

        list = new ScrollList(this, 13, 50, width - 25, height - 85);

        try {
            results = ContentLoader.load(Constants.categoriesPath);

            if (!results.isEmpty()) {
                for (int i = 0; i < results.size(); i++) {
                    Credential key = (Credential) results.elementAt(i);
                    // A marker entry has hint "Next" or "Stop" and a label that starts with "->>"
                    // or "-<>" followed by the page size. For example, label "->>20" gives
                    // pageSize 20 and enables the right key. Marker entries are not added to the
                    // list.
                    if (key.getLabel().length() > 3 && "Next".equals(key.getHint()) && "->>".equals(key.getLabel().substring(0, 3))) {
                        pageSize = Integer.parseInt(key.getLabel().substring(3, key.getLabel().length()));
                        hasNextPage = true;
                    } else if (key.getLabel().length() > 3 && "Stop".equals(key.getHint()) && "-<>".equals(key.getLabel().substring(0, 3))) {
                        pageSize = Integer.parseInt(key.getLabel().substring(3, key.getLabel().length()));
                        hasNextPage = false;
                    } else {
                        list.addItem(key.getHint());
                    }
                }
            } else {
                // With no results, a placeholder row is shown and the left soft key label is
                // removed.
                list.addItem("Tìm kiếm: không tìm được");
                menu.setLeftLabel(null);
            }
        } catch (Exception ex) {
            Screen newScreen = super.midlet.newErrorScreen();
            super.midlet.setCurrentScreen(newScreen);
            System.out.print(ex.getMessage());
        }
    }

    public final void paint(Graphics g) {
        try {
            super.midlet.drawBackground(super.graphics);

            list.paint(super.graphics);

            if (results.size() > 0) {

                Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                // Shows absolute position over total; the - 1 leaves one marker entry out of the
                // count. With pageSize 20, pageIndex 1, the third row selected and 21 results,
                // this gives 20+2+1 over 20+21-1, so "23/40".
                String pager = Integer.toString(pageSize * pageIndex + list.getSelectedIndex() + 1) + "/" + Integer.toString(pageSize * pageIndex + results.size() - 1);
                int theight = f.getHeight();
                //calculate y the find the height of the menu bar:
                super.graphics.setColor(255, 255, 255);
                // Drawn one font height plus 8 pixels above the bottom edge.
                TextDrawer.drawCentered(super.graphics, pager, height - theight - 8, super.width);
            }

            //draw the soft key menu as required:
            menu.paint(super.graphics);

            super.drawBuffer(g);
        } catch (Exception ex) {
            System.out.print(ex);
            Screen newScreen = super.midlet.newErrorScreen();
            super.midlet.setCurrentScreen(newScreen);
        }
    }

    public final void onKey(int keyCode) {
        try {
            if (menu.isRightPressed(keyCode)) {
                // Going to the menu does not push, so this screen is not kept for going back.
                Screen newScreen = super.midlet.newMenuScreen();
                super.midlet.setCurrentScreen(newScreen);
            } else if (menu.isLeftPressed(keyCode)) {
                //show results from the search screen:
                int index = list.getSelectedIndex();
                Credential key = (Credential) results.elementAt(index);
                // The selected entry's label, not its hint, becomes the category for the paged
                // search, starting at page 0.
                Screen newScreen = super.midlet.newPagedSearchScreen(key.getLabel(), 0);
                // Pushing before the switch keeps this screen on the back stack for popScreen.
                super.midlet.pushScreen();
                super.midlet.setCurrentScreen(newScreen);

            } else if (Constants.keyLeft == keyCode && pageIndex > 0) {
                // The static pageIndex changes first, and the new instance receives the same value
                // through its constructor.
                pageIndex--;

                Screen newScreen = super.midlet.newSearchScreen(pageIndex);
                super.midlet.pushScreen();
                super.midlet.setCurrentScreen(newScreen);

            } else if (Constants.keyRight == keyCode && hasNextPage) {
                // Reached only when the last load found a "Next" marker.
                pageIndex++;

                Screen newScreen = super.midlet.newSearchScreen(pageIndex);
                super.midlet.pushScreen();
                super.midlet.setCurrentScreen(newScreen);

            } else {
                // Any other key goes to the list, which handles selection.
                list.handleKey(keyCode);
            }

            this.repaint();
        } catch (Exception ex) {
            System.out.print(ex);
            Screen newScreen = super.midlet.newErrorScreen();
            super.midlet.setCurrentScreen(newScreen);
        }
    }
}
