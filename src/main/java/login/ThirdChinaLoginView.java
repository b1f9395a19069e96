/*
 * Wires the third-party login buttons of a login screen (QQ, WeChat, Weibo, Alipay, SMS and
 * account login) to their SDK flows and to the shared account backend. initViews runs once from
 * the constructor. It reads SdkGlobals flags to decide which buttons are shown and registers this
 * object as their click listener. onClick checks connectivity and, for the SDK logins, the
 * agreement flag set through setAgreed. The QQ, Weibo and Alipay flows end in an asynchronous
 * AccountApi call whose result goes to handleLoginResult, which opens a phone-binding page,
 * completes the login or shows a server note. The context must be an Activity that forwards
 * onActivityResult here and calls release when done.
 */
package login;

import common.AppConstants;
import common.HistoryUserStore;
import common.NetworkUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;

import com.alipay.sdk.app.OpenAuthTask;
import com.zenromex.login.network.bean.HistoryUserBean;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.letv.loginsdk.activity.login.LetvLoginActivity;
import com.letv.loginsdk.activity.webview.LoginWebViewLauncher;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.loginsdk.view.InstallAppDialog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import app.account2.AccountApi;
import account.bind.LoginApiHolder;
import app.config.SdkGlobals;
import app.config.ThirdPartyApps;
import app.cache.RequestListener2;
import app.model.ContactCard;
import app.model.RequestConfig;
import account.util.AgnesReporter;
import account.util.LoginLog;
import account.util.LoginManager2;
import account.util.LoginUiUtils;
import account.util.LoginUtils;
import app.share2.WeiboTokenStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdChinaLoginView implements View.OnClickListener{
	private Context context;
	private PublicLoadLayout loadLayout;
	private LinearLayout qqLoginView;
	private LinearLayout wxLoginView;
	private LinearLayout sinaLoginView;
	private LinearLayout messageLoginView;
	private LinearLayout zenromexLoginView;
	private LinearLayout aliLoginView;
	private InstallAppDialog installDialog;

	/**
	 * Recreated on every QQ button click, together with tencent.
	 */
	public QQAuth qqAuth;
    /**
     * Null until the first QQ click, which is why release checks it.
     */
    private Tencent tencent;
    /**
     * Filled from the QQ auth JSON in onQqAuthComplete and read by loginWithQqToken, together with
     * accessToken.
     */
    public String openId;
    public String accessToken;
    /**
     * Created in initViews only when third-party login is enabled, otherwise it stays null. Both
     * tencent.login and Tencent.onActivityResultData use it, so their results reach the same
     * callback.
     */
    private AuthUiListener qqAuthListener;

    /**
     * Null until the first Weibo click, so onActivityResult forwards to Weibo only after that.
     */
    private IWBAPI weiboApi;
	private AuthInfo weiboAuthInfo;
	
	/**
	 * Comma-separated permission list passed to tencent.login for QQ.
	 */
	private final String scopes = 
	"get_user_info,get_simple_userinfo,get_user_profile," 
	+"get_app_friends,add_share,add_topic,list_album,upload_pic," 
	+"add_album,set_user_face,get_vip_info,get_vip_rich_info," 
	+"get_intimate_friends_weibo,match_nick_tips_weibo";

    /**
     * Set by WeiboAuthListener.onComplete before loginWithWeibo reads it.
     */
    private Oauth2AccessToken weiboToken;

    /**
     * Created in initViews whatever the flags, because isWXAppInstalled on it decides whether the
     * WeChat button is shown.
     */
    private IWXAPI wxApi;
    /**
     * Alipay auth code stored by alipayCallback and consumed by loginWithAlipay.
     */
    private String authCode;

    /** 是否同意协议 */
    private boolean agreed = false;

    /**
     * loadLayout must already contain all six button views, because initViews looks each one up
     * and dereferences it.
     */
    public ThirdChinaLoginView(Context context, PublicLoadLayout loadLayout) {
        this.context = context;
        this.loadLayout = loadLayout;
        initViews();
    }

    /**
     * Sends the Weibo access token and uid to the backend. The response goes to handleLoginResult
     * with login type 7 and the Sina result report key; it relies on weiboToken already being set
     * by WeiboAuthListener.
     */
    private void loginWithWeibo(){
        AccountApi.getInstance().loginSina(weiboToken.getAccessToken(), weiboToken.getUid(), new RequestListener2<ContactCard>(){
            @Override
            public void onComplete(ApiCall<ContactCard> call, ContactCard socialAccount, RequestConfig cfg, ApiResponse.NetworkStatus requestInfo) {
                super.onComplete(call, socialAccount, cfg, requestInfo);
                handleLoginResult(socialAccount, 7, AppConstants.appName + "_" + "page_login_result_sina");
            }
        });
    }

	/**
	 * Creates fresh QQ SDK instances from SdkGlobals.appKey on each call. If SSO login is
	 * supported and no session is valid, login starts and the result arrives through
	 * qqAuthListener once onActivityResult forwards it. With a still-valid session nothing
	 * happens, and without SSO support the install dialog is shown.
	 */
	private void loginWithQq(){
		qqAuth = QQAuth.createInstance(SdkGlobals.appKey, context.getApplicationContext());
		tencent = Tencent.createInstance(SdkGlobals.appKey, context.getApplicationContext());

		if (tencent.isSupportSSOLogin((Activity) context)) {
			if (!tencent.isSessionValid()) {
				tencent.login((Activity) context, scopes, qqAuthListener);
			}
		}else{
			showLoadingDialog();
		}
	}

    /**
     * Shows the InstallAppDialog, which is built on first need and reused by every provider whose
     * app or SSO support is missing.
     */
    private void showLoadingDialog() {
        if (installDialog == null) {
			installDialog = new InstallAppDialog(context);
		}
		installDialog.show();
    }

    /**
     * Builds AuthInfo from SdkGlobals values and a fixed scope list, then creates and registers a
     * new IWBAPI on each call; init success or failure is only logged. Authorization starts only
     * if the Weibo package is installed, otherwise the install dialog appears. The token comes
     * back through WeiboAuthListener after onActivityResult passes the result to
     * authorizeCallback.
     */
    private void startWeiboAuth() {
    	
        weiboAuthInfo = new AuthInfo(context.getApplicationContext(), SdkGlobals.sessionId, SdkGlobals.userToken,
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        weiboApi = WBAPIFactory.createWBAPI(context);
        weiboApi.registerApp(context, weiboAuthInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {
            	LoginLog.logInfo("ThirdChinaLoginView sina onInitSuccess");
            }

            @Override
            public void onInitFailure(Exception e) {
            	LoginLog.logInfo("ThirdChinaLoginView sina onInitFailure");
            }
        });
        if(LoginUtils.isAppInstalled(context, ThirdPartyApps.packageNameSina)){
            weiboApi.authorize((Activity) context, new WeiboAuthListener());
        }else{
            showLoadingDialog();
        }
    }

    /**
     * Only sends the WeChat auth request with the user-info scope and a fixed state string;
     * nothing in this class handles the reply.
     */
    private void sendWeChatAuth(){
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxApi.sendReq(req);
    }

    /**
     * Receives the OpenAuthTask result, where only resultCode 9000 counts as success. On success,
     * auth_code from extraData goes into authCode and loginWithAlipay sends it to the backend; any
     * other code shows the auth-failed toast.
     */
    final OpenAuthTask.Callback alipayCallback = new OpenAuthTask.Callback(){
        @Override
        public void onResult(int resultCode, String url, Bundle extraData) {
        	LoginLog.logInfo("ThirdChinaLoginView openAuthCallback resultCode = " + resultCode);
            if (resultCode == 9000) {
            	authCode = extraData.getString("auth_code");
            	extraData.getString("user_id");
            	LoginLog.logInfo("ThirdChinaLoginView alipay auth_code received");
            	loginWithAlipay();
            } else {
                //其他状态值:
                Toast.makeText(context, R.string.weibosdk_demo_toast_auth_failed, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Starts Alipay account authorization only when the Alipay app is installed, otherwise it
     * shows the install dialog. The auth URL takes SdkGlobals.pendingAction as its app id, and the
     * result is delivered to alipayCallback.
     */
    private void startAlipayAuth(){
    	if(LoginUtils.isAppInstalled(context, ThirdPartyApps.packageNameaLiPay)){
    		Map<String, String> params = new HashMap<String, String>();
    		params.put("url", String.format("https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=%s&scope=auth_user&state=SampleLogin", SdkGlobals.pendingAction));
    		(new OpenAuthTask((Activity) context)).execute(SdkGlobals.avatarUrl, OpenAuthTask.BizType.AccountAuth, params, alipayCallback, false);
    	}else{
    		showLoadingDialog();
    	}
    }

    /**
     * Returns agreed; when it is false, it also shows the unchecked-agreement toast, so onClick
     * makes no SDK call.
     */
    private boolean checkAgreement() {
        if(agreed){
            return true;
        }else{
            LoginUiUtils.showToastRes(context, R.string.serviceprotocol_unchecked_tip);
            return false;
        }
    }

	/**
	 * On completion the token is kept in weiboToken and persisted only if its session is valid,
	 * and loginWithWeibo runs in either case. Errors and cancels only show a toast.
	 */
	class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onComplete(Oauth2AccessToken token) {
            weiboToken = token;
            if (weiboToken.isSessionValid()) {
                WeiboTokenStore.saveToken(context, weiboToken);
            }
            loginWithWeibo();
        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(context, "微博授权出错", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(context, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Looks up each button in loadLayout and either hides it or makes this its click listener. QQ
	 * depends on isThirdPartyEnabled, which also creates qqAuthListener, and WeChat needs network
	 * availability plus an installed WeChat app. Weibo depends on isLogEnabled and Alipay on
	 * isAgreementChecked, while SMS and account login are always enabled.
	 */
	void initViews(){
        qqLoginView = (LinearLayout) loadLayout.findViewById(R.id.third_china_qq_login);
        wxLoginView = (LinearLayout) loadLayout.findViewById(R.id.third_china_wx_login);
        sinaLoginView = (LinearLayout) loadLayout.findViewById(R.id.third_china_sina_login);
        messageLoginView = (LinearLayout) loadLayout.findViewById(R.id.third_china_message_login);
        zenromexLoginView = (LinearLayout) loadLayout.findViewById(R.id.zenromex_account_login);
        aliLoginView = (LinearLayout) loadLayout.findViewById(R.id.third_china_ali_login);

        if(SdkGlobals.isThirdPartyEnabled){
            qqLoginView.setOnClickListener(this);
            // A QQ cancel or error shows a toast; a completed response is cast to JSONObject for
            // onQqAuthComplete.
            qqAuthListener = new AuthUiListener(new AuthCallback() {
                @Override
                public void onCancel() {
                    Toast.makeText(context, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete(Object o) {
                    onQqAuthComplete((JSONObject)o);
                }
            });
        }else{
            qqLoginView.setVisibility(View.GONE);
        }
        
        // SdkGlobals.serverUrl serves as the WeChat app id for both creating and registering the
        // API, with signature checking off.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), SdkGlobals.serverUrl, false);
        wxApi.registerApp(SdkGlobals.serverUrl);

        if (SdkGlobals.isNetworkAvailable && wxApi.isWXAppInstalled()) {
            wxLoginView.setOnClickListener(this);
		} else {
            wxLoginView.setVisibility(View.GONE);
		}
        
        if (!SdkGlobals.isLogEnabled) {
        	sinaLoginView.setVisibility(View.GONE);
		} else {
			sinaLoginView.setOnClickListener(this);
		}

        messageLoginView.setOnClickListener(this);
        zenromexLoginView.setOnClickListener(this);

        if(!SdkGlobals.isAgreementChecked){
            aliLoginView.setVisibility(View.GONE);
        }else{
            aliLoginView.setOnClickListener(this);
        }
	}
	/**
	 * Frees the Tencent SDK resources if a QQ login was started and detaches the QQ callback, so
	 * later SDK events no longer reach this view.
	 */
	public void release(){
	    if(tencent != null){
            tencent.releaseResource();
        }
        if(qqAuthListener != null){
            qqAuthListener.clear();
        }
    }
    /**
     * Hides each given id as found in loadLayout; every id must name a LinearLayout there, or the
     * cast or lookup fails. Passing no ids changes nothing.
     */
    public void hideViews(int ...id){
    	for (int i = 0; i < id.length; i++) {
			((LinearLayout)loadLayout.findViewById(id[i])).setVisibility(View.GONE);
		}
    }

	/**
	 * Shared end point of the QQ (type 4), Alipay (6) and Weibo (7) backend calls; a null account
	 * is ignored without feedback.
	 */
	public void handleLoginResult(final ContactCard account, int loginType, String reportPrefix){
		if (account == null) {
			return;
		}
		// Status (level) 1 means a usable account; a linked third-party token sends the user to bind a phone
		// first, and only when no binding step applies is success reported and dispatched.
		if (account.getLevel() == 1) {
			LoginLog.logInfo("ThirdLogin type " + loginType + " ; has third_token = " + !TextUtils.isEmpty(account.getWebsite()));
			// The website field holds the third-party token and takes priority, so the bind page
			// opens with it and no success is reported yet.
			if(!TextUtils.isEmpty(account.getWebsite())){
				LoginWebViewLauncher.startThirdBindPhone((Activity) context, account.getWebsite(), loginType);
			}else if(LoginManager2.getInstance().getBindState() != LoginApiHolder.BindPhoneType.NOT_BIND_PHONE
					&& TextUtils.isEmpty(account.getDepartment()) && TextUtils.isEmpty(account.getAddress())){
				// Reached when the bind state is anything but NOT_BIND_PHONE and both department
				// and address are empty; the account's email goes to the bind page.
				LoginWebViewLauncher.startBindPhone((Activity) context, account.getEmail(), loginType);
			}else{
				// Only this branch reports the result key, shows the success toast when
				// SdkGlobals.isLoggedIn is set, and hands the account to app.account.LoginManager2
				// with the login type.
				AgnesReporter.reportKeyValue(reportPrefix);
			    LoginUiUtils.showToastIf(context, R.string.login_success, SdkGlobals.isLoggedIn);
				app.account.LoginManager2.getInstance().handleLoginSuccess(account, loginType);
			}

		} else if (account.getLevel() == 0 && !TextUtils.isEmpty(account.getNote())){
			// Level 0 with a note shows the note; any other level, or level 0 without a note, does
			// nothing.
			LoginUiUtils.showToastText(context, account.getNote());
		}
	}

	/**
	 * Request codes 11101 and 10102 go to the Tencent SDK with qqAuthListener. Once weiboApi
	 * exists, every result is also passed to it, so one result can reach both SDKs.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if (requestCode == 11101 || requestCode == 10102){
			Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
		}
		if (weiboApi != null) {
			weiboApi.authorizeCallback((Activity) context, requestCode, resultCode, data);
        }
	}

	@Override
	public void onClick(View v) {
        // Connectivity is checked first for every button, including SMS and account login.
        if(!NetworkUtils2.isConnected()){
            LoginUiUtils.showToastRes(context, R.string.net_no);
            return;
        }
        // checkAgreement runs only after the view matches; if it returns false, no later branch
        // matches either, so the click does nothing further.
        if (v == qqLoginView && checkAgreement()) {
            AgnesReporter.reportKeyValue(AppConstants.appName + "_" + "page_login_click_qq");
            loginWithQq();
        } else if (v == wxLoginView && checkAgreement()) {
            AgnesReporter.reportKeyValue(AppConstants.appName + "_" + "page_login_click_wechat");
            sendWeChatAuth();
		} else if (v == sinaLoginView && checkAgreement()) {
            AgnesReporter.reportKeyValue(AppConstants.appName + "_" + "page_login_click_sina");
            startWeiboAuth();
        } else if (v == messageLoginView) {
            AgnesReporter.reportKeyValue(AppConstants.appName + "_" + "page_login_click_SMSlogin");
            // When isFirstLaunch is set, the SMS screen is prefilled with the last history user's
            // mobile, so that user must exist because it is dereferenced directly.
            if(SdkGlobals.isFirstLaunch){
                HistoryUserBean user = HistoryUserStore.getLastHistoryUser();
                MessageLoginActivity.launchWithPhone((Activity)context, user.getMobile());
            }else{
                MessageLoginActivity.launch((Activity) context);
            }
		}else if (v == zenromexLoginView) {
			// Opens the account login screen and finishes the current Activity, which ends this
			// view's host.
			LetvLoginActivity.startLoginActivity((Activity) context);
            ((Activity) context).finish();
		}else if(v == aliLoginView && checkAgreement()){
			LoginLog.logInfo("ThirdChinaLoginView ali login");
			startAlipayAuth();
		}
	}

    /**
     * Used through AuthUiListener, where onCancel covers both cancel and error and onComplete
     * receives the raw SDK response.
     */
    public static interface AuthCallback {
        void onCancel();
        void onComplete(Object response);
    }

    /**
     * Reads openid and access_token into the public fields, then logs in with them. If either key
     * is missing, the JSONException is only printed and no backend call is made.
     */
    protected void onQqAuthComplete(JSONObject object){
        try {
            openId = object.getString("openid");
            accessToken = object.getString("access_token");
            loginWithQqToken();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends the stored QQ token, openid and SdkGlobals.appKey to the backend and passes the result
     * to handleLoginResult as login type 4.
     */
    private void loginWithQqToken(){
        AccountApi.getInstance().loginQQ(accessToken, openId, SdkGlobals.appKey, new RequestListener2<ContactCard>(){
            @Override
            public void onComplete(ApiCall<ContactCard> call, ContactCard socialAccount, RequestConfig cfg, ApiResponse.NetworkStatus requestInfo) {
                super.onComplete(call, socialAccount, cfg, requestInfo);
                handleLoginResult(socialAccount, 4, AppConstants.appName + "_" + "page_login_result_qq");
            }
        });
    }

    /**
     * Exchanges authCode at the backend; the result reaches handleLoginResult as login type 6.
     */
    private void loginWithAlipay(){
    	AccountApi.getInstance().loginAli(authCode, new RequestListener2<ContactCard>(){
            @Override
            public void onComplete(ApiCall<ContactCard> call, ContactCard socialAccount, RequestConfig cfg, ApiResponse.NetworkStatus requestInfo) {
                super.onComplete(call, socialAccount, cfg, requestInfo);
                handleLoginResult(socialAccount, 6, AppConstants.appName + "_" + "page_login_result_ali");
            }
        });
    }

	/**
	 * Sets the flag read by checkAgreement. It starts false, so the QQ, WeChat, Weibo and Alipay
	 * buttons are refused until this is called with true.
	 */
	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}

}
