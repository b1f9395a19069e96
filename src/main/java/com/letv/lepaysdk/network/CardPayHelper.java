package com.letv.lepaysdk.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.callback.PayResultCallBack;
import com.letv.lepaysdk.fragment.HalfPayResultFragment;
import com.letv.lepaysdk.fragment.HalfPayResultFragment.PayResultState;
import com.letv.lepaysdk.model.CardPayInfo;
import com.letv.lepaysdk.model.PayCard;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.view.LePayCustomDialog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cashier screens' pay steps for one pay (the context key): asks the pay server for the order's
 * state, and shows the pay result; closing the result ends the pay with it.
 */
public class CardPayHelper {

    /** A bank that takes card pays. */
    public static class BankInfo {
        public String bankcode;
        public String bankname;
        public String logo;
    }

    /** How a request's result is read from the answer's data. */
    private interface Answer<T> {
        T read(JSONObject data);
    }

    static final String RISKMSG_URL = "/quick/sendriskmsg";
    static final String SENDMSG_URL = "/quick/sendmsg";
    static final String VALIDATECODE_URL = "/quick/validatecode";
    static final String VERIFYCODE_URL = "/quick/verifycode";
    static final String PAY_URL = "/quick/pay";
    static final String CARDINFO_URL = "/quick/cardinfo";
    static final String BANKLIST_URL = "/quick/banklist";
    static final String CHECKCARD_URL = "/quick/checkcard";
    static final String CHECKCARDTYPE_URL = "/quick/checkcardtype";
    static final String CREATEPAY_URL = "/quick/createpay";
    static final String TAKEORDER_URL = "/quick/takeorder";
    static final String UPPAYBINDPAY_URL = "/quick/uppaybindpay";

    private final Context mContext;
    private final String mContextKey;
    private final NetworkManager mNetworkManager;

    /** Set once a result has been shown, so that a later answer does not show a second one. */
    public boolean hasToast;

    public CardPayHelper(Context context, String contextKey) {
        mContext = context;
        mContextKey = contextKey;
        NetworkManager networkManager = LePayManager.getInstance().getmNetworkManager(contextKey);
        mNetworkManager = networkManager != null ? networkManager : NetworkManager.getInstance(context);
    }

    /** Asks the pay server for an order's state. */
    private interface StateQuery {
        Message query() throws LePaySDKException;
    }

    /**
     * Asks the pay server whether the order is paid. isOk() is paid; otherwise the result is the
     * answer's data (errorcode 2005: still paying) and getDesc() its message.
     */
    public void queryOrderState(final String lepayOrderNo, final String merchantBusinessId, final String channelId,
                                TaskListener<Bundle> listener) {
        queryState(new StateQuery() {
            @Override
            public Message query() throws LePaySDKException {
                return mNetworkManager.createQueryOrderState(lepayOrderNo, merchantBusinessId, channelId);
            }
        }, listener);
    }

    /** The same for an overseas order, on the overseas pay server. */
    public void queryHwOrderState(final String lepayOrderNo, final String merchantBusinessId, String merchantOrderNo,
                                  TaskListener<Bundle> listener) {
        queryState(new StateQuery() {
            @Override
            public Message query() throws LePaySDKException {
                return mNetworkManager.createHwQueryOrderState(lepayOrderNo, merchantBusinessId, null);
            }
        }, listener);
    }

    /** Whether the UnionPay pay (its serial number) paid the order. */
    public void verifyUnionOrder(String serialNum, String merchantBusinessId, TaskListener<Bundle> listener) {
        queryOrderState(serialNum, merchantBusinessId, null, listener);
    }

