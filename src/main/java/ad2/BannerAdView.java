/*
 * Builds a banner ad view: the constructor inflates a detached layout holding a web view, an image
 * view, a vendor badge image and an ad label, and bindAd fills it from the first entry of an ad
 * body. An action id of "11" renders the entry's HTML in the web view, and any other id downloads
 * its first image into the image view. bindAd also attaches the layout to the container kept by
 * AdViewBase, sets that container's height and picks the badge or the label by vendor.
 * releaseWebView tears the web view down once it is no longer needed.
 */
package ad2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.letv.android.client.letvadthird.R;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import app.melratia.AdCallback;

/*
 * 描述:banner广告样式
 */
public class BannerAdView extends AdViewBase {

    private AdCallback callback;
    private Bundle extras;
    private WebView webView;
    private int actionId;
    private String[] clickTrackings;
    ImageView gdtImageView;
    TextView adText;
    RelativeLayout container2;
    ImageView imageView;
    private Context context2;
    
    /**
     * Inflating with a null parent leaves container2 detached until bindAd adds it to the shared
     * container; the child views are looked up once here and reused on every bind.
     */
    public BannerAdView(Context context, RelativeLayout container) {
        super(context, container);
        this.context2 = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        container2 =  (RelativeLayout) inflater.inflate(R.layout.layout_banner_image_view,null);
        webView =  (WebView) container2.findViewById(R.id.banner_wv);
        imageView =  (ImageView) container2.findViewById(R.id.banner_im);
        gdtImageView =  (ImageView) container2.findViewById(R.id.ad_img);
        adText =  (TextView) container2.findViewById(R.id.ad_textview);
    }

    /**
     * Removing the web view from its parent before destroy() keeps a destroyed view out of the
     * layout. webView is null afterwards, so call this only after the last HTML bind.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * body.data must hold at least one entry, and its actionid must parse as a decimal integer or
     * Integer.parseInt throws. The container must already have layout params, because both
     * branches set its height to UIsUtils.dipToPx(50.0F).
     */
    public View bindAd(AdBodyBean body, AdCallback callback) {
        AdDataBean data = body.data.get(0);
        this.callback = callback;
        actionId = Integer.parseInt(data.actionid);
        clickTrackings = data.clk_tracking;
        // The inflated layout is added only while it has no parent, so binding twice into the same
        // container keeps a single copy.
        if (container2.getParent() == null) {
            getContainer().addView(container2);
        }
        if (body.data.get(0).actionid.equals("11")) {//11 == html invoke webView
            // Every occurrence of the literal height='100%' is removed from the HTML before it is
            // loaded as UTF-8 text.
            String html = data.html.replace("height='100%'", "");
            webView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.loadData(html, "text/html; charset=UTF-8", null);
            LayoutParams params = (LayoutParams) webView.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;

            getContainer().getLayoutParams().height = (UIsUtils.dipToPx(50.0F));
            webView.setLayoutParams(params);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);

        } else { //广告图片
            // With no images the method returns a new blank View that is attached nowhere;
            // container2 has already been added to the container by this point and stays there.
            if (data.img.length <= 0) {
                LogInfo.log("adlog", "没有返回广告图片数据");
                return new View(context2);
            }
            webView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            LayoutParams params = (LayoutParams) imageView.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;
            params.width = LayoutParams.MATCH_PARENT;
            getContainer().getLayoutParams().height = (UIsUtils.dipToPx(50.0F));
            imageView.setLayoutParams(params);
            ImageDownloader.getInstance().download(imageView, data.img[0], R.drawable.placeholder_no_corner);
        }
        // Only the vendor "gdt-n" shows the badge image and hides the text label; any other
        // vendor, null included, shows the label instead.
        if(!"gdt-n".equals(body.vendor)){
            gdtImageView.setVisibility(View.GONE);
            adText.setVisibility(View.VISIBLE);
        }else{
            gdtImageView.setVisibility(View.VISIBLE);
            adText.setVisibility(View.GONE);
        }
        getContainer().setVisibility(View.VISIBLE);
        return container2;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
