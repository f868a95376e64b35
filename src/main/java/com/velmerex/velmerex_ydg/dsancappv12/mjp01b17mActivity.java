/*
 * Shows a list of production rows for a chosen date, fetched as XML from a server, and opens a
 * detail screen for a tapped row. On create, today's date fills the date view and action_key runs.
 * action_key reads that view back, turns it into yyyyMMdd, requests the list, parses the items
 * into the shared data_ocodelist array, then rebuilds the header and row adapters. Picking a new
 * date in the dialog rewrites the view and runs the same path again. The row list depends on
 * data_ocodelist holding its filled entries first, followed by a slot whose cd_pcode is null.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class mjp01b17mActivity extends AppCompatActivity{
	
	 private static final int	CAMERA_CAPTURE  =    0;   //카메라 촬영 

	 /**
	  * msYear, msMonth and msDay seed the date picker; msMonth is kept 1-based (1–12) and turned
	  * back into a 0-based month only when passed to DatePickerDialog.
	  */
	 private int msYear;

	 private int msMonth;

	 private int msDay;

	 private TextView msDatedisplay;
	 
	 /**
	  * data_head holds the single header map and data holds one map per row; both are cleared and
	  * rebuilt on every reload.
	  */
	 public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
	 public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	 private SharedPreferences.Editor mEditPreference = null;
	 private SharedPreferences mPreference = null;
	 
	 public  String gs_runurl = null;
	 /**
	  * There are 5100 slots, but the parser fills at most 5001, so at least one trailing slot
	  * keeps a null cd_pcode and ends the row loop in viewlist_data1.
	  */
	 public o_codelist[] data_ocodelist = new o_codelist[5100];
	 
	 public String gs_url = null;
	 public String gs_pass = null;
	 public String gs_ckey = null;
	 public String gw_user = null;
	 public String gs_database = null;
	 public String ds_en_userid = null;
	 public String ds_en_pass = null;
	 
	 public String gs_sl_cont6 = null;   // 근무
	  
	 public String is_sdept = null;  //부서 코드
	 /**
	  * is_sdate holds the yyyyMMdd date that is sent to the server as arg_num_001.
	  */
	 public String is_sdate = null;  //일자
	 public String is_spcode = null;  //품목 
	 
	 public String gs_date = "";
	 public String gs_tm = "";
	 
	 public int ii_select = 0;

		SimpleDateFormat mdateFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat mfdateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat mtimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		/**
		 * The pattern "a" formats only the AM/PM marker.
		 */
		SimpleDateFormat mHHFormat = new SimpleDateFormat("a");
	   // Updates the date text view and reloads the list when a date is picked

	private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() { 

		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) { 

			msYear = year; 

			// DatePicker reports a 0-based month, so adding 1 keeps the 1–12 convention; for
			// example, monthOfYear 2 is stored as 3.
			msMonth = monthOfYear+1; 

			msDay = dayOfMonth; 

			// The text is not zero-padded: month 3 and day 5 give "-3-5". action_key pads it again
			// through dateToStr.
			msDatedisplay.setText(new StringBuilder().append(year).append("-").append(monthOfYear+1).append("-").append(dayOfMonth));


			// The reload reads the date back from the view text, so setText must run before this
			// call.
			action_key();
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {  
        // The orientation is fixed before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mjp03b02);
		setTitle("마른김생산소모등록");

		// The editor is taken once here and reused for this preferences file.
		mPreference = getSharedPreferences("velmerex", MODE_PRIVATE);
        mEditPreference   =   mPreference.edit();
		
		 TextView	 md = null; 
		 md = (TextView) findViewById(R.id.att_mdat);
		 md.setText("생산일자");
		 
		 gs_url = mPreference.getString("gs_url",null);
		 // The preference keys do not all match the field names: gs_pass comes from "ds_en_ckey",
		 // gw_user from "gs_user" and gs_database from "gw_database".
		 gs_pass = mPreference.getString("ds_en_ckey",null);
		 gs_ckey = mPreference.getString("gs_ckey",null);
		 gw_user = mPreference.getString("gs_user",null);
		 gs_database = mPreference.getString("gw_database",null);
		 
		 ds_en_userid = mPreference.getString("ds_en_userid",null);
		 ds_en_pass = mPreference.getString("ds_en_pass",null);
		 
		 // Line breaks are stripped from the stored user id and pass before use.
		 ds_en_userid = ds_en_userid.replace("\n","") ; 
		 gs_pass = gs_pass.replace("\n","") ;
		 
		 Date date = new Date();

		 gs_date = mdateFormat.format(date);
		 gs_tm = mtimeFormat.format(date);
		 // Removing the space joins the date and time into the form "yyyy-MM-ddHH:mm:ss".
		 gs_tm = gs_tm.replace(" ","");
// Extract each value 
     	 msYear = Integer.parseInt(gs_date.substring(0,4));
         msMonth = Integer.parseInt(gs_date.substring(4,6));
         msDay = Integer.parseInt(gs_date.substring(6,8));
         msDatedisplay = (TextView) findViewById(R.id.at_date);
         // 팝업창에 데이트 피커 사용.
         msDatedisplay.setText(   gs_date.substring(0,4) + "-" + gs_date.substring(4,6) + "-" + gs_date.substring(6,8));

		 // The department comes from the static dsancappv12.gs_dept. The empty product code is
		 // sent as an empty arg_num_003.
		 is_sdate = gs_date;
		 is_sdept = dsancappv12.gs_dept;
		 is_spcode = "";
		 // The first list for today loads here, before the row and date listeners are attached.
		 action_key();

		 ListView att_ycl_gridview_det = (ListView) findViewById(R.id.ycl_sv_det);
		 
		 att_ycl_gridview_det.setFocusable(false); //This option is only to modify scroll disable of scrollview 
		 att_ycl_gridview_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 @Override
		 public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			 
				 // Launch next activity
			   ii_select = position;
			   // A slot without a product code has no row behind it, so the tap is ignored.
			   if (data_ocodelist[ii_select].cd_pcode == null)
				   return;
			   
			   Intent ba = new Intent(mjp01b17mActivity.this, mjp01b17Activity.class);
			
			   // 선택한 항목 값 전달
			   ba.putExtra("cd_code", data_ocodelist[ii_select].cd_pcode);
			   ba.putExtra("adate", is_sdate);
			   ba.putExtra("sl_cust", data_ocodelist[ii_select].cd_custcode);
			
			   ba.putExtra("sl_po_cust", data_ocodelist[ii_select].cd_po_custcode);
			   // doc_no joins sl_date and sl_seq with no separator.
			   ba.putExtra("doc_no",  data_ocodelist[ii_select].sl_date + data_ocodelist[ii_select].sl_seq);
			
			   
			   startActivity(ba);
			   
		 }
	    }); 
		 
		
		msDatedisplay.setOnClickListener(new View.OnClickListener() { 

			public void onClick(View v) { 

					// Id 1 is the case handled by onCreateDialog and onPrepareDialog.
					showDialog(1); 
				
			} 

		}); 
		 
		 
		 
	}

	/**
	 * Uses the date view's text, not msYear/msMonth/msDay, as the source of the query date, then
	 * fetches and redraws. It always returns true.
	 */
	private boolean action_key()
	{
	    
		TextView	 m_date = (TextView) findViewById(R.id.at_date);
		
		
		gs_date = m_date.getText().toString() ;
		// Converts the displayed y-M-d text into the padded yyyyMMdd form the server query uses.
		gs_date = dateToStr(gs_date);
		
		is_sdate = gs_date;
		 
		get_codelist();
		viewlist();
		
	 	return true;
	}



	 /**
	  * Builds a GET URL from the static server address and encoded credentials in dsancappv12,
	  * with at_type MJ81 and the date, department and product code as arg_num_001 to 003. It
	  * passes the response text straight to the parser.
	  */
	 private void get_codelist() {
		 
		 gs_database = "manjun";
		 String Url = "anda/anda_xml.asp";
		 String l_url = "";
		 l_url = dsancappv12.gs_aurl + "/" + Url +"?utest1=" + dsancappv12.gS_en_user +"&"+"utest3="+ dsancappv12.gS_en_ckey + "&"+ "at_type=MJ81" + "&"+"arg_num_001=" + is_sdate + "&"+"arg_num_002=" + is_sdept + "&"+"arg_num_003=" + is_spcode;
		 dsappclass ds = new dsappclass();
	     String retr = ds.web(l_url);
	     get_xml_codelist(retr);
	  
	 }


	
	
	 
	 private void viewlist() {
	 // The header is drawn before the data rows, and each call installs fresh adapters on both
	 // list views.
	 viewlist_head1();
	 viewlist_data1();
	 }


	
	 /**
	  * Builds one header row of column labels. It uses the same keys and view ids as the data
	  * rows, so the labels line up with their columns.
	  */
	 public void viewlist_head1() {

	        data_head.clear();
	        
	                    HashMap<String, String> map_head = new HashMap<String, String>();
	                    map_head.put("f_sangho", "자호");
	                    map_head.put("f_kg", "품번");
	                    map_head.put("f_pack", "품명");
	                    map_head.put("f_real_fkg", "입수");
	                    map_head.put("f_real_pack", "출고예정일");
	                    map_head.put("f_uint_price", "생산지시수량");
	                    map_head.put("f_box_su", "박스수");
	                    map_head.put("f_amnt", "팔레트수");
	                    data_head.add(map_head);

	                   SimpleAdapter sa_head = new SimpleAdapter(
	              this,
	              data_head,
	              
	              R.layout.yhmj_p03b01h_row,
	              //Map items
	              new String[] {"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price",  "f_amnt" , "f_box_su"},
	              //TextView ids 
	             new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack , R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price,  R.id.f_amnt  , R.id.f_box_su } ) ;
	 
	                ListView att_ycl_gridview = (ListView) findViewById(R.id.ycl_sv_head);

	                att_ycl_gridview.setAdapter(sa_head);

	     }

	 public void viewlist_data1() {
	       
	        data.clear();
	        		 int i = 0;
	        		// Walks the slots until the first null cd_pcode. This relies on init_var
	        		// having reset every slot before the parse and on the 5001-row cap leaving a
	        		// blank slot.
	        		while(data_ocodelist[i].cd_pcode != null){

	                    HashMap<String, String> map = new HashMap<String, String>();
	                    map.put("f_sangho", data_ocodelist[i].cp_sang);
	                    map.put("f_kg", data_ocodelist[i].cd_pcode);
	                    map.put("f_pack", data_ocodelist[i].cd_pname);
	                    
	                    map.put("f_real_fkg", data_ocodelist[i].cd_boxin);
	                    map.put("f_real_pack", data_ocodelist[i].out_date);
	                    map.put("f_uint_price", data_ocodelist[i].wh_worksu); // 생산지시 수량 
	                    map.put("f_box_su", data_ocodelist[i].mitcnv);
	                    map.put("f_amnt", data_ocodelist[i].plt_su);

	                    data.add(map);
	                    i++;

	        		}
	 
	                    ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
	                   SimpleAdapter sa = new SimpleAdapter(
	              this,
	              data,
	              
	              R.layout.yhmj_p03b01_row,
	              //Map items
	              new String[] {"f_sangho", "f_kg", "f_pack", "f_real_fkg", "f_real_pack", "f_uint_price",  "f_amnt" , "f_box_su"},
	              //TextView ids 
	             new int[] {R.id.f_sangho, R.id.f_kg, R.id.f_pack , R.id.f_real_fkg, R.id.f_real_pack, R.id.f_uint_price,  R.id.f_amnt  , R.id.f_box_su } ) ;

	                lv.setAdapter(sa);

	     }


	 /**
	  * Parses the whole response with DOM and copies each items element's child values into
	  * consecutive data_ocodelist slots, starting at slot 0.
	  */
	 private void get_xml_codelist(String xmlStr){
	        dsappclass ds = new dsappclass();

			int order_i=0;
			// Every slot is reset before parsing, so rows from an earlier date never remain. If
			// the parse fails, the list simply shows no rows.
			init_var();
	        try{
	              DocumentBuilderFactory t_dbf=DocumentBuilderFactory.newInstance();
	              DocumentBuilder t_db=t_dbf.newDocumentBuilder();
	              InputSource t_is1=new InputSource();
	              t_is1.setCharacterStream(new StringReader(xmlStr));

	              try{
	                    Document t_doc = null;
	                    
	                         t_doc = t_db.parse(t_is1);
	                         
	                    // Each items element becomes one row, in document order.
	                    NodeList t_nodes = t_doc.getElementsByTagName("items");
	                       int t_len = t_nodes.getLength();

	                       Element t_element;

	                       for (int i=0; i<t_len; i++){
	                            t_element = (Element)t_nodes.item(i);

	                            data_ocodelist[order_i].cd_custcode = ds.get_xml_data(t_element, "cd_custcode");

	                            data_ocodelist[order_i].cd_po_custcode = ds.get_xml_data(t_element, "cd_po_custcode");

	                            data_ocodelist[order_i].cd_po_custcode_nm = ds.get_xml_data(t_element, "cd_po_custcode_nm");
	                            
	                            data_ocodelist[order_i].cp_sang = ds.get_xml_data(t_element, "cp_sang");

	                            data_ocodelist[order_i].cd_pcode = ds.get_xml_data(t_element, "cd_pcode");  // 품번 

	                            data_ocodelist[order_i].cd_pname = ds.get_xml_data(t_element, "cd_pname");  // 품명 
	                            
	                            data_ocodelist[order_i].cd_boxin = ds.get_xml_data(t_element, "cd_boxin");
	                            
	                            data_ocodelist[order_i].cd_barcode = ds.get_xml_data(t_element, "cd_barcode");
	                            
	                            data_ocodelist[order_i].cd_dept = ds.get_xml_data(t_element, "cd_dept");
	                            
	                            data_ocodelist[order_i].wh_code = ds.get_xml_data(t_element, "wh_code");
	                            
	                            data_ocodelist[order_i].sl_date = ds.get_xml_data(t_element, "sl_date");
	                            
	                            data_ocodelist[order_i].sl_seq = ds.get_xml_data(t_element, "sl_seq");

	                            data_ocodelist[order_i].rgst_dt = ds.get_xml_data(t_element, "rgst_dt");		
	                            
	                            data_ocodelist[order_i].mitcnv = ds.get_xml_data(t_element, "mitcnv");		

	                            data_ocodelist[order_i].wh_box_su = ds.get_xml_data(t_element, "wh_box_su");		
	                            
	                            // wh_worksu is filled from the cd_worksu tag.
	                            data_ocodelist[order_i].wh_worksu = ds.get_xml_data(t_element, "cd_worksu");		
	                            
	                            data_ocodelist[order_i].plt_su = ds.get_xml_data(t_element, "plt_su");		
	                            
	                            data_ocodelist[order_i].out_date = ds.get_xml_data(t_element, "out_date");		
	                          
	                            order_i++;
	                            // After the 5001st row, order_i becomes 5001, which is greater
	                            // than 5000, so the loop stops and slots 5001 to 5099 stay blank.
	                            if (order_i > 5000)
	                                  break;
	                           
	                          }

	                       } catch (SAXException ex){
	                              // Parse and read errors are only printed. Because DOM parsing
	                              // fails before any row is copied, all slots stay blank.
	                              ex.printStackTrace();
	                        } catch (IOException ex){
	                              ex.printStackTrace();
	                        }
	        }catch(ParserConfigurationException ex){
	              ex.printStackTrace();
	        }
	  }
	 
	 /**
	  * Allocates a fresh, all-null o_codelist for every one of the 5100 slots.
	  */
	 private void init_var() {
		  for (int im = 0; im < data_ocodelist.length; im++) {
			  data_ocodelist[im] = new o_codelist();
		  }
	 }
	@Override 

	protected Dialog onCreateDialog(int id) { 

		// Both id 1 and any other id return the same picker, seeded with the stored date and with
		// the month converted back to 0-based.
		switch(id) {

		case 1: // onclick 

			return new DatePickerDialog(mjp01b17mActivity.this, 
					mDateSetListner, 
					msYear, msMonth-1, msDay); 

		}

		return new DatePickerDialog(mjp01b17mActivity.this, 
				mDateSetListner, 
				msYear, msMonth-1, msDay); 

	}




	/**
	 * showDialog reuses a dialog once it has been created, so the picker is reset here to the
	 * current stored date each time it is shown.
	 */
	@Override 

	protected void onPrepareDialog(int id, Dialog dialog) { 

		switch(id) {

		case 1:
			(   (DatePickerDialog)dialog).updateDate(msYear, msMonth-1, msDay); 

			break; 

		}  

	} 

	 /**
	  * Splits on "-" and expects at least three parts. A 3-digit year gets one leading zero, and a
	  * 1-digit month or day gets one too; for example, parts "3" and "5" become "03" and "05",
	  * which are then concatenated with no separator.
	  */
	 public String dateToStr(String la_date) {
	        String ls_yyyy ;
	        String ls_mm ; 
	        String ls_dd ;
	         
	        String[] ls_arr = la_date.split("-");
	        
	        if (ls_arr[0].length() == 3)
	              ls_yyyy = "0"+ls_arr[0] ;
	        else
	              ls_yyyy = ls_arr[0];
	        
	        if (ls_arr[1].length() == 1)
	              ls_mm = "0"+ls_arr[1] ;
	        else
	              ls_mm = ls_arr[1];
	        
	        if (ls_arr[2].length() == 1)
	              ls_dd = "0"+ls_arr[2] ;
	        else
	              ls_dd = ls_arr[2];
	        
	        return ls_yyyy + ls_mm + ls_dd;
	     
	} 
	 
	 /**
	  * Holds one row's values as strings. Every field stays null until the parser fills it, and a
	  * null cd_pcode marks a slot with no row.
	  */
	 class o_codelist{
	        String cd_custcode = null;  //발주처 코드
	        String cd_po_custcode = null;  //발주처 코드
	        String cd_po_custcode_nm = null;  //발주처 명
	       
	        String cp_sang = null;  // 자호
 	        String cd_pcode = null;  //품번
	        String cd_pname = null;  //품명
	        String cd_boxin = null;   // 입수
	        String cd_barcode = null;
	        String cd_dept = null;   //부서코드
	        String wh_code = null;  // 창고 코드 
	        String sl_date = null;   // 구매지시 일자 
	        String sl_seq = null;   // 구매지시 순번
	        String rgst_dt = null; // 작성일자
	        String mitcnv = null; // 박스수
	        String wh_box_su = null;
	        String wh_worksu = null; // 생산지시 수량 
	        String plt_su = null; // palet
	        String out_date = null; // 출고예정일
	 }

}
