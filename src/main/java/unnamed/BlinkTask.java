/*
 * Each timer run flips the display's cursor flag and redraws it.
 */
package unnamed;

import java.util.TimerTask;

final class BlinkTask extends TimerTask {

  public BlinkingDisplay display;

  public final void run() {
    display.cursorVisible = !display.cursorVisible;
    display.redraw();
  }
}
