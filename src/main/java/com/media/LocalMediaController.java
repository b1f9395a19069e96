/*
 * Playback control overlay for local video. It has a top bar with a back button and title, and a
 * bottom bar with play/pause, a seek bar, elapsed and total time, a volume bar with a mute toggle,
 * and pop-up lists for choosing quality and picture size. The one-argument constructor wraps the
 * view in a separate panel window; show() adds that window to the window manager and hide()
 * removes it. The layout constructor instead wires the child views in onFinishInflate. A Handler
 * runs two timed messages: FADE_OUT hides the overlay after a timeout, and SHOW_PROGRESS refreshes
 * the seek bar and times about once a second while the overlay is shown and playing. Most paths
 * query the MediaPlayerControl passed to setMediaPlayer, so it must be set before show() or any
 * button is used.
 */
package com.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.android.internal.policy.PolicyManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.LocalPlayActivity;
import com.letv.android.client.pad.play.PlayActivity;
import com.letv.android.client.pad.utils.UIs;

import java.util.Formatter;
import java.util.Locale;

/**
 * Concrete controller for SuperMediaController; the abstract show, hide, isShowing, setAnchorView
 * and setMediaPlayer methods are implemented below.
 */
public class LocalMediaController extends SuperMediaController {
	/**
	 * judge if this supercontroller is showing in the screen
	 */
	private boolean showing;
	/**
	 * Source of position, duration, buffer percentage and play state; most methods call it without
	 * a null check.
	 */
	private MediaPlayerControl player;
	/**
	 * Its screen position and width size the floating window; while it is null, show adds no
	 * window and hide returns at once.
	 */
	private View anchor;
	/**
	 * Decor view of the private window; this exact view is added in show and removed in hide.
	 */
	private View decor;
	/**
	 * A touch-down on the window's decor hides a showing overlay; returning false lets the event
	 * continue on.
	 */
	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (showing) {
					hide();
				}
			}
			return false;
		}
	};
	private WindowManager windowManager;
	private Window window;
	private View root;
	/**
	 * Milliseconds before the overlay hides itself after the last show.
	 */
	private static final int sDefaultTimeout=5000;
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;
	/**
	 * audio access
	 */
	private AudioManager mAudioManager;
	private View bottonControllerView;
	private ImageButton pauseButton;
	private ImageView soundImageView;// toggles mute
	/**
	 * Volume index from before muting, restored on unmute; a saved value of 0 is raised to 1 so
	 * unmuting always gives sound.
	 */
	private int savedVolume;// save the selected volume
	private SeekBar volumeProgress;// show the audio progress
	private SeekBar playProgress;// show the play progress
	private TextView totalTime;
	private TextView currentTime;
	StringBuilder formatBuilder;
	Formatter formatter;
	private boolean dragging;
	private LocalPlayActivity context;
	private TextView h_code_Btn; 
	private TextView l_code_Btn; 
	private TextView speedTextView; 
	private TextView codeTextView; 
	private LinearLayout chooseCodeLayout;
	private LinearLayout chooseSizeLayout;
	private TextView titleView; 
	private TextView currentCode;
	private TextView currentSize;
	private TextView sizeTextView;
	private TextView size_change_100; 
	private TextView size_change_75; 
	private TextView size_change_50; 
	private ImageView backView;
	private TextView mDragTimeTextView;
	private View.OnClickListener soundClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Worked case: music volume 7 is saved and set to 0 with the ringer silent; on the
			// next click volume is 0, so 7 is restored and the ringer is set back to normal.
			int currentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (currentVolume == 0) {
				if (savedVolume == 0) {
					savedVolume = 1;
				}
				// Muting switched the ringer to silent, so unmuting restores normal mode before it
				// sets the volume.
				mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						savedVolume, 0);

				// set the progress for volume
				volumeProgress.setProgress(savedVolume);
				changeVolumeDrawable(savedVolume);

			} else {// if is not silent, set the silent status
				savedVolume = currentVolume;
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				volumeProgress.setProgress(0);
				changeVolumeDrawable(0);
			}
		}

	};
	private OnSeekBarChangeListener volumeSeekBarChangeListener = new OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Only user drags change the volume. Progress maps directly to a stream volume index
			// because initControllerView sets the bar's max to the stream maximum.
			if (fromUser) {
				// Leaves silent or vibrate mode, as the mute toggle does on unmute.
				if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT||mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
					mAudioManager
							.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				}
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						progress, 0);
				changeVolumeDrawable(progress);
			}
		}
	};
	private View.OnClickListener pauseListener = new View.OnClickListener() {

		public void onClick(View v) {
			doPauseResume();
			// Re-arms the auto-hide timer so the overlay stays up for a full timeout after the
			// tap.
			show(sDefaultTimeout);

		}

	};
	
	private View.OnClickListener choiceCodeListener = new View.OnClickListener() {

		public void onClick(View v) {
			
			// Places the quality list horizontally from the right edge of the speed view plus the
			// left edge of the quality label, at a fixed 580 dp from the top, then toggles its
			// visibility.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chooseCodeLayout.getLayoutParams();
			params.leftMargin = speedTextView.getRight()+codeTextView.getLeft();
			params.topMargin = UIs.dipToPx(580);
			chooseCodeLayout.setLayoutParams(params);
			

			if (chooseCodeLayout.getVisibility() == View.GONE) {
				chooseCodeLayout.setVisibility(View.VISIBLE);
			} else {
				chooseCodeLayout.setVisibility(View.GONE);
			}

		}
	};
	private View.OnClickListener codeChangeListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Tapping the already chosen quality does nothing; any other entry is only
			// highlighted, and the overlay hides.
			if(currentCode!=v){
				changeBtnBackground((TextView)v);
				hide();
				
			}

		}		
	};
	
	private View.OnClickListener choiceSizeListener = new View.OnClickListener() {

		public void onClick(View v) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chooseSizeLayout.getLayoutParams();
			// Same placement as the quality list, but anchored to the quality label and size label
			// and shifted 5 dp left.
			params.leftMargin = codeTextView.getRight()+sizeTextView.getLeft() - UIs.dipToPx(5);
			params.topMargin = UIs.dipToPx(580);
			chooseSizeLayout.setLayoutParams(params);
			if (chooseSizeLayout.getVisibility() == View.GONE) {
				chooseSizeLayout.setVisibility(View.VISIBLE);
			} else {
				chooseSizeLayout.setVisibility(View.GONE);
			}
		}

	};
	private View.OnClickListener sizeChangeListener = new View.OnClickListener() {

		public void onClick(View v) {
			// A new size is highlighted, and the overlay hides before the activity gets the
			// clicked view's id to resize.
			if(currentSize!=v){
				changeSizeBtnBackground((TextView)v);
				hide();
				context.changeSize(v.getId());
			}
		}

	};

	private View.OnClickListener backClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			context.doFinish();
		}
	};
	
	private View.OnTouchListener listviewTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			
			// While a finger is down or moving, any pending fade is cancelled. On any other action
			// the fade is re-armed for the default timeout, and the remove before the send keeps
			// only one pending.
			switch(action){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				mHandler.removeMessages(FADE_OUT);
				break;
				default:
					Message msg = mHandler.obtainMessage(FADE_OUT);
					mHandler.removeMessages(FADE_OUT);
					mHandler.sendMessageDelayed(msg, sDefaultTimeout);
					break;
			}
			return false;
		}
	};
	
	private OnSeekBarChangeListener seekListener = new OnSeekBarChangeListener() {

		public void onStartTrackingTouch(SeekBar bar) {
			// An hour-long timeout keeps the overlay up for the whole drag.
			show(3600000);

			dragging = true;

			// Stops the periodic refresh so it does not move the thumb while the user holds it.
			mHandler.removeMessages(SHOW_PROGRESS);
			mDragTimeTextView.setVisibility(View.VISIBLE);
		}

		public void onProgressChanged(SeekBar bar, int progress,
				boolean fromuser) {
			if (!fromuser) {
				return;
			}

			long duration = player.getDuration();
			// The bar runs from 0 to 1000. With a duration of 120000 ms, progress 250 gives 30000
			// ms, shown as 00:00:30. A seek happens on every move, not only on release.
			long newposition = (progress * duration) / 1000L;
			player.seekTo((int) newposition);
			String timeStr=stringForTime((int) newposition);
			if (currentTime != null)
				currentTime.setText(timeStr);
			if (fromuser) {
				// errorTime keeps the smallest progress value dragged to, and errorTime2 the
				// latest one; both are in the 0–1000 bar scale, not milliseconds.
				if (progress < PlayActivity.errorTime) {
					PlayActivity.errorTime = progress;
				}
				PlayActivity.errorTime2 = progress;
			}
			setDragTimePosition(progress,timeStr);
		}

		public void onStopTrackingTouch(SeekBar bar) {
			// dragging must be cleared first, because setProgress returns early while it is set;
			// the SHOW_PROGRESS message then restarts the periodic refresh.
			dragging = false;
			setProgress();
			updatePausePlay();
			show(sDefaultTimeout);
			mDragTimeTextView.setVisibility(View.GONE);

			mHandler.sendEmptyMessage(SHOW_PROGRESS);
		}
	};
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			int pos;
			switch (msg.what) {
			case FADE_OUT:

				hide();
				break;
			case SHOW_PROGRESS:
				pos = setProgress();
				if (!dragging && showing && player.isPlaying()) {
					msg = obtainMessage(SHOW_PROGRESS);
					// Aligns the next refresh to the next whole second: at position 12345 ms the
					// delay is 655 ms. The loop stops once the overlay is hidden, paused or being
					// dragged, and show restarts it.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
			}
		}
	};
	/**
	 * constructor used when the controller is inflated from a layout
	 * 
	 * @param context
	 * @param attrs
	 */
	public LocalMediaController(LocalPlayActivity context, AttributeSet attrs) {
		super(context, attrs);
		// root is this view itself, so onFinishInflate wires the child views from this layout. The
		// audio manager is fetched here because initControllerView reads it.
		root = this;
		this.context = context;
		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
	}
	/**
	 * one view when load this layout, then call this method to initUI
	 */
	@Override
	public void onFinishInflate() {
		// Only set by the layout constructor or makeControllerView, so a controller built in code
		// skips wiring here.
		if (root != null)
			initControllerView(root);
	}
	/**
	 * Consumes every touch on the bars and pop-up lists. Without it those touches would fall
	 * through to the decor listener and hide the overlay.
	 */
	private View.OnTouchListener shieldTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};
	
	/**
	 * one method to make this controller, this does not make any UI
	 */
	public LocalMediaController(LocalPlayActivity context) {

		// Builds no views here; they are inflated later by setAnchorView.
		super(context);
		this.context = context;
		initFloatingWindow();
	}

	/*
	 * create the window in the parent window
	 */
	private void initFloatingWindow() {

		// Creates a title-less, transparent window hosting this view, with volume keys bound to
		// the music stream. Focus is requested so dispatchKeyEvent receives key presses.
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		window = PolicyManager.makeNewWindow(context);
		window.setWindowManager(windowManager, null, null);
		window.requestFeature(Window.FEATURE_NO_TITLE);
		decor = window.getDecorView();
		decor.setOnTouchListener(mTouchListener);
		window.setContentView(this);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
		// Syncs the pause icon with the new player's state.
		updatePausePlay();
	}

	public void setAnchorView(View view) {

		anchor = view;
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The layout is inflated only when there are no children yet, so later calls keep the
		// existing views and their selections.
		if (getChildCount() <= 0) {
			removeAllViews();
			View v = makeControllerView();
			addView(v, frameParams);
		}
	}

	protected View makeControllerView() {

		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Setting root here lets updatePausePlay pass its null check.
		root = inflate.inflate(R.layout.local_video_play_controller, null);
		initControllerView(root);
		return root;
	}
	public void setCodeDefault(){
		if(codeTextView!=null)
			codeTextView.setText(context.getString(R.string.code_normal));
	}
	/**
	 * The label shows HD or normal in both branches; canChange only switches clickability and
	 * white or gray text. The matching list entry is highlighted too.
	 */
	public void setChangeCodeEnable(boolean canChange,boolean isHD){
		if(codeTextView!=null){
			if(canChange){
				codeTextView.setEnabled(true);
				codeTextView.setTextColor(Color.WHITE);
				if(isHD)codeTextView.setText(context.getString(R.string.code_hd));
				else codeTextView.setText(context.getString(R.string.code_normal));
			}else{
				codeTextView.setEnabled(false);
				codeTextView.setTextColor(Color.GRAY);
				if(isHD)codeTextView.setText(context.getString(R.string.code_hd));
				else codeTextView.setText(context.getString(R.string.code_normal));
			}
			if(isHD)
				changeBtnBackground(h_code_Btn);
			else 
				changeBtnBackground(l_code_Btn);
		}
	}
	public void setTitle(String title){
		// A null or empty title leaves the previous text in place.
		if(titleView!=null&&!TextUtils.isEmpty(title))
			titleView.setText(title);
	}

	/**
	 * Looks up the child views and wires their listeners. The quality defaults to the low option
	 * and the size to 100. mAudioManager must already be set.
	 */
	private void initControllerView(View v) {
		bottonControllerView = v.findViewById(R.id.video_play_bottom_controll);
		// Only the bottom bar is null-checked; the other looked-up views are assumed present in
		// the layout.
		if(bottonControllerView!=null)
			bottonControllerView.setOnTouchListener(shieldTouchListener);
		View topBar = v.findViewById(R.id.video_play_top_bar);
		topBar.setOnTouchListener(shieldTouchListener);
		backView = (ImageView) v.findViewById(R.id.back_imageview);
		backView.setOnClickListener(backClickListener);
		titleView = (TextView) v.findViewById(R.id.title_textview);
		chooseCodeLayout = (LinearLayout) v.findViewById(R.id.choice_code);		
		chooseCodeLayout.setOnTouchListener(shieldTouchListener);

		codeTextView = (TextView) v.findViewById(R.id.video_code);
		codeTextView.setOnClickListener(choiceCodeListener);
		h_code_Btn = (TextView) v.findViewById(R.id.h_code); 
		l_code_Btn = (TextView) v.findViewById(R.id.l_code);
		h_code_Btn.setOnClickListener(codeChangeListener);
		l_code_Btn.setOnClickListener(codeChangeListener);
		// The quality listener compares taps against this field, so it needs a starting value.
		currentCode = l_code_Btn;
		
		chooseSizeLayout = (LinearLayout) v.findViewById(R.id.size_change_view);
		chooseSizeLayout.setOnTouchListener(shieldTouchListener);

		sizeTextView = (TextView) v.findViewById(R.id.video_size_change);
		sizeTextView.setOnClickListener(choiceSizeListener);

		size_change_100 = (TextView) v.findViewById(R.id.size_change_100); 
		size_change_75 = (TextView) v.findViewById(R.id.size_change_75); 
		size_change_50 = (TextView) v.findViewById(R.id.size_change_50); 
		size_change_100.setOnClickListener(sizeChangeListener);
		size_change_75.setOnClickListener(sizeChangeListener);
		size_change_50.setOnClickListener(sizeChangeListener);
		currentSize = size_change_100;
		// Also copies the entry's text into sizeTextView, which is assigned just above.
		changeSizeBtnBackground(size_change_100);
		
		speedTextView = (TextView) v.findViewById(R.id.speed_textview);

		pauseButton = (ImageButton) v.findViewById(R.id.video_play_pause);
		if (pauseButton != null) {
			pauseButton.requestFocus();
			pauseButton.setOnClickListener(pauseListener);
		}

		playProgress = (SeekBar) v.findViewById(R.id.video_play_seekbar);
		if (playProgress != null) {
			playProgress.setOnSeekBarChangeListener(seekListener);
			// A max of 1000 makes progress per-mille of duration; setProgress, seekListener and
			// setDragTimePosition all use this scale.
			playProgress.setMax(1000);
		}

		soundImageView = (ImageView) v.findViewById(R.id.video_play_sound_icon);
		soundImageView.setOnClickListener(soundClickListener);
		volumeProgress = (SeekBar) v.findViewById(R.id.video_play_sound_show);
		volumeProgress.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
		// The bar max equals the stream maximum, so progress equals the volume index.
		volumeProgress.setMax(mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		int currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeProgress.setProgress(currentVolume);
		changeVolumeDrawable(currentVolume);
		

		totalTime = (TextView) v.findViewById(R.id.video_play_totalTime);
		currentTime = (TextView) v.findViewById(R.id.video_play_currentTime);
		formatBuilder = new StringBuilder();
		// The formatter writes into formatBuilder, which stringForTime clears before each use.
		formatter = new Formatter(formatBuilder, Locale.getDefault());
		mDragTimeTextView = (TextView) v.findViewById(R.id.video_drag_time);
	}
	
	/*
	 * if user touch the screen ,show this view
	 * @see com.media.SuperMediaController#show()
	 */
	public void show() {
		show(sDefaultTimeout);
	}

	private void disableUnsupportedButtons() {

		// The error is swallowed, leaving the pause button's enabled state unchanged.
		try {
			if (pauseButton != null && !player.canPause()) {
				pauseButton.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError ex) {
		}

	}

	@Override
	public void show(int timeout) {
		// The window is added once per showing. Later calls only refresh progress and the pause
		// icon and re-arm the fade timer.
		if (!showing && anchor != null) {
			setProgress();
			if (pauseButton != null) {
				pauseButton.requestFocus();
			}
			disableUnsupportedButtons();

			int[] anchorpos = new int[2];
			anchor.getLocationOnScreen(anchorpos);

			WindowManager.LayoutParams p = new WindowManager.LayoutParams();
			p.gravity = Gravity.TOP;
			p.width = anchor.getWidth();
			p.height = LayoutParams.WRAP_CONTENT;
			p.x = 0;
			p.y = anchorpos[1] + anchor.getHeight() - p.height;
			p.format = PixelFormat.TRANSLUCENT;
			p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
			p.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
			p.token = null;
			p.windowAnimations = 0;
			// The window is added only for the one-argument constructor and only while the
			// activity is not finishing. showing becomes true either way, and hide handles a
			// removal that fails.
			if (window!=null&&context != null && context instanceof Activity
					&& !((Activity) context).isFinishing()) {
				windowManager.addView(decor, p);
			}
			showing = true;

		}
		updatePausePlay();
		// Starts the progress loop at once instead of waiting a second.
		mHandler.sendEmptyMessage(SHOW_PROGRESS);

		Message msg = mHandler.obtainMessage(FADE_OUT);
		// A timeout of 0 schedules no new fade, but it leaves any fade already pending.
		if (timeout != 0) {
			mHandler.removeMessages(FADE_OUT);
			mHandler.sendMessageDelayed(msg, timeout);
		}
	}

	public boolean isShowing() {

		return showing;
	}

	/*
	 * the controller view do hide
	 * 
	 * @see com.media.SuperMediaController#hide()
	 */
	public void hide() {
		if (anchor == null)
			return;

		if (showing) {
			try {
				// Pending progress updates are dropped. A stale FADE_OUT is harmless because hide
				// does nothing once showing is false.
				mHandler.removeMessages(SHOW_PROGRESS);
				windowManager.removeView(decor);
				if(chooseCodeLayout!=null)
					chooseCodeLayout.setVisibility(View.GONE);
				if(chooseSizeLayout!=null)
					chooseSizeLayout.setVisibility(View.GONE);
			} catch (IllegalArgumentException ex) {
				Log.w("MediaController", "already removed");
			}
			showing = false;
		}
	}
	
	/**
	 * format the time as hh:mm:ss
	 * @param timeMs:the time will be format
	 * @return:the formater time
	 */
	private String stringForTime(int timeMs) {
		// Example: 3725000 ms is 3725 s, formatted as 01:02:05. Hours never wrap, so 100 hours
		// prints as 100.
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		formatBuilder.setLength(0);
		return formatter.format("%02d:%02d:%02d", hours, minutes, seconds)
				.toString();
	}
	
	private int setProgress(){
		int position,duration;
		// Returns position 0 without touching the views when there is no player or a drag is in
		// progress.
		if (player == null || dragging) {
			position = 0;
			return position;
		}
		position = player.getCurrentPosition();
		duration = player.getDuration();

		if (playProgress != null) {
			if (duration > 0) {
				// use long to avoid overflow
				long pos = 1000L * position / duration;
				playProgress.setProgress((int) pos);
			}
			int percent = player.getBufferPercentage();
			// A buffer percentage of 0–100 is multiplied by 10 to fit the 1000 scale.
			playProgress.setSecondaryProgress(percent * 10);
		}

		if (totalTime != null) {
			totalTime.setText("/" + stringForTime(duration));
		}
		if (currentTime != null) {
			currentTime.setText(stringForTime(position));
		}
		return position;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch on the overlay shows it again and restarts the fade timer; returning false
		// does not consume the event.
		show(sDefaultTimeout);
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		show(sDefaultTimeout);
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;
		int keyCode = event.getKeyCode();
		// Only the first, non-repeated press counts. The toggle runs on key-down only, while both
		// down and up re-show the overlay.
		if (event.getRepeatCount() == 0
				&& (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
						|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				doPauseResume();
			show(sDefaultTimeout);
			if (pauseButton != null) {
				pauseButton.requestFocus();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
			// Stop only pauses, and only when playing; the overlay's visibility is left as is.
			if (player.isPlaying()) {
				player.pause();
				updatePausePlay();
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys pass through without re-showing the overlay.
			handled = super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			// Back and menu hide the overlay and report the key as handled, so it goes no further
			// from here.
			hide();
		} else {
			show(sDefaultTimeout);
			handled = super.dispatchKeyEvent(event);
		}
		return handled;

	}
	private void changeBtnBackground(TextView view){
		// The previous choice turns gray and the new one red; currentCode always tracks the
		// highlighted entry.
		if(currentCode!=null){
			currentCode.setTextColor(Color.GRAY);
			
		}
		currentCode = view;		
		currentCode.setTextColor(Color.RED);
	}
	
	private void changeSizeBtnBackground(TextView view){
		if(currentSize!=null){
			currentSize.setTextColor(Color.GRAY);
		}
		currentSize = view;
		currentSize.setTextColor(Color.RED);
		
		sizeTextView.setText(view.getText());
	}
	
	public void resetSizeBtnBackground(){
		// Finds the entries by id under this view rather than using the fields. It resets the
		// highlight to 100 without telling the activity.
		TextView size100View = (TextView) findViewById(R.id.size_change_100);

		TextView size75View = (TextView) findViewById(R.id.size_change_75);

		TextView size50View = (TextView) findViewById(R.id.size_change_50);

		size75View.setTextColor(Color.GRAY);
		size50View.setTextColor(Color.GRAY);
		size100View.setTextColor(Color.RED);
		sizeTextView.setText(size100View.getText());
		currentSize = size100View;
	}
	
	private void updatePausePlay() {
		// With the views present, player must be set, since it is called unchecked. The icon shows
		// pause while playing and play while paused.
		if (root == null || pauseButton == null)
			return;
		if (player.isPlaying())
			pauseButton
					.setBackgroundResource(R.drawable.video_play_controller_pause);
		else {
			pauseButton
					.setBackgroundResource(R.drawable.video_play_controller_play);
		}
	}

	private void doPauseResume() {
		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
		updatePausePlay();
	}

	@Override
	public void setEnabled(boolean enabled) {
		if (soundImageView != null) {
			soundImageView.setEnabled(enabled);
		}
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		if (playProgress != null) {
			playProgress.setEnabled(enabled);
		}
		// After enabling, the pause button is turned off again if the player cannot pause.
		disableUnsupportedButtons();
		super.setEnabled(enabled);
	}
	
	private void setDragTimePosition(int progress,String timeStr) {
		int drawWidth=playProgress.getWidth();
		int height=windowManager.getDefaultDisplay().getHeight()-150;
		// The label follows the thumb: a bar 800 px wide at progress 250 gives 200 px, minus a
		// resource offset. The top is measured from the display height minus 150, minus another
		// resource offset.
		int dragTimeLeft= (int) (drawWidth*progress/1000L);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDragTimeTextView
				.getLayoutParams();
		params.leftMargin = dragTimeLeft-getResources().getInteger(R.integer.drag_text_left);
		params.topMargin = height-getResources().getInteger(R.integer.drag_text_top);
		mDragTimeTextView.setLayoutParams(params);
		mDragTimeTextView.setText(timeStr);
	}
	public void updateAudio(int audioIndex){
		// Syncs the bar and icon with a volume index changed elsewhere; the audio itself is not
		// changed.
		if(volumeProgress!=null){
			volumeProgress.setProgress(audioIndex);
			changeVolumeDrawable(audioIndex);
		}
	}
	private void changeVolumeDrawable(int progress){
		int step=mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The icon thresholds are thirds of the maximum. With a maximum of 15, step is 5: 0 shows
		// zero, 1–4 one, 5–9 two, 10 and up three.
		step=step/3;
		if(progress<=0)
			soundImageView.setImageResource(R.drawable.mp_sound_zero);
		else if(progress<step)
			soundImageView.setImageResource(R.drawable.mp_sound_one);
		else if(progress<(step*2))
			soundImageView.setImageResource(R.drawable.mp_sound_two);
		else
			soundImageView.setImageResource(R.drawable.mp_sound_three);
	}
}
