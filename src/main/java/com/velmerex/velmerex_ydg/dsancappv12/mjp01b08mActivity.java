/*
 * Shows, for a chosen production date, a list of rows parsed from the XML string that ds.web
 * returns for a built query URL, and opens a detail screen for a tapped row. On start it reads
 * settings from shared preferences, writes today's date into the date label and calls action_key.
 * action_key turns the label text into yyyyMMdd, resets the slot array, fills it from the XML, and
 * redraws the header list and the row list. Picking a date in the dialog rewrites the label and
 * runs action_key again. List positions and data_ocodelist indexes match, so a tapped position
 * picks its slot directly.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.annotation.SuppressLint;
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

public class mjp01b08mActivity extends AppCompatActivity {

	/**
	 * Date shown in the picker, with the month kept 1-based (1–12); every dialog call subtracts 1,
	 * and onDateSet adds it back.
	 */
	private int msYear;
	private int msMonth;
	private int msDay;
	private final static int CAMERA_CAPTURE = 0; 
	private TextView msDatedisplay;
	/**
	 * data_head always holds a single header map, and data holds one map per shown slot; both are
	 * cleared and rebuilt on every viewlist.
	 */
	public ArrayList<HashMap<String, String>> data_head = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

		
	private SharedPreferences.Editor mEditPreference = null;
	private SharedPreferences mPreference = null;	


	public String gs_runurl  = null;
	/**
	 * Slots are filled in order from index 0, and the first slot whose cd_pcode is null ends the
	 * list. Parsing stops after 5001 items, so after init_var at least one empty slot always
	 * follows the loaded ones.
	 */
	public o_codelist [] data_ocodelist = new o_codelist[5100]; 
	public String gs_url     = null;
	public String gs_pass    = null;
	public String gs_ckey    = null; 	
	public String gw_user    = null;
	public String gs_database= null;	
	public String ds_en_userid = null;
	public String ds_en_pass   = null;
	public String gs_sl_cont6= null;
	public String is_sdept   = null;
	public String is_sdate   = null; 
	public String is_spcode  = null; 	  	
	public String gs_date    = "";
	public String gs_tm      = "";  
	/**
	 * Last tapped list position, used as a slot index.
	 */
	public int ii_select     = 0 ;	  
  
	/**
	 * onCreate slices this output at fixed offsets 0–4, 4–6 and 6–8, so the pattern and those
	 * offsets must change together.
	 */
	SimpleDateFormat mdateFormat    = new SimpleDateFormat("yyyyMMdd") ;
	SimpleDateFormat mfdateFormat   = new SimpleDateFormat("yyyy-MM-dd") ;
	@SuppressLint("SimpleDateFormat") SimpleDateFormat mtimeFormat    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
	@SuppressLint("SimpleDateFormat") SimpleDateFormat mHHFormat      = new SimpleDateFormat("a") ;
  	 
		  
	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mjp03b02);
		setTitle("마른김생산투입등록");
 
		mEditPreference = (mPreference = this.getSharedPreferences("velmerex", MODE_PRIVATE)).edit() ;
		TextView myview = (TextView) findViewById(R.id.att_mdat);
		myview.setText("생산일자");
		
 
		gs_url     = mPreference.getString("gs_url", null);
		gs_pass    = mPreference.getString("ds_en_ckey", null);
		gs_ckey    = mPreference.getString("gs_ckey", null);
		gw_user    = mPreference.getString("gs_user", null);
		gs_database= mPreference.getString("gw_database", null); 
		ds_en_userid=  mPreference.getString("ds_en_userid", null);
		ds_en_pass  =  mPreference.getString("ds_en_pass", null);
		
		// Strips line breaks from the stored user id and from the value read under ds_en_ckey.
		ds_en_userid = ds_en_userid.replace("\n", "");
		gs_pass      =gs_pass.replace("\n", ""); 
		    
		Date now = new Date() ;
		gs_date = mdateFormat.format(now);
 	    gs_tm   = mtimeFormat.format(now);
		// Date and time joined with the space removed.
		gs_tm   = gs_tm.replace(" ", "");
		
		msYear  = Integer.parseInt(gs_date.substring(0, 4));
		msMonth = Integer.parseInt(gs_date.substring(4, 6));
		msDay   = Integer.parseInt(gs_date.substring(6, 8));
		msDatedisplay     = (TextView) findViewById(R.id.at_date);
		// The label is written zero-padded as yyyy-MM-dd, the same shape that action_key reads
		// back.
		msDatedisplay.setText(
						gs_date.substring(0, 4)+"-"+ 
					    gs_date.substring(4, 6)+"-"+
	                     gs_date.substring(6, 8)   );
		 
		dsappclass   ds = new dsappclass() ;
		    
		is_sdate  = gs_date;
		// is_spcode starts empty and is sent as an empty arg_num_003 value.
		is_sdept  = dsancappv12.gs_dept; 
		is_spcode = "";
		init_var();
	    action_key();   // viewlist() 포함함
 				
		final ListView yl_det = (ListView) findViewById(R.id.ycl_sv_det);
		yl_det.setFocusable(false);   
		yl_det.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Position equals the slot index, because viewlist_data1 adds slots in order from
				// 0 without gaps.
				ii_select = position;

				// A slot with no cd_pcode calls ds.play_1 and opens nothing.
				if ( data_ocodelist[ii_select].cd_pcode  == null ) {
					ds.play_1();
					return;
				}

				Intent   ba = new Intent(mjp01b08mActivity.this, mjp01b08Activity.class);

				ba.putExtra("cd_code", data_ocodelist[ii_select].cd_pcode);
				ba.putExtra("adate", is_sdate);
				// doc_no joins sl_date and sl_seq as strings, with no separator.
				ba.putExtra("doc_no", data_ocodelist[ii_select].sl_date
						+ data_ocodelist[ii_select].sl_seq);
				ba.putExtra("cd_cust", data_ocodelist[ii_select].cd_custcode);

				startActivity(ba);
			}

		});


		msDatedisplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The first showDialog(1) builds the dialog in onCreateDialog; onPrepareDialog
				// then runs before every showing.
				showDialog(1);

			}
		});
		
		
	}

	
	/**
	 * The order matters: the label is read first so is_sdate matches what is shown, and init_var
	 * clears old rows before get_codelist refills them and viewlist draws them. The method always
	 * returns true.
	 */
	private boolean action_key() {
 
		TextView m_date = (TextView) findViewById(R.id.at_date);
		gs_date = m_date.getText().toString();

		gs_date  = dateToStr(gs_date);
		is_sdate = gs_date;
		init_var();
		get_codelist(); 
		
		viewlist();
		 
		return true;
	}

	private void get_codelist() {

		// gs_database is overwritten with a fixed value and is not part of the URL below.
		gs_database = "manjun";

		final String Url = "anda/anda_xml.asp";

		// at_type is fixed; the three arg_num values carry the date as yyyyMMdd, the department
		// and the item code.
		String l_url =   dsancappv12.gs_aurl + "/" + Url
					+ "?utest1=" + dsancappv12.gS_en_user
					+ "&utest3=" + dsancappv12.gS_en_ckey
					+ "&at_type=MJ42"
					+ "&arg_num_001=" + is_sdate
					+ "&arg_num_002=" + is_sdept
					+ "&arg_num_003=" + is_spcode;

		dsappclass ds = new dsappclass() ;
		String retr = ds.web(l_url);
 
		// The returned string goes straight to the parser, and any slots the parser does not reach
		// stay empty.
		get_xml_codelist(retr);

	}


	private void viewlist() {
		viewlist_head1();
		viewlist_data1();
	}
  

	/**
	 * Builds a one-row header that uses the same keys as the data rows, so both lists bind their
	 * columns the same way.
	 */
	public void viewlist_head1() {
		
		data_head.clear();
		
		HashMap<String, String> map_head ;
	    map_head = new HashMap<String,  String>();
	    
	    map_head.put("f_sangho"       , "자호");
	    map_head.put("f_kg"           , "품번");
	    map_head.put("f_pack"         , "품명");
	     
	    map_head.put("f_real_fkg"     , "입수");
	    map_head.put("f_real_pack"    , "출고예정일");
	    map_head.put("f_uint_price"   , "생산지시수량");
	    map_head.put("f_box_su"       , "박스수");
	    map_head.put("f_amnt"         , "팔레트수");
	    
	    data_head.add(map_head);		
 
	    
		// The key and view arrays pair by position; f_amnt and f_box_su are listed in a different
		// order from the puts above, but each key still meets the view of the same name.
		SimpleAdapter sa_head = new SimpleAdapter(this, data_head,
				R.layout.yhmj_p03b01h_row,
				new String[] { "f_sangho" , "f_kg" , "f_pack","f_real_fkg",
	    		           "f_real_pack" ,"f_uint_price","f_amnt" ,"f_box_su" },
				new int[] { R.id.f_sangho,
						    R.id.f_kg , 
						    R.id.f_pack, 
						    R.id.f_real_fkg,
						    R.id.f_real_pack,
						    R.id.f_uint_price,
						    R.id.f_amnt ,
						    R.id.f_box_su
					      }
					 );
		 
		ListView lv_head = (ListView) findViewById(R.id.ycl_sv_head);

		lv_head.setAdapter(sa_head);
		 
	}

	
	
	public void viewlist_data1() {

		data.clear();

		int i = 0;
		
		while (true) 
		{

		    // This is the only exit, and it relies on init_var having left an empty slot after the
		    // loaded rows.
		    if ( data_ocodelist[i].cd_pcode == null )  break;

		    HashMap<String, String> map;
		    map = new HashMap<String, String>();
		    
		    map.put("f_sangho"      , data_ocodelist[i].cp_sang );
		    map.put("f_kg"          , data_ocodelist[i].cd_pcode);
 		    map.put("f_pack"        , data_ocodelist[i].cd_pname);
 		    
 		    map.put("f_real_fkg"    , data_ocodelist[i].cd_boxin );
 		    map.put("f_real_pack"   , data_ocodelist[i].out_date );
 		    // f_uint_price shows wh_worksu, which is read from the XML tag cd_worksu, and f_box_su
 		    // shows mitcnv rather than wh_box_su.
 		    map.put("f_uint_price"  , data_ocodelist[i].wh_worksu );
 		    map.put("f_box_su"      , data_ocodelist[i].mitcnv );
 		    
 		    map.put("f_amnt"        , data_ocodelist[i].plt_su );
 		    
		    data.add(map);
		    
		    i++;
		}
 
		ListView lv = (ListView) findViewById(R.id.ycl_sv_det);
	
		SimpleAdapter sa = new SimpleAdapter(this, data,
				R.layout.yhmj_p03b01_row,
				new String[] { "f_sangho" , "f_kg" , "f_pack","f_real_fkg",
	    		           "f_real_pack" ,"f_uint_price", "f_amnt" ,"f_box_su" },
				new int[] { R.id.f_sangho,
						    R.id.f_kg , 
						    R.id.f_pack, 
						    R.id.f_real_fkg,
						    R.id.f_real_pack,
						    R.id.f_uint_price,
						    R.id.f_amnt,
						    R.id.f_box_su
					      }
					 );
		lv.setAdapter(sa);
		 
	}
	

	
	
	/**
	 * Copies every element named items, found at any depth and taken in document order, into
	 * consecutive slots starting at 0, one ds.get_xml_data call per field tag.
	 */
	private void get_xml_codelist(String xmlStr) {
 
		DocumentBuilderFactory t_dbf;
		DocumentBuilder t_db;
		InputSource t_is;
		Document t_doc;
		Element t_element;
		NodeList t_nodes;

		 
		int order_i = 0 ;

		dsappclass   ds = new dsappclass() ;
		
		try 
		{

			t_dbf = DocumentBuilderFactory.newInstance();
			// do not expand entity references from the server response
			t_dbf.setExpandEntityReferences(false);
			t_db = t_dbf.newDocumentBuilder();
			t_is = new InputSource();
			t_is.setCharacterStream(new StringReader(xmlStr));
			try 
			{
				t_doc = t_db.parse(t_is);
				t_nodes = t_doc.getElementsByTagName("items");

				int t_len = t_nodes.getLength();

				for (int i = 0; i < t_len; i++) 
				{
					t_element = (Element) t_nodes.item(i);
		        	
		        	data_ocodelist[order_i].cd_custcode = ds.get_xml_data(t_element,   "cd_custcode");
		            data_ocodelist[order_i].cp_sang     = ds.get_xml_data(t_element,   "cp_sang");
		            data_ocodelist[order_i].cd_pcode    = ds.get_xml_data(t_element,   "cd_pcode");
		            data_ocodelist[order_i].cd_pname    = ds.get_xml_data(t_element,   "cd_pname");
		            data_ocodelist[order_i].cd_boxin    = ds.get_xml_data(t_element,   "cd_boxin");
		            data_ocodelist[order_i].cd_barcode  = ds.get_xml_data(t_element,   "cd_barcode");
		            data_ocodelist[order_i].cd_dept     = ds.get_xml_data(t_element,   "cd_dept");
		            data_ocodelist[order_i].wh_code     = ds.get_xml_data(t_element,   "wh_code");
		            data_ocodelist[order_i].sl_date     = ds.get_xml_data(t_element,   "sl_date");
		            data_ocodelist[order_i].sl_seq      = ds.get_xml_data(t_element,   "sl_seq");
		            data_ocodelist[order_i].rgst_dt     = ds.get_xml_data(t_element,   "rgst_dt");
		            data_ocodelist[order_i].mitcnv      = ds.get_xml_data(t_element,   "mitcnv");
		            data_ocodelist[order_i].wh_box_su   = ds.get_xml_data(t_element,   "wh_box_su");
		            data_ocodelist[order_i].wh_worksu   = ds.get_xml_data(t_element,   "cd_worksu");
		            data_ocodelist[order_i].plt_su      = ds.get_xml_data(t_element,   "plt_su");
		            data_ocodelist[order_i].out_date    = ds.get_xml_data(t_element,   "out_date");


		            order_i++;
					// After the 5001st item order_i becomes 5001 and the method returns, which
					// keeps writes inside the 5100 slots.
					if ( order_i > 5000 )
						return;
				}

			} catch (SAXException e) {
				// When parsing fails, the stack trace is printed and the slots filled before the
				// failure stay, so the list still shows them.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Replaces every slot with a fresh entry, so every field is null again.
	 */
	private void init_var() {
		// Runs before each load so rows from a previous date cannot remain past the new end
		// marker.
		for( int im = 0; im < data_ocodelist.length ; im++) {
			data_ocodelist[im] = new o_codelist();
		}



	}
	  
	/**
	 * One parsed row, kept as strings exactly as ds.get_xml_data returned them; a null cd_pcode
	 * marks the slot as unused.
	 */
	class o_codelist {
		 String cd_custcode    = null;   
		 String cp_sang        = null; 
		 String cd_pcode       = null; 
		 String cd_pname       = null;
		 String cd_boxin       = null; 
		  String cd_barcode     = null;
		  String cd_dept        = null;
		  String wh_code        = null;
		  String sl_date        = null;
		  String sl_seq         = null;
		  String rgst_dt        = null;
		  String mitcnv         = null;
		  String wh_box_su      = null;
		  String wh_worksu      = null;
		  String plt_su        = null;
		  String out_date       = null;
	}
	

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 1: // Date Picker
            // Both this case and the fallback below build the same dialog, starting at the stored
            // date.
            return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);

        default:

            break;
        }
        return new DatePickerDialog(this, mDateSetListner, msYear, msMonth-1, msDay);
    }


    /**
     * monthOfYear arrives 0-based. The label text is built without zero padding, so month 3 and
     * day 7 appear as "-3-7"; dateToStr pads them before the query.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            msYear = year;
            msMonth = monthOfYear+1;
            msDay = dayOfMonth;
            msDatedisplay.setText(
                            new StringBuilder()
                                    .append(year).append("-")
                                    .append(monthOfYear + 1).append("-")
                                    .append(dayOfMonth));
             
            // Reloads and redraws at once for the picked date.
            action_key();  
         }
    };
    
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
        case 1: // Date Picker

            ((DatePickerDialog) dialog).updateDate(msYear, msMonth-1, msDay);
            break;

        default:
            break;
        }
    }
  
    /**
     * Expects three hyphen-separated parts and pads each part to its fixed width: "3" becomes
     * "03", "7" becomes "07", and a three-digit year gets one leading zero. The zero-padded label
     * from onCreate passes through with only the hyphens removed.
     */
    public String dateToStr(String la_date) {

        String ls_arr[] = la_date.split("-");

        String ls_yyyy = ls_arr[0] ;
        String ls_mm   = ls_arr[1] ;
        String ls_dd   = ls_arr[2] ;


        if (ls_arr[0].length() == 3) {
            ls_yyyy = "0" + ls_arr[0];
        }

        if (ls_arr[1].length() == 1) {
            ls_mm = "0" + ls_arr[1];
        }

        if (ls_arr[2].length() == 1) {
            ls_dd = "0" + ls_arr[2];
        }

        la_date = ls_yyyy + ls_mm + ls_dd;
        return la_date;
    }
 
}
