package com.letv.lepaysdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ThreadUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's requests to the pay server for one pay (LePayManager keeps one per context key): the
 * order's trade for the cashier, the overseas cashier's data, the cashier shown to the app. It keeps
 * the order's sign and the Alipay parameters for the pay requests that follow.
 */
public class NetworkManager {

    /** The pay server's answer on whether an order is paid. */
    static final String QUERYORDERSTATE_URL = "/app/queryorderstate";
    static final String INDIA_PAY_URL = "/india/app/pay";
    static final String INDIA_CHECKCARD_URL = "/india/app/checkcard";
    static final String MOBILEFEE_CHANNEL_URL = "/mobilefee/channel";
    static final String MOBILEFEE_SHOWCONTENT_URL = "/mobilefee/showcontent";
    static final String MOBILEFEE_PAY_URL = "/mobilefee/pay";
    static final String MOBILEFEE_VERIFYCODE_URL = "/mobilefee/verifycode";
    static final String MOBILEFEE_ONCEVERIFYCODE_URL = "/mobilefee/onceverifycode";

    private static NetworkManager instance;

    private final Context mContext;
    private final CommonHttpClient mHttpClient;
    private String mSign;
    private String mAliPayParams;
    private String mAlipayConsultId;
    private String mAlipayConsultinfo;

    public NetworkManager(Context context) {
        mContext = context.getApplicationContext();
        mHttpClient = new CommonHttpClient(mContext);
    }

    /** The one manager for requests that belong to no pay. */
    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public void setSign(String sign) {
        mSign = sign;
    }

    public String getSign() {
        return mSign;
    }

    public void setAliPayParams(String aliPayParams) {
        mAliPayParams = aliPayParams;
    }

    public void setAlipayConsultId(String alipayConsultId) {
        mAlipayConsultId = alipayConsultId;
    }

    public void setAlipayConsultinfo(String alipayConsultinfo) {
        mAlipayConsultinfo = alipayConsultinfo;
    }

    /**
     * Asks the server for the order's trade. arg1 0 carries the TradeInfo in obj; otherwise arg1 is
     * the server's code and its message is under Result.ResultConstant.errormsg.
     */
    public Message requestTradeToken(String lepayinfo) throws LePaySDKException {
        JSONObject json = post(Constants.NetWorkURl.DEV_HOST + Constants.NetWorkURl.SHOWCASHIER_URL, lepayinfo);
        Result result = Result.fromJsonObject(json);
        Message message = new Message();
        message.arg1 = result.code;
        if (result.code == 0) {
            message.obj = TradeInfo.fromJson(json);
        } else {
            message.getData().putString(Result.ResultConstant.errormsg, result.msg);
        }
        return message;
    }

    /** The overseas cashier's data for the order: obj is the answer's "data" text. */
    public Message getData(String lepayinfo, String showCashierPath) throws LePaySDKException {
        JSONObject json = post(Constants.NetWorkURl.DEV_HOST + showCashierPath, lepayinfo);
        Result result = Result.fromJsonObject(json);
        Message message = new Message();
        message.arg1 = result.code;
        if (result.code == 0) {
            message.obj = result.data;
        } else {
            message.getData().putString(Result.ResultConstant.errormsg, result.msg);
        }
        return message;
    }

