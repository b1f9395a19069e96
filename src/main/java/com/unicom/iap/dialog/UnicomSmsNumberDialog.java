/*
 * Runs a dialog that turns an 11-digit phone number and a 6-digit SMS code into a saved phone
 * number, then syncs the user's orders. onClick checks the input and calls registerSDK.
 * registerSDK first registers the app if needed (initSdk) and then runs switchButtonEnter: flag 0
 * requests a code through getYzm, and any other flag activates through smsGetPhoneNumber, then
 * syncOrderShipSDK. Server callbacks post UI work to mHandler and report results to woSDKCallback
 * with type 2. mCount, mTimer and mTask hold the resend countdown, which startTimerCount and
 * StopTimerCount share.
 */
package com.unicom.iap.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.iap.dataengine.ServerCallback;
import com.unicom.iap.dataengine.ServerEngine;
import com.unicom.iap.sdk.IWoVideoSDKCallBack;
import com.unicom.iap.utils.AESUtil;
import com.unicom.iap.utils.DataManager;
import com.unicom.iap.utils.JsonUtil;
import com.unicom.iap.utils.UICommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取电话号码的界面
 */
public class UnicomSmsNumberDialog extends UnicomBaseDialog implements android.view.View.OnClickListener {

	public EditText unicom_et_moblieNmuber;
	public EditText unicom_et_yzm;
	public TextView unicom_btn_yzm;
	public TextView unicom_btn_activation;
	/**
	 * matches() needs the whole string to be exactly 11 digits, so a 10-digit entry or one with a
	 * space or "+" prefix is rejected.
	 */
	private String ZZBDS_ISMOBLIEPHONE = "^\\d{11}$";
	/**
	 * The code must be exactly six digits; "12345" or "1234567" fails.
	 */
	private String ZZBDS_ISYZM = "^\\d{6}$";
	private Timer mTimer;
	private TimerTask mTask;
	/**
	 * Seconds left before the code can be requested again; each tick lowers it by one and
	 * StopTimerCount sets it back to 60.
	 */
	private int mCount = 60;// 验证码倒计时

	private Context mContext;

	/**
	 * Message codes for mHandler; the server callbacks send them so that the toast and progress
	 * work runs on the handler's thread.
	 */
	private final int SMS_YZM_FAIL = 2;
	private final int SMS_PHONENUM_OK = 3;
	private final int SMS_PHONENUM_FAIL = 4;
	private final int SMS_REJESTRE_FAIL = 5;

	private IWoVideoSDKCallBack woSDKCallback;
	/**
	 * Built without a Looper argument, so messages are handled on the thread that created the
	 * dialog.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SMS_YZM_FAIL:
				// Re-enables the request button and resets the countdown so the user can ask for a
				// new code at once.
				unicom_btn_yzm.setEnabled(true);
				StopTimerCount();
				Toast.makeText(mContext, "获取验证码失败!", Toast.LENGTH_SHORT).show();
				break;
			case SMS_PHONENUM_OK:
				closeProgress();
				break;
			// Only the progress is closed here; initSdk reports the registration failure to the
			// caller itself.
			case SMS_REJESTRE_FAIL:
				closeProgress();
				break;
			case SMS_PHONENUM_FAIL:
				closeProgress();
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * The layout must contain all four views, because each lookup result is used right away
	 * without a check.
	 */
	public UnicomSmsNumberDialog(Context context,//
			IWoVideoSDKCallBack sdkcallBack//
	) {
		super(context);
		mContext = context;
		setContentView(UICommonUtils.unicom_smsnumber_dialog);
		unicom_et_moblieNmuber = (EditText) findViewById(UICommonUtils.unicom_et_moblieNmuber);
		unicom_et_moblieNmuber.setTextColor(Color.BLACK);
		unicom_et_yzm = (EditText) findViewById(UICommonUtils.unicom_et_yzm);
		unicom_et_yzm.setTextColor(Color.BLACK);
		unicom_btn_yzm = (TextView) findViewById(UICommonUtils.unicom_btn_yzm);
		unicom_btn_activation = (TextView) findViewById(UICommonUtils.unicom_btn_activation);
		unicom_btn_yzm.setOnClickListener(this);
		unicom_btn_activation.setOnClickListener(this);
		woSDKCallback = sdkcallBack;
	}

