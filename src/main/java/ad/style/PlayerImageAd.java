package ad.style;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 播放器内广告: the ad's picture in the player's layout, its title below.
 */
public class PlayerImageAd extends FeedAdStyle {

    public PlayerImageAd(Context context, RelativeLayout layout, boolean hasMargin) {
        super(context, layout, 1, true, false, hasMargin, true);
    }
}
