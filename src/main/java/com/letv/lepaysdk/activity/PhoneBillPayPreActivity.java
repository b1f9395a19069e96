/*
 * Runs a phone-bill payment inside a WebView, then polls the order state until it is paid or the
 * time runs out. onCreate reads the trade, pay-mode and channel extras, builds the views and asks
 * PhoneBillPayHelper for a payment URL, a payment number and a notify URL, and the WebView then
 * loads the payment URL. When a loaded resource matches the notify URL, the next finished page
 * starts loopCheck, which queries the order every two seconds on a background task for up to
 * twenty seconds. The outcome goes back to the caller through setResult, and lifecycle events are
 * reported to LePayAgnesManger.
 */
package com.letv.lepaysdk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.lepaysdk.ELePayCountry;
import com.letv.lepaysdk.LePayAgnesManger;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.network.PhoneBillPayHelper;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.LePayActionBar;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.tracker2.enums.EventType;

import org.json.JSONObject;

import timber.log.Timber;

public class PhoneBillPayPreActivity extends BaseActivity{
    private static final String TAG = "PhoneBillPayActivity";
    Context context;
    private WebView mWebView;
    private PhoneBillPayHelper mPhoneBillPayHelper;
    private String mChannelId;
    /**
     * Static, so every instance shares it; onCreate reassigns it from config, and it picks which
     * analytics codes the lifecycle methods send.
     */
    private static  boolean hasHalfPay;

    private MProgressDialog mProgressDialog;
    /**
     * Filled from the payment-URL response; loopCheck queries the order state with it, so polling
     * depends on getPhoneBillPay having succeeded first.
     */
    private String lepay_payment_no;


    private Paymodes paymodes;
    /** webView是否已加载到支付结果通知URL */
    private boolean mGotoPayNotifyUrl = false;
    /**
     * Set in gotoPhonePay and matched against each resource URL in onLoadResource.
     */
    private String mNotifyUrl;

    /**
     * Start of the polling window, set in webPayFinish and compared with TIME_LIMITE in loopCheck.
     */
    private long mTime;
    /**
     * 轮询截止时间（毫秒）
     */
    private long TIME_LIMITE = 20000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The manager is initialised here and exited in onDestroy, so the onResume and onPause
        // events fall between the two calls.
        LePayAgnesManger.getInstance().initialize(context, ELePayCountry.CN);
        mPhoneBillPayHelper = new PhoneBillPayHelper(this,contextKey);
        hasHalfPay = config.hasHalfPay;

        // These extras are needed later: mTradeInfo is read in getPhoneBillPay and onDestroy, and
        // paymodes is read in payResult on success.
        mTradeInfo = (TradeInfo) getIntent().getSerializableExtra("TradeinfoTAG");
        paymodes = (Paymodes) getIntent().getSerializableExtra("PaymodesTAG");
        mChannelId = getIntent().getStringExtra("PayTypeTAG");

