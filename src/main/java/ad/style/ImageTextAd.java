package ad.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 图文广告: the ad's picture above its title and subtitle.
 */
public class ImageTextAd extends FeedAdStyle {

    public ImageTextAd(Context context, ViewGroup layout, boolean blackMode) {
        this(context, layout, false, blackMode);
    }

    public ImageTextAd(Context context, ViewGroup layout, boolean hasMargin, boolean blackMode) {
        super(context, layout, 1, true, false, hasMargin, blackMode);
    }
}
