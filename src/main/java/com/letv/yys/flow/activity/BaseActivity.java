/*
 * Hosts a full-screen WebView page and turns the page's JavaScript calls into Handler messages,
 * which subclasses handle through the handler they assign. init reads the start url, the timeout,
 * the loading-bar and play flags, the return flag and the title colours from the intent extras.
 * createWebView then builds a ProgressWebView that loads that url at once, so init must run first,
 * and handler must already be set or messages are dropped. Each page start arms a Timer that posts
 * WHAT_HTTP_TIMEOUT if loading is still below 100 when the timeout passes, and each page finish
 * cancels it. Requests whose URL contains the name of a bundled css or image asset are answered
 * from assets. The activity adds itself to MemCache.activityList in onCreate and removes itself in
 * finish, which also tears down the WebView.
 */
package com.letv.yys.flow.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.yys.flow.sdk.FlowSDK;
import com.letv.yys.flow.sdk.bean.OrderVipParam;
import com.letv.yys.flow.sdk.cache.MemCache;
import com.letv.yys.flow.sdk.utils.LeUtil;
import com.letv.yys.flow.sdk.utils.LogUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity {

	/** 设置标题 */
	public static final int WHAT_SET_TOP_TITLE = 1000;
	/** 关闭当前页面 */
	public static final int WHAT_FINISH = 1001;
	/** 改变手机号 */
	public static final int WHAT_CHANGE_MOBILE = 1002;
	/** 成功 */
	public static final int WHAT_SUCCESS = 1003;
	/** 开始下单 */
	public static final int WHAT_ORDER = 1004;
	/** 设置网络出错页面 */
	public static final int WHAT_ERROR_PAGE = 1005;
	/** 打开上一级页面 */
	public static final int WHAT_GO_BACK = 1006;
	/** 无需订购模式，0=弹出；1=不弹出； */
	public static final int WHAT_WRITE_NO_ORDER_FLAG = 1007;
	/** VIP订购 */
	public static final int WHAT_ORDER_VIP = 1008;
	/** VIP登录 */
	public static final int WHAT_LOGIN_VIP = 1009;
	/** 返回订购结果 */
	public static final int WHAT_RETURN_ORDER_RESULT = 1010;
	public static final int WHAT_ORDER_FLOW_FINISH = 1011;
	/** 更新手机号成功 */
	public static final int WHAT_CHANGE_MOBILE_PLAY = 1012;
	/** read order vip callback js fun */
	public static final int WHAT_ORDER_VIP_CALLBACK_JS_FUN = 1013;
	/** write no show has flow flag */
	public static final int WHAT_WRITE_NO_SHOW_HAS_FLOW_FLAG = 1014;
	/** return IndentifyWoVideoSDK result */
	public static final int WHAT_RETURN_IDENTIFYWOVIDEOSDK_RESULT = 1015;
	/** reload page/webview after identify by IndentifyWoVideoSDK */
	public static final int WHAT_RELOAD_IDENTIFYWOVIDEOSDK = 1016;
	/** toast */
	public static final int WHAT_TOAST = 1017;
	/** http连接超时 */
	public static final int WHAT_HTTP_TIMEOUT = 1018;
	/** 右上角按钮(我的流量)点击事件 */
	public static final int WHAT_TOP_RIGHT_BUTTON_CLICK = 1019;
	/** 增加标题栏右边的按钮 */
	public static final int WHAT_ADD_TOP_RIGHT_TEXTVIEW = 1020;
	/** 移除标题栏右边的按钮 */
	public static final int WHAT_REMOVE_TOP_RIGHT_TEXTVIEW = 1021;
	/** 退出页面和js打开我的流量页面 */
	public static final int WHAT_START_MYFLOW_ACTIVITY = 1022;
	/** js通知消息 */
	public static final int WHAT_UNIONCOM_ACTIVITY = 1023;

	/* bundle 参数 */
	/** 标题文字 */
	public static final String BUNDLE_KEY_RESULT = "result";
	/** 手机号 */
	public static final String BUNDLE_KEY_MOBILE = "mobile";
	/** 地址链接 */
	public static final String BUNDLE_KEY_URL = "url";
	/** 是否有静音广播 */
	public static final String BUNDLE_KEY_IS_PLAY = "isPlay";
	/** 返回首页的标志 */
	public static final String BUNDLE_KEY_FROM = "from";
	/** 用户ID */
	public static final String BUNDLE_KEY_LETV_UID = "letvUid";
	/** 用户昵称 */
	public static final String BUNDLE_KEY_LETV_NAME = "letvName";
	/** 产品编号 */
	public static final String BUNDLE_KEY_PRODUCT_CODE = "productCode";
	/** 产品订购序号 */
	public static final String BUNDLE_KEY_PRODUCT_ORDER_NUMBER = "productOrderNumber";
	/** 是否免费 */
	public static final String BUNDLE_KEY_PRODUCT_IS_COST_FREE = "productIsCostFree";
	/** 订购开始时间 */
	public static final String BUNDLE_KEY_PRODUCT_START_TIME = "productStartTime";
	/** 无需确认流程,0=弹出确认流程；1=直接订购,不需要弹框 */
	public static final String BUNDLE_KEY_NO_SHOW_ORDER_DIALOG = "noShowOrderDialog";
	/** 流量包是否允许确认后,直接打开订购结果页面 */
	public static final String BUNDLE_KEY_NO_SHOW_HAS_FLOW_DIALOG = "noShowHasFlowDialog";
	/** 用户类型 */
	public static final String BUNDLE_KEY_USER_TYPE = "userType";
	/** 用户标识 */
	public static final String BUNDLE_KEY_USER_VALUE = "userValue";
	/** 是否需要回调js函数 */
	public static final String BUNDLE_KEY_NEED_CALLBACK = "needCallBack";
	/** VIP登录参数 */
	public static final String BUNDLE_KEY_ORDER_VIP_PARAM = "orderVipParam";
	/** 返回的订购结果,json格式字符串 */
	public static final String BUNDLE_KEY_ORDER_RESULT = "orderResult";
	/** 是否由js打开本页面 */
	public static final String BUNDLE_KEY_IS_CALL_BY_JS = "jsCallByJs";
	public static final String BUNDLE_KEY_ORDER_FLOW_RESULT = "orderFlowResult";
	/** 需要直接退出的标志 */
	public static final String BUNDLE_KEY_NEED_FINISH = "needFinish";
	/** 土豪金流量,标题栏是否显示我的流量按钮 */
	public static final String BUNDLE_KEY_MY_FLOW_TOP_RIGHT_TEXT = "myflow_top_right_text";
	/** toast */
	public static final String BUNDLE_KEY_TOAST_TEXT = "toastText";

	/** 布局 */
	RelativeLayout mLinearLayout = null;
	/** webView */
	WebView webView = null;
	/** 标题栏 */
	RelativeLayout topLayout = null;
	/** 标题文本框 */
	public TextView topTextView = null;
	/** 标题栏右边的按钮 */
	public TextView topRightButton = null;
	/** 消息驱动 */
	public Handler handler = null;
	/** 标题文字颜色和背景颜色 */
	public JSONObject titleCssObj = null;
	/** 链接路径 */
	public String url = null;
	/** DES加密Key */
	private static final String netKey = "DES_KEY_PLACEHOLDER";
	/** 样式 */
	private static final String CSS_BACKGROUND_COLOR = "background-color";
	/**
	 * Key for the title text colour in titleCssObj, whether it comes from the defaults in init or
	 * from the appTitleCss extra.
	 */
	private static final String CSS_TEXT_COLOR = "text-color";
	/** 超时时间 */
	private int timeout;
	/** 定时器 */
	private Timer timer;
	/** 进度条 */
	protected ProgressBar progressbar;
	/** 是否显示进度条 */
	private boolean showLoadingBar;
	/** 返回首页的标志 */
	private String from;
	/** 是否需要继续播放静音广播 */
	private boolean isPlay;
	/** 是否显示错误页面图片 */
	public static boolean showErrorView = false;
	private BaseActivity baseActivity = this;

	/**
	 * 增加标题栏右边的按钮
	 */
	public void addTopRightTextView(String text) {
		// The button is pinned to the right edge of the title bar, and its size wraps its text.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // createTopRightTextView must run before this, or nothing is added; calling it again
        // without removeTopRightTextView in between would add a view that already has a parent,
        // which ViewGroup rejects.
        if (topRightButton != null) {
        	topRightButton.setText(text);
        	topLayout.addView(topRightButton, lp);
        }
	}

	/**
	 * 创建标题栏右边的按钮
	 * @return 按钮
	 */
	public TextView createTopRightTextView() {
		// Reads the title text colour, so init must already have filled titleCssObj.
		topRightButton = new TextView(this);
		topRightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		topRightButton.setTextColor(getTitleTextColor());
		topRightButton.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		// 内边距按屏幕宽高最小值的比例计算
		int minPixels = getHeightWidthMinPixels();
		// Padding scales with the shorter screen side; for 1080 pixels that gives 50 on the left
		// and right, 60 on top and 20 at the bottom.
		int horizontalPadding = (int) (minPixels / 21.6);
		int topPadding = minPixels / 18;
		int bottomPadding = minPixels / 54;
		topRightButton.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
		topRightButton.setFocusable(true);
		topRightButton.setFocusableInTouchMode(true);
		topRightButton.setClickable(true);
		topRightButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the press reports the click; returning false leaves the event unconsumed,
				// so normal focus and click handling still run.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					handerSendMessage(WHAT_TOP_RIGHT_BUTTON_CLICK, null);
				}
				return false;
			}
		});
		return topRightButton;
	}

	/**
	 * 取消定时器
	 */
	private void cancelTimer() {
		// timer stays null until the first page start; cancel drops the scheduled timeout task,
		// and purge clears cancelled tasks from the queue.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
	}

	/**
	 * @name 创建OrderVipParam对象
	 * @return OrderVipParam对象
	 */
	private OrderVipParam createOrderVipParam(String flowUid,
			String flowProductInstanceId) {
		// Shared by orderVip and loginOrderVip to wrap the two flow ids that JavaScript passes in.
		OrderVipParam orderVipParams = new OrderVipParam();
		orderVipParams.setFlowUId(flowUid);
		orderVipParams.setFlowProductInstanceId(flowProductInstanceId);
		return orderVipParams;
	}

	@Override
	public void finish() {
		// After the base finish, pending handler messages are cleared, so a queued JavaScript or
		// timeout message cannot run against the destroyed WebView.
		super.finish();
		if (handler != null) {
            handler.removeCallbacksAndMessages(null);
		}
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			// Setting the field to null makes a repeated finish skip the teardown.
			webView = null;
		}
		cancelTimer();
		// Undoes the registration made in onCreate.
		MemCache.activityList.remove(this);
	}

	/**
	 * 获取屏幕宽高最小值
	 * @return 最小宽高
	 */
	public int getHeightWidthMinPixels() {
        // Gives the same value in either orientation; for example, 1080 by 1920 and 1920 by 1080
        // both return 1080.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int w_screen = metrics.widthPixels;
        int h_screen = metrics.heightPixels;
        return (w_screen < h_screen ? w_screen : h_screen);
    }

	/**
	 * 获取标题背景颜色
	 * @return 标题背景颜色
	 */
	public int getTitleBackGroundColor() {
		try {
			// A missing key raises JSONException and yields 0, a transparent colour; titleCssObj
			// must not be null, so init has to run first.
			return Color.parseColor(titleCssObj.getString(CSS_BACKGROUND_COLOR));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 获取标题文字颜色
	 * @return 标题文字颜色
	 */
	public int getTitleTextColor() {
		try {
			// Same lookup as the background colour; a missing key gives 0, which draws transparent
			// text.
			return Color.parseColor(titleCssObj.getString(CSS_TEXT_COLOR));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 发送消息
	 * @param what 消息类型
	 * @param bundle 传送数据
	 */
	public void handerSendMessage(int what, Bundle bundle) {
		// JavascriptInterface methods and the TimerTask run off the main thread, so all of their
		// work goes through this handler to reach the handler's own thread; with no handler the
		// message is dropped.
		Message msg = new Message();
		msg.what = what;
		if (bundle != null) {
            msg.setData(bundle);
		}
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	/**
	 * Without extras, the defaults hold: url null, timeout 0, and the loading-bar and play flags
	 * false. The timeout is used as milliseconds, and 0 lets the timeout task run as soon as a
	 * page starts.
	 */
	public void init() {
		// The static error flag is reset here because onReceivedError sets it for the whole
		// process.
		showErrorView = false;
		titleCssObj = new JSONObject();
		try {
			titleCssObj.put(CSS_BACKGROUND_COLOR, "#E8E8E8");
			titleCssObj.put(CSS_TEXT_COLOR, "#000000");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 取得传入的url
		Bundle data = getIntent().getExtras();
		if (data != null) {
			url = data.getString(BUNDLE_KEY_URL);
			LogUtil.info("..........url=" + url);
			timeout = data.getInt("timeout");
			from = data.getString(BUNDLE_KEY_FROM);
			showLoadingBar = data.getBoolean("showLoadingBar");
			isPlay = data.getBoolean(BUNDLE_KEY_IS_PLAY);

			// A non-empty appTitleCss replaces both default colours at once; if it fails to parse,
			// the defaults stay, and if it lacks a key, that colour later reads as 0.
			String appTitleCss = data.getString("appTitleCss");
			if (appTitleCss != null && !appTitleCss.equals("")) {
				try {
					titleCssObj = new JSONObject(appTitleCss);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * init loading bar
	 * @param c
	 */
	public void initLoadingBar(Context c) {
		// Creates a hidden small progress bar; the caller must add it to a layout. It must exist
		// before a page loads when showLoadingBar is set, because onProgressChanged uses it.
		progressbar = new ProgressBar(c, null,
        android.R.attr.progressBarStyleSmall);
		// The drawable is looked up by name at runtime; if it is missing, the id is 0 and
		// getDrawable throws Resources.NotFoundException.
		int id = getResources().getIdentifier("flow_loading_rotate", "drawable", getPackageName());
		Drawable b = getResources().getDrawable(id);
		progressbar.setIndeterminateDrawable(b);
		RotateAnimation rotateAnimation = new RotateAnimation(0, 359);
		progressbar.setVisibility(View.GONE);
		progressbar.startAnimation(rotateAnimation); // 开始动画必须
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.info("============================== onCreate class:" + toString());
		// Registered here and removed in finish, so the list holds the activities that are open.
		MemCache.activityList.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also cancels the timer when the activity is destroyed without going through finish.
		cancelTimer();
	}

	/**
	 * 移除标题栏右边的按钮
	 */
	public void removeTopRightTextView() {
		// ViewGroup.removeView does nothing when the button is not currently a child.
		if (topLayout != null) {
			topLayout.removeView(topRightButton);
		}
	}

	/**
	 * create webview
	 * @return
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public WebView createWebView() {
        // The constructor loads url at once, so init must have run; the caller still has to add
        // webView to a layout.
        webView = new ProgressWebView(this);
		return webView;
	}

	class ProgressWebView extends WebView {

		/**
		 * Becomes true on the first finished page; after that, every load shows the progress bar,
		 * and a timeout no longer asks the activity to close.
		 */
		private boolean initPageFinish = false;
		Context context;

		public ProgressWebView(Context context) {
			super(context);
			this.context = context;
			initWebView();// 初始化
			setWebViewClient(new MyWebViewClient());
			setWebChromeClient(new MyWebChromeClient());
		}

		class MyWebChromeClient extends WebChromeClient {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// For example, with showLoadingBar false, the first load shows no bar, but links
				// followed after that page finishes do show it.
				if (initPageFinish || showLoadingBar) {
					if (newProgress == 100) {
						progressbar.setVisibility(View.GONE);// 加载完网页进度条消失
					} else {
						if (progressbar.getVisibility() == View.GONE) {
							progressbar.setVisibility(View.VISIBLE);// 开始加载网页时显示进度条
						}
						progressbar.setProgress(newProgress);// 设置进度值
					}
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (topTextView != null) {
					// The page's HTML title replaces the title bar text when a subclass has
					// created topTextView.
					topTextView.setText(title);
				}
			}
		}

		class MyWebViewClient extends WebViewClient {
			// css路径
			private String cssPath = "yys/flow/css";
			// 图片路径
			private String imgPath = "yys/flow/images";

			@Override
			public void onPageFinished(WebView view, final String url) {
				super.onPageFinished(view, url);
				LogUtil.info("webview", "onPageFinished.........................getProgress:" + getProgress());
				initPageFinish = true;
				// Only once per raised FlowSDK.isLoadPage flag, and only on a ProductList page, is
				// the page's reloadpage function called; the flag is cleared so the reload's own
				// finish does not trigger it again.
				if (view != null && view.getUrl().contains("flowsdk/ProductList") && FlowSDK.isLoadPage) {
					Log.i("flowweb0", url);
					view.loadUrl("javascript:reloadpage()");
					FlowSDK.isLoadPage = false;
				}
				// A finished page means no timeout, so the pending timeout task is cancelled.
				cancelTimer();
			}

			@Override
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// 启动定时器计时开始执行,如指定时间无变化表示处理请求超时
				timer = new Timer();
				TimeOutTask task = new TimeOutTask();
				timer.schedule(task, timeout);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Sets the static error flag for subclasses, destroys the activity's webView field
				// rather than the view parameter, and posts the toast through the handler.
				showErrorView = true;
				webView.destroy();
				toastShow("网络未连接，请检查网络设置");
			}
			@Override
			public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
			    // The default response is null, which lets WebView fetch from the network unless
			    // an asset matches below.
			    WebResourceResponse response = super.shouldInterceptRequest(view, url);
				try {
					// 请求的css在assets中存在时使用本地文件
					String[] cssList = getAssets().list(cssPath);
					// Matching is by substring: an asset named main.css serves any URL containing
					// main.css, such as one ending in main.css?v=2, and the first css match wins
					// because of the break.
					for (String c : cssList) {
						try {
							if (url.contains(c)) {
								LogUtil.info("css : " + c);
								response = new WebResourceResponse("text/css", "UTF-8", getAssets().open(cssPath + "/" + c));
								break;
							}
						} catch (IOException e) {
                            LogUtil.error(e.getMessage(), e);
						}
					}
				} catch (IOException e) {
                    LogUtil.error(e.getMessage(), e);
				}

				try {
					// 请求的图片在assets中存在时使用本地文件
					String imgName = "image/png";
					String[] imgList = getAssets().list(imgPath);
					// There is no break here, so when several image names are contained in the
					// URL, the last one listed wins; a name containing .jpg switches the MIME type
					// to image/jpg.
					for (String c : imgList) {
						try {
							if (url.contains(c)) {
								LogUtil.info("img : " + c);
								if (c.contains(".jpg")) {
									imgName = "image/jpg";
								}
								response = new WebResourceResponse(imgName, "UTF-8", getAssets().open(imgPath + "/" + c));
							}
						} catch (IOException e) {
							LogUtil.error(e.getMessage(), e);
						}
					}
				} catch (IOException e) {
                    LogUtil.error(e.getMessage(), e);
				}
			    return response;
			}
	        @Override
	        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

	        	LogUtil.info("aaa", "shouldOverrideUrlLoading url:   " + url);

	        	// The title bar button is removed before each navigation, so one added by the
	        	// previous page does not carry over.
	        	handerSendMessage(WHAT_REMOVE_TOP_RIGHT_TEXTVIEW, null);
	        	view.loadUrl(url);
	            // Loading the URL in this same view and returning true keeps navigation inside the
	            // WebView.
	            return true;
	        }

			/**
			 * When the timer fires with the page still below 100 percent, it posts
			 * WHAT_HTTP_TIMEOUT. needFinish is true only if no page has ever finished, so a
			 * timed-out first load closes the page, while a timed-out later link keeps it open.
			 * Any exception is swallowed.
			 */
			class TimeOutTask extends TimerTask {
				@Override
				public void run() {
					try {
						if (getProgress() < 100) {
							LogUtil.info("webview", "onPageStarted...................getProgress" + getProgress());
							// This logs the activity's url field, the start URL, not the URL whose
							// load timed out.
							LogUtil.info("webview", url);
							cancelTimer();
							Bundle data = new Bundle();
							data.putString(BUNDLE_KEY_TOAST_TEXT, "网络请求超时，请稍候再试。");
							data.putBoolean(BUNDLE_KEY_NEED_FINISH, !initPageFinish);
							data.putBoolean(BUNDLE_KEY_IS_PLAY, isPlay);
							handerSendMessage(WHAT_HTTP_TIMEOUT, data);
						}
					} catch (Exception e) {

					}
				}
			}
		}

		/**
		 * 初始化WebView
		 */
		@SuppressLint("SetJavaScriptEnabled")
		public void initWebView() {
			LinearLayout.LayoutParams webLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			webLp.gravity = Gravity.CENTER;
			this.setLayoutParams(webLp);

			// A colour of 0 gives a transparent background, so the layout behind shows through
			// while the page loads.
			this.setBackgroundColor(0);
			this.getSettings().setDefaultTextEncodingName("UTF-8");
			WebSettings settings = this.getSettings();
			settings.setJavaScriptEnabled(true);
			this.addJavascriptInterface(new InJavaScript(), "injs");
			// The same bridge type is exposed under two JavaScript names, as two separate
			// instances with identical methods.
			this.addJavascriptInterface(new InJavaScript(), "unicom");
			Log.i("flowweb", "test-url=================" + url);
			this.loadUrl(url);
		}

		/**
		 * 提供给JS调用的接口
		 */
		final class InJavaScript {

			/** 改变手机号 */
			@JavascriptInterface
			public void changeMobile(String orderMobile) {
				// Each bridge method only packs its arguments into a Bundle and posts a what code;
				// the subclass handler does the real work on its own thread.
				Bundle data = new Bundle();
				data.putString(BUNDLE_KEY_MOBILE, orderMobile);
				handerSendMessage(WHAT_CHANGE_MOBILE, data);
			}

			/** 确定认证 */
			@JavascriptInterface
			public void success(String orderMobile) {
				Bundle data = new Bundle();
				data.putString(BUNDLE_KEY_MOBILE, orderMobile);
				handerSendMessage(WHAT_SUCCESS, data);
			}

			/** 弹出我的流量按钮 */
			@JavascriptInterface
			public void app_navRightShow(String text) {
				Bundle data = new Bundle();
				data.putString(BUNDLE_KEY_MY_FLOW_TOP_RIGHT_TEXT, text);
				handerSendMessage(WHAT_ADD_TOP_RIGHT_TEXTVIEW, data);
			}

			/**
			 * @name 获取用户信息和产品信息
			 *
			 * */
			@JavascriptInterface
			public void order(String userInfo, String productInfo) {
				// A null or empty argument skips its group, and missing JSON fields become an
				// empty string or 0 via optString and optInt. Malformed JSON throws JSONException,
				// and then no WHAT_ORDER message is sent at all.
				try {
					Bundle data = new Bundle();

					// 用户信息
					if (userInfo != null && !userInfo.equals("")) {
						JSONObject userObj = new JSONObject(userInfo);
						data.putString(BUNDLE_KEY_USER_TYPE, userObj.optString(BUNDLE_KEY_USER_TYPE));
						data.putString(BUNDLE_KEY_USER_VALUE, userObj.optString(BUNDLE_KEY_USER_VALUE));
					}

					// 产品信息
					if (productInfo != null && !productInfo.equals("")) {
						JSONObject productObj = new JSONObject(productInfo);
						data.putString(BUNDLE_KEY_PRODUCT_CODE, productObj.optString(BUNDLE_KEY_PRODUCT_CODE));
						// Product fields are read under the page's names (orderNumber, isCostFree,
						// startTime) but stored under the productX bundle keys.
						data.putInt(BUNDLE_KEY_PRODUCT_ORDER_NUMBER, productObj.optInt("orderNumber"));
						data.putInt(BUNDLE_KEY_PRODUCT_IS_COST_FREE, productObj.optInt("isCostFree"));
						data.putString(BUNDLE_KEY_PRODUCT_START_TIME, productObj.optString("startTime"));
					}

					handerSendMessage(WHAT_ORDER, data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			/**
			 * 写入"0"，弹出订购框；"1" ， 不弹出；
			 */
			@JavascriptInterface
			public void noShowOrderDialog(boolean flag) {
				Bundle data = new Bundle();
				// The flag arrives from JavaScript as a boolean and is passed through unchanged.
				data.putBoolean(BUNDLE_KEY_NO_SHOW_ORDER_DIALOG, flag);
				handerSendMessage(WHAT_WRITE_NO_ORDER_FLAG, data);
			}

			/**
			 * write no show has flow flag
			 */
			@JavascriptInterface
			public void noShowHasFlowDialog(boolean flag) {
				Bundle data = new Bundle();
				data.putBoolean(BUNDLE_KEY_NO_SHOW_HAS_FLOW_DIALOG, flag);
				handerSendMessage(WHAT_WRITE_NO_SHOW_HAS_FLOW_FLAG, data);
			}

			/** 关闭页面 */
			@JavascriptInterface
			public void finish() {
				// Within the bridge this shadows Activity.finish, so JavaScript closes the page
				// only through the handler's WHAT_FINISH case.
				handerSendMessage(WHAT_FINISH, null);
			}

			/** 重新加载 WoVideoSDK 验证 */
			@JavascriptInterface
			public void reloadIdentifyWoVideoSDK() {
				handerSendMessage(WHAT_RELOAD_IDENTIFYWOVIDEOSDK, null);
			}

			/**
			 * @name Js订购VIP
			 *
			 * */
			@JavascriptInterface
			public void orderVip(String letvUid,
					String flowUid, String flowProductInstanceId,
					boolean needCallBack) {
				Bundle data = new Bundle();
				data.putBoolean(BUNDLE_KEY_NEED_CALLBACK, needCallBack);
				data.putString(BUNDLE_KEY_LETV_UID, letvUid);
				// putSerializable requires OrderVipParam to be Serializable for the parameter
				// object to travel in the Bundle.
				data.putSerializable(BUNDLE_KEY_ORDER_VIP_PARAM,
						createOrderVipParam(flowUid, flowProductInstanceId));
				handerSendMessage(WHAT_ORDER_VIP, data);
			}

			/**
			 * @name Js登录VIP
			 *
			 * */
			@JavascriptInterface
			public void loginOrderVip(String flowUid,
					String flowProductInstanceId, boolean needCallBack) {
				Bundle data = new Bundle();
				data.putBoolean(BUNDLE_KEY_NEED_CALLBACK, needCallBack);
				data.putSerializable(BUNDLE_KEY_ORDER_VIP_PARAM,
						createOrderVipParam(flowUid, flowProductInstanceId));
				handerSendMessage(WHAT_LOGIN_VIP, data);
			}

			/**
			 * @name js流量包订购结果
			 *
			 * */
			@JavascriptInterface
			public void returnOrderResult(String orderFlowResult) {
				Bundle data = new Bundle();
				// The result string is passed on as raw JSON, without being parsed here.
				data.putString(BUNDLE_KEY_ORDER_RESULT, orderFlowResult);
				handerSendMessage(WHAT_RETURN_ORDER_RESULT, data);
			}

			/**
			 * @name js refresh WoVideoSDK result
			 *
			 * */
			@JavascriptInterface
			public void returnIdentifyWoVideoSDKResult() {
				handerSendMessage(WHAT_RETURN_IDENTIFYWOVIDEOSDK_RESULT, null);
			}

			/**
			 * @name 打开我的流量页面
			 *
			 * */
			@JavascriptInterface
			public void startMyFlowActivity(boolean isPlay, String from, String url) {
				// These parameters shadow the activity's isPlay, from and url fields; only the
				// values from JavaScript go into the message, marked as a call from JavaScript.
				Bundle data = new Bundle();
				data.putBoolean(BUNDLE_KEY_IS_PLAY, isPlay);
				data.putString(BUNDLE_KEY_FROM, from);
				data.putString(BUNDLE_KEY_URL, url);
				data.putBoolean(BUNDLE_KEY_IS_CALL_BY_JS, true);
				handerSendMessage(WHAT_START_MYFLOW_ACTIVITY, data);
			}

			/**
			 * @name Js返回通知消息
			 *
			 * */
			@JavascriptInterface
			public void notify(String orderMsg) {
				// The message is always sent, even when orderMsg is empty or invalid, in which
				// case the Bundle may be empty.
				Bundle data = new Bundle();
				Log.i("flowweb", "orderMsg=" + orderMsg);
				try {
					if (!LeUtil.isEmpty(orderMsg)) {
						JSONObject orderMsgObj = new JSONObject(orderMsg);
						// getString throws when desmobile is missing; the outer catch then skips
						// notifytype as well.
						String desmobile = orderMsgObj.getString("desmobile");
						Log.i("flowweb", "mobile=" + desmobile);
						if (!LeUtil.isEmpty(desmobile)) {
							try {
								// A failed decrypt only leaves the mobile number out; notifytype
								// is still added below.
								data.putString(BUNDLE_KEY_MOBILE, LeUtil.decrypt(desmobile, netKey));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						data.putString("notifytype", orderMsgObj.getString("notifytype"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handerSendMessage(WHAT_UNIONCOM_ACTIVITY, data);
			}

			@JavascriptInterface
			public void updateMobileSuccess(String orderMobile) {
				Bundle data = new Bundle();
				data.putString(BUNDLE_KEY_MOBILE, orderMobile);
				// Same payload as changeMobile, but it is posted as WHAT_CHANGE_MOBILE_PLAY.
				handerSendMessage(WHAT_CHANGE_MOBILE_PLAY, data);
			}

			@JavascriptInterface
			public void setTopTitle(String title) {
				Bundle data = new Bundle();
				// The title travels under the result key and is applied by the subclass, not here.
				data.putString(BUNDLE_KEY_RESULT, title);
				handerSendMessage(WHAT_SET_TOP_TITLE, data);
			}
		}

	}

	/**
	 * 显示toast
	 * @param toastText toast内容
	 */
	private void toastShow(String toastText) {
		// This is routed through the handler because it is called from WebViewClient callbacks
		// rather than directly on the main thread.
		Bundle data = new Bundle();
		data.putString(BUNDLE_KEY_TOAST_TEXT, toastText);
		handerSendMessage(WHAT_TOAST, data);
	}

}
