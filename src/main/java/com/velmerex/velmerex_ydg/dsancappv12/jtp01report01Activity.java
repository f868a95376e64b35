/*
 * Builds an activity whose options menu comes from server XML and whose body is a WebView showing
 * server pages. onCreate reads connection values from the "velmerex" preferences.
 * onCreateOptionsMenu fetches the menu XML through get_menu, flattens it into myMenu with
 * make_menu, adds nested sub-menus and items, then loads a product image page. Each menu item id
 * is 301 plus its row in myMenu, so onOptionsItemSelected finds the row's link and parameters and
 * passes them to run_dsweb. run_dsweb configures the WebView and joins the base preference URL
 * with the page path.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.annotation.SuppressLint;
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

public class jtp01report01Activity extends AppCompatActivity{
    /**
     * Product code from the launching intent's "ls_pcode" extra, trimmed by nvl; it is sent as
     * arg_num_001 on the first page load.
     */
    public String ls_pcode = null;
    public String is_sl_date = null;
    public String is_sl_seq = null;
    public String gs_yyyymm = null;
    public String ls_sv_type = null;
    public String ls_sv_cha = null;
    public String sReturn = null;

    /**
     * Read from the "gw_database" preference and sent as login_database in the menu request URL.
     */
    public String gs_database=null;
    /**
     * The action bar menu passed to onCreateOptionsMenu; make_menu adds its top-level items and
     * sub-menus here, so it must be set before make_menu runs.
     */
    public Menu actionbarMenu = null;
    public Menu acmenu = null;
    /**
     * Flattened menu rows; row i becomes menu item id 301 + i, so at most 301 rows fit.
     */
    cMenu[] myMenu = new cMenu[301];

    private SharedPreferences.Editor mEditPreference=null;
    private SharedPreferences mPreference=null;
    /**
     * Starts as the "ds_url" preference; get_menu reloads it from preferences before building the
     * menu request URL.
     */
    public String ds_url; // 기본욉자 ,공장목록
    public String ds_en_ckey; // 기본욉자 ,공장목록
    public String ds_userid;

    private WebView mWebview=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra and preferences are read here, before onCreateOptionsMenu, which relies on
        // mPreference and ls_pcode.
        Intent intent = getIntent();
        ls_pcode= nvl((String)intent.getSerializableExtra("ls_pcode")) ;

        mPreference=getSharedPreferences("velmerex",MODE_PRIVATE);
        mEditPreference= mPreference.edit();
        ds_url = nvl(mPreference.getString("ds_url", null));
        ds_en_ckey  = nvl(mPreference.getString("ds_en_ckey", null));
        // The value under the "ds_en_userid" preference key is stored in ds_userid.
        ds_userid = nvl(mPreference.getString("ds_en_userid", null));
        gs_database = nvl(mPreference.getString("gw_database", null));

        // run_dsweb later looks up R.id.webview in this layout, so the content view must be set
        // before any page load.
        setContentView(R.layout.activity_menu);

    }    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dsmenu, menu);

        actionbarMenu = menu;
        // The menu text is fetched synchronously through get_menu, and make_menu then parses it as
        // XML.
        sReturn = get_menu();
        make_menu(sReturn);
        // The first page shown is the product image page, with the intent's product code and the
        // dsancappv12 values as query parameters.
        run_dsweb("Anda/Anda_Prod_Image.asp","arg_num_001="+ls_pcode+"&utest1="+dsancappv12.gS_en_user+"&utest3="+dsancappv12.gS_en_ckey);

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {

        return super.onPrepareOptionsMenu(menu);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The numeric item id is shown as a toast on every selection.
        String is = Integer.toString(id);
        Toast.makeText(this, is, Toast.LENGTH_SHORT).show();
        switch(item.getItemId())
        {
            case R.id.Barcode:
                Intent ba = new Intent(jtp01report01Activity.this, barcodeActivity.class );
                startActivity(ba);
                return super.onOptionsItemSelected(item);
            case R.id.Login:
                Intent k = new Intent(jtp01report01Activity.this, MainActivity.class);
                startActivity(k);
                return super.onOptionsItemSelected(item);

            default:

                // Ids from 301 up map back to myMenu rows, for example id 305 to row 4; other ids
                // fall through to the default handling.
                if (id >= 301 && id - 301 < myMenu.length) {
                    if (myMenu[id - 301] != null) {//메뉴속성
                        String ls_buf = nvl(myMenu[id - 301].strUrl);//url

                        // An empty link gives nothing usable after the two-character cut below,
                        // and "?" is what getCharacterDataFromEmlement returns for an empty LINK,
                        // so both are ignored.
                        if (ls_buf.length() <= 2 || ls_buf.equals("?")) {
                            return super.onOptionsItemSelected(item);   //?로내려오면 하위메뉴 SEL 무시
                        }
                        // The first two characters of LINK are dropped, for example "xyA/b.asp"
                        // becomes "A/b.asp".
                        String Url = ls_buf.substring(2, ls_buf.length());

                        String Parm = nvl(myMenu[id - 301].strParm);//Parm값이 존재함 ..

                        run_dsweb(Url, Parm);
                    }
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One flattened menu row holding the names at up to four depths, lev01 outermost, plus the
     * link and parameters of its deepest entry.
     */
    class cMenu{    //메뉴 구성에 대해서 저장
        String lev01;
        String lev02;
        String lev03;
        String lev04;
        String strUrl;
        String strParm;
    }


    /**
     * Appends the user query to the ds_url field itself and passes the whole URL to
     * dsappclass.web.
     */
    private  void run_do(){
        ds_url = ds_url +"?utest1="+ds_userid+"&utest3="+ds_en_ckey; //ds_url이  전체  url
        dsappclass ds=new dsappclass() ;

        ds.web(ds_url);
    }

    /**
     * Loads a page into the WebView. The address is the "gs_url" preference, a slash, the page
     * path, "?" and the parameters.
     */
    public void run_dsweb(String Url,String Parm) {
        String gs_url = nvl(mPreference.getString("gs_url", null));   //meun 내용 보여줄 공통 html url   ex) dsancappv12 폴더내 ,,,
        String ls_Parm = Parm;//변수자체 재활용
        if (ls_Parm != null) {
            ls_Parm = ls_Parm + "&";
        }
        String ls_aurl = Url;
        // An empty or null path loads nothing.
        if (ls_aurl == null || ls_aurl.equals("")) {
            return;
        }
        // Without a "gs_url" preference a toast is shown and nothing is loaded.
        if (gs_url.equals("")) {
            Toast.makeText(getApplicationContext(), "환경설정(gs_url)이 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: gs_url "base", Url "A/b.asp", Parm "p=1" gives "base/A/b.asp?p=1"; a null Parm
        // leaves a trailing "?".
        String ls_url = gs_url + "/" + Url + "?" + nvl(Parm);
        Toast.makeText(getApplicationContext(), ls_url, Toast.LENGTH_SHORT).show();
        // The WebView is set up again on every call, so every page gets the same settings and a
        // fresh IFLOW bridge.
        mWebview = (WebView) findViewById(R.id.webview);
        mWebview.setWebViewClient(new WebViewClient());    // 응용프로그램 안에서 사용함
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 자바스크립트에서 새창열기 사용을 위하여 설정
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setSupportMultipleWindows(true);
        mWebview.getSettings().setDatabaseEnabled(true);
        mWebview.getSettings().setLoadsImagesAutomatically(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);

        // Page scripts can call showToastMessage through the JavaScript object IFLOW.
        mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(this), "IFLOW");
        mWebview.setWebChromeClient(new MyWebChomeClient());
        // Pages are always fetched from the network, never from the WebView cache.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        mWebview.loadUrl(ls_url);
        mWebview.setInitialScale(120);
    }




    /**
     * Passes the given URL to dsappclass.web and returns its result unchanged.
     */
    public String run_url(String url){

        dsappclass ds=new dsappclass() ;
        String ret =ds.web(url) ;   //meun 내용 보여줄 공통 html  ex) dsancappv12 폴더내 ,,,
        return ret;

    }


    public class AndroidJavaScriptTnterface {
        private Context mContext = null;
        /**
         * The Handler is tied to the thread that creates this object, which is the UI thread when
         * run_dsweb builds it.
         */
        private Handler handler = new Handler();

        public AndroidJavaScriptTnterface(Context aContext) {
            mContext = aContext;
        }

        @JavascriptInterface
        public void showToastMessage(final String aMessage) {
            // WebView calls bridge methods on a background thread, so the toast is posted to the
            // Handler's thread instead of being shown directly.
            handler.post(new Runnable() {
                public void run() {
                    Toast.makeText(mContext, aMessage, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }




    @SuppressLint("NewApi")
    private class MyWebChomeClient extends WebChromeClient {
        @SuppressLint("NewApi") @Override public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // WebView progress runs 0 to 100 and Activity.setProgress takes 0 to 10000, so 50
            // becomes 5000.
            jtp01report01Activity.this.setProgress(newProgress*100);
        }
    }

    public class WebCustomclient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            return false;
        }
    }

    /**
     * Builds a fixed-host URL from preference values and posts it to the same WebView, using the
     * URL text as the request body.
     */
    private void loadurl(){
        String gs_url = nvl(mPreference.getString("gw_url", null));
        ds_url = nvl(mPreference.getString("ds_url", null));
        String ds_en_key = nvl(mPreference.getString("gs_ckey", null));
        ds_en_key = nvl(mPreference.getString("ds_en_key", null));
        String gw_user= nvl(mPreference.getString("gw_user", null));
        String ls_urlx;
        ls_urlx = "file://gw.erp.example:8096/"+ ds_url +"?utest1="+gw_user+"&utest3="+ds_en_key+ "&SysType=C&cd_type=0001&OrgUrl="+ds_url+"@cd_type=0001$userid="+gw_user+"&login_database="+ gs_database;

        mWebview = (WebView) findViewById(R.id.webview);
        mWebview.setWebViewClient(new WebViewClient());    // 응용프로그램 안에서 사용함
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setSupportMultipleWindows(true);
        mWebview.getSettings().setDatabaseEnabled(true);
        mWebview.getSettings().setLoadsImagesAutomatically(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);

        mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(this), "IFLOW");
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(this), "IFLOW");


        mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebview.postUrl(ls_urlx, ls_urlx.getBytes());

    }

    /**
     * Turns menu XML into rows of myMenu, then into action bar sub-menus and items. Each "items"
     * element gives NAME, LEVEL, LINK and PARM. Level 02 to 05 fill lev01 to lev04. Items must
     * come parent before child, because each row reuses the most recently created sub-menu at
     * every higher level.
     */
    private void make_menu(String xmlStr)//메뉴 아규먼트의xml
    {
        //SubMenu -> Menu 서브메뉴의 차이점은 계속 생성해서 이어주는것만 차이가 있음
        //Menu와 똑같다고 보면된다.

        for (int im=0; im<myMenu.length ; im++) {
            // Every slot is replaced on each call, so rows from an earlier menu cannot leak into
            // this one.
            this.myMenu[im] = new cMenu();
        }

        SubMenu subMenu_l01 = null;
        SubMenu subMenu_l02 = null;
        SubMenu subMenu_l03 = null;

        String t_value_name;
        String t_value_level;
        String t_value_url;
        String t_value_Parm;

        try {
            DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder t_db = t_dbf.newDocumentBuilder();
            InputSource t_is = new InputSource();
            t_is.setCharacterStream(new StringReader(xmlStr));
            try {
                Document t_doc = t_db.parse(t_is);
                NodeList t_nodes = t_doc.getElementsByTagName("items");
                int t_len = t_nodes.getLength();

                Element t_element;
                NodeList m_Name;
                NodeList m_Level;
                NodeList m_Url;
                NodeList m_Parm;
                Element  m_element_line;

                int k = 0;

                // More than 301 rows causes an out-of-bounds exception that the catches below do
                // not handle.
                for (int i = 0; i < t_len; i++) {

                    t_element = (Element) t_nodes.item(i);
                    m_Name	 = t_element.getElementsByTagName("NAME");
                    m_element_line = (Element) m_Name.item(0);
                    // A missing child gives "", an element whose first child is not text gives
                    // "?".
                    t_value_name= getCharacterDataFromEmlement(m_element_line);

                    m_Level	 = t_element.getElementsByTagName("LEVEL");
                    m_element_line  = (Element) m_Level.item(0);
                    t_value_level= getCharacterDataFromEmlement(m_element_line);

                    m_Url	 = t_element.getElementsByTagName("LINK");
                    m_element_line  = (Element) m_Url.item(0);
                    t_value_url= getCharacterDataFromEmlement(m_element_line);

                    m_Parm	 = t_element.getElementsByTagName("PARM");
                    m_element_line  = (Element) m_Parm.item(0);
                    t_value_Parm= getCharacterDataFromEmlement(m_element_line);

                    // Level values other than "02" to "05", including "" when LEVEL is missing,
                    // add no row.
                    if (t_value_level.equals("01")) {
                        // level 01 is the root and adds no menu entry
                    }
                    else if (t_value_level.equals("02")) {
                        // The current row is filled only if it and every deeper level are still
                        // empty. Otherwise k moves to a new row, which keeps the higher names null
                        // and so inherits them from earlier rows.
                        if (this.myMenu[k].lev01==null && this.myMenu[k].lev02==null && this.myMenu[k].lev03==null && this.myMenu[k].lev04==null) {  //this[k] 초기값이면 bypass
                            this.myMenu[k].lev01 = t_value_name;
                            this.myMenu[k].strUrl= t_value_url;
                        }else { k++;
                            this.myMenu[k].lev01 = t_value_name;
                            this.myMenu[k].strUrl= t_value_url;
                        } this.myMenu[k].strParm = t_value_Parm;
                    }
                    else if (t_value_level.equals("03")) {
                        // Example: 02 "Sales", 03 "Orders", 03 "Returns". Row 0 gets Sales and
                        // Orders. Returns finds lev02 taken, so it goes to row 1 with lev01 null.
                        if (this.myMenu[k].lev02==null && this.myMenu[k].lev03==null && this.myMenu[k].lev04==null) {  //this[k] 초기값이면 bypass
                            this.myMenu[k].lev02 = t_value_name;
                            this.myMenu[k].strUrl= t_value_url;
                        }else { k++;
                            this.myMenu[k].lev02 = t_value_name;
                            this.myMenu[k].strUrl= t_value_url;
                        }
                        this.myMenu[k].strParm = t_value_Parm;
                    }
                    else if (t_value_level.equals("04")) {
                        if (this.myMenu[k].lev03==null && this.myMenu[k].lev04==null) {  //this[k] 초기값이면 bypass
                            this.myMenu[k].lev03 = t_value_name;
                            this.myMenu[k].strUrl= t_value_url;
                        }else { k++;
                            this.myMenu[k].lev03 = t_value_name;
                            this.myMenu[k].strUrl= t_value_url;
                        }
                        this.myMenu[k].strParm = t_value_Parm;
                    }
                    else if (t_value_level.equals("05")){
                        // A level-05 name is always the deepest, so its link and parameters are
                        // stored in both branches.
                        if (this.myMenu[k].lev04==null) {  //this[k] 초기값이면 bypass
                            this.myMenu[k].lev04 = t_value_name;
                            this.myMenu[k].strUrl= t_value_url;
                            this.myMenu[k].strParm = t_value_Parm;
                        }else { k++;
                            this.myMenu[k].lev04 = t_value_name;
                            this.myMenu[k].strUrl= t_value_url;
                            this.myMenu[k].strParm = t_value_Parm;
                        }
                    }
                }

                // k becomes the row count. With no items it is 1, and the all-null row 0 adds
                // nothing.
                k++;
                // m_sj advances whenever a sub-menu is created and is used as the group id for
                // leaf items. m_i keeps top-level items in group 1.
                for (int k1=0,m_i=1,m_j=1,m_sj=0,m_runno=301; k1< k; k1++)
                {
                    // A row with a name at this depth and the next one starts a new sub-menu, and
                    // later rows whose name here is null keep adding to it.
                    if (this.myMenu[k1].lev01 != null && this.myMenu[k1].lev02 != null) {
                        m_j = m_j + 1; m_sj = m_sj + 1;
                        subMenu_l01 = actionbarMenu.addSubMenu(">" + this.myMenu[k1].lev01);

                    }
                    if (this.myMenu[k1].lev02 != null && this.myMenu[k1].lev03 != null ){
                        m_j = m_j + 1; m_sj = m_sj + 1;
                        subMenu_l02 = subMenu_l01.addSubMenu(">" + this.myMenu[k1].lev02);
                    }
                    if (this.myMenu[k1].lev03 != null && this.myMenu[k1].lev04 != null) {
                        m_j = m_j + 1; m_sj = m_sj + 1;
                        subMenu_l03 = subMenu_l02.addSubMenu(">" + this.myMenu[k1].lev03);
                    }
                    // Only the deepest name in a row becomes a clickable item. In the Sales
                    // example, Orders gets id 301 and Returns gets 302, both under ">Sales".
                    if (this.myMenu[k1].lev04 != null) {
                        m_j = m_j + 1;
                        subMenu_l03.add(m_sj, m_runno + k1, Menu.NONE, this.myMenu[k1].lev04);
                    }
                    if (this.myMenu[k1].lev03 != null && this.myMenu[k1].lev04 == null) {
                        m_j = m_j + 1;
                        subMenu_l02.add(m_sj, m_runno + k1, Menu.NONE, this.myMenu[k1].lev03);
                    }
                    if (this.myMenu[k1].lev02 != null && this.myMenu[k1].lev03 == null) {
                        m_j = m_j + 1;
                        subMenu_l01.add(m_sj, m_runno + k1, Menu.NONE, this.myMenu[k1].lev02);
                    }
                    // A level-02 entry with no children becomes a plain top-level item.
                    if (this.myMenu[k1].lev01 != null && this.myMenu[k1].lev02 == null) {
                        m_j = m_j + 1;
                        actionbarMenu.add(m_i, m_runno + k1, Menu.NONE, this.myMenu[k1].lev01);

                    }
                }

            } catch (SAXException e1) {
                // A parse failure shows a toast and leaves the menu without server entries.
                e1.printStackTrace();
                Toast.makeText(getApplicationContext(), "메뉴를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
            } catch (IOException e1) {

                e1.printStackTrace();
                Toast.makeText(getApplicationContext(), "메뉴를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the element's first child only, "" for a null element and "?" for a
     * missing or non-text first child, such as an empty element or one starting with a comment.
     */
    public static String getCharacterDataFromEmlement(Element e)
    {
        if(e == null) {
            return "";
        }else{
            Node child = e.getFirstChild();
            if(child instanceof CharacterData){
                CharacterData cd = (CharacterData) child;
                return cd.getData();
            }else{
                return "?";
            }
        }

    }

    /**
     * Builds the menu request from preferences and returns whatever dsappclass.web gives for it;
     * make_menu expects XML.
     */
    public String get_menu(){
        String gs_url = nvl(mPreference.getString("gw_url", null));
        ds_url = nvl(mPreference.getString("ds_url", null));
        String gw_pass = nvl(mPreference.getString("gw_pass", null));
        String ds_en_key= nvl(mPreference.getString("gs_ckey", null));
        String gw_user= nvl(mPreference.getString("gw_user", null));
        String ds_en_userid= nvl(mPreference.getString("ds_en_userid", null));
        ds_en_ckey = nvl(mPreference.getString("ds_en_ckey", null));

        // Inside OrgUrl the nested query is written with "@" and "$", so it adds no extra "?" or
        // "&" to the outer query.
        String ls_url = ds_url+ "?utest1="+ds_en_userid+"&utest3="+ds_en_ckey+ "&SysType=C&cd_type=0001&OrgUrl="+ds_url+"@cd_type=0001$userid="+gw_user+"&login_database="+ gs_database;
        dsappclass ds=new dsappclass() ;
        String ret =ds.web(ls_url) ;   //meun 내용 보여줄 공통 html  ex) dsancappv12 폴더내 ,,,

        return ret ;
    }
    /**
     * Turns null into "" and trims any other value, so callers can use equals and length without
     * null checks.
     */
    private String nvl(String str)
    {
        if(str==null)
            return "";
        else
            str=str.trim();


        return str;
    }
    /**
     * Parses an integer leniently, returning 0 for null, blank or unparseable text.
     */
    private int toInt(String str)
    {
        String str2 = nvl(str) ;

        if (str2.equals(""))
            return 0;

        int ret = 0 ;

        try {
            ret = Integer.parseInt(str2);
        }
        catch (NumberFormatException e1){
            double dX = 0 ;
            try{
                // A failed integer parse is retried as a decimal with thousands commas removed,
                // for example "1,234.9" gives 1234.9.
                str2= str2.replace(",","");
                dX = Double.parseDouble(str2);
            }
            catch (NumberFormatException e2){
                return 0 ;
            }
            // The cast truncates toward zero and clamps out-of-range values, so "3000000000"
            // becomes 2147483647.
            return  (int)dX ;
        }

        return ret ;
    }
}