    private void queryState(final StateQuery stateQuery, final TaskListener<Bundle> listener) {
        ThreadUtil.execUi(new AsyncTask<Void, Void, Message>() {

            @Override
            protected void onPreExecute() {
                listener.onPreExecute();
            }

            @Override
            protected Message doInBackground(Void... voids) {
                Message message = new Message();
                try {
                    message = stateQuery.query();
                } catch (LePaySDKException e) {
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                TaskResult<Bundle> result = new TaskResult<Bundle>();
                if (message.arg1 == 0) {
                    result.setResultCode(true);
                } else {
                    result.setResultCode(false);
                    result.setResult(message.getData());
                    result.setDesc(message.getData().getString(Result.ResultConstant.errormsg));
                }
                listener.onFinish(result);
            }
        });
    }

    /** Sends the risk check SMS for a bound card; the result is how it was sent (sendby). */
    public void checkCode(PayCard card, TaskListener<String> listener) {
        request(RISKMSG_URL, card.toParams(), new Answer<String>() {
            @Override
            public String read(JSONObject data) {
                return data.optString("sendby");
            }
        }, listener);
    }

    /** Sends the pay SMS for a bound card; the result is the pay's CardPayInfo as JSON. */
    public void getVerifyCode(PayCard card, String sendby, TaskListener<String> listener) {
        List<NameValuePair> params = card.toParams();
        add(params, "sendby", sendby);
        request(SENDMSG_URL, params, new Answer<String>() {
            @Override
            public String read(JSONObject data) {
                return data.toString();
            }
        }, listener);
    }

    /** Pays with the SMS code; on success getDesc() is the pay's order number. */
    public void validateCode(CardPayInfo cardPayInfo, String sendby, String verifycode, final TaskListener<Void> listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "payment_id", cardPayInfo.getPaymentId());
        add(params, "bind_id", cardPayInfo.getBindId());
        add(params, "sign", cardPayInfo.getSign());
        add(params, "channel_id", String.valueOf(cardPayInfo.getChannelId()));
        add(params, "merchant_business_id", cardPayInfo.getBizId());
        add(params, "lepay_order_no", cardPayInfo.getLePayOrderNo());
        add(params, "verifycode", verifycode);
        add(params, "sendby", sendby);
        request(VALIDATECODE_URL, params, null, new TaskListener<Void>() {
            @Override
            public void onPreExecute() {
                listener.onPreExecute();
            }

            @Override
            public void onFinish(TaskResult<Void> result) {
                listener.onFinish(result);
            }
        });
    }

