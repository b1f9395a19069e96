/*
 * Shows a playback control bar for live channels in a floating panel window placed against an
 * anchor view, and hides it after a timeout. The one-argument constructor builds that window
 * around this view; setAnchorView then inflates the controls, after which show and hide add or
 * remove the window's decor view through the WindowManager, tracked by the showing flag. Touch,
 * trackball and most key events re-arm a five-second fade-out message on the handler. Pause, mute,
 * volume, back and zoom controls act on the supplied MediaPlayerControl, the AudioManager and the
 * owning LiveChannelActivity.
 */
package com.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.internal.policy.PolicyManager;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.activity.LiveChannelActivity;

import java.util.Formatter;
import java.util.Locale;

public class LiveMediaController extends SuperMediaController {

	/**
	 * Owning activity, used for system services, the finishing check in show and zoomIn from the
	 * back and zoom buttons.
	 */
	private LiveChannelActivity context;
	private MediaPlayerControl player;
	private View root;
	private View anchor;
	/**
	 * Gates the no-argument show(); set through setZoomOut.
	 */
	boolean isZoomOut = false;
	private View bottonControllerView;

	/**
	 * Builds the floating window now; the controls come later from setAnchorView.
	 */
	public LiveMediaController(LiveChannelActivity context) {
		super(context);
		this.context = context;
		initFloatingWindow();
	}

	/**
	 * Layout path: root is this view itself, so onFinishInflate binds the inflated children.
	 */
	public LiveMediaController(LiveChannelActivity context, AttributeSet attrs) {
		super(context, attrs);
		root = this;
		this.context = context;
	}

	/**
	 * root is non-null here only when the attribute constructor ran; the window constructor leaves
	 * binding to setAnchorView.
	 */
	public void onFinishInflate() {
		if (root != null)
			initControllerView(root);
	}

