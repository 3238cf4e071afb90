/*
 * Shows a splash image stretched to the full screen; finish replaces it with the main menu, and
 * key presses only repaint.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen {

    private Image splashImage;

    public final void init(MainCanvas midlet, int width, int height) {
        super.init(midlet, width, height);
        try {
            splashImage = Image.createImage("/Pics/splash.png");
            // Scaling to the screen's width and height fills it completely and ignores the aspect
            // ratio.
            splashImage = ImageUtil.scaleImage(splashImage, width, height);
        } catch (IOException e) {
        }
        repaint();
    }

    public final void paint(Graphics g) {
        graphics.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        drawBuffer(g);
    }

    public final void onKey(int key) {
        repaint();
    }

    public final void finish() {
        Screen screen = midlet.newMainMenuScreen();
        midlet.showScreen(screen);
        repaint();
    }
}
