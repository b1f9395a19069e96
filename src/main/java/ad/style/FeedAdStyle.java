package ad.style;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.letvadthird.R;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.UIsUtils;

import app.melratia.AdCallback;

/**
 * The feed ad styles drawn in code (text, picture and text, right picture, split pictures,
 * player picture): the title, subtitle and pictures of the ad's first entry, with the ad label or
 * the vendor's logo; a touch on the ad is handled by BaseAdStyle.
 */
abstract class FeedAdStyle extends BaseAdStyle {

    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView fromTextView;
    private final ImageView adLogo;
    private final ImageView[] pictures;

    /**
     * @param pictureCount how many of the ad's pictures are shown (0 for text only)
     * @param picturesFirst pictures before the texts, else after them
     * @param horizontal pictures and texts side by side, else one above the other
     */
    FeedAdStyle(Context context, ViewGroup container, int pictureCount, boolean picturesFirst, boolean horizontal,
                boolean hasMargin, boolean blackMode) {
        this.context = context;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int margin = hasMargin ? UIsUtils.dipToPx(10) : 0;
        rootLayout.setPadding(margin, margin, margin, 0);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        subTitleView = new TextView(context);
        titleView.setTextColor(blackMode ? Color.WHITE : Color.BLACK);
        subTitleView.setTextColor(blackMode ? 0x8fffffff : 0x80000000);
        LinearLayout label = new LinearLayout(context);
        fromTextView = new TextView(context);
        fromTextView.setText(R.string.ads_label);
        fromTextView.setTextColor(0xff999999);
        adLogo = new ImageView(context);
        label.addView(fromTextView);
        label.addView(adLogo, new LinearLayout.LayoutParams(UIsUtils.dipToPx(16), UIsUtils.dipToPx(16)));
        texts.addView(titleView);
        texts.addView(subTitleView);
        texts.addView(label);

        LinearLayout pictureRow = new LinearLayout(context);
        pictures = new ImageView[pictureCount];
        for (int i = 0; i < pictureCount; i++) {
            pictures[i] = new ImageView(context);
            pictures[i].setScaleType(ImageView.ScaleType.FIT_XY);
            pictureRow.addView(pictures[i], new LinearLayout.LayoutParams(0, UIsUtils.dipToPx(pictureCount > 1 ? 70 : 120), 1));
        }
        LinearLayout.LayoutParams textParams = horizontal
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams pictureParams = horizontal
                ? new LinearLayout.LayoutParams(UIsUtils.dipToPx(120), ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (pictureCount > 0 && picturesFirst) {
            rootLayout.addView(pictureRow, pictureParams);
        }
        rootLayout.addView(texts, textParams);
        if (pictureCount > 0 && !picturesFirst) {
            rootLayout.addView(pictureRow, pictureParams);
        }
        rootLayout.setVisibility(View.GONE);
        if (container != null) {
            container.addView(rootLayout);
        }
    }

    @Override
    public void onAdLoaded(AdBodyBean adBodyBean, Boolean showAdLabel, AdCallback adCallback, boolean isUltraDefinition) {
        AdDataBean adDataBean = adBodyBean.data.get(0);
        if (adDataBean == null) {
            return;
        }
        onAdShown(adDataBean, adBodyBean.vendor, false);
        attachTouchListener(adBodyBean, rootLayout, adCallback);
    }

    @Override
    public void onAdShown(AdDataBean adDataBean, String vendorName, boolean isVideo) {
        rootLayout.setVisibility(View.VISIBLE);
        titleView.setText(adDataBean.title);
        subTitleView.setText(adDataBean.subtitle);
        for (int i = 0; i < pictures.length; i++) {
            if (adDataBean.img != null && i < adDataBean.img.length) {
                ImageDownloader.getInstance().download(pictures[i], adDataBean.img[i], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
            }
        }
        bindAdLogo(fromTextView, fromTextView, adLogo, vendorName);
    }

    @Override
    public View getAdView() {
        return rootLayout;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRecycle() {
    }
}
