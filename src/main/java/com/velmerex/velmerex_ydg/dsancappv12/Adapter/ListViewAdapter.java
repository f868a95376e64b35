/*
 * Backs a ListView with an in-memory list of ListVO rows, each with a title, a description and a
 * checked flag. Rows are appended by addVO and drawn by getView from the codef2sawon layout.
 * Tapping a row flips its flag and its checkbox, and modVO sets a flag and redraws. get_code_true
 * and get_name_true return a row's title or description when its flag is set, and an empty string
 * when it is not.
 */
package com.velmerex.velmerex_ydg.dsancappv12.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.velmerex.velmerex_ydg.dsancappv12.ListVO.ListVO;
import com.velmerex.velmerex_ydg.dsancappv12.R;

import java.util.ArrayList;

/*위젯의 이벤트와 작동방식을 결정하는 Adapter*/
public class ListViewAdapter extends BaseAdapter {

    /*Adapter 에 추가된 데이터를 저장하기 쉬운 ArrayList
     * 생성된 Adapter 객체는 ListView의 setAdapter 함수를 이용해 리스트뷰에 연결 */

    private ArrayList<ListVO> listVO = new ArrayList<ListVO>(); //ArrayList 이고 ListVO 의 구조와 같은 데이타 형식을 가진다.

    /**
     * The ListView asks for positions 0 to this count minus one, so an empty list shows no rows.
     */
    @Override
    public int getCount() {
        return listVO.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return listVO.get(position); //ListVO를 return 하기때문에
    }

    /*변수 값에 따라 new ListVO  생성해서 listVo 에 넣어줌*/
    public void addVO(String title, String desc, boolean chk_value){
        // Each call appends, so the new row's position equals the old count; the third call lands
        // at position 2.
        ListVO item = new ListVO();
        item.setTitle(title);
        item.setContext(desc);
        item.setchk_value(chk_value);
        listVO.add(item);
    }

    public void modVO(int pos, boolean chk_value){
        // pos must be in 0..getCount()-1, otherwise the list throws IndexOutOfBoundsException.
        listVO.get(pos).setchk_value(chk_value);
        // Makes the ListView call getView again so the shown checkbox matches the new flag.
        notifyDataSetChanged();
    }

    public String get_code_true(int position, boolean chk_value){

        String ls_code;
        ListVO listViewItem = listVO.get(position);

        ls_code = listViewItem.getTitle();
        Boolean lb_stat = listVO.get(position).getchk_value();

        // For a row titled A01, a set flag returns A01 and a cleared flag returns an empty string.
        if(!lb_stat.booleanValue()) ls_code = "";

        return ls_code;

    }

    public String get_name_true(int position, boolean chk_value){

        String ls_name;
        ListVO listViewItem = listVO.get(position);

        ls_name = listViewItem.getContext();
        Boolean lb_stat = listViewItem.getchk_value();

        if(!lb_stat.booleanValue()) ls_name = "";

        return ls_name;

    }
    /*----------------------------------------------*/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Context context = parent.getContext();

        /* "codef2sawon" 레이아웃을 inflate 하여 convertView 참조 획득 */
        if (convertView == null) {
            // Only a null convertView is inflated. A recycled row keeps the widgets of the row it
            // showed before, which is why the text, check state and listener are all set again
            // below.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.codef2sawon, parent, false);
        }

        /*화면에 표시될 view 로 부터 대응되는 id 받아옴*/
        TextView title = (TextView) convertView.findViewById(R.id.l_code);
        TextView Context1 = (TextView) convertView.findViewById(R.id.l_name);
        CheckBox Chk_value = (CheckBox) convertView.findViewById(R.id.chk_choice);

        /*Data Set(listVO)에서 position에 위치한 데이터 참조 획득*/
        final ListVO listViewItem = listVO.get(position);

        /*아이템 데이터를 각 위젯에 표시*/
        title.setText(listViewItem.getTitle());
        Context1.setText(listViewItem.getContext());
        Chk_value.setChecked(listViewItem.getchk_value());


        // A fresh listener is set on each bind and replaces the one from the row's earlier
        // position, so a recycled view toggles the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context,(position+1) + "번째 리스트가 클릭되었습니다.", Toast.LENGTH_SHORT).show();
                final ListVO listViewItem = listVO.get(position);

                CheckBox Chk_value = (CheckBox) v.findViewById(R.id.chk_choice);

                // Flips the stored flag, so true becomes false and false becomes true, then copies
                // it to this row's checkbox so no full refresh is needed.
                if(listViewItem.getchk_value()){
                    listViewItem.setchk_value(false);
                }else{
                    listViewItem.setchk_value(true);
                };
                Chk_value.setChecked(listViewItem.getchk_value());

            }
        });

        return convertView;

    }
}
