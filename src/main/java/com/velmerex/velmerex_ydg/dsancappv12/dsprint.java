/*
 * Sends a ZPL string over a raw TCP socket to a network printer on port 9100, taking its IP from
 * the velmerex preferences, and reports success or the error message in a Toast.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class dsprint {

    // ZPL 데이터를 네트워크 프린터(9100 포트)로 전송
    public static void dsprint(Context context, String zpl) {
        // Runs on a new thread because Android forbids network I/O on the main thread.
        new Thread(() -> {
            String printerIp = context
                    .getSharedPreferences("velmerex",Context.MODE_PRIVATE)
                    .getString("prt_ip", "");
            // A missing or blank prt_ip falls back to a fixed default.
            if(printerIp == null || printerIp.trim().isEmpty()) printerIp = "192.168.1.107";
            printerIp = printerIp.trim();

            int printerPort = 9100;

            try (Socket socket = new Socket()) {
                // The connect attempt waits at most 3000 ms before failing into the catch block.
                socket.connect(new InetSocketAddress(printerIp, printerPort), 3000);
                OutputStream out = socket.getOutputStream();
                out.write(zpl.getBytes(StandardCharsets.UTF_8));
                // Toasts must be shown from the main looper, hence the Handler post from this
                // worker thread.
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(context, "ZPL 전송 완료", Toast.LENGTH_SHORT).show()
                );
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(context, "프린터 연결 오류: " + e.getMessage(), Toast.LENGTH_LONG).show()
                );
            }
        }).start();
    }

}
