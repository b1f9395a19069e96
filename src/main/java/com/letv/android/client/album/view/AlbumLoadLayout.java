/*
 * Switches a player overlay between four state views (loading, request error, jump error and IP
 * error). Each is inflated on first use, registered in viewCache under keys 1 to 4 and laid over
 * the whole area. A caller fetches a state through its getter, which builds the view if needed,
 * makes it the only visible one and returns it so the caller can fill in text. The shared fields
 * player, callBack, isVip and isNonCopyright are read by the state views, and isNonCopyright
 * affects only views built after it is set. Each view shows its window-play layout while the
 * activity is in picture-in-picture mode.
 */
package com.letv.android.client.album.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.view.LeBaseLoadingView;
import com.letv.android.client.commonlib.view.PlayLoadLayout;
import com.letv.core.BaseApplication;
import com.letv.core.bean.TipMapBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.HashMap;
import java.util.Map;

public class AlbumLoadLayout extends RelativeLayout {

	/**
	 * Source of play state. It may be null, so every read checks it first. It decides the loading
	 * style through isHomeHotOrScroll and getCurrentPlayer, and whether the picture-in-picture
	 * layouts show.
	 */
	private AlbumPlayManager player;

	// When set, buttons and loading use the non-copyright style
	boolean isNonCopyright;
	
	public AlbumLoadLayout(Context context) {
		super(context);
	}
	
	// Keys: 1 loading, 2 request error, 3 jump error, 4 ip error
	Map<Integer, LoadStateView> viewCache = new HashMap<Integer, LoadStateView>();

