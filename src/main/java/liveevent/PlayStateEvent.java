package liveevent;

import com.letv.android.client.live.view.LivePayLayout;

/**
 * The pay or play state of a live programme (1000: may play) with the data its pay panel shows.
 */
public class PlayStateEvent {
    public int type;
    public LivePayLayout.LivePayData payData;

    public PlayStateEvent(int type, LivePayLayout.LivePayData payData) {
        this.type = type;
        this.payData = payData;
    }
}
