package com.letv.android.client.commonlib.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;

public class LetvMangoWebViewActivityConfig extends LeIntentConfig {
	public static final String URL = "url";
	public static final String LOAD_TYPE = "loadType";
	public static final String IS_SHOW_SHARE = "isShowShare";
	public static final String IS_RED_ENVELOPE = "isRedEnvelope";
	public static final String IS_SHOW_RIGHT_BTN = "isShowRightBtn";
	public static final String RIGHT_BTN = "rightBtn";
	public static final String RIGHT_BTN_URL = "rightBtnUrl";
	public static final String FROM = "from";
	public static final String JUMP_TYPE = "jumpType";
	public static final String IS_SHOW_TOP_BAR = "isShowTopBar";
	public static final String IS_FROM_NATIVE = "isFromNative";
	
	public static final int M_DEALBACK = 10001;

	public LetvMangoWebViewActivityConfig(Context context) {
		super(context);
	}

	public LetvMangoWebViewActivityConfig create(String url, int from) {
		Intent intent = getIntent();
		intent.putExtra(URL, url);
		intent.putExtra(FROM, from);
		return this;
	}
	
	/**
	 * 专为新打开的js专用
	 */
	public LetvMangoWebViewActivityConfig createForJs(String url, String loadType, boolean isShowTopBar, boolean isFromNative) {
		// Pages opened from JS always have sharing off. The top bar and native flags come from the
		// caller, and no red-envelope extra is set.
		Intent intent = getIntent();
		intent.putExtra(URL, url);
		intent.putExtra(LOAD_TYPE, loadType);
		intent.putExtra(IS_SHOW_SHARE, false);
		intent.putExtra(IS_SHOW_TOP_BAR, isShowTopBar);
		intent.putExtra(IS_FROM_NATIVE, isFromNative);
		return this;
	}
	
	/**
	 * 专为新打开的native h5专用
	 */
	public LetvMangoWebViewActivityConfig createNative(String url, String loadType) {
		// Native H5 pages have sharing and red envelope off and are always marked as coming from
		// native.
		Intent intent = getIntent();
		intent.putExtra(URL, url);
		intent.putExtra(LOAD_TYPE, loadType);
		intent.putExtra(IS_SHOW_SHARE, false);
		intent.putExtra(IS_RED_ENVELOPE, false);
		intent.putExtra(IS_FROM_NATIVE, true);
		return this;
	}
	
	
	public LetvMangoWebViewActivityConfig createWithRequestCode(String url, int requestCode) {
        Intent intent = getIntent();
        intent.putExtra(URL, url);
		// A request code of 0 or below keeps the normal start mode, so only the url extra is set.
		if (requestCode > 0) {
		    setIntentFlag(IntentFlag.START_ACTIVITY_FOR_RESULT);
		    setRequestCode(requestCode);
		}
		return this;
	}
	/**
	 * 跳转到芒果webView的通用H5
	 */
	public void launch(String url, String loadType) {

		if (LetvUtils.isGooglePlay()) {
			return;
		}
		
		// Sharing is off in Hong Kong and on elsewhere, and the red envelope is always false here.
		if (LetvUtils.isInHongKong()) {
			launch(url, loadType, false, false);
		} else {
			launch(url, loadType, true, false);
		}
	}
	public LetvMangoWebViewActivityConfig create(String url, String loadType, int jumpType) {
		Intent intent = getIntent();
		intent.putExtra(URL, url);
		intent.putExtra(LOAD_TYPE, loadType);
		intent.putExtra(JUMP_TYPE , jumpType);
		return this;
	}

	public void launch(String url, String loadType, boolean isShowRightBtn, String rightBtnText, String rightBtnUrl) {
	
		if (LetvUtils.isGooglePlay()) {
			return;
		}
		
		// Uses the same region rule as launch(url, loadType) and passes the right-button arguments
		// through unchanged.
		if (LetvUtils.isInHongKong()) {
			launch(url, loadType, false, false, isShowRightBtn, rightBtnText, rightBtnUrl);
		} else {
			launch(url, loadType, true, false, isShowRightBtn, rightBtnText, rightBtnUrl);
		}
	}
	
