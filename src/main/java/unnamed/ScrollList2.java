/*
 * Holds lines of text and draws one page of them at a fixed position in a small white system font,
 * moving two lines per up or down key.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollList2  {

    private Vector          items;
    private Font            font;
    private int             left        = 13, top = 50;
    private int             offset;
    private int             pageSize;
    private int             topIndex;
    private int             visibleCount;
    private int             scrollStep;
    private int             height  = 0;

    public ScrollList2(Screen owner, int left, int top, int width, int height) {
        this.height = height;
        this.offset = 0;
        items = new Vector();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        // Rows per page: for example, a 235-pixel height with a 15-pixel font gives 15 rows. A
        // height below one font height gives 0, and then nothing is drawn.
        pageSize = this.height / font.getHeight();
        topIndex = 0;
        visibleCount = 0;
        scrollStep = 2;
    }

    public final void addItem(String item) {
        items.addElement(item);
        // Keeps visibleCount at the smaller of the item count and pageSize.
        if (items.size() >= pageSize) {
            visibleCount = pageSize;
        }
        else {
            visibleCount = items.size();
        }
    }

    public final void paint(Graphics g) {
        if (items.isEmpty())
            return;

        g.setColor(0xff, 0xff, 0xff);
        g.setFont(font);
        int flen = font.getHeight();
        int len = items.size();
        // Clamps the last row to the final item, since a downward scroll can leave less than a
        // full page below topIndex.
        int lastVisibleIdx = (topIndex + visibleCount - 1 >= len) ? len - 1 : topIndex
                + visibleCount - 1;

        for (int i = topIndex, drawX = left, drawY = this.top; i <= lastVisibleIdx; i++) {
            g.drawString((String) items.elementAt(i), drawX, drawY, Graphics.TOP
                    | Graphics.LEFT);
            drawY += flen;
        }

    }

    public final void scroll(int dir) {

        if (dir == Constants.keyUp) {
            if (topIndex > scrollStep - 1)
                topIndex -= scrollStep;
        }
        else if (dir == Constants.keyDown) {
            // Moves on while part of the list is still hidden below. With 21 items and 10 rows,
            // topIndex goes 0, 2, …, 10, 12 and then stops, showing items 12 to 20.
            if (topIndex < items.size() - pageSize)
                topIndex += scrollStep;
        }
    }
}
