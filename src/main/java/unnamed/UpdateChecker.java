/*
 * Runs the start-up check: it loads stored info, waits for a network connection and asks the
 * server for status and version data. It then shows an error or expiry screen, or saves the reply
 * and either shows an update notice or lets the splash screen finish. Each branch that needs a new
 * screen makes it current and repaints the canvas itself.
 */
package unnamed;

import com.ralledor.main.JInfoMidLet;
import com.ralledor.main.MainCanvas;

import java.io.IOException;

/**
 * checks if there's new release available
 */

public final class UpdateChecker {

    private MainCanvas midlet = null;
    private ItemData   info   = new ItemData();
    private String     response     = "";

    public UpdateChecker(MainCanvas midlet_) {
        midlet = midlet_;
    }

    public final void check() {

        RecordStore store = new RecordStore();
        info = store.load();

        // defaults
        info.setBody(Constants.productCode);

        // The title falls back to the edition when none is stored; together with the body just set
        // to the product code, it forms the request made by fetchUpdate.
        if (info.getTitle().equals(""))
            info.setTitle(Constants.edition);

        try {

            // check if device connects to the network
            boolean connected = ContentLoader.isConnected();
            // One check plus up to four more with no pause between them, so at most five calls
            // before giving up.
            int retries = 0;
            while (!connected && retries <= 3) {
                connected = ContentLoader.isConnected();
                retries++;
            }

            if (!connected) {
                Screen screen = midlet.newNetworkErrorScreen();
                midlet.setCurrentScreen(screen);
                midlet.canvas.repaint();
            }
            if (!connected)
                return;

            // A stored code of 0 shows the expiry screen without contacting the server and without
            // calling setInfo on it.
            if (info.getCode() == 0) {
                ExpiredScreen expiredScreen = new ExpiredScreen();
                expiredScreen.init(midlet, midlet.getWidth(), midlet.getHeight());
                midlet.setCurrentScreen(expiredScreen);
                midlet.canvas.repaint();
                return;
            }

            response = ContentLoader.fetchUpdate(info.getTitle(), info.getBody());

            // An empty reply ends the check and leaves the current screen as it is.
            if (response.equals(""))
                return;

            ItemData tmpInfo = new ItemData();
            String inputStr = response;
            String tmp = null;
            int pos1 = 0;
            int pos2 = 0;
            int i = 0;

            for (i = 0; i < inputStr.length() && pos2 <= 5; i++) {
                tmp = inputStr.substring(i, i + 1);
                if (tmp.equals("@")) {
                    tmp = inputStr.substring(pos1, i);

                    if (pos2 == 0 && !tmp.equals("") && !tmp.equals(" "))
                        tmpInfo.setTitle(tmp);
                    if (pos2 == 1 && !tmp.equals("") && !tmp.equals(" "))
                        tmpInfo.setBody(tmp);
                    // A non-numeric code field throws NumberFormatException, which the IOException
                    // handler below does not catch.
                    if (pos2 == 2 && !tmp.equals("") && !tmp.equals(" "))
                        tmpInfo.setCode(Integer.parseInt(tmp));
                    if (pos2 == 3 && !tmp.equals("") && !tmp.equals(" "))
                        tmpInfo.setDate(tmp);
                    if (pos2 == 4 && !tmp.equals("") && !tmp.equals(" "))
                        tmpInfo.setAuthor(tmp);
                    if (pos2 == 5 && !tmp.equals("") && !tmp.equals(" "))
                        tmpInfo.setSource(tmp);

                    pos1 = i + 1;
                    pos2++;
                }
            }

            // usage period expired?
            if (tmpInfo.getCode() == 0) {
                ExpiredScreen screen = null;

                screen = new ExpiredScreen();
                ((ExpiredScreen) screen).setInfo(tmpInfo);
                screen.init(midlet, midlet.getWidth(), midlet.getHeight());

                midlet.setCurrentScreen(screen);
                midlet.canvas.repaint();
            } else {
                // store the received info
                if (!tmpInfo.getTitle().equals(""))
                    store.save(tmpInfo);

                String midletVersion = ((JInfoMidLet) (midlet.midlet)).getVersion();
                String updateVersion = tmpInfo.getSource();

                // Compared part by part as numbers, so "1.10" is newer than "1.9".
                if (compareVersions(midletVersion, updateVersion) >= 0) {
                    // When this install is current or newer, a splash screen on display is told to
                    // finish; any other current screen is left as it is.
                    Screen screen = midlet.getCurrentScreen();
                    if (screen instanceof SplashScreen) {
                        ((SplashScreen) screen).finish();
                    }
                } else {
                    Screen updateNoticeScreen = new UpdateNoticeScreen();
                    updateNoticeScreen.init(midlet, midlet.getWidth(),
                                            midlet.getHeight());
                    midlet.setCurrentScreen(updateNoticeScreen);
                    midlet.canvas.repaint();
                }
            }
        }

        catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Below 0, 0 or above 0 as version a is older than, the same as or newer than b; a missing
     * part counts as 0.
     */
    private static int compareVersions(String a, String b) {
        int i = 0, j = 0;
        while (i < a.length() || j < b.length()) {
            int x = 0, y = 0;
            // Each part is read as a decimal number up to the next dot, and i++ and j++ then step
            // over that dot. Comparing '1.2' with '1.2.0', the first two parts match and the third
            // compares 0 with 0, giving 0.
            for (; i < a.length() && a.charAt(i) != '.'; i++)
                x = x * 10 + a.charAt(i) - '0';
            for (; j < b.length() && b.charAt(j) != '.'; j++)
                y = y * 10 + b.charAt(j) - '0';
            if (x != y)
                return x - y;
            i++;
            j++;
        }
        return 0;
    }

}
