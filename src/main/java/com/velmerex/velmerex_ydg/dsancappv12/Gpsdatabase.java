package com.velmerex.velmerex_ydg.dsancappv12;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

/**
 * 백그라운드 위치수집 service: runs in the foreground and keeps dsancappv12.gd_lat / gd_lng
 * current from location updates. Started (possibly twice) by ycbarp01Activity and dsp01b01Activity.
 */
public class Gpsdatabase extends Service {

	private static final String CHANNEL_ID = "gps";

	LocationManager lm;
	boolean started = false;

	LocationListener listener = new LocationListener() {
		public void onLocationChanged(Location location) {
			dsancappv12.gd_lat = location.getLatitude();
			dsancappv12.gd_lng = location.getLongitude();
		}
		public void onStatusChanged(String provider, int status, Bundle extras) { }
		public void onProviderEnabled(String provider) { }
		public void onProviderDisabled(String provider) { }
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (started) return START_STICKY;
		try {
			startForeground(1, notification());
		} catch (SecurityException e) {
			// 위치 권한 없음 (API 34 이상 location foreground 불가): 중지, 권한 허용 뒤 다음 시작에서 실행
			stopSelf();
			return START_NOT_STICKY;
		}
		started = true;

		// 10초 간격 위치 수신 (GPS, network)
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (lm != null) {
			boolean gps = request(LocationManager.GPS_PROVIDER);
			boolean network = request(LocationManager.NETWORK_PROVIDER);
			started = gps || network;
		}
		return START_STICKY;
	}

	private boolean request(String provider) {
		try {
			lm.requestLocationUpdates(provider, 10000, 0, listener);
			return true;
		} catch (SecurityException e) {
			// 위치 권한 없음
		} catch (IllegalArgumentException e) {
			// provider 없음
		}
		return false;
	}

	// 상단 알림 (API 26 이상은 channel 필요)
	private Notification notification() {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "위치수집", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		return builder
				.setSmallIcon(android.R.drawable.ic_menu_mylocation)
				.setContentTitle("위치수집")
				.setContentText("위치 정보를 수집하고 있습니다.")
				.setOngoing(true)
				.build();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (lm != null) lm.removeUpdates(listener);
		super.onDestroy();
	}
}
