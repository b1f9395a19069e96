/*
 * Turns touches on an ad view into ad actions and tracking requests. setupTouchListener stores the
 * callback, fires impression URLs once and records down and up coordinates into shared fields.
 * Each touch-up calls onAdClick, which dispatches on the first data item's actionid to open a URL,
 * the market, a web view or an APK download, and then reports click tracking. Placeholder macros
 * in link and tracking URLs are replaced with the recorded coordinates and the view size.
 * Subclasses supply context and getAdView and implement the lifecycle hooks.
 */
package ad.style;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.ApkDownloadTask;
import app.download.DownloadStateListener;
import app.melratia.AdCallback;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.letvadthird.R;
import com.letv.android.client.letvadthird.http.bean.GdtBean;
import com.letv.android.client.letvadthird.http.bean.YZBean;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.melraTia.AdBodyBean;
import com.letv.core.bean.melraTia.AdDataBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.ToastUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdStyle {

    /**
     * Subclasses set this before any click. openUrl, openMarket and the dialogs use it, and
     * downloadApp casts it to Activity.
     */
    protected Context                                       context;

    /**
     * Used both as the log tag and as the tag on the click-tracking request in requestGdtClick.
     */
    String                                                  logTag                  = "BaseAdStyle_onClick";

    /**
     * -1 means no coordinate has been recorded yet. The touch listener stores -999 instead when a
     * real coordinate is exactly -1. These four values are shared by every macro replacement and
     * by appendTouchParams.
     */
    float                                                   downX                   = -1f;
    float                                                   downY                   = -1f;
    float                                                   upX                     = -1f;
    float                                                   upY                     = -1f;
    /**
     * Assigned only in setupTouchListener, and onAdClick and the download listeners call it
     * directly, so setupTouchListener must run before onAdClick or a download.
     */
    private AdCallback callback;
    /**
     * Set from conv_tracking entry 5 when actionid is "1", and read later inside requestGdtClick's
     * asynchronous response.
     */
    private String convTrackingTemplate;

    /**
     * Opens linkaddr with ACTION_VIEW only if some activity can handle it; otherwise nothing
     * happens. The jump-out flag is set just before starting.
     */
    private void openUrl(String linkaddr) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(linkaddr));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            BaseApplication.getInstance().isAllowedJumpout = true;
            context.startActivity(intent);
        }
    }

    /**
     * Uses the first data item. When vendor is "YZ", linkaddr is empty and extend is set, it first
     * GETs the macro-replaced extend URL and downloads the dstlink from a response with ret 0. In
     * every other case it downloads linkaddr directly. The conversion URLs are conv_tracking
     * entries 5 and 7.
     */
    private void handleYzClick(AdBodyBean adBodyBean, String linkaddr) {
        AdDataBean adDataBean = adBodyBean.data.get(0);
        if (adDataBean == null) {
            return;
        }
        // Built before the branch so both paths pass the same pair; conv_tracking must hold at
        // least eight entries here.
        final String[] convTracking = new String[]{adDataBean.conv_tracking.get(5), adDataBean


                .conv_tracking.get(7)};
        if (adBodyBean.vendor.equals("YZ") && TextUtils.isEmpty(adDataBean.linkaddr) && !TextUtils.isEmpty(adDataBean.extend)) {

            final String extend = replaceExtendMacros(adDataBean.extend.trim(), adDataBean);
            new LetvRequest<YZBean>(YZBean.class).setUrl(extend).setRequestType(VolleyRequest.RequestManner
                    .NETWORK_ONLY).setHttpMethod(VolleyRequest.HttpRequestMethod.GET).setCallback(new SimpleResponse
                    <YZBean>() {
                @Override
                public void onNetworkResponse(VolleyRequest<YZBean> volleyRequest, YZBean yzBean, DataHull


                        dataHull, VolleyResponse.NetworkResponseState
                        networkResponseState) {
                    // Failure states and a non-zero ret are ignored, so no download and no
                    // callback happen.
                    if (networkResponseState == VolleyResponse.NetworkResponseState.SUCCESS) {
                        if (yzBean != null && yzBean.ret == 0 && !TextUtils.isEmpty


                                (yzBean.data.dstlink)) {
                            downloadApp(yzBean.data.dstlink, convTracking);
                        }
                    }
                }
            }).add();
        } else {
            downloadApp(linkaddr, convTracking);
        }
    }

    /**
     * An empty link returns at once. With Wi-Fi the download starts directly. On a mobile network
     * a confirm dialog is shown and only its second button starts the download. If the network is
     * available but is neither, nothing happens, and offline shows a toast. The listeners forward
     * begin and success to callback.
     */
    private void downloadApp(final String linkaddr, final String[] convTracking) {
        if (TextUtils.isEmpty(linkaddr)) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            if (NetworkUtils.isWifi()) {
                ApkDownloadTask.downloadWithListener((Activity) context, linkaddr.trim(), "",
                        convTracking, new
                                DownloadStateListener() {
                                    @Override
                                    public void begin() {
                                        callback.onBeginDownload();
                                    }

                                    @Override
                                    public void success() {
                                        callback.onDownloadSuccess();
                                    }
                                });
            } else if (NetworkUtils.isMobileNetwork()) {
                // The first button only dismisses, so declining starts no download.
                DialogUtil.showDialog((Activity) context, "正在使用非wifi网络,是否下载应用？", "取消", "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ApkDownloadTask.downloadWithListener((Activity) context,

                                        linkaddr.trim(), "", convTracking, new
                                                DownloadStateListener() {
                                                    @Override
                                                    public void begin() {
                                                        callback.onBeginDownload();
                                                    }

                                                    @Override
                                                    public void success() {
                                                        callback.onDownloadSuccess();
                                                    }
                                                });
                            }
                        });
            }
        } else {
            ToastUtils.showToast(context, R.string.net_error);
        }
    }

    /**
     * Sends the click-tracking URL and, on success, builds three conversion URLs from
     * convTrackingTemplate and downloads the returned dstlink. Example: template "a=ACT&c=CID"
     * with actionId "ACT", clickid "CID" and response clickid "k9" gives "a=5&c=k9", "a=6&c=k9"
     * and "a=7&c=k9".
     */
    private void requestGdtClick(String clickTracking, final AdDataBean adDataBean) {
        new LetvRequest<GdtBean>(GdtBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setUrl
                (clickTracking).setTag(logTag).setCallback(new SimpleResponse<GdtBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<GdtBean> volleyRequest, GdtBean gdtBean, DataHull


                    dataHull, VolleyResponse.NetworkResponseState networkResponseState) {
                super.onNetworkResponse(volleyRequest, gdtBean, dataHull, networkResponseState);
                switch (networkResponseState) {
                    case SUCCESS:
                        AdDataBean.ConvTrackingReplace convTrackingReplace = adDataBean
                                .convTrackingReplace;
                        String actionid = convTrackingReplace.actionId;
                        String clickid = convTrackingReplace.clickid;
                        String[] convTracking = null;
                        // Without a template, convTracking stays null and the download proceeds
                        // without conversion URLs.
                        if (convTrackingTemplate != null) {
                            String clickid1 = gdtBean.data.clickid;
                            String conv1 = convTrackingTemplate.replace(actionid,
                                    "5").replace(clickid, clickid1);
                            String conv2 = convTrackingTemplate.replace(actionid,
                                    "6").replace(clickid, clickid1);
                            String conv3 = convTrackingTemplate.replace(actionid,
                                    "7").replace(clickid, clickid1);
                            convTracking = new String[]{conv1, conv2, conv3};
                        }
                        LogInfo.log("dev_user", "广点通请求回接口:" + gdtBean.data.dstlink);
                        downloadApp(gdtBean.data.dstlink, convTracking);
                        break;
                    default:
                        break;
                }
            }
        }).add();
    }

    /**
     * Treats its argument as a package name in a market details URI and adds NEW_TASK. Any
     * exception, such as no activity to handle the URI, is swallowed.
     */
    private void openMarket(String pkg) {
        try {
            String market = "market://details?id=" + pkg;
            Uri uri = Uri.parse(market);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().isAllowedJumpout = true;
            context.startActivity(it);
        } catch (Exception e2) {
        }
    }

    /**
     * Appends ".05" and then a URI-encoded, unwrapped Base64 of a JSON object holding the down
     * coordinates and the current width and height of getAdView(). The touch must already be
     * recorded and the view laid out. A JSON error only prints a stack trace, and the partial
     * object is still encoded.
     */
    private String appendTouchParams(String linkaddr) {
        StringBuffer addon = new StringBuffer(linkaddr);

        JSONObject json = new JSONObject();
        try {
            json.put("down_x", downX);
            json.put("down_y", downY);
            json.put("slot_w", getAdView().getWidth());
            json.put("slot_h", getAdView().getHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addon.append(".05").append(Uri.encode(Base64.encodeToString(json.toString().getBytes(),
                android.util.Base64.NO_WRAP)));
        return addon.toString();
    }

    public abstract void onRecycle();

    public abstract void onPause();

    public abstract View getAdView();

    public void attachTouchListener(AdBodyBean adBodyBean, View adView, AdCallback callback) {
        setupTouchListener(adBodyBean, adView, callback, null);
    }

    /**
     * Each placeholder is replaced only if it is non-empty and present in the URL, so any subset
     * may be used. Coordinates come from the touch fields, reqWidth and reqHeight from adw and
     * adh, and width and height from the view's current size. Example: with downX placeholder
     * "__DX__" and downX 120.5, "x?dx=__DX__" becomes "x?dx=120.5"; a whole-number float prints
     * like "120.0".
     */
    private String[] replaceGdtMacros(String[] clkTracking, final AdDataBean adDataBean, String


            adw, String adh) {
        AdDataBean.ClkTrackingReplace clkTrackingReplace = adDataBean.clkTrackingReplace;
        String downXReplace = clkTrackingReplace.downX;
        String downYReplace = clkTrackingReplace.downY;
        String upXReplace = clkTrackingReplace.upX;
        String upYReplace = clkTrackingReplace.upY;
        String reqWidthReplace = clkTrackingReplace.reqWidth;
        String reqHeightReplace = clkTrackingReplace.reqHeight;
        String widthReplace = clkTrackingReplace.width;
        String heightReplace = clkTrackingReplace.height;
        // A new array is returned and the input array is left as it was.
        String[] replaced = new String[clkTracking.length];
        for (int i = 0; i < clkTracking.length; i++) {
            String urlStr = clkTracking[i];
            if (!TextUtils.isEmpty(downXReplace) && urlStr.contains(downXReplace)) {
                urlStr = urlStr.replace(downXReplace, downX + "");
            }
            if (!TextUtils.isEmpty(downYReplace) && urlStr.contains(downYReplace)) {
                urlStr = urlStr.replace(downYReplace, downY + "");
            }
            if (!TextUtils.isEmpty(upXReplace) && urlStr.contains(upXReplace)) {
                urlStr = urlStr.replace(upXReplace, upX + "");
            }
            if (!TextUtils.isEmpty(upYReplace) && urlStr.contains(upYReplace)) {
                urlStr = urlStr.replace(upYReplace, upY + "");
            }
            if (!TextUtils.isEmpty(reqWidthReplace) && urlStr.contains(reqWidthReplace)) {
                urlStr = urlStr.replace(reqWidthReplace, adw + "");
            }
            if (!TextUtils.isEmpty(reqHeightReplace) && urlStr.contains(reqHeightReplace)) {
                urlStr = urlStr.replace(reqHeightReplace, adh + "");
            }
            if (!TextUtils.isEmpty(widthReplace) && urlStr.contains(widthReplace)) {
                urlStr = urlStr.replace(widthReplace, getAdView().getWidth() + "");
            }
            if (!TextUtils.isEmpty(heightReplace) && urlStr.contains(heightReplace)) {
                urlStr = urlStr.replace(heightReplace, getAdView().getHeight() + "");
            }
            replaced[i] = urlStr;
        }
        return replaced;
    }

    /**
     * Unlike replaceGdtMacros, all four placeholders must be non-empty, or the input array is
     * returned unchanged. Empty or null entries stay null in the returned array.
     */
    private String[] replaceVlionMacros(final String[] clkTracking, final AdDataBean adDataBean) {
        AdDataBean.ClkTrackingReplace clkTrackingReplace = adDataBean.clkTrackingReplace;
        String downXReplace = clkTrackingReplace.downX;
        String downYReplace = clkTrackingReplace.downY;
        String upXReplace = clkTrackingReplace.upX;
        String upYReplace = clkTrackingReplace.upY;
        if (TextUtils.isEmpty(downXReplace) || TextUtils.isEmpty(downYReplace) || TextUtils


                .isEmpty(upXReplace) || TextUtils.isEmpty(upYReplace)) {
            return clkTracking;
        }
        String[] replaced = new String[clkTracking.length];
        for (int i = 0; i < clkTracking.length; i++) {
            if (!TextUtils.isEmpty(clkTracking[i])) {
                replaced[i] = clkTracking[i].replace(downXReplace, downX + "").replace
                        (downYReplace, downY + "").replace(upXReplace, upX + "").replace
                        (upYReplace, upY + "");
            }

        }
        return replaced;
    }

    /**
     * Same all-four rule as replaceVlionMacros, applied to the linkaddrReplace placeholders.
     * onAdClick calls it on the trimmed link before any action uses that link.
     */
    private String replaceLinkMacros(String linkaddr, final AdDataBean adDataBean) {
        AdDataBean.LinkaddrReplace linkaddrReplace = adDataBean.linkaddrReplace;
        String downXReplace = linkaddrReplace.downX;
        String downYReplace = linkaddrReplace.downY;
        String upXReplace = linkaddrReplace.upX;
        String upYReplace = linkaddrReplace.upY;
        if (TextUtils.isEmpty(downXReplace) || TextUtils.isEmpty(downYReplace) || TextUtils


                .isEmpty(upXReplace) || TextUtils.isEmpty(upYReplace)) {
            return linkaddr;
        }
        return linkaddr.replace(downXReplace, downX + "").replace(downYReplace,
                (downY + "")).replace(upXReplace, upX + "").replace(upYReplace, upY + "");
    }

    /**
     * Same rule and body as replaceVlionMacros; onAdClick uses it for vendor "YZ".
     */
    private String[] replaceYzMacros(final String[] clkTracking, final AdDataBean adDataBean) {
        AdDataBean.ClkTrackingReplace clkTrackingReplace = adDataBean.clkTrackingReplace;
        String downXReplace = clkTrackingReplace.downX;
        String downYReplace = clkTrackingReplace.downY;
        String upXReplace = clkTrackingReplace.upX;
        String upYReplace = clkTrackingReplace.upY;
        if (TextUtils.isEmpty(downXReplace) || TextUtils.isEmpty(downYReplace) || TextUtils


                .isEmpty(upXReplace) || TextUtils.isEmpty(upYReplace)) {
            return clkTracking;
        }
        String[] replaced = new String[clkTracking.length];
        for (int i = 0; i < clkTracking.length; i++) {
            if (!TextUtils.isEmpty(clkTracking[i])) {
                replaced[i] = clkTracking[i].replace(downXReplace, downX + "").replace
                        (downYReplace, downY + "").replace(upXReplace, upX + "").replace
                        (upYReplace, upY + "");
            }

        }
        return replaced;
    }

    /**
     * Same all-four rule, applied to the extendReplace placeholders; handleYzClick uses the result
     * as its request URL.
     */
    private String replaceExtendMacros(String extend, AdDataBean adDataBean) {
        AdDataBean.ExtendReplace extendReplace = adDataBean.extendReplace;
        String downXReplace = extendReplace.downX;
        String downYReplace = extendReplace.downY;
        String upXReplace = extendReplace.upX;
        String upYReplace = extendReplace.upY;
        if (TextUtils.isEmpty(downXReplace) || TextUtils.isEmpty(downYReplace) || TextUtils


                .isEmpty(upXReplace) || TextUtils.isEmpty(upYReplace)) {
            return extend;
        }
        return extend.replace(downXReplace, downX + "").replace(downYReplace,
                (downY + "")).replace(upXReplace, upX + "").replace(upYReplace, upY + "");
    }

    /**
     * Vendor "gdt-n" shows the logo with whatever image it already has and hides both the
     * container and the name. Two other vendor values set a bundled logo image and show the
     * container without the name. Any other value, including null, hides the logo and shows the
     * vendor text as the name.
     */
    protected void bindAdLogo(View tvContainer, TextView tvName, ImageView adLogo, String vendor) {
        if ("gdt-n".equals(vendor)){
            adLogo.setVisibility(View.VISIBLE);
            tvContainer.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        } else if ("baidu".equals(vendor)) {
            adLogo.setVisibility(View.VISIBLE);
            adLogo.setImageResource(R.drawable.ad_baidumob_logo);
            tvContainer.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        }else if ("TT".equals(vendor)) {
            adLogo.setVisibility(View.VISIBLE);
            adLogo.setImageResource(R.drawable.ad_bytedance_logo);
            tvContainer.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        }else {
            adLogo.setVisibility(View.GONE);
            tvContainer.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(vendor);
        }
    }

    /**
     * Hook for the touch-up: setupTouchListener calls onTouchUp after onAdClick. The default does
     * nothing, so callers subclass it.
     */
    public class ClickListener {
        public void onTouchUp() {

        }
    }

    /**
     * Stores the callback, installs a touch listener and fires impression tracking once,
     * immediately. ACTION_DOWN records the down point. ACTION_UP records the up point, runs
     * onAdClick and then the optional hook. Other actions go straight to the return.
     */
    public void setupTouchListener(final AdBodyBean adBodyBean, final View adView, final AdCallback

            callback1, final ClickListener onTouchListener) {
        this.callback = callback1;
        adView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int me = motionEvent.getAction();
                switch (me) {
                    case MotionEvent.ACTION_DOWN:
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        // -1 表示未记录坐标，真实坐标恰为 -1 时改记为 -999
                        if (downX == -1f) {
                            downX = -999f;
                        }
                        if (downY == -1f) {
                            downY = -999f;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = motionEvent.getX();
                        upY = motionEvent.getY();
                        if (upX == -1f) {
                            upX = -999f;
                        }
                        if (upY == -1f) {
                            upY = -999f;
                        }
                        // The up coordinates are stored before this call because onAdClick passes
                        // them to the callback and to the macro replacements.
                        onAdClick(adBodyBean);
                        if (onTouchListener != null) {
                            onTouchListener.onTouchUp();
                        }
                        break;
                    default:
                        break;
                }
                // actionid 为 "11" 时不消费事件，交由其他 view 处理
                AdDataBean adDataBean = adBodyBean.data.get(0);
                // If the first item is null, the event is consumed.
                return adDataBean != null ? !adDataBean.actionid.equals("11") : true;
            }
        });
        //初始化事件研测结束后进行监测.
        if (adBodyBean.data != null && adBodyBean.data.get(0) != null && adBodyBean.data.get(0)
                .imp_tracking != null) {
            reportUrls(adBodyBean.data.get(0).imp_tracking);
        }
    }

    /**
     * Sends a fire-and-forget GET for each URL with no response handling; a null or empty array
     * sends nothing.
     */
    public void reportUrls(String[] urls) {
        if (urls != null && urls.length >= 1) {
            for (String url : urls) {
                new LetvRequest<String>().setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setHttpMethod
                        (VolleyRequest.HttpRequestMethod.GET).setUrl(url).add();
            }
        }
    }

    /**
     * Resolves the link with replaceLinkMacros and dispatches on actionid. "15" opens it as a URI,
     * "14" opens the market for it and "13" goes to handleYzClick. "12" opens it in the in-app web
     * view, adding touch params for vendor "aiclk". "1" requests the first clk_tracking URL for a
     * download, and "0" opens that URL in the web view. The callback is then told the up
     * coordinates, and click tracking is reported except for "0" and "1", which already used it.
     */
    public void onAdClick(AdBodyBean 广点通奖励 ) {

        String linkaddr = "";
        AdDataBean adDataBean = 广点通奖励.data.get(0);
        if (adDataBean == null) {
            // A null first item stops before the callback and before tracking.
            return;
        }
        if (!TextUtils.isEmpty(adDataBean.linkaddr)) {
            linkaddr = replaceLinkMacros(adDataBean.linkaddr.trim(), adDataBean);
        }
        LogInfo.log(logTag, "adDataBean.actionid:" + adDataBean.actionid);
        switch (adDataBean.actionid) {
            case "15":
                openUrl(linkaddr);
                break;
            case "14":
                openMarket(linkaddr);
                break;
            case "13":
                handleYzClick(广点通奖励,linkaddr);
                break;
            case "12":
                if (广点通奖励.vendor.equals("aiclk")) {
                    linkaddr = appendTouchParams(linkaddr);
                }
                new LetvWebViewActivityConfig(context).launch(linkaddr, "广告");
                break;
            case "1":
                LogInfo.log(logTag, "广点通下载");
                convTrackingTemplate = adDataBean.conv_tracking.get(5);
                String[] clkTracking = adDataBean.clk_tracking;
                if (clkTracking.length > 0) {
                    requestGdtClick(clkTracking[0], adDataBean);
                }
                break;
            case "0":
                LogInfo.log(logTag, "广点通网页");
                if (adDataBean.clk_tracking.length > 0) {
                    new LetvWebViewActivityConfig(context).launch(adDataBean.clk_tracking[0], "广告");
                }
                break;
            default:
                break;
        }
        // Example: an up at (30.0, 45.5) sends "upx=30.0&upy=45.5". Without a recorded up, both
        // values are sent as -1.0.
        callback.onAdClickWithParam("upx=" + upX + "&upy=" + upY);
        if (!"0".equals(adDataBean.actionid) && !"1".equals(adDataBean.actionid)) {
            String[] clk_tracking = 广点通奖励.data.get(0).clk_tracking;
            // Only vlion, gdt-n and YZ get macro replacement; other vendors' URLs are reported as
            // given.
            if (广点通奖励.vendor.equals("vlion")) {
                clk_tracking = replaceVlionMacros(clk_tracking, adDataBean);
            } else if (广点通奖励.vendor.equals("gdt-n")) {
                clk_tracking = replaceGdtMacros(clk_tracking, adDataBean, 广点通奖励.adw, 广点通奖励.adh);
            } else if (广点通奖励.vendor.equals("YZ")) {
                clk_tracking = replaceYzMacros(clk_tracking, adDataBean);
            }
            reportUrls(clk_tracking);
            LogInfo.log("dev_user","点击上报");
        }

    }

    public abstract void onAdLoaded(AdBodyBean adBodyBean, Boolean result, AdCallback callback, boolean error);

    public abstract void onAdShown(AdDataBean adDataBean, String url, boolean multi);

    public abstract void onStart();

    public abstract void onStop();
}
