/*
 * Central screen manager that owns the current Screen, a stack of earlier screens, and a
 * background image scaled to the display; the canvas forwards paint and key events to whichever
 * screen is current. Each new*Screen method builds a screen and calls init(this, width, height),
 * so every screen gets this manager and the same size before use. Screens change through
 * setCurrentScreen alone, which keeps no way back, or through pushScreen or showScreen first,
 * which lets popScreen return to the earlier one.
 */
package com.ralledor.main;

import java.io.IOException;
import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.ContentScreen;
import unnamed.ErrorScreen;
import unnamed.ExpiredScreen;
import unnamed.ImageUtil;
import unnamed.MainMenuScreen;
import unnamed.MenuScreen;
import unnamed.NetworkErrorScreen;
import unnamed.PagedSearchScreen;
import unnamed.Screen;
import unnamed.SearchResultScreen;
import unnamed.SearchScreen;
import unnamed.SplashScreen;

public final class MainCanvas {
    public MIDlet midlet;
    public Canvas canvas;

    private Image background;
    private Screen currentScreen;
    /**
     * Holds Screen objects pushed by pushScreen. popScreen returns the most recent one, and
     * Stack.pop throws EmptyStackException when the stack is empty.
     */
    private Stack screenStack = new Stack();

    private int width;
    private int height;

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Pushes currentScreen as it is, so two calls without a switch in between store the same
     * screen twice.
     */
    public final void pushScreen() {
        screenStack.push(currentScreen);
    }

    public final Screen popScreen() {
        return (Screen) screenStack.pop();
    }

    public final void resetState() {
        // Clears only the back stack; the current screen stays.
        screenStack.removeAllElements();
    }

    public final Screen newMenuScreen() {
        MenuScreen screen = new MenuScreen();
        screen.init(this, width, height);
        return screen;
    }

    public final Screen newContentScreen(String url,int topicId) {
        ContentScreen screen = new ContentScreen(url,topicId);
        screen.init(this, width, height);
        return screen;
    }

    public final Screen newPagedSearchScreen(String category,int pageIndex) {
        PagedSearchScreen screen = new PagedSearchScreen(category,pageIndex);
        screen.init(this, width, height);
        return screen;
    }

    public final Screen newSearchResultScreen() {
        SearchResultScreen screen = new SearchResultScreen();
        screen.init(this, width, height);
        return screen;
    }

    public final Screen newSearchScreen(int pageIndex) {
        SearchScreen screen = new SearchScreen(pageIndex);
        screen.init(this, width, height);
        return screen;
    }

    public final Screen newMainMenuScreen() {
        MainMenuScreen screen = new MainMenuScreen();
        screen.init(this, width, height);
        return screen;
    }

    public final Screen newNetworkErrorScreen() {
        NetworkErrorScreen screen = new NetworkErrorScreen();
        screen.init(this, width, height);
        return screen;
    }

    public final Screen newErrorScreen() {
        ErrorScreen screen = new ErrorScreen();
        screen.init(this, width, height);
        return screen;
    }

    public final Screen newExpiredScreen() {
        ExpiredScreen screen = new ExpiredScreen();
        screen.init(this, width, height);
        return screen;
    }

    /**
     * Only swaps the reference, so the caller must request a repaint for the new screen to appear.
     */
    public final void setCurrentScreen(Screen screen) {
        currentScreen = screen;
    }

    /**
     * Pushes the current screen first, so popScreen leads back to it.
     */
    public final void showScreen(Screen screen) {
        pushScreen();
        setCurrentScreen(screen);
    }

    public MainCanvas(MIDlet midlet, Canvas canvas, int screenWidth, int screenHeight) {
        this.midlet = midlet;
        this.canvas = canvas;
        this.width = screenWidth;
        this.height = screenHeight;

        // The splash screen is current from construction, before the background image loads.
        currentScreen = new SplashScreen();
        currentScreen.init(this, width, height);


        try {
            this.background = Image.createImage("/Pics/background.png");
            // The image is scaled once to the display size, so drawBackground can draw it at 0,0
            // and cover the screen. If loading fails, the IOException is printed and background
            // stays null.
            this.background = ImageUtil.scaleImage(this.background, this.width, this.height);
        } catch (IOException ex) {
            System.out.print(ex);
        }

        // Requests the first paint, which draws the splash screen.
        canvas.repaint();
    }

    public final void paint(Graphics g) {
        currentScreen.paint(g);
    }

    public final void drawBackground(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public final void onKeyPressed(int keyCode) {
        currentScreen.onKey(keyCode);
    }

    public final void onKeyRepeated(int keyCode) {
        // Repeats are handled exactly like presses, so holding a key delivers it to the screen
        // again and again.
        currentScreen.onKey(keyCode);
    }

    public final void exitApp() {
        Display.getDisplay(midlet).setCurrent(null);
        // Ends the MIDlet without going through destroyApp.
        midlet.notifyDestroyed();
    }

    public final Screen getCurrentScreen() {
        return this.currentScreen;
    }
}
