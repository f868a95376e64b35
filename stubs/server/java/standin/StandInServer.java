// Stand-in for the company server (the real one can't be had): the anda/*.asp pages the app calls,
// answered from an in-memory H2 database whose schema, seed rows and per-code statements are the part
// files <part>.sql (stubs/server/sql, see stubs/server/README.md). http://127.0.0.1:<port>/<database>/...
// is one customer's server; <database> is the login screen's database field.
// Run: standin.StandInServer [port]  (default 8080; also starts the printer stand-in on 127.0.0.1:9100).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final Charset EUC_KR = Charset.forName("EUC-KR");
    private static final String FAIL_SEQ = "0000000000";

    private final Parts parts;
    private final String jdbcUrl;
    private final Connection conn;          // used only on the HTTP dispatcher thread
    private Connection testConn;
    private final File files;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ServerSocket front;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-front");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(int port) throws IOException {
        parts = Parts.load();
        jdbcUrl = "jdbc:h2:mem:standin" + COUNT.incrementAndGet()
                + ";DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
        try {
            conn = connect();
            try (Statement st = conn.createStatement()) { st.execute("CREATE SEQUENCE standin_seq START WITH 1"); }
            parts.create(conn);
            conn.setAutoCommit(false);
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        String dir = System.getProperty("standin.files");
        files = dir != null ? new File(dir) : Files.createTempDirectory("standin-files").toFile();
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(lo, 0), 50);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
        front = new ServerSocket(port, 50, lo);
        pool.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket s = front.accept();
                    pool.execute(() -> relay(s));
                } catch (IOException e) { /* closed */ }
            }
        });
    }

    /** Starts a server with a fresh in-memory database on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) throws IOException { return new StandInServer(port); }

    public int port() { return front.getLocalPort(); }

    /** The login URL of one customer's server, e.g. url("yuhan") = http://127.0.0.1:port/yuhan. */
    public String url(String database) { return "http://127.0.0.1:" + port() + "/" + database; }

    /** The folder uploads are stored in (one sub-folder per database). */
    public File files() { return files; }

    /** A connection of its own to the server's database, for tests to read rows. */
    public synchronized Connection db() throws SQLException {
        if (testConn == null) testConn = connect();
        return testConn;
    }

    /** H2's driver used directly, so a test's class loader need not see DriverManager's drivers. */
    private Connection connect() throws SQLException {
        return new org.h2.Driver().connect(jdbcUrl, new java.util.Properties());
    }

    /** First column of the first row of a query (args bound in order), or null when there is no row. */
    public String value(String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = db().prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) { return rs.next() ? rs.getString(1) : null; }
        }
    }

    public void stop() {
        try { front.close(); } catch (IOException ignored) { }
        http.stop(0);
        pool.shutdownNow();
        try {
            if (testConn != null) testConn.close();
            try (Statement st = conn.createStatement()) { st.execute("SHUTDOWN"); }
            conn.close();
        } catch (SQLException ignored) { }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = start(port);
        System.out.println("stand-in server: " + s.url("<database>") + "  (uploads in " + s.files + ")");
        File labels = new File(System.getProperty("standin.labels",
                new File(System.getProperty("java.io.tmpdir"), "standin-labels.txt").getPath()));
        try {
            PrinterStandIn.start(9100, labels);
            System.out.println("printer stand-in: 127.0.0.1:9100  (labels in " + labels + ")");
        } catch (IOException e) {
            System.out.println("printer stand-in not started: " + e);
        }
        Thread.currentThread().join();
    }

    // ---- front: the app's URLs carry raw spaces, '%' and Korean text (Android's client encodes
    // them, the JDK's does not); the JDK server refuses those request lines, so each connection is
    // relayed with its request line percent-encoded and "Connection: close" on both sides.

    private void relay(Socket client) {
        try (Socket c = client; Socket b = new Socket(InetAddress.getByName("127.0.0.1"), http.getAddress().getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String head = readHead(in);
            if (head == null) return;
            String[] lines = head.split("\r\n");
            StringBuilder h = new StringBuilder(encodeRequestLine(lines[0])).append("\r\n");
            for (int i = 1; i < lines.length; i++)
                if (!lines[i].regionMatches(true, 0, "Connection:", 0, 11)) h.append(lines[i]).append("\r\n");
            b.getOutputStream().write((h + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> {
                try { in.transferTo(b.getOutputStream()); } catch (IOException ignored) { }
            });
            InputStream bin = new BufferedInputStream(b.getInputStream());
            String rh = readHead(bin);
            if (rh == null) return;
            OutputStream out = c.getOutputStream();
            out.write((rh.replaceAll("(?i)\r\nConnection:[^\r]*", "") + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            bin.transferTo(out);
            out.flush();
        } catch (IOException ignored) { }
    }

    /** Reads up to the blank line; returns the head without it (bytes as ISO-8859-1), null at EOF. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c, m = 0;
        while ((c = in.read()) >= 0) {
            b.write(c);
            m = (c == '\r' && m % 2 == 0) || (c == '\n' && m % 2 == 1) ? m + 1 : (c == '\r' ? 1 : 0);
            if (m == 4) {
                String s = b.toString(StandardCharsets.ISO_8859_1);
                return s.substring(0, s.length() - 4);
            }
        }
        return null;
    }

    static String encodeRequestLine(String line) {
        int a = line.indexOf(' '), z = line.lastIndexOf(" HTTP/");
        if (a < 0 || z <= a) return line;
        String t = line.substring(a + 1, z);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            boolean ok = c < 128 && (Character.isLetterOrDigit(c) || "-._~:/?@!$&'()*+,;=".indexOf(c) >= 0)
                    || c == '%' && i + 2 < t.length() && hex(t.charAt(i + 1)) >= 0 && hex(t.charAt(i + 2)) >= 0;
            if (ok) b.append(c); else b.append(String.format("%%%02X", c & 0xff));
        }
        return line.substring(0, a + 1) + b + line.substring(z);
    }

    // ---- pages

    private void handle(HttpExchange ex) throws IOException {
        String path = decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8, false).replaceAll("/+", "/");
        if (path.startsWith("/")) path = path.substring(1);
        int sl = path.indexOf('/');
        if (sl <= 0 || sl == path.length() - 1) { send(ex, 404, "text/plain", new byte[0]); return; }
        String db = path.substring(0, sl), page = path.substring(sl + 1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        switch (page.toLowerCase(Locale.ROOT)) {
            case "anda/anda_login.asp": text(ex, login(db, q)); break;
            case "anda/anda_xml.asp": xml(ex, find("xml", q.get("at_type"), db), db, q, session(db, q)); break;
            case "anda/anda_count.asp": text(ex, single("count", db, q)); break;
            case "anda/anda_value.asp": text(ex, single("value", db, q)); break;
            case "anda/anda_lname.asp": text(ex, single("name", db, q)); break;
            case "anda/anda_json_send.asp":
            case "anda/anda_json_send_exec.asp":
            case "anda/anda_json_manu.asp":
                send(ex, 200, "text/plain; charset=EUC-KR", json(db, q, body).getBytes(EUC_KR));
                break;
            case "anda/anda_pic_up.asp":
            case "anda/anda_project_pic_up.asp":
            case "anda/anda_project_pic_up_cha.asp":
            case "anda/anda_file_up.asp":
                text(ex, upload(db, page, q, ex.getRequestHeaders().getFirst("Content-Type"), body));
                break;
            default: {
                // Pages check the session they are given (utest1/utest3, or plain userid/cskey as
                // the WebView menus send it); a page called with neither runs with :user NULL.
                String user = "", uid = q.get("userid");
                if (q.containsKey("utest1")) user = session(db, q);
                else if (uid != null) user = q.get("cskey") != null && q.get("cskey").equals(sessions.get(sk(db, uid))) ? uid : null;
                Parts.Entry e;
                if ((e = find("xmlpage", page, db)) != null) xml(ex, e, db, q, user);
                else if ((e = find("page", page, db)) != null) html(ex, e, db, page, q, user);
                else { System.err.println("standin: no page " + page + " for " + db); send(ex, 404, "text/plain", new byte[0]); }
            }
        }
    }

    private String login(String db, Map<String, String> q) {
        String user = b64(q.get("utest1")), pass = b64(q.get("utest2")), ckey = b64(q.get("utest3"));
        Map<String, String> p = params(db, q, user);
        p.put("pass", pass);
        p.put("ckey", ckey);
        Parts.Result r = runQuietly(find("login", "", db), p);
        if (user == null || ckey == null || r == null || r.rows.isEmpty()) return "0";
        sessions.put(sk(db, user), ckey);
        return "1";
    }

    /** The plain user id when utest1/utest3 carry a session that login registered, else null. */
    private String session(String db, Map<String, String> q) {
        String user = b64(q.get("utest1")), ckey = b64(q.get("utest3"));
        return user != null && ckey != null && ckey.equals(sessions.get(sk(db, user))) ? user : null;
    }

    private void xml(HttpExchange ex, Parts.Entry e, String db, Map<String, String> q, String user) throws IOException {
        StringBuilder x = new StringBuilder("<root>");
        Parts.Result r = null;
        String err = null;
        if (user == null) err = "no session";
        else if (e == null) err = "no @xml " + q.get("at_type") + " for " + db;
        else {
            try {
                r = run(e, params(db, q, user));
            } catch (SQLException s) {
                err = message(s);
            }
        }
        if (err != null || r != null && r.rows.isEmpty()) {
            if (err != null) System.err.println("standin: " + db + " " + q.get("at_type") + ": " + err);
            x.append("<result>fail</result>").append(err == null ? "" : "<message>" + esc(err) + "</message>");
        } else {
            x.append("<result>ok</result>");
            for (String[] row : r == null ? List.<String[]>of() : r.rows) {
                x.append("<items>");
                for (int i = 0; i < row.length; i++) {
                    String t = tag(r.labels.get(i));
                    x.append('<').append(t).append('>').append(esc(row[i])).append("</").append(t).append('>');
                }
                x.append("</items>");
            }
        }
        send(ex, 200, "text/xml; charset=UTF-8", x.append("</root>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void html(HttpExchange ex, Parts.Entry e, String db, String page, Map<String, String> q, String user) throws IOException {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(page)).append("</title></head><body>");
        try {
            Parts.Result r = user == null ? null : run(e, params(db, q, user));
            if (r == null) h.append("<p>fail</p>");
            else {
                h.append("<table><tr>");
                for (String l : r.labels) h.append("<th>").append(esc(l)).append("</th>");
                h.append("</tr>");
                for (String[] row : r.rows) {
                    h.append("<tr>");
                    for (String v : row) h.append("<td>").append(esc(v)).append("</td>");
                    h.append("</tr>");
                }
                h.append("</table>");
            }
        } catch (SQLException s) {
            System.err.println("standin: " + db + " " + page + ": " + message(s));
            h.append("<p>").append(esc(message(s))).append("</p>");
        }
        send(ex, 200, "text/html; charset=UTF-8", h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** count / value / name: the first column of the first row as plain text, "" when none. */
    private String single(String kind, String db, Map<String, String> q) {
        String user = session(db, q);
        Parts.Entry e = find(kind, q.get("at_type"), db);
        if (user == null || e == null) {
            System.err.println("standin: " + db + " @" + kind + " " + q.get("at_type") + ": " + (user == null ? "no session" : "no such code"));
            return "";
        }
        Parts.Result r = runQuietly(e, params(db, q, user));
        String v = r == null ? null : r.first();
        return v == null ? "" : v;
    }

    private String json(String db, Map<String, String> q, byte[] body) {
        String user = session(db, q);
        if (user == null) {
            System.err.println("standin: " + db + " JSON write without a session");
            return FAIL_SEQ;
        }
        Map<String, Object> doc;
        try {
            String text = decode(new String(body, StandardCharsets.ISO_8859_1), EUC_KR, true).trim();
            Object o = text.isEmpty() ? new HashMap<String, Object>() : Json.parse(text);
            if (!(o instanceof Map)) return FAIL_SEQ;
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
            doc = m;
        } catch (RuntimeException e) {
            System.err.println("standin: " + db + " bad JSON body: " + e.getMessage());
            return FAIL_SEQ;
        }
        Map<String, Object> top = new HashMap<>();
        for (Map.Entry<String, Object> f : doc.entrySet()) top.put(f.getKey().trim().toLowerCase(Locale.ROOT), f.getValue());
        String code = top.get("querycd") instanceof String ? (String) top.get("querycd") : q.get("at_type");
        Parts.Entry e = find("json", code, db), es = find("json", code + ".s", db);
        if (e == null) {
            System.err.println("standin: no @json " + code + " for " + db);
            return FAIL_SEQ;
        }
        List<?> rows = top.get("argment") instanceof List ? (List<?>) top.get("argment")
                : top.get("v_data") instanceof List ? (List<?>) top.get("v_data") : List.of();
        List<?> srows = top.get("s_data") instanceof List ? (List<?>) top.get("s_data") : List.of();
        Map<String, String> base = params(db, q, user);
        for (Map.Entry<String, Object> f : top.entrySet())
            if (!(f.getValue() instanceof List || f.getValue() instanceof Map)) base.put(f.getKey(), (String) f.getValue());
        try {
            try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery("SELECT NEXT VALUE FOR standin_seq")) {
                rs.next();
                base.put("seq", String.format("%010d", rs.getLong(1)));
            }
            base.put("user", user);
            base.put("db", db);
            Parts.Result last = rows.isEmpty() ? Parts.run(conn, e, base) : null;
            for (Object row : rows) last = Parts.run(conn, e, rowParams(base, row));
            if (es != null) for (Object row : srows) Parts.run(conn, es, rowParams(base, row));
            conn.commit();
            if (last == null) return base.get("seq");
            String v = last.first();
            return v == null ? FAIL_SEQ : v;
        } catch (SQLException s) {
            rollback();
            System.err.println("standin: " + db + " @json " + code + ": " + message(s));
            return "dserr:" + message(s);
        }
    }

    private static Map<String, String> rowParams(Map<String, String> base, Object row) {
        Map<String, String> p = new HashMap<>(base);
        if (row instanceof Map)
            for (Map.Entry<?, ?> f : ((Map<?, ?>) row).entrySet())
                p.put(String.valueOf(f.getKey()).trim().toLowerCase(Locale.ROOT), f.getValue() == null ? null : String.valueOf(f.getValue()));
        for (String k : new String[]{"user", "db", "seq"}) p.put(k, base.get(k));
        return p;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern FIELD = Pattern.compile("name=\"([^\"]*)\"");

    /** multipart/form-data: stores each file part, runs @upload per file, answers the file name(s). */
    private String upload(String db, String page, Map<String, String> q, String type, byte[] body) {
        String user = session(db, q);
        Matcher bm = type == null ? null : BOUNDARY.matcher(type);
        if (user == null || bm == null || !bm.find()) return "fail";
        String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + bm.group(1);
        Map<String, String> p = params(db, q, user);
        Map<String, byte[]> got = new java.util.LinkedHashMap<>();
        for (int at = all.indexOf(delim); at >= 0; ) {
            int next = all.indexOf("\r\n" + delim, at + delim.length());
            if (next < 0) break;
            String part = all.substring(at + delim.length(), next);
            at = next + 2;
            int hb = part.indexOf("\r\n\r\n");
            if (hb < 0) continue;
            String head = part.substring(0, hb), content = part.substring(hb + 4);
            Matcher fm = FILENAME.matcher(head), nm = FIELD.matcher(head);
            if (fm.find()) {
                String name = new File(new String(fm.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                        .replace('\\', '/')).getName();
                if (!name.isEmpty()) got.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (nm.find()) {
                p.put(nm.group(1).toLowerCase(Locale.ROOT), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (got.isEmpty()) return "fail";
        Parts.Entry e = find("upload", "", db);
        try {
            File dir = new File(files, db);
            dir.mkdirs();
            for (Map.Entry<String, byte[]> f : got.entrySet()) {
                Files.write(new File(dir, f.getKey()).toPath(), f.getValue());
                p.put("page", page);
                p.put("file", f.getKey());
                p.put("size", String.valueOf(f.getValue().length));
                if (e != null) Parts.run(conn, e, p);
            }
            conn.commit();
        } catch (IOException | SQLException x) {
            rollback();
            System.err.println("standin: upload " + page + ": " + x.getMessage());
            return "fail";
        }
        return String.join(",", got.keySet());
    }

    // ---- helpers

    private Parts.Entry find(String kind, String key, String db) { return parts.find(kind, key, db); }

    /** Runs a section in its own transaction. */
    private Parts.Result run(Parts.Entry e, Map<String, String> p) throws SQLException {
        try {
            Parts.Result r = Parts.run(conn, e, p);
            conn.commit();
            return r;
        } catch (SQLException s) {
            rollback();
            throw s;
        }
    }

    private Parts.Result runQuietly(Parts.Entry e, Map<String, String> p) {
        if (e == null) return null;
        try {
            return run(e, p);
        } catch (SQLException s) {
            System.err.println("standin: " + e.file + ": " + message(s));
            return null;
        }
    }

    private void rollback() {
        try { conn.rollback(); } catch (SQLException ignored) { }
    }

    /** Named parameters: every query field by name, :1..:10 = arg_num_001..010, :user, :db, :files. */
    private Map<String, String> params(String db, Map<String, String> q, String user) {
        Map<String, String> p = new HashMap<>();
        for (Map.Entry<String, String> f : q.entrySet()) p.put(f.getKey().toLowerCase(Locale.ROOT), f.getValue());
        for (int i = 1; i <= 10; i++) p.put(String.valueOf(i), q.get(String.format("arg_num_%03d", i)));
        p.put("user", user == null || user.isEmpty() ? null : user);
        p.put("db", db);
        File dir = new File(files, db);
        dir.mkdirs();
        p.put("files", dir.getPath());
        return p;
    }

    private static String sk(String db, String user) { return db.toUpperCase(Locale.ROOT) + "\n" + user; }

    /** Base64 text as sent raw in a URL ('+' read back as a space, line breaks), decoded to text. */
    private static String b64(String v) {
        if (v == null) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(v.replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8, true);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), StandardCharsets.UTF_8, true);
            if (k.equals("utest1") || k.equals("utest2") || k.equals("utest3")) v = v.replace(' ', '+');
            q.putIfAbsent(k, v);
        }
        return q;
    }

    /** Percent-decoding that keeps a '%' not followed by two hex digits as it is. */
    static String decode(String s, Charset cs, boolean plus) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                b.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+' && plus) {
                b.write(' ');
            } else if (c < 256) {
                b.write(c);
            } else {
                b.writeBytes(String.valueOf(c).getBytes(cs));
            }
        }
        return new String(b.toByteArray(), cs);
    }

    private static int hex(char c) { return Character.digit(c, 16); }

    private static String message(SQLException s) {
        String m = String.valueOf(s.getMessage());
        int cut = m.indexOf("; SQL statement:");
        return (cut >= 0 ? m.substring(0, cut) : m).replaceAll("\\s+", " ").trim();
    }

    /** A column label as an element name. */
    private static String tag(String label) {
        String t = label.replaceAll("[^A-Za-z0-9_.\\-]", "_");
        return t.isEmpty() || !Character.isLetter(t.charAt(0)) && t.charAt(0) != '_' ? "_" + t : t;
    }

    private static String esc(String v) {
        if (v == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : v.toCharArray()) {
            if (c == '&') b.append("&amp;");
            else if (c == '<') b.append("&lt;");
            else if (c == '>') b.append("&gt;");
            else if (c == '"') b.append("&quot;");
            else if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') b.append(c);
        }
        return b.toString();
    }

    private static void text(HttpExchange ex, String s) throws IOException {
        send(ex, 200, "text/plain; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }
}
