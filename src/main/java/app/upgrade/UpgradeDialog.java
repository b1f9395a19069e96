/*
 * Non-cancelable, centered upgrade dialog whose constructor sets the layout and binds its views,
 * so setContent and setButtonListeners work before show. It switches between two states. The ready
 * state shows the description and a clickable confirm button. The downloading state hides the
 * description and shows a progress line instead.
 */
package app.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.letv.android.client.upgrade.R;

public class UpgradeDialog extends Dialog {

	private TextView confirmView;
	private TextView cancelView;
	private TextView titleView;
	private TextView descView;
	private View scrollView;
	private TextView progressView;

	public UpgradeDialog(Context context , int theme) {
		super(context , theme);
		initWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
	}

	private void bindViews(){
		titleView = (TextView)findViewById(R.id.upgrade_title);
		descView = (TextView)findViewById(R.id.upgrade_desc_tv);
		cancelView = (TextView)findViewById(R.id.upgrade_cancel);
		confirmView = (TextView)findViewById(R.id.upgrade_confirm);
		progressView = (TextView)findViewById(R.id.download_progress);
		scrollView = findViewById(R.id.upgrade_scrollview);

	}

	public void showReadyState(){

		confirmView.setClickable(true);
		scrollView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
	}

	/**
	 * Must run before any setter, because the setters write to the views bound at its end; setting
	 * the content view first is what lets findViewById find them.
	 */
	public void initWindow(){
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.upgrade_dialog_layout);
		Window window = getWindow() ;
		LayoutParams layoutParmas = window.getAttributes();
		layoutParmas.gravity =  Gravity.CENTER;
		window.setAttributes(layoutParmas);
		bindViews();
	}

	public void setContent(String message, String description){

		titleView.setText(message);
		descView.setText(description);
	}

	public void setButtonListeners(View.OnClickListener confirmListener,View.OnClickListener cancelListener){
		cancelView.setOnClickListener(cancelListener);
		confirmView.setOnClickListener(confirmListener);
	}

	public void updateProgress(int progress){
		if(progressView != null){
			// A value of 42 shows as 正在下载...42%; updates that arrive before binding are ignored.
			progressView.setText("正在下载..." + progress + "%");
		}
	}

	public void showDownloadingState() {

		// Confirm stops responding to clicks while the download runs, so a second tap cannot start
		// another download.
		confirmView.setClickable(false);
		scrollView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
	}

}
