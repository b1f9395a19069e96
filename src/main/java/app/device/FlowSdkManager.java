/*
 * Singleton entry to the flow SDK. It holds a timestamp and a signature that are computed once, on
 * first access. CarrierProtocolImpl copies them at class load for its register calls. getUser
 * builds the SDK user from the logged-in account, and the CarrierProtocolImpl tasks use it too.
 * execute offers an Rx path: it runs one SDK call on the io scheduler, picked by an integer type.
 * The single string reply is delivered to a PelbeNiaCallback on the main thread.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.yys.flow.sdk.FlowSDK;
import com.letv.yys.flow.sdk.FlowSDKCallBack;
import com.letv.yys.flow.sdk.bean.OrderProperty;
import com.letv.yys.flow.sdk.bean.User;
import com.letv.yys.flow.sdk.utils.MD5Util;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.pelbenia.PelbeNiaCallback;
import app.pelbenia.PelbeNiaLoginManager;

public class FlowSdkManager extends FlowSDK {
    private static volatile FlowSdkManager instance;

    /**
     * Package-visible, so CarrierProtocolImpl can read them. They are written only inside
     * getInstance(), so code must call getInstance() before reading them.
     */
    static Long timestamp;
    static String sign;

    /**
     * Double-checked creation. instance is volatile and is published only after timestamp and
     * sign are written.
     */
    public static FlowSdkManager getInstance() {
        if (instance == null) {
            synchronized (FlowSdkManager.class) {
                if (instance == null) {
                    FlowSdkManager created = new FlowSdkManager();
                    // The timestamp is taken once, when the singleton is created, and never
                    // refreshed. The sign is then the MD5 hex of the app id, this timestamp and
                    // the app secret joined together, so it always matches the stored timestamp.
                    timestamp = System.currentTimeMillis();
                    sign = MD5Util.md5Hex("YOUR_APP_ID" + timestamp + "YOUR_APP_SECRET");
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when not logged in, and callers pass that null on to the SDK. The name falls
     * back to the account user name when the nickname is empty. The value is the user id, typed
     * "letvUid".
     */
    User getUser() {
        if (!PreferencesManager.getInstance().isLogin()) {
            return null;
        }

        String userName = PreferencesManager.getInstance().getNickName();
        User user = new User();
        user.setName(TextUtils.isEmpty(userName) ? PreferencesManager.getInstance().getUserName() : userName);
        user.setType("letvUid");
        user.setValue(PreferencesManager.getInstance().getUserId());
        LogInfo.log("PelbeNia", " LePelbeNiaSDKManager  getUserFromLeUser = " + user.getType() + " name =" + user.getName() + " id = " + user.getValue());
        return user;
    }

    /**
     * type selects the SDK call: 1 register, 2 network environment, 3 order, 4 video
     * identification, 5 myFlow, 6 order status. Other values emit nothing and never complete. The
     * returned subscriber lets the caller unsubscribe before the reply arrives.
     */
    public Subscriber execute(final Context context, final int type, final String action, final String phone, final String userId, final String videoId, final String networkEnv, final PelbeNiaCallback callback) {

        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed, and the callback is never called in that case.
                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                // Runs on the main thread because of observeOn, and the callback may be null.
                if (callback != null) {
                    callback.result(s);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };

        Observable.OnSubscribe<String> onSubscribe = new Observable.OnSubscribe<String>() {

            @Override
            public void call(final Subscriber<? super String> subscriber) {
                subscriber.onStart();
                switch (type) {
                    case 1:
                        final int newLeading = LetvConfig.isNewLeading() ? 1 : 0;
                        register(context, "YOUR_APP_ID", timestamp, sign, LetvUtils.getClientVersionName(), DeviceConstants.DEVICE_ID, PelbeNiaLoginManager.getInstance(), newLeading, new PelbeNiaCallback() {
                            @Override
                            public void result(String s) {
                                LogInfo.log("PelbeNia", "LePelbeNiaSDKManager register " + s);
                                subscriber.onNext(s);
                                subscriber.onCompleted();
                            }
                        });
                        break;
                    case 5:
                        myFlow(context, getUser(), new FlowSDKCallBack() {
                            @Override
                            public void result(String s) {
                                subscriber.onNext(s);
                                subscriber.onCompleted();
                            }
                        });
                        break;
                    case 6:
                        orderStatus(context, getUser(), new FlowSDKCallBack() {
                            @Override
                            public void result(String s) {
                                subscriber.onNext(s);
                                subscriber.onCompleted();
                            }
                        });
                        break;
                    case 3:
                        OrderProperty orderProperty = new OrderProperty();
                        LogInfo.log("PelbeNia", "LePelbeNiaSDKManager orderProperty =" + action);
                        orderProperty.setAction(action);
                        // Sets the same global order flag as OrderTask before placing the order.
                        BaseApplication.carrierOrder = true;
                        order(context, getUser(), orderProperty, new PelbeNiaCallback() {
                            @Override
                            public void result(String s) {
                                subscriber.onNext(s);
                                subscriber.onCompleted();
                            }
                        });
                        break;
                    case 4:
                        // Here the wifi flag is derived from networkEnv equal to "1". For example,
                        // "0" gives false. FreeUrlTask instead passes an explicit isWifi and a
                        // definition name.
                        identifyWoVideoSDK(context, getUser(), phone, userId, videoId, networkEnv, TextUtils.equals(networkEnv, "1"), new FlowSDKCallBack() {
                            @Override
                            public void result(String s) {
                                subscriber.onNext(s);
                                subscriber.onCompleted();
                            }
                        });
                        break;
                    case 2:
                        searchNetworkEnvironment(context, new PelbeNiaCallback() {
                            @Override
                            public void result(String s) {
                                subscriber.onNext(s);
                                subscriber.onCompleted();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };

        // The SDK call starts on an io thread, and each reply emits once and then completes.
        Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }
}
