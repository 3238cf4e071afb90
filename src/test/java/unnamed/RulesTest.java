/*
 * Pins down, one class at a time, the rules the jobs rest on: multi-tap typing in BlinkingDisplay,
 * line wrapping in TextWrapper, wraparound and scrolling in ScrollList, the paging marker that the
 * paged and category screens read, how the check answer's fields fill the stored record, and how
 * ContentLoader splits lines. Phone supplies the running emulator (for fonts and images) and the
 * scripted server, and Phone.field reads private state by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Constants.keyDown;
import static unnamed.Constants.keyLeft;
import static unnamed.Constants.keyRight;
import static unnamed.Constants.keyUp;

import com.ralledor.main.MainCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The rules the jobs rest on. */
public class RulesTest {

    /**
     * Keys go in without painting between them. One paint follows, and the text is read after it.
     */
    static String typed(BlinkingDisplay display, int... keys) {
        Graphics g = Image.createImage(240, 320).getGraphics();
        for (int key : keys) {
            display.keyInput(key);
        }
        display.paint(g);
        return display.getText();
    }

    /**
     * Calls build on the same text: three taps of '2' give "c", a fourth gives the digit, a fifth
     * wraps back to "a", and '3' keeps "a" and starts "d". After a 1.6 s pause the same key starts
     * a new letter instead of cycling, giving "add". Clear then left leaves "a".
     */
    @Test
    public void multiTapCyclesWrapsPausesClearsAndStopsAtSixty() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        BlinkingDisplay display = new BlinkingDisplay(mc.newMenuScreen(), 220, 320, 60, 20, 0x5A);
        assertEquals("c", typed(display, '2', '2', '2'));
        assertEquals("2", typed(display, '2'));
        assertEquals("a", typed(display, '2'));
        assertEquals("ad", typed(display, '3'));
        Thread.sleep(1600);
        assertEquals("add", typed(display, '3'));
        assertEquals("a", typed(display, Constants.keyClear, keyLeft));

