// Stand-in for the company server (the real one can't be had): reads the part files (<part>.sql on the
// class path) and runs their statements. Each "-- @kind KEY [db,...]" line opens a section; a section
// holds statements ending with ';' at a line end; ":name" is a parameter, bound with PreparedStatement.
// See stubs/server/README.md for the format.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Parts {
    /** The parts in load order; a part is added by adding its file (see load). */
    static final List<String> NAMES = Arrays.asList(
            "core", "pickers", "crox", "jt", "eparm", "mj", "uc", "ys", "hl", "web");
    static final List<String> KINDS = Arrays.asList(
            "schema", "xml", "json", "count", "value", "name", "page", "xmlpage", "login", "upload");
    /** Kinds whose header has no key, only an optional database list. */
    private static final List<String> KEYLESS = Arrays.asList("schema", "login", "upload");
    private static final Pattern HEADER = Pattern.compile("^\\s*--\\s*@(\\w+)\\s*(.*)$");

    /** One SQL statement: the text with '?' for each parameter, and the parameter names in order. */
    static final class Stmt {
        final String text, sql;
        final List<String> names = new ArrayList<>();

        Stmt(String text) {
            this.text = text;
            StringBuilder b = new StringBuilder();
            int n = text.length();
            for (int i = 0; i < n; i++) {
                char c = text.charAt(i);
                if (c == '\'' || c == '"') {            // copy a literal or quoted name whole
                    int e = text.indexOf(c, i + 1);
                    if (e < 0) e = n - 1;
                    b.append(text, i, e + 1);
                    i = e;
                } else if (c == '-' && i + 1 < n && text.charAt(i + 1) == '-') {
                    int e = text.indexOf('\n', i);
                    if (e < 0) e = n;
                    b.append(text, i, e);
                    i = e - 1;
                } else if (c == ':' && i + 1 < n && isName(text.charAt(i + 1))
                        && (i == 0 || text.charAt(i - 1) != ':')) {
                    int e = i + 1;
                    while (e < n && isName(text.charAt(e))) e++;
                    names.add(text.substring(i + 1, e).toLowerCase(Locale.ROOT));
                    b.append('?');
                    i = e - 1;
                } else {
                    b.append(c);
                }
            }
            sql = b.toString();
        }

        private static boolean isName(char c) { return c < 128 && (Character.isLetterOrDigit(c) || c == '_'); }
    }

    /** One section: its statements and where it came from. */
    static final class Entry {
        final String kind, key, file;
        final List<Stmt> stmts = new ArrayList<>();

        Entry(String kind, String key, String file) { this.kind = kind; this.key = key; this.file = file; }
    }

    /** A result set read into strings: labels exactly as the statement names its columns. */
    static final class Result {
        final List<String> labels = new ArrayList<>();
        final List<String[]> rows = new ArrayList<>();

        String first() { return rows.isEmpty() ? null : rows.get(0)[0]; }
    }

    final List<Entry> schema = new ArrayList<>();
    private final Map<String, Entry> entries = new HashMap<>();

    /**
     * Loads the part files: every *.sql beside core.sql when the class path holds them as files (so
     * mj2.sql etc. need no change here), else the NAMES; ordered as NAMES (mj2 next to mj), then by name.
     */
    static Parts load() {
        List<String> files = new ArrayList<>();
        for (String n : NAMES) files.add(n + ".sql");
        URL core = Parts.class.getResource("/core.sql");
        try {
            File[] found = core != null && core.getProtocol().equals("file")
                    ? new File(core.toURI()).getParentFile().listFiles((d, n) -> n.endsWith(".sql")) : null;
            if (found != null) {
                files.clear();
                for (File f : found) files.add(f.getName());
            }
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        files.sort(Comparator.comparingInt((String f) -> {
            int i = NAMES.indexOf(f.replaceAll("\\d*\\.sql$", ""));
            return i < 0 ? NAMES.size() : i;
        }).thenComparing(f -> f));
        Parts p = new Parts();
        for (String f : files) {
            try (InputStream in = Parts.class.getResourceAsStream("/" + f)) {
                if (in != null) p.read(f, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(f + ": " + e, e);
            }
        }
        return p;
    }

    void read(String file, String text) {
        Entry cur = null;
        StringBuilder st = new StringBuilder();
        int lineNo = 0;
        for (String line : text.split("\r?\n", -1)) {
            lineNo++;
            Matcher m = HEADER.matcher(line);
            if (m.matches()) {
                String kind = m.group(1).toLowerCase(Locale.ROOT);
                if (!KINDS.contains(kind)) throw new IllegalStateException(file + ":" + lineNo + ": unknown section @" + kind);
                end(cur, st);
                String[] args = m.group(2).replaceAll("[\\[\\],]", " ").trim().split("\\s+");
                boolean keyless = KEYLESS.contains(kind);
                String key = keyless ? "" : args[0];
                if (!keyless && key.isEmpty()) throw new IllegalStateException(file + ":" + lineNo + ": @" + kind + " needs a code");
                cur = new Entry(kind, key, file + ":" + lineNo);
                if (kind.equals("schema")) { schema.add(cur); continue; }
                List<String> dbs = new ArrayList<>();
                for (int i = keyless ? 0 : 1; i < args.length; i++) if (!args[i].isEmpty()) dbs.add(args[i]);
                if (dbs.isEmpty()) dbs.add("");
                for (String code : key.split("\\|")) for (String db : dbs) {
                    Entry old = entries.put(id(kind, code, db), cur);
                    if (old != null) throw new IllegalStateException(cur.file + ": @" + kind + " " + code
                            + (db.isEmpty() ? "" : " [" + db + "]") + " is already defined at " + old.file);
                }
                continue;
            }
            if (cur == null || line.trim().startsWith("--")) continue;
            st.append(line).append('\n');
            if (line.trim().endsWith(";")) end(cur, st);
        }
        end(cur, st);
    }

    private static void end(Entry e, StringBuilder st) {
        String s = st.toString().trim();
        st.setLength(0);
        if (e == null || s.isEmpty()) return;
        if (s.endsWith(";")) s = s.substring(0, s.length() - 1).trim();
        if (!s.isEmpty()) e.stmts.add(new Stmt(s));
    }

    private static String id(String kind, String key, String db) {
        return kind + "|" + key.toUpperCase(Locale.ROOT) + "|" + db.toUpperCase(Locale.ROOT);
    }

    /** The section for this database if one names it, else the general one, else null. */
    Entry find(String kind, String key, String db) {
        if (key == null) key = "";
        Entry e = entries.get(id(kind, key, db == null ? "" : db));
        return e != null ? e : entries.get(id(kind, key, ""));
    }

    /** Runs the @schema sections in file order. */
    void create(Connection c) {
        for (Entry e : schema) {
            for (Stmt s : e.stmts) {
                try (Statement st = c.createStatement()) {
                    st.execute(s.text);
                } catch (SQLException ex) {
                    throw new IllegalStateException(e.file + ": " + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Runs the section's statements in order with the named parameters (names in lower case;
     * a missing one is NULL). Returns the last result set any of them gave, or null.
     */
    static Result run(Connection c, Entry e, Map<String, String> params) throws SQLException {
        Result last = null;
        for (Stmt s : e.stmts) {
            try (PreparedStatement ps = c.prepareStatement(s.sql)) {
                for (int i = 0; i < s.names.size(); i++) ps.setString(i + 1, params.get(s.names.get(i)));
                if (ps.execute()) last = read(ps.getResultSet());
            }
        }
        return last;
    }

    static Result read(ResultSet rs) throws SQLException {
        Result r = new Result();
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        for (int i = 1; i <= n; i++) r.labels.add(md.getColumnLabel(i));
        while (rs.next()) {
            String[] row = new String[n];
            for (int i = 0; i < n; i++) row[i] = rs.getString(i + 1);
            r.rows.add(row);
        }
        return r;
    }
}
