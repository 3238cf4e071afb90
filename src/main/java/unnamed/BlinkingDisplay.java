/*
 * Multi-tap text field for phone keypads. keyInput turns letter, digit and delete keys into edits
 * of a StringBuffer, and paint draws that text in a highlighted box with a blinking cursor. A
 * Timer runs blinkTask at a fixed rate. redraw repaints the owning screen while it is current and
 * cancels the timer once another screen is shown. A new digit press appends the key's first
 * character, and pressing the same digit again within multiTapDelay replaces that last character
 * with the next one in the key's table.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class BlinkingDisplay {

    private Screen screen;

    /**
     * Characters for each digit key in cycling order. The last entry is the digit itself, so
     * cycling one step past the letters gives the number.
     */
    private char[] key1Chars = new char[]{'.', '?', '!', '1'};
    private char[] key2Chars = new char[]{'a', 'b', 'c', '2'};
    private char[] key3Chars = new char[]{'d', 'e', 'f', '3'};
    private char[] key4Chars = new char[]{'g', 'h', 'i', '4'};
    private char[] key5Chars = new char[]{'j', 'k', 'l', '5'};
    private char[] key6Chars = new char[]{'m', 'n', 'o', '6'};
    private char[] key7Chars = new char[]{'p', 'q', 'r', 's', '7'};
    private char[] key8Chars = new char[]{'t', 'u', 'v', '8'};
    private char[] key9Chars = new char[]{'w', 'x', 'y', 'z', '9'};
    private char[] key0Chars = new char[]{' ', '0'};
    /**
     * Same-key presses further apart than this many milliseconds start a new character instead of
     * cycling.
     */
    private long multiTapDelay = 1500;
    /**
     * Period in milliseconds of the blink timer after its first 300 ms delay.
     */
    private long repeatDelay = 400;
    private long lastKeyTime;
    private int lastKey;
    /**
     * Position in the current key's table; -1 means no cycle is in progress.
     */
    private int cycleIndex;
    private StringBuffer buffer;
    /**
     * Copy of buffer taken during paint, so getText returns the text as of the last paint, not the
     * last key press.
     */
    private String text;
    /**
     * Length cap that keyInput checks before adding characters; letters and digits compare against
     * it differently.
     */
    private int charLimit;

    private int maxWidth;
    private int textX;
    private int textY;

    /*---------timer-------------*/
    private Timer timer;
    private BlinkTask blinkTask;
    public boolean cursorVisible;

    public BlinkingDisplay(Screen screen, int width, int height, int screenWidth, int screenHeight, int currentTime) {
        this.screen = screen;
        maxWidth = width;
        charLimit = 60;
        textX = 20;
        textY = 90;
        text = "";
        buffer = new StringBuffer();

        // lastKey 0 matches no digit key, so the first digit press always starts a new character.
        cycleIndex = -1;
        lastKeyTime = 0;
        lastKey = 0;

        //initiate time:
        timer = new Timer();
        blinkTask = new BlinkTask();
        blinkTask.display = this;
        // blinkTask holds this display so it can call back into it. The timer thread runs it 300
        // ms after construction and every 400 ms after that.
        timer.scheduleAtFixedRate(blinkTask, 300, repeatDelay);

        cursorVisible = true;
    }

    public final String getText() {
        return text;
    }

    public final void paint(Graphics g) {

        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        g.setColor(255, 255, 255);

        // The white box starts at textX 20 and is maxWidth - textX wide, so it ends at x =
        // maxWidth; with width 240 it spans 20 to 240.
        g.fillRect(textX, textY, maxWidth - textX, f.getHeight());



        g.setFont(f);

        // Refreshing text here keeps getText in step with what was last drawn.
        text = buffer.toString();

        int xpos = f.stringWidth(text);

        g.setColor(255, 255, 0);

        // The yellow highlight covers exactly the text width and is drawn over the white box
        // before the text.
        g.fillRect(textX, textY, xpos, f.getHeight());

        g.setColor(38, 1, 200);

        g.drawString(text, textX, textY, Graphics.TOP | Graphics.LEFT);

        // The cursor sits one pixel right of the end of the text; with empty text it is drawn at x
        // = 21.
        int cursorX = textX + f.stringWidth(text) + 1;
        int theight = f.getHeight();

        if (cursorVisible) {
            g.drawLine(cursorX, textY, cursorX, textY + theight);
        }
    }

    public final void redraw() {
        // Once its screen is no longer shown, the blink timer stops.
        if (screen.midlet.getCurrentScreen() != screen) {
            timer.cancel();
            return;
        }

        screen.repaint();
    }

    public final void keyInput(int key) {

        // Left or clear removes the last character. Emptying the buffer resets lastKey, so the
        // next digit press starts fresh instead of cycling.
        if (key == Constants.keyLeft || key == Constants.keyClear) {
            if (buffer.length() > 0) {

                buffer.deleteCharAt(buffer.length() - 1);

                if (buffer.length() <= 0) {
                    lastKey = 0;
                }

            }
        }


        // Letters and space are appended directly, with no multi-tap. They are refused only once
        // the buffer already holds more than charLimit characters, so up to charLimit + 1 fit.
        if (key == ' ' || (key >= 'A' && key <= 'Z') ||
                (key >= 'a' && key <= 'z')) {

            if (buffer.length() > charLimit) {

                screen.repaint();
                return;
            }
            buffer.append((char) key);

        } else if (key >= '0' && key <= '9') {
            long time = System.currentTimeMillis();

            char[] keyChars = null;

            // A new character starts when the delay has passed or a different digit was pressed.
            // For example, '2' at t=0 appends 'a' and '2' at t=1000 cycles it; '2' at t=3000
            // appends another 'a', since 1000 + 1500 < 3000.
            if (lastKeyTime + multiTapDelay < time || lastKey != key) {
                // New digit characters are refused once the buffer reaches charLimit, so digits
                // alone fill at most 60.
                if (buffer.length() >= charLimit) {
                    screen.repaint();
                    return;
                }
                // Inserting a new character.

                switch (key) {
                    case '0':
                        keyChars = key0Chars;
                        break;
                    case '1':
                        keyChars = key1Chars;
                        break;
                    case '2':
                        keyChars = key2Chars;
                        break;
                    case '3':
                        keyChars = key3Chars;
                        break;
                    case '4':
                        keyChars = key4Chars;
                        break;
                    case '5':
                        keyChars = key5Chars;
                        break;
                    case '6':
                        keyChars = key6Chars;
                        break;
                    case '7':
                        keyChars = key7Chars;
                        break;
                    case '8':
                        keyChars = key8Chars;
                        break;
                    case '9':
                        keyChars = key9Chars;
                        break;
                }

                // keyChars is null only for a key outside '0'..'9', which the enclosing check
                // already excludes.
                char ch = (keyChars == null) ? 0 : keyChars[0];

                buffer.append(ch);
                lastKeyTime = time;
                lastKey = key;
                cycleIndex = 0;
            } else { // Cycling.
                if (buffer.length() > charLimit) {
                    screen.repaint();
                    return;
                }
                // Each cycling press restarts the delay window, so steady taps can keep cycling
                // without limit.
                lastKeyTime = time;
                cycleIndex++;

                char tempCh = (char) lastKey;

                // Each case steps through one key's table and wraps around. For '2', presses give
                // cycleIndex 0 to 3 as 'a', 'b', 'c', '2'; the fifth press reaches 4, which is at
                // least the length 4, so it resets to 0 and shows 'a' again.
                switch (tempCh) {
                    case '0':
                        if (cycleIndex < 0) {
                            tempCh = key0Chars[0];
                        } else if (cycleIndex >= key0Chars.length) {
                            cycleIndex = 0;
                            tempCh = key0Chars[0];
                        } else {
                            tempCh = key0Chars[cycleIndex];
                        }
                        break;
                    case '1':
                        if (cycleIndex < 0) {
                            tempCh = key1Chars[0];
                        } else if (cycleIndex >= key1Chars.length) {
                            cycleIndex = 0;
                            tempCh = key1Chars[0];
                        } else {
                            tempCh = key1Chars[cycleIndex];
                        }
                        break;
                    case '2':
                        if (cycleIndex < 0) {
                            tempCh = key2Chars[0];
                        } else if (cycleIndex >= key2Chars.length) {
                            cycleIndex = 0;
                            tempCh = key2Chars[0];
                        } else {
                            tempCh = key2Chars[cycleIndex];
                        }
                        break;
                    case '3':
                        if (cycleIndex < 0) {
                            tempCh = key3Chars[0];
                        } else if (cycleIndex >= key3Chars.length) {
                            cycleIndex = 0;
                            tempCh = key3Chars[0];
                        } else {
                            tempCh = key3Chars[cycleIndex];
                        }
                        break;
                    case '4':
                        if (cycleIndex < 0) {
                            tempCh = key4Chars[0];
                        } else if (cycleIndex >= key4Chars.length) {
                            cycleIndex = 0;
                            tempCh = key4Chars[0];
                        } else {
                            tempCh = key4Chars[cycleIndex];
                        }
                        break;
                    case '5':
                        if (cycleIndex < 0) {
                            tempCh = key5Chars[0];
                        } else if (cycleIndex >= key5Chars.length) {
                            cycleIndex = 0;
                            tempCh = key5Chars[0];
                        } else {
                            tempCh = key5Chars[cycleIndex];
                        }
                        break;
                    case '6':
                        if (cycleIndex < 0) {
                            tempCh = key6Chars[0];
                        } else if (cycleIndex >= key6Chars.length) {
                            cycleIndex = 0;
                            tempCh = key6Chars[0];
                        } else {
                            tempCh = key6Chars[cycleIndex];
                        }
                        break;
                    case '7':
                        if (cycleIndex < 0) {
                            tempCh = key7Chars[0];
                        } else if (cycleIndex >= key7Chars.length) {
                            cycleIndex = 0;
                            tempCh = key7Chars[0];
                        } else {
                            tempCh = key7Chars[cycleIndex];
                        }
                        break;
                    case '8':
                        if (cycleIndex < 0) {
                            tempCh = key8Chars[0];
                        } else if (cycleIndex >= key8Chars.length) {
                            cycleIndex = 0;
                            tempCh = key8Chars[0];
                        } else {
                            tempCh = key8Chars[cycleIndex];
                        }
                        break;
                    case '9':
                        if (cycleIndex < 0) {
                            tempCh = key9Chars[0];
                        } else if (cycleIndex >= key9Chars.length) {
                            cycleIndex = 0;
                            tempCh = key9Chars[0];
                        } else {
                            tempCh = key9Chars[cycleIndex];
                        }
                        break;
                    default:
                        tempCh = 0;
                        break;
                }



                // Cycling overwrites the character added by the first press of this key; the
                // append branch covers an empty buffer.
                int pos = buffer.length() - 1;

                if (tempCh != 0) {
                    if (pos < 0) {
                        buffer.append(tempCh);
                    } else {
                        buffer.setCharAt(pos, tempCh);
                    }
                } else { // Disable cycling.
                    // Fallback when no table entry was found: the raw key character is written and
                    // cycling stops with cycleIndex -1.
                    if (pos < 0) {
                        buffer.append((char) lastKey);
                    } else {
                        buffer.setCharAt(pos, (char) lastKey);
                    }
                    lastKey = key;
                    cycleIndex = -1;
                }
            }
        }
    }
}
