/*
 * Builds one home-feed card from the first ad element of a list. The constructor inflates one of
 * four layouts chosen by the feed's creative style, fills in its images, title, optional subtitle
 * and source icon, then restyles the shared card header and sends taps through the ad event
 * helper. getView returns the built card, or an empty View when no layout was chosen, so its
 * result is never null.
 */
package app.home.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.adlib.sdk.types.AdFeed;
import com.letv.ads.ex.ui.AdViewProxy;
import com.letv.ads.utils.AdEventUtil;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.view.LeTouchRelativeLayout;

import java.util.ArrayList;

public class AdCardView {

    private View adView;
    private AdFeed adFeed;
    /**
     * The element the card was built from; the click handler reads it when a tap arrives.
     */
    private AdElementMime adElement;
    private Context context;
    /**
     * Values for the feed's creative style; because they are constant ints they can serve as
     * switch case labels.
     */
    private final int STYLE_0 = 0;
    private final int STYLE_1 = 1;
    private final int STYLE_2 = 2;
    private final int STYLE_3 = 3;
    private ArrayList<AdElementMime> adElements;

    /**
     * Binding runs inside the constructor, so the view is complete when the constructor returns.
     */
    public AdCardView(Context context, ArrayList<AdElementMime> ads) {
        this.context = context;
        adElements = ads;
        bindAdCard();
    }

    /**
     * Titles longer than 20 characters become their first 19 characters plus "...", so a
     * 25-character title comes out 22 characters long and one of exactly 20 is left unchanged.
     * Expects a non-null title.
     */
    private String ellipsize(String title) {
        int length = title.length();
        if (length > 20) {
            return title.substring(0, 19) + "...";
        }
        return title;
    }

