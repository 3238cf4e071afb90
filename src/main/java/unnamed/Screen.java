/*
 * Base class for the screens: init stores the canvas and size and creates an offscreen image of
 * that size. Subclasses draw into graphics and then call drawBuffer to copy the image to the real
 * Graphics at the top-left corner.
 */
package unnamed;

import com.ralledor.main.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public  class Screen {

    protected MainCanvas midlet;
    protected Graphics         graphics; // Backbuffer graphics
    private Image              buffer;   // Backbuffer
    protected int              width;
    protected int              height;

    public void init(MainCanvas midlet, int width, int height) {
        this.midlet = midlet;
        this.width = width;
        this.height = height;

        // init must run before any paint, or buffer and graphics stay null.
        buffer = Image.createImage(this.width, this.height);
        this.graphics = buffer.getGraphics();
    }

    protected final void drawBuffer(Graphics g) {
        g.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    public void paint(Graphics g) {
        drawBuffer(g);
    }

    public void onKey(int keyCode) {
    }

    public final void repaint() {
        midlet.canvas.repaint();
    }
}
