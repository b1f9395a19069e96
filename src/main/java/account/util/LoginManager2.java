/*
 * Process-wide singleton that holds login UI state (logo ids, bind-phone state, login flags) and
 * runs the code-for-token login. getAccessTokenByCode exchanges an authorization code for tokens
 * and stores them through TokenStore. It then hands the access token and openid to bindWechat,
 * which logs in through AccountApi. Depending on the returned ContactCard, bindWechat opens a
 * phone-binding web page or completes login through the separate app.account.LoginManager2
 * singleton. getLogoRes picks a logo for AppConstants.language and prefers the downloaded ids only
 * when isLogoReady holds.
 */
package account.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import common.AppConstants;
import common.Logger2;

import app.account2.AccountApi;
import app.cache.RequestListener2;
import app.config.SdkGlobals;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.model.ContactCard;
import app.model.RequestConfig;
import app.model.WxLoginBean;
import app.parser.OAuthTokenParser;
import app.request.LoginApiParams;
import app.request.RequestBuilder;
import account.bind.LoginApiHolder.BindPhoneType;
import session.TokenStore;

import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.webview.LoginWebViewLauncher;

public class LoginManager2 {
	
	/**
	 * volatile lets the unsynchronized first check in getInstance see only a fully constructed
	 * object.
	 */
	private static volatile LoginManager2 instance;
	private boolean isLoggingIn = false;
	private int logoEn;
	private int logoCn;
	private int logoHk;
	/**
	 * Read by bindWechat to decide whether a login with no website, department or address must go
	 * through phone binding.
	 */
	private BindPhoneType bindState = BindPhoneType.NOT_BIND_PHONE;
	private boolean showLoginTip = true;
	private boolean loginEnabled = true;// 默认是true


	private LoginManager2() {
	}
	
	/**
	 * Double-checked locking: the lock is taken only while instance is still null, and the second
	 * check stops two racing threads from each creating one.
	 */
	public static LoginManager2 getInstance() {
		if (instance == null) {
			synchronized (LoginManager2.class) {
				if (instance == null) {
					instance = new LoginManager2();
				}
			}
		}
		return instance;
	}

    /**
     * context is cast to Activity on success, so callers must pass an Activity or the cast throws.
     */
    public void getAccessTokenByCode(String code, final String appid, final String secret, final Context context) {
        Logger2.logMessage("getAccessTokenByCode appid == " + appid);

        RequestBuilder<WxLoginBean> builder = new RequestBuilder<>(WxLoginBean.class);
        builder.setCacheRequest(ApiCall.CacheMode.NETWORK_ONLY)
                .setUrl(LoginApiParams.getInstance().buildAccessTokenParams(0, code,
                        appid, secret, "authorization_code"))
                .setHttpResponse(new OAuthTokenParser())
                .setRequestListener(new RequestListener2<WxLoginBean>() {

                    @Override
                    public void onFailure(ApiCall<WxLoginBean> call, String error) {
                        Logger2.logMessage("getAccessTokenByCode onErrorReport == " + error);
                        super.onFailure(call, error);
                    }

                    // result is dereferenced on SUCCESS, so the parser must supply a non-null bean
                    // there. NETWORK_ERROR shows a toast, and any other status does nothing.
                    @Override
                    public void onComplete(ApiCall<WxLoginBean> call, WxLoginBean result,
                                                  RequestConfig requestConfig, ApiResponse.NetworkStatus networkStatus) {

                        Logger2.logMessage("getAccessTokenByCode onNetworkResponse == " + networkStatus);

                        switch (networkStatus) {
                            case SUCCESS:
                                Logger2.logMessage("wxloginbean   " + result.toString());
                                // The tokens are saved before bindWechat starts, and the activity
                                // is finished right after bindWechat sends its request, without
                                // waiting for the reply.
                                TokenStore.saveAccessToken(context,result.getAccessToken());
                                TokenStore.saveExpiresIn(context,result.getExpiresIn());
                                TokenStore.saveRefreshToken(context,result.refreshToken);

                                bindWechat(result.getAccessToken(),result.getOpenid(), context);
                                ((Activity) context).finish();
                                break;
                            case NETWORK_ERROR:
                                LoginUiUtils.showToastRes(context, R.string.net_no);
                                break;
                        }
                    }
                }).execute();
    }

