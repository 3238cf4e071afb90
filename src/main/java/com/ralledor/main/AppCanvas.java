/*
 * Full-screen MIDP canvas that hands all painting, key presses and key repeats to a MainCanvas
 * built with the canvas's own size. A background thread started in the constructor runs one update
 * check. Pointer events, key releases and commands are accepted but do nothing.
 */
package com.ralledor.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import unnamed.UpdateChecker;

public final class AppCanvas extends Canvas implements Runnable, CommandListener {
    private MainCanvas manager;

    private Thread thread;

    private boolean running = true;

    public AppCanvas(JInfoMidLet midlet) {

        try {
            this.setCommandListener(this);
            this.setFullScreenMode(true);

            int width = this.getWidth();
            int height = this.getHeight();
            // The size is read after full-screen mode is switched on, so the size MainCanvas
            // scales to reflects that mode.
            manager = new MainCanvas(midlet, this, width, height);

            // The thread starts only after manager is set, because run passes manager to
            // UpdateChecker.
            thread = new Thread(this);
            thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void paint(Graphics g) {
        manager.paint(g);
    }

    protected final void keyPressed(int keyCode) {
        manager.onKeyPressed(keyCode);
    }

    protected final void keyReleased(int keyCode) {
    }

    protected final void keyRepeated(int keyCode) {
        manager.onKeyRepeated(keyCode);
    }

    protected final void pointerDragged(int x, int y) {
    }

    protected final void pointerPressed(int x, int y) {
    }

    protected final void pointerReleased(int x, int y) {
    }

    public final void commandAction(Command c, Displayable s) {
    }

    public final void stop(boolean force) {
        // Only clears the flag. If this happens before run reaches the loop, the update check is
        // skipped; after that it has no effect.
        running = false;
    }


    /*------------implementation of Runnable-----------------*/
    public final void run() {
        System.out.println("In lan 1");
        try {
            Thread.sleep(50);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        // The body runs at most once because it ends with break, so running is only tested before
        // the first pass.
        while (running) {
            System.out.println("In lan 2");

            UpdateChecker checker = new UpdateChecker(this.manager);
            checker.check();

            break;
        }
    }
    /*-------------end runnable-----------------------*/
}
