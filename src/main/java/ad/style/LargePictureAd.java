/*
 * Shows a single large image ad with a vendor logo and a close button inside a host layout. The
 * constructor inflates the view, wires the close button and attaches the view. onAdLoaded and
 * onAdShown make it visible and load the first image. Only onAdLoaded installs the touch listener
 * that reports clicks through the given AdCallback. The lifecycle callbacks do nothing.
 */
package ad.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.letvadthird.R;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LogInfo;

import app.melratia.AdCallback;

/**
 * 大图广告
 */
public class LargePictureAd extends BaseAdStyle {

    private RelativeLayout rootLayout;
    private ImageView backgroundImage;
    private TextView pauseTextView;
    private TextView fromTextView;
    private ImageView adImage;
    private TextView closeTextView;
    private View contentView;
    private ViewGroup container;
	private String logTag4 = "LargePicture";

    /**
     * layout must not be null, since initView adds to it unconditionally.
     */
    public LargePictureAd(Context context, ViewGroup layout) {
        this.context = context;
        this.container = layout;
        initView();
    }

    private void initView() {
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_largepicture,null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.ad_third_root);
        //设置文本、图片和图片链接
        backgroundImage = (ImageView) contentView.findViewById(R.id.ad_img_background);
        pauseTextView = (TextView) contentView.findViewById(R.id.pause_ad_textview);
        fromTextView = (TextView) contentView.findViewById(R.id.ad_from);
        adImage = (ImageView) contentView.findViewById(R.id.ad_img);
        closeTextView = (TextView) contentView.findViewById(R.id.ad_close_textview);

        //添加关闭按钮事件
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Closing only hides the views; the content stays attached to the host, and a
            	// later onAdLoaded or onAdShown makes it visible again.
            	rootLayout.setVisibility(View.GONE);
            	closeTextView.setVisibility(View.GONE);
            }
        });
        container.addView(contentView);
    }
    
    @Override
    public void onAdLoaded(AdBodyBean adBodyBean,Boolean showAdlable,AdCallback adCallback,boolean isUltraDefinition) {
        LogInfo.log("ad_third", logTag4 + "show");
        // Only the first data item is used; a null item returns before anything is shown, and an
        // empty list throws from get(0).
        AdDataBean adDataBean = adBodyBean.data.get(0);
        if (adDataBean == null) {
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        closeTextView.setVisibility(View.VISIBLE);
		// With no image URL, no download is started.
		if (adDataBean.img.length > 0) {
			ImageDownloader.getInstance().download(backgroundImage, adDataBean.img[0], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
		}
		// 展示推广图片
		bindAdLogo(pauseTextView, fromTextView, adImage, adBodyBean.vendor);
        //处理点击广告的事件
		attachTouchListener(adBodyBean, contentView, adCallback);
    }

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onAdShown(AdDataBean adDataBean,String vendorName,boolean is4KVideoFormat) {
        LogInfo.log("ad_third", logTag4 + "show");
        // Same display steps as onAdLoaded, but from one data item and a vendor name, and without
        // a touch listener.
        rootLayout.setVisibility(View.VISIBLE);
        closeTextView.setVisibility(View.VISIBLE);
        if (adDataBean.img.length > 0) {
            ImageDownloader.getInstance().download(backgroundImage, adDataBean.img[0], R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
        }
        // 展示推广图片
        bindAdLogo(pauseTextView, fromTextView, adImage, vendorName);
	}

	@Override
	public void onRecycle() {


	}

	@Override
	public View getAdView() {
		return contentView;
	}

	@Override
	public void onPause() {}
}