	/**
	 * 获取语言对应的logo资源ID
	 */
	public int getLogoRes() {

        // "zh-cn".equals avoids a null check: a null or unknown language falls to the bundled cn
        // drawable. For example, "zh-hk" with isLogoReady false returns the bundled hk drawable.
        if ("zh-cn".equals(AppConstants.language)) {
            return isLogoReady() ? getLogoCnRes() : R.drawable.letvloginsdk_logo_cn;
        } else if ("zh-hk".equals(AppConstants.language)) {
            return isLogoReady() ? getLogoHkRes() : R.drawable.letvloginsdk_logo_hk;
        } else if ("en-us".equals(AppConstants.language)) {
            return isLogoReady() ? getLogoEnRes() : R.drawable.letvloginsdk_logo_en;
        } else {
            return R.drawable.letvloginsdk_logo_cn;
        }

	}

    /**
     * Decision order for a level 1 result: a non-empty website opens the third-party bind page.
     * Otherwise a set bind state with empty department and address opens the bind-phone page with
     * the email. Otherwise login completes. Both bind paths return without reporting success.
     */
    private void bindWechat(final String accessToken, final String openid, final Context context){
        AccountApi.getInstance().loginWeChat(openid,accessToken, new RequestListener2<ContactCard>(){
            @Override
            public void onComplete(ApiCall<ContactCard> call, ContactCard result, RequestConfig requestConfig, ApiResponse.NetworkStatus networkStatus) {
                // The parent listener runs first, before any branching on the result.
                super.onComplete(call, result, requestConfig, networkStatus);
                Logger2.logTagged("==Y==WX=state=",networkStatus+"==!=" + requestConfig.host);
                if(result != null && result.getLevel() == 1){
                    if(!TextUtils.isEmpty(result.getWebsite())){
                        LoginWebViewLauncher.startThirdBindPhone(
                                app.account.LoginManager2.getInstance().getActivity(), result.getWebsite(), 5);
                        return;
                    }else if(LoginManager2.getInstance().getBindState() != BindPhoneType.NOT_BIND_PHONE  && (TextUtils.isEmpty(result.getDepartment()) && TextUtils.isEmpty(result.getAddress()))){
                        LoginWebViewLauncher.startBindPhone(
                                app.account.LoginManager2.getInstance().getActivity(), result.getEmail(), 5);
                        return;
                    }else{
                        // Success path: report the event, show the success toast only while
                        // SdkGlobals.isLoggedIn is true, then hand the card to the app.account
                        // singleton, which is a different class from this one.
                        AgnesReporter.reportKeyValue(AppConstants.pageCodePrefix + "_page_login_result_wechat");
                        LoginUiUtils.showToastIf(context, R.string.login_success, SdkGlobals.isLoggedIn);
                        app.account.LoginManager2.getInstance().handleLoginSuccess(result, 5);
                    }
                }else if(result != null && result.getLevel() == 0 && !TextUtils.isEmpty(result.getNote())){
                    LoginUiUtils.showToastText(context, result.getNote());
                }
            }
        });
    }

	private int getLogoEnRes() {
		return logoEn;
	}


	private int getLogoCnRes() {
		return logoCn;
	}

	private int getLogoHkRes() {
		return logoHk;
	}
	/**
	 * 判断Logo资源是否下载成功
	 */
	private boolean isLogoReady() {
		// A logo field of 0 means it was never assigned (int fields default to 0), so all three
		// must be non-zero and isLoggingIn must be true.
		return isLoggingIn && logoCn != 0 && logoHk != 0 && logoEn != 0;
	}

	public boolean getLoginEnabled() {
		return loginEnabled;
	}
	public BindPhoneType getBindState() {
		return bindState;
	}

	public void setBindState(BindPhoneType bindState) {
		this.bindState = bindState;
	}

	public void setShowLoginTip(boolean showLoginTip) {
		this.showLoginTip = showLoginTip;
	}

}