    private void bindAdCard() {
        // Only the first element is checked and used. An empty list is skipped like a null one.
        if (adElements != null && !adElements.isEmpty() && adElements.get(0) != null && adElements.get(0).adFeed != null
                && adElements.get(0).adFeed.adCreativeStyle != null) {
            adElement = adElements.get(0);
            adFeed = adElement.adFeed;
            // The style string is parsed as a decimal int. A value outside 0 to 3 matches no case
            // and leaves adView null, so the header setup below is skipped and getView returns a
            // blank View. A non-numeric string makes parseInt throw NumberFormatException out of
            // the constructor.
            switch (Integer.parseInt(adFeed.adCreativeStyle)) {
                case STYLE_0:
                    adView = LayoutInflater.from(context).inflate(R.layout.ad_card_0_layout, null);
                    // Styles 0 to 2 read only the first image URL, so imageUrls needs at least one
                    // entry.
                    ImageDownloader.getInstance().download(adView.findViewById(R.id.home_card_ad_image),
                            adFeed.imageUrls.get(0), R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
                    ((TextView) adView.findViewById(R.id.home_card_ad_title)).setText(ellipsize(adFeed.adTitle));
                    // The source icon is fetched only when a URL is present; otherwise the icon
                    // view keeps what the layout gives it.
                    if (!TextUtils.isEmpty(adElement.dspIconUrl)) {
                        ImageDownloader.getInstance().download(adView.findViewById(R.id.ad_small_icon),
                                adElement.dspIconUrl, R.drawable.bg_transparent, ImageView.ScaleType.FIT_XY);
                    }
                    break;
                case STYLE_1:
                    adView = LayoutInflater.from(context).inflate(R.layout.ad_card_1_layout, null);
                    ImageDownloader.getInstance().download(adView.findViewById(R.id.home_card_ad_image),
                            adFeed.imageUrls.get(0), R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
                    ((TextView) adView.findViewById(R.id.home_card_ad_title)).setText(ellipsize(adFeed.adTitle));
                    if (!TextUtils.isEmpty(adElement.dspIconUrl)) {
                        ImageDownloader.getInstance().download(adView.findViewById(R.id.ad_small_icon),
                                adElement.dspIconUrl, R.drawable.bg_transparent, ImageView.ScaleType.FIT_XY);
                    }
                    break;
                case STYLE_2:
                    adView = LayoutInflater.from(context).inflate(R.layout.ad_card_2_layout, null);
                    ImageDownloader.getInstance().download(adView.findViewById(R.id.home_card_ad_image),
                            adFeed.imageUrls.get(0), R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
                    ((TextView) adView.findViewById(R.id.home_card_ad_title)).setText(ellipsize(adFeed.adTitle));
                    // Only styles 2 and 3 have a subtitle slot. An empty subtitle sets the slot to
                    // GONE so it takes no space.
                    if (!TextUtils.isEmpty(adFeed.adSubTitle)) {
                        ((TextView) adView.findViewById(R.id.home_card_ad_subtitle)).setText(ellipsize(adFeed.adSubTitle));
                    } else {
                        adView.findViewById(R.id.home_card_ad_subtitle).setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(adElement.dspIconUrl)) {
                        ImageDownloader.getInstance().download(adView.findViewById(R.id.ad_small_icon),
                                adElement.dspIconUrl, R.drawable.bg_transparent, ImageView.ScaleType.FIT_XY);
                    }
                    break;
                case STYLE_3:
                    adView = LayoutInflater.from(context).inflate(R.layout.ad_card_3_layout, null);
                    // Style 3 shows three images and reads imageUrls at indexes 0, 1 and 2, so the
                    // feed must supply at least three URLs.
                    ImageDownloader.getInstance().download(adView.findViewById(R.id.home_card_ad_image_0),
                            adFeed.imageUrls.get(0), R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
                    ImageDownloader.getInstance().download(adView.findViewById(R.id.home_card_ad_image_1),
                            adFeed.imageUrls.get(1), R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
                    ImageDownloader.getInstance().download(adView.findViewById(R.id.home_card_ad_image_2),
                            adFeed.imageUrls.get(2), R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
                    ((TextView) adView.findViewById(R.id.home_card_ad_title)).setText(ellipsize(adFeed.adTitle));
                    if (!TextUtils.isEmpty(adFeed.adSubTitle)) {
                        ((TextView) adView.findViewById(R.id.home_card_ad_subtitle)).setText(ellipsize(adFeed.adSubTitle));
                    } else {
                        adView.findViewById(R.id.home_card_ad_subtitle).setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(adElement.dspIconUrl)) {
                        ImageDownloader.getInstance().download(adView.findViewById(R.id.ad_small_icon),
                                adElement.dspIconUrl, R.drawable.bg_transparent, ImageView.ScaleType.FIT_XY);
                    }
                    break;
            }
            if (adView == null)
                return;
            // All four layouts share a group header. The "more" tag is hidden, and the title is
            // widened to MATCH_PARENT (-1) and given the fixed ad-card caption.
            adView.findViewById(R.id.more_tag).setVisibility(View.GONE);
            TextView titleText = (TextView) adView.findViewById(R.id.group_item_title);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            params.width = -1;
            titleText.setLayoutParams(params);
            titleText.setText(R.string.ad_card_title);
            LeTouchRelativeLayout lTouch = (LeTouchRelativeLayout) adView.findViewById(R.id.group_item_frame);
            lTouch.cancleTouchListener();
            // MATCH_PARENT width and WRAP_CONTENT height, as AbsListView params so the card can be
            // a list row.
            adView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdEventUtil.onAdClick(context, adElement, clientListener);
                }
            });
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * bindAdCard attaches the click handler. handleADClick returns whatever clickAdJump returns
     * for the tapped ad.
     */
    AdViewProxy.ClientListener clientListener = new AdViewProxy.ClientListener() {

        @Override
        public boolean handleADClick(AdElementMime ad) {
            return UIControllerUtils.clickAdJump(ad, context);
        }
    };

    /**
     * A blank View is returned when no style matched or the element list was unusable.
     */
    public View getView() {
        return adView != null ? adView : new View(context);
    }
}
