/*
 * Overlay that shows the error panel with a retry button, or a network-change tip with a continue
 * button, over a short video player. Outcomes go to a LoadCallback: error display, hide, retry and
 * continue. The layout is inflated in init. Views are looked up right after, so the click handlers
 * exist as soon as construction ends. showErrorDetail hides both panels through finish() before
 * showing the error panel.
 */
package com.letv.album.player.lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.album.player.lib.R;
import com.letv.android.client.commonlib.view.LeBaseLoadingView;
import com.letv.core.bean.TipMapBean;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.TipUtils;

/**
 * 短视频等待页
 */
public class ShortVideoLoadLayout extends FrameLayout implements View.OnClickListener {
	private RelativeLayout netFrame;
	private TextView netChangeText;
	private TextView netContinueBtn;
	private TextView jumpButtonText;
	private LeBaseLoadingView loadingView;
	private View loadingContainer;
	private View overlayView;
	// error_layout
	private View errorView;
	private TextView errorText;
	private TextView errorButton;
	
	private View contentView;
	
	/**
	 * Cleared to 0 when the retry button is clicked; otherwise changed only through setErrState.
	 */
	private int errState = 0;// 统一记录整个播放器的异常

	private Context context;
	private LoadCallback callBack;
	private boolean isPaused = false;
	private boolean loadingIdle = true;

	public ShortVideoLoadLayout(Context context) {
		super(context);
		init(context);
	}

	public ShortVideoLoadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public View getView() {
		return ShortVideoLoadLayout.this;
	}

	public void setCallBack(LoadCallback callBack) {
		this.callBack = callBack;
	}

	public LoadCallback getCallBack() {
		return callBack;
	}

	private void initViews() {
		errorView = findViewById(R.id.request_error);
		errorText = (TextView) findViewById(R.id.request_error_text);
		errorButton = (TextView) findViewById(R.id.request_error_btn);
		netFrame = (RelativeLayout) findViewById(R.id.album_net_frame);
		netChangeText = (TextView) findViewById(R.id.album_net_change_text1);
		netContinueBtn = (TextView) findViewById(R.id.album_net_change_continue);
		errorButton.setOnClickListener(this);
		netContinueBtn.setOnClickListener(this);
	}


	/**
	 * Inflation must come first; initViews looks up views inside the inflated layout.
	 */
	private void init(Context context) {
		this.context = context;
		inflate(context, R.layout.short_video_load_layout, this);
		initViews();
	}


	/**
	 * Does nothing while loadingView is null. Hiding also marks loading as idle.
	 */
	private void setLoadingViewVisible(boolean isVisible) {
		if (loadingView != null) {
			if (isVisible) {
				loadingContainer.setVisibility(View.VISIBLE);
				loadingView.start();
			} else {
				loadingIdle = true;
				loadingContainer.setVisibility(View.GONE);
				loadingView.stop();
			}
		}
	}


	/**
	 * Notifies onHide before hiding the error and network panels.
	 */
	public void finish() {
		if (callBack != null) {
			callBack.onHide();
		}
		errorView.setVisibility(View.GONE);
		netFrame.setVisibility(View.GONE);
	}

	/**
	 * Code "-2" keeps the retry button visible and uses the default message tip.
	 */
	public void showDefaultError() {
		showError(null, "-2");
	}
	
	public void showError(String message, String code) {
		showErrorDetail(message,code,null);
	}