	/**
	 * 停止倒计时
	 */
	private void StopTimerCount() {
		unicom_btn_yzm.setText("获取短信验证码");
		mCount = 60;
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTask != null) {
			mTask.cancel();
			mTask = null;
		}
	}

	/**
	 * Only failure is posted; on success the countdown keeps running and the user waits for the
	 * SMS.
	 */
	private void getYzm() {

		String phoneNumber = unicom_et_moblieNmuber.getText().toString();
		Map<String, String> mapparams = DataManager.getGenerateContent("smsCode");
		mapparams.put("userid", phoneNumber);

		ServerEngine.serverCallAsync(mapparams, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String errCode, String errMsg, Map<String, Object> serverReturn) {
				Message msg = Message.obtain();// 消息发送模型
				if (!result) {
					msg.what = SMS_YZM_FAIL;// 验证码失败；
					mHandler.sendMessage(msg);
				}
			}
		});

	}

	/**
	 * 向服务器注册应用，保存key后继续执行按钮操作
	 */
	private void initSdk(final int flag) {

		// appversion joins apptype and appversion with no separator, e.g. apptype 1 and appversion
		// "2.0" give "12.0".
		Map<String, String> mapparams = new HashMap<String, String>();
		mapparams.put("appid", DataManager.appid);
		mapparams.put("cpid", DataManager.cpid);
		mapparams.put("appversion", new StringBuilder(String.valueOf(DataManager.apptype)).append(DataManager.appversion).toString());
		ServerEngine.serverRegisterCallAsync(mapparams, new ServerCallback() {
			@Override
			public void serverCallback(boolean isSuccess, String code, String message, Map<String, Object> data) {

				if (isSuccess) {

					// The key is decrypted first with jiesuoKey because messages and notice are
					// then decrypted with the resulting cpKey.
					Map<String, Object> map = (Map<String, Object>) data.get("data");
					DataManager.cpKey = AESUtil.decrypt((String) map.get("key"), DataManager.jiesuoKey);
					String messages = AESUtil.decrypt((String) map.get("messages"), DataManager.cpKey);
					String notice = AESUtil.decrypt((String) map.get("notice"), DataManager.cpKey);

					DataManager.saveCpKey(DataManager.cpKey, getContext());

					///////////////// 保存收费通知和费用提示语序列化到本地////////////////
					DataManager.saveNoticeAndMessage(notice, messages, getContext());
					// cpKey is already set in DataManager when the original button action resumes.
					switchButtonEnter(flag);
				} else {// 应用注册失败
					// Registration failure reports to the caller with type 2 but leaves the dialog
					// open. Any countdown already started stays as it is; the progress is closed.
					mHandler.sendEmptyMessage(SMS_REJESTRE_FAIL);
					woSDKCallback.sdkCallback(false, code, message, null, 2);
				}
			}
		});
	}

	/**
	 * matches() tests the whole input, and the pattern is compiled again on every call.
	 */
	private boolean matchStr(String str, String regex) {
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * 应用注册
	 */
	private void registerSDK(int flag) {

		// flag 0 comes from the code button and 1 from the activation button.
		if (DataManager.isRegistration()) {// 应用已注册
			// 根据flag来初始化按钮事件
			switchButtonEnter(flag);
		} else {// 应用未注册，向服务器发起注册，并更新key
			initSdk(flag);
		}
	}

	/**
	 * Exchanges the number and the code for the stored mobile number; the dialog closes only after
	 * the order sync or on failure.
	 */
	private final void smsGetPhoneNumber(String userid, String validNumber) {

		Map<String, String> mapparams = DataManager.getGenerateContent("smsNumber");
		mapparams.put("userid", userid);
		mapparams.put("vcode", validNumber);

		ServerEngine.serverCallAsync(mapparams, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String errCode, String errMsg, Map<String, Object> serverReturn) {

				Message msg = Message.obtain();// 消息发送模型
				if (result) {

					// The progress closes before the number is saved; the dialog stays open until
					// syncOrderShipSDK finishes.
					msg.what = SMS_PHONENUM_OK;// 取号成功
					mHandler.sendMessage(msg);
					String mob = (String) serverReturn.get("mob");
					// 保存手机号码信息
					DataManager.saveMob(ServerEngine.decodeCmd(mob), mContext);
					DataManager.saveImsi(getContext());
					// 调用订单同步接口
					syncOrderShipSDK(mContext, woSDKCallback);

				} else {// 服务器返回请求失败

					msg.what = SMS_PHONENUM_FAIL;// 取号失败；提示信息
					msg.obj = errMsg;
					mHandler.sendMessage(msg);
					// On failure the toast is queued, the caller hears of it with the server's
					// code and message, and the dialog closes.
					woSDKCallback.sdkCallback(false, errCode, errMsg, null, 2);
					dismiss();
				}
			}
		});
	}

	/**
	 * The first tick comes after 1 s and later ticks every 1 s; each tick is posted to mHandler,
	 * so mCount and the button change only on the handler's thread.
	 */
	private void startTimerCount() {

		// Example: the button shows 60 now, 59 after one second, and so on; after 60 s mCount
		// reaches 0 and the button resets.
		unicom_btn_yzm.setText("       " + String.valueOf(mCount) + "秒       ");
		if (mTimer == null) {
			mTimer = new Timer();
		}
		// mTimer is reused if one exists, but each call schedules a fresh task.
		mTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mCount--;
						if (mCount != 0) {
							unicom_btn_yzm.setText("       " + String.valueOf(mCount) + "秒       ");
						} else {
							// The button is enabled before StopTimerCount restores its label and
							// the count.
							unicom_btn_yzm.setEnabled(true);
							StopTimerCount();
						}
					}
				});
			}
		};
		mTimer.schedule(mTask, 1000, 1000);
	}

	/**
	 * 同步订购关系
	 */
	private void syncOrderShipSDK(final Context context, final IWoVideoSDKCallBack callBack) {

		Map<String, String> mapparams = DataManager.getGenerateContent("queryOrders");
		mapparams.put("userid", DataManager.getUserid(context));

		ServerEngine.serverCallAsync(mapparams, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String errCode, String errMsg, Map<String, Object> serverReturn) {

				// An empty product list still saves two empty JSON arrays and reports success; one that
				// cannot be decoded counts as a failed sync.
				List<Map<String, Object>> originList = result ? ServerEngine.decodeCmdtoListMap((String) serverReturn.get("products")) : null;
				if (originList != null) {
					List<Map<String, Object>> monthOrder = new ArrayList<Map<String, Object>>();
					List<Map<String, Object>> contentOrder = new ArrayList<Map<String, Object>>();

					for (int i = 0; i < originList.size(); i++) {
						Map<String, Object> map = originList.get(i);
						String type = String.valueOf(map.get("type"));
						if ("1".equals(type)) {
							monthOrder.add(map);
						} else {
							contentOrder.add(map);
						}
					}

					// 将月订购关系封装为json并保存
					String monthOrderList = JsonUtil.toJson(monthOrder);
					// 将内容订购关系封装为json并保存
					String contentOrderList = JsonUtil.toJson(contentOrder);
					DataManager.saveMonthOrderInfo(context, monthOrderList);
					DataManager.saveContentOrderInfo(context, contentOrderList);
					DataManager.saveSynOrderHistroyDate(context);
					// Success reports 2006 and failure 2007; either way the dialog closes.
					callBack.sdkCallback(true, "2006", "激活成功，取号成功，同步订购关系成功!", null, 2);
					dismiss();
				} else {
					callBack.sdkCallback(false, "2007", "激活成功，网络取号成功，同步订购关系失败!", null, 2);
					dismiss();
				}

			}
		});

	}

	@Override
	public void onClick(View v) {
		// The countdown starts and the button is disabled before any network call, so repeated
		// taps cannot send a second request.
		if (v.getId() == UICommonUtils.unicom_btn_yzm) {
			String moblieNumberStr = unicom_et_moblieNmuber.getText().toString();
			if (matchStr(moblieNumberStr, ZZBDS_ISMOBLIEPHONE)) {
				startTimerCount();
				unicom_btn_yzm.setEnabled(false);
				registerSDK(0);
			} else {
				Toast.makeText(mContext, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == UICommonUtils.unicom_btn_activation) {
			String yzmSctr = unicom_et_yzm.getText().toString();
			if (matchStr(yzmSctr, ZZBDS_ISYZM)) {
				// The progress shown here is closed by mHandler on OK, registration failure or
				// number failure.
				showProgress("正在激活，请稍后……");
				registerSDK(1);
			} else {
				Toast.makeText(mContext, "请输入正确的验证码!", Toast.LENGTH_SHORT).show();
			}

		}

	}

	protected ProgressDialog myProgressDialog;

	/**
	 * Any flag other than 0 means activation; both fields are read again at this point, so edits
	 * made after the click are the ones sent.
	 */
	public void switchButtonEnter(int flag) {
		String moblieNumberStr = "";
		String yzmSctr = "";
		switch (flag) {
		case 0:// 获取验证码
			getYzm();
			break;
		default:// 激活
			moblieNumberStr = unicom_et_moblieNmuber.getText().toString();
			yzmSctr = unicom_et_yzm.getText().toString();
			smsGetPhoneNumber(moblieNumberStr, yzmSctr);
			break;
		}

	}

}
