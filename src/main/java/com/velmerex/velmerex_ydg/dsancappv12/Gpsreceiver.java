/*
 * Broadcast receiver whose onReceive ignores every intent delivered to it and keeps no state.
 */
package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Gpsreceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