	public void showErrorDetail(String message, String code ,String bntString) {
		if (TextUtils.equals("0037", code)// 加密
				|| TextUtils.equals("0008", code)// 不可播放
				|| TextUtils.equals("0302", code)// 没有可播视频
				|| TextUtils.equals("1505", code) || TextUtils.equals("1506", code)
				|| TextUtils.equals("0018", code)// 视频url返回错误
				|| TextUtils.equals("0407", code)// 视频url地址为空
				|| TextUtils.equals("0020", code)// 不支持的VIP影片
				|| TextUtils.equals("0204", code)// 本视频需要购买才可观看
				|| TextUtils.equals("-2", code)) {// 不可重试错误
		} else {
		}
		finish();
		// Codes "-1", "0208" and "01000" hide the retry button; every other code, null included,
		// shows it.
		if (TextUtils.equals(code, "-1") || TextUtils.equals(code, "0208") // 求认证
				|| TextUtils.equals(code, "01000")) {// 支持其他错误码
			errorButton.setVisibility(View.GONE);
		} else {
			errorButton.setVisibility(View.VISIBLE);
		}
		// onShowError fires after finish() has already fired onHide.
		if (callBack != null) {
			callBack.onShowError();
		}
		errorView.setVisibility(View.VISIBLE);
		errorText.setText(message);
		// An empty or null message falls back to tip "100075". If that tip has no text, the view
		// keeps the message already set, which shows as empty.
		if (!TextUtils.isEmpty(message)) {
			errorText.setText(message);
		} else {
			TipMapBean.TipBean bean = TipUtils.getTipBean("100075");
			if (bean != null && !TextUtils.isEmpty(bean.message)) {
				errorText.setText(bean.message);
			}
		}
		// Without custom button text, tip "100076" is used, falling back to the try_again string.
		if (!TextUtils.isEmpty(bntString)) {
			errorButton.setText(bntString);
		} else {
			errorButton.setText(TipUtils.getTipMessage("100076",R.string.try_again));
		}
	}
	

	/**
	 * Returns "" when the jump button view is absent or not visible.
	 */
	public String getJumpBtnText() {
		if (jumpButtonText != null && jumpButtonText.getVisibility() == View.VISIBLE) {
			return jumpButtonText.getText().toString();
		} else {
			return "";
		}
	}

	/**
	 * Leaves the error panel as it is; only the network frame is shown and filled with tip texts.
	 */
	public void showNetChangeTip() {
		netFrame.setVisibility(View.VISIBLE);
		netChangeText.setText(TipUtils.getTipMessage("100073", R.string.play_view_text_top));
		netContinueBtn.setText(TipUtils.getTipMessage("100074", R.string.play_view_text_migu_bottom));
	}

	/***
	 * to add background to the view That is ,for optional button on net change
	 * dialog
	 * 
	 * @param background
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		// Each target is null-checked because the View constructor can call this override before
		// the fields are set. The drawable goes only to the inner views, never to this layout
		// itself.
		if(null!=netFrame) {
		    netFrame.setBackgroundDrawable(background);
		}
		if(null!=contentView) {
		    contentView.setBackgroundDrawable(background);
		}
		if (null!=errorView) {
		    errorView.setBackgroundDrawable(background);
		}

		if (null!=overlayView) {
		    overlayView.setBackgroundDrawable(background);
		}
		if (null!=loadingContainer) {
		    loadingContainer.setBackgroundDrawable(background);
		}

	}

	@Override
	public void onClick(View v) {
		// Continue hides the tip before calling onNetContinue. Retry calls onRetry and clears
		// errState, but leaves the error panel visible.
		if (v.getId() == R.id.album_net_change_continue) {
			LogInfo.log("PelbeNia", "PlayLoadLayout  onclick 土豪请继续被点击了...");
			netFrame.setVisibility(View.GONE);
			LogInfo.log("CRL album_net_change_continue click callBack== " + callBack);
			if (callBack != null) {
				callBack.onNetContinue();
			}
		} else if (errorButton == v) {
			if (callBack != null) {
				callBack.onRetry();
			}
			errState = 0;
		}
	}

	public void setErrState(int errorState) {
		this.errState = errorState;
	}

	public int getErrState() {
		return errState;
	}


	/**
	 * Receives the overlay's outcomes; every call is skipped while no callback is set.
	 */
	public interface LoadCallback {
		void onRetry();
		void onHide();
		void onShowError();
		void onNetContinue();
	}
}
