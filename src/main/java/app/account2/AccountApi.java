/*
 * Wraps the account server's endpoints as asynchronous calls. These cover password, SMS-code,
 * token and third-party logins, profile edits, account cancel and unbind, existence checks, code
 * sending, country and domain lookups, server time and captcha images. Most methods build one
 * RequestBuilder from a RequestFactory URL and optional body, plus a parser that turns the reply
 * into a model type. An anonymous RequestListener2 then logs the outcome and forwards it to the
 * caller's listener. A few methods keep the result themselves in AccountSession, AppConstants or
 * PrefsHelper, or report it to no one. The captcha flow has two stages: a request fetches the
 * image URL, then CaptchaTask downloads and decodes the image over its own Apache HttpClient and
 * hands the bitmap and captchaId cookie to a CaptchaCallback.
 */
package app.account2;

import app.util.AppConstants;
import app.util.DeviceInfo2;
import app.util.Logger2;
import app.util.PrefsHelper;
import app.util.StringUtils2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;

import app.cache.FileStringCache;
import app.cache.NullStringCache;
import app.cache.RequestListener2;

import app.request.RequestBuilder;
import app.request.RequestFactory;
import api.CaptchaCallback;

import app.account.AccountSession;

import app.model.AccountInfo;
import app.model.ContactCard;
import app.model.ContactInfo;
import app.model.ItemCollection;
import app.model.PageRef;
import app.model.Payload;
import app.model.PreferenceStore;
import app.model.RequestConfig;
import app.model.ResultPage;
import app.model.ScheduleItem;
import app.model.SessionInfo;
import app.model.TextValue;
import app.model.TimestampBean2;
import app.model.Profile;
import app.model.TokenBean;
import app.model.TokenHolder;
import app.model.NameFormat;