        // Alternating keys commit a letter at each change, yet after 70 presses the text holds
        // sixty characters.
        BlinkingDisplay full = new BlinkingDisplay(mc.newMenuScreen(), 220, 320, 60, 20, 0x5A);
        for (int i = 0; i < 70; i++) {
            full.keyInput(i % 2 == 0 ? '2' : '3');
        }
        assertEquals(60, typed(full).length());
    }

    /**
     * Collects every line the wrapper produced, in order.
     */
    static List<String> wrapped(int width, String text) {
        TextWrapper wrapper = new TextWrapper(width);
        wrapper.wrap(text);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < wrapper.getLineCount(); i++) {
            lines.add(wrapper.getLine(i));
        }
        return lines;
    }

    /**
     * Phone.start is needed first so Font comes from the running emulator. The width is that of
     * "abc abc ", so two words and their spaces fit on each line. Text of only whitespace gives no
     * lines, a leading '*' gives no empty line, and a '*' ends a line before it is full.
     */
    @Test
    public void textWrapsAtStarsAndWholeWords() throws Exception {
        Phone.start();
        assertEquals(List.of("Dòng một", "Dòng hai"), wrapped(200, "Dòng một*Dòng hai"));
        int width = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth("abc abc ");
        assertEquals(List.of("abc abc ", "abc abc ", "abc"), wrapped(width, "abc abc abc abc abc"));
        assertEquals(List.of(), wrapped(200, "  \n "));
        assertEquals(List.of("Dòng một"), wrapped(200, "*Dòng một"));
        assertEquals(List.of("abc abc ", "abc", "def"), wrapped(width, "abc abc abc*def"));
    }

    @Test
    public void scrollListMovesAndWrapsAtBothEnds() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        ScrollList shortList = new ScrollList(mc.getCurrentScreen(), 13, 50, 200, 200);
        for (String item : new String[] {"a", "b", "c"}) {
            shortList.addItem(item);
        }
        shortList.handleKey(keyUp);
        assertEquals(2, shortList.getSelectedIndex());
        shortList.handleKey(keyDown);
        assertEquals(0, shortList.getSelectedIndex());
        shortList.handleKey(keyDown);
        assertEquals(1, shortList.getSelectedIndex());

        // With visible+3 rows, visible presses of down reach row visible, and the window has moved
        // by one. Three more downs wrap to row 0 and reset the window.
        ScrollList longList = new ScrollList(mc.getCurrentScreen(), 13, 50, 200, 200);
        int visible = (Integer) Phone.field(longList, "visibleLines");
        for (int i = 0; i < visible + 3; i++) {
            longList.addItem("item " + i);
        }
        for (int i = 0; i < visible; i++) {
            longList.handleKey(keyDown);
        }
        assertEquals(visible, longList.getSelectedIndex());
        assertEquals(1, Phone.field(longList, "firstLine"));
        longList.handleKey(keyDown);
        longList.handleKey(keyDown);
        longList.handleKey(keyDown);
        assertEquals(0, longList.getSelectedIndex());
        assertEquals(0, Phone.field(longList, "firstLine"));
        // Up from row 0 goes to the last row, visible+2, and puts the window at 3 so that row sits
        // at the bottom. Going up visible-1 rows reaches row 3 at the window top without
        // scrolling, and one more up scrolls to 2.
        longList.handleKey(keyUp);
        assertEquals(visible + 2, longList.getSelectedIndex());
        assertEquals(3, Phone.field(longList, "firstLine"));
        for (int i = 0; i < visible - 1; i++) {
            longList.handleKey(keyUp);
        }
        assertEquals(3, longList.getSelectedIndex());
        assertEquals(3, Phone.field(longList, "firstLine"));
        longList.handleKey(keyUp);
        assertEquals(2, Phone.field(longList, "firstLine"));
    }

    @Test
    public void pagedSearchReadsItsMarker() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        String page = "/Medicine/getListIndex.aspx?strKey=k&strPage=";
        Phone.answers.put(page + "0", "1@A\n2@B\n->>2@Next\n");
        Phone.answers.put(page + "1", "3@C\n-<>2@Stop\n");
        mc.setCurrentScreen(mc.newPagedSearchScreen("k", 0));
        assertEquals(List.of("A", "B"), Phone.rows(PagedSearchScreen.class, "list"));
        assertEquals(2, Phone.field(mc.getCurrentScreen(), "pageSize"));
        Phone.press(mc, keyRight);
        assertEquals(List.of("C"), Phone.rows(PagedSearchScreen.class, "list"));
        Phone.press(mc, keyRight);
        assertEquals(List.of(page + "0", page + "1"), Phone.asked);

        Phone.press(mc, keyLeft);
        Phone.press(mc, keyLeft);
        assertEquals(List.of(page + "0", page + "1", page + "0"), Phone.asked);
    }

    @Test
    public void categoriesReadTheirMarker() throws Exception {
        MainCanvas mc = Phone.mainMenu();
        Phone.answers.put("/Medicine/getCategories.aspx", "GD@Giảm đau\n-<>1@Stop\n");
        mc.setCurrentScreen(mc.newSearchScreen(0));
        assertEquals(List.of("Giảm đau"), Phone.rows(SearchScreen.class, "list"));
        Phone.press(mc, keyRight);
        assertEquals(1, Phone.asked.size());

        Phone.answers.put("/Medicine/getCategories.aspx", "GD@Giảm đau\n->>1@Next\n");
        Screen first = mc.newSearchScreen(0);
        mc.setCurrentScreen(first);
        assertEquals(1, Phone.field(first, "pageSize"));
        Phone.press(mc, keyRight);
        assertEquals(3, Phone.asked.size());
        assertTrue(mc.getCurrentScreen() instanceof SearchScreen);
        assertSame(first, mc.popScreen());
    }

    @Test
    public void checkAnswerFieldsKeepTheirDefaults() throws Exception {
        MainCanvas mc = Phone.canvas();
        JobsTest.clearStore();
        Phone.answers.put(JobsTest.CHECK, "@p@1@d@a@1.0.0@");
        new UpdateChecker(mc).check();
        assertEquals("", new RecordStore().load().getTitle());

        // Blank code, date and author fields leave -1, "" and "", and text after the sixth field
        // still lets the main menu open.
        Phone.answers.put(JobsTest.CHECK, "kept@p@ @ @ @1.0.0@more");
        new UpdateChecker(mc).check();
        ItemData kept = new RecordStore().load();
        assertEquals("kept", kept.getTitle());
        assertEquals(-1, kept.getCode());
        assertEquals("", kept.getDate());
        assertEquals("", kept.getAuthor());
        assertTrue(mc.getCurrentScreen() instanceof MainMenuScreen);
        JobsTest.clearStore();
    }

    @Test
    public void serverLinesSplitAtTheFirstAt() throws Exception {
        Phone.canvas();
        Phone.answers.put("/lines", "a@b@c\r\n\n  x@Giảm đau  \nnoat");
        List<String> read = new ArrayList<>();
        for (Object item : (Vector<?>) ContentLoader.load("/lines")) {
            read.add(((Credential) item).getLabel() + "|" + ((Credential) item).getHint());
        }
        assertEquals(List.of("a|b@c", "x|Giảm đau", "noat|"), read);
    }
}
