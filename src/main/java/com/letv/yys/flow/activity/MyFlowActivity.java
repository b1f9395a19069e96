/*
 * Builds the flow main screen: a title bar with a back icon and a centered title, a 3-pixel grey
 * divider under the bar, and the inherited web view under the divider with a progress strip over
 * its top edge. It skips PageActivity's layout by calling onBaseCreate, but it installs the same
 * Handler callback. The back icon's code 1006 is therefore handled by PageActivity.handleMessage.
 */
package com.letv.yys.flow.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.letv.yys.flow.sdk.utils.LogUtil;

/**
 * 流量主界面
 */
public class MyFlowActivity extends PageActivity {
	
	//得到顶部菜单栏目按钮，放到layout进行布局
	private View createTop() {
		// Sizes are ratios of getHeightWidthMinPixels. With 1080, the back icon's square side is
		// (int)(1080 / 7.7) = 140 pixels.
		int heightWidthMinPixels = getHeightWidthMinPixels();

		topLayout = new RelativeLayout(this);
		// This id is the RelativeLayout class hash, and onCreate uses it as the anchor for the
		// divider's BELOW rule.
		topLayout.setId(topLayout.getClass().hashCode());
		topLayout.setGravity(Gravity.CENTER);
		topLayout.setBackgroundColor(super.getTitleBackGroundColor());

		int titleRightLeftHeightWidthMinPixels = (int) (heightWidthMinPixels / 7.7);

		LayoutParams topLayoutParams = new LayoutParams(
				titleRightLeftHeightWidthMinPixels,
				titleRightLeftHeightWidthMinPixels);
		topLayout.addView(createTopLeftButton(), topLayoutParams);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		topLayout.addView(createTopTextView(), params);

		createTopRightTextView();
		
		return topLayout;
	}

	/**
	 * The drawable is looked up by name at run time, so flow_go_back must exist in the package or
	 * getDrawable throws. Padding is the base value / 30.8; for example, 1080 gives 35 pixels on
	 * each side.
	 */
	private View createTopLeftButton() {
		//创建返回按钮
		Drawable resDw = getResources().getDrawable(
				getResources().getIdentifier("flow_go_back", "drawable",
						getPackageName()));
		ImageView backImageButton = new ImageView(this);
		backImageButton.setScaleType(ScaleType.FIT_CENTER);
		int standardWidth = getHeightWidthMinPixels();
		int padding = (int) (standardWidth / 30.8);
		backImageButton.setPadding(padding, padding, padding, padding);
		backImageButton.setImageDrawable(resDw);
		backImageButton.setFocusable(true);
		backImageButton.setFocusableInTouchMode(true);
		backImageButton.setClickable(true);

		backImageButton.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Back triggers on the press itself rather than on release. Returning false leaves
				// the touch unconsumed.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 返回
					handerSendMessage(1006, null);
				}
				LogUtil.info("hhh", "event.getAction() ...... " + event.getAction());
				return false;
			}
		});

		return backImageButton;
	}

	private TextView createTopTextView() {
		//创建标题
		topTextView = new TextView(this);
		topTextView.setText("\u6211\u7684\u6d41\u91cf");
		topTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		topTextView.setTextColor(super.getTitleTextColor());
		topTextView.setMarqueeRepeatLimit(-1);
		topTextView.setEllipsize(TruncateAt.END);
		topTextView.setSingleLine(true);
		topTextView.setGravity(Gravity.CENTER);

		// Side padding is the base value / 10.8, so 1080 gives 100 pixels. Long titles are cut to
		// one line that ends in an ellipsis.
		int padding = (int) (getHeightWidthMinPixels() / 10.8);
		topTextView.setPadding(padding, 0, padding, 0);
		return topTextView;
	}

	/**
	 * Makes a thin horizontal bar whose solid blue fill is clipped from the left (gravity 3 is
	 * Gravity.LEFT), so the filled width tracks the progress level. The bar starts hidden.
	 */
	@Override
	public void initLoadingBar(Context context) {
		//创建进度条
		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		
		ClipDrawable dw = new ClipDrawable(new ColorDrawable(
				Color.parseColor("#5895ed")), 3, ClipDrawable.HORIZONTAL);
		progressbar.setProgressDrawable(dw);
		progressbar.setVisibility(View.GONE);
	}
	
	//android 生命周期调用方法，启动时调用
	@Override
	protected void onCreate(Bundle bundle) {
		// PageActivity.onCreate is bypassed, so its handler and init() steps are repeated here in
		// the same order, before any view is built.
		super.onBaseCreate(bundle);

		//打印日志
		LogUtil.info("hhh", "create MyFlowActivity ...... " );

		handler = new Handler(this);
		super.init();
		
		//新建一个布局relativeLayout
		mLinearLayout = new RelativeLayout(this);
		mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		//在布局页面添加顶部菜单栏目
		mLinearLayout.addView(createTop());
		
		//在布局页面添加分割线
		ImageView imageVierw = new ImageView(this);
		// The web view's BELOW rule anchors on this id, which is the ImageView class hash.
		imageVierw.setId(imageVierw.getClass().hashCode());
		imageVierw.setBackgroundColor(Color.parseColor("#b3b3b3"));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 3);
		layoutParams.addRule(RelativeLayout.BELOW, topLayout.getId());
		mLinearLayout.addView(imageVierw, layoutParams);

		//初始化加载进度条和页面
		initLoadingBar(this);
		createWebView();
		webView.setBackgroundColor(Color.WHITE);

		RelativeLayout.LayoutParams re = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 5);
		re.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// The 5-pixel progress strip is a child of the web view at its top, so it overlays the
		// page instead of taking layout space.
		webView.addView(progressbar, re);
		
		//android 页面布局渲染处理，将layout设置为content的
		RelativeLayout.LayoutParams relativeLayoutParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relativeLayoutParams2.addRule(RelativeLayout.BELOW, imageVierw.getId());
		mLinearLayout.addView(webView, relativeLayoutParams2);
		super.setContentView(mLinearLayout);

	}
}
