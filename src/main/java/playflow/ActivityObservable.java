package playflow;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Observable;

import playinfo.PlayerEvents;

/**
 * Tells the player's controllers and flow what happens around its activity: a network change,
 * and why the activity left the front (home key, screen lock, a phone call, or any other leave,
 * sent as INTERRUPT_BACKGROUND when it stops with no other reason seen since it started).
 * deleteObservers also stops listening.
 */
public class ActivityObservable extends Observable {
    private final Activity activity;
    private boolean interrupted;
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // The sticky broadcast delivered at registration is the current state, not a change.
                if (!isInitialStickyBroadcast()) {
                    notifyObservers(PlayerEvents.NETWORK_CHANGED);
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                interrupt(PlayerEvents.INTERRUPT_LOCK_SCREEN);
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if (TextUtils.equals("homekey", intent.getStringExtra("reason"))) {
                    interrupt(PlayerEvents.INTERRUPT_HOME);
                }
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                        || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
                    interrupt(PlayerEvents.INTERRUPT_PHONE);
                }
            }
        }
    };

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (a == activity) {
                interrupted = false;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
            if (a == activity && !interrupted && !a.isFinishing()) {
                interrupt(PlayerEvents.INTERRUPT_BACKGROUND);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    };

    public ActivityObservable(Activity activity) {
        this.activity = activity;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // System broadcasts still reach a receiver that is not exported.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        listening = true;
    }

    private void interrupt(String event) {
        interrupted = true;
        notifyObservers(event);
    }

    @Override
    public void notifyObservers(Object data) {
        setChanged();
        super.notifyObservers(data);
    }

    @Override
    public synchronized void deleteObservers() {
        super.deleteObservers();
        if (listening) {
            listening = false;
            activity.unregisterReceiver(receiver);
            activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
