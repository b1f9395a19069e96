/*
 * Runs the "pay for another" screen, where the user sends a payment link to a WeChat or Alipay
 * friend and then checks whether the friend has paid. onCreate reads the payment modes and trade
 * info in checkData, from the intent or from saved state. initData then builds the two share SDK
 * clients from the app ids in the payment modes, and initView wires the buttons, the share dialog
 * and the three progress steps. Share results come back through callbacks registered on the WXPay
 * and AliPay singletons, which light the second step and set position. position and the dialog's
 * visibility are saved in onSaveInstanceState and read back in checkData. The check button asks
 * CardPayHelper for the order state, and a paid order finishes the activity with RESULT_OK.
 */
package com.letv.lepaysdk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.alipay.AliPay;
import com.letv.lepaysdk.alipay.AliPay.AlishareCallBack;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.ProgressView;
import com.letv.lepaysdk.wxpay.WXPay;
import com.letv.lepaysdk.wxpay.WXPayCallback;
import com.letv.tracker2.enums.EventType;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信、支付宝分享
 */
public class PayforAnotherActivity extends BaseActivity {

	// 支付宝AppId
	private String aliAppId;
	// 微信AppId
	private String wxAppId;
	// 支付实体类
	private Paymodes paymodes;
	/**
	 * Created in initData from the WeChat app id, even when that id is empty; the share handler
	 * checks the id before using this client.
	 */
	private IWXAPI wxApi;
	private IAPApi aliApi;
	private Dialog dialog;
	private CardPayHelper payHelper;
	/**
	 * Holds the three progress steps, indexed 0 to 2; initView fills them before anything reads
	 * them.
	 */
	private ProgressView[] pvs = new ProgressView[3];
	/**
	 * Index of the last progress step reached. It is 0 on a fresh launch and is set to 1 after a
	 * successful share. initView lights every step up to it, so it must stay below 3.
	 */
	private int position;
	/**
	 * Set only from a restored bundle; when true, initView reopens the share dialog.
	 */
	private boolean isDialogShow;
	
	/**
	 * On a first launch, both extras must be present. When either is missing, the activity backs
	 * out and onCreate stops before initData, which reads paymodes. After a restore, the
	 * objects come from the saved bundle instead of the intent.
	 */
	private void checkData(Bundle savedInstanceState){
		if(savedInstanceState == null){
			paymodes = (Paymodes) getIntent().getSerializableExtra("PaymodesTAG");
			mTradeInfo = (TradeInfo) getIntent().getSerializableExtra("TradeinfoTAG");
			if(paymodes == null || mTradeInfo == null){
				LOG.logI("参数错误");
				onBackPressed();
			}
		}else{
			// getBoolean returns false when the key is absent, and onSaveInstanceState writes the
			// key only while the dialog is showing.
			isDialogShow = savedInstanceState.getBoolean("isDialogShow");
			paymodes = (Paymodes) savedInstanceState.getSerializable("paymodes");
			mTradeInfo = (TradeInfo) savedInstanceState.getSerializable("mTradeInfo");
			// config is inherited from BaseActivity and restored here because initView reads its
			// title.
			config = (LePayConfig) savedInstanceState.getSerializable("config");
			// Saved as a boxed Integer by putSerializable, which getInt reads back; it is 0 if
			// absent.
			position = savedInstanceState.getInt("position");
		}
	}
	
	private void initData() {
		aliAppId = paymodes.getAli_sdk_appid();
		// The Alipay client is built even with an empty app id; the Alipay share handler refuses
		// to send in that case.
		aliApi = APAPIFactory.createZFBApi(this, aliAppId, false);

		wxAppId = paymodes.getWx_sdk_appid();
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
	}

