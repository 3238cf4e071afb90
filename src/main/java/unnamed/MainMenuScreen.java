/*
 * Draws a four-entry start menu of icons and labels and reacts to keys: up and down move a
 * wrapping highlight, the left soft key opens the screen for the highlighted entry, and the right
 * soft key exits. init must run before paint or onKey, because it loads the icon and label arrays
 * and creates the soft key bar that both use. Any exception while loading, painting or handling a
 * key sends the app to the expired screen.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuScreen extends Screen {

    private Image[] iconImages = new Image[4];
    private String[] menuLabels = new String[4];
    private SoftKeyBar softKeys;
    private int selectedIndex = 0;

    public final void init(MainCanvas m, int width, int height) {
        super.init(m, width, height);

        // Icons and labels are parallel arrays, so index i of each belongs to the same menu row;
        // the order set here fixes which screen each selectedIndex opens in onKey.
        try {
            iconImages[0] = Image.createImage(Constants.startImagePath);
            iconImages[1] = Image.createImage(Constants.newsImagePath);
            iconImages[2] = Image.createImage(Constants.helpImagePath);
            iconImages[3] = Image.createImage(Constants.exitImagePath);

            menuLabels[0] = Constants.medicineLabel;
            menuLabels[1] = Constants.newsLabel;
            menuLabels[2] = Constants.helpLabel;
            menuLabels[3] = Constants.exitLabel;

            softKeys = new SoftKeyBar(this, width, height);
            softKeys.setLeftLabel("Chọn");
            softKeys.setRightLabel("Thoát");
        } catch (IOException e) {
            System.out.print(e);
            // If any icon fails to load, the app moves to the expired screen instead of this menu.
            Screen screen = midlet.newExpiredScreen();
            midlet.showScreen(screen);
        }
        repaint();
    }

    public final void paint(Graphics g) {
        try {
            int startItemX = 20;
            int startItemY = 55;

            int index = 0;
            int length = 0;

            int focusWidth = width - 20;

            int posX = 0, posY = 0;
            midlet.drawBackground(graphics);

            // The highlight bar sits 33 pixels per row below y=55, matching the row step in the
            // loop below; with selectedIndex 2 it is drawn at y=121.
            posY = startItemY + 33 * selectedIndex;
            graphics.setColor(104, 104, 104);
            graphics.fillRect(10, posY, focusWidth, 30);

            graphics.setColor(255, 255, 255);

            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

            length = iconImages.length;
            posY = startItemY;// 55

            for (index = 0; index < length; index++) {
                graphics.drawImage(iconImages[index], startItemX, posY, Graphics.TOP | Graphics.LEFT);

                // draw item text
                posX = 55;
                graphics.setFont(font);
                // Labels start at x=55, to the right of the icons at x=20, and 10 pixels below the
                // row top.
                graphics.drawString(menuLabels[index], posX, posY + 10, Graphics.TOP | Graphics.LEFT);
                posY += 33;
            }

            graphics.setColor(255, 255, 255);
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
                midlet.exitApp();
            } else if (softKeys.isLeftPressed(key)) {
                // Each case opens the screen for the row with the same index in init: 0 is
                // medicine lookup, 1 the news list, 2 help content and 3 exit.
                switch (selectedIndex) {
                    case 0:
                        // Search Medicine
                        screen = midlet.newMenuScreen();
                        midlet.showScreen(screen);
                        break;

                    case 1:
                        // News
                        screen = midlet.newSearchResultScreen();
                        midlet.showScreen(screen);
                        break;
                    case 2:

                        screen = midlet.newContentScreen("", 2);
                        midlet.showScreen(screen);
                        break;
                    case 3:
                        midlet.exitApp();
                        break;
                }
            } else if (Constants.keyUp == key) {
                // Up from the first row wraps to the last row (index 3), and down from the last
                // row wraps to 0.
                if (selectedIndex <= 0) {
                    selectedIndex = iconImages.length - 1;
                } else {
                    selectedIndex--;
                }
            } else if (Constants.keyDown == key) {
                if (selectedIndex >= iconImages.length - 1) {
                    selectedIndex = 0;
                } else {
                    selectedIndex++;
                }
            }
            repaint();
        } catch (Exception e) {
            System.out.print(e);
            Screen screen = midlet.newExpiredScreen();
            midlet.showScreen(screen);
        }
    }
}
