/*
 * Plays a video URI through an FFMpegPlayer and draws its frames with OpenGL ES 2 on this texture
 * view, with optional panorama and VR viewing steered by sensors or touch. Playback opens only
 * once a URI is set and the surface texture exists. Both setVideoURI and onSurfaceTextureAvailable
 * call openVideo, so the later of the two actually starts the player. Internal listener objects
 * registered on the player update mCurrentState (what the player is doing) and mTargetState (what
 * the caller asked for), then forward to the caller's listeners. MyRenderer draws each frame on
 * the GL thread while playing. Teardown goes through releaseGL, which queues GL cleanup on the GL
 * thread, blocks the caller until it finishes or one second passes, and then releases the player.
 */
package com.zallavo.videoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.media.ffmpeg.FFMpegPlayer;
import com.zallavo.LetvMediaPlayerControl;
import com.zallavo.info.PlayUrl;
import com.zallavo.listener.OnSubtitleListener;
import com.zallavo.listener.OnVideoViewStateChangeListener;
import com.zallavo.panoramic.PanoramaGesture;
import com.zallavo.panoramic.PanoramaSensor;
import com.zallavo.panoramic.PanoramaUtils;
import com.zallavo.panoramic.Point3D;
import com.zallavo.utils.GLTextureView;
import com.zallavo.utils.LogTag;
import com.zallavo.utils.Tools;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TextureViewH264m3u8 extends GLTextureView implements LetvMediaPlayerControl {

	private static final int AUDIO_SIZE = 1600;
	private static final int PICTURE_SIZE = 90;
	private static final int STARTPIC_SIZE = 20;
	private static final int VIDEO_SIZE = 400;
	private static final int RELEASE_GL_STATE_INIT = 0;
	private static final int RELEASE_GL_STATE_ING = 1;
	/**
	 * Guards releaseGL against re-entry: it is RELEASE_GL_STATE_ING from the moment a release
	 * starts until release or stopPlayback(boolean) returns, so a nested call, such as one from a
	 * listener fired during teardown, only logs.
	 */
	private int mReleaseGLState = RELEASE_GL_STATE_INIT;
	private boolean mCanPause;
	private boolean mCanSeekBack;
	private boolean mCanSeekForward;
	private int mCurrentBufferPercentage;

	/**
	 * Player state as set in this class: 0 idle or released, 1 preparing, 2 prepared, 3 playing, 4
	 * paused, 5 completed, 6 stopping, -1 error; isInPlaybackState and the renderer read it.
	 */
	private int mCurrentState = 0;

	private int mDuration;

	private Map<String, String> mHeaders;
	private MediaController mMediaController;

	private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;

	private MediaPlayer.OnCompletionListener mOnCompletionListener;

	private MediaPlayer.OnErrorListener mOnErrorListener;
	// 解码成功回调
	private FFMpegPlayer.OnSuccessListener mOnSuccessListener;
	// 广告切换回调
	private FFMpegPlayer.OnAdNumberListener mOnAdNumberListener;
	// 开始播放回调
	private FFMpegPlayer.OnFirstPlayLitener mOnFirstPlayLitener;
	// 卡顿回调
	private FFMpegPlayer.OnBlockListener mOnBlockListener;
	// 缓存回调
	private FFMpegPlayer.OnCacheListener mOnCacheListener;

	private MediaPlayer.OnInfoListener mOnInfoListener;

	private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

	private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private String mLastUrl;
	private String mVersion;
	/**
	 * Seek target saved while the player cannot seek yet; onPrepared, invokeAtSurfaceChange and
	 * onSurfaceTextureSizeChanged apply it, and seekTo clears it once a seek is actually issued.
	 */
	private int mSeekWhenPrepared;
	/**
	 * Filled in from the view's layout bounds by mOnLayoutChangeListener, not from the surface
	 * texture callbacks.
	 */
	private int mSurfaceHeight;
	private int mSurfaceWidth;
	private Uri mUri;
	private int mVideoHeight;
	private int mVideoWidth;
	/**
	 * Player parameters collected by setParameter and applied to each new player in
	 * configPlayerParameter; cleared when the surface texture is destroyed, so they must be set
	 * again before the next open.
	 */
	private Map<Integer, Object> mParameters;

	private PlayUrl mPlayerUrl;//播放器需要播放的地址存储类
	/**
	 * Held weakly so the view does not keep the context alive; openVideo and start return early
	 * once it has been collected.
	 */
	private WeakReference<Context> mContext;

	/**
	 * 0 plain, 1 panorama with touch control, 2 VR with sensor control, judging by how
	 * initSensorEnv and initGL branch on it.
	 */
	private int mSourceType;


	private int mInitPostion;

	private MyRenderer mMyRenderer;
	/**
	 * Requested state using the same numbers as mCurrentState; start() and pause() set it even
	 * before the player is ready, so onPrepared and onSeekCompleteListener can honour it later.
	 */
	private int mTargetState = 0;
	/**
	 * Step in milliseconds for forward() and rewind().
	 */
	private final int FORWARD_TIME = 15000;
	private final int REWIND_TIME = 15000;
	/**
	 * Longest time releaseBlock waits for the GL thread before giving up and carrying on.
	 */
	private final int RELEASE_BLOCK_TIME = 1000;//ms unit
	/**
	 * Runs on the GL thread through queueEvent: destroys the player's GL resources there and then
	 * sets releaseOpenGLOK, which ends the busy-wait in releaseBlock.
	 */
	public class ReleaseGL implements Runnable{

		private boolean mCleartargetstate;
		private int mType;
		public ReleaseGL(boolean cleartargetstate, int type) {
			super();
			mCleartargetstate = cleartargetstate;
			mType = type;
		}

		@Override
		public void run() {
			LogTag.i(TAG,"ReleaseGL()->run() is running!");

			mMediaPlayer.opengl_es_destroy(0);

			String current_date_temp = Tools.getCurrentDate();

			// Written from the GL thread and polled from the caller's thread, which is why the
			// field is volatile.
			releaseOpenGLOK = true;

			LogTag.i(TAG,"系统当前时间:  "+current_date_temp+"releaseBlock()"+"  will end "+" releaseOpenGLOK:"+releaseOpenGLOK);
			return;
		}}

	private int mVolumevalue = 1;
	private final String HEADER_KEY_USER_AGENT = "user-agent";

	private static final String TAG = "TextureViewH264m3u8";

	private boolean mIsSurfaceTextureAvaliable = false;
	private FFMpegPlayer mMediaPlayer = null;

	/**
	 * Playback position saved when the surface texture is destroyed, exposed through
	 * getLastSeekWhenDestoryed; any new seek resets it to 0.
	 */
	protected int lastSeekWhenDestoryed = 0;

	/**
	 * Reads the size back from the player rather than trusting the arguments, and only rescales
	 * the view when both dimensions are known.
	 */
	MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =
			new MediaPlayer.OnVideoSizeChangedListener() {
				@Override
				public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
					LogTag.i("onVideoSizeChanged(), width=" + width + ", heigth=" + height);
					mVideoWidth = mp.getVideoWidth();
					mVideoHeight = mp.getVideoHeight();
					if (mVideoWidth != 0 && mVideoHeight != 0) {
						transformVideo();
						invokeAtSurfaceChange();
						LogTag.i("onVideoSizeChanged()->setFixedSize(), mVideoWidth=" + mVideoWidth
								+ ", mVideoHeight=" + mVideoHeight);
					}

					if (mOnVideoSizeChangedListener != null) {
						mOnVideoSizeChangedListener.onVideoSizeChanged(mp, mVideoWidth, mVideoHeight);
						LogTag.i("onVideoSizeChanged()-> run user listener, mVideoWidth=" + mVideoWidth
								+ ", mVideoHeight=" + mVideoHeight);
					}
				}
			};

	/**
	 * Promotes the state to 2, applies any pending seek, and starts playback if start() was
	 * requested earlier.
	 */
	MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			LogTag.i("onPrepared()");

			FFMpegPlayer FFMpegPlayer = (FFMpegPlayer)mp;
			// A callback from a player that has since been released or replaced no longer matches
			// mMediaPlayer and is ignored, so it cannot disturb the current session.
			if((FFMpegPlayer == mMediaPlayer) && (mMediaPlayer != null)){
			
				// Must come before start(), because start() only acts when isInPlaybackState() is
				// true, and that excludes state 1.
				StateChange(2);
				mCanPause = mCanSeekBack = mCanSeekForward = true;
	
				if (mOnPreparedListener != null)
					mOnPreparedListener.onPrepared(mMediaPlayer);
				mLastUrl = FFMpegPlayer.getLastUrl();
				mVersion = FFMpegPlayer.getVersion();
				LogTag.i("Core player version: " + mVersion);
	
				if (mMediaController != null) {
					mMediaController.setEnabled(true);
				}
				int seekToPosition = mSeekWhenPrepared; // mSeekWhenPrepared may be changed after seekTo() call
				if (seekToPosition != 0) {
					seekTo(seekToPosition);
				}
	
				// Both size branches end in invokeAtSurfaceChange; the matching-size branch may
				// already call start(), and invokeAtSurfaceChange then starts again when the
				// target is 3.
				mVideoWidth = mp.getVideoWidth();
				mVideoHeight = mp.getVideoHeight();
				if (mVideoWidth != 0 && mVideoHeight != 0) {
					transformVideo();
					if (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
						if (mTargetState == 3) {
							start();
							if (mMediaController != null) {
								mMediaController.show();
							}
						} else if (!isPlaying() &&
								(seekToPosition != 0 || getCurrentPosition() > 0)) {
							if (mMediaController != null) {
								// Show the media controls when we're paused into a video and make 'em stick.
								mMediaController.show(0);
							}
						}
						LogTag.i("onPrepared(1)->invokeAtSurfaceChange(), mVideoWidth="
								+ mVideoWidth + ", mVideoHeight=" + mVideoHeight);
						invokeAtSurfaceChange();
					} else {
						LogTag.i("onPrepared(2)->invokeAtSurfaceChange(), mVideoWidth="
								+ mVideoWidth + ", mVideoHeight=" + mVideoHeight);
						invokeAtSurfaceChange();
					}
				} else {
					// We don't know the video size yet, but should start anyway.
					// The video size might be reported to us later.
					if (mTargetState == 3) {
						// With no size yet, playback starts anyway; mSizeChangedListener rescales
						// the view once the size arrives.
						start();
					}
				}
			}else {
				LogTag.i(TAG,"The  mMediaPlayer is released already while onPrepared() callbak is running!");

			}
		}
	};

	/**
	 * Ends the session: marks it completed, notifies the caller, then tears down the player and GL
	 * resources.
	 */
	private MediaPlayer.OnCompletionListener mCompletionListener =
			new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					LogTag.i("onCompletion()");
					StateChange(5);
					mTargetState = 5;
					
					if (mMediaController != null) {
						mMediaController.hide();
					}
					if (mOnCompletionListener != null)
						mOnCompletionListener.onCompletion(mMediaPlayer);
					// State 5 still counts as a playback state, so this pauses a player that
					// reports it is still playing and leaves mTargetState at 4.
					pause();
					// Type 1 routes to release(true), which nulls the player and resets
					// mTargetState to 0; a later start() therefore needs a new openVideo.
					releaseGL(true,1);
				}
			};

	private OnSubtitleListener mOnSubtitleListener = null;

	private FFMpegPlayer.OnSuccessListener mSuccessListener = new FFMpegPlayer.OnSuccessListener() {
		@Override
		public void onSuccess() {
			LogTag.i("onSuccess()");
			// Success is reported to the caller's OnInfoListener as info code 103 with extra 0.
			mInfoListener.onInfo(mMediaPlayer, 103, 0);
			LogTag.i("软解成功");
		}
	};

	/**
	 * Moves both states to -1 so isInPlaybackState becomes false and later start/pause calls touch
	 * no player.
	 */
	private MediaPlayer.OnErrorListener mErrorListener =
			new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
					LogTag.i("onError(): framework_err=" + framework_err + ", impl_err=" + impl_err);
					StateChange(-1);
					mTargetState = -1;
					if (mMediaController != null) {
						mMediaController.hide();
					}
					if (mOnErrorListener != null) {
						mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err);
					}

					LogTag.i("软解失败");

					// Returning true tells the MediaPlayer contract the error was handled, so no
					// completion callback should follow.
					return true;
				}
			};

	private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
			new MediaPlayer.OnBufferingUpdateListener() {
				@Override
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
					// Cached so getBufferPercentage can answer without querying the player.
					mCurrentBufferPercentage = percent;
					if (mOnBufferingUpdateListener != null)
						mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
				}
			};


	private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener =
			new MediaPlayer.OnSeekCompleteListener() {

				@Override
				public void onSeekComplete(MediaPlayer mp) {
					LogTag.i("onSeekComplete()");
					// After a seek, restores the requested mode when the player differs from it,
					// e.g. target 3 with state 4 calls start().
					if (mCurrentState != mTargetState) {
						if (mTargetState == 3) {
							start();
						} else if (mTargetState == 4) {
							pause();
						}
					}
					if (mOnSeekCompleteListener != null)
						mOnSeekCompleteListener.onSeekComplete(mMediaPlayer);
				}
			};

	private FFMpegPlayer.OnAdNumberListener mAdNumberListener = new FFMpegPlayer.OnAdNumberListener() {
		@Override
		public void onAdNumber(FFMpegPlayer mp, int num) {
			if (mOnAdNumberListener != null)
				mOnAdNumberListener.onAdNumber(mp, num);
		}
	};

	private FFMpegPlayer.OnBlockListener mBlockListener = new FFMpegPlayer.OnBlockListener() {
		@Override
		public void onBlock(FFMpegPlayer mp, int what) {
			// Without a caller info listener, stalls are ignored completely, including the
			// render-mode switch below.
			if (mOnInfoListener == null) {
				return;
			}

			// Stall start stops continuous redraws, and stall end resumes them; both are reported
			// as the standard buffering start and end info codes with the raw code as extra.
			if (what == 10001) {
				LogTag.i("出现卡顿");
				setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
				mOnInfoListener.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_START, what);
			} else if (what == 10002) {
				LogTag.i("结束卡顿");
				setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
				mOnInfoListener.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_END, what);

			}
		}
	};

	private FFMpegPlayer.OnCacheListener mCacheListener = new FFMpegPlayer.OnCacheListener() {
		@Override
		public void onCache(FFMpegPlayer mp, int what, int extra, long value) {
			// Every cache event is forwarded; codes 10003 and 10004 are also logged.
			if (mOnCacheListener != null) {
				mOnCacheListener.onCache(mp, what, extra, value);
			}
			if (what == 10003){
				LogTag.i("开始缓存");
			}
			if (what == 10004){
				LogTag.i("缓存结束");
			}
		}
	};

	/**
	 * The player asks for GL setup through this; the work is delegated to initGL, which moves it
	 * onto the GL thread.
	 */
	private FFMpegPlayer.OnInitGLListener mInitGLListener = new FFMpegPlayer.OnInitGLListener() {

		@Override
		public void initGL(int w, final int h, final int num, final int gl_num, final String Format_num) {
			TextureViewH264m3u8.this.initGL(w, h, num, gl_num, Format_num);
		}

	};

	private FFMpegPlayer.OnFirstPlayLitener mFirstPlayLitener = new FFMpegPlayer.OnFirstPlayLitener() { //软解
		@Override
		public void onFirstPlay(FFMpegPlayer mp, long position) {
			LogTag.i(TAG, "mFirstPlayLitener->onFirstPlay() is running  " );

			if (mOnFirstPlayLitener != null) {
				LogTag.i(TAG, "mFirstPlayLitener->onFirstPlay()->mOnFirstPlayLitener.onFirstPlay() is called  " + position );
				mOnFirstPlayLitener.onFirstPlay(mp, position);
			}
		}
	};

	/**
	 * The first displayed frame is what switches drawing to continuous and marks the view as
	 * playing.
	 */
	private FFMpegPlayer.OnDisplayListener mDisplayListener = new FFMpegPlayer.OnDisplayListener() {
		@Override
		public void onDisplay(FFMpegPlayer mp) {
			LogTag.i("软解onDisplay()");
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			StateChange(3);
		}
	};

	private MediaPlayer.OnInfoListener mInfoListener =
			new MediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {

					if (mOnInfoListener != null) {
						mOnInfoListener.onInfo(mp, what, extra);
					}
					// Returning false leaves the info unconsumed for the player.
					return false;
				}
			};
			
	private int bufferTime = 0;
	private volatile boolean releaseOpenGLOK;
	/**
	 * Maps start and stop render requests to continuous or on-demand GL drawing.
	 */
	private FFMpegPlayer.GLRenderControler mGLRenderControler = new FFMpegPlayer.GLRenderControler() {
		@Override
		public void setGLStartRenderMode() {
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		}

		@Override
		public void setGLStopRenderMode() {
			setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}
	};

	/**
	 * Records the view's own size after each layout; transformVideo and the size checks in
	 * onPrepared and onSurfaceTextureSizeChanged compare the video size against it.
	 */
	View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom,
				int oldLeft, int oldTop, int oldRight, int oldBottom) {
			mSurfaceWidth = right - left;
			mSurfaceHeight = bottom - top;
			LogTag.i("mSurfaceWidth = " + mSurfaceWidth + " mSurfaceHeight = " + mSurfaceHeight);
		}
	};

	public TextureViewH264m3u8(final Context context) {
		super(context);
		// Both constructors share the same setup through initVideoView.
		mContext = new WeakReference<>(context);
		initVideoView();
	}

	public TextureViewH264m3u8(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		mContext = new WeakReference<>(context);
		initVideoView();
	}

	/**
	 * 状态值修改
	 *
	 * @param state 新的状态值
	 */
	private void StateChange(final int state) {
		// Every state change also sets the render mode: only state 3 draws continuously, and every
		// other state draws on demand.
		int mLastSate = mCurrentState;
		mCurrentState = state;

		if (mCurrentState == 3) {
			if (getRenderMode() != GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
				setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			}
		} else if (getRenderMode() != GLSurfaceView.RENDERMODE_WHEN_DIRTY) {
			setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		}
					
		// The listener hears only real changes; setting the same state twice sends nothing.
		if (mVideoViewStateChangeListener != null && mLastSate != mCurrentState) {
			LogTag.i("StateChange(), from " +mLastSate+ " to "+ mCurrentState);
			mVideoViewStateChangeListener.onChange(mCurrentState);
		}
	}

	/**
	 * Does nothing until both a player and a controller exist; it is called again from openVideo
	 * and setMediaController, so either order of setup works.
	 */
	private void attachMediaController() {
		if (mMediaPlayer != null && mMediaController != null) {
			mMediaController.setMediaPlayer(this);
			// The controller anchors to the parent view when there is one, otherwise to this view.
			View anchorView = this.getParent() instanceof View ?
					(View) this.getParent() : this;
			mMediaController.setAnchorView(anchorView);
			mMediaController.setEnabled(isInPlaybackState());
		}
	}

	/**
	 * 配置播放器设置的特殊参数
	 * @throws IllegalStateException
	 */
	private void configPlayerParameter() throws IllegalStateException {
		// Runs after prepareAsync in openVideo, so parameters reach a player that is already
		// preparing.
		if (!mParameters.isEmpty() && mMediaPlayer != null) {
			for (Map.Entry<Integer, Object> entry : mParameters.entrySet()) {
				int key   = entry.getKey();
				Object value = entry.getValue();
				LogTag.i(TAG, "setParameter, index:" + key + " value:" + value);
				mMediaPlayer.setParameter(key, value);
			}
		}
	}

	private PanoramaSensor mPanoramaSensor = null;
	private PanoramaGesture mPanoramaGesture = null;
	/**
	 * Builds sensor handling for source types 1 and 2, and touch gestures only for type 1; type 0
	 * or below gets neither.
	 */
	private void initSensorEnv() {
		if (mSourceType < 1) {
			return;
		}
		mPanoramaSensor = new PanoramaSensor(mContext.get(), new PanoramaSensor.Callback() {
			// Latest gravity z component, kept so gyroscope events in VR mode can derive pitch
			// from it.
			private float mOriginal_gravity_z=0;
			@Override
			public void handleGravityEvent(SensorEvent event) {
				float originalGravity_x = event.values[0];
				float originalGravity_y = event.values[1];
				float originalGravity_z = event.values[2];
				PanoramaUtils.processGravitySensorInfo(originalGravity_x, originalGravity_y, originalGravity_z);
				mOriginal_gravity_z = originalGravity_z;
			}

			@Override
			public void handleGyroscopeEvent(SensorEvent event) {
				Point3D point = PanoramaUtils.processGyroscopeInfo(event.values[0], event.values[1], event.values[2]);
				if (mSourceType == 2) {//判断是否是VR模式
					// Pitch from gravity: acos(z / 9.807) in degrees minus 90, so z = 9.807 gives
					// acos(1) = 0 → -90, and z = 0 gives 90 - 90 = 0.
					point.x = (float)((Math.acos(mOriginal_gravity_z / 9.807F)* 180) / Math.PI) - 90;
				}
				try{
					mMediaPlayer.opengl_panorama_Angle(-point.x, -point.y, point.z);
				}catch (Exception e){
					LogTag.i(TAG, "opengl_panorama_Angle=" + e.getMessage());
				}
			}
		});

		// Only the panorama type gets drag and pinch control; VR stops after the sensor is set up.
		if (mSourceType != 1) {
			return;
		}
		// Drags turn the camera through setOneFingertouchInfomation, and pinches zoom through
		// setScale.
		mPanoramaGesture = new PanoramaGesture(mContext.get(), new PanoramaGesture.Callback() {
			@Override
			public void changeCameraDirection(float beginX, float beginY, float endX, float endY) {
				setOneFingertouchInfomation(beginX, beginY, endX, endY);
			}

			@Override
			public void changeCameraZoom(float scale) {
				setScale(scale);
			}
		});
	}

	private void initVideoView() {
		mVideoWidth = 0;
		mVideoHeight = 0;
		// An OpenGL ES 2 context is requested before setRenderer, as GL views require; the
		// renderer then draws player frames.
		setEGLContextClientVersion(2);
		mMyRenderer = new MyRenderer();
		setRenderer(mMyRenderer);

		// Focus is needed for onKeyDown to receive media and control keys.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		StateChange(0);
		mTargetState  = 0;
		addOnLayoutChangeListener(mOnLayoutChangeListener);//对控件添加监听
		mParameters = new HashMap<Integer, Object>();
	}

	/**
	 * Reassigning the same layout params makes the view lay itself out again.
	 */
	private void invalateScreenSize() {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		setLayoutParams(lp);
	}

	/**
	 * Creates and prepares a new player; it is a no-op until a URI, a live context and an
	 * available surface texture all exist.
	 */
	private void openVideo() {
		// Undoes the INVISIBLE set by stopPlayback(boolean) even when opening must wait.
		if (mUri == null || mContext.get() == null || !mIsSurfaceTextureAvaliable) {
			setVisibility(View.VISIBLE);
			return;
		}

		LogTag.i(TAG,"openVideo()-> releaseGL(false,1)");

		// Any previous player and its GL resources are torn down first, and this call blocks for
		// up to RELEASE_BLOCK_TIME.
		releaseGL(false,1);


		try {
			mMediaPlayer = new FFMpegPlayer();

			// Requests decoding mode 0 from the player.
			mMediaPlayer.setHardwareDecode(0);

			onResume();

			mMediaPlayer.setOnPreparedListener(mPreparedListener);
			mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
			// -1 forces getDuration to query the new player instead of returning the previous
			// value.
			mDuration = -1;
			mMediaPlayer.setOnCompletionListener(mCompletionListener);
			mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
			mMediaPlayer.setOnSuccessListener(mSuccessListener);
			mMediaPlayer.setOnErrorListener(mErrorListener);
			mMediaPlayer.setOnCacheListener(mCacheListener);
			mMediaPlayer.setOnFirstPlayListener(mFirstPlayLitener);

			mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
			mMediaPlayer.setOnAdNumberListener(mAdNumberListener);
			mMediaPlayer.setOnBlockListener(mBlockListener);
			mMediaPlayer.setOnDisplayListener(mDisplayListener);
			mMediaPlayer.setOnInitListener(mInitGLListener);
			mMediaPlayer.setOnInfoListener(mInfoListener);
			mMediaPlayer.setOnSubtitleListener(mOnSubtitleListener);

			mCurrentBufferPercentage = 0;
			if (mHeaders != null && mHeaders.get(HEADER_KEY_USER_AGENT) != null) {
				// 参数 8 传入 user-agent
				mMediaPlayer.setParameter(8, mHeaders.get(HEADER_KEY_USER_AGENT));
			}
			// Data source, start position, volume and source type must be set before prepareAsync,
			// which starts preparation and later fires mPreparedListener.
			mMediaPlayer.setDataSource(mContext.get(), mUri);
			mMediaPlayer.setInitPosition(mInitPostion);
			mMediaPlayer.setVolume(mVolumevalue, mVolumevalue);
			mMediaPlayer.setSourceType(mSourceType);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setScreenOnWhilePlaying(true);
			
			mMediaPlayer.prepareAsync();
			// Set directly, not through StateChange, so the state listener is not told about
			// preparing and the render mode is left as it was.
			mCurrentState = 1;

			attachMediaController();

			configPlayerParameter();

		} catch (IllegalStateException ex) {
			// All three failures are handled the same way: error state and the error listener
			// called with (1, 0).
			LogTag.i("Unable to open content: " + mUri + " ,IllegalArgumentException=" + ex);
			StateChange(-1);
			mTargetState = -1;
			mErrorListener.onError(mMediaPlayer, 1, 0);
		} catch (IllegalArgumentException ex) {
			LogTag.i("Unable to open content: " + mUri + " ,IllegalArgumentException=" + ex);
			StateChange(-1);
			mTargetState = -1;
			mErrorListener.onError(mMediaPlayer, 1, 0);
		} catch (IOException ex) {
			StateChange(-1);
			mTargetState = -1;
			mErrorListener.onError(mMediaPlayer, 1, 0);
		}

	}

	/**
	 * Releases the player without touching GL; callers reach it through releaseGL type 1 after the
	 * GL side has been destroyed.
	 */
	private void release(boolean cleartargetstate) {
		LogTag.i(TAG, "release(boolean)" + (cleartargetstate + ""));
		// Drawing stops being continuous before the player goes away.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		if (mMediaPlayer != null) {
			LogTag.i(TAG, "release(boolean)" + (cleartargetstate + "") + "(mMediaPlayer != null)");
			if (mPanoramaSensor != null) {
				mPanoramaSensor.removeSensor();
			}

			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
			StateChange(0);
			if (cleartargetstate) {
				mTargetState = 0;
			}

		}
	}

	/**
	 * Busy-waits in 10 ms steps on the calling thread until ReleaseGL.run or the timer sets
	 * releaseOpenGLOK, so the wait lasts at most about RELEASE_BLOCK_TIME.
	 */
	private void releaseBlock() {
		String current_date = Tools.getCurrentDate();

		LogTag.i(TAG,"系统当前时间:  "+current_date + "releaseBlock()"+" start run,"+"now "+" releaseOpenGLOK:"+releaseOpenGLOK);

		// The timer bounds the wait even if the GL thread never runs the queued event.
		startReleaseTimer();

		// 等待GL线程释放完成，或由定时器超时结束
		while(releaseOpenGLOK == false){
			try{
				Thread.sleep(10);
			}catch(InterruptedException ex){
				ex.printStackTrace();
			}
		}

		LogTag.i(TAG,"系统当前时间:  "+current_date +"releaseBlock() "+ " run over,now "+" releaseOpenGLOK:"+releaseOpenGLOK);
		return;
	}

	/**
	 * Type 1 ends in release(cleartargetstate); any other type ends in
	 * stopPlayback(cleartargetstate). Both run only after the GL cleanup finished or the wait
	 * timed out.
	 */
	private void releaseGL(boolean cleartargetstate,int type) {
		LogTag.i(TAG, "releaseGL()" + (cleartargetstate + "")+type);
		if (mMediaPlayer != null) {
			if(mReleaseGLState == RELEASE_GL_STATE_INIT){
				mReleaseGLState = RELEASE_GL_STATE_ING;
				LogTag.i(TAG, "releaseGL()" + (cleartargetstate + "")+type + "(mMediaPlayer != null) (mReleaseGLState==RELEASE_GL_STATE_INIT)");
				ReleaseGL mReleaseGL = new ReleaseGL(cleartargetstate,type);
				// The flag is reset before queueing so a value left over from an earlier release
				// cannot end this wait at once.
				releaseOpenGLOK =false;

				queueEvent(mReleaseGL);
				releaseBlock();
				if(type == 1){
					release(cleartargetstate);
					mReleaseGLState = RELEASE_GL_STATE_INIT;
				}else{
					stopPlayback(cleartargetstate);
					mReleaseGLState = RELEASE_GL_STATE_INIT;
				}

			}else if (mReleaseGLState == RELEASE_GL_STATE_ING) {
				// Re-entrant calls during an ongoing release only log and leave all work to the
				// first call.
				LogTag.i(TAG, "releaseGL()" + (cleartargetstate + "")   + type + "(mMediaPlayer != null) (mReleaseGLState==RELEASE_GL_STATE_ING)");
			}else{
				LogTag.i(TAG, "releaseGL()" + (cleartargetstate + "")   + type + "(mMediaPlayer != null) (else)");
			}
		}
		return;
	}

	/**
	 * Sets the view's width and height through its RelativeLayout params; the params must be of
	 * that type or the cast fails.
	 */
	private void setVideoViewScale(int width, int heigth) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		lp.height = heigth;
		lp.width = width;
		setLayoutParams(lp);
		LogTag.i("setVideoViewScale(), width=" + width + ", heigth=" + heigth);
	}

	/**
	 * One-shot timer on its own thread: after RELEASE_BLOCK_TIME it forces releaseOpenGLOK to true
	 * and cancels itself.
	 */
	private void startReleaseTimer() {
		final Timer timer = new Timer();

		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				LogTag.i(TAG,"系统当前时间:  "+Tools.getCurrentDate() +"releaseBlock()->startReleaseTimer()->TimeTask()  timer out"+" releaseOpenGLOK:"+releaseOpenGLOK);
				releaseOpenGLOK = true;
				timer.cancel();
			}
		},this.RELEASE_BLOCK_TIME);

		return;
	}

	/**
	 * Callers check mMediaController for null before calling this.
	 */
	private void toggleMediaControlsVisiblity() {
		if (mMediaController.isShowing()) {
			mMediaController.hide();
		} else {
			mMediaController.show();
		}
	}

	/**
	 * Reused between calls and reset each time, to avoid allocating a new matrix per transform.
	 */
	private Matrix matrix;
	
	private float ScaleX = 1, ScaleY = 1;
	private int mLayoutWidth;
	private int mLayoutHeight;

	/**
	 * Fits the video inside the view while keeping its aspect ratio, using the view transform plus
	 * translation. Example: view 1920x1080 and video 1280x720 give equal cross products, so the
	 * layout height is 1920*720/1280 = 1080, both scales are 1.5, and the scale branch runs.
	 */
	private void transformVideo() {
		// Without a laid-out view there is nothing to fit; the shown callers also check that the
		// video width and height are nonzero, which the divisions below need.
		if (mSurfaceHeight == 0 || mSurfaceWidth == 0) {
			Log.d(TAG, "transformVideo, mSurfaceHeight=" + mSurfaceHeight
					+ ",mSurfaceWidth=" + mSurfaceWidth);
			return;
		}
		mLayoutWidth = mSurfaceWidth;
		mLayoutHeight = mSurfaceHeight;
		if (matrix == null) {
			matrix = new Matrix();
		} else {
			matrix.reset();
		}

		if (mVideoWidth * mSurfaceHeight >= mSurfaceWidth * mVideoHeight) { // 如果视频的宽高比大于View 的宽高比， 则视频水平填充满，  高需要调整
			// Integer division, e.g. view 1080x1920 and video 1920x1080: 1080*1080/1920 = 607.
			mLayoutHeight = mSurfaceWidth * mVideoHeight / mVideoWidth;
		} else if (mVideoWidth * mSurfaceHeight < mSurfaceWidth * mVideoHeight) { // 如果视频的宽高比小于View 的宽高比， 则视频垂直填充满，  宽需要调整
			mLayoutWidth = mSurfaceHeight * mVideoWidth / mVideoHeight;
		}

		// ScaleX uses heights and ScaleY uses widths; for the 1080x1920 example these are 607/1080
		// ≈ 0.562 and 1080/1920 = 0.5625.
		ScaleX = (float)mLayoutHeight/mVideoHeight;
		ScaleY = (float)mLayoutWidth/mVideoWidth;
		LogTag.i("ScaleX = "+ScaleX+"ScaleY ="+ScaleY);

		// Shifts content by the unused width to the right and the unused height upward; for the
		// 1080x1920 example this is (0, -1313).
		matrix.preTranslate(mSurfaceWidth - mLayoutWidth, -(mSurfaceHeight - mLayoutHeight));

		// 适配超出原始图像缩小的情况
		if ((ScaleX >= 1) && (ScaleY >= 1)) {
			// Scaling is applied only when both factors are at least 1; a smaller fit, such as
			// 0.5625, keeps the unscaled matrix.
			matrix.postScale(ScaleX, ScaleY, mSurfaceWidth - mLayoutWidth, mLayoutHeight);
		}

		// The view is then translated by half the unused space, e.g. translationY = 1313/2 = 656
		// for the 1080x1920 example.
		setTransform(matrix);
		setTranslationX(-(mSurfaceWidth - mLayoutWidth) / 2);
		setTranslationY((mSurfaceHeight - mLayoutHeight) / 2);

		LogTag.i("mSurfaceWidth = "+mSurfaceWidth + "mSurfaceHeight = "  + mSurfaceHeight);

		setPivotX(mLayoutWidth / 2); //锚点位置
		setPivotY(mLayoutHeight / 2);

		postInvalidate();
	}
	
	/**
	 * Only the gyroscope toggle reaches the panorama sensor, and only once setSourceType has
	 * created it; other types fall through both branches.
	 */
	@Override
	public void usingSensor(final int sensor_type, final boolean enable) {
		
		if (sensor_type == 9) {
			// 类型 9 在此不处理
		} else if (sensor_type == Sensor.TYPE_GYROSCOPE) {
			if (mPanoramaSensor != null) {
				mPanoramaSensor.usingSensor(Sensor.TYPE_GYROSCOPE, enable);
			}
		}
	}

	/**
	 * Stores the ratio type and asks for a fresh layout.
	 */
	@Override
	public void adjust(int ratioType) {
		mRatioType = ratioType;
		LogTag.i(TAG, "adjust((" + ratioType + ")");
		invalateScreenSize();
	}

	/**
	 * 0 when there is no player; otherwise the last percent reported by the buffering callback.
	 */
	@Override
	public int getBufferPercentage() {
		if (mMediaPlayer != null) {
			return mCurrentBufferPercentage;
		}
		return 0;
	}
	
	/**
	 * 0 whenever the player is absent, preparing, idle or in error.
	 */
	@Override
	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mMediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	/**
	 * Caches the first positive duration from the player. Outside a playback state it resets the
	 * cache and returns -1.
	 */
	@Override
	public int getDuration() {
		if (isInPlaybackState()) {
			if (mDuration > 0) {
				return mDuration;
			}
			mDuration = mMediaPlayer.getDuration();
			LogTag.i("getDuration()=" + mDuration);
			return mDuration;
		}
		mDuration = -1;
		LogTag.i("getDuration()=" + mDuration);
		return mDuration;
	}

	/**
	 * A touch down toggles the controller during playback; in panorama mode the gesture handler
	 * consumes the event and decides the result.
	 */
	@Override
	public boolean handleTouchEvent(MotionEvent event) {
        if (isInPlaybackState() && mMediaController != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				toggleMediaControlsVisiblity();
			}
        }
        if (mSourceType == 1) {
        	return mPanoramaGesture.handleTouchEvent(event);
        }
		return false;
	}

	/**
	 * Resumes after a size change when start was requested: a pending seek is applied first, then
	 * playback starts and the controller shows.
	 */
	public void invokeAtSurfaceChange() {
		LogTag.i("invokeAtSurfaceChange()");

		if (mLayoutWidth != mSurfaceWidth || mLayoutHeight != mSurfaceHeight) {
			// 布局与surface大小不同时仍继续播放
		}

		boolean isValidState = (mTargetState == 3);

		if (mMediaPlayer != null && isValidState) {
			if (mSeekWhenPrepared != 0) {
				seekTo(mSeekWhenPrepared);
			}
			start();
			if (mMediaController != null) {
				mMediaController.show();
			}

		}
	}

	/**
	 * A null player throws inside the try, and the catch turns that into false.
	 */
	@Override
	public boolean isPlaying() {
		try{
			boolean playing = mMediaPlayer.isPlaying();
			return (isInPlaybackState() && playing);
		}catch (Exception e){
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Back, volume, menu and call keys go straight to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!((keyCode != KeyEvent.KEYCODE_BACK)
					&& (keyCode != KeyEvent.KEYCODE_VOLUME_UP)
					&& (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
					&& (keyCode != KeyEvent.KEYCODE_MENU)
					&& (keyCode != KeyEvent.KEYCODE_CALL)
					&& (keyCode != KeyEvent.KEYCODE_ENDCALL)))
		{
			return super.onKeyDown(keyCode, event);
		}
		
		// Play/pause and headset keys toggle playback and consume the event; stop pauses but still
		// falls through to super; other keys toggle the controller.
		if (isInPlaybackState() && (mMediaController != null)) {
			if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
				if (mMediaPlayer.isPlaying()) {
					pause();
					mMediaController.show();
				} else {
					start();
					mMediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mMediaPlayer.isPlaying()) {
				pause();
				mMediaController.show();
			} else {
				toggleMediaControlsVisiblity();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	private int mRatioType = -1;

	/**
	 * Marks the surface as ready, then tries to open a video that may already have been set.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height){
		super.onSurfaceTextureAvailable(surface, width, height);
		
		LogTag.i("onSurfaceTextureAvailable");
		mIsSurfaceTextureAvaliable = true;

		openVideo();

	}
	/**
	 * Saves the position, drops stored parameters, and blocks while the player and GL resources
	 * are torn down before the surface is handed back.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface){
		LogTag.i("onSurfaceTextureDestroyed");

		if (mMediaController != null) {
			mMediaController.hide();
		}
		lastSeekWhenDestoryed = getCurrentPosition();
		if(mParameters.size() >0){
			mParameters.clear();
		}
		
		releaseGL(false,1);
		
		return super.onSurfaceTextureDestroyed(surface);
	}
	/**
	 * Resumes only if start was requested and the video size equals the view size recorded by the
	 * layout listener.
	 */
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height){
		super.onSurfaceTextureSizeChanged(surface, width, height);
		LogTag.i("onSurfaceTextureSizeChanged");
		
		
		boolean isValidState = (mTargetState == 3);
		boolean hasValidSize = (mVideoWidth == mSurfaceWidth && mVideoHeight == mSurfaceHeight);
		if (mMediaPlayer != null && isValidState && hasValidSize) {
			if (mSeekWhenPrepared != 0) {
				seekTo(mSeekWhenPrepared);
			}
			start();
			if (mMediaController != null) {
				mMediaController.show();
			}
		}		
	}
	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface){
		super.onSurfaceTextureUpdated(surface);		
	}

	/**
	 * Trackball input only toggles the controller and is never consumed.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (isInPlaybackState() && mMediaController != null) {
			toggleMediaControlsVisiblity();
		}
		return false;
	}
	
	/**
	 * Pauses only a player that is actually playing, but always records pause as the target, so a
	 * later onPrepared or onSeekComplete will not start playback.
	 */
	@Override
	public void pause() {
		if (isInPlaybackState()) {
			if (mMediaPlayer.isPlaying()) {
				LogTag.i("pause()");
				setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
				mMediaPlayer.pause();
				StateChange(4);
			}
		}
		mTargetState = 4;
	}

	/**
	 * Resolve adjusted size.
	 *
	 * @param desiredSize
	 *            the desired size
	 * @param measureSpec
	 *            the measure spec
	 * @return the int
	 */
	public int resolveAdjustedSize(int desiredSize, int measureSpec) {
		// Picks a size from a measure spec: UNSPECIFIED keeps the desired size, AT_MOST caps it
		// (desired 800, spec 600 → 600), and EXACTLY uses the spec size.
		int result = desiredSize;
		//对父View提供的MeasureSpec进行模式和大小的提取
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:

			/* Parent says we can be as big as we want. Just don't be larger
                   than max size imposed on ourselves.
            */
			result = desiredSize;
			LogTag.i(TAG, "resolveAdjustedSize(UNSPECIFIED),use " + result);
			break;

		case MeasureSpec.AT_MOST:

			result = Math.min(desiredSize, specSize);
			LogTag.i(TAG, "resolveAdjustedSize(AT_MOST),use " + result);
			break;

		case MeasureSpec.EXACTLY:

			result = specSize;
			LogTag.i(TAG, "resolveAdjustedSize(EXACTLY),use " + result);
			break;

		default:
			result = desiredSize;
		}
		return result;
	}

	/**
	 * Seeks now when the player can seek, otherwise stores the target for onPrepared. Either way,
	 * on-demand drawing is set until a later state change or display callback restores continuous
	 * drawing.
	 */
	@Override
	public void seekTo(int msec) {
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		if (isInPlaybackState()) {
			mMediaPlayer.seekTo(msec);
			mSeekWhenPrepared = 0;
			lastSeekWhenDestoryed = 0;
		} else {
			mSeekWhenPrepared = msec;
			lastSeekWhenDestoryed = 0;
		}
	}

	/**
	 * Stored for the next openVideo and also pushed to a live player.
	 */
	@Override
	public void setInitPosition(int initPosition) {
		mInitPostion = initPosition;
		if (mMediaPlayer != null) {
			mMediaPlayer.setInitPosition(initPosition);
		}
	}

	/**
	 * Hides the old controller before replacing it, so it does not stay on screen.
	 */
	@Override
	public void setMediaController(MediaController controller) {
		if (mMediaController != null) {
			mMediaController.hide();
		}
		mMediaController = controller;
		attachMediaController();
	}

	/**
	 * Stored so openVideo can register it on future players, and applied to the current one at
	 * once.
	 */
	@Override
	public void setOnSubtitleListener(OnSubtitleListener l) {
		mOnSubtitleListener = l;
		if (mMediaPlayer != null) {
			mMediaPlayer.setOnSubtitleListener(mOnSubtitleListener);
		}
	}

	/**
	 * 手势滑动，更改VR视图方向
	 */
	public int setOneFingertouchInfomation(float begin_x, float begin_y, float end_x, float end_y) {
		
		// Movements of 10 or less on both axes are ignored and return 0; a larger drag with no
		// player returns -1; otherwise it turns the panorama camera and returns 0.
		Log.i(TAG, "setOneFingertouchInfomation:begin_x="+begin_x+"begin_y="+begin_y+"end_x="+end_x+"end_y="+end_y);
		
		if ((Math.abs(begin_x - end_x) > 10) | (Math.abs(begin_y - end_y) > 10)) {
			Point3D point = PanoramaUtils.changeCameraDirection(begin_x, begin_y, end_x, end_y);
			if (mMediaPlayer != null) {
				try{
					mMediaPlayer.opengl_panorama_Angle(-point.x, -point.y, point.z);
				}catch (Exception e){
					LogTag.i("isplaying", "isplaying="+e.getMessage());
				}
			}else {
				return -1;
			}
		}else {
			Log.i(TAG, "setOneFingertouchInfomation: Do noting");
		}
		 
		 return 0;
	}

	/**
	 * Null values are dropped; others are kept until the next openVideo applies them to a new
	 * player.
	 */
	@Override
	public void setParameter(final int key, final Object value) {
		if (value == null) {
			return;
		}
		mParameters.put(key, value);
	}

	/**
	 * Replaces the stored map with the caller's own map object; an empty map is ignored and keeps
	 * the current one.
	 */
	public void setParameters(final Map<Integer, Object> params) {
		if (params.isEmpty()) {
			return;
		}
		mParameters = params;
	}
	
	/**
	 * Returns -1 without a player; zoom failures inside the player are logged and still return 0.
	 */
	public int setScale(float scale) {
		if (mMediaPlayer != null) {
			try{
				mMediaPlayer.opengl_panorama_Zoom(scale);
			}catch (Exception e){
				LogTag.i(TAG, "opengl_panorama_Zoom=" + e.getMessage());
			}
			return 0;
		}else {
			return -1;
		}
	}

	/**
	 * Each call rebuilds the sensor and gesture helpers for the new type.
	 */
	@Override
	public int setSourceType(int sourceType) {
		mSourceType = sourceType;
		if (mMediaPlayer != null) {
			mMediaPlayer.setSourceType(mSourceType);
		}
		initSensorEnv();
		return 0;
	}

	/**
	 * Wraps a bare path in a PlayUrl with vid -1 and an unknown stream type, then opens it.
	 */
	@Override
	public void setVideoPath(String path) {
		mPlayerUrl = new PlayUrl();
		mPlayerUrl.setVid(-1);
		mPlayerUrl.setStreamType(PlayUrl.StreamType.STREAM_TYPE_UNKNOWN);
		mPlayerUrl.setUrl(path);
		LogTag.i(TAG,"setVideoPath()->setVideoURI()");
		setVideoURI(Uri.parse(path));
	}

	@Override
	public void setVideoPlayUrl(PlayUrl playurl) {
		mPlayerUrl = playurl;
		LogTag.i(TAG,"setVideoPlayUrl()->setVideoURI()");
		setVideoURI(Uri.parse(mPlayerUrl.getUrl()));
	}

	/**
	 * Resets the target state and any pending seek, so a new source does not inherit them; this
	 * differs from the two-argument version below.
	 */
	public void setVideoURI(Uri uri) {
		mTargetState  = 0;
		mUri = uri;
		mSeekWhenPrepared = 0;
		LogTag.i(TAG,"setVideoURI()->openVideo()");
		openVideo();
		requestLayout();
		invalidate();
		LogTag.i("setVideoURI(), url=" + (uri!=null? uri.toString() : "null"));
	}

	/**
	 * Records playing as the target even before prepare, so onPrepared starts playback when it
	 * arrives.
	 */
	@Override
	public void start() {
		if(mContext.get() == null){
			return;
		}
		if (isInPlaybackState()) {
			LogTag.i(getClass().getSimpleName()+" "+mMediaPlayer.getClass().getSimpleName()+" start()");

			LogTag.i("软解开始播放");
			mMediaPlayer.start();
			StateChange(3);
		}

		mTargetState = 3;
	}

	/**
	 * Stops the player, then tears down through releaseGL type 2, which ends in
	 * stopPlayback(false).
	 */
	@Override
	public void stopPlayback() {
		LogTag.i(TAG, "stopPlayback()");
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		releaseGL(false,2);
	}

	/**
	 * Sends state 6 and then 0 to the listener, releases the player, resets the target regardless
	 * of the argument, and hides the view.
	 */
	public void stopPlayback(boolean cleartargetstate) {
		LogTag.i(TAG, "stopPlayback(boolean isRemoveCallBack)" + (cleartargetstate + ""));
		StateChange(6);
		if (mMediaPlayer != null) {
			LogTag.i(TAG, "stopPlayback(boolean isRemoveCallBack)" + (cleartargetstate + "") + "(mMediaPlayer != null)");
			if (mPanoramaSensor != null) {
				mPanoramaSensor.removeSensor();
			}
			// Failures from stop or release are logged and do not prevent the player reference
			// from being dropped.
			try {
				mMediaPlayer.stop();
			} catch (Exception e) {
				LogTag.i(TAG, "native player has already null");
			}

			try {
				mMediaPlayer.release();
			} catch (Exception e) {
				LogTag.i(TAG, "native player has already null");
			}
			mMediaPlayer = null;
			StateChange(0);
			mTargetState = 0;
			setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Only the path is passed to the player.
	 */
	@Override
	public void switchStreamSource(String path, int videoPosition, int stype) {
		if (mMediaPlayer != null) {
			mMediaPlayer.switchStreamSource(path);
		}
	}

	/**
	 * Also clears the saved destroy position before opening with the given headers.
	 */
	@Override	
	public void setVideoPath(String path, Map<String, String> headers) {
		mPlayerUrl = new PlayUrl();
		mPlayerUrl.setVid(-1);
		mPlayerUrl.setStreamType(PlayUrl.StreamType.STREAM_TYPE_UNKNOWN);
		mPlayerUrl.setUrl(path);
		lastSeekWhenDestoryed = 0;
		setVideoURI(Uri.parse(path), headers);
	}

	/**
	 * Unlike setVideoURI(Uri), this keeps mTargetState and mSeekWhenPrepared; the headers supply
	 * the user-agent used in openVideo.
	 */
	public void setVideoURI(Uri uri, Map<String, String> headers) {
		mUri = uri;
		mHeaders = headers;
		openVideo();
		requestLayout();
		invalidate();
	}



	/**
	 * Renderer run on the GL thread: it resizes the native viewport when the video size changes
	 * and asks the player to draw while playing.
	 */
	class MyRenderer implements GLSurfaceView.Renderer {

		/**
		 * Last size sent to the native side; starting at 0 makes the first frame with a known size
		 * trigger a resize.
		 */
		public int lastW = 0;
		public int lastH = 0;

		@Override
		public void onDrawFrame(GL10 gl) {
			try{

				// Draws nothing before prepare (state 2), which also skips states 0, 1 and -1.
				if ((mMediaPlayer == null) || (mCurrentState < 2)) {
					return;
				}
				
				try{
					// The viewport follows the video size, not the view size; fitting the video to
					// the view is done by transformVideo.
					if (lastW != mVideoWidth || lastH != mVideoHeight) {
						LogTag.i("mMediaPlayer.native_gl_resize(mVideoWidth, mVideoHeight); mVideoWidth = " + mVideoWidth + "mVideoHeight = " + mVideoHeight+ "mSurfaceWidth = "+mSurfaceWidth+"mSurfaceHeight = " + mSurfaceHeight);
						gl.glViewport(0,0,mVideoWidth, mVideoHeight);
						mMediaPlayer.native_gl_resize(mVideoWidth, mVideoHeight);
						lastW = mVideoWidth;
						lastH = mVideoHeight;
					}
				}catch(Exception ex)
				{
					ex.printStackTrace();
				}

				// Paused frames are not redrawn by the player.
				if (isPlaying()) {
					mMediaPlayer.native_gl_render();
				}
			}catch(Exception ex){

				ex.printStackTrace();
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			LogTag.i("MyRenderer:onSurfaceCreated()"+"viewW: "+getViewWidth() + "viewH: "+getViewHeight());
		}

	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public int getLastSeekWhenDestoryed() {
		return lastSeekWhenDestoryed;
	}

	@Override
	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	public String getSkipLastURL()
	{
		return mLastUrl;
	}

	@Override
	public View getView() {
		return this;
	}
	/**
	 * Returns the layout-param value, which can be a negative constant such as MATCH_PARENT
	 * instead of pixels.
	 */
	public int getViewHeight() {
		return getLayoutParams().height;
	}

	public int getViewWidth() {
		return getLayoutParams().width;
	}

	/**
	 * True for states 2 through 6 while a player exists.
	 */
	@Override
	public boolean isInPlaybackState() {
		return (mMediaPlayer != null
				&& mCurrentState != 1
				&& mCurrentState != 0
				&& mCurrentState != -1);
	}



	@Override
	public boolean isPaused() {
		return mCurrentState == 4;
	}


	@Override
	public void setLanguage(String language) {
	}

	@Override
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		mOnBufferingUpdateListener = l;
	}

	public void setOnAdNumberListener(FFMpegPlayer.OnAdNumberListener l) {
		mOnAdNumberListener = l;
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		mOnCompletionListener = l;
	}

	@Override
	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		mOnErrorListener = l;
	}

	public void setOnSuccessListener(FFMpegPlayer.OnSuccessListener l) {
		mOnSuccessListener = l;
	}

	@Override
	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		mOnInfoListener = l;
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		mOnPreparedListener = l;
	}

	@Override
	public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
		mOnSeekCompleteListener = l;
	}
	
	@Override
	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
		mOnVideoSizeChangedListener = l;
	}

	/**
	 * Seeks relative to the current position, e.g. at 40000 ms it seeks to 25000.
	 */
	@Override
	public void rewind() {
		seekTo(getCurrentPosition() - REWIND_TIME);
	}

	@Override
	public void forward() {
		seekTo(getCurrentPosition() + FORWARD_TIME);
	}

	@Override
	public boolean canPause() {
		return mCanPause;
	}

	@Override
	public boolean canSeekBackward() {
		return mCanSeekBack;
	}

	@Override
	public boolean canSeekForward() {
		return mCanSeekForward;
	}

	@Override
	public String[] getLanguage() {
		return null;
	}

	private OnVideoViewStateChangeListener mVideoViewStateChangeListener;

	@Override
	public void setVideoViewStateChangeListener(OnVideoViewStateChangeListener l) {
		mVideoViewStateChangeListener = l;
	}

	/**
	 * GL calls must run on the render thread, so setup is queued there; it passes the player's
	 * source type (0, 1 or 2) as the render mode, and any other type initialises nothing.
	 */
	private void initGL(final int w, final int h, final int num, final int gl_num, final String Formatstr) {

		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mMediaPlayer.mSourceType == 0) {
					mMediaPlayer.opengl_es_init(w, h, num, 0, Formatstr);
				} else if (mMediaPlayer.mSourceType == 1) {//全景方式
					mMediaPlayer.opengl_es_init(w, h, num, 1, Formatstr);
				} else if (mMediaPlayer.mSourceType == 2) {//VR 方式
					mMediaPlayer.opengl_es_init(w, h, num, 2, Formatstr);
				}
			}
		});
	}
}
