/*
 * Posts a URL-encoded body to a URL on a background thread and keeps the reply as a string. It
 * also flags error replies from the server through the shared dsancappv12.ds_web_err. The caller
 * sets the URL and body with setValue, starts the thread, and reads getValue after it ends;
 * getValue turns null into "". reqHttp clears ds_web_err, skips the request when isNetWork
 * refuses, and reads the reply only for status 200. When ret is still null at certain steps, it
 * receives a short marker ("g", "f", "d", "c", "b", "a") or an error text.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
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

public class dsweb_json extends Thread{

    public String curl;

    /**
     * Request body. It is URL-encoded as euc-kr before it is sent.
     */
    public String json_xml;

    public String ls_mod     = dsancappv12.gS_mod;

    public Context context;

    Boolean run = true;

    public String ret;

    public void setValue(String url,String jsonxml){this.curl = url; this.json_xml = jsonxml;}

    public String getValue(){
        // Mapping null to "" lets callers read the result before or after a failed run without a
        // null check.
        if (this.ret == null) { this.ret = ""; }

        return this.ret;
    }

    public void run(){
        reqHttp();
    }

    public void reqHttp(){
        Boolean obj;
        String SERVER_URL ;
        HttpURLConnection httpCoon = null;
        BufferedReader    rd       = null;
        InputStreamReader isr = null;
        // Cleared at the start of each request so that an earlier error does not linger. It is set
        // again only when this reply starts with "dserr:".
        dsancappv12.ds_web_err = "";

        if(isInterrupted()) {
            if (this.ret == null) { this.ret = ""; }
            return;
        }

        // Same Wi-Fi rule as dsweb. A refusal leaves ret as "" with no connection made.
        obj = isNetWork();
        if(obj==false){ ret= "";return; }
        SERVER_URL = curl;

        URL url = null;
        try {
            url = new URL(SERVER_URL);
        } catch (MalformedURLException e) {
            if(ret==null){ret= "g";} e.printStackTrace(); if(isInterrupted()) { return;}
            return;
        }

        try {
            try {
                httpCoon =(HttpURLConnection)url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                if(ret==null){ret= "";}
                return;
            }
            // Allows 20 s to connect and 30 s to read.
            httpCoon.setConnectTimeout(20000);
            httpCoon.setReadTimeout(30000);
            httpCoon.setRequestMethod("POST");
            httpCoon.setDoInput(true);
            httpCoon.setDoOutput(true);
            httpCoon.connect();

            OutputStream out = httpCoon.getOutputStream();
            OutputStreamWriter osw = new OutputStreamWriter(out);
            osw.write(URLEncoder.encode(json_xml,"euc-kr"));
            osw.flush();
            osw.close();

            int responseCode=httpCoon.getResponseCode();
            // Only exactly 200 is accepted. Any other status, including 201 or 204, skips reading
            // the reply and sets ret to "" if it had no value.
            if (responseCode != HttpURLConnection.HTTP_OK) {

                if(ret==null){ret= "";}
                return;

            }


            InputStream iStream = httpCoon.getInputStream();
            isr = new InputStreamReader(iStream,"euc-kr");
            rd = new BufferedReader(isr);
            String line;

            StringBuffer response = new StringBuffer();

            while((line = rd.readLine()) != null) {response.append(line);}
            String ls = response.toString();

            // The reply needs at least 8 characters to be flagged. "dserr:x" has 7 and is not
            // flagged, while "dserr:no" is copied whole into ds_web_err. The reply is still
            // returned in ret either way.
            if(ls.length()>7) {
                String ls_err = ls.substring(0, 6);
                if (ls_err.equals("dserr:")) {
                    dsancappv12.ds_web_err = ls;
                }
            }

            rd.close();
            iStream.close();

            ret= response.toString(); if(ret==null){ret= "";}
            isInterrupted();

        } catch (MalformedURLException e) {if(ret==null){ret= "g";} e.printStackTrace(); if(isInterrupted()) { return;}
        } catch (ProtocolException e) {if(ret==null){ret= "f";} e.printStackTrace(); if(isInterrupted()) { return;}
        } catch (IOException e) { e.printStackTrace(); if(ret==null){ret= "network 에외처리 오류!! ";} httpCoon.disconnect(); isInterrupted();
        } finally {
            // a result that is still unset is marked by the cleanup step that ran
            if(httpCoon!=null){try{if( ret == null ) { ret= "d"; }
                                    httpCoon.disconnect(); isInterrupted();} catch(Exception ex){}}
            // Each cleanup step catches Exception on its own, so one failed close still lets the
            // next step run. Because each step fills ret only while it is null, the first step
            // that runs decides the marker.
            if(isr!=null) { try{if( ret == null ) { ret= "c"; }
                             isr.close(); isInterrupted();} catch(Exception ex){}}
            if(rd!=null) { try{if( ret == null ) { ret= "b"; }
                             rd .close(); isInterrupted();} catch(Exception ex){}}
        }
        isInterrupted();
        // Last fallback, used only when ret is still null after the finally block, so getValue and
        // direct readers of ret never see null after a run.
        if(ret==null){ret= "a";}
        return;

    }

    /**
     * Same rule as dsweb: false only for the three barcode modes when Wi-Fi is not both available
     * and connected or connecting; true otherwise.
     */
    private Boolean isNetWork(){
        Boolean result = false;
        context = dsancappv12.getAppContext();
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWiFiAvail = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isAvailable();
        boolean isWiFiConn  = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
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
