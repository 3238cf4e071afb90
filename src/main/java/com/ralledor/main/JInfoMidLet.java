/*
 * MIDlet lifecycle entry point. The first startApp creates the AppCanvas and makes it current, and
 * later calls after pauseApp go to resumeMIDlet instead. exitMIDlet and update both go through
 * destroyApp, which clears the canvas thread's flag and then asks the platform to open
 * Constants.updateUrl.
 */
package com.ralledor.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Constants;

public class JInfoMidLet extends MIDlet {
    private AppCanvas canvas;
    private boolean paused = false;

    public void startApp() {
        // paused is true only after pauseApp, so the canvas is built once per run.
        if (paused) {
            resumeMIDlet();
        } else {
            canvas = new AppCanvas(this);
            startMIDlet();
        }

        paused = false;
    }

    public void pauseApp() {
        paused = true;
    }

    public void destroyApp(boolean force) {
        if (canvas != null) {
            canvas.stop(false);
        }
        gotoURL();
    }

    public void startMIDlet() {
        Display.getDisplay(this).setCurrent(canvas);
    }

    public void resumeMIDlet() {
    }

    public void exitMIDlet() {
        Display.getDisplay(this).setCurrent(null);
        destroyApp(true);
        notifyDestroyed();
    }

    public String getVersion() {
        // Reads the MIDlet-Version attribute from the application descriptor or manifest.
        return getAppProperty("MIDlet-Version");
    }

    public void gotoURL() {
        try {
            try {
                // Errors from platformRequest are printed and not rethrown, so destroyApp returns
                // normally after the request.
                platformRequest(Constants.updateUrl);
            } catch (Exception e) {
                System.out.println(e);
            }
        } catch (IllegalArgumentException ex) {
            System.out.println("IllegalArgument Exception :" + ex.toString());
        } catch (Exception e) {
        }
    }

    public void update() {
        destroyApp(true);
        notifyDestroyed();
    }
}
