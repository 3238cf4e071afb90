package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.ralledor.main.JInfoMidLet;
import com.ralledor.main.MainCanvas;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The real MIDlet, started headless in this JVM as the phone starts it, and an HTTP responder of
 * the test's own as its server: answers by "path?query", else by path, else an empty body.
 */
final class Phone {
    static final Map<String, String> answers = new ConcurrentHashMap<>();
    static final List<String> asked = new CopyOnWriteArrayList<>();
    static JInfoMidLet midlet;
    static Canvas canvas;
    static String serverUrl;

    static synchronized void start() throws Exception {
        if (midlet != null) {
            return;
        }
        // Port 0 picks a free port; bound to loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            // The exact "path?query" is looked up first, then the bare path; with neither, the
            // body is empty.
            byte[] body = answers.getOrDefault(uri, answers.getOrDefault(exchange.getRequestURI().getPath(), "")).getBytes(UTF_8);
            // For HttpServer, -1 means no body, while 0 would mean a chunked body of any length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Set before the MIDlet starts, so its own start-up check comes here too.
        Constants.baseUrl = serverUrl;
        Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", "JInfo.jad",
                "com.ralledor.main.JInfoMidLet"});
        midlet = (JInfoMidLet) MIDletBridge.getCurrentMIDlet();
        // The MIDlet's own start-up check gets an empty answer and ends there.
        long deadline = System.currentTimeMillis() + 20000;
        // Waits up to 20 s for the MIDlet's canvas and its first check request.
        while ((canvas = (Canvas) Display.getDisplay(midlet).getCurrent()) == null
                || asked.stream().noneMatch(uri -> uri.startsWith(Constants.smsCheckPath))) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the MIDlet did not start its check");
            }
            Thread.sleep(20);
        }
        // A short grace period so the start-up check's answer is handled before tests clear
        // answers and asked.
        Thread.sleep(200);
    }

    /** A fresh MainCanvas on the splash, as the canvas makes it, with nothing asked yet. */
    static MainCanvas canvas() throws Exception {
        start();
        answers.clear();
        asked.clear();
        // Tests drive this MainCanvas directly, at the size of the canvas the MIDlet shows.
        return new MainCanvas(midlet, canvas, canvas.getWidth(), canvas.getHeight());
    }

    static MainCanvas mainMenu() throws Exception {
        MainCanvas mc = canvas();
        mc.setCurrentScreen(mc.newMainMenuScreen());
        return mc;
    }

    /** Each key as the canvas hands it on, then a paint, as its repaint brings. */
    static void press(MainCanvas mc, int... keys) {
        // An off-screen image of the canvas size, so paint runs without the display.
        Graphics g = Image.createImage(mc.getWidth(), mc.getHeight()).getGraphics();
        for (int key : keys) {
            mc.onKeyPressed(key);
            mc.paint(g);
        }
    }

    /** What the code printed while it ran. */
    static String printed(Runnable code) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            code.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /** A private field of an object, or a static one of a class. */
    static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        // null reads a static field.
        return f.get(owner instanceof Class ? null : owner);
    }

    /** The rows a screen's list shows. */
    static List<?> rows(Class<?> screen, String listField) throws Exception {
        // The list field is read as a static of the screen class, so this shows the list of the
        // screen built last.
        return (List<?>) field(field(screen, listField), "items");
    }
}
