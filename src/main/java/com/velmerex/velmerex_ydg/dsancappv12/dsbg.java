package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 백그라운드 통신: the work runs on its own thread behind a progress message, then the
 * completion runs on the UI thread. isBusy() tells whether any such job is still in flight.
 */
public class dsbg {

	/** 결과를 받는 callback (UI thread) */
	public interface OnResult {
		void done(String r);
	}

	// 진행 중인 작업 수
	private static final AtomicInteger busy = new AtomicInteger(0);

	public static boolean isBusy() {
		return busy.get() > 0;
	}

	/**
	 * bg 를 새 스레드에서 실행하고, 끝나면 UI 스레드에서 진행창을 닫고 done 을 실행한다.
	 * done also runs when bg failed part way.
	 */
	public static void run(final Activity a, String msg, final Runnable bg, final Runnable done) {
		busy.incrementAndGet();

		ProgressDialog pd = null;
		if (!a.isFinishing()) {
			pd = new ProgressDialog(a);
			pd.setMessage(msg);
			pd.setCancelable(false);
			pd.show();
		}
		final ProgressDialog dialog = pd;

		new Thread(new Runnable() {
			public void run() {
				try {
					bg.run();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				a.runOnUiThread(new Runnable() {
					public void run() {
						busy.decrementAndGet();
						try {
							if (dialog != null && dialog.isShowing()) dialog.dismiss();
						} catch (Exception e) {
							// 화면이 이미 닫힘
						}
						done.run();
					}
				});
			}
		}).start();
	}

	/** 조회: dsappclass.web(url) 의 응답을 cb.done 으로 넘긴다. */
	public static void web(Activity a, String msg, final String url, final OnResult cb) {
		final String[] ret = new String[] { "" };
		run(a, msg,
				new Runnable() {
					public void run() {
						ret[0] = new dsappclass().web(url);
					} },
				new Runnable() {
					public void run() {
						cb.done(ret[0]);
					} });
	}

	/** 저장: dsappclass.web_upload_json(url, json) 의 응답을 cb.done 으로 넘긴다 (ds_web_err 는 이미 설정됨). */
	public static void json(Activity a, String msg, final String url, final String json, final OnResult cb) {
		final String[] ret = new String[] { "" };
		run(a, msg,
				new Runnable() {
					public void run() {
						ret[0] = new dsappclass().web_upload_json(url, json);
					} },
				new Runnable() {
					public void run() {
						cb.done(ret[0]);
					} });
	}
}
