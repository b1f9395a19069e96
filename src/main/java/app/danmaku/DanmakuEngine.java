/*
 * Drives a danmaku view on behalf of the player through the BarragePlayer interface, holding a
 * view, a parser and a BarrageContext that callers inject through setters or build with
 * initDanmaku. The expected order is initDanmaku (or setDanmakuContext), setDanmakuParser and
 * setDanmakuView, then startBarrage, which prepares the view and starts it from the onPrepared
 * callback. Playback controls then forward to the view and do nothing while it is null. User
 * settings such as visibility and the maximum on-screen count are persisted through BarrageHelper
 * and copied into the context, and stopBarrage releases the view and drops it.
 */
package app.danmaku;

import android.content.Context;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.letv.android.client.barrage.BarragePlayer;
import com.letv.android.client.barrage.BarrageHelper;
import com.letv.android.client.barrage.panorama.DanmakuGLSurfaceView;
import com.letv.android.client.barrage.widget.BarrageFragment;
import com.letv.core.bean.BarrageBean;
import com.letv.core.utils.LogInfo;

import java.util.HashMap;

import danmakucontext.BarrageContext;
import model.BarrageItem;
import model.BarrageTimer;
import danmakuparser.DanmakuParser;
import danmakuview.DanmakuDrawer;
import danmakuview.IDanmakuView;
import master.flame.danmaku.ui.widget.DanmakuView;
import render.BaseBarrageRenderer;

