// Stand-in for the network label printer (the device can't be had): a raw TCP port like a Zebra's
// 9100. It answers the "~HI" probe that dsprintfind sends with a model name beginning "ZD", and
// appends every label it is sent (each ^XA...^XZ block) to a text file, one label per line.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PrinterStandIn {
    /** The ~HI reply: STX, model, firmware, dots per mm, memory, ETX. */
    static final String HI_REPLY = "\u0002ZD421-203dpi,V84.20.01Z,8,8192KB\u0003\r\n";
    private static final Pattern LABEL = Pattern.compile("(?s)\\^XA.*?\\^XZ");

    private final ServerSocket server;
    private final File labels;

    private PrinterStandIn(int port, File labels) throws IOException {
        this.labels = labels;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "printer-standin-conn");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) { /* closed */ }
            }
        }, "printer-standin");
        t.setDaemon(true);
        t.start();
    }

    /** Listens on 127.0.0.1:port (0 = a free port); labels are appended to labelsFile. */
    public static PrinterStandIn start(int port, File labelsFile) throws IOException {
        return new PrinterStandIn(port, labelsFile);
    }

    public int port() { return server.getLocalPort(); }

    public void stop() {
        try { server.close(); } catch (IOException ignored) { }
    }

    private void serve(Socket s) {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (Socket sock = s) {
            sock.setSoTimeout(30000);
            InputStream in = sock.getInputStream();
            OutputStream out = sock.getOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                got.write(buf, 0, n);
                String text = got.toString(StandardCharsets.ISO_8859_1).stripLeading();
                while (text.startsWith("~HI")) {           // the probe: answer at once, keep reading
                    out.write(HI_REPLY.getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    text = text.substring(3).stripLeading();
                    got.reset();
                    got.write(text.getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        } catch (IOException ignored) {
            // the sender closed or timed out: keep what arrived
        }
        keep(new String(got.toByteArray(), StandardCharsets.UTF_8));
    }

    private void keep(String data) {
        StringBuilder b = new StringBuilder();
        Matcher m = LABEL.matcher(data);
        while (m.find()) b.append(m.group().replaceAll("[\r\n]+", "")).append('\n');
        if (b.length() == 0 && !data.isBlank()) b.append(data.strip().replaceAll("[\r\n]+", "")).append('\n');
        if (b.length() == 0) return;
        synchronized (PrinterStandIn.class) {
            try {
                File dir = labels.getAbsoluteFile().getParentFile();
                if (dir != null) dir.mkdirs();
                Files.write(labels.toPath(), b.toString().getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.err.println("printer stand-in: " + e);
            }
        }
    }
}
