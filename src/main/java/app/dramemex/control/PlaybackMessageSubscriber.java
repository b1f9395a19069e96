/*
 * Forwards two message-bus IDs to a StartFinishCallback on the main thread: 21004 goes to onStart
 * and 21005 to onFinish. subscribe registers both only once; unsubscribe releases both and lets
 * subscribe register them again.
 */
package app.dramemex.control;

import androidx.annotation.NonNull;

import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.message.LeSubject;

import player.callback.StartFinishCallback;

import rx.functions.Action1;

public class PlaybackMessageSubscriber {
    private StartFinishCallback callback;

    private LeSubject startSubscription;
    private LeSubject finishSubscription;
    /**
     * Stops repeated subscribe calls from registering duplicate subscriptions; only unsubscribe
     * clears it.
     */
    private boolean subscribed = false;

    public PlaybackMessageSubscriber(@NonNull StartFinishCallback callback) {
        this.callback = callback;
    }

    public void subscribe() {
        if (subscribed) {
            return;
        }

        subscribed = true;
        //订阅结束
        finishSubscription = LeMessageManager.getInstance().
                registerRxOnMainThread(21005).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage leResponseMessage) {
                callback.onFinish();
            }

        });

        //订阅启动
        startSubscription = LeMessageManager.getInstance().
                registerRxOnMainThread(21004).subscribe(new Action1<LeResponseMessage>() {
            @Override
            public void call(LeResponseMessage leResponseMessage) {
                callback.onStart();
            }
        });
    }

    public void unsubscribe() {
        LeMessageManager.getInstance().unregisterRx(finishSubscription);
        LeMessageManager.getInstance().unregisterRx(startSubscription);
        subscribed = false;
    }
}
