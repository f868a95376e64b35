/*
 * Plain mutable bean: each field stays null or false until its setter runs, and the getters return
 * the stored values unchanged, with no validation.
 */
package com.velmerex.velmerex_ydg.dsancappv12.ListVO;

/*ListViewAdapter 한 줄의 데이터: 코드(title), 명칭(context), 선택(chk_value)*/
public class ListVO {

	private String title;
	private String context;
	private boolean chk_value;

	public String getTitle() { return title; }

	public void setTitle(String title) { this.title = title; }

	public String getContext() { return context; }

	public void setContext(String context) { this.context = context; }

	public boolean getchk_value() { return chk_value; }

	public void setchk_value(boolean chk_value) { this.chk_value = chk_value; }
}
