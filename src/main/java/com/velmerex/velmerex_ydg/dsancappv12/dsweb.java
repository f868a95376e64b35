/*
 * Fetches a URL on a background thread and keeps the response body as one string. A caller sets
 * the address with setValue, starts the thread, and reads the text with getValue after the thread
 * has ended. reqHttp runs once per start and first asks isNetWork. In the three barcode modes
 * taken from dsancappv12.gS_mod, isNetWork requires Wi-Fi; in any other mode it allows the
 * request. Once that check has run, every failed step leaves ret as "" and a 2xx reply leaves the
 * body in ret.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class dsweb extends Thread{

    /**
     * URL to request. It must be set through setValue before start(), because reqHttp reads it
     * only once, near its beginning.
     */
    public String curl;
    /**
     * Holds the response body, or "" after any failure. It stays null until reqHttp runs, so
     * getValue returns null if it is called too early.
     */
    public String ret;
    /**
     * Copied from the shared dsancappv12.gS_mod when the object is built, so later changes to the
     * shared value do not reach this instance.
     */
    public String ls_mod     = dsancappv12.gS_mod;
    public Context context;

    /**
     * This is an ordinary method with an empty body, not a constructor, so instances are built by
     * the default constructor.
     */
    public void ds_web(){
    }

    public void setValue(String string){this.curl = string;}
    public String getValue(){return this.ret;}

    /**
     * Runs on the new thread after start(); calling run directly would make the request on the
     * caller's thread instead.
     */
    public void run(){
        reqHttp();
    }

    public void reqHttp(){
        Boolean obj;
        HttpURLConnection httpCoon = null;
        InputStream       in       = null;
        BufferedReader    rd       = null;

        // The request is skipped entirely when isNetWork refuses, for example in a barcode mode
        // without Wi-Fi.
        obj = isNetWork();
        if(obj==false){ ret= "";return; }
        // Clearing ret here means every early return below leaves an empty string rather than
        // null.
        ret= "";

        if(isInterrupted()) { return;}

        String SERVER_URL = this.curl;

        URL url = null;
        try {
            url = new URL(SERVER_URL);
        } catch (MalformedURLException e) {
            isInterrupted();
            e.printStackTrace();
            ret= "";
            return;
        }

        try {
            httpCoon =(HttpURLConnection)url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            ret= "";
            if(isInterrupted()) { return;}
            return;
        }

        // Both limits are 20000 ms, so an unresponsive server ends the attempt after about 20
        // seconds at each stage.
        httpCoon.setReadTimeout(20000);
        httpCoon.setConnectTimeout(20000);
        // This fixed body is written to the connection below; it does not come from curl.
        String urlParameters = "fizz=buzz";
        try {
            httpCoon.setRequestMethod( "GET" );
        } catch (ProtocolException e) {
            isInterrupted();
            e.printStackTrace();
            return;
        }

        httpCoon.setRequestProperty( "USER-AGENT", "Mozilla/5.0" );
        httpCoon.setRequestProperty( "ACCEPT-LANGUAGE", "euc-kr" );

        // Required so that getOutputStream below can be called to send urlParameters.
        httpCoon.setDoOutput( true );

        DataOutputStream dStream;
        try {
            dStream = new DataOutputStream( httpCoon.getOutputStream() );
        } catch (IOException e) {
            isInterrupted();
            e.printStackTrace();
            return;
        }
        try {
            dStream.writeBytes( urlParameters );
        } catch (IOException e) {
            isInterrupted();
            e.printStackTrace();
            return;
        }

        try {
            dStream.flush();
        } catch (IOException e) {
            isInterrupted();
            e.printStackTrace();
            return;
        }

        try {
            dStream.close();
        } catch (IOException e) {
            isInterrupted();
            e.printStackTrace();
            return;
        }

        int responsecode = 0;

        try {
            responsecode = httpCoon.getResponseCode();
        } catch (IOException e) {
            isInterrupted();
            e.printStackTrace();
            return;
        }

        // Only statuses 200 through 299 are read. HTTP_MULT_CHOICE is 300, so a 300 or a 404 falls
        // to the else branch and leaves ret empty.
        if(responsecode >= HttpURLConnection.HTTP_OK && responsecode < HttpURLConnection.HTTP_MULT_CHOICE)
        {
            try {
                in = httpCoon.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
                if(isInterrupted()) { return;}
                return;
            }
            // No charset is given, so the body is decoded with the platform default.
            rd = new BufferedReader( new InputStreamReader(in));
            StringBuffer response = new StringBuffer();
            String line = null;
            try {
                // readLine strips line breaks, so a body of "a\nb" is stored as "ab".
                while((line = rd.readLine()) != null) { response.append(line);}
            } catch (IOException e) {
                isInterrupted();
                e.printStackTrace();
                try { rd.close(); } catch (IOException ignored) { }
                httpCoon.disconnect();
                return;
            }

            try {
                rd.close();
            } catch (IOException e) {
                isInterrupted();
                e.printStackTrace();
            }

            try {
                in.close();
            } catch (IOException e) {
                isInterrupted();
                e.printStackTrace();
            } finally {
                // the response is kept even if closing the stream fails
                ret= response.toString();
                if(ret==null){ret= "";}
                isInterrupted();
                return;
            }
        }
        else
        {
            ret= "";
            if(isInterrupted()) { return;}
        }

    }

    /**
     * Returns true unless the mode is a barcode mode and Wi-Fi is not both available and connected
     * or connecting. For example, "HLBARCODE" on mobile data gives false, while mode "" gives true
     * on any connection.
     */
    private Boolean isNetWork(){
        Boolean result = false;
        // Also stores the application context in the public context field as a side effect.
        context = dsancappv12.getAppContext();
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWiFiAvail = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isAvailable();
        boolean isWiFiConn  = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
        // A null mode is treated as empty, so the equals checks below cannot throw.
        if(ls_mod==null){ls_mod = "";}

        // barcode modes need a wifi connection
        result = true;
        if(ls_mod.equals("HLBARCODE") || ls_mod.equals("YJBARCODE1") || ls_mod.equals("YJBARCODE")){
            if(isWiFiAvail==true && isWiFiConn==true){  result = true;}//wifi
            else  {result = false;}
        }
        return result;
    }

}
