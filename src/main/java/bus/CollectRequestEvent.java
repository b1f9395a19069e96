package bus;

import android.content.Context;

/**
 * A request to collect (or no longer collect) the video that plays, posted on the message bus
 * (message 257).
 */
public class CollectRequestEvent {
    public final Context context;
    public final boolean collect;

    public CollectRequestEvent(Context context, boolean collect) {
        this.context = context;
        this.collect = collect;
    }
}
