/*
 * Shows server pages in a WebView and builds the options menu from an XML list that the server
 * returns. onCreate loads the saved login values from the "velmerex" preferences.
 * onCreateOptionsMenu fetches the menu XML through get_menu. make_menu flattens it into the myMenu
 * rows and adds submenus and items whose ids are 301 plus the row index. Selecting one of those
 * items maps its id back to its row, and run_dsweb loads that row's link into the WebView.
 * actionbarMenu must be set before make_menu runs, because make_menu adds every generated entry to
 * it.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MenuSchActivity extends AppCompatActivity {
    public String ds_url;
    public String ds_userid;
    public String ds_en_ckey;
    /**
     * Holds the raw menu XML that get_menu returned and make_menu parsed.
     */
    public String sReturn = null;
    public String gs_database = null;
    public Menu actionbarMenu = null;
    public Menu acmenu = null;

    /**
     * One row per leaf path of the server menu. Row k backs the menu item with id 301+k. Only rows
     * 0..299 are filled with objects by make_menu.
     */
    cMenu[] myMenu = new cMenu[301] ;

    private SharedPreferences.Editor mEditPreference = null;
    private SharedPreferences mPreference = null;
    private WebView mWebview = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every value used by this activity comes from this preference file. A key that is absent
        // reads as null, and string concatenation later turns it into the text "null".
        mPreference = getSharedPreferences("velmerex", Context.MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        ds_url = mPreference.getString("ds_url", null);
        ds_en_ckey = mPreference.getString("ds_en_ckey", null);
        // The user id comes from the key "ds_en_userid". gs_database, read below from the key
        // "gs_database" that the login saves, is later sent as login_database.
        ds_userid = mPreference.getString("ds_en_userid", null);
        gs_database = mPreference.getString("gs_database", null);
        setContentView(R.layout.activity_menu);

    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.dsmenu, menu);
        // make_menu adds its submenus to actionbarMenu, so it is assigned before get_menu and
        // make_menu run.
        actionbarMenu = menu;
        sReturn = get_menu();
        make_menu(sReturn);

        // Opens the default schedule page once the menu is built, with cd_type=U101 as its query
        // parameter.
        run_dsweb("ScheduleSVC/Schedule2.asp","cd_type=U101");
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        String is = Integer.toString(id);
        // Shows the numeric id of every selected item as a toast, before any dispatch.
        Toast.makeText(this,is, Toast.LENGTH_SHORT).show();
        switch (item.getItemId()){
            case R.id.Barcode:
                Intent ba = new Intent(this, barcodeActivity.class);
                startActivity(ba);
                return super.onOptionsItemSelected(item);

            case R.id.Login:
                Intent k = new Intent(this, MainActivity.class);
                startActivity(k);
                return super.onOptionsItemSelected(item);


            default:
                    // generated menu items use ids starting at 301 (see make_menu)
                    if (id>=300) {
                        // The item id is the row index plus 301, as assigned in make_menu. For
                        // example, id 302 reads myMenu[1].
                        String ls_buf = myMenu[id-301].strUrl;
                        // Drops the first two characters of the stored LINK text. The remainder is
                        // used as the page path relative to gs_url.
                        String Url = ls_buf.substring(2,ls_buf.length());
                        String Parm = myMenu[id-301].strParm;
                        run_dsweb(Url,Parm);
                    }
                return super.onOptionsItemSelected(item);


        }
    }


    private void run_do(){
        // Appends the user id and key query to the ds_url field itself, then hands the result to
        // dsappclass.web.
        ds_url = ds_url + "?utest1="+ds_userid+"&utest3="+ds_en_ckey;
        dsappclass ds = new dsappclass();

        ds.web(ds_url);
    }

    /**
     * Loads a page into the WebView with the login values taken from the preferences. A null Url
     * returns without loading anything. A null Parm adds no parameters.
     */
    public void run_dsweb(String Url,String Parm){
        String gs_url = mPreference.getString("gs_url", null);
        mPreference.getString("ds_en_ckey", null);
        String gs_ckey = mPreference.getString("gs_ckey", null);
        String gw_user = mPreference.getString("gs_user", null);

        String ls_Parm = Parm;
        String ls_aurl = Url;
        if(ls_Parm == null){
            ls_Parm = "";
        }
        else{
            // The trailing "&" lets the parameters sit directly before the next key, both in the
            // query and in the OrgUrl part.
            ls_Parm = Parm+"&";
        }

        if(ls_aurl == null) {
            return;
        }


        // With Url "ScheduleSVC/Schedule2.asp" and Parm "cd_type=U101", this becomes
        // gs_url/ScheduleSVC/Schedule2.asp?userid=U&cskey=K&SysType=C&cd_type=U101&OrgUrl=ScheduleSVC/Schedule2.asp@cd_type=U101&$userid=U&login_database=D.
        String ls_url = gs_url+"/"+Url+"?userid="+gw_user+"&cskey="+gs_ckey+"&SysType=C&"+ls_Parm+
                "OrgUrl="+Url+"@"+ls_Parm+"$userid="+gw_user+"&login_database="+gs_database;
                // The WebView is reconfigured on every call, so the settings and the IFLOW bridge
                // apply to whichever page loads last.
                mWebview = (WebView)findViewById(R.id.webview);
                mWebview.setWebViewClient(new WebViewClient());
                mWebview.getSettings().setJavaScriptEnabled(true);
                mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                mWebview.getSettings().setBuiltInZoomControls(true);
                mWebview.getSettings().setSupportZoom(true);
                mWebview.getSettings().setSupportMultipleWindows(true);
                mWebview.getSettings().setDatabaseEnabled(true);
                mWebview.getSettings().setLoadsImagesAutomatically(true);
                mWebview.getSettings().setLoadWithOverviewMode(true);
                mWebview.getSettings().setUseWideViewPort(true);
                // Exposes showToastMessage to page JavaScript as IFLOW.showToastMessage.
                mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(MenuSchActivity.this), "IFLOW");

                mWebview.setWebChromeClient(new MyWebChomeClient());
                mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

                mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                mWebview.loadUrl(ls_url);

    }


    /**
     * Returns whatever dsappclass.web produces for the given URL, unchanged.
     */
    public String run_url(String url){
        dsappclass ds = new dsappclass();
        String ret = ds.web(url);
        return ret;
    }

    private class MyWebChomeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // WebView progress runs 0..100, while Activity.setProgress expects 0..10000. For
            // example, 50 becomes 5000.
            setProgress(newProgress*100);
        }
    }

    private void loadurl(){
        mPreference.getString("gw_url", null);
        ds_url = mPreference.getString("ds_url", null);
        mPreference.getString("gs_ckey", null);
        // Reads the keys "ds_en_key" and "gw_user", which differ from the keys that run_dsweb
        // reads.
        String ds_en_key = mPreference.getString("ds_en_key", null);
        String gw_user = mPreference.getString("gw_user", null);
        String ls_url = "file://gw.example:8096/" + ds_url +"?utest1="+gw_user+"&utest3="+ds_en_key +
        "&SysType=C&cd_type=0001&OrgUrl="+ds_url+"@cd_type=0001$userid="+gw_user+"&login_database="+gs_database;

        mWebview = (WebView)findViewById(R.id.webview);
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setSupportMultipleWindows(true);
        mWebview.getSettings().setDatabaseEnabled(true);
        mWebview.getSettings().setLoadsImagesAutomatically(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(MenuSchActivity.this), "IFLOW");

        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(MenuSchActivity.this), "IFLOW");
        mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // Sends a POST whose body is the URL string itself, encoded with the platform default
        // charset.
        mWebview.postUrl(ls_url,ls_url.getBytes());
    }
    public class WebCustomclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every URL itself, rather than passing it to
            // another app.
            return false;
        }
    };

    /**
     * Parses the menu XML and fills one myMenu row per leaf item. A second pass turns the rows
     * into nested submenus and items. A parse error shows a toast. IO and configuration errors are
     * only printed. In every failure case the menu keeps just the inflated entries.
     */
    private void make_menu(String xmlStr) {
        for(int im =0 ; im < 300; im++){
            myMenu[im] = new cMenu();
        }


        SubMenu subMenu_l01 = null;
        SubMenu subMenu_l02 = null;
        SubMenu subMenu_l03 = null;

        InputSource t_is = new InputSource();

        int menu_i =0;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            try {
                // Makes the parser reject any document that contains a DOCTYPE. A parser that
                // lacks this feature throws, the exception is ignored, and parsing goes on without
                // the setting.
                t_dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is.setCharacterStream(new StringReader(xmlStr));

            try {
                Document t_doc = t_db.parse(t_is);
                NodeList nodes = t_doc.getElementsByTagName("items");
                NodeList nodes1;
                String t_value_name;
                String t_value_level;
                String t_value_url;
                String t_value_Parm;

                // flatten the item list into one row per leaf, nested by LEVEL 02..05
                for (int i = 0, len = nodes.getLength(); i < len; i++) {
                    // Each <items> element contributes its first NAME, LEVEL, LINK and PARM.
                    // Missing tags read as "" and empty tags read as "?".
                    Element t_element = (Element) nodes.item(i);

                    nodes1 = t_element.getElementsByTagName("NAME");
                    Element name_line = (Element) nodes1.item(0);
                    t_value_name = getCharacterDataFromEmlement(name_line);

                    nodes1 = t_element.getElementsByTagName("LEVEL");
                    Element level_line = (Element) nodes1.item(0);
                    t_value_level = getCharacterDataFromEmlement(level_line);

                    nodes1 = t_element.getElementsByTagName("LINK");
                    Element level_url = (Element) nodes1.item(0);
                    t_value_url = getCharacterDataFromEmlement(level_url);

                    nodes1 = t_element.getElementsByTagName("PARM");
                    Element level_parm = (Element) nodes1.item(0);
                    t_value_Parm = getCharacterDataFromEmlement(level_parm);


                    // Level 01 is never shown. LEVEL values other than 02 to 05, including a
                    // missing LEVEL, match no branch, so those items are dropped.
                    if (t_value_level.equals("01")) {
                        continue;
                    }

                    if (t_value_level.equals("02")) {
                        // A new 02 item reuses the current row only if that row is still empty.
                        // Otherwise it starts the next row. Each write also overwrites strUrl and
                        // strParm, so a row keeps the link of its deepest item.
                        if(myMenu[menu_i].lev01==null&&myMenu[menu_i].lev02==null&&myMenu[menu_i].lev03==null&&myMenu[menu_i].lev04==null){

                        }
                        else{
                            menu_i++;
                        }
                        myMenu[menu_i].lev01 = t_value_name;
                        myMenu[menu_i].strUrl = t_value_url;
                        myMenu[menu_i].strParm = t_value_Parm;
                        continue;
                    }
                    if (t_value_level.equals("03")) {
                        // An 03 item fills lev02 of the current row when that row has nothing at
                        // level 02 or deeper, so it continues the parent's path. Otherwise it
                        // starts a row whose lev01 stays null.
                        if(myMenu[menu_i].lev02==null&&myMenu[menu_i].lev03==null&&myMenu[menu_i].lev04==null){
                            myMenu[menu_i].lev02 = t_value_name;
                            myMenu[menu_i].strUrl = t_value_url;
                            myMenu[menu_i].strParm = t_value_Parm;

                        }
                        else{
                            menu_i++;
                            myMenu[menu_i].lev02 = t_value_name;
                            myMenu[menu_i].strUrl = t_value_url;
                            myMenu[menu_i].strParm = t_value_Parm;
                        }
                        continue;
                    }
                    if (t_value_level.equals("04")) {
                        if(myMenu[menu_i].lev03==null&&myMenu[menu_i].lev04==null){
                            myMenu[menu_i].lev03 = t_value_name;
                            myMenu[menu_i].strUrl = t_value_url;
                            myMenu[menu_i].strParm = t_value_Parm;

                        }
                        else{
                            menu_i++;
                            myMenu[menu_i].lev03 = t_value_name;
                            myMenu[menu_i].strUrl = t_value_url;
                            myMenu[menu_i].strParm = t_value_Parm;
                        }
                        continue;
                    }
                    if (t_value_level.equals("05")) {
                        if(myMenu[menu_i].lev04==null){
                            myMenu[menu_i].lev04 = t_value_name;
                            myMenu[menu_i].strUrl = t_value_url;
                            myMenu[menu_i].strParm = t_value_Parm;
                        }
                        else{
                            menu_i++;
                            myMenu[menu_i].lev04 = t_value_name;
                            myMenu[menu_i].strUrl = t_value_url;
                            myMenu[menu_i].strParm = t_value_Parm;
                        }
                    }
                }
                // Turns the last row index into a row count.
                menu_i++;
                int k=0;
                int m_i=1, m_j=1;
                int m_sj = 0;
                int m_runno=301;
                for(k=0;k<menu_i;k++) {
                    // For example, the items 02 A, 03 B, 04 C, 03 D, 02 E give three rows. Row 0
                    // is A/B/C, row 1 is D at lev02, and row 2 is E at lev01. Row 0 adds submenu
                    // ">A", then submenu ">B" under it, then item C with id 301. Row 1 adds item D
                    // with id 302 to ">A". Row 2 adds item E with id 303 to the action bar.
                    if(myMenu[k].lev01!=null && myMenu[k].lev02!=null) {
                        m_j++;
                        m_sj++;
                        // Later rows that start below level 1 attach to the most recently created
                        // submenu of the level above.
                        subMenu_l01 = actionbarMenu.addSubMenu(">" + myMenu[k].lev01);
                    }
                    if(myMenu[k].lev02!=null && myMenu[k].lev03!=null) {
                        m_j++;
                        m_sj++;
                        subMenu_l02 = subMenu_l01.addSubMenu(">"+myMenu[k].lev02);
                    }

                    if(myMenu[k].lev03!=null && myMenu[k].lev04!=null) {
                        m_j++;
                        m_sj++;
                        subMenu_l03 = subMenu_l02.addSubMenu(">"+myMenu[k].lev03);
                    }
                    // Only the deepest filled level of a row becomes a clickable item. Its id is
                    // m_runno+k, so the selection handler can find the row again.
                    if(myMenu[k].lev04!=null){
                        m_j++;
                        // The group id m_sj counts the submenus created so far. Top-level items
                        // use group m_i, which is 1.
                        subMenu_l03.add(m_sj, m_runno+k, 0, myMenu[k].lev04);
                    }

                    if(myMenu[k].lev03!=null && myMenu[k].lev04==null) {
                        m_j++;
                        subMenu_l02.add(m_sj,m_runno+k,0, myMenu[k].lev03);
                    }
                    if(myMenu[k].lev02!=null && myMenu[k].lev03==null) {
                        m_j++;
                        subMenu_l01.add(m_sj,m_runno+k,0, myMenu[k].lev02);
                    }
                    if(myMenu[k].lev01!=null && myMenu[k].lev02==null) {
                        m_j++;
                        actionbarMenu.add(m_i,m_runno+k,0, myMenu[k].lev01);
                    }
                }

            } catch (SAXException e) {
                e.printStackTrace();
                Toast.makeText(this, "메뉴를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }
    }

    /**
     * Returns "" for a null element. For an element whose first child is text or CDATA, it returns
     * that text. Otherwise, as with an empty element or one whose first child is an element, it
     * returns "?".
     */
    public static String getCharacterDataFromEmlement(Element element) {
        if (element == null) {
            return "";
        }
        Node child = element.getFirstChild();

        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;

            return cd.getData();
        }

        return "?";
    }
    /**
     * Builds the menu request from the stored ds_url and login values and returns the result of
     * dsappclass.web. It also refreshes the ds_url and ds_en_ckey fields as a side effect.
     */
    public String get_menu(){
        mPreference.getString("gw_url", null);
        ds_url = mPreference.getString("ds_url", null);
        mPreference.getString("gw_pass", null);
        mPreference.getString("gs_ckey", null);
        String gw_user = mPreference.getString("gw_user", null);
        String ds_en_userid = mPreference.getString("ds_en_userid", null);
        ds_en_ckey = mPreference.getString("ds_en_ckey", null);

        // This yields
        // ds_url?utest1=ID&utest3=KEY&SysType=C&cd_type=0001&OrgUrl=ds_url@cd_type=0001$userid=USER&login_database=DB,
        // where ID is read from "ds_en_userid" and USER from "gw_user".
        String ls_url = ds_url +"?utest1="+ds_en_userid+"&utest3="+ds_en_ckey +
                 "&SysType=C&cd_type=0001&OrgUrl="+ds_url+"@cd_type=0001$userid="+gw_user+"&login_database="+gs_database;

        dsappclass ds = new dsappclass();
        String ret = ds.web(ls_url);

        return ret;
    }

    /**
     * lev01..lev04 hold the names for LEVEL 02..05 along one path. strUrl and strParm hold the
     * LINK and PARM of the last item written into the row.
     */
    class cMenu{
        String lev01;
        String lev02;
        String lev03;
        String lev04;
        String strUrl;
        String strParm;
    }

    public class AndroidJavaScriptTnterface {
        private Context mContext = null;
        /**
         * Created on the thread that builds the bridge, which is the UI thread in run_dsweb and
         * loadurl, so the posted toast runs on a looper.
         */
        private Handler handler = new Handler();

        public AndroidJavaScriptTnterface(Context aContext) { mContext = aContext; }

        @JavascriptInterface
        public void showToastMessage(final String aMessage) {
            // JavaScript calls bridge methods on a WebView background thread, so the toast is
            // posted to the handler instead of being shown directly.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, aMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
