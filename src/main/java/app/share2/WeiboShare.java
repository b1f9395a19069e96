/*
 * Wraps the Weibo SDK: it registers the app, caches the access token, logs out, and starts the
 * share or bind flow in SinaShareActivity. Share state lives in public static fields that share
 * writes just before it launches that activity with the shared wbApi. getInstance registers the
 * app on every call, so wbApi exists before the instance methods run.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.activity.SinaShareActivity;
import com.letv.android.client.share.bean.ShareInfoBean;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.StatisticsUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import share.content.ShareContentFactory;

public class WeiboShare {

    public static WeiboShare instance;
    public static IWBAPI wbApi;
    public static Oauth2AccessToken accessToken;

    public static boolean shareLaunched;
    public static ShareInfoBean shareInfo;
    public static int shareFrom;
    public static String statisticsPage;

    private WeiboShare() {
    }

    public static WeiboShare getInstance() {
        if (instance == null)
            instance = new WeiboShare();
        // Runs on every call, not only the first, so each getInstance builds a new AuthInfo and
        // registers again.
        registerApp();
        return instance;
    }

    /**
     * The token is loaded from preferences only when none is cached; isSessionValid then decides
     * validity.
     */
    public static boolean hasValidToken(final Context context) {
        if (accessToken == null)
            accessToken = WeiboTokenStore.loadToken(context);
        return accessToken.isSessionValid();
    }

    /**
     * Clears the cached and stored token, passes any Weibo cookie to
     * PreferencesManager.setLazyCookie, and then removeAllCookie wipes every cookie in the WebView
     * store.
     */
    public static void logout(Context context) {
        accessToken = null;
        WeiboTokenStore.clearToken(context);
        {
            CookieManager cookieManager = CookieManager.getInstance();
            String weiboCookie = cookieManager.getCookie("https://cookie-host.example");
            if (!TextUtils.isEmpty(weiboCookie))
                PreferencesManager.getInstance().setLazyCookie(weiboCookie);
            cookieManager.removeAllCookie();
        }
    }

    public static void registerApp() {
        AuthInfo authInfo = new AuthInfo(BaseApplication.getInstance(), "YOUR_WEIBO_APP_KEY",
                "http://m.redirect.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // The API object is created once and reused, while registration with the new AuthInfo
        // happens on every call.
        if (wbApi == null) {
            wbApi = WBAPIFactory.createWBAPI(BaseApplication.getInstance());
        }
        wbApi.registerApp(BaseApplication.getInstance(), authInfo);
    }

    public void launchSsoShare(Activity context) {
        // shareLaunched is reset before the bind flow opens, just as share does before its flow.
        shareLaunched = false;
        SinaShareActivity.launchBind(context, wbApi);
    }

    public boolean isWeiboInstalled() {
        boolean isInstalled = false;
        // Returns false while wbApi is still null because registerApp has not run.
        if (wbApi != null) {
            isInstalled = wbApi.isWBAppInstalled();
        }
        return isInstalled;
    }

    public void share(Activity context, ShareConfig.ShareParam ext, String shareStatisticsPage) {
        // The statics are written before the launch because launchShare receives only the context
        // and wbApi.
        shareLaunched = false;
        WeiboShare.shareFrom = ext.shareFrom;
        WeiboShare.statisticsPage = shareStatisticsPage;
        // The share info is built with the fixed code 2 and kept in the static field, and the
        // start event is logged before the activity opens.
        shareInfo = ShareContentFactory.createShareInfo(ext, 2);
        ShareStatisticInfoBean statisticInfo = shareInfo.getShareStatisticInfo();
        StatisticsUtils.statisticsActionInfo(context, shareStatisticsPage, "4", statisticInfo.sharefragId,
                "5003", 3, null, statisticInfo.cid, statisticInfo.pid, statisticInfo.vid, "-", "-");
        SinaShareActivity.launchShare(context, wbApi);
    }
}