public class DanmakuEngine implements
		BarragePlayer {

	private IDanmakuView danmakuView;
	private DanmakuParser danmakuParser;
	private BarrageContext danmakuContext;
	private int displayType;

	public interface OnBarrageStateListener {
		public void onBarrageReady();
	}

	private OnBarrageStateListener listener;
	private Context context;
	private BarrageFragment fragment;
	/**
	 * Screen density, read once in the constructor from the default display's metrics.
	 */
	private float density;

	public DanmakuEngine(Context context, int displayType, BarrageFragment fragment) {
		this.context = context;
		this.displayType = displayType;
		this.fragment = fragment;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
	}

	/**
	 * Returns the view's playback time, or 0 when no view is attached; sendBarrage stamps new
	 * items with this value.
	 */
	public long getCurrentTime() {
		if (danmakuView != null) {
			return danmakuView.getCurrentTime();
		}
		return 0;
	}

	/**
	 * Copies persisted settings from BarrageHelper into the current context. Visibility flags are
	 * only switched off here, never on, so when the stored setting is visible the context keeps
	 * whatever value it already holds.
	 */
	private void applyConfig() {
		int maxSize = BarrageHelper.getMaximumVisibleSize();
		danmakuContext.setMaximumVisibleSize(maxSize);
		float transparency = BarrageHelper.getTransparency();
		danmakuContext.setTransparency(transparency);
		if (!BarrageHelper.isFTDanmakuVisible()) {
			danmakuContext.setFTVisible(false);
		}
		if (!BarrageHelper.isR2LDanmakuVisible()) {
			danmakuContext.setR2LVisible(false);
		}
		if (!BarrageHelper.isFBDanmakuVisible()) {
			danmakuContext.setFBVisible(false);
		}
	}

	/**
	 * Replaces any existing context with a fresh one, so it must run before startBarrage for the
	 * new settings to reach prepare. The line limit comes from BarrageHelper based on
	 * config.isEnabled(), and map keys 1 and 5 both receive the same overlap flag from the config.
	 */
	public void initDanmaku(BarrageConfig2 config) {
		LogInfo.log("barrage", "DanmakuDanmakuEngine initDanmaku");
		danmakuContext = BarrageContext.create();
		HashMap<Integer, Integer> maxLines = new HashMap<Integer, Integer>();
		int lines = BarrageHelper.getMaxLineNum(config.isEnabled());
		maxLines.put(1, lines);
		HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
		overlappingEnablePair.put(1, config
				.isAllowOverlap());
		overlappingEnablePair.put(5, config
				.isAllowOverlap());
		int maxSize = BarrageHelper.getMaximumVisibleSize();
		LogInfo.log("barrage", " initBarrage maxSize : " + maxSize);
		// Uses style 2 with DANMAKU_SPEED (3.0), turns merging on, and takes the scales and layout
		// host from the config; applyConfig then adds the stored transparency and visibility
		// flags.
		danmakuContext.setDanmakuStyle(2,
				DANMAKU_SPEED).setMergingEnabled(true)
				.setMaximumVisibleSize(maxSize)
				.setScaleX(config.getScaleX())
				.setScaleY(config.getScaleY())
				.setLayoutHost(config.getFilter(), filterCallback)
				.setMaximumLines(maxLines)
				.setOverlappingEnabled(overlappingEnablePair);
		applyConfig();
	}

	public void updateBarrage(BarrageItem item) {
		if (danmakuView != null) {
			danmakuView.invalidateDanmaku(item, true);
		}
	}

	/**
	 * Only the existing LayoutParams object is changed and no layout request is made here; views
	 * of any other type, or a null view, are left untouched.
	 */
	public void setViewHeight(int height) {
		if (danmakuView instanceof DanmakuView) {
			ViewGroup.LayoutParams params = ((DanmakuView) danmakuView).getLayoutParams();
			params.height = height;
		} else if (danmakuView instanceof DanmakuGLSurfaceView) {
			ViewGroup.LayoutParams params = ((DanmakuGLSurfaceView) danmakuView).getLayoutParams();
			params.height = height;
		}
	}

	/**
	 * Passed to the context as the layout host callback; clearSpannedText blanks an item whose
	 * text is a Spanned and leaves plain text as it is.
	 */
	private BaseBarrageRenderer.LayoutListener filterCallback = new BaseBarrageRenderer.LayoutListener() {

		@Override
		public void clearSpannedText(BarrageItem item) {
			if (item.text instanceof Spanned) {
				item.text = "";
			}

		}

		@Override
		public void checkSpannedText(BarrageItem item, boolean isRedPacket) {
			if (item.text instanceof Spanned) {
				// do nothing
			}
		}

	};

	@Override
	public void addBarrage(BarrageItem item) {
		if (danmakuView != null && item != null) {
			danmakuView.addDanmaku(item);
		}
	}

	/**
	 * Resumes only after the view has been prepared; before that point the call is only logged.
	 */
	@Override
	public void resumeBarrage() {
		if (danmakuView != null && danmakuView.isPrepared()) {
			LogInfo.log("barrage", "DanmakuDanmakuEngine resumeBarrage mDanmakuView.isPrepared() : true");
			danmakuView.resume();
		} else {
			LogInfo.log("barrage", "DanmakuDanmakuEngine resumeBarrage mDanmakuView.isPrepared() : false");
		}
	}

	/**
	 * Pauses only when the view is prepared and not already paused, so a repeated call does
	 * nothing.
	 */
	@Override
	public void pauseBarrage() {
		if (danmakuView != null && danmakuView.isPrepared()
				&& !danmakuView.isPaused()) {
			LogInfo.log("barrage", "DanmakuDanmakuEngine pauseBarrage ");
			danmakuView.pause();
		}
	}

	@Override
	public void showBarrage() {
		if (danmakuView != null) {
			LogInfo.log("barrage", "DanmakuDanmakuEngine showBarrage");
			danmakuView.show();
		}
	}

	/**
	 * After release the view reference is cleared, so every view-backed method does nothing until
	 * setDanmakuView is called again.
	 */
	@Override
	public void stopBarrage() {
		LogInfo.log("barrage", "DanmakuDanmakuEngine stopBarrage");
		if (danmakuView != null) {
			danmakuView.release();
			danmakuView = null;
		}

	}

	@Override
	public boolean isPrepared() {
		boolean isPrepared = false;
		if (danmakuView != null) {
			isPrepared = danmakuView.isPrepared();
		}
		LogInfo.log("barrage", "DanmakuDanmakuEngine isPrepare " + isPrepared);
		return isPrepared;
	}

	@Override
	public void hideBarrage() {
		LogInfo.log("barrage", "DanmakuDanmakuEngine hideBarrage");
		if (danmakuView != null) {
			danmakuView.hide();
		}
	}

	@Override
	public boolean isPause() {
		boolean isPaused = false;
		if (danmakuView != null) {
			isPaused = danmakuView.isPaused();
		}
		LogInfo.log("barrage", "DanmakuDanmakuEngine isPause " + isPaused);
		return isPaused;
	}

	@Override
	public boolean isShow() {
		boolean shown = false;
		if (danmakuView != null) {
			shown = danmakuView.isShown();
		}
		LogInfo.log("barrage", "DanmakuDanmakuEngine isShow " + shown);
		return shown;
	}

	/**
	 * Persists the choice through BarrageHelper and applies it to the context, but only when a
	 * context exists; before initDanmaku or setDanmakuContext the call is ignored and nothing is
	 * stored.
	 */
	@Override
	public void setFBBarrageVisible(boolean visible) {
		if (danmakuContext != null) {
			BarrageHelper.setFBDanmakuVisible(visible);
			danmakuContext.setFBVisible(visible);
		}
	}

	@Override
	public void setMaximumVisibleSize(int maxSize) {
		if (danmakuContext != null) {
			LogInfo.log("barrage", " setMaximumVisibleSizeInScreen maxSize : " + maxSize);
			BarrageHelper.setMaximumVisibleSize(maxSize);
			danmakuContext.setMaximumVisibleSize(maxSize);
		}
	}

	@Override
	public void setFTBarrageVisible(boolean visible) {
		if (danmakuContext != null) {
			BarrageHelper.setFTDanmakuVisible(visible);
			danmakuContext.setFTVisible(visible);
		}
	}

	/**
	 * Unlike the visibility setters, this value is not persisted, and it replaces the whole line
	 * map with a single entry under key 1, dropping any other keys.
	 */
	@Override
	public void setMaximumLines(int lines) {
		if (danmakuContext != null) {
			HashMap<Integer, Integer> maxLines = new HashMap<Integer, Integer>();
			maxLines.put(1, lines);
			danmakuContext.setMaximumLines(maxLines);
		}
	}

	@Override
	public void setR2LBarrageVisible(boolean enabled) {
		if (danmakuContext != null) {
			BarrageHelper.setR2LDanmakuVisible(enabled);
			danmakuContext.setR2LVisible(enabled);
		}
	}

	/**
	 * Needs both a parser and a view, and only logs without them. The view is started, and the
	 * runnable run, from onPrepared rather than here, because playback can begin only after
	 * prepare completes.
	 */
	@Override
	public void startBarrage(final Runnable runnable) {
		LogInfo.log("barrage", "DanmakuDanmakuEngine startBarrage " + danmakuContext);
		if (danmakuParser != null && danmakuView != null) {
			danmakuView.showFps(false);
			danmakuView.enableDrawingCache(false);
			danmakuView.setCallback(new DanmakuDrawer.Callback() {

				@Override
				public void onDrawingFinished() {

				}

				@Override
				public void onTimerUpdate(BarrageTimer timer) {

				}

				// An item counts as a red packet when its type is "redpaper" or "star_redpackage"
				// and both the fragment and its red packet manager exist.
				private boolean isRedPacketItem(BarrageItem item) {
					return DanmakuEngine.this.fragment != null && ("redpaper".equals(item.type) || "star_redpackage".equals(item.type)) && DanmakuEngine.this.fragment.getRedPacketManager() != null;
				}

				// The ready listener fires for every item shown, not only the first one.
				@Override
				public void onDanmakuShown(BarrageItem item) {
					if (listener != null) {
						listener.onBarrageReady();
					}
					final boolean isRedPacket = isRedPacketItem(item);
					if (isRedPacket) {
						// Exceptions from the red packet manager are caught so that a failure
						// there does not escape the drawing callback.
						try {
							DanmakuEngine.this.fragment.getRedPacketManager().showRedPacket();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}

				@Override
				public void onPrepared() {
					LogInfo.log("startBarrage prepared start isHardwareAccelerated >>  ");
					if (danmakuView != null) {
						danmakuView.start();
						if (runnable != null) {
							runnable.run();
						}
					}
				}
			});
			// Without a context the callback is installed but prepare is never called, so
			// onPrepared never fires and the view never starts.
			if (danmakuContext != null) {
				danmakuView.prepare(danmakuParser, danmakuContext);
			}
		} else {
			LogInfo.log(" startDanmaku mParser == null or mDanmakuView == null");
		}

	}

	/**
	 * Items are built only once the view is prepared, timed at the current playback position; a
	 * null build result is dropped.
	 */
	@Override
	public void sendBarrage(BarrageBean barrage) {
		LogInfo.log("barrage", "DanmakuDanmakuEngine sendBarrage");
		if (danmakuView != null && danmakuView.isPrepared()) {
			BarrageItem item = BarrageHelper.buildDanmaku
					(danmakuContext, barrage, getCurrentTime());
			LogInfo.log("barrage", "sendBarrage addDanmaku : " + item);
			if (item != null) {
				danmakuView.addDanmaku(item);
			}
		} else {
			LogInfo.log("barrage", "barrage == null || mDanmakuView == null");
		}

	}

	@Override
	public void clearBarrage() {
		if(danmakuView != null) {
			danmakuView.clearScreen();
		}
	}

	//获取弹幕内容对象
	public BarrageContext getDanmakuContext() {
		return danmakuContext;
	}

	//设置弹幕显示监听
	public void setListener(OnBarrageStateListener listener) {
		this.listener = listener;
	}

	//设置弹幕内容对象
	public void setDanmakuContext(BarrageContext danmakuContext) {
		this.danmakuContext = danmakuContext;
	}

	//设置弹幕弹幕解析器
	public void setDanmakuParser(DanmakuParser danmakuParser) {
		this.danmakuParser = danmakuParser;
	}

	//设置弹幕view
	public void setDanmakuView(IDanmakuView danmakuView) {
		this.danmakuView = danmakuView;
	}

	/**
	 * Speed passed as the second argument of setDanmakuStyle in initDanmaku.
	 */
	private static final float DANMAKU_SPEED = 3.0f;

	/**
	 * Builder-style options read by initDanmaku; the defaults are no overlap, scale 2.1 by 1.2,
	 * and enabled false.
	 */
	public static class BarrageConfig2 {

		private BaseBarrageRenderer filter;
		private boolean allowOverlap = false;
		private float scaleX = 2.1f;
		private float scaleY = 1.2f;
		private boolean enabled = false;
		private int maxLines;
		private Context context;

		public BarrageConfig2(Context context) {
			this.context = context;
		}

		public BaseBarrageRenderer getFilter() {
			return filter;
		}

		public boolean isAllowOverlap() {
			return allowOverlap;
		}

		public float getScaleY() {
			return scaleY;
		}

		public float getScaleX() {
			return scaleX;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public BarrageConfig2 setFilter(BaseBarrageRenderer filter) {
			this.filter = filter;
			return this;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public BarrageConfig2 setAllowOverlap(boolean allowOverlap) {
			this.allowOverlap = allowOverlap;
			return this;
		}

		public BarrageConfig2 setScaleY(float scaleY) {
			this.scaleY = scaleY;
			return this;
		}

		public BarrageConfig2 setMaxLines(int maxLines) {
			this.maxLines = maxLines;
			return this;
		}

		public BarrageConfig2 setScaleX(float scaleX) {
			this.scaleX = scaleX;
			return this;
		}
	}

	/**
	 * These three getters report the settings stored through BarrageHelper rather than reading the
	 * live context.
	 */
	@Override
	public boolean isR2LBarrageVisible() {
		return BarrageHelper.isR2LDanmakuVisible();
	}

	@Override
	public boolean isFTBarrageVisible() {
		return BarrageHelper.isFTDanmakuVisible();
	}

	@Override
	public boolean isFBBarrageVisible() {
		return BarrageHelper.isFBDanmakuVisible();
	}

	/**
	 * Returns false when no view is attached; otherwise the view decides whether it consumed the
	 * event.
	 */
	@Override
	public boolean handleTouchEvent(MotionEvent event) {
		return danmakuView != null && danmakuView.handleTouchEvent(event);
	}
}
