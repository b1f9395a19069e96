/*
 * Shows an ad with an image on the left and a title and subtitle on the right, in one of three
 * layouts and a dark or light text color scheme. Constructor flags pick the layout and colors in
 * initView, which also attaches the view to the host when one is given and wires the close button.
 * onAdLoaded and onAdShown then fill in the texts, image and vendor logo. They differ in how they
 * show the divider and order the titles, and only onAdLoaded handles clicks. Lifecycle callbacks
 * do nothing.
 */
package ad.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.letvadthird.R;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import app.melratia.AdCallback;

/**
 * 左图右文广告
 */
public class LeftPictureRightTextAd extends BaseAdStyle {

    private LinearLayout rootLayout;
    private ImageView adImageView;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView adImage;
    private TextView adTextView;
    private TextView fromTextView;
    private TextView closeTextView;
    private View dividerLine;
    private View contentView;
    private ViewGroup container;
	private boolean isAlbum;
	private boolean isDarkTheme;
	private boolean isShortVideo;
	private String logTag5 = "LeftPictureRightText";

	/**
	 * Uses the base layout, since isAlbum and isShortVideo stay false.
	 */
	public LeftPictureRightTextAd(Context context, ViewGroup layout, boolean isDarkTheme) {
		this.context = context;
		this.container = layout;
		this.isDarkTheme = isDarkTheme;
		initView();
	}

	/**
	 * The flags are stored before initView because it reads them to pick the layout.
	 */
	public LeftPictureRightTextAd(Context context, ViewGroup layout, boolean isAlbum, boolean isShortVideo, boolean isDarkTheme) {
		this.context = context;
		this.container = layout;
		this.isAlbum = isAlbum;
		this.isShortVideo = isShortVideo;
		this.isDarkTheme = isDarkTheme;
		initView();
	}

    private void initView() {
    	// isAlbum wins if both flags are true.
    	if (isAlbum) {
    		contentView = LayoutInflater.from(context).inflate(R.layout.layout_album_left_picture_right_text_view, null);
		}else if (isShortVideo) {
			contentView = LayoutInflater.from(context).inflate(R.layout.layout_shortvideo_left_picture_right_text_view, null);
		}else {
			contentView = LayoutInflater.from(context).inflate(R.layout.layout_base_left_picture_right_text_view, null);
		}
        rootLayout = (LinearLayout) contentView.findViewById(R.id.ad_third_root);
        //设置文本、图片和图片链接
        titleView = (TextView) contentView.findViewById(R.id.ad_third_title);
		subTitleView = (TextView) contentView.findViewById(R.id.ad_third_subTitle);
		// The dark theme uses light text, the other theme dark text.
		if (isDarkTheme) {
			titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ffffffff));
			subTitleView.setTextColor(context.getResources().getColor(R.color.letv_color_8ffffff0));
		}else {
			titleView.setTextColor(context.getResources().getColor(R.color.letv_color_ff000000));
			subTitleView.setTextColor(context.getResources().getColor(R.color.letv_color_80000000));
		}
        adImageView = (ImageView) contentView.findViewById(R.id.ad_third_iv);
        dividerLine = contentView.findViewById(R.id.item_nativead_divider_line);
        // A null host leaves the view detached; getAdView still returns it.
        if (container != null) {
            container.addView(contentView);
        }
        adTextView = (TextView) contentView.findViewById(R.id.ad_textview);
        fromTextView = (TextView) contentView.findViewById(R.id.ad_from);
        adImage = (ImageView) contentView.findViewById(R.id.ad_img);
        closeTextView = (TextView) contentView.findViewById(R.id.ad_close_textview);
        //添加关闭按钮事件
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Closing only hides the views; they stay in the host, and the next fill shows
            	// them again.
            	rootLayout.setVisibility(View.GONE);
            	closeTextView.setVisibility(View.GONE);
            }
        });

    }

	@Override
	public void onRecycle() {
	}

	@Override
	public View getAdView() {
		return contentView;
	}

	@Override
	public void onStart() {}

	@Override
	public void onStop() {}

	@Override
	public void onPause() {}

    @Override
    public void onAdLoaded(AdBodyBean adBodyBean,Boolean showAdlable,AdCallback adCallback,boolean isUltraDefinition) {
        LogInfo.log("ad_third", logTag5 + "show");
        // Only the first data item is used; a null item returns early.
        AdDataBean adDataBean = adBodyBean.data.get(0);
        if (adDataBean == null) {
            return;
        }
		// showAdlable is a Boolean and is unboxed here, so a null value throws; false leaves the
		// divider as it was.
		if (showAdlable) {
			dividerLine.setVisibility(View.VISIBLE);
		}
        rootLayout.setVisibility(View.VISIBLE);
        closeTextView.setVisibility(View.VISIBLE);
        titleView.setText(adDataBean.title);
		subTitleView.setText(adDataBean.subtitle);
        if (adDataBean.img.length > 0) {
            ImageDownloader.getInstance().download(adImageView, adDataBean.img[0], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
        }
        // 展示推广图片
        bindAdLogo(adTextView, fromTextView, adImage, adBodyBean.vendor);

        //处理点击广告的事件
        attachTouchListener(adBodyBean, contentView, adCallback);

		// Ultra-definition ads get a larger image frame of 132 by 74 dp.
		if (isUltraDefinition) {
			RelativeLayout rr_imv = (RelativeLayout) contentView.findViewById(R.id.rr_imv);
			RelativeLayout.LayoutParams rr_imv_lp = (RelativeLayout.LayoutParams) rr_imv.getLayoutParams();
			rr_imv_lp.height = UIsUtils.dipToPx(74.0f);
			rr_imv_lp.width = UIsUtils.dipToPx(132.0f);
			rr_imv.setLayoutParams(rr_imv_lp);
		}
    }

	@Override
	public void onAdShown(AdDataBean adDataBean,String vendorName,boolean is4KVideoFormat) {
		// Here the divider depends on the layout, not on showAdlable: it shows for every layout
		// except short video.
		if (!isShortVideo) {
			dividerLine.setVisibility(android.view.View.VISIBLE);
		}
		rootLayout.setVisibility(View.VISIBLE);
		closeTextView.setVisibility(View.VISIBLE);
		// The short-video layout leads with the subtitle when there is one, putting the subtitle
		// in the title view and the title below; an empty subtitle falls back to the normal order.
		if (isShortVideo && !TextUtils.isEmpty(adDataBean.subtitle)) {
			titleView.setText(adDataBean.subtitle);
			subTitleView.setText(adDataBean.title);
		}else {
			titleView.setText(adDataBean.title);
			subTitleView.setText(adDataBean.subtitle);
		}

		if (adDataBean.img.length > 0) {
			// Images here get rounded corners, with the radius taken from a dimension resource.
			ImageDownloader.getInstance().download(adImageView, adDataBean.img[0], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY,new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, context.getResources().getDimensionPixelSize(R.dimen.letv_dimens_text_10)));
		}
		// 展示推广图片
		bindAdLogo(adTextView, fromTextView, adImage, vendorName);
	}
}
