/*
 * Shows an order prompt for one product and places the order. The constructor shows the user's
 * phone number and loads the product tips, either from a same-day cache or from the server.
 * Pressing order sends the order request; on success the user's order list is re-synced and "2005"
 * is reported through the SDK callback, while on failure the server's code is reported. Server
 * replies arrive on a background thread and are passed to mHandler, so view updates and callbacks
 * run on the thread that built the dialog.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UnicomOrderDialog extends UnicomBaseDialog implements View.OnClickListener {
	private TextView unicom_tv_mobliePhone;
	private TextView unicom_tv_content;
	private TextView unicom_btn_cancle;
	private TextView unicom_btn_order;
	private Map<String, String> tempParaMap;
	private IWoVideoSDKCallBack sdkCallback;
	private final int QUERYPRODUCT_INFO_SUCCESS = 1;
	private final int QUERYPRODUCT_INFO_FAIL = 2;
	private final int ORDER_PRODUCT_SUCCESS = 3;
	private final int ORDER_PRODUCT_FAIL = 4;
	/**
	 * The failure code reported to the SDK callback stays "1006" unless a failed order reply
	 * supplies its own code.
	 */
	private String resultOrderCode = "1006";
	public UnicomOrderDialog(Context context, Map<String, String> tempParaMap, IWoVideoSDKCallBack sdkCallback) {
		super(context);
		// ServerEngine encrypts and decrypts with cpKey, so it has to be present before the first
		// request below.
		if(DataManager.cpKey == null){
			DataManager.cpKey = DataManager.getCpKey("", context);
		}		
		setContentView(UICommonUtils.unicom_order_dialog);
		this.tempParaMap = tempParaMap;
		unicom_tv_mobliePhone  = (TextView)findViewById(UICommonUtils.unicom_tv_mobliePhone);
		unicom_btn_cancle = (TextView)findViewById(UICommonUtils.unicom_btn_cancle);
		unicom_btn_order = (TextView)findViewById(UICommonUtils.unicom_btn_order);
		unicom_tv_content = (TextView)findViewById(UICommonUtils.unicom_tv_content);
		unicom_btn_cancle.setOnClickListener(this);
		unicom_btn_order.setOnClickListener(this);
		unicom_tv_content.setText("请稍后，产品信息加载中......");
		unicom_tv_mobliePhone.setText("亲爱的"+ DataManager.getMob(getContext()).getPhoneNumber()+"您好！");
		this.sdkCallback = sdkCallback;
		queryProductInfo(tempParaMap, null);
	}
	
	/**
	 * Type "1" in tempParaMap gives a request with type "1"; any other or missing value gives type
	 * "0" plus userid and section. The cache is used when its stored date equals today's
	 * yyyy-MM-dd string, for example one written earlier the same day; otherwise the tips are
	 * fetched and cached.
	 */
	private void queryProductInfo(Map<String, String> tempParaMap, IWoVideoSDKCallBack sdkCallback) {
		String userid =  DataManager.getMob(getContext()).getUserid();
		//获取productId,此处有缓存
		final Map<String, String> requestMap = DataManager.getGenerateContent("queryProduct");
		String datetime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if("1".equals(tempParaMap.get("type"))){
			requestMap.put("type", "1");
		}else{
			requestMap.put("type", "0");
			requestMap.put("userid", userid);
			requestMap.put("section", tempParaMap.get("section"));
		}
		String existDatetime = DataManager.getProductsInfoTime(getContext(),"queryOrders", requestMap);
		if (datetime.equals(existDatetime)) {
			Map<String, String> productsMap = DataManager.getProductsInfo(getContext(),"queryOrders", requestMap);
			//更新params参数
			if(String.valueOf(requestMap.get("type")).equals("1")){
				WoVideoSDK.orderMonthInfo = productsMap.get("ordertips");
				WoVideoSDK.orderCancletips = productsMap.get("cancletips");
				WoVideoSDK.busirange = productsMap.get("busirange");  
				WoVideoSDK.termsOfService = productsMap.get("busirules");

			}else{
				WoVideoSDK.orderCancletips = productsMap.get("cancletips");
				WoVideoSDK.busirange = productsMap.get("busirange");
				WoVideoSDK.termsOfService = productsMap.get("busirules");

			}
			unicom_tv_content.setText(productsMap.get("ordertips"));
			return;
		}
		// This runs on the response thread, so views are not touched here; the outcome goes to
		// mHandler.
		ServerEngine.serverCallAsync(requestMap, new ServerCallback() {
			
			@Override
			public void serverCallback(boolean result, String code, String message, Map<String, Object> data) {
				Message msg = Message.obtain();
				// Success needs a true result and a non-null "products" field; otherwise the
				// server's errorinfo message is shown in the content view.
				if (result && data != null && data.get("products") != null) {
					Map<String, String> productsMap = ServerEngine.decodeCmd((String) data.get("products"));
					msg.what = QUERYPRODUCT_INFO_SUCCESS;
					if(String.valueOf(requestMap.get("type")).equals("1")){
						WoVideoSDK.orderMonthInfo = productsMap.get("ordertips");
						WoVideoSDK.orderCancletips = productsMap.get("cancletips");
						WoVideoSDK.busirange = productsMap.get("busirange");
						WoVideoSDK.termsOfService = productsMap.get("busirules");

					}else{
						WoVideoSDK.orderCancletips = productsMap.get("cancletips");
						WoVideoSDK.busirange = productsMap.get("busirange");
						WoVideoSDK.termsOfService = productsMap.get("busirules");

					}
					msg.obj = productsMap.get("ordertips");
					// Caching under the same requestMap lets the next load today take the cached
					// branch above.
					DataManager.saveProductsInfo(getContext(), "queryOrders", requestMap, productsMap);
				} else {
					msg.what = QUERYPRODUCT_INFO_FAIL;
					msg.obj = message;
				}

				mHandler.sendMessage(msg);
			}
		});
	}
	Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
		     case QUERYPRODUCT_INFO_SUCCESS:
				 unicom_tv_content.setText((String) msg.obj);
				 break;
			case QUERYPRODUCT_INFO_FAIL:
				 unicom_tv_content.setText((String) msg.obj);
				 break;
			case ORDER_PRODUCT_SUCCESS:
				syncOrderShipSDK(getContext());
				break;
			case ORDER_PRODUCT_FAIL:
				 closeProgress();
				 // resultOrderCode was written on the response thread before sendMessage, so it
				 // already holds the server's failure code here.
				 sdkCallback.sdkCallback(false,resultOrderCode, "订购失败", null,3);
				 cancel();
				 break;
			default:
				break;
			}
			
		};
	};
	/**
	 * After a successful order, this fetches the user's whole order list, splits it into monthly
	 * entries (type "1") and all others, and stores both as JSON with the sync date. Success with
	 * "2005" is reported even when this fetch fails or returns nothing; in that case only the
	 * cache update is skipped.
	 */
	private void syncOrderShipSDK(final Context context){
		final Map<String, String> disMap = DataManager.getGenerateContent("queryOrders");
        disMap.put("userid", DataManager.getUserid(context));
        ServerEngine.serverCallAsync(disMap,new ServerCallback(){

            @Override
            public void serverCallback(boolean result, String code,
                                       String message, Map<String, Object> data) {
                // decodeCmdtoListMap returns null when decryption or parsing throws, and that case
                // goes to the else branch.
                List<?> productslistmap = (result && data != null) ? ServerEngine.decodeCmdtoListMap((String) data.get("products")) : null;
                if(productslistmap != null){
                    List listMonth=new ArrayList();
                    List listContent=new ArrayList();
                    for(int i=0;i<productslistmap.size();i++){
                        Map<String,String>  map=(Map<String, String>) productslistmap.get(i);
                        if("1".equals(String.valueOf(map.get("type")))){
                            listMonth.add(map);
                        }else{
                            listContent.add(map);
                        }
                    }
                    String productInfoMonthJSON = JsonUtil.toJson(listMonth);
                    String productInfoContentJSON = JsonUtil.toJson(listContent);
                    DataManager.saveMonthOrderInfo(context, productInfoMonthJSON);
                    DataManager.saveContentOrderInfo(context, productInfoContentJSON);
                    DataManager.saveSynOrderHistroyDate(context);
                    closeProgress();
                    sdkCallback.sdkCallback(true,"2005", "订购成功", null,3);
                    cancel();
                }else{
                    closeProgress();
					sdkCallback.sdkCallback(true,"2005", "订购成功", null,3);
					cancel();
                }
            }
        });
    }
	@Override
	public void onClick(View view) {
		// Cancel dismisses the dialog without calling the SDK callback.
		if(view.getId() == UICommonUtils.unicom_btn_order){
			orderProdcut();
		}else if(view.getId() == UICommonUtils.unicom_btn_cancle){
			dismiss();
		}
	}
	
	/**
	 * Copies section, videoid, videoname, videourl, videoimage and type from tempParaMap into the
	 * order request along with the user's id. The spinner stays up until a reply has been handled.
	 */
	public void orderProdcut(){
		String userid = DataManager.getMob(getContext()).getUserid();
		Map<String, String> requestMap = DataManager.getGenerateContent("order");
		requestMap.put("section", tempParaMap.get("section"));
		requestMap.put("videoid", tempParaMap.get("videoid"));
		requestMap.put("videoname", tempParaMap.get("videoname"));
		requestMap.put("videourl", tempParaMap.get("videourl"));
		requestMap.put("videoimage", tempParaMap.get("videoimage"));
		requestMap.put("type", tempParaMap.get("type"));
		requestMap.put("userid", userid);
		showProgress("订购中......");
		ServerEngine.serverCallAsync(requestMap, new ServerCallback() {
			
			@Override
			public void serverCallback(boolean result, String code,String message, Map<String, Object> data) {
				// Codes "0" and "1" both count as a successful order, so each becomes success with
				// "2005" whatever the result flag was. For example, a reply with resultcode "1"
				// arrives with result false from HttpResponseHandler and is turned into success
				// here.
				if("0".equals(code)||"1".equals(code)){
					result = true;
					code = "2005";
				}
				Message msg = Message.obtain();
				if (result) {
					msg.what = ORDER_PRODUCT_SUCCESS;
					msg.obj = message;
				} else {
					msg.what = ORDER_PRODUCT_FAIL;
					// Saved before sendMessage so that mHandler's failure branch reports this code
					// instead of "1006".
					resultOrderCode = code;
					msg.obj = message;
				}
				mHandler.sendMessage(msg);
			}
		});
	}
}
