package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class dsprintfind {

    public static class Printer {
        public String name;
        public String ip;

        Printer(String n, String i) {
            name = n;
            ip = i;
        }

        @Override
        public String toString() {
            return name + "  (" + ip + ")";
        }
    }

    public interface Callback {
        void onResult(List<Printer> printers);
    }

    public static void find(final Context context, final Callback cb) {

        new Thread(new Runnable() {
            @Override public void run() {

                List<Printer> result = findByMdns(context);

                if (result.isEmpty()) {
                    result = findByScan(context);
                }

                final List<Printer> fin = result;

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        cb.onResult(fin);
                    }
                });
            }
        }).start();
    }


    private static final String SERVICE_TYPE   = "_pdl-datastream._tcp.";
    private static final int    MDNS_WAIT_MS   = 4000;

    private static List<Printer> findByMdns(Context context) {

        final List<Printer> list = Collections.synchronizedList(new ArrayList<Printer>());

        final NsdManager nsd =
                (NsdManager) context.getSystemService(Context.NSD_SERVICE);

        if (nsd == null) {
            return list;
        }

        WifiManager.MulticastLock lock = null;

        WifiManager wifi =
                (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);

        if (wifi != null) {

            lock = wifi.createMulticastLock("dsprintfind");
            lock.setReferenceCounted(false);
            lock.acquire();
        }

        final NsdManager.DiscoveryListener listener =
                new NsdManager.DiscoveryListener() {

                    @Override
                    public void onDiscoveryStarted(String t) {}

                    @Override
                    public void onDiscoveryStopped(String t) {}

                    @Override
                    public void onStartDiscoveryFailed(String t, int e) {
                    }

                    @Override
                    public void onStopDiscoveryFailed(String t, int e) {}

                    @Override
                    public void onServiceLost(NsdServiceInfo s) {}

                    private final List<NsdServiceInfo> pending = new ArrayList<NsdServiceInfo>();
                    private boolean resolving = false;

                    @Override
                    public void onServiceFound(final NsdServiceInfo info) {

                        synchronized (pending) {
                            pending.add(info);
                        }
                        resolveNext();
                    }

                    private void resolveDone() {
                        synchronized (pending) {
                            resolving = false;
                        }
                        resolveNext();
                    }

                    private void resolveNext() {

                        NsdServiceInfo next;

                        synchronized (pending) {
                            if (resolving || pending.isEmpty()) return;
                            resolving = true;
                            next = pending.remove(0);
                        }

                        nsd.resolveService(next, new NsdManager.ResolveListener() {
                            @Override
                            public void onResolveFailed(NsdServiceInfo s, int e) {
                                resolveDone();
                            }

                            @Override
                            public void onServiceResolved(NsdServiceInfo s) {

                                if (s.getHost() != null) {

                                    String ip   = s.getHost().getHostAddress();
                                    String name = s.getServiceName();

                                    add(list, name, ip);
                                }

                                resolveDone();
                            }
                        });
                    }
                };

        try {

            nsd.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener);

            Thread.sleep(MDNS_WAIT_MS);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try { nsd.stopServiceDiscovery(listener); } catch (Exception ignore) {}

            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }

        return new ArrayList<Printer>(list);
    }

    private static final int PORT          = 9100;
    private static final int SCAN_TIMEOUT_MS = 300;

    private static List<Printer> findByScan(Context context) {

        final List<Printer> list = Collections.synchronizedList(new ArrayList<Printer>());

        final String prefix = localPrefix(context);

        if (prefix == null) {
            return list;
        }

        ExecutorService pool = Executors.newFixedThreadPool(32);

        for (int i = 1; i <= 254; i++) {

            final String ip = prefix + i;

            pool.execute(new Runnable() {
                @Override public void run() {

                    String model = queryHI(ip);

                    if (model != null) {
                        add(list, model, ip);
                    }
                }
            });
        }

        pool.shutdown();

        try {
            pool.awaitTermination(20, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {}

        return new ArrayList<Printer>(list);
    }

    private static String queryHI(String ip) {

        try (Socket s = new Socket()) {

            s.connect(new InetSocketAddress(ip, PORT), SCAN_TIMEOUT_MS);
            s.setSoTimeout(800);

            OutputStream out = s.getOutputStream();
            out.write("~HI".getBytes(StandardCharsets.US_ASCII));
            out.flush();

            InputStream in = s.getInputStream();
            byte[] buf = new byte[256];
            int    n   = in.read(buf);

            if (n <= 0) return null;

            String r = new String(buf, 0, n, StandardCharsets.US_ASCII).trim();

            // STX/ETX 제어문자 제거
            r = r.replace("\u0002", "").replace("\u0003", "");

            int c = r.indexOf(',');

            return (c > 0) ? r.substring(0, c) : r;

        } catch (Exception e) {
            return null;
        }
    }

    private static String localPrefix(Context context) {

        try {

            WifiManager wifi =
                    (WifiManager) context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);

            int ipInt = wifi.getConnectionInfo().getIpAddress();

            if (ipInt == 0) return null;

            return (ipInt & 0xff) + "."
                    + ((ipInt >> 8) & 0xff) + "."
                    + ((ipInt >> 16) & 0xff) + ".";

        } catch (Exception e) {
            return null;
        }
    }

    private static final String MODEL_PREFIX = "ZD";

    private static void add(List<Printer> list, String name, String ip) {

        if (name == null) return;

        name = name.trim();

        if (!name.toUpperCase().startsWith(MODEL_PREFIX)) {
            return;
        }

        synchronized (list) {

            for (Printer p : list) {
                if (p.ip.equals(ip)) return;
            }

            list.add(new Printer(name == null ? "" : name, ip));
        }
    }

}
