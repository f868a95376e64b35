/*
 * Shows a menu-driven web front end backed by values saved in the "velmerex" shared preferences.
 * When the options menu is created, get_menu builds a query URL, fetches an XML menu through
 * dsappclass, and make_menu turns its entries into nested submenus and leaf items. Each leaf's id
 * is 301 plus its slot in myMenu, and that slot stores the leaf's link and parameters.
 * onOptionsItemSelected maps a tap back to its slot and hands the link to run_dsweb, which builds
 * a session URL and loads it in the layout's WebView with JavaScript on and a toast bridge
 * exposed. onCreate must run first because it loads gs_database, which every built URL includes.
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

public class MenuActivity extends  AppCompatActivity  {

	/**
	 * Raw menu XML from the last get_menu call, kept after make_menu parses it.
	 */
	public String	       sReturn=null;
	
	/**
	 * Read once in onCreate and appended as login_database to every URL built by get_menu,
	 * run_dsweb and loadurl.
	 */
	public String 		   gs_database =null;
	
	private SharedPreferences mPreference = null;
	private SharedPreferences.Editor mEditPreference = null;
	
	 /**
	  * get_menu and loadurl reread ds_url from preferences; run_do appends its query string to
	  * this field in place, so each call lengthens it again.
	  */
	 public String ds_url =null;
	 public String ds_userid = null; 
	 public String ds_en_ckey = null;
	
	/**
	 * Root options menu, set in onCreateOptionsMenu before make_menu adds to it.
	 */
	public	Menu actionbarMenu = null;
	public	Menu acmenu = null;
	  
    private WebView mWebview = null;

    /**
     * One menu path: lev01 to lev04 hold the names of LEVEL 02 to 05 entries, and strUrl and
     * strParm hold the link and parameters of the deepest entry written into the slot, which
     * becomes the clickable leaf.
     */
    class cMenu {
    	String	lev01;
    	String	lev02;
    	String	lev03;
    	String	lev04;
    	String	strUrl;
    	String	strParm;
    	
    }
 
    /**
     * Indexed by slot, and leaf item ids are 301 plus the index; make_menu allocates objects only
     * for indices 0 to 299.
     */
    cMenu[]	 myMenu = new cMenu[901];
     
    public class AndroidJavaScriptTnterface {

		private  Context mContext = null;
		/**
		 * Created along with the object, so it posts to the looper of the constructing thread,
		 * which is the UI thread when run_dsweb builds the bridge.
		 */
		private final Handler handler = new Handler();

		public AndroidJavaScriptTnterface(Context aContext) {
			mContext = aContext;
		}

		/**
		 * Page script reaches this as IFLOW.showToastMessage; WebView calls bridge methods off the
		 * UI thread, so the toast is posted through the handler rather than shown directly.
		 */
		@JavascriptInterface
		public void showToastMessage(final String aMessage) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, aMessage, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private class MyWebChomeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Converts the WebView's 0 to 100 progress to the activity's 0 to 10000 scale, e.g. 45
			// becomes 4500.
			setProgress(100 * newProgress);
		}
	}
    
	public class WebCustomclient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning false lets the WebView load every URL itself instead of handing it to
			// another app.
			return false;
		}
	}
  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
		mEditPreference = mPreference.edit();

		ds_url = mPreference.getString("ds_url",null);
		ds_en_ckey = mPreference.getString("ds_en_ckey",null);
		// ds_userid comes from the key "ds_en_userid", not "ds_userid".
		ds_userid= mPreference.getString("ds_en_userid",null);
		
		gs_database = mPreference.getString("gs_database", null);

		setContentView(R.layout.activity_menu);
		
    
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.dsmenu, menu);

		// Must be stored before make_menu runs, since make_menu adds all dynamic submenus and
		// items to actionbarMenu.
		actionbarMenu = menu;

		// Fetches the menu synchronously on this thread while the menu is being created.
		sReturn = get_menu();

		make_menu(sReturn);

		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		 
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		String ls_buf =null;
		String Url =null;
		String Parm =null;
		
		int m_itemid = item.getItemId();
		
		String ss = Integer.toString(m_itemid);
		
		// Shows the numeric id of every selected item, static or dynamic.
		Toast.makeText(this,ss,Toast.LENGTH_SHORT).show();   
		 
		switch (item.getItemId()) {
		case R.id.Barcode:
			Intent ba = new Intent(MenuActivity.this, barcodeActivity.class);
			startActivity(ba);
			return super.onOptionsItemSelected(item); 
			
		case R.id.Login:
			Intent k = new Intent(MenuActivity.this, MainActivity.class);
			startActivity(k);
  			return super.onOptionsItemSelected(item);

		default:
			// Dynamically added items carry ids starting at 301 (see make_menu)
			if (m_itemid >= 300) {
				// Reverses the id scheme from make_menu, so id 305 reads slot 4. The first two
				// characters of strUrl are dropped, e.g. "xxpage.jsp" becomes "page.jsp", so
				// strUrl needs at least two characters or substring throws.
				ls_buf = myMenu[m_itemid -301].strUrl;
				Url = ls_buf.substring(2,ls_buf.length());
				
 				Parm = myMenu[m_itemid -301].strParm;
 				
				run_dsweb(Url,Parm);
			}

			return super.onOptionsItemSelected(item);
		}
	}

    private void run_do() {
    	dsappclass ds; 
  		
  		// Appends to the field itself rather than to a local copy.
  		ds_url = ds_url + "?utest1="+ds_userid+"&utest3="+ds_en_ckey ;

  		 ds = new dsappclass();
  		 
  		// The value returned by web is discarded.
  		ds.web(ds_url);
    }

	public void run_dsweb(String Url,String Parm) {

		// The keys read here are "gs_url", "gs_ckey" and "gs_user", separate from the keys
		// get_menu uses.
		String gs_url = mPreference.getString("gs_url", null);

 		mPreference.getString("ds_en_ckey", null);

		String gs_ckey = mPreference.getString("gs_ckey", null);

		String gw_user = mPreference.getString("gs_user", null);

 		String ls_Parm = Parm;
		String ls_aurl = Url;

 		// A non-null Parm gets a trailing "&" so it can sit between SysType and OrgUrl, and null
 		// becomes empty. This runs before the null check on Url, which returns without loading
 		// anything.
 		if (ls_Parm == null)
			ls_Parm = "";
		else
			ls_Parm = Parm + "&";

		if (ls_aurl == null) {
			return;
 		}

		// Example: gs_url "h", Url "p.jsp", Parm "a=1", user "u", key "k" and database "d" give
		// "h/p.jsp?userid=u&cskey=k&SysType=C&a=1&OrgUrl=p.jsp@a=1&$userid=u&login_database=d";
		// OrgUrl packs the page, then its parameters after "@", then the user after "$".
		String ls_url = gs_url + "/" + Url + "?userid="
				+ gw_user + "&cskey="+ gs_ckey + "&SysType=C&" + ls_Parm +
		         "OrgUrl=" + Url + "@" + ls_Parm + "$userid="+gw_user +"&login_database="+gs_database;

		// The WebView is looked up again and all settings are reapplied on every call.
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
		// Exposes the toast bridge to page script under the name IFLOW.
		mWebview.addJavascriptInterface(new AndroidJavaScriptTnterface(this), "IFLOW");
		mWebview.setWebChromeClient(new MyWebChomeClient());
		// Every load bypasses the cache and goes to the network.
		mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		mWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebview.loadUrl(ls_url);
 	}
	
	public  String  run_url(String url) {
 		dsappclass netclass = new dsappclass();

		// Returns whatever dsappclass.web gives for the URL, unchanged.
		String m_buf = netclass.web(url);

		return m_buf;
    }
    
 	private void loadurl() {

		String ls_url = null;

		mPreference.getString("gw_url", null);
		ds_url = mPreference.getString("ds_url", null);
 		 
 		mPreference.getString("gs_ckey", null);

		// Reads the keys "ds_en_key" and "gw_user", unlike get_menu, which reads "ds_en_ckey" and
		// "ds_en_userid".
		String ds_en_key = mPreference.getString("ds_en_key", null);

		String gw_user = mPreference.getString("gw_user", null);

		ls_url ="file://gw.company.example:8096/"+ds_url;
  	     
 	    ls_url=ls_url+"?utest1="+gw_user+"&utest3="+ds_en_key+"&SysType=C&cd_type=0001"; 
  		ls_url +=  "&OrgUrl="+ds_url +"@"+"cd_type=0001"+"$"+"userid="+gw_user+"&login_database="+gs_database;
 	    		   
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

		// Sends the complete URL string, query included, and also uses its bytes in the platform
		// default charset as the POST body.
		mWebview.postUrl(ls_url, ls_url.getBytes());
    	      	   
	} 
 
	/**
	 * Parses the XML into myMenu slots, then walks the slots to build the menu. Entries with LEVEL
	 * 02 to 05 fill lev01 to lev04 of the current slot, and a new slot starts when that level or a
	 * deeper one is already filled. Example: entries 02 A, 03 B, 04 C, 03 D give slot 0 = A/B/C
	 * and slot 1 with only lev02 = D.
	 */
	private void make_menu(String xmlStr) {
		
		int m_runno=301;  //用于记录菜单相对位移动的array的初始位置,以便数据返回的时候，用来判断进入哪个页面

		// Counts the submenus created so far and serves as the group id for the leaf items that
		// follow.
		int m_sj=0;
		
		for (int im=0;im<300;im++) {
			myMenu[im] =  new cMenu();
			
		}
		
		SubMenu subMenu_l01 = null;
		SubMenu subMenu_l02 = null;
		SubMenu subMenu_l03 = null;

		InputSource t_is = new InputSource();
 		DocumentBuilderFactory t_dbf;
		DocumentBuilder t_db;

		NodeList t_nodes;

		Document t_doc;
		
		int i=0;

		String t_value_name;
		String t_value_level;
		String t_value_url;
		String t_value_Parm;

		int menu_i=0;
		try {
			t_dbf = DocumentBuilderFactory.newInstance();
			// Entity references are not expanded while parsing.
			t_dbf.setExpandEntityReferences(false);
			t_db = t_dbf.newDocumentBuilder();
			
			t_is = new InputSource();
 			// xmlStr must not be null, because the StringReader constructor throws on null.
 			t_is.setCharacterStream(new StringReader(xmlStr));

			try {
				t_doc = t_db.parse(t_is);
				// Each "items" element is one menu entry; the first NAME, LEVEL, LINK and PARM
				// child of each is read, giving "" for a missing tag.
				t_nodes = t_doc.getElementsByTagName("items");
				int t_len = t_nodes.getLength();
				for (i = 0; i < t_len; i++) {
					Element t_element = (Element) t_nodes.item(i);

					NodeList name = t_element.getElementsByTagName("NAME");
					Element name_line = (Element) name.item(0);
					t_value_name = getCharacterDataFromEmlement(name_line);

					NodeList level = t_element.getElementsByTagName("LEVEL");
					Element level_line = (Element) level.item(0);
					t_value_level = getCharacterDataFromEmlement(level_line);

					NodeList url = t_element.getElementsByTagName("LINK");
					Element level_url = (Element) url.item(0);
					t_value_url = getCharacterDataFromEmlement(level_url);

					NodeList parm = t_element.getElementsByTagName("PARM");
					Element level_parm = (Element) parm.item(0);
					t_value_Parm = getCharacterDataFromEmlement(level_parm);

					// LEVEL "01" entries add nothing, and neither does any other value, including
					// "" from a missing LEVEL.
					if (t_value_level.equals("01")) {
						 
					} else if (t_value_level.equals("02")) {
						// A LEVEL 02 entry reuses the slot only while it is still empty, so each
						// top-level name starts its own slot.
						if (myMenu[menu_i].lev01 == null
								&& myMenu[menu_i].lev02 == null
								&& myMenu[menu_i].lev03 == null
								&& myMenu[menu_i].lev04 == null) {
							myMenu[menu_i].lev01 = t_value_name;
							myMenu[menu_i].strUrl = t_value_url;
							myMenu[menu_i].strParm = t_value_Parm;
 
						} else {
							menu_i++;

 							myMenu[menu_i].lev01 = t_value_name;
							myMenu[menu_i].strUrl = t_value_url;
							myMenu[menu_i].strParm = t_value_Parm;

 						}

					} else if  (t_value_level.equals("03")) {
						// A LEVEL 03 entry stays in the current slot when lev02 and deeper are
						// empty, so its parent in lev01 is kept; otherwise it moves to the next
						// slot, whose lev01 stays null.
						if (myMenu[menu_i].lev02 == null
								&& myMenu[menu_i].lev03 == null
								&& myMenu[menu_i].lev04 == null) {

							myMenu[menu_i].lev02 = t_value_name;
							myMenu[menu_i].strUrl = t_value_url;
							myMenu[menu_i].strParm = t_value_Parm;
							
 						}

						else {
							menu_i++;
							
							myMenu[menu_i].lev02 = t_value_name;
							myMenu[menu_i].strUrl = t_value_url;
							myMenu[menu_i].strParm = t_value_Parm;
						}

					} else if (t_value_level.equals("04")) {
						if (myMenu[menu_i].lev03 == null
								&& myMenu[menu_i].lev04 == null) {
							myMenu[menu_i].lev03 = t_value_name;
							myMenu[menu_i].strUrl = t_value_url;
							myMenu[menu_i].strParm = t_value_Parm;

						} else {
							menu_i++;
							myMenu[menu_i].lev03 = t_value_name;
							myMenu[menu_i].strUrl = t_value_url;
 							myMenu[menu_i].strParm = t_value_Parm;
							
 						}

					} else if (t_value_level.equals("05")) {
						if (myMenu[menu_i].lev04 == null) {
							myMenu[menu_i].lev04 = t_value_name;
							myMenu[menu_i].strUrl = t_value_url;
 							myMenu[menu_i].strParm = t_value_Parm;

						} else {
							menu_i++;
 							myMenu[menu_i].lev04 = t_value_name;
							myMenu[menu_i].strUrl = t_value_url;
 							myMenu[menu_i].strParm = t_value_Parm;

						}

					} 
				}

				int m_j=1;
				int m_i=1;
 				
				// Turns the last slot index into a slot count. With no entries, the loop still
				// visits slot 0, whose levels are all null, so nothing is added.
				menu_i++;
				int k=0;
				for (k=0;k<menu_i;k++) {
					// A filled level followed by a deeper filled level becomes a submenu, and the
					// deepest filled level becomes a leaf with id 301 + k. Levels left null in a
					// slot reuse the submenu created for an earlier slot, so in the example slot
					// 1's D is added under A.
					if (myMenu[k].lev01 !=null && myMenu[k].lev02 !=null) {
 						m_j++;
						m_sj++;
 						subMenu_l01 = actionbarMenu.addSubMenu(">"+ myMenu[k].lev01 );

      				} 
  					if (myMenu[k].lev02 !=null && myMenu[k].lev03 !=null) {
   					    m_j++; 
  						m_sj++;
   	 					subMenu_l02 = subMenu_l01.addSubMenu(">"+ myMenu[k].lev02);
  					} 
  					if (myMenu[k].lev03 !=null && myMenu[k].lev04 !=null) {
   					    m_j++; 
  						m_sj++;
   	 					subMenu_l03 = subMenu_l02.addSubMenu(">"+ myMenu[k].lev03);
  					} 
  					if (myMenu[k].lev04 !=null) {
  						m_j++;
   	 					subMenu_l03.add(m_sj, m_runno +k, 0, myMenu[k].lev04);
 					}
 					if (myMenu[k].lev03 !=null && myMenu[k].lev04 ==null) {
  						m_j++;
  						subMenu_l02.add(m_sj, m_runno +k, 0, myMenu[k].lev03);
 					}

 					if (myMenu[k].lev02 !=null && myMenu[k].lev03 ==null) {
  						m_j++;
   						subMenu_l01.add(m_sj, m_runno +k, 0, myMenu[k].lev02);
 					}

  					if (myMenu[k].lev01 !=null && myMenu[k].lev02 ==null) {
  						m_j++;
  						// Top-level leaves share group id m_i, which stays 1.
  						actionbarMenu.add(m_i, m_runno +k, 0, myMenu[k].lev01);
 					}

  				}

			} catch (SAXException e) {
				e.printStackTrace();
				// Both exceptions come from parse, so after either one no dynamic items are added;
				// only a SAX failure shows a toast.
				Toast.makeText(this, "메뉴를 불러오지 못했습니다.", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns "" for a null element, the text of the first child when it is text or CDATA, and "?"
	 * otherwise, e.g. for an empty element with no child.
	 */
	public static String getCharacterDataFromEmlement(Element element) {
		if (element==null) return "";
		Node child = element.getFirstChild();
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "?" ;
	}
	
	public String get_menu() {

		String ds_buf =null;

		mPreference.getString("gw_url", null);
		ds_url = mPreference.getString("ds_url", null) ;

		mPreference.getString("gw_pass", null);
 		mPreference.getString("gs_ckey", null);

		String gw_user = mPreference.getString("gw_user", null)	;
		// The query part uses "ds_en_userid" and "ds_en_ckey", while the OrgUrl part uses
		// "gw_user".
		String ds_en_userid = mPreference.getString("ds_en_userid", null)	;

		ds_en_ckey = mPreference.getString("ds_en_ckey", null)	;

  		// Example: ds_url "m", ids "u" and "k", gw_user "g" and gs_database "d" give
  		// "m?utest1=u&utest3=k&SysType=C&cd_type=0001&OrgUrl=m@cd_type=0001$userid=g&login_database=d".
  		String ls_url =ds_url+"?utest1="+ds_en_userid+"&utest3="+ds_en_ckey+"&SysType=C&cd_type=0001"; 
 		 	 ls_url +=  "&OrgUrl="+ds_url +"@"+"cd_type=0001"+"$"+"userid="+gw_user+"&login_database="+gs_database;
  		 
  		dsappclass netclass = new dsappclass();
  		 
  		// The result goes straight to make_menu as XML.
  		ds_buf = netclass.web(ls_url);         
  		
  		return ds_buf;
	}
	
}