    /**
     * Asks the server whether the order is paid: arg1 0 is paid; otherwise arg1 is the server's code,
     * with its errorcode (2005: still paying) and message in the data.
     */
    public Message createQueryOrderState(String lepayOrderNo, String merchantBusinessId, String channelId)
            throws LePaySDKException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("lepay_order_no", lepayOrderNo));
        params.add(new BasicNameValuePair("merchant_business_id", merchantBusinessId));
        if (channelId != null) {
            params.add(new BasicNameValuePair("query_channel", channelId));
        }
        JSONObject json = post(Constants.NetWorkURl.DEV_HOST + QUERYORDERSTATE_URL, NetworkUtils.getUrlParams(params));
        Result result = Result.fromJsonObject(json);
        Message message = new Message();
        message.arg1 = result.code;
        if (result.code != 0) {
            if (json.has(Result.ResultConstant.errorcode)) {
                message.getData().putInt(Result.ResultConstant.errorcode, result.errorcode);
            }
            message.getData().putString(Result.ResultConstant.errormsg, result.msg);
        }
        return message;
    }

    /**
     * Posts the form to the pay server's path and gives its answer (code 0 is done; data holds the
     * result). Not on the UI thread.
     */
    public JSONObject postForm(String path, List<NameValuePair> params) throws LePaySDKException {
        return post(Constants.NetWorkURl.DEV_HOST + path, NetworkUtils.getUrlParams(params));
    }

    /** The text of the page at url, in the given charset. Not on the UI thread. */
    public String commonGet(Context context, String url, String charset) throws IOException {
        return new String(mHttpClient.getBytes(url), charset);
    }

    /** The image at url scaled to width x height pixels, or null when it can't be had. Not on the UI thread. */
    public Bitmap getBitmap(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            byte[] bytes = mHttpClient.getBytes(url);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null || width <= 0 || height <= 0) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The same as createQueryOrderState, on the overseas pay server that chooseHost set. */
    public Message createHwQueryOrderState(String lepayOrderNo, String merchantBusinessId, String channelId)
            throws LePaySDKException {
        return createQueryOrderState(lepayOrderNo, merchantBusinessId, channelId);
    }

    /**
     * Opens the pay of the order with the pay mode's channel: arg1 0 carries the answer's data in obj
     * (lepay_payment_no, and the content to hand to the pay app); otherwise arg1 is the server's code
     * and its message is under errormsg.
     */
    public Message createPay(String channelId, String lepayOrderNo, String merchantBusinessId, String bindId,
                             String verifycode, String sendby) throws LePaySDKException {
        List<NameValuePair> params = orderParams(channelId, lepayOrderNo, merchantBusinessId);
        add(params, "bind_id", bindId);
        add(params, "verifycode", verifycode);
        add(params, "sendby", sendby);
        add(params, "alipay_params", mAliPayParams);
        return payMessage(params);
    }

    /** A quick pay with the bound account (bindId). */
    public Message createQuickPay(String channelId, String lepayOrderNo, String merchantBusinessId, String bindId)
            throws LePaySDKException {
        List<NameValuePair> params = orderParams(channelId, lepayOrderNo, merchantBusinessId);
        add(params, "bind_id", bindId);
        return payMessage(params);
    }

    /** Signs the Alipay contract (monthly pay); the data's content is the contract page. */
    public Message requestAliPayContract(String channelId, String lepayOrderNo, String merchantBusinessId)
            throws LePaySDKException {
        return requestAliPayContract(channelId, lepayOrderNo, merchantBusinessId, null);
    }

    /** returnUrl: where Alipay goes back to the app after signing. */
    public Message requestAliPayContract(String channelId, String lepayOrderNo, String merchantBusinessId,
                                         String returnUrl) throws LePaySDKException {
        List<NameValuePair> params = orderParams(channelId, lepayOrderNo, merchantBusinessId);
        add(params, "return_url", returnUrl);
        add(params, "alipay_consult_id", mAlipayConsultId);
        add(params, "alipay_consult_info", mAlipayConsultinfo);
        return payMessage(params);
    }

    /** Signs the WeChat contract; the data holds the contract page (url) and the app id (sdk_appid). */
    public Message requestWxContract(String channelId, String lepayOrderNo, String merchantBusinessId)
            throws LePaySDKException {
        return payMessage(orderParams(channelId, lepayOrderNo, merchantBusinessId));
    }

    /** Pays in instalments (Huabei): otherFlag and the seller's share of the fee. */
    public Message createHbzfPay(String channelId, String lepayOrderNo, String merchantBusinessId, String otherFlag,
                                 String sellerPercent) throws LePaySDKException {
        List<NameValuePair> params = orderParams(channelId, lepayOrderNo, merchantBusinessId);
        add(params, "other_flag", otherFlag);
        add(params, "seller_percent", sellerPercent);
        return payMessage(params);
    }

    /** The phone bill pay channel of the phone number's carrier. */
    public Message createGetMobileFeeChannel(String phoneNumber, String mobilefeetype) throws LePaySDKException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "phone", phoneNumber);
        add(params, "mobilefeetype", mobilefeetype);
        return message(MOBILEFEE_CHANNEL_URL, params);
    }

    /** What the phone bill pay page shows for the product. */
    public Message createGetMobileShowContent(String productId) throws LePaySDKException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "product_id", productId);
        return message(MOBILEFEE_SHOWCONTENT_URL, params);
    }

    /** Opens the phone bill pay of the order; the carrier sends the phone an SMS code. */
    public Message createGetPhoneBillPay(String channelId, String lepayOrderNo, String merchantBusinessId,
                                         String phoneNumber) throws LePaySDKException {
        List<NameValuePair> params = orderParams(channelId, lepayOrderNo, merchantBusinessId);
        add(params, "phone", phoneNumber);
        return message(MOBILEFEE_PAY_URL, params);
    }

    /** Confirms the phone bill pay with the SMS code. */
    public Message createGetPhoneBillVerifyCode(String lepayPaymentNo, String lepayOrderNo, String merchantBusinessId,
                                                String verifycode) throws LePaySDKException {
        List<NameValuePair> params = orderParams(null, lepayOrderNo, merchantBusinessId);
        add(params, "lepay_payment_no", lepayPaymentNo);
        add(params, "verifycode", verifycode);
        return message(MOBILEFEE_VERIFYCODE_URL, params);
    }

    /** Asks for a one-time SMS code of the carrier's pay; the callback gets the answer's data. */
    public void createGetdxonceverifycode(String mode, String status, String payMoneyType, String appId, String sign,
                                          ILePayNetWorkCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "mode", mode);
        add(params, "status", status);
        add(params, "paymoneytype", payMoneyType);
        add(params, "appid", appId);
        add(params, "sign", sign);
        callBack(MOBILEFEE_ONCEVERIFYCODE_URL, NetworkUtils.getUrlParams(params), true, callback);
    }

    /** The India cashier: the card's bin (first six digits) checked for the order (token). */
    public void createCheckIndiaCard(String bin, String token, ILePayNetWorkCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "bin", bin);
        add(params, "token", token);
        callBack(INDIA_CHECKCARD_URL, NetworkUtils.getUrlParams(params), true, callback);
    }

    /** A card pay (Cybersource); the data is the bank page to post (postUrl, postParams). */
    public void createGetIndiaCyberPayInfo(String token, String bin, boolean saveCard, int channelId,
                                           ILePayNetWorkCallback callback) {
        List<NameValuePair> params = indiaParams(token, channelId);
        add(params, "bin", bin);
        add(params, "save_card", saveCard ? "1" : "0");
        callBack(INDIA_PAY_URL, NetworkUtils.getUrlParams(params), true, callback);
    }

    /** A pay with a saved card (bindId) and its security code. */
    public void createGetIndiaCyberFastPayInfo(String token, String code, String bindId, int channelId,
                                               ILePayNetWorkCallback callback) {
        List<NameValuePair> params = indiaParams(token, channelId);
        add(params, "code", code);
        add(params, "bind_id", bindId);
        callBack(INDIA_PAY_URL, NetworkUtils.getUrlParams(params), true, callback);
    }

    /** A net banking pay with the bank. */
    public void createGetIndiaNetBankingPayInfo(String token, String bankCode, int channelId,
                                                ILePayNetWorkCallback callback) {
        List<NameValuePair> params = indiaParams(token, channelId);
        add(params, "bank_code", bankCode);
        callBack(INDIA_PAY_URL, NetworkUtils.getUrlParams(params), true, callback);
    }

    /** A wallet pay; the data is the wallet's order (postParams). */
    public void createGetIndiaWalletPayInfo(String token, int channelId, ILePayNetWorkCallback callback) {
        callBack(INDIA_PAY_URL, NetworkUtils.getUrlParams(indiaParams(token, channelId)), true, callback);
    }

    private static List<NameValuePair> indiaParams(String token, int channelId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "token", token);
        add(params, "channel_id", String.valueOf(channelId));
        return params;
    }

    /** Posts params (a form) to url and gives the answer's text in the charset. Not on the UI thread. */
    public String commonPost(Context context, String url, String params, String charset) throws IOException {
        return new String(mHttpClient.postBytes(url, params), charset);
    }

    private List<NameValuePair> orderParams(String channelId, String lepayOrderNo, String merchantBusinessId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "channel_id", channelId);
        add(params, "lepay_order_no", lepayOrderNo);
        add(params, "merchant_business_id", merchantBusinessId);
        add(params, "sign", mSign);
        return params;
    }

    private static void add(List<NameValuePair> params, String name, String value) {
        if (value != null) {
            params.add(new BasicNameValuePair(name, value));
        }
    }

    private Message payMessage(List<NameValuePair> params) throws LePaySDKException {
        return message(Constants.NetWorkURl.ALIWXPAY_URL, params);
    }

    /** arg1 is the answer's code; on 0 obj is its data, and its message is under errormsg. */
    private Message message(String path, List<NameValuePair> params) throws LePaySDKException {
        JSONObject json = postForm(path, params);
        Result result = Result.fromJsonObject(json);
        Message message = new Message();
        message.arg1 = result.code;
        if (result.code == 0) {
            message.obj = json.optJSONObject("data");
        }
        message.getData().putString(Result.ResultConstant.errormsg, result.msg);
        return message;
    }

    /** The pay modes the app may pay the order (lepayinfo) with directly, without the cashier. */
    public void createDirectshowCashier(String lepayinfo, ILePayNetWorkCallback callback) {
        callBack(Constants.NetWorkURl.DIRECT_PAYTYPE, lepayinfo, true, callback);
    }

    /** Opens the direct pay of the order with the channel; the answer's data is the pay (price, content). */
    public void createGetdirectpay(String channelId, String lepayOrderNo, ILePayNetWorkCallback callback) {
        callBack(Constants.NetWorkURl.DIRECTPAY, NetworkUtils.getUrlParams(orderParams(channelId, lepayOrderNo, null)), true, callback);
    }

    /** Asks for the cashier of the order off the UI thread and answers on it. */
    public void createGetShowcashier(final String params, final ILePayNetWorkCallback callback) {
        callBack(Constants.NetWorkURl.SHOWCASHIER_URL, params, false, callback);
    }

    /**
     * Posts params to the path off the UI thread and hands the answer (or only its data) to the
     * callback on it.
     */
    private void callBack(final String path, final String params, final boolean dataOnly,
                          final ILePayNetWorkCallback callback) {
        ThreadUtil.execUi(new android.os.AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return post(Constants.NetWorkURl.DEV_HOST + path, params);
                } catch (LePaySDKException e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object answer) {
                if (answer instanceof JSONObject) {
                    JSONObject json = (JSONObject) answer;
                    Result result = Result.fromJsonObject(json);
                    JSONObject data = json.optJSONObject("data");
                    callback.callBackResult(result.code, result.errorcode, result.msg,
                            dataOnly ? (data != null ? data : new JSONObject()) : json);
                } else {
                    callback.callBackResult(-1, ((LePaySDKException) answer).getExceptionState(),
                            Constants.NetWork_DATAFault, null);
                }
            }
        });
    }

    private JSONObject post(String url, String params) throws LePaySDKException {
        LePaySDKException error = new LePaySDKException();
        if (!NetworkUtils.isNetworkAvaialble(mContext)) {
            error.setExceptionState(LePaySDKException.STATE_NONETWORK);
            throw error;
        }
        String form = params + "&" + NetworkUtils.getUrlSuffix(mContext);
        try {
            return new JSONObject(mHttpClient.post(url, form));
        } catch (CommonHttpClient.HttpStatusException e) {
            error.setHttpStatusExceptionState(e);
        } catch (IOException e) {
            error.setExceptionState(LePaySDKException.STATE_IOEXCEPTION);
        } catch (JSONException e) {
            error.setExceptionState(LePaySDKException.STATE_JSONEXCEPTION);
        }
        throw error;
    }
}
