package com.letv.lepaysdk.network;

import android.content.Context;
import android.os.Message;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ThreadUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The SDK's requests to the pay server for one pay (LePayManager keeps one per context key): the
 * order's trade for the cashier, the overseas cashier's data, the cashier shown to the app. It keeps
 * the order's sign and the Alipay parameters for the pay requests that follow.
 */
public class NetworkManager {

    private static NetworkManager instance;

    private final Context mContext;
    private final CommonHttpClient mHttpClient;
    private String mSign;
    private String mAliPayParams;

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

    /** Asks for the cashier of the order off the UI thread and answers on it. */
    public void createGetShowcashier(final String params, final ILePayNetWorkCallback callback) {
        ThreadUtil.execUi(new android.os.AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return post(Constants.NetWorkURl.DEV_HOST + Constants.NetWorkURl.SHOWCASHIER_URL, params);
                } catch (LePaySDKException e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object answer) {
                if (answer instanceof JSONObject) {
                    Result result = Result.fromJsonObject((JSONObject) answer);
                    callback.callBackResult(result.code, result.errorcode, result.msg, (JSONObject) answer);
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
