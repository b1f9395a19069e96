/*
 * Drives a payment flow built from fragments inside a host activity and turns its outcomes into
 * callback results. The constructor pins the host to CN and immediately shows a fresh payment
 * fragment, which reports failure, success, cancel or data failure through a listener. Failures,
 * and successes when the config asks for it, open a result fragment. That fragment's listener
 * either reports CANCEL or OK to the caller, or calls showHalfPay again for another try. Once
 * registerReceiver has been called, a CHANGED_CONFIG_ACTION broadcast also rebuilds the payment
 * fragment.
 */
package com.letv.lepaysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.letv.lepaysdk.fragment.HalfPayFragment;
import com.letv.lepaysdk.fragment.HalfPayResultFragment;
import com.letv.lepaysdk.utils.LOG;

public class HalfPayManager {

    /**
     * Holds the fragment built most recently. The listener callbacks read this field at call time,
     * so dismiss targets whichever fragment was built last.
     */
    private HalfPayFragment halfPayFragment;
    private String lepayinfo;
    private FragmentActivity mActivity;
    private LePay.ILePayCallback callback;
    /**
     * Only hasShowPaySuccess is read, and it decides whether a success shows a result screen
     * first.
     */
    private LePayConfig config;

    /**
     * This is the action registerReceiver subscribes to. Receiving it rebuilds the payment
     * fragment.
     */
    public static String CHANGED_CONFIG_ACTION = "com.letv.lepaysdk.halfpay.changedconfig_action";
    /**
     * Any non-null intent that reaches this receiver rebuilds the payment fragment through
     * showHalfPay. Only the intent's presence matters, not its action.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LOG.logD("onReceive reStart fragment");
            if (intent != null) {
                String actionString = intent.getAction();
                showHalfPay();
            } else {
                LOG.logD("onReceive intent is null");
            }
        }
    };

    /**
     * Showing starts inside the constructor, so the activity must accept fragment transactions
     * when this object is built. With a null or finishing activity, the call only logs and nothing
     * is shown.
     */
    public HalfPayManager(FragmentActivity mActivity, String lepayinfo, LePay.ILePayCallback callback, LePayConfig config) {
        this.mActivity = mActivity;
        this.lepayinfo = lepayinfo;
        this.callback = callback;
        this.config = config;
        showHalfPayFragment();
    }

