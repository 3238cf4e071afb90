package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Vertical list of strings that shows visibleLines rows and highlights one selected row.
 */
public final class ScrollList {

    private int width;
    private int height;
    private Vector items;
    private Font font;
    private int topIndex;
    private int paddingLeft = 13;
    private int paddingTop = 50;
    private int visibleLines;
    private int firstLine;
    private int selectedIndex;
    /**
     * selectedSkip is the on-screen row of the selection (0..visibleCount-1), and firstLine is the
     * item index drawn at the top.
     */
    private int selectedSkip;
    private int visibleCount;

    public ScrollList(Screen owner, int x, int y, int w, int h) {
        width = w;
        height = h;

        topIndex = 0;

        items = new Vector();

        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Rows that fit, e.g. a 200 px height with a 16 px font gives 12.
        visibleLines = height / font.getHeight();

        firstLine = 0;

        selectedIndex = 0;
        selectedSkip = 0;
    }

    public final void addItem(String item) {
        items.addElement(item);

        // visibleCount is min(items, visibleLines) and is recomputed on every add.
        if (items.size() >= visibleLines) {
            visibleCount = visibleLines;
        } else {
            visibleCount = items.size();
        }
    }

    public final int getCount() {
        return items.size();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    private String getItem(int index) {
        return (String)items.elementAt(index);
    }

    public final void paint(Graphics g) {
        if (items.isEmpty()) {
            return;
        }

        g.setColor(255, 255, 255);
        g.setFont(font);

        int fontH = font.getHeight();
        int total = items.size();

        // render visible info
        int startX = paddingLeft;
        int startY = paddingTop;

        int endI = firstLine + visibleCount - 1;

        if (endI >= total) {
            endI = total - 1;
        }

        for (int i = firstLine; i <= endI; i++) {
            String buff = getItem(i);
            int len = font.stringWidth(buff);

            if (len > width) {
                int reflen = buff.length();
                // Approximate character cut, e.g. width 100, 40 chars, 160 px gives 25 chars.
                int charW = width * reflen / len;
                g.drawSubstring(buff, 0, charW, startX, startY, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawSubstring(buff, 0, buff.length(), startX, startY, Graphics.TOP | Graphics.LEFT);
            }

            startY += fontH;
        }

        // Render focus
        int focusY = paddingTop + selectedSkip * fontH;

        // The highlight is drawn over the row already painted, using the selected item's text.
        String buff = getItem(selectedIndex);

        // focus background
        g.setColor(104, 104, 104);
        g.fillRect(startX - 1, focusY, width + 1, fontH);

        // focus text
        g.setColor(0, 0, 0);
        int len = font.stringWidth(buff);

        if (len > width) {
            int reflen = buff.length();
            int charW = width * reflen / len;
            g.drawSubstring(buff, 0, charW, startX, focusY, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawSubstring(buff, 0, buff.length(), startX, focusY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void handleKey(int key) {
        if (key == Constants.keyUp) {
            // nếu vị trí chọn so hang hiện tại >0 thì giảm vị trí hàng chọn đi 1 hang
            if (selectedSkip > 0) {
                selectedSkip--;
            }

            // selectedIndex la dong dc chọn
            // nếu hiện tai đang chon dong 0 thi
            if ((selectedIndex <= 0)) {

                // neu tong so dong lon hon visiblelines thi
                if (items.size() > visibleLines) {
                    selectedSkip = visibleLines - 1;
                    // index chon là cuoi cung
                    selectedIndex = items.size();
                    // firstLine là vị trí >0 khi số dong >visiblelines va đang o dong đau tien
                    firstLine = items.size() - visibleLines;

                    // nếu tổng so dong nho hon visiblement tức la toan bo dc chieu len trang
                } else {
                    // index chọn la dòng cuoi cung
                    selectedSkip = items.size() - 1;
                    // index chon là cuoi cung
                    selectedIndex = items.size();
                    // dong dong đau man hinh bằng 0
                    firstLine = 0;
                }
            }

            // neu index chon >0 tuc chưa o dong đau tien
            if (selectedIndex > 0) {
                // giam so dong chon đi 1
                selectedIndex--;
                // The view scrolls up once the selection has moved above the top visible row;
                // firstLine is then above 0.
                if (selectedIndex < firstLine) {
                    firstLine--;
                }
            }

        } else if (key == Constants.keyDown) {
            // index co nho hon tong so dong
            if (selectedIndex < items.size()) {
                // tang so dong dang chon đi 1 hang
                selectedIndex++;

                // nếu vị tri hang tren man hinh dang chon bang so dong tren 1 trang
                // tang dong dau man hinh len 1 dong
                if (selectedSkip == visibleLines - 1) {
                    firstLine++;
                }
            }
            // sele...skip la vi tri dong tren 1 trang đang chon.
            if (selectedSkip < visibleCount - 1) {
                selectedSkip++;
            }


            // Moving down past the last item wraps back to the first item and the top of the list.
            if (selectedIndex >= items.size()) {
                // dong dau trang =0
                firstLine = 0;
                // index chon bang 0 (trang dau tien)
                selectedIndex = 0;
                // index chon trong trang = 0
                selectedSkip = 0;
            }
        }
    }
}