    /** Checks the SMS code the user typed. */
    public void queryVerifyCode(String lepayOrderNo, String merchantBusinessId, String phone, String verifycode,
                                String sendby, TaskListener<Void> listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "lepay_order_no", lepayOrderNo);
        add(params, "merchant_business_id", merchantBusinessId);
        add(params, "phone", phone);
        add(params, "verifycode", verifycode);
        add(params, "sendby", sendby);
        request(VERIFYCODE_URL, params, null, listener);
    }

    /** Pays the order with a card; the result is the pay (lepay_payment_no, merchant_business_id). */
    public void pay(String channelId, String lepayOrderNo, String merchantBusinessId, String verifycode,
                    String ddVerifyCode, String sendby, TaskListener<JSONObject> listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "channel_id", channelId);
        add(params, "lepay_order_no", lepayOrderNo);
        add(params, "merchant_business_id", merchantBusinessId);
        add(params, "verifycode", verifycode);
        add(params, "dd_vertify_code", ddVerifyCode);
        add(params, "sendby", sendby);
        request(PAY_URL, params, data(), listener);
    }

    /** The bank of a card number (bankcode, bankname, logosmall). */
    public void getCardInfo(String merchantBusinessId, String cardno, TaskListener<JSONObject> listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "merchant_business_id", merchantBusinessId);
        add(params, "cardno", cardno);
        request(CARDINFO_URL, params, data(), listener);
    }

    /** The banks that take cards of the type (1 credit, 2 debit). */
    public void getSupportBanklist(String cardType, TaskListener<List<BankInfo>> listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "card_type", cardType);
        request(BANKLIST_URL, params, new Answer<List<BankInfo>>() {
            @Override
            public List<BankInfo> read(JSONObject data) {
                List<BankInfo> banks = new ArrayList<BankInfo>();
                JSONArray list = data.optJSONArray("banklist");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        BankInfo bank = new BankInfo();
                        bank.bankcode = item.optString("bankcode");
                        bank.bankname = item.optString("bankname");
                        bank.logo = item.optString("logosmall");
                        banks.add(bank);
                    }
                }
                return banks;
            }
        }, listener);
    }

    /** Shows the banks in a dialog under the title (a string resource). */
    public void createSupportBanks(int title, List<BankInfo> bankInfos) {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        for (BankInfo bank : bankInfos) {
            TextView item = new TextView(mContext);
            item.setText(bank.bankname);
            list.addView(item);
        }
        LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setContentView(list);
        builder.create().show();
    }

    /** Opens a card pay for the card the user entered; the result says which fields it needs. */
    public void checkCard(CardPayInfo cardPayInfo, TaskListener<JSONObject> listener) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "bind_id", cardPayInfo.getBindId());
        add(params, "channel_id", String.valueOf(cardPayInfo.getChannelId()));
        add(params, "merchant_business_id", cardPayInfo.getBizId());
        add(params, "lepay_order_no", cardPayInfo.getLePayOrderNo());
        request(CHECKCARD_URL, params, data(), listener);
    }

    /** The type of the entered card number. */
    public void checkCardType(HashMap<String, String> params, ILePayNetWorkCallback callback) {
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            add(form, entry.getKey(), entry.getValue());
        }
        call(CHECKCARDTYPE_URL, form, callback);
    }

    public void createGetPay(PayCard payCard, String idcardtype, ILePayNetWorkCallback callback) {
        List<NameValuePair> params = payCard.toParams();
        add(params, "idcardtype", idcardtype);
        call(CREATEPAY_URL, params, callback);
    }

    public void createGetSendmsg(String channelId, String paymentId, String merchantBusinessId, String sign,
                                 ILePayNetWorkCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "channel_id", channelId);
        add(params, "payment_id", paymentId);
        add(params, "merchant_business_id", merchantBusinessId);
        add(params, "sign", sign);
        call(SENDMSG_URL, params, callback);
    }

    public void createGetTakeorder(String channelId, String lepayOrderNo, String merchantBusinessId, String bindId,
                                   ILePayNetWorkCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "channel_id", channelId);
        add(params, "lepay_order_no", lepayOrderNo);
        add(params, "merchant_business_id", merchantBusinessId);
        add(params, "bind_id", bindId);
        call(TAKEORDER_URL, params, callback);
    }

    public void createGetUPPayBindPay(String channelId, String lepayOrderNo, String merchantBusinessId, String cardNo,
                                      ILePayNetWorkCallback callback) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        add(params, "channel_id", channelId);
        add(params, "lepay_order_no", lepayOrderNo);
        add(params, "merchant_business_id", merchantBusinessId);
        add(params, "cardno", cardNo);
        call(UPPAYBINDPAY_URL, params, callback);
    }

    private static void add(List<NameValuePair> params, String name, String value) {
        if (value != null) {
            params.add(new BasicNameValuePair(name, value));
        }
    }

    private static Answer<JSONObject> data() {
        return new Answer<JSONObject>() {
            @Override
            public JSONObject read(JSONObject data) {
                return data;
            }
        };
    }

    /**
     * Posts the form off the UI thread. isOk() is code 0 with the result read from the answer's data;
     * otherwise getDesc() is the server's message. On a success without a result getDesc() is the
     * data's lepay_order_no.
     */
    private <T> void request(final String path, final List<NameValuePair> params, final Answer<T> answer,
                             final TaskListener<T> listener) {
        ThreadUtil.execUi(new AsyncTask<Void, Void, TaskResult<T>>() {

            @Override
            protected void onPreExecute() {
                listener.onPreExecute();
            }

            @Override
            protected TaskResult<T> doInBackground(Void... voids) {
                TaskResult<T> result = new TaskResult<T>();
                try {
                    JSONObject json = mNetworkManager.postForm(path, params);
                    JSONObject data = json.optJSONObject("data");
                    if (data == null) {
                        data = new JSONObject();
                    }
                    result.setResultCode(json.optInt("code", -1) == 0);
                    if (result.isOk()) {
                        if (answer != null) {
                            result.setResult(answer.read(data));
                        } else {
                            result.setDesc(data.optString("lepay_order_no"));
                        }
                    } else {
                        result.setDesc(json.optString("msg"));
                    }
                } catch (LePaySDKException e) {
                    result.setResultCode(false);
                    result.setDesc("网络异常");
                }
                return result;
            }

            @Override
            protected void onPostExecute(TaskResult<T> result) {
                listener.onFinish(result);
            }
        });
    }

    /** Posts the form off the UI thread; the callback gets the code, errorcode, message and the answer's data. */
    private void call(final String path, final List<NameValuePair> params, final ILePayNetWorkCallback callback) {
        ThreadUtil.execUi(new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    return mNetworkManager.postForm(path, params);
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
                    callback.callBackResult(result.code, result.errorcode, result.msg, data != null ? data : new JSONObject());
                } else {
                    callback.callBackResult(-1, ((LePaySDKException) answer).getExceptionState(),
                            Constants.NetWork_DATAFault, new JSONObject());
                }
            }
        });
    }

    public void showPayStatus(String contextKey, ELePayState state, String content) {
        showPayStatus(contextKey, state, content, null);
    }

    /** The custom cashier's result: the same screen. */
    public void showPayStatus2(String contextKey, ELePayState state, String content) {
        showPayStatus(contextKey, state, content, null);
    }

    /**
     * Shows the pay's result. On success content is the paid price; otherwise the message. Paying
     * again calls payResultCallBack; closing the screen ends the pay with this state.
     */
    public void showPayStatus(String contextKey, ELePayState state, String content, PayResultCallBack payResultCallBack) {
        boolean paid = ELePayState.OK.equals(state) || ELePayState.PAYED.equals(state);
        // an already paid order shows the success screen without an amount
        String shown = ELePayState.PAYED.equals(state) ? null : content;
        show(contextKey, state, paid ? PayResultState.paySuccess : PayResultState.payFailt, shown, content, payResultCallBack);
    }

    public void showResultFragment(String contextKey, String content, PayResultState payResultState, PayResultCallBack payResultCallBack) {
        ELePayState state = PayResultState.paySuccess.equals(payResultState) ? ELePayState.OK : ELePayState.FAILT;
        show(contextKey, state, payResultState, content, content, payResultCallBack);
    }

    public void showResultFragment_eui(String contextKey, String content, PayResultState payResultState, PayResultCallBack payResultCallBack) {
        showResultFragment(contextKey, content, payResultState, payResultCallBack);
    }

    private void show(final String contextKey, final ELePayState state, PayResultState payResultState, String shown,
                      final String content, final PayResultCallBack payResultCallBack) {
        if (!(mContext instanceof FragmentActivity) || ((FragmentActivity) mContext).isFinishing()) {
            finishPay(contextKey, state, content);
            return;
        }
        hasToast = true;
        HalfPayResultFragment fragment = new HalfPayResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(HalfPayResultFragment.HALF_Pay_payState, payResultState);
        bundle.putString(HalfPayResultFragment.HALF_Pay_payResult, shown);
        fragment.setArguments(bundle);
        fragment.setPayResultListener(new HalfPayResultFragment.PayStateResultListener() {
            @Override
            public void paySuccess(String payResult) {
                finishPay(contextKey, state, content);
            }

            @Override
            public void payFailt(String payResult) {
                hasToast = false;
                if (payResultCallBack != null) {
                    payResultCallBack.onRePay();
                }
            }

            @Override
            public void cancel() {
                finishPay(contextKey, state, content);
            }
        });
        fragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "HalfPayResultFragment");
    }

    /** Ends the pay: the app's callback gets the result, and the cashier closes with it. */
    private void finishPay(String contextKey, ELePayState state, String content) {
        LePay.getInstance(mContext).finishPay(contextKey != null ? contextKey : mContextKey, state, content);
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            Intent intent = new Intent();
            intent.putExtra(Constants.LePayApiResult.LEPAY_EPAYSTATUS, state);
            intent.putExtra(Constants.LePayApiResult.LEPAY_CONTENT, content);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