import app.parser.CountryListParser;
import app.parser.CurrentCountryParser;
import app.parser.ErrorResponseParser;
import app.parser.LoginResultParser;
import app.parser.ResultParser;
import app.parser.ResultTextParser;
import app.parser.ServerTimeParser;
import app.parser.SweepAuthParser;
import app.parser.UrlParser;
import app.parser.ConfigParser;
import app.parser.OneStepLoginParser;
import app.parser.TokenResultParser;
import app.parser.LoginParser;
import app.parser.CancelUnbindParser;
import app.parser.RightsParser;
import app.parser.ThirdBindInfoParser;
import app.parser.UrlResultParser;
import app.parser.UserInfoParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class AccountApi {


    // Nullable

    private static volatile AccountApi instance;



    /**
     * Passed below as the api name of the code-sending request. The public key fields are instance
     * members, not static, so other classes reach these same strings through getInstance().
     */
    public final String keyClientSendCodeTag = "clientSendCodeTag";

    public final String keyCheckMobileExit = "checkMobileExit";

    public final String keyCheckEmailExit = "checkEmailExit";

    public final String keyServiceAgreementAddress = "serviceAgreementAddress";

    public final String keyCheckWeakPwd = "checkWeakPwd";

    final String keyGetUserById = "getUserByID";

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private AccountApi() {

    }

    /**
     * Scans the client's cookie store after a request and returns the value of the cookie named
     * captchaId, or null if there is none. With several such cookies the last one in the list
     * wins, because the loop keeps overwriting. Cookies with a null or empty name are skipped
     * before the comparison. The cast to AbstractHttpClient holds for the DefaultHttpClient that
     * CaptchaTask creates; any other HttpClient type would throw ClassCastException.
     */
    private String getCaptchaId(org.apache.http.client.HttpClient httpClient) {
        List<Cookie> cookieList = ((AbstractHttpClient) httpClient).getCookieStore().getCookies();

        String captchaId = null;
        for (int i = 0; i < cookieList.size(); i++) {
            Cookie cookie = cookieList.get(i);
            String name = cookie.getName();
            if (!TextUtils.isEmpty(name)) {
                if (name.equals("captchaId")) {
                    captchaId =cookie.getValue();
                }
            }
        }
        return captchaId;

    }

    /**
     * Double-checked locking. The unsynchronized first check keeps later calls lock-free. The
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance. The volatile field ensures that threads skipping the lock see a fully constructed
     * object.
     */
    public static AccountApi getInstance() {
        if (null == instance) {
            synchronized (AccountApi.class) {
                if (null == instance) {
                    instance = new AccountApi();
                }
            }
        }
        return instance;
    }


    /**
     * Carries the decoded image and the captchaId cookie from doInBackground to onPostExecute;
     * either field may be null.
     */
    private class CaptchaResult {
        public Bitmap bitmap;
        public String cookie;

    }

    /**
     * 加载验证码图片的AsyncTask
     */
    private class CaptchaTask extends AsyncTask<String, Void, CaptchaResult> {
        /**
         * May be null; both result paths in onPostExecute check it before calling.
         */
        private CaptchaCallback listener;

        public CaptchaTask(CaptchaCallback listener) {
            this.listener = listener;
        }

        @Override
        protected CaptchaResult doInBackground(String... strings) {
            // Expects exactly one argument, the image URL. A fresh DefaultHttpClient per task
            // gives each download its own cookie store, so the captchaId read later comes only
            // from this exchange.
            String url = strings[0];
            HttpGet getRequest = new HttpGet(url);
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpResponse res = httpClient.execute(getRequest);
                Logger2.info(" 获取图片验证码=" + res.getStatusLine().getStatusCode());

                // Any status other than 200 falls through to the final return null, which
                // onPostExecute reports as a failure.
                if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    CaptchaResult result = new CaptchaResult();
                    // Read after execute, so the cookie store already holds any cookies set by
                    // this response.
                    result.cookie = getCaptchaId(httpClient);

                    HttpEntity entity = res.getEntity();
                    if (entity == null) {
                        Logger2.info(" 获取图片验证码 HttpEntity is null");
                    }
                    ByteArrayOutputStream outstream = new ByteArrayOutputStream();
                    InputStream inputStream = null;

                    // Copies the body into memory in 1024-byte chunks. The inner finally closes
                    // both streams whether or not reading fails. An IOException raised here still
                    // reaches the outer catch and ends as a null result.
                    try {
                        inputStream = entity.getContent();
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outstream.write(buffer, 0, len);
                        }
                    } finally {
                        outstream.close();
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                    byte[] imageByte = outstream.toByteArray();

                    // decodeByteArray returns null for bytes it cannot decode, and onPostExecute
                    // treats that like a failed download.
                    result.bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);

                    return result;
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                Logger2.info(" == 获取验证码错误：  " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                Logger2.info(" == 获取验证码错误：  " + e.getMessage());
                e.printStackTrace();
            } finally {
                // Runs on every path, success included, and releases the connections held by this
                // task's own client.
                httpClient.getConnectionManager().shutdown();
            }
            // Reached on a non-200 status or after any caught exception.
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground. Success depends only on the bitmap: a result
         * with a decoded image but a null cookie still goes to onCaptchaLoaded, with null as the
         * cookie.
         */
        @Override
        protected void onPostExecute(CaptchaResult result) {
            super.onPostExecute(result);

            if (null != result && null != result.bitmap) {
                Logger2.log("glh", "cookie= " + result.cookie);
                if (listener != null) {
                    listener.onCaptchaLoaded(result.bitmap, result.cookie);
                }

            } else {
                if (listener != null) {
                    listener.onCaptchaFailed();
                }
            }
        }
    }


    /**
     * Shared by the third-party login methods at the end of the class. The caller builds the
     * provider-specific URL, and the tag becomes the api name. The parser is LoginParser, the same
     * one login and loginByMessageCode use, so every variant delivers a ContactCard. Only
     * onComplete is forwarded, and the caller's listener must not be null because it is called
     * without a check.
     */
    private void executeThirdPartLogin(String url,final RequestListener2<ContactCard> listener,String tag){
        new RequestBuilder<ContactCard>(ContactCard.class)
                .setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY)
                .setApiName(tag)
                .setCache(new NullStringCache())
                .setUrl(url)
                .setParser(new LoginParser()).setListener(new RequestListener2<ContactCard>() {

            @Override
            public void onComplete(ApiCall<ContactCard> request, ContactCard data, RequestConfig config, ApiResponse.NetworkStatus state) {
                Logger2.info("thirdPartLoginTask NetworkResponseState == "
                        + state);
                Logger2.info("thirdPartLoginTask hull == " + config.host);
                listener.onComplete(request, data, config, state);
            }
        }).execute();
    }

    /**
     * Sends no body: uid, addressId and addressKey all go into the URL built by RequestFactory.
     * TokenResultParser turns the reply into a TokenBean, as in the other profile updates below.
     * The listener must be non-null, since it is called directly.
     */
    public void updateUserArea(String uid,String addressId,String addressKey,final RequestListener2<TokenBean> listener){

        new RequestBuilder<TokenBean>(TokenBean.class)
                .setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY)
                .setApiName("updateUserArea")
                .setUrl(RequestFactory.get().getUpdateAreaUrl(uid,addressId,addressKey))
                .setParser(new TokenResultParser()).setListener(new RequestListener2<TokenBean>() {
            @Override
            public void onComplete(ApiCall<TokenBean> request, TokenBean data, RequestConfig config, ApiResponse.NetworkStatus state) {
                Logger2.info("updateAreaInfo onNetworkResponse == " + state);
                listener.onComplete(request,data,config,state);
            }
        }).execute();
    }
    /**
     * 修改用户生日
     *
     * @param uid
     * @param listener
     */
    public void updateUserBirthday(String uid,String birthday,final RequestListener2<TokenBean> listener){
        // Same shape as updateUserArea: uid and birthday go into the URL, and the parsed TokenBean
        // is passed to the caller whatever the network state.
        new RequestBuilder<TokenBean>(TokenBean.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setApiName("updateUserBirthday").setUrl(RequestFactory.get().getUpdateBirthdayUrl(uid,birthday)).setParser(new TokenResultParser())
                .setListener(new RequestListener2<TokenBean>() {
                    @Override
                    public void onComplete(ApiCall<TokenBean> request, TokenBean datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("updateUserGenderInfo onNetworkResponse == " + state);
                        listener.onComplete( request,datas,config,state);
                    }
                }).execute();
    }

    /**
     * 修改用户性别
     *
     * @param uid
     * @param listener
     */
    public void updateUserGender(String uid,int gender,final RequestListener2<TokenBean> listener){
        // The gender is an int handed straight to the URL builder; no range of values is checked
        // in this method.
        new RequestBuilder<TokenBean>(TokenBean.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setApiName("updateUserGender").setUrl(RequestFactory.get().getUpdateGenderUrl(uid,gender)).setParser(new TokenResultParser())
                .setListener(new RequestListener2<TokenBean>() {
                    @Override
                    public void onComplete(ApiCall<TokenBean> request, TokenBean datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("updateUserGenderInfo onNetworkResponse == " + state);
                        listener.onComplete( request,datas,config,state);
                    }
                }).execute();
    }

    public void updateUserNickName(String uid,String nickName,final RequestListener2<TokenBean> listener){
        // The nickname is passed to RequestFactory as given; this method does no trimming or
        // escaping of its own.
        new RequestBuilder<TokenBean>(TokenBean.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setApiName("updateUserNickName").setUrl(RequestFactory.get().getUpdateNickNameUrl(uid,nickName))
                .setParser(new TokenResultParser()).setListener(new RequestListener2<TokenBean>() {
            @Override
            public void onComplete(ApiCall<TokenBean> request, TokenBean data, RequestConfig config, ApiResponse.NetworkStatus state) {
                Logger2.info("updateUserGenderInfo onNetworkResponse == " + state);
                listener.onComplete(request,data,config,state);
            }
        }).execute();
    }
    /**
     * 注销
     *
     * @param uid
     * @param listener
     */
    public void userCancel(String uid,String password,final RequestListener2<ContactCard> listener){

        // Unlike the profile updates, uid and password travel in a body from getUserCancelBody.
        // CancelUnbindParser is shared with userLogout and userThirdUnbind, so all three read
        // their reply into a ContactCard.
        new RequestBuilder<ContactCard>(ContactCard.class)
                .setApiName("userCancel")
                .setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY)
                .setUrl(RequestFactory.get().getUserCancelUrl())
                .setBody(RequestFactory.get().getUserCancelBody(uid,password))
                .setParser(new CancelUnbindParser()).setListener(new RequestListener2<ContactCard>() {
            @Override
            public void onComplete(ApiCall<ContactCard> request, ContactCard data, RequestConfig config, ApiResponse.NetworkStatus state) {
                Logger2.info("userCancelTask NetworkResponseState == "
                        + state);
                Logger2.info("userCancelTask hull == " + config.host);
                listener.onComplete(request,data,config,state);
            }
        }).execute();
    }

    /**
     * 退出登录接口
     *
     * @param uid
     */
    public void userLogout(String uid){
        // Fire and forget. There is no caller listener and no api name, and the inner onComplete
        // only logs the state and host. A failed logout is therefore not reported to any other
        // code.
        new RequestBuilder<ContactCard>(ContactCard.class)
                .setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY)
                .setUrl(RequestFactory.get().getLogoutUrl())
                .setBody(RequestFactory.get().getLogoutBody(uid))
                .setParser(new CancelUnbindParser()).setListener(new RequestListener2<ContactCard>() {
            @Override
            public void onComplete(ApiCall<ContactCard> request, ContactCard data, RequestConfig config, ApiResponse.NetworkStatus state) {
                Logger2.info("userLogoutTask NetworkResponseState == "
                        + state);
                Logger2.info("userLogoutTask hull == " + config.host);
            }


        }).execute();

    }

    /**
     * 第三方解绑
     *
     * @param uid
     * @param type
     * @param listener
     */
    public void userThirdUnbind(String uid,String type,final RequestListener2<ContactCard> listener){

        // uid and type go into the body from getThirdUnbindBody. The caller hears the outcome only
        // through onComplete, with a ContactCard parsed as for userCancel.
        new RequestBuilder<ContactCard>(ContactCard.class)
                .setApiName("userThirdUnbind")
                .setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY)
                .setUrl(RequestFactory.get().getThirdUnbindUrl())
                .setBody(RequestFactory.get().getThirdUnbindBody(uid,type))
                .setParser(new CancelUnbindParser()).setListener(new RequestListener2<ContactCard>() {
            @Override
            public void onComplete(ApiCall<ContactCard> request, ContactCard data, RequestConfig config, ApiResponse.NetworkStatus state) {
                Logger2.info("userUnbindTask onNetworkResponse == " + state);
                Logger2.info("userUnbindTask hull == " + config.host);
                listener.onComplete(request,data,config,state);
            }
        }).execute();


    }


    public void verifyPassword(String uid, String password, final
    RequestListener2<NameFormat> listener) {
        // Both uid and password go in the body. LoginResultParser yields a NameFormat, the same
        // parser and result type as checkWeakPassword, so one handler shape reads either reply.
        new RequestBuilder<NameFormat>(NameFormat.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setApiName("verifyPwd").setCache(new NullStringCache()).setUrl(RequestFactory.get().getVerifyPwdUrl()).setBody(RequestFactory.get().getVerifyPwdBody(uid,password))
                .setParser(new LoginResultParser()).setListener(new RequestListener2<NameFormat>() {

            @Override
            public void onComplete(ApiCall<NameFormat> request, NameFormat data, RequestConfig config, ApiResponse.NetworkStatus state) {

                listener.onComplete(request,data,config,state);
            }

        }).execute();
    }

    public void checkWeakPassword(String pwd,final RequestListener2<NameFormat> listener){
        // The password is sent as a query parameter after StringUtils2.encode, together with a
        // fixed version parameter; no user identity is attached. The caller's listener runs before
        // the log line, so an exception thrown by the listener skips the log.
        new RequestBuilder<NameFormat>(NameFormat.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setCache(new NullStringCache()).setApiName(keyCheckWeakPwd).setUrl(RequestFactory.get().getCheckWeakPwdUrl()).addParam(
                "password", StringUtils2.encode(pwd)).addParam("version","3.0")
                .setParser(new LoginResultParser()).setListener(new RequestListener2<NameFormat>() {
            @Override
            public void onComplete(ApiCall<NameFormat> request, NameFormat data,RequestConfig config, ApiResponse.NetworkStatus state) {
                listener.onComplete(request,data,config,state);
                Logger2.info("检测是否为弱密码的回调 : " + state);
            }
        }).execute();
    }


    //检测邮箱
    public void checkEmailExists(String email,final RequestListener2<TokenHolder> listener){
        // The email goes into the URL, ResultParser yields a TokenHolder, and keyCheckEmailExit is
        // the api name.
        new RequestBuilder<TokenHolder>(TokenHolder.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setApiName(keyCheckEmailExit).setUrl(RequestFactory.get().getEmailExistsUrl(email)).setParser(new ResultParser())
                .setListener(new RequestListener2<TokenHolder>() {
                    @Override
                    public void onComplete(ApiCall<TokenHolder> request, TokenHolder datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getCheckEmailIsExit onNetworkResponse == "+ state);
                        listener.onComplete(request,datas,config,state);
                    }
                }).execute();

    }

    public void checkMobileExists(String mobile,final RequestListener2<TokenHolder> listener){
        // Mirrors checkEmailExists for a mobile number, with keyCheckMobileExit as the api name
        // and the same TokenHolder result.
        new RequestBuilder<TokenHolder>(TokenHolder.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setUrl(RequestFactory.get().getMobileExistsUrl(mobile)).setParser(new ResultParser()).setApiName(keyCheckMobileExit)

                .setListener(new RequestListener2<TokenHolder>() {
                    @Override
                    public void onComplete(ApiCall<TokenHolder> request, TokenHolder datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getCheckMobileIsExit onNetworkResponse == "+ state);
                        listener.onComplete(request,datas,config,state);
                    }
                }).execute();
    }

    /**
     * 获取验证码接口
     * @param userName
     * @param userType
     * @param strCodeType
     * @param fromType
     * @param listener
     */
    public void getClientSendCode(String userName,String userType,String strCodeType,String fromType,
                                  final RequestListener2<AccountInfo> listener) {
        // All four arguments go into the URL. ErrorResponseParser yields an AccountInfo, the same
        // type sendEmailCode returns, so the caller reads the send outcome from that object.
        new RequestBuilder<AccountInfo>(AccountInfo.class)
                .setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY)
        .setUrl(RequestFactory.get().getClientSendCodeUrl(userName,userType,strCodeType,fromType))
                .setApiName(keyClientSendCodeTag)
                .setParser(new ErrorResponseParser())
                .setListener(new RequestListener2<AccountInfo>() {
                    @Override
                    public void onComplete(ApiCall<AccountInfo> request, AccountInfo datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getClientSendCodeTask onNetworkResponse == "+ state);
                        Logger2.info("getClientSendCodeTask hull == " + config.host);
                        listener.onComplete(request,datas,config,state);
                    }
                }).execute();
    }

    /**
     * 短信验证码登录 (注册): the code sent by getClientSendCode, with the password of a number that
     * registers (empty for a login). The answer is read as the password login's (LoginParser).
     */
    public void loginByMessageCode(String mobile, String code, String password, final RequestListener2<ContactCard> listener) {
        // The device id from DeviceInfo2 is placed in the body alongside the mobile, code and
        // password, as in the password login.
        new RequestBuilder<ContactCard>(ContactCard.class).setApiName("messageLogin").setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setCache(new NullStringCache())
                .setUrl(RequestFactory.get().getMessageLoginUrl()).setBody(RequestFactory.get().getMessageLoginBody(DeviceInfo2.getDeviceId(), mobile, code, password))
                .setParser(new LoginParser()).setListener(new RequestListener2<ContactCard>() {
                    @Override
                    public void onComplete(ApiCall<ContactCard> request, ContactCard data, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("messageLogin NetworkResponseState == " + state);
                        listener.onComplete(request, data, config, state);
                    }
                }).execute();
    }

    public void sendEmailCode(String emali,String emailCodeType,String ssoToken,final RequestListener2<AccountInfo> listener){

        // The address, code type and SSO token all go into the URL. The reply is parsed into an
        // AccountInfo exactly as in getClientSendCode.
        new RequestBuilder<AccountInfo>(AccountInfo.class)
                .setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY)
                .setApiName("sendEmailCode")
                .setUrl(RequestFactory.get().getSendEmailCodeUrl(emali,emailCodeType,ssoToken))
                .setParser(new ErrorResponseParser())
                .setListener(new RequestListener2<AccountInfo>() {
                    @Override
                    public void onComplete(ApiCall<AccountInfo> request, AccountInfo datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getClientSendEmailCodeTask onNetworkResponse == "+ state);
                        Logger2.info("getClientSendEmailCodeTask hull == " + config.host);
                        listener.onComplete(request,datas,config,state);
                    }
                }).execute();
    }


    /**
     * 获取国家区域信息
     *
     * @param listener
     */
    public void getCountryArea(final RequestListener2<ItemCollection> listener) {

        // 获取国家区域信息
        new RequestBuilder<ItemCollection>(ItemCollection.class).setApiName("getCountry").setCachePolicy(ApiCall.CachePolicy.CACHE_THEN_NETROWK).setCache(new FileStringCache("getCountryAreaTask"))
               .setParser(new CountryListParser()).setListener(new RequestListener2<ItemCollection>() {
            // The builder sets no URL, so this cache callback is the only place the request gets
            // one. The cached list lives in the FileStringCache named getCountryAreaTask.
            @Override
            public void onSuccess(ApiCall<ItemCollection> request, ItemCollection datas, RequestConfig config, ApiResponse.CacheStatus cacheStatus) {
                Logger2.log("YDD", "getCountryAreaTask onCacheResponse == " + cacheStatus + "语言是否改变:" + AccountSession.getInstance().isLanguageChanged());
                // Cached data reaches the caller only when the cache read succeeded and the
                // language has not changed. In every other case the caller gets no onSuccess, the
                // flag is cleared and getCountryAreaUrl is assigned to the request. For example,
                // after a language switch even a successful cache read is dropped; because the
                // flag is then reset, a later call with a good cache is served from it again.
                if (cacheStatus == ApiResponse.CacheStatus.SUCCESS && (cacheStatus == ApiResponse.CacheStatus.SUCCESS && !AccountSession.getInstance().isLanguageChanged())) {
                    listener.onSuccess(request, datas, config, cacheStatus);
                } else {
                    AccountSession.getInstance().setLanguageChanged(false);
                    request.setUrl(RequestFactory.get().getCountryAreaUrl());
                }
            }

            // Network results are forwarded whatever the state, including failures with null data.
            @Override
            public void onComplete(ApiCall<ItemCollection> request, ItemCollection datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                Logger2.log("YDD","getCountryAreaTask onNetworkResponse == "+ state);
                listener.onComplete(request,datas,config,state);
            }
        }).execute();
    }
    // 获取当前域名
    public void getCurrentDomainName(String domainKey) {
        // Takes no caller listener; the only effects are the writes made on success.
        new RequestBuilder<ContactInfo>(ContactInfo.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY)
                .setUrl(RequestFactory.get().getDomainUrl(domainKey))
                .setParser(new CurrentCountryParser()).setListener(new RequestListener2<ContactInfo>() {


                    @Override
                    public void onComplete(ApiCall<ContactInfo> request, ContactInfo data, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getCurrentDomainName onNetworkResponse == " + state);
                        // On failure or null data nothing changes, so AppConstants.host and the
                        // session fields keep their earlier values. On success the global host is
                        // replaced by the value read from the city field. The previous domain from
                        // AccountSession is saved through PrefsHelper when it is non-empty, and
                        // the contact details are copied into the session.
                        if (state == ApiResponse.NetworkStatus.SUCCESS && data!=null) {
                            AppConstants.host = data.getCity();
                            String prevHost = AccountSession.getInstance().getPreviousDomain();

                            if(!TextUtils.isEmpty(prevHost)) {
                                PrefsHelper.save(prevHost);
                            }
                            AccountSession.getInstance().setEmail(data.getEmail());
                            AccountSession.getInstance().setAddress(data.getAddress());
                            AccountSession.getInstance().setZip(data.getZip());
                            AccountSession.getInstance().setPhone(data.getPhone());
                        }
                    }

                }).execute();
    }



    public void getCaptcha(final CaptchaCallback listener) {
        // First stage of the captcha flow. The parser fills a SessionInfo whose getSessionId holds
        // the image URL, and the second stage, CaptchaTask, downloads that URL. The listener may
        // be null; failures are then dropped without notice.
        new RequestBuilder<SessionInfo>(SessionInfo.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setApiName("getCaptcha").setUrl(RequestFactory.get().getCaptchaUrl()).setParser(new UrlParser()).setListener(new RequestListener2<SessionInfo>() {
                    @Override
                    public void onComplete(ApiCall<SessionInfo> request, SessionInfo data, RequestConfig config, ApiResponse.NetworkStatus state) {
                        if (state == ApiResponse.NetworkStatus.SUCCESS && data!=null) {
                            Logger2.info(" == 获取图片验证码 url ==" + data.getSessionId());
                            // An invalid URL, a failed state or null data reports onCaptchaFailed
                            // to the listener.
                            if (DeviceInfo2.isValidUrl(data.getSessionId())) {
                                new CaptchaTask(listener).execute(data.getSessionId());
                                // Returning here leaves the outcome to CaptchaTask, which later
                                // calls onCaptchaLoaded or onCaptchaFailed from onPostExecute on
                                // the UI thread.
                                return;
                            }

                        }
                        if (listener != null) {
                            listener.onCaptchaFailed();
                        }
                    }
                }).execute();
    }




    /**
     * getLoginBody builds the body from the device id with username, password, codeType, kickLast
     * and thirdToken. LoginParser produces the ContactCard that the caller receives from
     * onComplete.
     */
    public void login(String username, String password, String codeType,
                      String kickLast, String thirdToken, final RequestListener2<ContactCard> listener) {
        // 登录请求
        new RequestBuilder<ContactCard>(ContactCard.class).setApiName("login").setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setCache(new NullStringCache()).setUrl(RequestFactory.get().getLoginUrl()).setBody(RequestFactory.get().getLoginBody(DeviceInfo2.getDeviceId(),username,password,codeType,kickLast,thirdToken))
                .setParser(new LoginParser()).setListener(new RequestListener2<ContactCard>() {

            @Override
            public void onComplete(ApiCall<ContactCard> request, ContactCard data, RequestConfig config, ApiResponse.NetworkStatus state) {
                Logger2.info("getLoginTask NetworkResponseState == " + state);
                Logger2.info("getLoginTask hull == " + config.host);
                listener.onComplete(request,data,config,state);

            }

        }).execute();
    }


    /**
     * The anonymous listener overrides nothing, so no code in this class looks at the parsed
     * PreferenceStore or at any failure state.
     */
    public void prefetchConfig() {
        // 获取配置文件
        new RequestBuilder<PreferenceStore>(PreferenceStore.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setCache(new NullStringCache()).setUrl(RequestFactory.get().getConfigUrl()).setParser(new ConfigParser()).setListener(new RequestListener2<PreferenceStore>() {
        }).execute();
    }


    public void getServiceAgreementAddress(final RequestListener2<Payload> listener){
        // Takes no parameters: the URL comes fixed from RequestFactory, and UrlResultParser turns
        // the reply into the Payload handed to the caller.
        new RequestBuilder<Payload>(Payload.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setUrl(RequestFactory.get().getServiceAgreementUrl()).setParser(new UrlResultParser())
                .setApiName(keyServiceAgreementAddress)
                .setListener(new RequestListener2<Payload>() {
                    @Override
                    public void onComplete(ApiCall<Payload> request, Payload data, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getServiceAgreementAddress onNetworkResponse == " + state);
                        listener.onComplete(request,data,config,state);
                    }
                }).execute();
    }


    /**
     * Has no caller listener. It stores the gap between the server and device clocks in
     * AccountSession, and a failure keeps whatever offset was stored before.
     */
    public void syncServerTime() {

        new RequestBuilder<TimestampBean2>(TimestampBean2.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setUrl(RequestFactory.get().getServerTimeUrl()).setParser(new ServerTimeParser())
                .setListener(new RequestListener2<TimestampBean2>() {

                    @Override
                    public void onComplete(ApiCall<TimestampBean2> request, TimestampBean2 data, RequestConfig config, ApiResponse.NetworkStatus state) {
                        // The device time is cut to whole seconds before subtracting, so the
                        // offset is in seconds and positive when the server is ahead. For example,
                        // a server timestamp of 1,000,100 against a local 1,000,000,500 ms gives
                        // 1,000,000 s (the 500 ms are dropped) and an offset of 100.
                        if (state == ApiResponse.NetworkStatus.SUCCESS && data!=null) {
                            // 设置服务器时间偏移量
                            long offset = data.getTimestamp() - System
                                    .currentTimeMillis() / 1000L;
                            AccountSession.getInstance().setServerTimeOffset(offset);
                        }
                    }
                }).execute();
    }


    /**
     * The uid goes into the URL. Unlike getCountryArea, the FileStringCache here is created
     * without a name.
     */
    public void getUserInfoByUid(String uid, final RequestListener2<Profile> listener) {

        // Network-then-cache. onSuccess forwards cache outcomes and onComplete forwards network
        // outcomes, so the caller may get both callbacks for one call. The network answer is kept
        // in the file cache (keyed by the request) for the cache pass to read.
        new RequestBuilder<Profile>(Profile.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_THEN_CACHE).setCache(new FileStringCache()).setApiName("getUserInfoByUid").setUrl(RequestFactory.get().getUserInfoUrl(uid)).setParser(new UserInfoParser())
                .setListener(new RequestListener2<Profile>() {
                    @Override
                    public void onSuccess(ApiCall<Profile> request, Profile datas, RequestConfig config, ApiResponse.CacheStatus cacheStatus) {
                        Logger2.info("getUserInfoByUid onCacheResponse == " + cacheStatus);
                        listener.onSuccess(request,datas,config,cacheStatus);
                    }

                    @Override
                    public void onComplete(ApiCall<Profile> request, Profile datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getUserInfoByUid onNetworkResponse == " + state);
                        listener.onComplete(request,datas,config,state);
                    }
                }).execute();
    }


    /**
     * 获取用户权益等信息
     *
     * @param ssoToken
     * @param listener
     */
    public void getUserRightsInfo(String ssoToken, final RequestListener2<ScheduleItem>
            listener) {
        // The SSO token travels in an SSOToken header rather than the URL. judgeLogin and
        // getOneStep instead place their token in the body.
        new RequestBuilder<ScheduleItem>(ScheduleItem.class).setCachePolicy(ApiCall.CachePolicy
                .NETWORK_ONLY).setUrl(RequestFactory.get().getRightsUrl()).addHeader("SSOToken", ssoToken).setApiName("userRights").setParser(new RightsParser())
                .setListener(new RequestListener2<ScheduleItem>() {
                    @Override
                    public void onComplete(ApiCall<ScheduleItem> request, ScheduleItem datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getUserRightsInfoTask onNetworkResponse == " +
                                state);
                        Logger2.info("getUserRightsInfoTask hull == " + config.host);
                        listener.onComplete(request,datas,config,state);
                    }

                }).execute();
    }

    /**
     * 获取第三方绑定信息
     *
     * @param uid
     * @param listener
     */
    public void getUserThirdBindList(String uid, final RequestListener2<ResultPage> listener) {
        // The uid goes into the URL, and ThirdBindInfoParser turns the reply into a ResultPage
        // listing the bindings passed to the caller.
        new RequestBuilder<ResultPage>(ResultPage.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setUrl(RequestFactory.get().getThirdBindListUrl(uid)).setApiName("userThirdbindlist").setParser(new ThirdBindInfoParser())
                .setListener(new RequestListener2<ResultPage>() {
                    @Override
                    public void onComplete(ApiCall<ResultPage> request, ResultPage datas, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("getClientSendCodeTask onNetworkResponse == " + state);
                        Logger2.info("getClientSendCodeTask hull == " + config.host);
                        listener.onComplete(request,datas,config,state);
                    }
                }).execute();
    }

    /**
     * 判断用户是否登陆
     *
     * @param ssoToken
     * @param listener
     */
    public void judgeLogin(String ssoToken, final RequestListener2<TextValue>
            listener) {
        // getJudgeLoginBody puts the SSO token in the body, and ResultTextParser gives a
        // TextValue. Logging goes through Logger2.log with the YDD tag rather than Logger2.info.
        new RequestBuilder<TextValue>(TextValue.class).setCachePolicy(ApiCall.CachePolicy
                .NETWORK_ONLY).setCache(new NullStringCache()).setUrl(RequestFactory.get().getCheckTokenUrl()).setApiName("checkToken").setBody(RequestFactory.get().getJudgeLoginBody(ssoToken)).setParser(new ResultTextParser())
                .setListener(new RequestListener2<TextValue>() {
                    @Override
                    public void onComplete(ApiCall<TextValue> request, TextValue datas, RequestConfig config, ApiResponse.NetworkStatus state) {

                        Logger2.log("YDD", "getjudgeLoginTask NetworkResponseState == "
                                + state);
                        Logger2.log("YDD", "judgeLoginTask hull == " + config.host);
                        listener.onComplete(request,datas,config,state);
                    }
                }).execute();
    }

    /**
     * 用户修改密码
     *
     * @param uid
     * @param oldPwd
     * @param newPwd
     * @param listener
     */
    public void modifyPassword(String uid, String oldPwd,
                               String newPwd, final RequestListener2<TokenBean> listener) {
        // This uses its own "modifyPassword" api name, so a listener that dispatches on the api
        // name can tell a password change from a nickname change.
        new RequestBuilder<TokenBean>(TokenBean.class).setCachePolicy(ApiCall.CachePolicy
                .NETWORK_ONLY).setApiName("modifyPassword").setUrl(RequestFactory.get().getModifyPwdUrl()).setBody(RequestFactory.get().getModifyPwdBody(uid,oldPwd,newPwd)).setParser(new TokenResultParser())
                .setListener(new RequestListener2<TokenBean>() {
                    // uid and both passwords were sent in the body from getModifyPwdBody. The
                    // TokenBean reply is forwarded whatever the state, after the state and host
                    // are logged.
                    @Override
                    public void onComplete(ApiCall<TokenBean> request, TokenBean data, RequestConfig config, ApiResponse.NetworkStatus state) {
                        Logger2.info("modifyPasswordTask onNetworkResponse == " +
                                state);
                        Logger2.info("modifyPasswordTask hull == " + config.host);
                        listener.onComplete(request,data,config,state);
                    }
                }).execute();

    }

    /**
     * A token-based login: uid and SSO token go in the body. OneStepLoginParser, not LoginParser,
     * reads the reply, but the caller still receives a ContactCard like the other logins.
     */
    public void getOneStep(final String uid, final String sso_token, final RequestListener2<ContactCard> listener) {
        // 登录请求
        new RequestBuilder<ContactCard>(ContactCard.class).setApiName("onestep").setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setCache(new NullStringCache()).setUrl(RequestFactory.get().getOneStepUrl()).setParser(new OneStepLoginParser()).setBody(RequestFactory.get().getOneStepBody(uid,sso_token))
                .setListener(new RequestListener2<ContactCard>() {

                    @Override
                    public void onComplete(ApiCall<ContactCard> request, ContactCard data, RequestConfig config, ApiResponse.NetworkStatus state) {

                        Logger2.info("getOneStep NetworkResponseState == "
                                + state);
                        Logger2.info("getOneStep hull == " + config.host);
                        listener.onComplete(request,data,config,state);
                    }
        }).execute();
    }

    /**
     * 第三方账号登录接口
     * @param qqOpenId
     * @param qqOpenToken
     * @param openType
     * @param listener
     */
    public void loginQQ(String qqOpenId,String qqOpenToken,String openType,final RequestListener2<ContactCard> listener){
        // Delegates to executeThirdPartLogin with a provider URL built from the open id, token and
        // open type, under its own api name.
        executeThirdPartLogin(RequestFactory.get().getQqLoginUrl(qqOpenId,qqOpenToken,openType),listener,"qqLogin");
    }
    /**
     * 新浪微博登陆接口
     * @param appKey
     * @param token
     * @param listener
     */
    public void loginSina(String appKey,String token,final RequestListener2<ContactCard> listener){
        // Same delegation, with the app key and token as the only URL inputs.
        executeThirdPartLogin(RequestFactory.get().getSinaLoginUrl(appKey,token),listener,"sinaLogin");
    }
    /**
     * 扫码授权登陆接口
     * @param ssotoken
     * @param device_id
     * @param openType
     * @param terminalType
     * @param listener
     */
    public void sweepAuthorization(String ssotoken,String device_id,String openType,String terminalType,final RequestListener2<PageRef> listener){
        // All four values go into the URL. When data is present, its index and title are logged as
        // error code and message. The caller gets onComplete even when data is null, so it must
        // handle a null PageRef.
        new RequestBuilder<PageRef>(PageRef.class).setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setApiName("sweepautho").setCache(new NullStringCache()).setUrl(RequestFactory.get().getSweepAuthUrl(ssotoken,device_id,openType,terminalType)).setParser(new SweepAuthParser()).setListener(new RequestListener2<PageRef>() {
            @Override
            public void onComplete(ApiCall<PageRef> request, PageRef data, RequestConfig config, ApiResponse.NetworkStatus state) {

                Logger2.info("sweepAutho NetworkResponseState  = " + state);
                if (data != null) {

                    Logger2.info("sweepAutho errorCode = " + data.getIndex());
                    Logger2.info("sweepAutho message = " + data.getTitle());

                }
                listener.onComplete(request,data,config,state);
            }

        }).execute();
    }

    /**
     * 微信登陆接口
     * @param openId
     * @param accessToken
     * @param listener
     */
    public void loginWeChat(String openId,String accessToken,final RequestListener2<ContactCard> listener){
        // Same delegation, with the open id and access token in the URL.
        executeThirdPartLogin(RequestFactory.get().getWeChatLoginUrl(openId,accessToken),listener,"weChatLogin");
    }
    /**
     * 支付宝登陆接口
     * @param timeOffset
     * @param listener
     */
    public void loginAli(String timeOffset,final RequestListener2<ContactCard> listener){
    // The single timeOffset string is the only input to this provider's URL.
    executeThirdPartLogin(RequestFactory.get().getAliLoginUrl(timeOffset),listener,"aliLogin");
    }


}
