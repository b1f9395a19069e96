/*
 * Opens a header-style H5 web page, or hands the video id to the album player when the url names a
 * vplay_ page. launch(url, loadType) returns early on Google Play builds, upgrades http to https,
 * chooses sharing by region and then calls the four-argument launch. That launch strips spaces,
 * adds a missing scheme and tries launchWebJudgeUrl. If the url is not a vplay_ page, it fills
 * this configuration through create and dispatches it via LeMessageManager. The seven-argument
 * launch follows the same steps and can also add right-button extras.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.letv.core.messagebus.config.LeIntentConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;

public class LetvHeadWebViewActivityConfig extends LeIntentConfig {

    public static final String URL = "url";
    public static final String LOAD_TYPE = "loadType";
    public static final String IS_SHOW_SHARE = "isShowShare";
    public static final String IS_RED_ENVELOPE = "isRedEnvelope";
    public static final String IS_SHOW_RIGHT_BTN = "isShowRightBtn";
    public static final String RIGHT_BTN = "rightBtn";
    public static final String RIGHT_BTN_URL = "rightBtnUrl";
    public static final String FROM = "from";

    public LetvHeadWebViewActivityConfig(Context context) {
        super(context);
    }

    /**
     * Sets only the url and from extras and dispatches nothing; the caller launches the returned
     * configuration.
     */
    public LetvHeadWebViewActivityConfig create(String url, int from) {
        Intent intent = getIntent();
        intent.putExtra(URL, url);
        intent.putExtra(FROM, from);
        return this;
    }

    /**
     * Returns true only when the url names a vplay_ page and a video id was dispatched to the
     * album player. Example: ".../vplay_12_345.html" gives vid "345". A url with no "." after the
     * last "/" returns false.
     */
    private boolean launchWebJudgeUrl(String url){
        if (TextUtils.isEmpty(url) || !url.toLowerCase().contains("vplay_") || url.lastIndexOf("/") <= 0
                || url.lastIndexOf(".") <= url.lastIndexOf("/")) {
            return false;
        } else {
            String vFileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            // This test is case-sensitive, while the outer test used the lowered url. So
            // "VPLAY_1_2.html" passes the first test but returns false here, and so does a url
            // whose vplay_ appears only in a directory name.
            if (vFileName.contains("vplay_")) {// vplay_albumId_vId.html
                // The vid is the text after the last underscore; "vplay_.html" gives an empty vid,
                // so the method returns false.
                String vid = vFileName.substring(vFileName.lastIndexOf("_") + 1, vFileName.length());
                if (!TextUtils.isEmpty(vid)) {
                    // Dispatches with album id 0 and the parsed vid; stol turns "345" into 345.
                    LeMessageManager.getInstance().dispatchMessage(
                            new LeMessage(1, new AlbumPlayActivityConfig(mContext)
                                    .createForWebPay(0L, BaseTypeUtils.stol(vid), 0, false)));
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * 跳转到headView的通用H5
     */
    public void launch(String url, String loadType) {
        if (LetvUtils.isGooglePlay()) {
            return;
        }
        if(url.startsWith("http://")){
            url = url.replace("http://", "https://");
        }
        // Sharing is off in Hong Kong and on elsewhere, and the red-envelope flag is always false
        // on this path.
        if (LetvUtils.isInHongKong()) {
            launch(url, loadType, false, false);
        } else {
            launch(url, loadType, true, false);
        }
    }

    public LetvHeadWebViewActivityConfig create(String url, String loadType, boolean isShowShare, boolean isRedEnvelope) {
        Intent intent = getIntent();
        intent.putExtra(URL, url);
        intent.putExtra(LOAD_TYPE, loadType);
        intent.putExtra(IS_SHOW_SHARE, isShowShare);
        intent.putExtra(IS_RED_ENVELOPE, isRedEnvelope);
        return this;
    }

    public void launch(String url, String loadType, boolean isShowShare, boolean isRedEnvelope) {
        LetvUtils.judgeInnerUrl(url);
        // Removes every space, so "host/a b" becomes "host/ab" before the scheme and vplay_ checks
        // run.
        url = url.replaceAll(" ","");
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        // A vplay_ url has already been sent to the player, so the web page is not opened.
        if(launchWebJudgeUrl(url)){
            return;
        }
        LetvHeadWebViewActivityConfig config = create(url, loadType, isShowShare, isRedEnvelope);
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
    }

    public void launch(String url, String loadType, boolean isShowShare, boolean isRedEnvelope, boolean isShowRightBtn, String rightBtnText, String rightBtnUrl) {
        LetvUtils.judgeInnerUrl(url);
        url = url.replaceAll(" ","");
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        if(launchWebJudgeUrl(url)){
            return;
        }
        LeIntentConfig config = create(url, loadType, isShowShare, isRedEnvelope);
        // The right-button extras are added only when requested; otherwise they are absent from
        // the intent.
        if (isShowRightBtn) {
            config.getIntent().putExtra(IS_SHOW_RIGHT_BTN, true);
            config.getIntent().putExtra(RIGHT_BTN, rightBtnText);
            config.getIntent().putExtra(RIGHT_BTN_URL, rightBtnUrl);
        }
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, config));
    }

}
