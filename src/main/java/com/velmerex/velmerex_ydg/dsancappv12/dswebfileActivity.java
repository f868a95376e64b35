/*
 * Uploads one file from external storage to the server as a multipart/form-data POST and hands the
 * server's reply back to the calling screen. onCreate shows the file name and starts myTask.
 * doInBackground builds the request off the UI thread from the shared static fields
 * dsancappv12.gs_upPagefilepath, gs_cFile and gs_aurl_file, so the caller must set them before
 * starting this activity. onPostExecute puts the reply under RESULT and finishes. A null reply
 * gives RESULT_CANCELED; that happens when the file is missing, the status is not 200, or an
 * IOException occurs.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 파일 UPLOAD: Environment.getExternalStorageDirectory()/gs_upPagefilepath/gs_cFile 을 multipart/form-data 로
 * gs_aurl_file 에 보내고, 서버 응답을 RESULT 로 돌려준다. 파일이 없거나 전송에 실패하면 RESULT_CANCELED.
 */
public class dswebfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("자료 UPLOAD 중......");
        setContentView(R.layout.activity_dsweb);
        TextView t = (TextView) findViewById(R.id.t_msg);
        t.setText("작업중 " + dsancappv12.gs_cFile);
        myTask mytask = new myTask();
        mytask.execute();
    }

    class myTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String lineEnd = "\r\n";
            String twoHyphens = "--";
            // The boundary contains the current time in milliseconds, so it is unlikely to occur
            // inside the file bytes. The same string goes into the Content-Type header and into
            // both part delimiters, so it must stay unchanged in between.
            String boundary = "*****" + System.currentTimeMillis() + "*****";

            File sourceFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + dsancappv12.gs_upPagefilepath + "/" + dsancappv12.gs_cFile);
            // Returning null here skips the connection entirely, and onPostExecute turns the null
            // into RESULT_CANCELED.
            if (!sourceFile.isFile()) return null;     // 보낼 파일이 없음

            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(dsancappv12.gs_aurl_file).openConnection();
                // The limits are 20 s to connect and 30 s to read. A timeout arrives as an
                // IOException, so the task returns null.
                con.setConnectTimeout(20000);
                con.setReadTimeout(30000);
                con.setDoInput(true);
                con.setDoOutput(true);
                con.setUseCaches(false);
                con.setRequestMethod("POST");
                con.setRequestProperty("Connection", "Keep-Alive");
                con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

                DataOutputStream dos = new DataOutputStream(con.getOutputStream());
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                // This header goes out as UTF-8 bytes rather than through writeBytes, because
                // writeBytes keeps only the low byte of each char and would garble a Korean file
                // name.
                dos.write(("Content-Disposition: form-data; name=\"uploaded_file\";filename=\""
                        + dsancappv12.gs_cFile + "\"" + lineEnd).getBytes("UTF-8"));
                // The part type is always image/jpeg, whatever the file actually holds.
                dos.writeBytes("Content-Type: image/jpeg" + lineEnd);
                dos.writeBytes(lineEnd);

                FileInputStream fis = new FileInputStream(sourceFile);
                try {
                    // The file is streamed in 8 KB chunks, so it is never held whole in memory.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = fis.read(buffer)) > 0) dos.write(buffer, 0, n);
                } finally {
                    // The file is closed even when writing to the connection throws.
                    fis.close();
                }

                // A CRLF ends the file data. The delimiter with a trailing "--" then marks the end
                // of the multipart body.
                dos.writeBytes(lineEnd);
                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                dos.flush();
                dos.close();

                // getResponseCode waits for the server's answer. Any status other than 200 returns
                // null without reading the body.
                if (con.getResponseCode() != HttpURLConnection.HTTP_OK) return null;

                InputStream iStream = con.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(iStream, "UTF-8"));
                StringBuffer response = new StringBuffer();
                String line;
                // readLine drops line breaks, so a multi-line reply comes back joined into a
                // single string.
                while ((line = rd.readLine()) != null) {response.append(line);}
                rd.close();

                return response.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // disconnect runs on every path once the connection exists, including the early
                // return on a bad status.
                if (con != null) con.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String ret) {
            super.onPostExecute(ret);
            Intent intent = new Intent();
            intent.putExtra("RESULT", ret);
            // RESULT is put into the intent even when it is null.
            setResult(ret != null ? RESULT_OK : Activity.RESULT_CANCELED, intent);
            finish();
        }
    }
}