	ColorStateList textColorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -1, BaseApplication.getInstance().getResources().getColor(R.color.letv_color_noncopyright) });
	int buttonBackgroundRes = R.drawable.noncopyright_btn_selector;
	/**
	 * Common face of the four state views; showViewByState and isViewVisible only need each one's
	 * root view.
	 */
	private interface LoadStateView {
		View getView();
	}

	/**
	 * Adds a state root that fills this layout with its content centered. Every state view calls
	 * this from its constructor, so roots stack in creation order and only visibility decides
	 * which one is seen.
	 */
	private void addCenteredView(RelativeLayout view) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setGravity(Gravity.CENTER);
		addView(view, params);
	}

	/**
	 * True only when the view for viewType has been built and its root is VISIBLE; a type never
	 * requested reads as not shown.
	 */
	private boolean isViewVisible(int viewType) {
		LoadStateView view = BaseTypeUtils.getElementFromMap(viewCache,
				viewType);
		return view != null && view.getView() != null
				&& view.getView().getVisibility() == View.VISIBLE;
	}

	/**
	 * Makes the view cached under state visible and every other cached view GONE, so at most one
	 * state shows; a state with no cached view hides them all. Any state other than 1 also stops
	 * the spinners and GIF. For example, showing state 2 stops the loading animation even though
	 * the loading view is only hidden.
	 */
	private void showViewByState(int state) {
		for (Integer viewType : viewCache.keySet()) {
			if (viewCache.get(viewType) != null
					&& viewCache.get(viewType).getView() != null) {
				viewCache.get(viewType).getView()
						.setVisibility(viewType == state ? View.VISIBLE : View.GONE);
			}
		}
		if (state != 1) {
			stopLoadingAnimation();
		}
	}

	/**
	 * Does nothing until the loading view exists. The cast holds because key 1 is only filled by a
	 * LoadingView.
	 */
	private void stopLoadingAnimation() {
		if (BaseTypeUtils.getElementFromMap(viewCache,
				1) == null) {
			return;
		}
		LoadingView loadingView = (LoadingView) BaseTypeUtils.getElementFromMap(
				viewCache, 1);
		loadingView.stopLoading();
	}

	/**
	 * Loading state with two alternative groups: one with a GIF and spinner, one with a second
	 * spinner and text, plus a window-play layout for picture-in-picture. updateLoadingState picks
	 * the group each time the text is set.
	 */
	public class LoadingView implements LoadStateView {

		private RelativeLayout rootView;
		private LeBaseLoadingView loadingView;
		private TextView loadingText;
		private ImageView gifView;
		private LeBaseLoadingView secondLoadingView;
		private TextView secondLoadingText;
		
		private View loadingWithGif;
		private View loadingWithoutGif;

		private RelativeLayout playWindowLayout;
		private TextView playWindowText;

		/**
		 * Inflates and attaches the layout, then registers itself under viewType, so the getter
		 * can read it from the cache right after construction.
		 */
		public LoadingView(Context context, int viewType) {
			rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.layout_album_load_loading, null);
			addCenteredView(rootView);
			loadingView = (LeBaseLoadingView) rootView
					.findViewById(R.id.loading);
			loadingText = (TextView) rootView.findViewById(R.id.loadingTxt);
			gifView = (ImageView) rootView.findViewById(R.id.album_load_gif);
			secondLoadingView = (LeBaseLoadingView) rootView.findViewById(R.id.loading2);
			secondLoadingText = (TextView) rootView
					.findViewById(R.id.loadingTxt2);
			
			loadingWithGif = rootView.findViewById(R.id.loading_with_gif);
			loadingWithoutGif = rootView.findViewById(R.id.loading_without_gif);
			
			playWindowLayout = (RelativeLayout) rootView.findViewById(R.id.request_load_window_play_layout);
			playWindowText = (TextView) rootView.findViewById(R.id.request_load_window_play_tv);
			
			viewCache.put(viewType, this);
			loadingView.setAnimArguments(LeBaseLoadingView.PLAY_ANIM);
			if(isNonCopyright){
				showNonCopyrightLoading();
			}
		}

		public void showNonCopyrightLoading(){
			loadingView.setVisibility(View.GONE);
			findViewById(R.id.noncopyright_loading).setVisibility(View.VISIBLE);
		}
		
		/**
		 * True while a GIF load may start. loadGif3 clears it and stopLoading sets it again, so
		 * the GIF is requested at most once per loading cycle.
		 */
		private boolean gifLoaded = true;
		
		/**
		 * A null URL only hides the loading text. Otherwise the cover downloads over a
		 * placeholder, center-cropped, and the non-GIF group, first spinner and text are made
		 * visible.
		 */
		public void showHotFeedCover(String coverURL) {
			if(coverURL == null){
				hideLoading();
			}else{
				ImageView cover = (ImageView) findViewById(R.id.hot_feed_cover);
				cover.setVisibility(View.VISIBLE);
				ImageDownloader.getInstance().download(cover, coverURL, R.drawable.placeholder_no_corner, ImageView.ScaleType.CENTER_CROP, false, false);
				loadingWithoutGif.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.VISIBLE);
				loadingText.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * The text is set before updateLoadingState because the non-GIF branches copy
		 * loadingText's text and visibility into the second text view. The window-play layout
		 * shows only when the player's activity is an AlbumPlayActivity in picture-in-picture
		 * mode.
		 */
		public void showLoading(boolean isShow) {
			if (isShow) {
				loadingText.setText(TipUtils.getTipMessage("100001", R.string.player_loading));
				loadingText.setVisibility(View.VISIBLE);
			} else {
				loadingText.setVisibility(View.GONE);
			}
			updateLoadingState();
			if(player != null && player.activity != null && player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity)player.activity).isInPipMode()) {
				playWindowLayout.setVisibility(View.VISIBLE);
			} else {
				playWindowLayout.setVisibility(View.GONE);
			}
		}
		
		private void updateLoadingState() {
			if(isNonCopyright){
				loadingWithGif.setVisibility(View.GONE);
				loadingWithoutGif.setVisibility(View.GONE);
				stopLoading();
			}else if (player != null && player.isHomeHotOrScroll()) {
				gifView.setVisibility(View.GONE);
				loadingWithGif.setVisibility(View.GONE);
				loadingWithoutGif.setVisibility(View.VISIBLE);
				secondLoadingText.setVisibility(loadingText.getVisibility());
				secondLoadingText.setText(loadingText.getText());
				loadingView.stop();
				secondLoadingView.start();
			} else if(player != null && player.getCurrentPlayer() != null && (player.getCurrentPlayer().cid == 34L || player.getCurrentPlayer().cid == 1021L)) {
				gifView.setVisibility(View.GONE);
				loadingWithGif.setVisibility(View.GONE);
				loadingWithoutGif.setVisibility(View.VISIBLE);
				secondLoadingText.setVisibility(loadingText.getVisibility());
				secondLoadingText.setText(loadingText.getText());
				loadingView.stop();
				secondLoadingView.start();
			}else if(player != null && player.getCurrentPlayer() != null && (!player.getCurrentPlayer().skipGifLoading)){
				gifView.setVisibility(View.VISIBLE);
				loadingWithGif.setVisibility(View.VISIBLE);
				loadingWithoutGif.setVisibility(View.GONE);
				loadingView.start();
				secondLoadingView.stop();
				loadGif3();
			} else {
				gifView.setVisibility(View.GONE);
				loadingWithGif.setVisibility(View.GONE);
				loadingWithoutGif.setVisibility(View.VISIBLE);
				secondLoadingText.setVisibility(loadingText.getVisibility());
				secondLoadingText.setText(loadingText.getText());
				loadingView.stop();
				secondLoadingView.start();
			}
		}
		/**
		 * isVip picks between the two GIF resources. The method returns at once if a load has
		 * already started since the last stopLoading.
		 */
		private void loadGif3() {
			if(!gifLoaded){
				return;
			}
			gifLoaded = false;
			ImageDownloader.getInstance().loadGif(gifView, isVip, R.drawable.player_loading_gif, R.drawable.player_loading_gif_vip);
		}

		/**
		 * A non-empty tipId is shown as the text itself and is not looked up as a tip key.
		 * Otherwise arrow mode picks the will-play tip and every other case the loading tip.
		 * Unlike showLoading, this leaves the window-play layout as it was.
		 */
		public void showLoadingWithTip(boolean isShow, String tipId,
				boolean isArrowMode) {
			loadingText.setVisibility(View.VISIBLE);
			if (!isShow) {
				loadingText.setVisibility(View.GONE);
			} else {
				if (!TextUtils.isEmpty(tipId)) {
					loadingText.setText(tipId);
				} else if (isArrowMode) {
					loadingText.setText(TipUtils.getTipMessage("100071", R.string.will_play));
				} else {
					loadingText.setText(TipUtils.getTipMessage("100001", R.string.player_loading));
				}
			}
			updateLoadingState();
		}

		/**
		 * Does not call updateLoadingState, so the chosen group stays as it is; only the second
		 * spinner is hidden. A non-empty startDefinition selects the will-play tip, and an empty
		 * or null one selects the loading tip.
		 */
		public void showWillPlayTip(String startDefinition) {
			if(player != null && player.activity != null && player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity)player.activity).isInPipMode()) {
				playWindowLayout.setVisibility(View.VISIBLE);
				String text = TipUtils.getTipMessage("100071", R.string.will_play);
				playWindowText.setText(text);
			} else {
				playWindowLayout.setVisibility(View.GONE);
			}
			secondLoadingView.setVisibility(View.GONE);
			loadingText.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(startDefinition)) {
				String text = TipUtils.getTipMessage("100071", R.string.will_play);
				loadingText.setText(text);
			} else {
				loadingText.setText(TipUtils.getTipMessage("100001", R.string.player_loading));
			}
		}

		/**
		 * Stops both spinners and hides the GIF, then sets gifLoaded again so the next GIF branch
		 * requests the GIF anew.
		 */
		public void stopLoading() {
			loadingView.stop();
			secondLoadingView.stop();
			gifView.setVisibility(View.GONE);
			gifLoaded = true;
		}

		/**
		 * Runs showLoading(false). The text is hidden, but updateLoadingState still runs and can
		 * start a spinner.
		 */
		public void hideLoading() {
			showLoading(false);
		}

		@Override
		public View getView() {
			return rootView;
		}
	};

	/**
	 * Builds the loading view on the first call, makes it the only visible state and returns it.
	 * The getters for keys 2, 3 and 4 follow the same pattern.
	 */
	public LoadingView getLoadingView() {
		if (BaseTypeUtils.getElementFromMap(viewCache,
				1) == null) {
			new LoadingView(getContext(), 1);
		}
		showViewByState(1);
		return (LoadingView) BaseTypeUtils.getElementFromMap(viewCache,
				1);
	}

	/**
	 * Request-error state: an error message, a retry button that forwards to callBack.onRetry, and
	 * a window-play layout.
	 */
	public class RequestErrorView implements LoadStateView {

		private RelativeLayout rootView;
		private TextView errorText;
		private TextView retryButton;

		private RelativeLayout playWindowLayout;

		public RequestErrorView(Context context, int viewType) {
			rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.layout_album_load_request_error, null);
			addCenteredView(rootView);
			errorText = (TextView) rootView
					.findViewById(R.id.request_error_text);
			retryButton = (TextView) rootView.findViewById(R.id.request_error_btn);
			playWindowLayout = (RelativeLayout) rootView.findViewById(R.id.request_error_window_play_layout);
			viewCache.put(viewType, this);
			retryButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(callBack != null){
						callBack.onRetry();
					}
				}
			});
			if(isNonCopyright){
				retryButton.setTextColor(textColorStateList);
				retryButton.setBackgroundResource(buttonBackgroundRes);
			}
		}

		/**
		 * Retry is hidden for error codes "-1", "0208" and "01000" and shown for any other code,
		 * including null. An empty message falls back to tip 100075, and if that tip is missing or
		 * empty the previous text stays. An empty button text falls back to the try-again tip.
		 */
		public void showError(String errorMsg, String errorCode, String btnText) {
			if (TextUtils.equals(errorCode, "-1")
					|| TextUtils.equals(errorCode, "0208")
					|| TextUtils.equals(errorCode, "01000")) {
				retryButton.setVisibility(View.GONE);
			} else {
				retryButton.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(errorMsg)) {
				errorText.setText(errorMsg);
			} else {
				TipMapBean.TipBean tipBean = TipUtils.getTipBean("100075");
				if (tipBean != null && !TextUtils.isEmpty(tipBean.message)) {
					errorText.setText(tipBean.message);
				}
			}
			if (!TextUtils.isEmpty(btnText)) {
				retryButton.setText(btnText);
			} else {
				retryButton.setText(TipUtils.getTipMessage("100076", R.string.try_again));
			}
			if(player != null && player.activity != null && player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity)player.activity).isInPipMode()) {
				playWindowLayout.setVisibility(View.VISIBLE);
			} else {
				playWindowLayout.setVisibility(View.GONE);
			}
		}

		/**
		 * Code "-2" is not in the hidden list, so retry is shown. For example, showDefaultError()
		 * shows the tip 100075 message with a visible retry button.
		 */
		public void showDefaultError() {
			showErrorWithCode(null, "-2");
		}

		public void showErrorMessage(String message) {
			showErrorWithCode(message, "-2");
		}

		public void showErrorWithCode(String message, String errorCode) {
			showError(message, errorCode, null);
		}

		@Override
		public View getView() {
			return rootView;
		}
	};

	public RequestErrorView getRequestErrorView() {
		if (BaseTypeUtils.getElementFromMap(viewCache,
				2) == null) {
			new RequestErrorView(getContext(), 2);
		}
		showViewByState(2);
		return (RequestErrorView) BaseTypeUtils.getElementFromMap(viewCache,
				2);
	}

	/**
	 * Jump-error state: a title, a jump button that forwards to callBack.onJumpClick, and a
	 * disabled label shown in its place when jumping is not offered.
	 */
	public class JumpErrorView implements LoadStateView {

		private RelativeLayout rootView;
		private TextView titleText;
		private TextView jumpButton;
		private TextView jumpButtonDisabled;

		private RelativeLayout playWindowLayout;

		public JumpErrorView(Context context, int viewType) {
			rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.layout_album_load_jump_error, null);
			addCenteredView(rootView);
			titleText = (TextView) rootView.findViewById(R.id.jump_error_text);
			jumpButton = (TextView) rootView
					.findViewById(R.id.jump_error_button);
			jumpButtonDisabled = (TextView) rootView
					.findViewById(R.id.jump_error_button_disable);
			
			playWindowLayout = (RelativeLayout) rootView.findViewById(R.id.request_jump_error_window_play_layout);

			viewCache.put(viewType, this);
			jumpButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(callBack != null){
						callBack.onJumpClick();
					}
				}
			});
			if(isNonCopyright){
				jumpButton.setTextColor(textColorStateList);
				jumpButton.setBackgroundResource(buttonBackgroundRes);
			}
		}

		/**
		 * Returns the jump button's text only while the button is visible, otherwise an empty
		 * string.
		 */
		public String getButtonText() {
			if (jumpButton.getVisibility() == View.VISIBLE) {
				return jumpButton.getText().toString();
			}
			return "";
		}

		/**
		 * Sets the default title and hides the disabled label, but leaves the jump button's
		 * visibility and text as they were.
		 */
		public void showJumpError() {
			if(player != null && player.activity != null && player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity)player.activity).isInPipMode()) {
				playWindowLayout.setVisibility(View.VISIBLE);
			} else {
				playWindowLayout.setVisibility(View.GONE);
			}
			if(callBack != null){
				callBack.onJumpErrorShown();
			}
			titleText.setText(TipUtils.getTipMessage("100051", R.string.dialog_jump_error_title));
			jumpButtonDisabled.setVisibility(View.GONE);
		}

		/**
		 * Type 0 takes its title from tip 100053 and every other type from tip 100051. Type 1
		 * shows the jump button with the jump-to-play tip, type 2 shows the disabled label with
		 * the web tip, and any other value hides both.
		 */
		public void showJumpErrorType(int type) {
			if(player != null && player.activity != null && player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity)player.activity).isInPipMode()) {
				playWindowLayout.setVisibility(View.VISIBLE);
			} else {
				playWindowLayout.setVisibility(View.GONE);
			}
			if(callBack != null){
				callBack.onJumpErrorShown();
			}
			String title = TipUtils.getTipMessage(type == 0 ? "100053" : "100051", R.string.dialog_jump_error_title);
			titleText.setText(title);
			if(type == 1){
				jumpButton.setVisibility(View.VISIBLE);
				jumpButton.setText(TipUtils.getTipMessage("100054", R.string.jump_to_page_play));
				jumpButtonDisabled.setVisibility(View.GONE);
			}else if(type == 2){
				jumpButton.setVisibility(View.GONE);
				jumpButtonDisabled.setText(TipUtils.getTipMessage("100056", R.string.dialog_jump_error_web));
				jumpButtonDisabled.setVisibility(View.VISIBLE);
			}else{
				jumpButton.setVisibility(View.GONE);
				jumpButtonDisabled.setVisibility(View.GONE);
			}
		}

		/**
		 * Reports a statistics action on every call, and an empty title falls back to tip 100051.
		 * With isJump the button shows and keeps its earlier text when jumpText is empty. Without
		 * isJump the disabled label shows only for a non-empty jumpText.
		 */
		public void showJumpErrorWithText(String title, String jumpText,
				boolean isJump) {
			if(player != null && player.activity != null && player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity)player.activity).isInPipMode()) {
				playWindowLayout.setVisibility(View.VISIBLE);
			} else {
				playWindowLayout.setVisibility(View.GONE);
			}
			if(callBack != null){
				callBack.onJumpErrorShown();
			}
			
			sendJumpStatistics();
			
			if (!TextUtils.isEmpty(title)) {
				titleText.setText(title);
			} else {
				titleText.setText(TipUtils.getTipMessage("100051", R.string.dialog_jump_error_title));
			}
			if (isJump) {
				jumpButton.setVisibility(View.VISIBLE);
				jumpButtonDisabled.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(jumpText)) {
					jumpButton.setText(jumpText);
				}
			} else {
				jumpButton.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(jumpText)) {
					jumpButtonDisabled.setVisibility(View.VISIBLE);
					jumpButtonDisabled.setText(jumpText);
				} else {
					jumpButtonDisabled.setVisibility(View.GONE);
				}
			}
		}
		
		/**
		 * The page id follows orientation: landscape reports fullPlayPage and portrait reports
		 * brateNixPage.
		 */
		private void sendJumpStatistics() {
			boolean isFullScreen = UIsUtils.isLandscape();
			String pageId = isFullScreen ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage;
			StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(),
					pageId, "19", "c76", null, -1, null);
		}

		@Override
		public View getView() {
			return rootView;
		}
	};

	public JumpErrorView getJumpErrorView() {
		if (BaseTypeUtils.getElementFromMap(viewCache,
				3) == null) {
			new JumpErrorView(getContext(), 3);
		}
		showViewByState(3);
		return (JumpErrorView) BaseTypeUtils.getElementFromMap(viewCache,
				3);
	}

	/**
	 * IP-error state: a message and an optional call link that opens a web page.
	 */
	public class IpErrorView implements LoadStateView {

		private RelativeLayout rootView;
		private TextView ipErrorText;
		private TextView callText;
		
		private View callWindowLayout;
		
		public IpErrorView(Context context, int viewType) {
			rootView = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.layout_album_load_ip_error, null);
			addCenteredView(rootView);
			ipErrorText = (TextView) rootView.findViewById(R.id.ip_error_text);
			callText = (TextView) rootView
					.findViewById(R.id.ip_error_call_text);
			// This uses the same id as callText, so the PiP visibility below acts on the call text
			// view itself.
			callWindowLayout = rootView
					.findViewById(R.id.ip_error_call_text);
			viewCache.put(viewType, this);
			if(isNonCopyright){
				callText.setTextColor(textColorStateList);
				callText.setBackgroundResource(buttonBackgroundRes);
			}
		}

		/**
		 * title must be non-null, since replace is called on it, and each "#" becomes a line
		 * break; for example "A#B" shows as two lines. The call link shows only when tips 100097
		 * and 100098 are both non-empty and language is CN. That step runs after the
		 * picture-in-picture step, so it sets callText's final visibility.
		 */
		public void showIpError(String title, PlayLoadLayout.IpErrorArea language) {
			if(player != null && player.activity != null && player.activity instanceof AlbumPlayActivity && ((AlbumPlayActivity)player.activity).isInPipMode()) {
				callWindowLayout.setVisibility(View.VISIBLE);
			} else {
				callWindowLayout.setVisibility(View.GONE);
			}
			title = title.replace("#", "\n");
			ipErrorText.setText(title);
			String str = TipUtils.getTipMessage("100097");
			final String callUrl = TipUtils.getTipMessage("100098");
			if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(callUrl) && language == PlayLoadLayout.IpErrorArea.CN) {
				callText.setVisibility(View.VISIBLE);
				callText.setText(str);
				callText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Context context = getContext();
						// The web page opens only from an Activity context; from any other context
						// the click does nothing.
						if (context instanceof Activity) {
							new LetvWebViewActivityConfig(context).launch(callUrl, true, false, 16);
						}
					}
				});
			} else {
				callText.setVisibility(View.GONE);
			}
		}

		@Override
		public View getView() {
			return rootView;
		}
	};

	public IpErrorView getIpErrorView() {
		if (BaseTypeUtils.getElementFromMap(viewCache,
				4) == null) {
			new IpErrorView(getContext(), 4);
		}
		showViewByState(4);
		return (IpErrorView) BaseTypeUtils.getElementFromMap(viewCache,
				4);
	}

	/**
	 * True when a view under key 2, 3 or 4 is built and visible; the loading view alone gives
	 * false.
	 */
	public boolean isErrorShowing() {
		return isViewVisible(2)
				|| isViewVisible(3)
				|| isViewVisible(4);
	}

	public boolean isLoadingOrRequestErrorShown() {
		return isViewVisible(1)
				|| isViewVisible(2);
	}

	/**
	 * Stops the animation while the loading view is still in the cache, then drops all views. The
	 * next getter rebuilds its view with the current isNonCopyright setting.
	 */
	public void reset() {
		stopLoadingAnimation();
		removeAllViews();
		viewCache.clear();
	}
	
	/**
	 * Receives retry, jump and jump-shown events. It is null-checked before each use, so it may be
	 * set or left unset at any time.
	 */
	PlayLoadLayout.CallBack callBack;
	
	public void setCallBack(PlayLoadLayout.CallBack callBack){
		this.callBack = callBack;
	}
	
	public void setPlayer(AlbumPlayManager player) {
		this.player = player;
	}
	
	
	/**
	 * Read only when the GIF is requested, so a change affects the next GIF load only.
	 */
	private boolean isVip;
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
}
