/*
 * Draws up to three soft key labels along the bottom of the screen and maps key codes to them. A
 * key only counts as pressed when its label is set, so a screen enables a soft key just by giving
 * it a label.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SoftKeyBar {

    private String leftLabel = null, rightLabel = null, centerLabel = null;
    private int    width  = 0, height = 0;

    public SoftKeyBar(Screen screen, int screenWidth, int screenHeight) {
        width = screenWidth;
        height = screenHeight;
    }

    public final void setLeftLabel(String leftLbl) {
        this.leftLabel = leftLbl;
    }

    public final void setCenterLabel(String centerLbl) {
        this.centerLabel = centerLbl;
    }

    public final void setRightLabel(String rightLbl) {
        this.rightLabel = rightLbl;
    }

    public final boolean isLeftPressed(int keyCode) {
        if (leftLabel == null)
            return false;
        else {
            // keySelect also answers the center test, so a screen with both labels must check
            // center first to tell them apart.
            if (keyCode == Constants.keyBack || keyCode == Constants.keySelect)
                return true;
        }
        return false;
    }

    public final boolean isRightPressed(int keyCode) {
        if (rightLabel == null)
            return false;
        else {
            if (keyCode == Constants.keyMenu)
                return true;
        }
        return false;
    }

    public final boolean isCenterPressed(int keyCode) {
        if (centerLabel == null)
            return false;
        else {
            if (keyCode == Constants.keySelect)
                return true;
        }
        return false;
    }

    public final void paint(Graphics graphics) {
        final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        // Only the font is set; the labels use whatever color the caller left on graphics.
        graphics.setFont(font);
        // Labels sit 8 pixels above the bottom edge: left anchored 10 pixels from the left, right
        // anchored 10 pixels from the right, and center at half the width.
        int yPos = height - font.getHeight() - 8, xPos = 0;

        if (leftLabel != null) {
            xPos = 10;
            graphics.drawString(leftLabel, xPos, yPos, Graphics.LEFT
                    | Graphics.TOP);
        }
        if (rightLabel != null) {
            xPos = width - 10;
            graphics.drawString(rightLabel, xPos, yPos, Graphics.RIGHT
                    | Graphics.TOP);
        }
        if (centerLabel != null) {
            xPos = width / 2;
            graphics.drawString(centerLabel, xPos, yPos, Graphics.HCENTER
                    | Graphics.TOP);
        }

    }
}