    /**
     * This can run many times: from the constructor, from a broadcast, and as the retry after a
     * failure on the result screen. Each run replaces the fragment tagged lepay_half with a new
     * one.
     */
    private void showHalfPay() {
        LOG.logD("activity: " + mActivity);
        if (mActivity != null && !mActivity.isFinishing()) {
            final FragmentManager supportFragmentManager = mActivity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            Fragment f = supportFragmentManager.findFragmentByTag("lepay_half");
            // Removing the old lepay_half fragment in the same transaction keeps a single fragment
            // under that tag across retries.
            if (f != null) {
                transaction.remove(f);
            }
            // Each run pushes one back-stack entry, so Back can pop this transaction.
            transaction.addToBackStack(null);
            halfPayFragment = new HalfPayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lepayinfo", lepayinfo);
            halfPayFragment.setArguments(bundle);
            // The fragment is added by tag with no container view id, so this call gives it no
            // parent view.
            transaction.add(halfPayFragment, "lepay_half");
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state. The transaction itself is only scheduled and runs after this method returns.
            transaction.commitAllowingStateLoss();
            transaction.show(halfPayFragment);
            // Maps the payment fragment's four outcomes. Failure always leads to the result
            // screen, and success does only when config.hasShowPaySuccess is set. Cancel reports
            // CANCEL, and a data failure reports FAILT with its content.
            halfPayFragment.setPayResultListener(new HalfPayFragment.PayResultListener() {
                @Override
                public void payFailt(String content) {
                    // The activity is checked again because this runs later, when the payment
                    // fragment reports, and the activity may have finished since.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        halfPayFragment.dismiss();
                        LOG.logD("HalfPayManager payFailt: " + content);
                        HalfPayResultFragment halfPayResultFragment = new HalfPayResultFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("payResult", content);
                        bundle.putSerializable("payState", HalfPayResultFragment.PayResultState.payFailt);
                        halfPayResultFragment.setArguments(bundle);
                        halfPayResultFragment.setPayResultListener(new HalfPayResultFragment.PayStateResultListener() {
                            @Override
                            public void cancel() {
                                LOG.logD("HalfPayResultFragment===cancel()");
                                callback.payResult(ELePayState.CANCEL, "cancel");
                            }

                            @Override
                            public void payFailt(String payResult) {
                                LOG.logD("HalfPayResultFragment payFailt: " + payResult);
                                // Retry: this builds a brand-new payment fragment with the same
                                // lepayinfo instead of reusing the dismissed one.
                                showHalfPay();
                            }

                            @Override
                            public void paySuccess(String payResult) {
                                LOG.logD("HalfPayResultFragment paySuccess: " + payResult);
                                callback.payResult(ELePayState.OK, payResult);
                            }
                        });
                        // A separate transaction with its own back-stack entry, reusing the
                        // fragment manager captured above.
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.add(halfPayResultFragment, "lepay_payFailt");
                        transaction.commitAllowingStateLoss();
                        transaction.show(halfPayResultFragment);
                    } else {
                        LOG.logD("activity is null or finish or destroy");
                    }
                }

                @Override
                public void paySuccess(String content) {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        halfPayFragment.dismiss();
                        LOG.logD("HalfPayManager paySuccess");
                        // Example: with hasShowPaySuccess false, success goes straight to the
                        // callback as OK with the fragment's content. With it true, the caller
                        // hears OK only after the result screen reports paySuccess, and may
                        // instead get CANCEL or a retry.
                        if (config.hasShowPaySuccess) {
                            HalfPayResultFragment halfPayResultFragment = new HalfPayResultFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("payResult", content);
                            bundle.putSerializable("payState", HalfPayResultFragment.PayResultState.paySuccess);
                            halfPayResultFragment.setArguments(bundle);
                            halfPayResultFragment.setPayResultListener(new HalfPayResultFragment.PayStateResultListener() {
                                @Override
                                public void cancel() {
                                    LOG.logD("HalfPayResultFragment cancel()");
                                    callback.payResult(ELePayState.CANCEL, "cancel");
                                }

                                @Override
                                public void payFailt(String payResult) {
                                    LOG.logD("HalfPayResultFragment payFailt: " + payResult);
                                    showHalfPay();
                                }

                                @Override
                                public void paySuccess(String payResult) {
                                    LOG.logD("HalfPayResultFragment paySuccess: " + payResult);
                                    callback.payResult(ELePayState.OK, payResult);
                                }
                            });
                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.add(halfPayResultFragment, "lepay_paySuccess");
                            transaction.commitAllowingStateLoss();
                            transaction.show(halfPayResultFragment);
                        } else {
                            callback.payResult(ELePayState.OK, content);
                        }

                    } else {
                        LOG.logD("activity is null or finish or destroy");
                    }
                }

                @Override
                public void cancel() {
                    LOG.logD("HalfPayManager===cancel");
                    callback.payResult(ELePayState.CANCEL, "cancel");
                }

                @Override
                public void dataFailtCancel(String content) {
                    LOG.logD("HalfPayManager dataFailtCancel===" + content);
                    callback.payResult(ELePayState.FAILT, content);
                }
            });
        } else {
            LOG.logD("activity is null or finish or destroy");
        }
    }

    private void showHalfPayFragment() {
        // Forces the CN host and initializes for CN before anything is shown, whatever the config
        // holds.
        Constants.NetWorkURl.chooseHost(mActivity, ELePayCountry.CN);
        // When the activity is usable, showHalfPay overwrites this field with its own new fragment
        // carrying the same lepayinfo.
        halfPayFragment = new HalfPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lepayinfo", lepayinfo);
        halfPayFragment.setArguments(bundle);
        showHalfPay();

    }


    /**
     * This method is package-private and is not called by the constructor, so
     * CHANGED_CONFIG_ACTION broadcasts are ignored until it runs. Registration is tied to
     * mActivity, which must be non-null here.
     */
    void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CHANGED_CONFIG_ACTION);
        mActivity.registerReceiver(broadcastReceiver, filter);
    }

}
