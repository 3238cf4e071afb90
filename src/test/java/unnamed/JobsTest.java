/*
 * Drives each user job end to end through Phone. Every test takes a fresh MainCanvas, scripts
 * server bodies in Phone.answers, presses keys, then checks the screen reached and the request
 * URIs in Phone.asked. Name order is fixed because job8 leaves the app and must run last. Jobs 1
 * and 2 go through the subscription check, and job1 wipes the record store around its steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Constants.keyBack;
import static unnamed.Constants.keyDown;
import static unnamed.Constants.keyMenu;
import static unnamed.Constants.keyRight;
import static unnamed.Constants.keySelect;

import com.ralledor.main.MainCanvas;

import java.net.ServerSocket;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** One test a job of JInfo; the last one ends the app. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {
    /**
     * Answers and expected URIs are keyed by this literal. It has to match the path fetchUpdate
     * builds from Constants.smsCheckPath, or the check gets an empty body.
     */
    static final String CHECK = "/SMSIdChecking.aspx";

    /**
     * Drops the saved record so the check starts with nothing stored. Any failure, such as there
     * being no store yet, is ignored.
     */
    static void clearStore() {
        try {
            javax.microedition.rms.RecordStore.deleteRecordStore(Constants.productCode);
        } catch (Exception none) {
        }
    }

    @Test
    public void job1StartChecksSubscriptionAndVersion() throws Exception {
        // With code field 0 the check lands on the expired screen. The first request is the bare
        // base URL, which the responder records as "/", and the check itself follows.
        clearStore();
        MainCanvas mc = Phone.canvas();
        Phone.answers.put(CHECK, "trial@0002@0@8077@MUA@1.0.0@");
        new UpdateChecker(mc).check();
        assertTrue(mc.getCurrentScreen() instanceof ExpiredScreen);
        assertEquals(List.of("/", CHECK + "?strId=trial&strCode=0002"), Phone.asked);

        mc = Phone.canvas();
        // Code 1 opens the main menu and stores the first field as the title. The next check then
        // sends "sub42" as strId.
        Phone.answers.put(CHECK, "sub42@0002@1@d@a@1.0.0@");
        new UpdateChecker(mc).check();
        assertTrue(mc.getCurrentScreen() instanceof MainMenuScreen);
        assertEquals("sub42", new RecordStore().load().getTitle());
        new UpdateChecker(mc).check();
        assertEquals(CHECK + "?strId=sub42&strCode=0002", Phone.asked.get(Phone.asked.size() - 1));

        mc = Phone.canvas();
        // With only the version field changed to 1.1.0, the check stops on the update notice, and
        // the menu key goes on to the main menu.
        Phone.answers.put(CHECK, "sub42@0002@1@d@a@1.1.0@");
        new UpdateChecker(mc).check();
        assertTrue(mc.getCurrentScreen() instanceof UpdateNoticeScreen);
        Phone.press(mc, keyMenu);
        assertTrue(mc.getCurrentScreen() instanceof MainMenuScreen);

        mc = Phone.canvas();
        // Binding port 0 gets a free port, and the socket is closed at once, so nothing listens
        // there and the connection fails. The finally block restores the responder's URL even if
        // check throws, because later tests depend on it.
        try (ServerSocket closed = new ServerSocket(0)) {
            Constants.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        try {
            new UpdateChecker(mc).check();
        } finally {
            Constants.baseUrl = Phone.serverUrl;
        }
        assertTrue(mc.getCurrentScreen() instanceof NetworkErrorScreen);
        clearStore();
    }

    @Test
    public void job2BuySendsTheSmsOfTheExpiredAnswer() throws Exception {
        MainCanvas mc = Phone.canvas();
        Phone.answers.put(CHECK, "trial@0002@0@8077@JINFO MUA@1.0.0@");
        new UpdateChecker(mc).check();
        String sent = Phone.printed(() -> Phone.press(mc, keyBack));
        assertTrue(sent, sent.contains("SMS to sms://8077: JINFO MUA"));
        assertTrue(mc.getCurrentScreen() instanceof MessageNoticeScreen);
    }

    @Test
    public void job3SearchByTypedName() throws Exception {
        // Keys '7' then '2' are typed into the menu screen's box as "pa", and select searches page
        // 0. Rows show the text after '@', and the marker line is not a row.
        MainCanvas mc = Phone.mainMenu();
        Screen menu = mc.getCurrentScreen();
        Phone.press(mc, keySelect);
        assertTrue(mc.getCurrentScreen() instanceof MenuScreen);

        Phone.answers.put("/Medicine/getListIndex.aspx?strKey=pa&strPage=0", "1@Paracetamol\n2@Panadol\n->>2@Next\n");
        Phone.answers.put("/Medicine/getListIndex.aspx?strKey=pa&strPage=1", "3@Papaverin\n-<>2@Stop\n");
        Phone.press(mc, '7', '2', keySelect);
        assertEquals("/Medicine/getListIndex.aspx?strKey=pa&strPage=0", Phone.asked.get(0));
        assertTrue(mc.getCurrentScreen() instanceof PagedSearchScreen);
        assertEquals(List.of("Paracetamol", "Panadol"), Phone.rows(PagedSearchScreen.class, "list"));

        // The right key fetches page 1. Selecting its only row sends the text before '@', which is
        // 3, as strId.
        Phone.press(mc, keyRight);
        assertEquals("/Medicine/getListIndex.aspx?strKey=pa&strPage=1", Phone.asked.get(1));
        Phone.press(mc, keySelect);
        assertEquals("/Medicine/getContent.aspx?strId=3", Phone.asked.get(2));
        assertTrue(mc.getCurrentScreen() instanceof ContentScreen);

        // From content, the menu key builds a new main menu, unlike help in job6, which returns to
        // the same one.
        Phone.press(mc, keyMenu);
        assertTrue(mc.getCurrentScreen() instanceof MainMenuScreen);
        assertNotSame(menu, mc.getCurrentScreen());

        // The typed space reaches the server escaped as %20.
        Phone.answers.put("/Medicine/getListIndex.aspx?strKey=pa%20c&strPage=0", "4@Panadol Cold\n-<>2@Stop\n");
        Phone.press(mc, keySelect, 'p', 'a', ' ', 'c', keySelect);
        assertEquals(List.of("Panadol Cold"), Phone.rows(PagedSearchScreen.class, "list"));
    }

    @Test
    public void job4SearchByCategory() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        // Select then back opens the category list. Its rows show the names, while the codes stay
        // behind them.
        Phone.answers.put("/Medicine/getCategories.aspx", "GD@Giảm đau\nKS@Kháng sinh\n-<>2@Stop\n");
        Phone.press(mc, keySelect, keyBack);
        assertTrue(mc.getCurrentScreen() instanceof SearchScreen);
        assertEquals(List.of("Giảm đau", "Kháng sinh"), Phone.rows(SearchScreen.class, "list"));

        // Choosing the second category searches with its code KS as strKey.
        Phone.press(mc, keyDown, keySelect);
        assertEquals("/Medicine/getListIndex.aspx?strKey=KS&strPage=0", Phone.asked.get(1));
        assertTrue(mc.getCurrentScreen() instanceof PagedSearchScreen);
    }

    @Test
    public void job5News() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        // A news list needs no marker line. Selecting the second item asks for its content by the
        // id n2.
        Phone.answers.put("/Medicine/getNewsList.aspx", "n1@Tin một\nn2@Tin hai\n");
        Phone.press(mc, keyDown, keySelect);
        assertTrue(mc.getCurrentScreen() instanceof SearchResultScreen);
        assertEquals(List.of("Tin một", "Tin hai"), Phone.rows(SearchResultScreen.class, "list"));

        Phone.press(mc, keyDown, keySelect);
        assertEquals("/Medicine/getNewsContent.aspx?strId=n2", Phone.asked.get(1));
        assertTrue(mc.getCurrentScreen() instanceof ContentScreen);
    }

    @Test
    public void job6HelpAndBack() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        Screen menu = mc.getCurrentScreen();
        // '*' splits the help body into two lines, and the menu key returns to the very same menu
        // object.
        Phone.answers.put("/Medicine/getHelp.aspx", "Trợ giúp*Phím lên, xuống để cuộn.");
        Phone.press(mc, keyDown, keyDown, keySelect);
        assertEquals(List.of("/Medicine/getHelp.aspx"), Phone.asked);
        assertTrue(mc.getCurrentScreen() instanceof ContentScreen);
        assertEquals(List.of("Trợ giúp", "Phím lên, xuống để cuộn."), Phone.rows(ContentScreen.class, "messageList"));

        Phone.press(mc, keyMenu);
        assertSame(menu, mc.getCurrentScreen());
    }

    @Test
    public void job7NothingFound() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        // With no answer scripted for '9', the body is empty and the list shows a single not-found
        // row. Back then stays on that screen and sends no further request.
        Phone.press(mc, keySelect, '9', keySelect);
        Screen found = mc.getCurrentScreen();
        assertTrue(found instanceof PagedSearchScreen);
        assertEquals(List.of("Tìm kiếm: không tìm được"), Phone.rows(PagedSearchScreen.class, "list"));

        Phone.press(mc, keyBack);
        assertSame(found, mc.getCurrentScreen());
        assertEquals(1, Phone.asked.size());
    }

    @Test
    public void job8ErrorBackThenExit() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        // The menu key on the main menu ends the MIDlet, so the emulator no longer reports the one
        // Phone started.
        mc.setCurrentScreen(mc.newErrorScreen());
        Phone.press(mc, keyMenu);
        assertTrue(mc.getCurrentScreen() instanceof MainMenuScreen);

        Phone.press(mc, keyMenu);
        assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
