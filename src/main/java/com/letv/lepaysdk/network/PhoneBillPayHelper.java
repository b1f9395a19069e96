/*
 * Runs the phone-bill payment steps as AsyncTasks: looking up the channel for a phone number,
 * fetching the display content for a product, placing the order, submitting the SMS verify code
 * and querying the order state. Each step calls the shared NetworkManager in doInBackground. If
 * the call throws, the step falls back to a Message marked arg1 -1 with an error text.
 * onPostExecute then turns arg1 into a TaskResult code for the listener. arg1 0 means success,
 * with the JSONObject taken from obj. The verify-code step alone passes the state 1001 through
 * unchanged. Sending the one-time SMS code is the exception: it is forwarded directly to the
 * manager and answers through a callback instead of a task.
 */
package com.letv.lepaysdk.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.callback.ILePayNetWorkCallback;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ThreadUtil;

import org.json.JSONObject;

/**
 * 话费支付Helper
 */
public class PhoneBillPayHelper {
    /**
     * Protected, so subclasses reuse the same manager; it is fetched by trace id only after the
     * null-context check has passed.
     */
    protected NetworkManager mNetworkManager;
    protected Context context;

    public PhoneBillPayHelper(Context context, String traceId) {
        this.context = context;
        // A null context is rejected with a NumberFormatException before the manager lookup runs,
        // so the constructor never completes without a context.
        if (context == null) {
            throw new NumberFormatException("CardPayHelper Context is null ");
        }
        mNetworkManager = LePayManager.getInstance().getmNetworkManager(traceId);
    }

    /**
     * 获取手机号渠道
     *
     * @param phoneNumber
     * @param mobilefeetype
     * @param listener
     */
    public void getMobileFeeChannel(final String phoneNumber, final String mobilefeetype, final TaskListener<JSONObject> listener) {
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
                    message = mNetworkManager.createGetMobileFeeChannel(phoneNumber, mobilefeetype);
                } catch (LePaySDKException e) {
                    // When the manager throws, message is still the fresh Message created above,
                    // so arg1 -1 and the error text are written into it.
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                super.onPostExecute(message);
                TaskResult<JSONObject> result = new TaskResult<JSONObject>();
                // Only arg1 0 counts as success, and obj must then be a JSONObject because it is
                // cast without a check. Any other value, including -1 from the catch block or a
                // nonzero code set by the manager, reports failure. In that case the errormsg text
                // becomes the description, and it is null if nothing set it.
                if (message.arg1 == 0) {
                    result.setResultCode(true);
                    result.setResult((JSONObject) message.obj);
                } else {
                    result.setResultCode(false);
                    result.setDesc(message.getData().getString(Result.ResultConstant.errormsg));
                }
                listener.onFinish(result);
            }

        });
    }

    /**
     * 获取商品对应的展示内容
     *
     * @param productId
     * @param listener
     */
    public void getMobileShowContent(final String productId, final TaskListener<JSONObject> listener) {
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
                    // Same request-then-fallback pattern as the channel lookup, keyed only by the
                    // product id.
                    message = mNetworkManager.createGetMobileShowContent(productId);
                } catch (LePaySDKException e) {
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                super.onPostExecute(message);
                TaskResult<JSONObject> result = new TaskResult<JSONObject>();
                if (message.arg1 == 0) {
                    result.setResultCode(true);
                    result.setResult((JSONObject) message.obj);
                } else {
                    result.setResultCode(false);
                    result.setDesc(message.getData().getString(Result.ResultConstant.errormsg));
                }
                listener.onFinish(result);
            }

        });
    }

    /**
     * 话费支付下单
     *
     * @param channelId
     * @param lepayOrderNo
     * @param merchantBusinessId
     * @param phoneNumber 支付的手机号
     * @param listener
     */
    public void getPhoneBillPay(final String channelId, final String lepayOrderNo, final String merchantBusinessId, final String phoneNumber, final TaskListener<JSONObject> listener) {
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
                    // Places the order for the given phone number; a thrown exception is folded
                    // into arg1 -1 as in the other steps.
                    message = mNetworkManager.createGetPhoneBillPay(channelId, lepayOrderNo, merchantBusinessId, phoneNumber);
                } catch (LePaySDKException e) {
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                super.onPostExecute(message);
                TaskResult<JSONObject> result = new TaskResult<JSONObject>();
                if (message.arg1 == 0) {
                    result.setResultCode(true);
                    result.setResult((JSONObject) message.obj);
                } else {
                    result.setResultCode(false);
                    result.setDesc(message.getData().getString(Result.ResultConstant.errormsg));
                }
                listener.onFinish(result);
            }

        });
    }

    /**
     * 话费支付短信验证码
     *
     * @param lepayPaymentNo
     * @param lepayOrderNo
     * @param merchantBusinessId
     * @param verifycode
     * @param listener
     */
    public void getPhoneBillVerifyCode(final String lepayPaymentNo, final String lepayOrderNo, final String merchantBusinessId, final String verifycode, final TaskListener<JSONObject> listener) {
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
                    message = mNetworkManager.createGetPhoneBillVerifyCode(lepayPaymentNo, lepayOrderNo, merchantBusinessId, verifycode);
                } catch (LePaySDKException e) {
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                super.onPostExecute(message);
                TaskResult<JSONObject> result = new TaskResult<JSONObject>();
                int state = message.arg1;
                // The state is read once so that the success check and the 1001 check below use
                // the same value.
                if (state == 0) {
                    result.setResultCode(true);
                    result.setResult((JSONObject) message.obj);
                } else {
                    // 1001 状态码原样传递
                    if (state == 1001) {
                        // Only 1001 goes through the int form of setResultCode, so the listener
                        // can tell it apart from other failures. For example, -1 from the catch
                        // block becomes a plain false. Both kinds of failure still carry the
                        // errormsg description.
                        result.setResultCode(state);
                    } else {
                        result.setResultCode(false);
                    }
                    result.setDesc(message.getData().getString(Result.ResultConstant.errormsg));
                }
                listener.onFinish(result);
            }

        });
    }

    /**
     * 获取短信验证码
     *
     * @param netWorkCallback
     */
    public void createGetdxonceverifycode(String mode1, String status, String payMoneyType, String appId, String sign, final ILePayNetWorkCallback netWorkCallback) {
        // Not wrapped in an AsyncTask. The call goes straight to the manager on the caller's
        // thread, and the outcome arrives through the ILePayNetWorkCallback rather than a
        // TaskListener.
        mNetworkManager.createGetdxonceverifycode(mode1, status, payMoneyType, appId, sign, netWorkCallback);
    }

    /**
     * 根据订单号查询支付成功失败状态
     *
     * @param lepayPaymentNo
     * @param merchantBusinessId
     * @param listener
     */
    public void getPhoneBillCheckOrderStatue(final String lepayPaymentNo, final String merchantBusinessId, final TaskListener<Bundle> listener) {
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
                    // Queries the order state by payment number and merchant business id, passing
                    // null as the third argument.
                    message = mNetworkManager.createQueryOrderState(lepayPaymentNo, merchantBusinessId, null);
                } catch (LePaySDKException e) {
                    message.arg1 = -1;
                    message.getData().putString(Result.ResultConstant.errormsg, "网络异常");
                    e.printStackTrace();
                }
                return message;
            }

            @Override
            protected void onPostExecute(Message message) {
                super.onPostExecute(message);
                TaskResult<Bundle> result = new TaskResult<Bundle>();
                // On success the TaskResult carries only the true code and no payload. The message
                // Bundle is attached only on failure, so a listener gets details just from a
                // failed query.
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
}
