/*
 * Ad style that draws nothing: each ad and lifecycle callback is a no-op, and getAdView hands back
 * the host layout given to the constructor instead of an inflated view.
 */
package ad.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;

import app.melratia.AdCallback;

/**
 * 空广告，不展示任何内容
 */
public class EmptyAd extends BaseAdStyle {
    private ViewGroup container;

    public EmptyAd(Context context,RelativeLayout layout) {
        this.context = context;
        this.container = layout;
    }

	@Override
	public void onAdLoaded(AdBodyBean adBodyBean, Boolean showAdlable,AdCallback adCallback, boolean isUltraDefinition) {

	}

	@Override
	public void onAdShown(AdDataBean adDataBean,String vendorName,boolean is4KVideoFormat) {

	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRecycle() {
	}

	@Override
	public View getAdView() {
		// Returns the host itself, which is null if the constructor got null.
		return container;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
