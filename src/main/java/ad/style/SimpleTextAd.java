package ad.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 文字广告: the ad's title and subtitle, with no picture.
 */
public class SimpleTextAd extends FeedAdStyle {

    public SimpleTextAd(Context context, ViewGroup layout) {
        super(context, layout, 0, false, false, false, false);
    }
}
