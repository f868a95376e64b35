package com.velmerex.velmerex_ydg.dsancappv12;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 서명판: finger strokes are drawn black into mBitmap, which is opaque white so that it can be
 * saved as JPEG. Setting li_redraw = 1 and calling invalidate() clears it.
 */
public class PaintBoard extends View {

	/** 서명 이미지 (view 크기, 흰 바탕) */
	public Bitmap mBitmap;
	/** 1 이면 onDraw 에서 화면 초기화 후 0 으로 */
	public int li_redraw = 0;

	Canvas mCanvas;
	Paint mPaint;
	Path mPath = new Path();
	float lastX, lastY;
	boolean moved;

	public PaintBoard(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w <= 0 || h <= 0) return;

		// 새 크기의 흰 바탕 bitmap, 이전 그림은 옮겨 그린다
		Bitmap img = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(img);
		canvas.drawColor(Color.WHITE);
		if (mBitmap != null) canvas.drawBitmap(mBitmap, 0, 0, null);

		mBitmap = img;
		mCanvas = canvas;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 화면 초기화
		if (li_redraw == 1) {
			if (mCanvas != null) mCanvas.drawColor(Color.WHITE);
			mPath.reset();
			li_redraw = 0;
		}

		if (mBitmap != null) canvas.drawBitmap(mBitmap, 0, 0, null);
		canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mPath.reset();
				mPath.moveTo(x, y);
				lastX = x; lastY = y;
				moved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				mPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				lastX = x; lastY = y;
				moved = true;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 한 획을 bitmap 에 옮긴다 (점 하나만 찍은 경우는 점으로)
				if (mCanvas != null) {
					if (moved) {
						mPath.lineTo(x, y);
						mCanvas.drawPath(mPath, mPaint);
					} else {
						mCanvas.drawPoint(x, y, mPaint);
					}
				}
				mPath.reset();
				break;
			default:
				return false;
		}
		invalidate();
		return true;
	}
}
