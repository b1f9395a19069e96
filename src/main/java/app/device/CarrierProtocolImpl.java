/*
 * Adapts the inherited carrier flow SDK to the app's carrier protocol. Each request runs on a
 * ThreadManager worker. Its JSON reply is parsed with Gson into a bean, wrapped in a CarrierResult
 * tagged with a key and the current flowId, and posted on the shared RxBus. The instance's own bus
 * subscription then delivers it on the main thread to a weakly held AsyncResponseCallback.
 * register() runs from the constructor. unregister() ends the subscription and sets destroyed,
 * after which doOrder is refused and pending order and free-url replies are dropped.
 */
package app.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.letv.ads.wo.WoSDKFunction;
import com.letv.android.client.commonlib.messagemodel.LeCarrierProtocol;
import com.letv.android.flowsdk.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.flowsdk.LePelbeNiaOrderStatusBean;
import com.letv.core.bean.flowsdk.LePelbeNiaRegisterBean;
import com.letv.core.bean.flowsdk.LePelbeNiaVideoIdentifyBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.RxBus;
import com.letv.yys.flow.sdk.FlowSDK;
import com.letv.yys.flow.sdk.FlowSDKCallBack;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import app.pelbenia.PelbeNiaCallback;
import app.pelbenia.PelbeNiaLoginManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 流量包接口
 */
public class CarrierProtocolImpl extends FlowSDK implements LeCarrierProtocol {

    static {
        // Calling getInstance() first makes sure FlowSdkManager has computed its timestamp and
        // sign, so both are non-null when copied. Both values are fixed for the life of the class,
        // so every register call reuses them.
        timestamp = FlowSdkManager.getInstance().timestamp;
        sign = FlowSdkManager.getInstance().sign;
    }

    private static final Long timestamp;
    private static final String sign;

    /**
     * Held weakly, so this object does not keep the callback alive. If it is collected, bus events
     * are silently ignored.
     */
    private WeakReference<LeMessageTask.AsyncResponseCallback> callbackRef;

    private CompositeSubscription subscriptions;
    /**
     * Read when a reply arrives, not when the request starts. A setFlowId call in between tags the
     * result with the new id.
     */
    long flowId;

    /**
     * Set only by unregister and never reset, so an instance cannot be reused after it is torn
     * down.
     */
    boolean destroyed;

    @Override
    public void setFlowId(long flowId) {
        this.flowId = flowId;
    }

    /**
     * The bus subscription exists as soon as construction ends, so results from requests made
     * right away are not missed.
     */
    public CarrierProtocolImpl(LeMessageTask.AsyncResponseCallback callback) {
        callbackRef = new WeakReference<>(callback);
        register();
    }