	private void initView() {
		
		//弹窗
		dialog = new Dialog(this,ResourceUtil.getStyleResource(this, "LePayShareDialog"));
        // The dialog content is inflated without a parent, so the dialog window sets its size, and
        // the width is widened to the screen below.
        LayoutInflater inflater =LayoutInflater.from(PayforAnotherActivity.this);
        View dialogView = inflater.inflate(ResourceUtil.getLayoutResource(this, "lepay_dialog_wx_ali_share"), null);
        
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if(window != null){
        	LayoutParams param = window.getAttributes();
        	if(param != null){
        		DisplayMetrics metrics = new DisplayMetrics();
        		getWindowManager().getDefaultDisplay().getMetrics(metrics);
        		// Modifies the window's own attributes object, which stretches the dialog to the
        		// full display width, for example 1080 pixels on a 1080-wide screen.
        		param.width = metrics.widthPixels;
        	}
        }
		
		// 初始化ActionBar
		LePayActionBar bar = (LePayActionBar) findViewById(ResourceUtil
				.getIdResource(this, "lepay_actionbar"));
		if (bar != null) {
			bar.setLeftButtonVisable(View.VISIBLE);
			// A title set in the config wins over the default string resource.
			if(!TextUtils.isEmpty(config.lepaymentCenterTitle)){
				bar.setTitle(config.lepaymentCenterTitle);
			} else {
				bar.setTitle(getString(ResourceUtil.getStringResource(this, "lepay_leshi_pay")));
			}
			bar.setLeftButtonOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			bar.setRightButtonOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {}
			});
			
