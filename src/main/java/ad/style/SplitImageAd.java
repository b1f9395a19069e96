package ad.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 三图广告: the ad's title above three of its pictures side by side.
 */
public class SplitImageAd extends FeedAdStyle {

    public SplitImageAd(Context context, ViewGroup layout, boolean hasMargin) {
        super(context, layout, 3, false, false, hasMargin, false);
    }
}
