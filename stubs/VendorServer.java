/*
 * Stand-in for the vendor's web service, which can't be had here. It answers the paths JInfo asks
 * for on a loopback port, each answer computed from the data file (stubs/vendor-data.txt). The
 * emulator's JVM reaches it as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort), so
 * Constants.baseUrl stays as it is. Its subscription check stands in for a licence server and
 * always refuses: code 0, expired.
 *
 * Usage: java VendorServer <data file> [port, 0 or none for a free one]
 */
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VendorServer {
    static final int PAGE_SIZE = 5;

    private final List<String[]> categories = new ArrayList<>();
    private final List<String[]> medicines = new ArrayList<>();
    private final List<String[]> news = new ArrayList<>();
    private String help = "";
    private String smsNumber = "";
    private String smsText = "";
    private String version = "";

    VendorServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "category" -> categories.add(f);
                case "medicine" -> medicines.add(f);
                case "news" -> news.add(f);
                case "help" -> help = f[1];
                case "licence" -> {
                    smsNumber = f[1];
                    smsText = f[2];
                    version = f[3];
                }
                default -> throw new IOException("unknown record: " + line);
            }
        }
    }

    String answer(String path, Map<String, String> query) {
        switch (path) {
            case "/Medicine/getCategories.aspx":
                return lines(categories, 1, 2) + "-<>" + categories.size() + "@Stop\n";
            case "/Medicine/getListIndex.aspx":
                return listIndex(query.getOrDefault("strKey", ""),
                        Integer.parseInt(query.getOrDefault("strPage", "0")));
            case "/Medicine/getContent.aspx":
                return text(medicines, query.get("strId"), 4);
            case "/Medicine/getNewsList.aspx":
                return lines(news, 1, 2);
            case "/Medicine/getNewsContent.aspx":
                return text(news, query.get("strId"), 3);
            case "/Medicine/getHelp.aspx":
                return help;
            case "/SMSIdChecking.aspx":
                // Never anything but code 0: the purchase SMS number and text go in the date and
                // author fields, the newest version in the source field.
                return query.get("strId") + "@" + query.get("strCode") + "@0@" + smsNumber + "@"
                        + smsText + "@" + version + "@";
            default:
                return "";
        }
    }

    /** The medicines of category key, else those whose name holds key; one page of them. */
    private String listIndex(String key, int page) {
        boolean isCategory = categories.stream().anyMatch(c -> c[1].equals(key));
        List<String[]> found = new ArrayList<>();
        for (String[] m : medicines) {
            if (isCategory ? m[2].equals(key) : m[3].toLowerCase().contains(key.toLowerCase())) {
                found.add(m);
            }
        }
        if (found.isEmpty()) {
            return "";
        }
        int end = Math.min(found.size(), (page + 1) * PAGE_SIZE);
        boolean next = end < found.size();
        return lines(found.subList(Math.min(page * PAGE_SIZE, end), end), 1, 3)
                + (next ? "->>" + PAGE_SIZE + "@Next\n" : "-<>" + PAGE_SIZE + "@Stop\n");
    }

    private static String lines(List<String[]> records, int label, int hint) {
        StringBuilder b = new StringBuilder();
        for (String[] r : records) {
            b.append(r[label]).append('@').append(r[hint]).append('\n');
        }
        return b.toString();
    }

    private static String text(List<String[]> records, String id, int field) {
        for (String[] r : records) {
            if (r[1].equals(id)) {
                return r[field];
            }
        }
        return "";
    }

    /** One request a connection: the request line is read, the headers skipped, the answer sent. */
    private void handle(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
        String requestLine = in.readLine();
        String header = requestLine;
        while (header != null && !header.isEmpty()) {
            header = in.readLine();
        }
        if (requestLine == null) {
            return;
        }
        System.out.println(requestLine);
        // The proxy form carries the whole address; its path is empty for the bare host.
        URI uri = URI.create(requestLine.split(" ")[1]);
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
        }
        byte[] body = answer(uri.getPath() == null ? "" : uri.getPath(), query).getBytes(UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws IOException {
        VendorServer vendor = new VendorServer(Path.of(args[0]));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("listening on 127.0.0.1:" + server.getLocalPort());
            while (true) {
                try (Socket socket = server.accept()) {
                    vendor.handle(socket);
                } catch (IOException | RuntimeException e) {
                    System.out.println("failed: " + e);
                }
            }
        }
    }
}