			TextView tvMain = (TextView) findViewById(ResourceUtil.getIdResource(this, "lepay_actionbar_main_title"));
			if (tvMain != null && mTradeInfo != null) {
				// The skin map must hold a "paytypeColor" value that Color.parseColor accepts,
				// otherwise this throws.
				tvMain.setTextColor(Color.parseColor(mTradeInfo.getSkinMaps().get(
						"paytypeColor")));
			}
		}
		
		pvs[0] = (ProgressView) findViewById(ResourceUtil.getIdResource(this, "lepay_pv_one"));
		pvs[1] = (ProgressView) findViewById(ResourceUtil.getIdResource(this, "lepay_pv_two"));
		pvs[2] = (ProgressView) findViewById(ResourceUtil.getIdResource(this, "lepay_pv_three"));
		
		pvs[0].setProgressText(ResourceUtil.getStringResource(this, "lepay_progress_one"));
		pvs[1].setProgressText(ResourceUtil.getStringResource(this, "lepay_progress_two"));
		pvs[2].setProgressText(ResourceUtil.getStringResource(this, "lepay_progress_three"));
		
		// Lights steps 0 through position. A fresh launch lights one step; a restore after a
		// successful share, with position 1, lights two.
		for (int i = 0; i <= position; i++) {
			pvs[i].setAppearance(true);
		}

		final Button btn_pay = (Button) findViewById(ResourceUtil.getIdResource(
				this, "lepay_btn_pay"));
		TextView tv_price = (TextView) findViewById(ResourceUtil.getIdResource(
				this, "lepay_tv_price"));

		final Button btn_check = (Button) findViewById(ResourceUtil.getIdResource(
				this, "lepay_btn_check"));
		
		final EditText lepay_et_share_message = (EditText) findViewById(ResourceUtil.getIdResource(
				this, "lepay_et_share_message"));
		
		final TextView lepay_tv_wx_friends = (TextView) dialogView.findViewById(ResourceUtil.getIdResource(
				this, "lepay_tv_wx_friends"));
		
		final TextView lepay_tv_zfb_friends = (TextView) dialogView.findViewById(ResourceUtil.getIdResource(
				this, "lepay_tv_zfb_friends"));
		
		View view_bg = dialogView.findViewById(ResourceUtil.getIdResource(
				this, "view_share_bg"));
		
		TextView lepay_tv_cancel = (TextView) dialogView.findViewById(ResourceUtil.getIdResource(
				this, "lepay_tv_cancel"));

		if (btn_pay != null) {
			btn_pay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LePayAgnesManger.getInstance().addClick_version_cardpay("13.1", "8", btn_pay.getText().toString(), null,paymodes.getChannel_id(),paymodes.getName());
					// 打开弹窗
					if (!isFinishing() && dialog != null && !dialog.isShowing()) {
						LePayAgnesManger.getInstance().addAc("14.0", EventType.acStart);
						dialog.show();
					}
				}
			});
		}
		
		if(btn_check != null){
			btn_check.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LePayAgnesManger.getInstance().addClick_version_cardpay("13.2", "9", btn_check.getText().toString(), null,paymodes.getChannel_id(),paymodes.getName());
					queryOrderState();
				}
			});
		}
		
		// The cancel text and the dimmed background (next block) both close the dialog and log the
		// same cancel event.
		if (lepay_tv_cancel!=null) {
			lepay_tv_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isFinishing() && dialog != null && dialog.isShowing()) {
						LePayAgnesManger.getInstance().addAc("14.0", EventType.acEnd);
						Map<String, String> attributes = new HashMap<String, String>();
						attributes.put("button_id","13");
						attributes.put("button_name","取消");
						LePayAgnesManger.getInstance().addClick_payTypelist("14.3", attributes);
						dialog.dismiss();
					}
				}
			});
		}
		if (view_bg!=null) {
			view_bg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isFinishing() && dialog != null && dialog.isShowing()) {
						LePayAgnesManger.getInstance().addAc("14.0", EventType.acEnd);
						Map<String, String> attributes = new HashMap<String, String>();
						attributes.put("button_id","13");
						attributes.put("button_name","取消");
						LePayAgnesManger.getInstance().addClick_payTypelist("14.3", attributes);
						dialog.dismiss();
					}
				}
			});
		}
		
		if (lepay_tv_wx_friends!=null) {
			lepay_tv_wx_friends.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    
				    // The click is logged before the checks, so attempts that stop at a toast are
				    // still recorded.
				    Map<String, String> attributes = new HashMap<String, String>();
			           attributes.put("button_id", "11");
			           attributes.put("button_name", lepay_tv_wx_friends.getText().toString());
			           LePayAgnesManger.getInstance().addClick_payTypelist("14.1", attributes);
				    
					// Three checks run in order: configured app id, installed app, supported API.
					// The first failure shows a toast and stops the share.
					if (TextUtils.isEmpty(wxAppId)) {
						Toast.makeText(PayforAnotherActivity.this, "请配置meta_data WX_APP_ID", Toast.LENGTH_LONG).show();
						return;
					}
					if (!wxApi.isWXAppInstalled()) {
						Toast.makeText(PayforAnotherActivity.this, "请先安装微信", Toast.LENGTH_LONG).show();
						return;
					}
					if (wxApi.getWXAppSupportAPI() == 0) {
						Toast.makeText(PayforAnotherActivity.this, "微信不支持该api", Toast.LENGTH_LONG).show();
						return;
					}
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = paymodes.getShare_url();
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = "帮我付款才是真友谊";
					// An empty message falls back to the field's hint text, so the shared
					// description is never left blank when a hint exists.
					String message = lepay_et_share_message.getText().toString();
					if(TextUtils.isEmpty(message)) {
						message = lepay_et_share_message.getHint().toString();
					}
					msg.description = message;
					Bitmap thumb = BitmapFactory.decodeResource(
							PayforAnotherActivity.this.getResources(), ResourceUtil
									.getDrawableResource(PayforAnotherActivity.this,
											"lepay_wx_share_icon"));
					// The icon is scaled to 150x150 before encoding, and bmpToByteArray recycles
					// the scaled copy once its bytes are taken.
					Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
					msg.thumbData = bmpToByteArray(thumbBmp, true);

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// A timestamp suffix gives each request its own transaction tag.
					req.transaction = "webpage" + System.currentTimeMillis();
					req.message = msg;
					// WXSceneSession sends the link to a chat rather than the timeline.
					req.scene = SendMessageToWX.Req.WXSceneSession;
					wxApi.sendReq(req);
					// 分享完成，区分是否存在dialog
					if (!isFinishing() && dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
		
		if(lepay_tv_zfb_friends != null){
			lepay_tv_zfb_friends.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				    
				    Map<String, String> attributes = new HashMap<String, String>();
		           attributes.put("button_id", "12");
		           attributes.put("button_name", lepay_tv_zfb_friends.getText().toString());
		           LePayAgnesManger.getInstance().addClick_payTypelist("14.2", attributes);
				    
					if(TextUtils.isEmpty(aliAppId)) {
						Toast.makeText(PayforAnotherActivity.this, "请配置meta_data ALI_APP_ID", Toast.LENGTH_LONG).show();
						return;
					}
					if (!aliApi.isZFBAppInstalled()) {
						Toast.makeText(PayforAnotherActivity.this, "请安装支付宝", Toast.LENGTH_LONG).show();
						return;
					}
					if (!aliApi.isZFBSupportAPI()) {
						Toast.makeText(PayforAnotherActivity.this, "支付宝不支持该api", Toast.LENGTH_LONG).show();
						return;
					}
					APWebPageObject webpage = new APWebPageObject();
					// Both share targets send the same share URL from the payment modes.
					webpage.webpageUrl = paymodes.getShare_url();
					
					APMediaMessage msg = new APMediaMessage();
					msg.title = "帮我付款才是真友谊";
					String message = lepay_et_share_message.getText().toString();
					if(TextUtils.isEmpty(message)) {
						message = lepay_et_share_message.getHint().toString();
					}
					msg.description = message;
					msg.mediaObject = webpage;
					// The Alipay thumbnail reuses the WeChat icon resource.
					Bitmap thumb = BitmapFactory.decodeResource(
							PayforAnotherActivity.this.getResources(), ResourceUtil
									.getDrawableResource(PayforAnotherActivity.this,
											"lepay_wx_share_icon"));
					Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
					msg.thumbData = bmpToByteArray(thumbBmp, true);

					SendMessageToZFB.Req req = new SendMessageToZFB.Req();
					req.message = msg;
					req.transaction = "webpage" + System.currentTimeMillis();
					req.scene = 0;
					aliApi.sendReq(req);
					// 分享完成，区分是否存在dialog
					if (!isFinishing() && dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
		
		if (mTradeInfo != null) {
			// The price is shown with a yuan sign, e.g. "¥ 9.90".
			tv_price.setText("¥ " + mTradeInfo.getPrice());
		}
		
		// performClick goes through the pay button's handler, so restoring an open dialog also
		// logs the click event again.
		if(isDialogShow && btn_pay != null){
			btn_pay.performClick();
		}
		
	}
	
	/**
	 * 查询订单支付状态
	 */
	private void queryOrderState() {
		// Uses the order number, merchant business id and channel id. This needs mTradeInfo and
		// paymodes, which are set whenever initView has wired the button.
		String lePayOrderno = mTradeInfo.getLepay_order_no();
		String bid = mTradeInfo.getMerchant_business_id();
		String payId = paymodes.getChannel_id();
		
		payHelper.queryOrderState(lePayOrderno, bid, payId,
				new TaskListener<Bundle>() {
					@Override
					public void onPreExecute() {
					}

					@Override
					public void onFinish(TaskResult<Bundle> result) {
						// A successful query ends the screen with RESULT_OK. Any other result
						// leaves the screen open and asks the user to confirm with the friend.
						if (result.isOk()) {
							setResult(RESULT_OK);
							PayforAnotherActivity.this.finish();
						} else {
							ToastUtils.makeText(PayforAnotherActivity.this, "订单未支付，请与朋友确认");
						}
					}
	
				});
	}

	/**
	 * Shows a custom toast. rs true uses the "middle" layout, pinned to the top and pushed down
	 * half the screen height. rs false uses the message layout, lifted a quarter height from the
	 * bottom. For a 1920-pixel display this gives offsets of 960 and 480.
	 */
	private void showToast(String msg, boolean rs){
		Toast mToast = new Toast(PayforAnotherActivity.this);
		View view =LayoutInflater.from(PayforAnotherActivity.this).inflate(ResourceUtil.getLayoutResource(this, rs ? "lepay_layout_toast_middle" : "lepay_layout_toast_message"), null);
		if(view == null) return;
		
		TextView tvMessage = (TextView) view.findViewById(ResourceUtil.getIdResource(this, "lepay_tv_message"));
		if (tvMessage != null) {
			tvMessage.setText(msg);
		}
		mToast.setView(view);

		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		// If the window manager is unavailable, the metrics stay zero and both offsets become 0.
		if(manager != null){
			manager.getDefaultDisplay().getMetrics(metrics);
		}
		int heigth = metrics.heightPixels;
		if (rs) {
			mToast.setGravity(Gravity.TOP, 0, heigth / 2);
		} else {
			mToast.setGravity(Gravity.BOTTOM, 0, heigth / 4);
		}
		mToast.show();
	}

	/**
	 * Encodes the bitmap as PNG, which ignores the quality value 100. When needRecycle is true,
	 * the bitmap is recycled after compress has written its bytes, so callers must not use it
	 * afterwards.
	 */
	public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result data from other activities is only logged.
		LOG.logD("onActivityResult:" + data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before checkData so the helper exists even on the early return path; contextKey
		// comes from BaseActivity.
		payHelper = new CardPayHelper(this, contextKey);
		setContentView(ResourceUtil.getLayoutResource(this,
				"lepay_payfor_another_activity"));
		checkData(savedInstanceState);
		// Only a fresh launch with missing extras stops here, after checkData has already called
		// onBackPressed. A restored launch always goes on to initData.
		if (savedInstanceState == null && (paymodes == null || mTradeInfo == null)) {
			return;
		}
		initData();
		initView();

		
		// The WeChat callback is set on a shared singleton, so this activity receives share
		// results sent from initView.
		WXPay.getInstance(this).setCallback(new WXPayCallback() {
			@Override
			public void wxPayCallback(BaseResp resp) {
				LOG.logD("wx:" + resp);
				String msg = "";	
				switch(resp.errCode){
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					msg = "分享被拒绝";
					break;
				case BaseResp.ErrCode.ERR_COMM:
					msg = "分享返回";
					break;
				case BaseResp.ErrCode.ERR_OK:
					// A successful share lights the second step and records position 1, so a later
					// save and restore keeps it lit.
					pvs[1].setAppearance(true);
					msg = "分享成功";
					position = 1;
					break;
				case BaseResp.ErrCode.ERR_UNSUPPORT:
					msg = "不支持分享";
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					msg = "分享取消";
					break;
				default:
					msg = "分享返回";
			}
			
				// Only success selects the middle toast layout; every other code uses the bottom
				// message layout.
				showToast(msg, resp.errCode == BaseResp.ErrCode.ERR_OK);
			}
		});
		
		AliPay.getInstance().setCallback(new AlishareCallBack() {
			
			@Override
			public void aliCallback(com.alipay.share.sdk.openapi.BaseResp resp) {
				// Alipay result codes arrive as plain integers; 0 is success and takes the same
				// path as the WeChat ERR_OK case.
				int errCode = resp.errCode;
				String msg;
				switch (errCode) {
				case 0:
					msg = "分享成功";
					pvs[1].setAppearance(true);
					position = 1;
					break;
				case -2:
					msg = "分享取消";
					break;
				case -4:// 分享失败
				// -4 and -3 share the same failure message.
				case -3:
					msg = "分享失败";
					break;
				case -1:// 分享错误
					msg = "分享错误";
					break;
				default:
					msg = "未知错误";
					break;
				}
				showToast(msg, errCode == 0);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity is destroyed, so its window is not left
		// attached to a dead activity.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
		// The back event is logged on every destroy, including after a paid order finishes the
		// screen.
		Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("button_id", "10");
        attributes.put("button_name", "返回");
        LePayAgnesManger.getInstance().addClick_payTypelist("13.3", attributes);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page end and start events in onPause and onResume bracket each visible period of the
		// screen.
		LePayAgnesManger.getInstance().addAc("13.0", EventType.acEnd);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		LePayAgnesManger.getInstance().addAc("13.0", EventType.acStart);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only true is written; on restore, the missing key reads as false.
		if(dialog != null && dialog.isShowing()){
			outState.putBoolean("isDialogShow", true);
		}
		
		if(paymodes != null){
			outState.putSerializable("paymodes", paymodes);
		}
		
		if(mTradeInfo != null){
			outState.putSerializable("mTradeInfo", mTradeInfo);
		}
		
		if(config != null){
			outState.putSerializable("config", config);
		}
		
		// position is stored as a boxed Integer, which checkData reads back with getInt.
		outState.putSerializable("position", position);
		
		super.onSaveInstanceState(outState);
	}
}
