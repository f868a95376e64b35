/*
 * Shows a server-side report page in a WebView for one record, whose keys (project code, date,
 * sequence, year-month, service type and round) arrive as Intent extras. Login values come from
 * the "velmerex" shared preferences. onCreate must run first, because it fills the fields and the
 * preference handle that everything else reads. When the options menu is built, get_menu fetches
 * an XML menu description, make_menu turns it into nested submenus whose item IDs start at 301,
 * and run_dsweb loads the PDF mail-send page. A later menu selection maps its ID back to a myMenu
 * slot and loads that slot's link with its parameters.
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

public class ycbarpreport01Activity extends AppCompatActivity {
    /**
     * These key fields are set in onCreate through nvl, so they hold trimmed text or "" and never
     * null; onCreateOptionsMenu joins them into the mail-send query string.
     */
    public String ls_project_cd=null; // 프로젝트 코드
    public String is_sl_date=null;    // 일자
    public String is_sl_seq=null;     // 일련번호
    public String gs_yyyymm=null;     // 년월
    public String ls_sv_type=null;    // 서비스 구분
    public String ls_sv_cha=null;     // 서비스구분 차수
    /**
     * Holds the raw XML text that get_menu returned, which make_menu then parses.
     */
    public String sReturn=null;
    /*****************************************************
     *   Velmerex Menu
     *****************************************************/
    public Menu       actionbarMenu=null;
    public Menu       acmenu=null;
    /**
     * Menu slots: make_menu creates objects for indices 0 to 299 and fills them in order. A menu
     * item with ID n reads slot n-301.
     */
    cMenu[] myMenu = new cMenu[301];
    /**
     * Opened in onCreate; run_dsweb, loadurl and get_menu read from mPreference, so none of them
     * can run before onCreate.
     */
    private SharedPreferences.Editor   mEditPreference = null; // Save
    private SharedPreferences          mPreference = null;     // Save
    private WebView                    mWebview      = null;   // WebView 변수

    /*****************************************************
     *   Login Setting
     *****************************************************/
    public String gs_database=null;
    /**
     * Read from preferences in onCreate; get_menu reads ds_url and ds_en_ckey again and overwrites
     * these fields.
     */
    public String ds_url="";                 //  Gw Url
    public String ds_en_ckey="";             //  SsoKey
    public String ds_userid="";              //  USer
    /*****************************************************
     *   Attach Activity Start
     *****************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Intent intent = getIntent();  // Value
        // Each extra is cast to String; an absent extra becomes "" through nvl.
        this.ls_project_cd        = nvl((String)intent.getSerializableExtra("ls_project_cd"));
        this.is_sl_date=nvl((String)intent.getSerializableExtra("is_sl_date"));
        this.is_sl_seq=nvl((String)intent.getSerializableExtra("is_sl_seq"));
        this.gs_yyyymm=nvl((String)intent.getSerializableExtra("gs_yyyymm"));
        this.ls_sv_type =nvl((String)intent.getSerializableExtra("ls_sv_type"));
        this.ls_sv_cha=nvl((String)intent.getSerializableExtra("ls_sv_cha"));


        mPreference   = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference = mPreference.edit();
        ds_url         = mPreference.getString("ds_url",null);     // 접속 Domain
        ds_en_ckey     = mPreference.getString("ds_en_ckey",null); // Key
        ds_userid      = mPreference.getString("ds_en_userid",null); // User
        gs_database    = mPreference.getString("gw_database",null);  // 기본db
        // The layout must be set before run_dsweb looks up R.id.webview, or findViewById would
        // find nothing.
        setContentView(R.layout.activity_menu);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dsmenu, menu);
        // Kept in a field because make_menu adds its top-level items and submenus to this menu.
        actionbarMenu=menu;
        // Menu 입력
        sReturn=this.get_menu();
        this.make_menu(sReturn);
        /*****************************************************
         *   Mail Send PDF
         *****************************************************/
        String ls_yyyy = this.gs_yyyymm.substring(0, 4);
        String ls_mm = this.gs_yyyymm.substring(4, 6);


        String uri="PmsU/SvrRpt_UC_PDF_MailSend.asp";
        // The values are concatenated as-is with no URL encoding. User and key come from static
        // fields of dsancappv12, not from this activity's preferences.
        String uri_h="ag_pjcd="+this.ls_project_cd+"&ag_yyyy="+ls_yyyy+"&ag_mm="+ls_mm+"&ag_sv_type="+this.ls_sv_type+"&ag_sv_cha="+this.ls_sv_cha+"&ag_sc_date="+this.is_sl_date+"&ag_sc_seq="+this.is_sl_seq+"&utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey; // Parm
        run_dsweb(uri,uri_h); // 접속

        return super.onCreateOptionsMenu(menu);
    }

    /*****************************************************
     *   Menu Prepare
     *****************************************************/
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
    /*****************************************************
     *   Menu Click Insert
     *****************************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = 0 ;
        id=item.getItemId() ;    // Menu ID
        String idText = Integer.toString(id);      // String 변환
        // Shows the raw numeric item ID as a toast on every selection, before any branch runs.
        Toast.makeText(this, idText, Toast.LENGTH_SHORT).show();

        String ls_buf = null;
        String Parm=null;
        switch (item.getItemId()) {
            case R.id.Barcode         : {
                Intent ba    = new Intent(this, barcodeActivity.class );    // 새창
                startActivity(ba);
                return super.onOptionsItemSelected(item);
            }
            case R.id.Login         : {
                Intent k    = new Intent(this, MainActivity.class);    // 새창
                startActivity(k);
                return super.onOptionsItemSelected(item);
            }


            default:
                // make_menu gives leaf items IDs 301+k, so id-301 recovers slot k; for example
                // item 305 reads myMenu[4].
                if (id >= 300) {
                    ls_buf = myMenu[id - 301].strUrl;
                    // Drops the first two characters of the stored LINK, so "ab/page.asp" becomes
                    // "/page.asp"; a LINK shorter than two characters makes substring throw.
                    String Url = ls_buf.substring(2, ls_buf.length());
                    Parm=myMenu[id-301].strParm;
                    run_dsweb(Url,Parm);

                }
        }
        return super.onOptionsItemSelected(item);
    }
    private void run_do() {
        // Appends user and key to the ds_url field itself, so each call lengthens the stored
        // value; the result of dsappclass.web is discarded.
        ds_url=ds_url+"?utest1="+ds_userid+"&utest3="+ds_en_ckey;
        dsappclass ds=new dsappclass();
        ds.web(ds_url);
    }
    public void run_dsweb(String Url,String Parm) {

        /*****************************************************
         *   Server 로 설정 Setting
         ****************************************************/
        String ls_url=null;
        String gs_url=null;
        String gs_ckey=null;
        String gs_user=null;

        // gs_url is the base address for the page; the second read of gs_ckey overwrites the
        // first.
        gs_url     = mPreference.getString("gs_url",null);     // 접속 Domain
        gs_ckey     = mPreference.getString("ds_en_ckey",null); // Key
        gs_ckey     = mPreference.getString("gs_ckey",null); // Key
        gs_user     = mPreference.getString("gs_user",null); // Key

        String ls_Parm=Parm;

        String ls_aurl=Url;
        if(ls_Parm.equals(null)) {;}
        else ls_Parm=Parm+"&";
        // A non-null string never equals null, so these checks pass for any non-null argument, and
        // a null argument throws NullPointerException instead.
        if(ls_aurl.equals(null)) {return;}
        // Built from the original Parm; for example base "B", Url "a.asp" and Parm "x=1" give
        // "B/a.asp?x=1".
        ls_url=gs_url+"/"+Url+"?"+Parm;
        Toast.makeText(getApplicationContext(), ls_url, Toast.LENGTH_SHORT).show();

        // Each call reconfigures the same WebView and registers the bridge again, so menu
        // selections reuse one view.
        this.mWebview = (WebView) findViewById(R.id.webview) ;
        this.mWebview.setWebViewClient(new WebViewClient()) ;           // WebViewClient 지정
        WebSettings settings = mWebview.getSettings();
        // WebView 내에서 자바스크립트 실행
        settings.setJavaScriptEnabled(true);
        // 자바스크립트가 창을 자동으로 열 수 있도록 설정
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 웹뷰에서 핀치 줌 사용
        settings.setBuiltInZoomControls(true);

        // 줌 컨트롤 사용
        settings.setSupportZoom(true);

        //여러개의 윈도우를 사용할 수 있도록 설정
        settings.setSupportMultipleWindows(true);

        // 데이터베이스 사용을 위해 설정
        settings.setDatabaseEnabled(true);

        //웹 상의 모든 이미지들을 로드하기 위해 설정
        settings.setLoadsImagesAutomatically(true);

        // 컨텐츠가 웹뷰보다 클 경우 스크린 크기에 맞게 조정
        settings.setLoadWithOverviewMode(true);

        // 컨텐츠를 웹뷰 폭에 맞게 조정
        settings.setUseWideViewPort(true);

        // 웹뷰에서 자바스크립트 인터페이스를 사용하기 위해 설정
        this.mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(ycbarpreport01Activity.this), "IFLOW"); // Javascript using
        // With caching off, each load fetches the page from the server.
        this.mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 캐시 사용 안 함
        // The chrome client forwards load progress to the activity's progress indicator.
        this.mWebview.setWebChromeClient(new MyWebChomeClient());       // WebViewChromeClient 지정


        this.mWebview.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
        this.mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.mWebview.loadUrl(ls_url);
        // Applied after loadUrl has been called, as the initial zoom of the view.
        this.mWebview.setInitialScale(120);

    }
    public class AndroidJavaScriptTnterface {     // Javascript 에서 사용할 자바 객체는 메소드에 에너테이션이 붙어야 함
        private Context mContext = null ;

        // UI 스레드에서 실행하기 위해 Handler 사용
        private Handler handler = new Handler() ;

        public AndroidJavaScriptTnterface(Context aContext) {
            mContext = aContext ;
        }

        // Javascript 상에서 사용하기 위해서 반드시 표시
        @JavascriptInterface
        public void showToastMessage (final String aMessage) {
            // Bridge methods are called off the UI thread, so the toast is posted to a Handler.
            // That Handler is bound to the thread that built this object, which is the UI thread
            // in run_dsweb and loadurl.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(mContext, aMessage, Toast.LENGTH_SHORT).show();
                }
            }) ;
        }
    }

    /**
     * Returns the result of dsappclass.web for the given URL unchanged.
     */
    public String run_url(String url) {
        String ls_url=url;
        dsappclass ds=new dsappclass();
        String ret=null;
        ret=ds.web(ls_url);
        return ret;
    }
    private class MyWebChomeClient extends WebChromeClient { //Html Progress Bar 적용
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // WebView reports progress from 0 to 100 while the activity expects 0 to 10000, so for
            // example 50 becomes 5000.
            ycbarpreport01Activity.this.setProgress(newProgress * 100);
        }
    }
    public class WebCustomclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every URL itself rather than handing it to
            // another app.
            return false;
        }
    }
    /*****************************************************
     *   Normal Url Run
     *****************************************************/
    private void loadurl() {
        /*****************************************************
         *   Server 로 설정 Setting
         ****************************************************/
        String ls_url=null;
        // Unlike run_dsweb, this path takes its base from "gw_url"; the later read of gs_ckey from
        // "ds_en_key" overwrites the earlier one.
        String gs_url=null;
        String gs_ckey=null;
        String gs_user=null;

        gs_url     = mPreference.getString("gw_url",null);     // 접속 Domain
        this.ds_url     = mPreference.getString("ds_url",null);     // 접속 Domain
        gs_ckey     = mPreference.getString("gs_ckey",null); // Key
        gs_ckey     = mPreference.getString("ds_en_key",null); // Key
        gs_user     = mPreference.getString("gw_user",null); // Key

        // OrgUrl embeds ds_url again and uses '@' and '$' as separators inside that one parameter
        // value.
        ls_url="file://gw.example:8096/"+this.ds_url+"?utest1="+gs_user+"&utest3="+gs_ckey+""  +
                "&SysType=C&cd_type=0001&OrgUrl="+this.ds_url+"@cd_type=0001$userid="+gs_user
                +"&login_database="+this.gs_database;


        mWebview   = (WebView) findViewById(R.id.webview) ;
        mWebview.setWebViewClient(new WebViewClient()) ;           // WebViewClient 지정
        WebSettings settings = mWebview.getSettings();
        // WebView 내에서 자바스크립트 실행
        settings.setJavaScriptEnabled(true);
        // 웹뷰에서 핀치 줌 사용
        settings.setBuiltInZoomControls(true);

        // 줌 컨트롤 사용
        settings.setSupportZoom(true);

        //여러개의 윈도우를 사용할 수 있도록 설정
        settings.setSupportMultipleWindows(true);

        // 데이터베이스 사용을 위해 설정
        settings.setDatabaseEnabled(true);

        //웹 상의 모든 이미지들을 로드하기 위해 설정
        settings.setLoadsImagesAutomatically(true);

        // 컨텐츠가 웹뷰보다 클 경우 스크린 크기에 맞게 조정
        settings.setLoadWithOverviewMode(true);

        // 컨텐츠를 웹뷰 폭에 맞게 조정
        settings.setUseWideViewPort(true);
        this.mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(ycbarpreport01Activity.this), "IFLOW"); // Javascript using


        this.mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 캐시 사용 안 함

        // A second registration under "IFLOW" replaces the first, so one bridge object stays
        // attached.
        this.mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(ycbarpreport01Activity.this), "IFLOW"); // Javascript using
        this.mWebview.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
        // postUrl sends the same URL string's bytes as the POST body.
        this.mWebview.postUrl(ls_url,ls_url.getBytes());
    }
    private void make_menu(String xmlStr) {


        // Only slots 0 to 299 get objects, so slot 300 stays null.
        for (int i = 0; i < 300; i++) {
            this.myMenu[i] = new cMenu();
        }
        int menu_i = 0;

        SubMenu subMenu_l01 = null;
        SubMenu subMenu_l02 = null;
        SubMenu subMenu_l03 = null;
        InputSource t_is = new InputSource();
        Document t_doc = null;
        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));


            try {
                t_doc = t_db.parse(t_is);
                // For each "items" element, the first NAME, LEVEL, LINK and PARM children are
                // read; a missing child gives "" through getCharacterDataFromEmlement.
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();
                for (int i = 0; i < t_len; i++) {
                    Element t_element = (Element) t_nodes.item(i);
                    NodeList t_name = t_element.getElementsByTagName("NAME");
                    Element line = (Element) t_name.item(0);
                    String t_value_name =  getCharacterDataFromEmlement(line);

                    NodeList t_level = t_element.getElementsByTagName("LEVEL");
                    line = (Element) t_level.item(0);
                    String t_value_level = getCharacterDataFromEmlement(line);

                    NodeList t_url = t_element.getElementsByTagName("LINK");
                    line = (Element) t_url.item(0);
                    String t_value_url = getCharacterDataFromEmlement(line);

                    NodeList t_Parm = t_element.getElementsByTagName("PARM");
                    line = (Element) t_Parm.item(0);
                    String t_value_Parm = getCharacterDataFromEmlement(line);

                    // Level "01" entries are skipped, so levels "02" to "05" fill lev01 to lev04.
                    if (t_value_level.equals("01")) { continue; }

                    // An entry stays in the current slot only while that level and all deeper ones
                    // there are empty; otherwise it moves to the next slot. For example, levels
                    // 02,03,04,05,05 named A to E put A to D in slot 0 and only E in slot 1.
                    // strUrl and strParm are overwritten, so a slot keeps the link of its deepest
                    // entry.
                    if (t_value_level.equals("02")) {
                        if (this.myMenu[menu_i].lev01==null&&this.myMenu[menu_i].lev02==null&&
                                this.myMenu[menu_i].lev03==null&&this.myMenu[menu_i].lev04==null) {
                            this.myMenu[menu_i].lev01=t_value_name;
                            this.myMenu[menu_i].strUrl=t_value_url;
                            myMenu[menu_i].strParm=t_value_Parm ;
                            continue;
                        }
                        this.myMenu[++menu_i].lev01=t_value_name;
                        this.myMenu[menu_i].strUrl=t_value_url;
                        myMenu[menu_i].strParm=t_value_Parm ;
                        continue;
                    }
                    if (t_value_level.equals("03"))
                    {
                        if (this.myMenu[menu_i].lev02==null&&this.myMenu[menu_i].lev03==null&&
                                this.myMenu[menu_i].lev04==null) {
                            this.myMenu[menu_i].lev02=t_value_name;
                            this.myMenu[menu_i].strUrl=t_value_url;
                            myMenu[menu_i].strParm=t_value_Parm ;
                            continue;
                        }
                        this.myMenu[++menu_i].lev02=t_value_name;
                        this.myMenu[menu_i].strUrl=t_value_url;
                        myMenu[menu_i].strParm=t_value_Parm ;
                        continue;
                    }
                    if (t_value_level.equals("04")) {
                        if (this.myMenu[menu_i].lev03==null&&this.myMenu[menu_i].lev04==null) {
                            this.myMenu[menu_i].lev03=t_value_name;
                            myMenu[menu_i].strUrl=t_value_url;
                            myMenu[menu_i].strParm=t_value_Parm ;
                            continue;
                        }
                        this.myMenu[++menu_i].lev03=t_value_name;
                        this.myMenu[menu_i].strUrl=t_value_url;
                        this.myMenu[menu_i].strParm=t_value_Parm ;
                        continue;
                    }
                    if (t_value_level.equals("05")) // 기본 menu
                    {
                        if (this.myMenu[menu_i].lev04==null) {
                            this.myMenu[menu_i].lev04=t_value_name;
                            this.myMenu[menu_i].strUrl=t_value_url;
                            myMenu[menu_i].strParm=t_value_Parm ;
                        }
                        else { // 다음 menu 항목으로
                            this.myMenu[++menu_i].lev04=t_value_name;
                            myMenu[menu_i].strUrl=t_value_url;
                            myMenu[menu_i].strParm=t_value_Parm ;
                        }
                    }
                }
                // Menu ID 는 301 부터 시작
                int runno = 300 + 1;
                // Turns the last used index into a count of used slots.
                menu_i=menu_i+1;
                int m_i = 1; // 처음 1 Level Menu
                int m_j = 1; // 처음 1
                int m_sj = 0; // 처음 0
                // For each slot, a submenu is opened for every pair of filled adjacent levels, and
                // one leaf with ID 301+k is added for the deepest level. In the A to E example,
                // slot 0 builds >A, >B and >C with leaf D (301), and slot 1 adds leaf E (302)
                // under the latest >C.
                for (int k = 0; k < menu_i; k++) {
                    if(myMenu[k].lev01!=null&&myMenu[k].lev02!=null) { m_j++;m_sj++;
                        subMenu_l01 = actionbarMenu.addSubMenu(">"+myMenu[k].lev01);
                    }
                    if(myMenu[k].lev02!=null&&myMenu[k].lev03!=null) {m_j++;m_sj++;
                        subMenu_l02 = subMenu_l01.addSubMenu(">"+myMenu[k].lev02);
                    }
                    if(myMenu[k].lev03!=null&&myMenu[k].lev04!=null) {m_j++;m_sj++;
                        subMenu_l03 = subMenu_l02.addSubMenu(">"+myMenu[k].lev03);
                    }
                    if(myMenu[k].lev04!=null) {m_j++;
                        // A slot holding only lev04 attaches to the most recent subMenu_l03, so it
                        // continues the branch of an earlier slot.
                        subMenu_l03.add(m_sj,runno+k,0,myMenu[k].lev04);
                    }
                    if(myMenu[k].lev03!=null&&myMenu[k].lev04==null) {m_j++;
                        subMenu_l02.add(m_sj,runno+k,0,myMenu[k].lev03);
                    };
                    if(myMenu[k].lev02!=null&&myMenu[k].lev03==null) {m_j++;
                        subMenu_l01.add(m_sj,runno+k,0,myMenu[k].lev02);
                    }
                    if(myMenu[k].lev01!=null&&myMenu[k].lev02==null ) {m_j++;
                        actionbarMenu.add(m_i,runno+k,0,myMenu[k].lev01);
                    }
                }
            } catch (IOException e) {
                // Parsing and I/O failures show a toast, and any items already added to the menu
                // stay.
                e.printStackTrace();
                Toast.makeText(this, "메뉴를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        } catch (ParserConfigurationException t_e) {t_e.printStackTrace();
            Toast.makeText(this, "메뉴를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show(); }
        catch (SAXException t_e)                   {t_e.printStackTrace();
            Toast.makeText(this, "메뉴를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show(); }
    }
    /**
     * Returns the first child's text when it is character data (text or CDATA), "" for a null
     * element, and "?" otherwise; for example an empty <NAME/> has no child and yields "?".
     */
    public static String getCharacterDataFromEmlement(Element e) {
        if (e == null) { return ""; }
        Node child = e.getFirstChild();
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            return cd.getData();
        }
        return "?";
    }
    // DataSet
    class cMenu {
        /**
         * lev01 to lev04 hold names at menu depths one to four; strUrl and strParm hold the LINK
         * and PARM of the deepest entry stored in the slot.
         */
        String lev01;
        String lev02;
        String lev03;
        String lev04;
        String strUrl;
        String strParm;
    }
    public String get_menu() {

        // The results of these reads are not kept; ds_url and ds_en_ckey update the fields, and
        // the user comes from "ds_en_userid".
        mPreference.getString("gw_url",null);
        ds_url         = mPreference.getString("ds_url",null);     // 접속 Domain
        mPreference.getString("gw_pass",null);
        mPreference.getString("gs_ckey",null);
        String gw_user     = mPreference.getString("gw_user",null); // Key
        String ds_en_userid         = mPreference.getString("ds_en_userid",null); // Key
        ds_en_ckey         = mPreference.getString("ds_en_ckey",null); // Key

        String ls_url;

        // Same query layout as loadurl, but the base is the stored ds_url and the user and key
        // come from the ds_en preference values.
        ls_url=ds_url+"?utest1="+ds_en_userid+"&utest3="+ds_en_ckey+""  +
                "&SysType=C&cd_type=0001&OrgUrl="+ds_url+"@cd_type=0001$userid="+gw_user
                +"&login_database="+this.gs_database;

        dsappclass ds=new dsappclass();
        String ret=ds.web(ls_url);
        return ret;
    }
    // Null Value
    private String nvl(String Value) {
        String Return="";
        if(Value==null) Return="";
        else Return = Value.trim();
        return Return;
    }
}
