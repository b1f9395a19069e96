/*
 * Runs a dialog that greets the user by the stored phone number and shows cancellation tips. The
 * tips are fetched with queryProductInfo when WoVideoSDK has none cached. A click on unsubscribe
 * first checks the stored month order. If it is not already cancelled, the dialog sends a
 * cancelOrder request, and on success it syncs orders and tells sdkcallBack with type 4. Every
 * server callback posts a message to mHandler, which closes any progress and updates the content
 * text.
 */
package com.unicom.iap.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.unicom.iap.dataengine.ServerCallback;
import com.unicom.iap.dataengine.ServerEngine;
import com.unicom.iap.sdk.IWoVideoSDKCallBack;
import com.unicom.iap.sdk.WoVideoSDK;
import com.unicom.iap.utils.DataManager;
import com.unicom.iap.utils.JsonUtil;
import com.unicom.iap.utils.UICommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 退订的界面
 * 
 */
public class UnicomUnsubscribeDialog extends UnicomBaseDialog implements View.OnClickListener {

	private TextView unicom_tv_mobliePhone;
	private TextView unicom_tv_content;
	private IWoVideoSDKCallBack sdkcallBack;
	/**
	 * Message codes for mHandler: 1 and 2 come from unsubscribe, 3 and 4 come from
	 * queryProductInfo.
	 */
	private final static int UNSUBSCRIBE_SUCCESS = 1;
	private final static int UNSUBSCRIBE_FAIL = 2;
	private final static int UNSUBSCRIBE_SYS_SUCCESS = 3;
	private final static int UNSUBSCRIBE_SYS_FAIL = 4;

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Runs for every message, including product-info replies where no progress was shown.
			closeProgress();
			switch (msg.what) {
			case UNSUBSCRIBE_SUCCESS:
				if (msg.obj != "") {
					// The success text stays visible until the order sync callback closes the
					// dialog.
					unicom_tv_content.setText(msg.obj.toString());
					// 调用订单同步接口
					syncOrderShipSDK(getContext());
				}
				break;
			case UNSUBSCRIBE_FAIL:
				// The failure obj is built as errCode + "&" + errMsg. Splitting into at most two
				// parts keeps an errMsg containing "&", or an empty one, whole.
				String errMsg[] = msg.obj.toString().split("&", 2);
				unicom_tv_content.setText(errMsg[1]);
				sdkcallBack.sdkCallback(false, errMsg[0], errMsg[1], null, 4);
				dismiss();
				break;
			case UNSUBSCRIBE_SYS_FAIL:

				// A failed tips fetch shows the server message, and the buttons stay usable.
				unicom_tv_content.setText(msg.obj.toString());
				break;
			case UNSUBSCRIBE_SYS_SUCCESS:
				unicom_tv_content.setText(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 构造方法，初始化界面和退订提示语
	 */
	public UnicomUnsubscribeDialog(Context mContext, IWoVideoSDKCallBack woSDKCallback) {
		super(mContext);
		setContentView(UICommonUtils.unicom_unsubscribe_dialog);
		// Loads the key from storage only when none is held in memory.
		if (DataManager.cpKey == null) {
			DataManager.cpKey = DataManager.getCpKey("", mContext);
		}

		sdkcallBack = woSDKCallback;
		unicom_tv_mobliePhone = (TextView) findViewById(UICommonUtils.unicom_tv_mobliePhone);
		unicom_tv_content = (TextView) findViewById(UICommonUtils.unicom_tv_content);

		// getMob must return an object. With a null number the greeting reads "亲爱的null用户您好!" until
		// the else branch below replaces it.
		String phoneNumber = DataManager.getMob(mContext).getPhoneNumber();
		String text = "亲爱的";
		text = text + phoneNumber + "用户您好!";
		unicom_tv_mobliePhone.setText(text);
		/** 读取服务器费用提示语和退订提示语 */

		unicom_tv_content.setText(WoVideoSDK.orderCancletips);
		// setText(null) runs first. When no tips are cached, a placeholder shows instead and the
		// query result replaces it later.
		if (WoVideoSDK.orderCancletips == null) {
			unicom_tv_content.setText("请稍后，产品信息加载中......");
			// 产品资料请求
			queryProductInfo();

		}

		TextView unicom_btn_unsubscribe = (TextView) findViewById(UICommonUtils.unicom_btn_unsubscribe);
		TextView unicom_btn_cancle = (TextView) findViewById(UICommonUtils.unicom_btn_cancle);

		// Without a number, only the cancel button gets a listener.
		unicom_btn_cancle.setOnClickListener(this);
		if (phoneNumber != null) {
			unicom_btn_unsubscribe.setOnClickListener(this);
		} else {
			unicom_tv_mobliePhone.setText("您还未取号，请通过短信取号方式取号后，再次操作");
			unicom_btn_unsubscribe.setEnabled(false);
		}
	}

	/**
	 * 请求产品信息，更新订购和退订提示语
	 */
	private void queryProductInfo() {
		// Final because the callback reads type from this map.
		final Map<String, String> mapparams = DataManager.getGenerateContent("queryProduct");
		// 1 为月订购产品
		mapparams.put("type", "1");

		ServerEngine.serverCallAsync(mapparams, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String errCode, String errMsg, Map<String, Object> serverReturn) {
				Message msg = Message.obtain();
				if (result && serverReturn != null && serverReturn.get("products") != null) {

					msg.what = UNSUBSCRIBE_SYS_SUCCESS;

					Object obj = serverReturn.get("products");
					Map<String, String> map = ServerEngine.decodeCmd((String) obj);
					// With type "1" set above, this branch also stores ordertips; the else branch
					// updates only the other three fields.
					if (String.valueOf(mapparams.get("type")).equals("1")) {
						WoVideoSDK.orderMonthInfo = map.get("ordertips");
						WoVideoSDK.orderCancletips = map.get("cancletips");
						WoVideoSDK.busirange = map.get("busirange");
						WoVideoSDK.termsOfService = map.get("busirules");
					} else {
						WoVideoSDK.orderCancletips = map.get("cancletips");
						WoVideoSDK.busirange = map.get("busirange");
						WoVideoSDK.termsOfService = map.get("busirules");
					}
					// Only cancletips goes to the handler, for display.
					msg.obj = map.get("cancletips");

				} else {
					msg.what = UNSUBSCRIBE_SYS_FAIL;
					msg.obj = errMsg;
				}
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * 同步订购关系
	 */
	private void syncOrderShipSDK(final Context context) {

		Map<String, String> mapparams = DataManager.getGenerateContent("queryOrders");
		mapparams.put("userid", DataManager.getUserid(context));

		ServerEngine.serverCallAsync(mapparams, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String errCode, String errMsg, Map<String, Object> serverReturn) {

				// Both branches report success with code 2004 because the unsubscribe already went
				// through; only the message says whether the sync failed.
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
					sdkcallBack.sdkCallback(true, "2004", "退订成功", null, 4);
					dismiss();

				} else {
					sdkcallBack.sdkCallback(true, "2004", "退订成功，同步订购关系失败", null, 4);
					dismiss();
				}

			}
		});
	}

	/**
	 * userid comes from the stored mob record, not from the greeting's phone number.
	 */
	private void unsubscribe(final IWoVideoSDKCallBack sdkcallBack) {
		String userid = DataManager.getMob(getContext()).getUserid();
		Map<String, String> mapparams = DataManager.getGenerateContent("cancelOrder");
		mapparams.put("userid", userid);

		ServerEngine.serverCallAsync(mapparams, new ServerCallback() {
			@Override
			public void serverCallback(boolean result, String errCode, String errMsg, Map<String, Object> serverReturn) {
				Message msg = Message.obtain();

				// errCode "0" or "1" counts as success even when result is false.
				if ("0".equals(errCode) || "1".equals(errCode)) {
					errCode = "2004";
					result = true;
				}
				if (result) {
					msg.what = UNSUBSCRIBE_SUCCESS;
					msg.obj = "退订成功，将在下月失效，本月您可以继续使用本产品";
				} else {
					// Example: errCode "3001" with errMsg "a&b" gives "3001&a&b", which the
					// handler splits into "3001" and "a&b".
					msg.obj = errCode + "&" + errMsg;
					msg.what = UNSUBSCRIBE_FAIL;
				}

				mHandler.sendMessage(msg);
			}
		});
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == UICommonUtils.unicom_btn_unsubscribe) {

			// Only the first stored month order is checked. Status "1" ends with code 9006 and
			// type 3 and sends no request. A null record, an empty list or any other status goes
			// on to unsubscribe.
			String monthOrderInfo = WoVideoSDK.getMonthOrderInfo(getContext());
			if (monthOrderInfo != null) {
				ArrayList<Map<String, Object>> monthOrder = (ArrayList<Map<String, Object>>) JsonUtil.fromJson(monthOrderInfo, ArrayList.class);
				if (monthOrder.size() > 0) {
					String status = String.valueOf(monthOrder.get(0).get("status"));
					if ("1".equals(status)) {
						// 通知已退订并关闭界面
						sdkcallBack.sdkCallback(false, "9006", "已退订成功，请不要重复退订", null, 3);
						dismiss();
						return;
					}
					showProgress("正在退订中，请稍后.......");
					unsubscribe(sdkcallBack);
				} else {
					showProgress("正在退订中，请稍后.......");
					unsubscribe(sdkcallBack);
				}
			} else {
				showProgress("正在退订中，请稍后.......");
				unsubscribe(sdkcallBack);
			}

		} else if (v.getId() == UICommonUtils.unicom_btn_cancle) {
			// Cancel closes the dialog without calling sdkcallBack.
			this.dismiss();
		}

	}

}
