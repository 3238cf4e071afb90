package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The screens' one way to the server: HTTP GET on Constants.baseUrl plus a path, bodies read as
 * UTF-8.
 */
public final class ContentLoader {

    public static String fetchText(String path) throws IOException {
        // Opened outside the try: if open throws, there is no connection for the finally to close.
        HttpConnection conn = (HttpConnection) Connector.open(Constants.baseUrl + path);
        InputStream in = null;
        try {
            in = conn.openInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[512];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decoding waits for the whole body, so a multi-byte UTF-8 character split across two
            // 512-byte reads still comes out whole.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            if (in != null) {
                in.close();
            }
            conn.close();
        }
    }

    /**
     * One Credential per non-empty line, written label@hint and split at the first '@'; a line
     * without '@' is all label.
     */
    public static Vector load(String path) throws IOException {
        String body = fetchText(path);
        Vector items = new Vector();
        int start = 0;
        while (start < body.length()) {
            int end = body.indexOf('\n', start);
            if (end < 0) {
                end = body.length();
            }
            // trim drops the '\r' of a "\r\n" ending as well as spaces, and a blank line trims to
            // empty and is skipped.
            String line = body.substring(start, end).trim();
            // Steps past the '\n'; after a last line with no newline, start is length + 1 and the
            // loop ends.
            start = end + 1;
            if (line.length() == 0) {
                continue;
            }
            // Only the first '@' splits: "a@b@c" gives label "a" and hint "b@c".
            int at = line.indexOf('@');
            Credential item = new Credential();
            item.setLabel(at < 0 ? line : line.substring(0, at));
            item.setHint(at < 0 ? "" : line.substring(at + 1));
            items.addElement(item);
        }
        return items;
    }

    /**
     * A query value in escaped form: letters, digits and "-._~" stay, every other byte of its UTF-8
     * form becomes %XX.
     */
    public static String encode(String value) throws IOException {
        byte[] bytes = value.getBytes("UTF-8");
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masked to 0–255 because Java bytes are signed; b >> 4 and b & 15 then index 0–15, so
            // a space (0x20) gives "%20".
            int b = bytes[i] & 0xFF;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-._~".indexOf(b) >= 0) {
                out.append((char) b);
            } else {
                out.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
            }
        }
        return out.toString();
    }

    /**
     * True when the server gives any HTTP answer.
     */
    public static boolean isConnected() {
        try {
            // Any response code counts as connected, even an error; only an IOException gives
            // false.
            HttpConnection conn = (HttpConnection) Connector.open(Constants.baseUrl);
            try {
                conn.getResponseCode();
            } finally {
                conn.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The subscription and version check; the answer is '@'-separated, as UpdateChecker reads it.
     */
    public static String fetchUpdate(String title, String body) throws IOException {
        // title and body are put into the query as given, not through encode.
        return fetchText(Constants.smsCheckPath + "?strId=" + title + "&strCode=" + body);
    }
}
