/*
 * Shows a report page for one record in a WebView, along with an options menu built from an XML
 * tree returned by the server. onCreate reads the record keys from the launching Intent and the
 * connection settings from the "velmerex" SharedPreferences. onCreateOptionsMenu then gets the
 * menu XML from dsappclass.web, flattens it into rows in myMenu, adds those rows as nested
 * submenus and loads the report URL. Picking a dynamic menu item maps its id back to a myMenu row
 * and loads that row's link into the same WebView. Pages can call back into Java through the IFLOW
 * JavaScript bridge.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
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

public class ycbarpreportActivity extends AppCompatActivity {
   /**
    * Record keys copied from the Intent extras in onCreate; they become the query parameters of
    * the report page.
    */
   public String ls_project_cd = null;
   public String is_sl_date = null;
   public String is_sl_seq = null;
   /**
    * Year and month as one string; onCreateOptionsMenu splits it as yyyymm, so it must have at
    * least six characters.
    */
   public String gs_yyyymm = null;
   public String ls_sv_type = null;
   public String ls_sv_cha = null;
   public String sReturn = null;
   public String gs_database = null;
   public String ds_url = "";
   public String ds_en_ckey = "";
   public String ds_userid = "";
   /**
    * The options menu passed to onCreateOptionsMenu, kept so make_menu can add dynamic items and
    * submenus to it.
    */
   public Menu actionbarMenu = null;
   public Menu acmenu = null;

   /**
    * Flattened menu rows filled by make_menu. A row's index plus 301 is its menu item id, which is
    * how onOptionsItemSelected finds the row again.
    */
   cMenu myMenu[] = new cMenu[301];

   private SharedPreferences.Editor mEditPreference = null;
   private SharedPreferences mPreference = null;

   private WebView mWebview = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intentB = getIntent();

        // nvl turns a missing extra into "" and trims the others, so later string concatenation
        // never inserts the text "null" for these keys.
        ls_project_cd     = nvl((String) intentB.getSerializableExtra("ls_project_cd"));
        is_sl_date        = nvl((String) intentB.getSerializableExtra("is_sl_date"));
        is_sl_seq         = nvl((String) intentB.getSerializableExtra("is_sl_seq"));
        gs_yyyymm         = nvl((String) intentB.getSerializableExtra("gs_yyyymm"));
        ls_sv_type        = nvl((String) intentB.getSerializableExtra("ls_sv_type"));
        ls_sv_cha         = nvl((String) intentB.getSerializableExtra("ls_sv_cha"));


        // Opens the preferences and their editor in one statement. The values read below are what
        // get_menu and the report URL depend on.
        mEditPreference = (mPreference = getSharedPreferences("velmerex", MODE_PRIVATE)).edit();
        ds_url     = mPreference.getString("ds_url", null);
        ds_en_ckey = mPreference.getString("ds_en_ckey", null);
        // The stored key is "ds_en_userid", but the value is held in ds_userid.
        ds_userid  = mPreference.getString("ds_en_userid", null);
        gs_database = mPreference.getString("gw_database", null);

        setContentView(R.layout.activity_menu);

    }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.dsmenu, menu);
      actionbarMenu = menu;
      // The menu XML has to be fetched and applied while the menu object is available, so both
      // steps happen here rather than in onCreate.
      sReturn = get_menu();
      make_menu(sReturn);

      // Splits the period, for example "202403" gives year "2024" and month "03".
      String ls_yyyy = gs_yyyymm.substring(0,4);
      String ls_mm   = gs_yyyymm.substring(4,6);

      // For one particular host the update page is loaded; every other host gets the result page,
      // which also carries the user and key from dsancappv12.
      if (ds_url.contains("gw.customer-a.example") == true) {
         run_dsweb("PmsU/SVCustRpt_U_pop.asp", "ag_pjcd=" + ls_project_cd + "&ag_yyyy=" + ls_yyyy + "&ag_mm=" + ls_mm +
                 "&ag_sv_type=" + ls_sv_type + "&ag_sv_cha=" + ls_sv_cha + "&ag_sc_date=" + is_sl_date + "&ag_sc_seq=" + is_sl_seq);
      } else {
         run_dsweb("PmsU/SVCustRpt_Result_pop.asp", "ag_pjcd=" + ls_project_cd + "&ag_yyyy=" + ls_yyyy + "&ag_mm=" + ls_mm +
                 "&ag_sv_type=" + ls_sv_type + "&ag_sv_cha=" + ls_sv_cha + "&ag_sc_date=" + is_sl_date + "&ag_sc_seq=" + is_sl_seq +
                 "&utest1=" + dsancappv12.gS_en_user + "&utest3=" + dsancappv12.gS_en_ckey);
      }

      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();

      String is = Integer.toString(id);
      // Shows the raw id of every selected item as a toast before dispatching it.
      Toast.makeText(this, is, Toast.LENGTH_SHORT).show();

      // Fixed items from the inflated menu open another activity and skip the dynamic lookup.
      switch (item.getItemId()) {
         case R.id.Barcode:
            Intent ba = new Intent(ycbarpreportActivity.this, barcodeActivity.class);
            startActivity(ba);
            return super.onOptionsItemSelected(item);
         case R.id.Login:
            Intent k = new Intent(ycbarpreportActivity.this, MainActivity.class);
            startActivity(k);
            return super.onOptionsItemSelected(item);
      }
      String ls_buf;
      String Url;
      String Parm;
      // Dynamic menu item ids start at 301 and map back to myMenu entries
      if (id >= 300) {

         // Item id 301 selects myMenu[0], 302 selects myMenu[1], and so on.
         ls_buf = myMenu[id - 301].strUrl;
         // Removes the first two characters of the stored link, so "~/Rpt/a.asp" becomes
         // "Rpt/a.asp", which run_dsweb then appends after gs_url and "/".
         Url = ls_buf.substring(2, ls_buf.length());
         Parm = myMenu[id - 301].strParm;

         run_dsweb(Url, Parm);

      } else {

         return super.onOptionsItemSelected(item);

      }

      return super.onOptionsItemSelected(item);
   }

   private void run_do() {
      // Changes the ds_url field itself, so each call appends the query again.
      ds_url = ds_url + "?utest1=" + ds_userid + "&utest3=" + ds_en_ckey;

      dsappclass ds = new dsappclass();
      ds.web(ds_url);
   }

   /**
    * Configures the shared WebView and loads gs_url + "/" + Url + "?" + Parm. Both the report page
    * and every menu link come through here, and each call applies the same settings again.
    */
   public void run_dsweb(String Url, String Parm) {
      String gs_url = mPreference.getString("gs_url", null);
      String ls_ckey = mPreference.getString("ds_en_ckey", null);
      String ls_actkey = mPreference.getString("gs_ckey", null);
      String ls_user = mPreference.getString("gs_user", null);
      String ls_Parm = Parm;
      String ls_aurl = Url;

      if (!ls_Parm.equals(null)) ls_Parm += "&";
      if (ls_aurl.equals(null)) return;

      String ls_url = gs_url + "/" + Url + "?" + Parm;
      mWebview = (WebView) findViewById(R.id.webview);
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
      // Registers the bridge under the name IFLOW, so page scripts can call
      // IFLOW.showToastMessage(...).
      mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(this), "IFLOW");
      mWebview.setWebChromeClient(new MyWebChomeClient());
      // With LOAD_NO_CACHE, every report load fetches fresh data instead of using cached pages.
      mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
      mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      mWebview.loadUrl(ls_url);
      // Sets the starting zoom to 120 percent after the load has been queued.
      mWebview.setInitialScale(120);

   }

   /**
    * Returns whatever dsappclass.web returns for the given URL, unchanged.
    */
   public String run_url(String url) {

      dsappclass ds = new dsappclass();
      String ret = ds.web(url);

      return ret;
   }

   /**
    * Builds a login-style URL from the stored user, key and database, then sends it to the WebView
    * as a POST whose body is the URL string's bytes.
    */
   private void loadurl() {
      String gw_url = mPreference.getString("gw_url", null);
      ds_url = mPreference.getString("ds_url", null);
      String ls_actkey = mPreference.getString("gs_ckey", null);
      String gs_ckey = mPreference.getString("ds_en_key", null);
      String gw_user = mPreference.getString("gw_user", null);

      String ls_url = "file://gw.groupware.example:8096/" + ds_url + "?" +
              "utest1=" + gw_user +
              "&utest3=" + gs_ckey + "&SysType=C&cd_type=0001" + "&OrgUrl=" + ds_url +
              "@cd_type=0001$userid=" + gw_user + "&login_database=" + gs_database;

      mWebview = (WebView) findViewById(R.id.webview);

      mWebview.setWebViewClient(new WebViewClient());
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
      mWebview.postUrl(ls_url, ls_url.getBytes());
   }

   /**
    * Works in two passes. First it flattens the XML items into myMenu rows: a row holds a path of
    * names, and a new row starts when the current row already has a name at the incoming level or
    * deeper. Then it walks the rows and opens submenus for each non-final level and adds the
    * deepest name as a clickable item. Example: items 02 A, 03 B, 04 C, 04 D, 03 E give row0
    * {A,B,C}, row1 {C=D only}, row2 {B=E only}. The result is submenu >A holding submenu >B with
    * items C and D, plus item E under >A.
    */
   private void make_menu(String xmlStr) {
      // Only indices 0 through 299 are initialised, so the XML can produce at most 300 rows.
      for (int im = 0; im < 300; im++) {
         myMenu[im] = new cMenu();
      }
      SubMenu subMenu_l01 = null;
      SubMenu subMenu_l02 = null;
      SubMenu subMenu_l03 = null;

      NodeList t_nodes;

      String t_value_name = "", t_value_level = "", t_value_url = "", t_value_Parm ="";
      int t_len = 0, i = 0;
      int m_i = 0, m_j = 0, m_runno = 300, m_sj = 0 ;

      int menu_i = 0;

      InputSource t_is = new InputSource();


      try {
         DocumentBuilderFactory t_dbf = DocumentBuilderFactory.newInstance();
         // Entity references are left unexpanded while the server XML is parsed.
         t_dbf.setExpandEntityReferences(false);
         DocumentBuilder t_db = t_dbf.newDocumentBuilder();
         t_is = new InputSource();
         t_is.setCharacterStream(new StringReader(xmlStr));

         Document t_doc = t_db.parse(t_is);

         // Every <items> element is one menu entry, with NAME, LINK, PARM and LEVEL children.
         t_nodes = t_doc.getElementsByTagName("items");

         t_len = t_nodes.getLength();


         for (i = 0; i < t_len; i++) {
            Element t_element = (Element) t_nodes.item(i);
            NodeList t_nodeList = t_element.getElementsByTagName("NAME");
            Element t_e_line = (Element) t_nodeList.item(0);
            t_value_name = getCharacterDataFromEmlement(t_e_line);

            NodeList t_nlevel = t_element.getElementsByTagName("LEVEL");
            Element t_e_level = (Element) t_nlevel.item(0);
            t_value_level = getCharacterDataFromEmlement(t_e_level);

            NodeList t_nurl = t_element.getElementsByTagName("LINK");
            Element t_e_url = (Element) t_nurl.item(0);
            t_value_url = getCharacterDataFromEmlement(t_e_url);

            NodeList t_nParm = t_element.getElementsByTagName("PARM");
            Element t_e_Parm = (Element) t_nParm.item(0);
            t_value_Parm = getCharacterDataFromEmlement(t_e_Parm);

            // Level 01 is the root and gets no row. Levels 02 to 05 fill lev01 to lev04. Any other
            // value, including "?" from an empty LEVEL, skips the entry.
            if (t_value_level.equals("01") == true) {
               continue;
            } else if (t_value_level.equals("02") == true) {

               // A name already at this level or deeper means the current row is full, so a new
               // row is started. The new row has only this level and deeper, and its shallower
               // levels stay null.
               if (myMenu[menu_i].lev01 != null || myMenu[menu_i].lev02 != null
                       || myMenu[menu_i].lev03 != null || myMenu[menu_i].lev04 != null) {
                  menu_i++;

                  myMenu[menu_i].lev01 = t_value_name;
                  // A row keeps the link and parameters of the last, deepest entry written to it,
                  // which is the one that becomes clickable.
                  myMenu[menu_i].strUrl = t_value_url;
                  myMenu[menu_i].strParm = t_value_Parm;

               } else {
                  myMenu[menu_i].lev01 = t_value_name;
                  myMenu[menu_i].strUrl = t_value_url;
                  myMenu[menu_i].strParm = t_value_Parm;
                  continue;

               }
            } else if (t_value_level.equals("03") == true) {

               if (myMenu[menu_i].lev02 != null || myMenu[menu_i].lev03 != null
                       || myMenu[menu_i].lev04 != null) {
                  menu_i++;

                  myMenu[menu_i].lev02 = t_value_name;
                  myMenu[menu_i].strUrl = t_value_url;
                  myMenu[menu_i].strParm = t_value_Parm;

               } else {
                  myMenu[menu_i].lev02 = t_value_name;
                  myMenu[menu_i].strUrl = t_value_url;
                  myMenu[menu_i].strParm = t_value_Parm;

                  continue;
               }
            } else if (t_value_level.equals("04") == true) {

               if (myMenu[menu_i].lev03 != null || myMenu[menu_i].lev04 != null) {
                  menu_i++;

                  myMenu[menu_i].lev03 = t_value_name;
                  myMenu[menu_i].strUrl = t_value_url;
                  myMenu[menu_i].strParm = t_value_Parm;

               } else {
                  myMenu[menu_i].lev03 = t_value_name;
                  myMenu[menu_i].strUrl = t_value_url;
                  myMenu[menu_i].strParm = t_value_Parm;

                  continue;
               }
            } else if (t_value_level.equals("05") == true) {

               if (myMenu[menu_i].lev04 != null) {
                  menu_i++;

                  myMenu[menu_i].lev04 = t_value_name;
                  myMenu[menu_i].strUrl = t_value_url;
                  myMenu[menu_i].strParm = t_value_Parm;

               } else {
                  myMenu[menu_i].lev04 = t_value_name;
                  myMenu[menu_i].strUrl = t_value_url;
                  myMenu[menu_i].strParm = t_value_Parm;

                  continue;
               }
            }

         }
         int m_k = menu_i + 1;
         m_i = 1;
         m_j = 1;
         m_sj = 0;
         // Item ids start at 301 so that id - 301 is the row index used by onOptionsItemSelected.
         m_runno = 301;

         // The subMenu_l01, l02 and l03 references carry over from row to row. A row that lacks
         // shallower names attaches its item to the submenu most recently opened at that level, so
         // the row order from the XML decides where each item lands.
         for (int kk = 0; kk < m_k; kk++){

                if (myMenu[kk].lev01 != null) {
                   if (myMenu[kk].lev02 != null) {

                      m_j += 1;
                      m_sj += 1;
                      // A row with both lev01 and lev02 opens a new top-level submenu. The ">"
                      // prefix marks entries that open a submenu.
                      subMenu_l01 = actionbarMenu.addSubMenu(">" + myMenu[kk].lev01);
                   }
                }
                if (myMenu[kk].lev02 != null) {
                   if (myMenu[kk].lev03 != null) {

                      m_j += 1;
                      m_sj += 1;
                      subMenu_l02 = subMenu_l01.addSubMenu(">" + myMenu[kk].lev02);
                   }
                }
                if (myMenu[kk].lev03 != null) {
                   if (myMenu[kk].lev04 != null) {

                      m_j += 1;
                      m_sj += 1;
                      subMenu_l03 = subMenu_l02.addSubMenu(">" + myMenu[kk].lev03);
                   }
                }
                // Exactly one of these leaf checks matches per row: the deepest non-null name
                // becomes an item with id 301 + kk in its parent submenu.
                if (myMenu[kk].lev04 != null) {

                   m_j += 1;
                   // Items inside submenus use the running submenu count m_sj as their group id.
                   // Top-level items use group 1.
                   subMenu_l03.add(m_sj, m_runno + kk, 0, myMenu[kk].lev04);

                }
                if (myMenu[kk].lev03 != null) {
                   if (myMenu[kk].lev04 == null) {

                      m_j += 1;
                      subMenu_l02.add(m_sj, m_runno + kk, 0, myMenu[kk].lev03);
                   }
                }
                if (myMenu[kk].lev02 != null) {
                   if (myMenu[kk].lev03 == null) {

                      m_j += 1;
                      subMenu_l01.add(m_sj, m_runno + kk, 0, myMenu[kk].lev02);
                   }
                }
                if (myMenu[kk].lev01 != null) {
                   if (myMenu[kk].lev02 == null) {

                      m_j += 1;
                       actionbarMenu.add(m_i, m_runno + kk, 0, myMenu[kk].lev01);
                   }
                }
             }
         }catch (ParserConfigurationException e) {
         e.printStackTrace();
      }catch ( IOException e) {
         e.printStackTrace();
      }catch (SAXException e) {
         e.printStackTrace();
         // Malformed menu XML shows a toast in addition to the stack trace. The other parse
         // failures are only logged.
         Toast.makeText(this, "메뉴를 불러오지 못했습니다.", Toast.LENGTH_LONG).show();
      }
   }

   /**
    * Returns "" for a missing element, the text or CDATA of the first child, or "?" when there is
    * no first child or it is not character data, as with <NAME/>.
    */
   public static String getCharacterDataFromEmlement(Element e) {
      if (e == null) return "";
      Node child = e.getFirstChild();
      if (child instanceof CharacterData) {
         CharacterData cd = (CharacterData) child;
         return cd.getData();

      }
      return "?";
   }

   /**
    * Builds the menu request from ds_url with the user id, key, fixed SysType=C and cd_type=0001,
    * an OrgUrl echo and the login database, then returns the XML string from dsappclass.web. It
    * also reloads the ds_url and ds_en_ckey fields from preferences.
    */
   public String get_menu() {
      String gw_url = mPreference.getString("gw_url", null);
      ds_url = mPreference.getString("ds_url", null);
      String ls_pass = mPreference.getString("gw_pass", null);
      String ls_actkey = mPreference.getString("gs_ckey", null);
      String gw_user = mPreference.getString("gw_user", null);
      String ds_en_userid = mPreference.getString("ds_en_userid", null);
      ds_en_ckey = mPreference.getString("ds_en_ckey", null);

      String ls_url = ds_url + "?" + "utest1=" + ds_en_userid + "&utest3=" + ds_en_ckey + "&SysType=C&cd_type=0001" + "&OrgUrl=" + ds_url +
              "@cd_type=0001$userid=" + gw_user + "&login_database=" + gs_database;
      dsappclass ds = new dsappclass();
      String ret = ds.web(ls_url);

      return ret;
   }

   /**
    * For example, null gives "" and " 2024 " gives "2024".
    */
   private String nvl(String value) {

      if (value == null) {
         return "";
      } else {

         return value.trim();
      }
   }

   public class WebCustomclient extends WebViewClient {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
         // Returning false lets the WebView load every URL itself instead of handing it to another
         // app.
         return false;
      }

   }

   private class MyWebChomeClient extends WebChromeClient {

      @Override
      public void onProgressChanged(WebView view, int newProgress) {

         super.onProgressChanged(view, newProgress);

         // WebView reports progress from 0 to 100, and the activity's window progress uses 0 to
         // 10000, hence the factor of 100.
         setProgress(newProgress * 100);

      }

   }

   public class AndroidJavaScriptTnterface {

      private Context mContext = null;
      /**
       * A Handler created without arguments binds to the looper of the thread that constructs it;
       * run_dsweb builds this object on the UI thread.
       */
      private Handler handler = new Handler();

      public AndroidJavaScriptTnterface(Context aContext) {
         mContext = aContext;
      }

      @JavascriptInterface
      public void showToastMessage(final String aMessage) {

         // Bridge calls arrive on a WebView background thread, so the toast is posted to the
         // Handler's thread instead of being shown directly.
         handler.post(new Runnable() {
            public void run() {
               Toast.makeText(mContext, aMessage, Toast.LENGTH_SHORT).show();
            }
         });
      }
   }

   /**
    * One flattened menu row. lev01 to lev04 hold names for XML levels 02 to 05, and strUrl and
    * strParm hold the link of the row's deepest entry.
    */
   class cMenu {
      String lev01;
      String lev02;
      String lev03;
      String lev04;
      String strUrl;
      String strParm;
   }
}
