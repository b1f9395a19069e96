/*
 * Builds an ad card with a title above a 16:9 picture, a vendor logo area and a close label, then
 * fills it from ad data. The constructor inflates the layout once, optionally adds it to the given
 * container, and keeps view references that onAdLoaded and onAdShown fill in later. The close
 * label hides the card, and either fill method makes it visible again. The lifecycle hooks do
 * nothing.
 */
package ad.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.melratia.AdCallback;

import com.letv.android.client.letvadthird.R;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

public class TopTextBelowPictureAdView extends BaseAdStyle {
    private String tag = "TopTextBelowPicture";
    private View rootView;
    private RelativeLayout adLayout;
    private TextView titleView;
    private ImageView thirdImageView ;
    private TextView descriptionView;
    private TextView fromView;
    private ImageView adImageView;
    private ViewGroup container;
    /**
     * When true, the card gets a 10dp margin on the left, top and right, and none at the bottom.
     */
    private boolean hasMargin;
    private TextView closeView;
    /**
     * Chooses which of two color resources the title text uses.
     */
    private boolean isLightMode;

    /**
     * initViews reads context, so context must be set before it runs; context is the field
     * inherited from BaseAdStyle.
     */
    public TopTextBelowPictureAdView (Context context , ViewGroup container , boolean hasMargin, boolean isLightMode) {
        this.context = context ;
        this.container = container;
        this.hasMargin = hasMargin;
        this.isLightMode = isLightMode;
        initViews () ;
    }

    private void initViews () {
        // The layout is inflated with no parent, so when no container is given the caller must
        // attach getAdView() itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_top_text_below_picture,null);
        adLayout = (RelativeLayout) rootView.findViewById(R.id.ad_third_root);
        if (hasMargin) {
            // The cast requires the card's parent in the layout to be a FrameLayout, because that
            // parent decides the params class.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
            params.setMargins(UIsUtils.dipToPx(10), UIsUtils.dipToPx(10), UIsUtils.dipToPx(10), 0);
        }
        thirdImageView = (ImageView)rootView.findViewById(R.id.ad_third_iv);
        int width = UIsUtils.getMinScreen();
        // The height is 9/16 of the narrower screen side minus 20dp. For example, 1080px at 3x
        // density gives (1080 - 60) * 9 / 16 = 573px after integer division.
        thirdImageView.getLayoutParams().height = (width -UIsUtils.dipToPx(20))*9/16 ;
        titleView = (TextView) rootView.findViewById(R.id.ad_title);
        if (container != null) {
            container.addView(rootView);
        }
        descriptionView =  (TextView) rootView.findViewById(R.id.ad_textview);
        fromView = (TextView) rootView.findViewById(R.id.ad_from);
        adImageView = (ImageView) rootView.findViewById(R.id.ad_img);
        closeView =  (TextView) rootView.findViewById(R.id.ad_close_textview);
        // Closing only hides views and detaches nothing, so a later fill call shows the card
        // again.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.setVisibility(View.GONE);
                closeView.setVisibility(View.GONE);
            }
        });
        if (isLightMode) {
            titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ffffffff));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ff000000));
        }

    }


    @Override
    public void onAdLoaded(AdBodyBean adBodyBean, Boolean adSwitch, AdCallback adCallback, boolean showTag) {
        LogInfo.log("ad_third", tag + "show");
        // Only the first entry of the body's data list is shown.
        AdDataBean adDataBean = adBodyBean.data.get(0);
        if (adDataBean == null) {
            return;
        }
        adLayout.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        titleView.setText(adDataBean.title);
        // With no image URL, the picture view is left as it was.
        if (adDataBean.img.length > 0) {
            ImageDownloader.getInstance().download(thirdImageView, adDataBean.img[0], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
        }
        // Here the vendor comes from the body, while onAdShown receives it as an argument.
        bindAdLogo(descriptionView, fromView, adImageView, adBodyBean.vendor);
        // Only this path attaches touch handling to the whole card; onAdShown does not.
        attachTouchListener(adBodyBean, rootView, adCallback);
    }

    @Override
    public void onAdShown(AdDataBean adDataBean, String vender, boolean showTag) {
        adLayout.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        titleView.setText(adDataBean.title);
        if (adDataBean.img.length > 0) {
            // Unlike onAdLoaded, this draws the picture with rounded corners, using the
            // letv_dimens_4 radius.
            ImageDownloader.getInstance().download(thirdImageView, adDataBean.img[0], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, context.getResources().getDimensionPixelSize(R.dimen.letv_dimens_4)));
        }
        bindAdLogo(descriptionView, fromView, adImageView, vender);
    }


    @Override
    public void onRecycle() {

    }

    @Override
    public View getAdView() {
        return rootView;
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
}
