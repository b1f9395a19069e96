/*
 * A vertical volume bar tied to the music stream, drawn as SOUND_MAX stacked segments above one
 * base image. init reads the current stream volume and scales it to a segment count; onDraw paints
 * unfilled segments on top and filled ones below; a touch maps its y position back to a segment
 * count, writes the scaled volume to the stream and redraws. changeAudio lets callers move the bar
 * to an outside volume without writing it back to the stream.
 */
package com.letv.android.client.pad.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.utils.Utils;

public class SoundView extends View {
	private Context context;

	private static final int SOUND_MAX = 17;
	private static final int TOP_SPACE = 30;
	private static final int EVERY_SPACE = 2;

	private Bitmap particularEsse;
	private Bitmap esse;
	private Bitmap particularVirual;
	private Bitmap virtual;

	private int soundIndex;
	/**
	 * Segment height in dip; all row positions are computed in dip and converted to pixels only
	 * when drawn.
	 */
	private int everyHeigth;

	private int audioManagerMaxVolume;
	private AudioManager audioManager;

	public SoundView(Context context) {
		super(context);
		init(context);
	}

	public SoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SoundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		Resources res = context.getResources();
		this.context = context;
		particularEsse = BitmapFactory.decodeResource(res, R.drawable.play_sound_first_esse);
		esse = BitmapFactory.decodeResource(res, R.drawable.play_sound_esse);
		particularVirual = BitmapFactory.decodeResource(res, R.drawable.play_sound_first_virtual);
		virtual = BitmapFactory.decodeResource(res, R.drawable.play_sound_virtual);

		everyHeigth = Utils.pxToDip(context, virtual.getHeight());
		
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManagerMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int audioManagerIndexVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Float division keeps fractions; for example volume 7 of max 15 gives 7/15*17 = 7.93,
		// truncated to 7 segments.
		soundIndex = (int)(((float)audioManagerIndexVolume / audioManagerMaxVolume) * SOUND_MAX);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		int currentBottom = 0;
		// At zero every segment and the base use the unfilled images.
		if (soundIndex == 0) {
			for (int i=0; i<SOUND_MAX; i++){
				currentBottom = TOP_SPACE + (everyHeigth + EVERY_SPACE) * i;
				canvas.drawBitmap(virtual, 0, Utils.dipToPx(context, currentBottom), paint);
			}
			currentBottom = TOP_SPACE + (everyHeigth + EVERY_SPACE) * SOUND_MAX;
			canvas.drawBitmap(particularVirual, 0, Utils.dipToPx(context, currentBottom), paint);
		} else {
			int i = 0;
			// With soundIndex 5, rows 0 to 11 are unfilled and rows 12 to 16 filled, so the fill
			// grows upward from the base row.
			for (i=0; i<SOUND_MAX - soundIndex; i++){
				currentBottom = TOP_SPACE + (everyHeigth + EVERY_SPACE) * i;
				canvas.drawBitmap(virtual, 0, Utils.dipToPx(context, currentBottom), paint);
			}
			for(i=SOUND_MAX - soundIndex; i<SOUND_MAX; i++) {
				currentBottom = TOP_SPACE + (everyHeigth + EVERY_SPACE) * i;
				canvas.drawBitmap(esse, 0, Utils.dipToPx(context, currentBottom), paint);
			}
			currentBottom = TOP_SPACE + (everyHeigth + EVERY_SPACE) * SOUND_MAX;
			canvas.drawBitmap(particularEsse, 0, Utils.dipToPx(context, currentBottom), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = Utils.pxToDip(context, (int) event.getY());
		// With everyHeigth 10 and y 54: (54-30)/12 = 2, index 15; touches below the base give
		// negative indexes, which the check rejects.
		int index = SOUND_MAX - (y - TOP_SPACE) / (everyHeigth + EVERY_SPACE);

		if (soundIndex != index && index <= SOUND_MAX && index >= 0) {
			soundIndex = index;
			updateAudio();
			invalidate();
		}
		// Consuming every event keeps move events coming, so dragging keeps adjusting.
		return true;
	}

	private void updateAudio() {
		// Mapping back truncates: soundIndex 8 of max 15 gives 7.06, volume 7.
		int current = (int) ((soundIndex / (float)SOUND_MAX) * audioManagerMaxVolume);
		// 重置下音量
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
		
		// Flags 0 show no system volume panel.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
	}

	public void changeAudio(int volumeIndex) {
		// Multiplying before the integer division keeps small values from dropping to 0; 7 of 15
		// gives 119/15 = 7.
		soundIndex = (int) ((SOUND_MAX * volumeIndex) / audioManagerMaxVolume);
		invalidate();
	}
}
