/*
 * Uploads the shared text dsancappv12.gs_Xml to the address in dsancappv12.gs_Xml_Cul, then hands
 * the server's reply back to the activity that opened this screen. onCreate shows the layout and
 * starts myTask. Its doInBackground posts the URL-encoded text and stores the reply in ret.
 * onPostExecute then returns ret under "RESULT", with "PROCESS" set to "OK", and closes the
 * screen. Exceptions are only printed, so the caller still receives RESULT_OK, with ret left as ""
 * after a failure.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

public class dswebActivity extends AppCompatActivity {

    /**
     * Written by doInBackground and read by onPostExecute. AsyncTask runs onPostExecute only after
     * doInBackground returns, so the value is final by then.
     */
    public String ret = "";
    /**
     * Status text; each progress update appends one dot to it.
     */
    public String is_msg = "작업중";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("자료 UPLOAD 중......");
        setContentView(R.layout.activity_dsweb);
        // A new task is created each time onCreate runs, so recreating the activity starts another
        // upload.
        myTask mytask = new myTask();
        mytask.execute();
    }

    /**
     * Takes no parameters; the URL and the body both come from static fields of dsancappv12.
     */
    class myTask extends AsyncTask<String,Integer,Void>{
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String ... params){
            OutputStream out = null;
            HttpURLConnection con = null;
            URL url;

            String SERVER_URL = dsancappv12.gs_Xml_Cul;
            try {

                url = new URL(SERVER_URL);
                try {
                    con = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                // Both timeouts are given in milliseconds.
                con.setConnectTimeout(30000000);
                con.setReadTimeout(30000000);
                con.setRequestMethod("POST");
                con.setDoInput(true);
                con.setDoOutput(true);
                con.connect();

                out = con.getOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(out);
                // The whole body is URL-encoded as euc-kr, so spaces become "+" and non-ASCII
                // characters become %XX byte escapes. No name= prefix is added.
                osw.write(URLEncoder.encode(dsancappv12.gs_Xml,"euc-kr"));
                osw.flush();
                osw.close();

                InputStream iStream = con.getInputStream();
                // The reply is decoded as euc-kr to match the encoding of the request.
                BufferedReader rd = new BufferedReader(new InputStreamReader(iStream,"euc-kr"));
                StringBuffer response = new StringBuffer();
                String line;

                // readLine drops line breaks, so a multi-line reply is joined into a single line.
                while ((line = rd.readLine()) != null) {response.append(line);}

                rd.close();
                iStream.close();

                ret = response.toString();

                return null;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (ProtocolException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closes the raw stream even when an exception stopped the writer before it was
                // closed.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (con != null) {
                    con.disconnect();
                }
            }
        }
        @Override
        protected void onProgressUpdate(Integer... values){
            TextView t = (TextView)findViewById(R.id.t_msg);
            is_msg += ".";
            t.setText(is_msg);
        }
        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            Intent intent = new Intent();
            intent.putExtra("PROCESS", "OK");
            // ret is "" here whenever the upload failed, so the caller has to tell a failure apart
            // from an empty reply by content alone.
            intent.putExtra("RESULT", ret);
            setResult(RESULT_OK, intent);
            finish();;
        }
        @Override
        protected void onCancelled(){
            super.onCancelled();
        }

    }


}
