package ad.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 右图广告: the ad's title and subtitle, its picture on the right.
 */
public class RightImageAd extends FeedAdStyle {

    public RightImageAd(Context context, ViewGroup layout, boolean blackMode) {
        super(context, layout, 1, false, true, false, blackMode);
    }
}