        // The order matters, because the views and WebView must exist before getPhoneBillPay,
        // whose callback loads the page into mWebView.
        initContentView();
        initView();
        getPhoneBillPay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A back click is recorded only when the trade carries a user id, using the half-pay codes
        // or the regular ones.
        if (!TextUtils.isEmpty(mTradeInfo.getUserId())) {
            if (hasHalfPay){
                LePayAgnesManger.getInstance().addClick_version("8.1", "6", 
                        "返回", null);
            }else {
                LePayAgnesManger.getInstance().addClick_version("5.01", "8", 
                        "返回", null);
            }
        }
        LePayAgnesManger.getInstance().exit();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Sends acEnd under the same code that onResume used for acStart, so each visible period
        // is paired.
        if (hasHalfPay){
            LePayAgnesManger.getInstance().addAc("8.0", EventType.acEnd);
        }else {
            LePayAgnesManger.getInstance().addAc("5.0", EventType.acEnd);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasHalfPay){
            LePayAgnesManger.getInstance().addAc("8.0", EventType.acStart);
        }else {
            LePayAgnesManger.getInstance().addAc("5.0", EventType.acStart);
        }
    }

    private void initContentView() {
        setContentView(R.layout.leypay_phone_bill_pre_pay_activity);
    }

    private void initView(){
        LePayActionBar mActionbar = (LePayActionBar) findViewById(R.id.lepay_actionbar);
        mActionbar.setTitle(getString(R.string.lepay_phone_pay));
        mActionbar.setLeftButtonVisable(View.VISIBLE);
        mActionbar.setRightButtonVisable(View.GONE); 
        mActionbar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initWebView();
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.pay_webview);
        WebSettings settings = mWebView.getSettings();
        // JavaScript, script-opened windows and DOM storage are enabled for the payment page,
        // mixed content is blocked, and the cache is cleared so the page is fetched again.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.clearCache(true);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                Timber.tag(TAG).d("onLoadResource url: %s", s);
                // Only sets a flag here; the actual handling waits until onPageFinished, when the
                // page is complete.
                if (s.contains(mNotifyUrl)) {
                    mGotoPayNotifyUrl = true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Timber.tag(TAG).d("onPageFinished url: %s", s);
                showLoading(false);
                // The flag is cleared after polling starts, so later page finishes start no
                // second, concurrent polling chain unless the notify URL loads again.
                if (mGotoPayNotifyUrl) {
                    webPayFinish();
                    mGotoPayNotifyUrl = false;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Timber.tag(TAG).i("onPageStarted url: %s", s);
                showLoading(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                Timber.tag(TAG).d("shouldOverrideUrlLoading url: %s", s);
                // Returning false lets the WebView load every navigation itself.
                return false;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
              final SslErrorHandler sslErrorHandler = handler;
              AlertDialog.Builder builder = new AlertDialog.Builder(PhoneBillPayPreActivity.this);
              String message = "notification_error_ssl_cert_invalid";
              builder.setMessage(message);
              builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      sslErrorHandler.cancel();
                  }
              });
              builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      sslErrorHandler.cancel();
                  }
              });
              final AlertDialog dialog = builder.create();
              dialog.show();
    }
        });
    }

    private void getPhoneBillPay() {
        String lepay_order_no = mTradeInfo.getLepay_order_no();
        String merchant_business_id = mTradeInfo.getMerchant_business_id();
        showLoading(true);
        // A successful reply supplies lepay_payment_no, url and pagenotify; a null body shows
        // "json error", a failure shows its description, and the loading dialog is hidden in every
        // case.
        mPhoneBillPayHelper.getPhoneBillPay(mChannelId, lepay_order_no,merchant_business_id,"",new TaskListener<JSONObject>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onFinish(TaskResult<JSONObject> result) {
                showLoading(false);
                if (result.isOk()) {
                    JSONObject jsonObject = result.getResult();
                    if (jsonObject != null) {
                        lepay_payment_no = jsonObject.optString("lepay_payment_no");
                        gotoPhonePay(jsonObject.optString("url"), jsonObject.optString("pagenotify"));
                    } else {
                        ToastUtils.makeText(context, "json error" );
                    }
                } else {
                    ToastUtils.makeText(context, result.getDesc() );
                }
            }
        });
    }

    /**
     * 跳转至话费支付
     *
     * @param url 话费支付请求网页URL
     */
    private void gotoPhonePay(String url, String notifyUrl) {
        mNotifyUrl = notifyUrl;
        mWebView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        // Returns code 21 and finishes at once, even while a polling task is running.
        setResult(21);
        finish();
    }

    /**
     * 话费支付结束，开始轮询订单状态
     */
    private void webPayFinish() {
        mTime = System.currentTimeMillis();
        showLoading(true);
        loopCheck();
    }

    /**
     * 轮询
     */
    private void loopCheck() {
        // The limit is checked only at the start of each round. For example, a round started at
        // 19.5 s still sleeps 2 s, queries, and has its result handled, so with the 2000 ms sleep
        // there are at most about ten rounds before payResult(false).
        if (System.currentTimeMillis() - mTime > TIME_LIMITE) {
            payResult(false);
            return;
        }
        new AsyncTask<Void, Void, TaskResult<Bundle>>() {

            @Override
            protected TaskResult<Bundle> doInBackground(Void... voids) {
                // A default Message gives the catch branch something to mark with arg1 -1 and an
                // error text; that message has no errorcode, so onPostExecute shows a toast and
                // stops polling.
                Message msg = new Message();
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    msg = mNetworkManager.createQueryOrderState(lepay_payment_no,mTradeInfo.getMerchant_business_id(),null);
                } catch (LePaySDKException e) {
                    msg.arg1 = -1;
                    msg.getData().putString(Result.ResultConstant.errormsg, "网络数据异常");
                    e.printStackTrace();
                }

                // A null reply from the query becomes a null result, which onPostExecute answers
                // with another round.
                if (msg == null) {
                    return null;
                }
                TaskResult<Bundle> result = new TaskResult<Bundle>();
                if (msg.arg1 == 0) {
                    result.setResultCode(true);
                } else {
                    result.setResultCode(false);
                    result.setResult(msg.getData());
                    result.setDesc(msg.getData().getString(Result.ResultConstant.errormsg));
                }
                return result;
            }

            @Override
            protected void onPostExecute(TaskResult<Bundle> result) {
                super.onPostExecute(result);
                if (result == null) {
                    loopCheck();
                    return;
                }
                // A success hides the loading dialog and returns code 19 through payResult.
                if (result.isOk()) {
                    showLoading(false);
                    payResult(true);
                } else {
                    Bundle bundle = result.getResult();
                    if (bundle.containsKey(Result.ResultConstant.errorcode)) {
                        int code = bundle.getInt(Result.ResultConstant.errorcode);
                        // Code 2005 is treated as not yet final and polls again. Any other code
                        // ends polling with a toast, and the activity stays open with no result
                        // set.
                        if (code == 2005) {
                            loopCheck();
                        } else {
                            ToastUtils.makeText(context, result.getDesc());
                            showLoading(false);
                        }
                    } else {
                        ToastUtils.makeText(context, result.getDesc());
                        showLoading(false);
                    }

                }
            }
        }.execute();
    }

    private void payResult(boolean isOk) {
        showLoading(false);
        if (isOk) {
            Intent i = new Intent();
            // On success the caller receives the autorenew price and the order number with code
            // 19; a timeout returns code 22 without extras.
            i.putExtra("price", paymodes.getAutorenew_price());
            i.putExtra("lepay_order_no", mTradeInfo.getLepay_order_no());
            setResult(19, i);
        } else {
            setResult(22);
        }
        finish();
    }

    private void showLoading(boolean show) {
        if (show) {
            // The dialog is created lazily and cannot be cancelled. Dismissing it also drops the
            // reference, so the next show builds a new dialog, while repeated show(true) calls
            // reuse the current one.
            if (mProgressDialog == null) {
                mProgressDialog = new MProgressDialog(this);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }
};