	/**
	 * Creates a title-less, transparent window whose content is this controller; its decor view is
	 * what show adds and hide removes. It also fetches the AudioManager that initControllerView
	 * and the volume code need, so it must run first.
	 */
	private void initFloatingWindow() {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		window = PolicyManager.makeNewWindow(context);
		Log.i("LXF", "<<------------------" + window);
		window.setWindowManager(windowManager, null, null);
		window.requestFeature(Window.FEATURE_NO_TITLE);
		decor = window.getDecorView();
		decor.setOnTouchListener(mTouchListener);
		window.setContentView(this);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	/**
	 * Controls call this player, so it must be set before they are used; the pause icon is
	 * refreshed only once the controls are bound.
	 */
	public void setMediaPlayer(MediaPlayerControl player) {
		this.player = player;
		updatePausePlay();
	}

	public void setAnchorView(View view) {
		anchor = view;
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		// Controls are inflated only while this view has no children, so a second call keeps the
		// first layout and only moves the anchor.
		if (getChildCount() <= 0) {
			removeAllViews();
			View v = makeControllerView();
			addView(v, frameParams);
		}
	}

	/**
	 * Keeping the inflated tree as root lets updatePausePlay run.
	 */
	protected View makeControllerView() {
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflate.inflate(R.layout.live_video_play_controller, null);
		initControllerView(root);
		return root;
	}

	private TextView speedTextView;
	private ImageView backView;

	/**
	 * Needs the controls bound first, since speedTextView is found in initControllerView.
	 */
	public void setSpeedText(String speed) {
		speedTextView.setText(speed);
	}

	public void setTitle(String title) {
		if (titleView != null)
			titleView.setText(title);
	}

	/**
	 * The back, zoom, sound and seek bar views are used without null checks, so the layout must
	 * contain them; the bottom bar and pause button are optional.
	 */
	private void initControllerView(View v) {
		bottonControllerView = v.findViewById(R.id.video_play_bottom_controll);
		if (bottonControllerView != null)
			bottonControllerView.setOnTouchListener(shieldTouchListener);

		backView = (ImageView) v.findViewById(R.id.back_imageview);
		backView.setOnClickListener(backClickListener);

		titleView = (TextView) v.findViewById(R.id.title_textview);
		speedTextView = (TextView) v.findViewById(R.id.speed_textview);

		zoomInImageView = (ImageView) v.findViewById(R.id.video_play_zoom_in);
		zoomInImageView.setOnClickListener(zoomInListener);

		pauseButton = (ImageButton) v.findViewById(R.id.video_play_pause);
		if (pauseButton != null) {
			pauseButton.requestFocus();
			pauseButton.setOnClickListener(pauseListener);
		}

		soundImageView = (ImageView) v.findViewById(R.id.video_play_sound_icon);
		soundImageView.setOnClickListener(soundClickListener);

		volumeProgress = (SeekBar) v.findViewById(R.id.video_play_sound_show);
		volumeProgress.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
		// The seek bar range equals the music stream's maximum, so progress maps one to one onto
		// volume steps: a maximum of 15 gives 0 to 15.
		volumeProgress.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeProgress.setProgress(currentVolume);
		changeVolumeDrawable(currentVolume);
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
	}

	private ImageButton pauseButton;
	StringBuilder formatBuilder;
	Formatter formatter;
	private View decor;
	private WindowManager windowManager;
	private Window window;
	private boolean showing;
	private ImageView zoomInImageView;
	private TextView titleView;
	/**
	 * A touch down anywhere the controls leave unhandled hides a showing bar; returning false
	 * leaves the event unconsumed.
	 */
	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (showing) {
					hide();
				}
			}
			return false;
		}
	};

	private View.OnTouchListener shieldTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};

	/**
	 * Does nothing unless zoom-out state was set; otherwise shows for the default timeout.
	 */
	public void show() {
		if (isZoomOut)// 返回的控制条消息与普通的控制条时间一样，未单独处理，切换全屏时需单独处理此段代码
			show(sDefaultTimeout);
	}

	public void setZoomOut(boolean isZoomOut) {
		this.isZoomOut = isZoomOut;
	}

	/**
	 * IncompatibleClassChangeError from canPause is ignored, leaving the button as it was.
	 */
	private void disableUnsupportedButtons() {
		try {
			if (pauseButton != null && !player.canPause()) {
				pauseButton.setEnabled(false);
			}
		} catch (IncompatibleClassChangeError ex) {
		}
	}

	/**
	 * The window is added only when not already showing and an anchor exists; the icon refresh and
	 * timeout handling below run on every call.
	 */
	public void show(int timeout) {
		if (!showing && anchor != null) {
			if (pauseButton != null)
				pauseButton.requestFocus();
			disableUnsupportedButtons();
			int[] anchorpos = new int[2];
			anchor.getLocationOnScreen(anchorpos);
			WindowManager.LayoutParams p = new WindowManager.LayoutParams();
			p.gravity = Gravity.TOP;
			p.width = anchor.getWidth();
			p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			p.x = 0;
			// p.height is WRAP_CONTENT, which is -2, so subtracting it adds 2: an anchor at screen
			// y 100 with height 600 gives y 702.
			p.y = anchorpos[1] + anchor.getHeight() - p.height;
			p.format = PixelFormat.TRANSLUCENT;
			p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
			p.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
			p.token = null;
			p.windowAnimations = 0;
			// showing is set even if the add is skipped for a finishing activity; hide copes with
			// a decor never added by catching IllegalArgumentException.
			if (window != null && context != null && context instanceof Activity) {
				Activity activity = (Activity) context;
				if (!activity.isFinishing())
					windowManager.addView(decor, p);
			}
			showing = true;
		}
		updatePausePlay();
		Message msg = mHandler.obtainMessage(FADE_OUT);
		// A nonzero timeout replaces any pending fade-out so each call restarts the countdown; a
		// timeout of 0 schedules nothing and leaves any fade-out already queued.
		if (timeout != 0) {
			mHandler.removeMessages(FADE_OUT);
			mHandler.sendMessageDelayed(msg, timeout);
		}
	}

	public boolean isShowing() {
		return showing;
	}

	/**
	 * Without an anchor nothing is removed; a decor already detached throws
	 * IllegalArgumentException, which is logged, and showing is cleared either way.
	 */
	public void hide() {
		if (anchor == null)
			return;

		if (showing) {
			try {
				windowManager.removeView(decor);
			} catch (IllegalArgumentException ex) {
				Log.w("MediaController", "already removed");
			}
			showing = false;
		}
	}

	/**
	 * Display time in milliseconds before FADE_OUT hides the bar.
	 */
	private static final int sDefaultTimeout = 5000;
	private static final int FADE_OUT = 1;
	/**
	 * Bound to the looper of the thread that constructs the controller; FADE_OUT is its only
	 * message.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FADE_OUT:
				hide();
				break;
			}
		}
	};

	/**
	 * Any touch on the controller re-shows it and restarts the timeout; returning false leaves the
	 * event unconsumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		show(sDefaultTimeout);
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		show(sDefaultTimeout);
		return false;
	}

	/**
	 * Play/pause keys toggle on the first key-down only, since repeats are skipped, and keep the
	 * bar up; stop pauses a playing stream; volume keys go to the default handler; back and menu
	 * hide the bar and are consumed; other keys re-show it and dispatch normally.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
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
			if (player.isPlaying()) {
				player.pause();
				updatePausePlay();
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			return super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			hide();
		} else {
			show(sDefaultTimeout);
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	private ImageButton.OnClickListener pauseListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			doPauseResume();
			show(sDefaultTimeout);
		}
	};

	/**
	 * Back and zoom buttons behave the same: hide the bar, then ask the activity to zoomIn.
	 */
	private OnClickListener backClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			hide();
			context.zoomIn();
		}
	};

	private OnClickListener zoomInListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			hide();
			context.zoomIn();
		}
	};

	/**
	 * Pause icon while playing, play icon otherwise; returns early until the controls are bound.
	 */
	private void updatePausePlay() {
		if (root == null || pauseButton == null)
			return;

		if (player.isPlaying()) {
			pauseButton.setBackgroundResource(R.drawable.video_play_controller_pause);
		} else {
			pauseButton.setBackgroundResource(R.drawable.video_play_controller_play);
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

	/**
	 * disableUnsupportedButtons runs after the pause button is set, so a player that cannot pause
	 * keeps it off even when enabled is true.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (soundImageView != null)
			soundImageView.setEnabled(enabled);
		if (pauseButton != null) {
			pauseButton.setEnabled(enabled);
		}
		disableUnsupportedButtons();
		super.setEnabled(enabled);
	}

	/**
	 * Moves the bar and icon to a volume level given by the caller without touching the stream;
	 * does nothing before the controls are bound.
	 */
	public void updateAudio(int audioIndex) {
		if (volumeProgress != null) {
			volumeProgress.setProgress(audioIndex);
			changeVolumeDrawable(audioIndex);
		}
	}

	private ImageView soundImageView;

	/**
	 * Level restored on unmute; 0 until the first mute, in which case 1 is used.
	 */
	private int savedVolume;

	private AudioManager mAudioManager;
	private SeekBar volumeProgress;

	/**
	 * Mute toggle: at volume 7 a click saves 7, sets music to 0 and the ringer to silent; the next
	 * click sets the ringer to normal and restores 7. Flags 0 show no system volume UI.
	 */
	private OnClickListener soundClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (currentVolume == 0) {
				if (savedVolume == 0) {
					savedVolume = 1;
				}
				mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
						0);
				volumeProgress.setProgress(savedVolume);
				changeVolumeDrawable(savedVolume);

			} else {
				savedVolume = currentVolume;
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

				mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				volumeProgress.setProgress(0);
				changeVolumeDrawable(0);
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener volumeSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only drags by the user change the volume, so setProgress calls from updateAudio or
			// the mute button do not call setStreamVolume again.
			if (fromUser) {
				// A silent or vibrate ringer is switched back to normal before the new level is
				// set.
				if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
						|| mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

				}
				mAudioManager
						.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				changeVolumeDrawable(progress);
			}
		}
	};

	/**
	 * Splits the stream range into thirds for four icons: with a maximum of 15, stage is 5, so 0
	 * shows zero, 1 to 4 one, 5 to 9 two and 10 or more three.
	 */
	private void changeVolumeDrawable(int progress) {
		int stage = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3;
		if (progress <= 0) {
			soundImageView.setImageResource(R.drawable.mp_sound_zero);
		} else if (progress < stage) {
			soundImageView.setImageResource(R.drawable.mp_sound_one);
		} else if (progress < stage * 2) {
			soundImageView.setImageResource(R.drawable.mp_sound_two);
		} else {
			soundImageView.setImageResource(R.drawable.mp_sound_three);
		}
	}

}