    private void register() {
        // Clears any previous subscription first, so the error path that calls register() again
        // does not leave two listeners forwarding each event twice.
        CompositeSubscription tmpSubscriptions = subscriptions;
        if (tmpSubscriptions != null && tmpSubscriptions.hasSubscriptions()) {
            tmpSubscriptions.clear();
            tmpSubscriptions.unsubscribe();
        }
        LogInfo.log("albumPlayLog", "carrier register");
        subscriptions = new CompositeSubscription();
        // The bus is shared, so this listener sees results posted by any instance. They are
        // forwarded without checking flowId, and the flowId inside the result is what tells them
        // apart.
        subscriptions.add(RxBus.getInstance().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (callbackRef == null) {
                            return;
                        }
                        LeMessageTask.AsyncResponseCallback callback = callbackRef.get();
                        if (callback == null) {
                            return;
                        }
                        // Other event types on the bus are ignored. CarrierResults reach the
                        // callback wrapped with the fixed code -1.
                        if (event instanceof CarrierResult) {
                            callback.callback(new LeResponseMessage(-1, event));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                        // resubscribe to the bus after an error
                        register();
                    }
                }
        ));
    }

    @Override
    public void doRegister() {
        // Read on the calling thread before the work is handed to the background thread.
        final int newLeading = LetvConfig.isNewLeading() ? 1 : 0;
        ThreadManager.startRun(new Runnable() {
            @Override
            public void run() {
                register(BaseApplication.getInstance(), "YOUR_APP_ID", timestamp, sign, LetvUtils.getClientVersionName(), DeviceConstants.DEVICE_ID, PelbeNiaLoginManager.getInstance(), newLeading, new PelbeNiaCallback() {
                    @Override
                    public void result(String s) {
                        // The SDK reply is parsed as a register bean. A CarrierResult carries its
                        // bean, its extra value (here null) and its callback.
                        RxBus.getInstance().send(new CarrierResult("le_carrier_register", flowId, new Gson().fromJson(s, LePelbeNiaRegisterBean.class), null, null));
                    }
                });
            }
        });
    }

    @Override
    public void getOrderStatus() {
        ThreadManager.startRun(new Runnable() {
            @Override
            public void run() {
                // getUser() returns null when no one is logged in, and that null is passed
                // straight to the SDK.
                orderStatus(BaseApplication.getInstance(), FlowSdkManager.getInstance().getUser(), new FlowSDKCallBack() {
                    @Override
                    public void result(String s) {
                        LogInfo.log("PelbeNia", "LePelbeNiaStatic 订购 s = " + s.toString());
                        RxBus.getInstance().send(new CarrierResult("le_carrier_get_order_status", flowId, new Gson().fromJson(s, LePelbeNiaOrderStatusBean.class), null, null));
                    }
                });
            }
        });
    }

    @Override
    public void doOrder(String action, String phone, String userId, String videoId, String networkEnv, String type, WoSDKFunction.IFreeWoPlayUrlCallback callback) {
        // Refused once unregister has run. No result is posted, so the given callback is never
        // passed on.
        if (destroyed) {
            LogInfo.log("albumPlayLog", "doOrder flowid destory");
            return;
        }
        // The type argument travels as the task's extra and comes back inside the CarrierResult.
        ThreadManager.startRun(new OrderTask(this, action, type, callback));
    }

    @Override
    public void doSendPlayError(String phoneNum, String userId, String videoId) {
        // Unlike the other requests, this calls the SDK directly on the caller's thread and posts
        // nothing to the bus.
        sendPlayError(phoneNum, userId, videoId);
    }

    @Override
    public void getNetworkEnv(String type, WoSDKFunction.IFreeWoPlayUrlCallback callback) {
        ThreadManager.startRun(new NetworkEnvTask(this, type, callback));
    }

    @Override
    public void getFreeUrl(String phone, String userId, String videoId, String networkEnv, boolean isWifi, String url, int definition, WoSDKFunction.IFreeWoPlayUrlCallback callback) {
        // An empty or null userId is sent to the SDK as "-". For example, "" becomes "-", while
        // "42" is passed unchanged.
        userId = TextUtils.isEmpty(userId) ? "-" : userId;
        ThreadManager.startRun(new FreeUrlTask(this, definition, phone, userId, videoId, networkEnv, isWifi, url, callback));
    }

    @Override
    public int getCarrierIcon(LePelbeNiaVideoIdentifyBean bean) {
        // -1 means no icon. The other results are drawable ids chosen by networkEnv "0", "1" or
        // "2". For example, "3" or a null networkEnv falls through to -1.
        if (bean == null) {
            return -1;
        }
        if (TextUtils.equals(bean.networkEnv, "0")) {
            return R.drawable.flow_unicom_icon;
        }
        if (TextUtils.equals(bean.networkEnv, "1")) {
            return R.drawable.flow_telecom_icon;
        }
        if (TextUtils.equals(bean.networkEnv, "2")) {
            return R.drawable.flow_chinamobile_icon;
        }
        return -1;
    }

    @Override
    public void getRedirectFreeUrl(String url) {
        // A null or empty url returns without posting anything, so listeners get no redirect
        // result for it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadManager.startRun(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // 20-second connect and read timeouts. A timeout raises an exception that the
                    // catch handles.
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    // read the redirect target instead of following it
                    conn.setInstanceFollowRedirects(false);
                    conn.connect();
                    int responseCode = conn.getResponseCode();
                    boolean isMoved = false;
                    // Only 301, 302 and 303 count as moved. For example, 200, 307 or 404 leave
                    // isMoved false, and the original url is posted.
                    if (responseCode == 200) {
                        isMoved = false;
                    } else if (responseCode == 302 || responseCode == 301 || responseCode == 303) {
                        isMoved = true;
                    }
                    if (!isMoved) {
                        RxBus.getInstance().send(new CarrierResult("le_carrier_get_redirect_free_url", flowId, null, url, null));
                        return;
                    }
                    // A redirect without a Location header also falls back to the original url.
                    String loc = conn.getHeaderField("Location");
                    if (TextUtils.isEmpty(loc)) {
                        RxBus.getInstance().send(new CarrierResult("le_carrier_get_redirect_free_url", flowId, null, url, null));
                        return;
                    }
                    RxBus.getInstance().send(new CarrierResult("le_carrier_get_redirect_free_url", flowId, null, loc, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure also posts the original url, so a listener still gets a usable
                    // address.
                    RxBus.getInstance().send(new CarrierResult("le_carrier_get_redirect_free_url", flowId, null, url, null));
                } finally {
                    if (conn != null) {
                        try {
                            conn.disconnect();
                        } catch (Exception e1) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void unregister() {
        if (subscriptions != null) {
            LogInfo.log("albumPlayLog", "carrier unregister");
            subscriptions.unsubscribe();
        }
        // Nulling the fields means later bus events can no longer reach the old callback, even if
        // other code still holds this object.
        subscriptions = null;
        callbackRef = null;
        destroyed = true;
    }

    /**
     * Maps a definition level to the bitrate name the SDK expects. 0, negative and unknown values
     * default to "180k". For example, 4 gives "720P" and 9 gives "180k".
     */
    final String getDefinitionName(int definition) {
        String definitionName = "180k";
        switch (definition) {
            case 1://350k
                definitionName = "350k";
                break;
            case 2://1000k
                definitionName = "1000k";
                break;
            case 3://1300k
                definitionName = "1300k";
                break;
            case 4://720P
                definitionName = "720P";
                break;
            case 5://1080P
                definitionName = "1080P";
                break;
            case 6://2K
                definitionName = "2K";
                break;
            case 7://4K
                definitionName = "4K";
                break;
        }
        return definitionName;
    }

}