	public LetvMangoWebViewActivityConfig create(String url, String loadType, boolean isShowShare, boolean isRedEnvelope) {
		Intent intent = getIntent();
		intent.putExtra(URL, url);
		intent.putExtra(LOAD_TYPE, loadType);
		intent.putExtra(IS_SHOW_SHARE, isShowShare);
		intent.putExtra(IS_RED_ENVELOPE, isRedEnvelope);
		return this;
	}
	
	/**
	 * Same vplay_ check as the head web view: true only after a video id was dispatched to the
	 * player. A url with no "." after the last "/" returns false.
	 */
	private boolean launchWebJudgeUrl(String url){
		// These are the same checks as in the header web view. The dot test here is strict, but
		// because the slash index must already be above 0, the two indexes can never be equal.
		if (TextUtils.isEmpty(url) || !url.toLowerCase().contains("vplay_") || url.lastIndexOf("/") <= 0 || url.lastIndexOf(".") < url.lastIndexOf("/")) {
			return false;
		} else {
			String vFileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
			if (vFileName.contains("vplay_")) {// vplay_albumId_vId.html
				String vid = vFileName.substring(vFileName.lastIndexOf("_") + 1, vFileName.length());
				if (!TextUtils.isEmpty(vid)) {
					LeMessageManager.getInstance().dispatchMessage(
							new LeMessage(1, new AlbumPlayActivityConfig(mContext)
									.createForWebPay(0, BaseTypeUtils.stol(vid), 0, false)));
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}
	
	/**
	 * 跳转到通用H5
	 */
	public void launch(String url) {
		// Runs the vplay_ check, finishes the calling activity if the context is one, and uses a
		// from value of 25.
		launch(url, false, true, 25);
	}
	
	/**
	 * 跳转到通用H5
	 */
	public void launch(String url, boolean skipWebJudge, boolean finishAc, int from){
		
		if (LetvUtils.isGooglePlay()) {
			return;
		}
		
		LetvUtils.judgeInnerUrl(url);
		url = url.replaceAll(" ","");
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		// When skipWebJudge is false, a vplay_ url goes to the player and nothing else happens:
		// the activity is not finished and no web page opens.
		if(skipWebJudge || !launchWebJudgeUrl(url)){
			// The activity is finished before the web page message is dispatched; a context that
			// is not an activity is left alone.
			if (finishAc && mContext instanceof Activity) {
				((Activity)mContext).finish();
			}
			// A from of -1 is replaced with 20, and any other value, including 0, is passed
			// through.
			LetvMangoWebViewActivityConfig config = create(url, from == -1 ? 20 : from);
			LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
		}
	}
	
	public void launch(String url, String loadType, boolean isShowShare, boolean isRedEnvelope) {
		LetvUtils.judgeInnerUrl(url);
		url = url.replaceAll(" ","");
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		if(launchWebJudgeUrl(url)){
			return;
		}
		LetvMangoWebViewActivityConfig config = create(url, loadType, isShowShare, isRedEnvelope);
		LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
	}
	
	public void launch(String url, String loadType, boolean isShowShare, boolean isRedEnvelope, boolean isShowRightBtn, String rightBtnText, String rightBtnUrl) {
		LetvUtils.judgeInnerUrl(url);
		url = url.replaceAll(" ","");
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		if(launchWebJudgeUrl(url)){
			return;
		}
		// Declared as the base type so that the right-button extras below go onto the same intent
		// that create filled.
		LeIntentConfig config = create(url, loadType, isShowShare, isRedEnvelope);
		if (isShowRightBtn) {
			config.getIntent().putExtra(IS_SHOW_RIGHT_BTN, true);
			config.getIntent().putExtra(RIGHT_BTN, rightBtnText);
			config.getIntent().putExtra(RIGHT_BTN_URL, rightBtnUrl);
		}
		LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
	}
	
	/**
	 * This overload skips judgeInnerUrl and the region check, but it still strips spaces, adds a
	 * scheme and runs the vplay_ test.
	 */
	public void launch(String url, String loadType, int jumpType) {
		if (LetvUtils.isGooglePlay()) {
			return;
		}
		
		url = url.replaceAll(" ","").replaceAll(" ","");
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		if(launchWebJudgeUrl(url)){
			return;
		}
		LetvMangoWebViewActivityConfig config = create(url, loadType, jumpType);
		LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
	}
}
