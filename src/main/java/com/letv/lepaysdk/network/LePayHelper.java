/*
 * Runs pay requests as AsyncTasks. The NetworkManager call happens in doInBackground, and the
 * TaskListener gets onPreExecute before it and onFinish with a TaskResult wrapping the resulting
 * Message after it. Each task is handed to ThreadUtil.execUi, and all of them share the one
 * NetworkManager fetched in the constructor. Results here are passed through without reading arg1,
 * so the listener has to inspect the Message itself. A failed request is marked by arg1 = -1 and
 * an error text under Result.ResultConstant.errormsg.
 */
package com.letv.lepaysdk.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ThreadUtil;

/**
 * 支付Helper
 */
public class LePayHelper {
    /**
     * Looked up once per helper by trace id, so every request made through this helper uses the
     * same manager instance.
     */
    private NetworkManager mNetworkManager;

    public LePayHelper(Context context, String traceId) {
        mNetworkManager = LePayManager.getInstance().getmNetworkManager(traceId);

    }

    /**
     * CNY现金支付
     *
     * @param paramUrl
     * @param listener
     */
    public void cnPay(String paramUrl, final TaskListener<Message> listener) {
        // Delegates with null Ali-pay parameters, so setAliPayParams receives null after a
        // successful token request.
        cnPay(paramUrl, null, listener);
    }

    /**
     * HK支付，直接返回空消息
     *
     * @param param
     * @param listener
     */
    public void hkPay(String param, final TaskListener<Message> listener) {
        // Makes no network call: doInBackground only builds a fresh Message, so the listener
        // receives arg1 0, a null obj and an empty data Bundle.
        ThreadUtil.execUi(new AsyncTask<String, Void, Message>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onPreExecute();
            }

            @Override
            protected Message doInBackground(String... params) {
                Message message = new Message();
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                super.onPostExecute(message);
                TaskResult<Message> result = new TaskResult<Message>();
                result.setResult(message);
                listener.onFinish(result);
            }

        });
    }

    /**
     * CNY现金支付
     *
     * @param paramUrl
     * @param aliPayParams
     * @param listener
     */
    public void cnPay(String paramUrl, String aliPayParams, final TaskListener<Message> listener) {
        ThreadUtil.execUi(new AsyncTask<String, Void, Message>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onPreExecute();
            }

            @Override
            protected Message doInBackground(String... params) {
                Message message = new Message();
                try {
                    // The parameters are set only after the token request returns; if
                    // requestTradeToken throws, setAliPayParams is skipped and whatever the
                    // manager held before stays.
                    message = mNetworkManager.requestTradeToken(paramUrl);
                    // 此处设置参数信息
                    mNetworkManager.setAliPayParams(aliPayParams);
                } catch (LePaySDKException e) {
                    // Here message is still the empty Message created above, because the
                    // assignment never completed; Message.getData lazily creates the Bundle that
                    // holds the error text.
                    message.getData().putString(Result.ResultConstant.errormsg, "网络数据异常");
                    message.arg1 = -1;
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                super.onPostExecute(message);
                TaskResult<Message> result = new TaskResult<Message>();
                // The Message reaches the listener unchanged, success or failure, and no result
                // code is set on the TaskResult.
                result.setResult(message);
                listener.onFinish(result);
            }

        });
    }

    /**
     * HK支付
     *
     * @param merGetCashierDataUrl
     * @param showCashierUrl
     * @param listener
     */
    public void hkPay(String merGetCashierDataUrl, String showCashierUrl, final TaskListener<Message> listener) {
        ThreadUtil.execUi(new AsyncTask<String, Void, Message>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                listener.onPreExecute();
            }

            @Override
            protected Message doInBackground(String... params) {
                Message message = new Message();
                try {
                    // Fetches cashier data using both URLs; if it throws, the same arg1 -1 and
                    // error-text marking as in cnPay is applied.
                    message = mNetworkManager.getData(merGetCashierDataUrl, showCashierUrl);
                } catch (LePaySDKException e) {
                    message.getData().putString(Result.ResultConstant.errormsg, "网络数据异常");
                    message.arg1 = -1;
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                super.onPostExecute(message);
                TaskResult<Message> result = new TaskResult<Message>();
                result.setResult(message);
                listener.onFinish(result);
            }

        });
    }
}
