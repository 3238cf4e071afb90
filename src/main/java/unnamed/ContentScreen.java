/*
 * Loads one text document over the network when initialised, wraps it to the screen width and
 * shows it as a scrollable list of lines above a single right soft key. The mode given at
 * construction picks the source: 0 and 1 append the shared strId as a query parameter to two
 * different paths, and any other value loads the help path without it. The right soft key leaves
 * the screen, and every other key scrolls the list.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import javax.microedition.lcdui.Graphics;

public final class ContentScreen extends Screen {

    private SoftKeyBar          softKeys;
    private static ScrollList2  messageList;
    private TextWrapper         parser;
    /**
     * Static, so the no-argument constructor reuses the id set by the most recent two-argument
     * construction.
     */
    private static String       strId   = "";
    private String              content = "";
    private int                 mode = 0;

    public ContentScreen() {
    }

    public ContentScreen(String strId, int preMode) {
        ContentScreen.strId = strId;
        mode = preMode;
    }

    public final void init(MainCanvas midlet, int width, int height) {
        super.init(midlet, width, height);

        // The wrap width leaves a 10-pixel margin on each side, so a 240-pixel screen wraps at
        // 220.
        parser = new TextWrapper(width - 2 * 10);
        softKeys = new SoftKeyBar(this, width, height);
        softKeys.setRightLabel("Quay lại");
        messageList = new ScrollList2(this, 13, 50, width - 25, height - 85);
        
        try {
            if (mode == 0)
                content = ContentLoader.fetchText(Constants.contentPath
                        + "?strId=" + strId);
            else if (mode == 1)
                content = ContentLoader.fetchText(Constants.newsContentPath
                        + "?strId=" + strId);
            else
                content = ContentLoader.fetchText(Constants.helpPath);
            // A null or empty response shows one fixed message line instead of wrapped text.
            if(content == null || "".equals(content))
            {
                messageList.addItem("Không tìm được thông tin");
            }
            else
            {
                parser.wrap(content);
                int lineCount = parser.getLineCount();
                for (int i = 0; i < lineCount; i++) {
                    String line = parser.getLine(i);
                    messageList.addItem(line);
                }
            }
            
            
        }
        catch (Exception e) {
            System.out.print(e);
            // Any failure while fetching or wrapping replaces this screen with the error screen.
            Screen screen = midlet.newErrorScreen();
            midlet.setCurrentScreen(screen);
        }
        
    }

    public final void paint(Graphics g) {
        midlet.drawBackground(graphics);
        messageList.paint(graphics);
        softKeys.paint(graphics);

        // ===== Penutup (blit backbuffer ke layar) =========
        drawBuffer(g);
        // ===== End Penutup ================================
    }

    public final void onKey(int keyCode) {

        try {
            if (softKeys.isRightPressed(keyCode)) {
                // Mode 2 returns to the screen it was opened from, and every other mode goes to
                // the main menu.
                if (mode == 2){
                    Screen screen = midlet.popScreen();
                    midlet.setCurrentScreen(screen);
                    
                }
                else{
                    Screen screen = midlet.newMainMenuScreen();
                    midlet.setCurrentScreen(screen);
                }
            } else
                messageList.scroll(keyCode);
            repaint();
        }
        catch (Exception e) {
            System.out.print(e);
            Screen screen = midlet.newErrorScreen();
            midlet.setCurrentScreen(screen);
        }

    }
}
