package app.live.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.android.client.commonlib.view.PublicLoadLayout;

/**
 * The channel save dialog's loading view (R.id.loading_lunbo_channel): PublicLoadLayout as its
 * layout file inflates it.
 */
public class ChannelLoadLayout extends PublicLoadLayout {

    public ChannelLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
