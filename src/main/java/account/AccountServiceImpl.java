/*
 * Implements AccountService by storing settings in the shared static fields of AppConstants and by
 * sending account requests through AccountApi or a RequestBuilder. Each request method wraps the
 * caller's ApiCallback in a RequestListener2. Its onComplete turns the network status into an
 * onSuccess or onFailure call on that callback. Both init and setUserId look up the domain name
 * from the stored user id, so calling setUserId first lets init's lookup use that id.
 */
package account;

import android.app.Application;

import app.account2.AccountApi;
import app.cache.NullStringCache;
import app.cache.RequestListener2;
import app.dispatch.ApiCall;
import app.dispatch.ApiResponse;
import app.dispatch.NetworkManager2;
import app.model.ContactCard;
import app.model.PageRef;
import app.model.RequestConfig;
import app.parser.LoginParser;

import common.AppConstants;

import app.request.RequestBuilder;
import request.UrlBuilder;

import app.account.AccountSession;

/**
 * The type Account service.
 */
class AccountServiceImpl implements AccountService {

    /**
     * Stores the id globally, then asks AccountApi for the domain name using the value just
     * stored.
     */
    @Override
    public void setUserId(String userId) {
        AppConstants.userId = userId;
        AccountApi.getInstance().getCurrentDomainName(AppConstants.userId);
    }

    /**
     * The application and sign key are stored before the AccountApi calls, so they are already set
     * when those calls start. The domain lookup uses whatever user id AppConstants holds at this
     * point.
     */
    @Override
    public void init(Application application, String signKey) {
        AppConstants.application = application;
        AppConstants.signKey = signKey;
        AccountApi.getInstance().getCurrentDomainName(AppConstants.userId);
        AccountApi.getInstance().syncServerTime();
        AccountApi.getInstance().prefetchConfig();
    }

    /**
     * The four strings go straight into UrlBuilder.buildParams in the order given. The request
     * skips any cache (NETWORK_ONLY with a NullStringCache) and LoginParser parses the answer into
     * a ContactCard.
     */
    @Override
    public void fetchAlbumList(String email,String tm,String session,String loginTime,final ApiCallback<ContactCard> callback) {
        new RequestBuilder<ContactCard>(ContactCard.class)
                .setCachePolicy(ApiCall.CachePolicy.NETWORK_ONLY).setCache(new NullStringCache())
                .setUrl(UrlBuilder.getInstance().getBaseUrl()).setParams(UrlBuilder.getInstance().buildParams(email, tm, session, loginTime))
                .setParser(new LoginParser())
                .setListener(new RequestListener2<ContactCard>() {
                    @Override
                    public void onComplete(ApiCall<ContactCard> request, ContactCard result,
                                           RequestConfig requestConfig,
                                           ApiResponse.NetworkStatus status) {
                        // Only the server-error branch fills errorInfo; network and other failures
                        // pass it on empty.
                        ErrorInfo errorInfo = new ErrorInfo();
                        switch (status) {
                            case SUCCESS:
                                // With a null result on SUCCESS, the callback receives neither
                                // onSuccess nor onFailure.
                                if (result != null) {//解析成功
                                    // A reply counts as success only with level 1 and rank 0. For
                                    // example, level 1 with rank 5 reaches onFailure as
                                    // SERVER_RESPONSE_ERROR with code 5 and the server's note.
                                    if (result != null && result.getLevel() == 1 && result.getRank() == 0) {
                                        callback.onSuccess(result);
                                    } else {
                                        errorInfo.setCode(result.getRank());
                                        errorInfo.setNote(result.getNote());
                                        callback.onFailure(ErrorType.SERVER_RESPONSE_ERROR, errorInfo);
                                    }
                                }
                                break;
                            case NETWORK_ERROR:
                                callback.onFailure(ErrorType.NETWORK_ERROR,errorInfo);
                                break;
                            case NETWORK_NOT_AVAILABLE:
                                callback.onFailure(ErrorType.NETWORK_NOT_AVAILABLE,
                                        errorInfo);
                                break;
                            // Any status other than the three handled above is reported as
                            // RESULT_ERROR.
                            default:
                                callback.onFailure(ErrorType.RESULT_ERROR, errorInfo);
                                break;
                        }
                    }
                }).execute();
    }
    @Override
    public void setLanguage(String lang) {
        // Stores the language and sets the session's language-changed flag.
        AppConstants.language = lang;
        AccountSession.getInstance().setLanguageChanged(true);
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        AppConstants.debug = isDebug;
    }

    /**
     * Sends psw and tm through AccountApi.getOneStep and applies the same null, level and rank
     * rules as fetchAlbumList.
     */
    @Override
    public void loginByToken(String psw, String tm,
                      final ApiCallback<ContactCard> callback) {

        AccountApi.getInstance().getOneStep(psw, tm, new RequestListener2<ContactCard>() {
            @Override
            public void onComplete(ApiCall<ContactCard> request, ContactCard result, RequestConfig requestConfig, ApiResponse.NetworkStatus status) {
                // The base listener's onComplete runs before the status is mapped to the callback.
                super.onComplete(request, result, requestConfig, status);
                ErrorInfo errorInfo = new ErrorInfo();
                switch (status) {
                    case SUCCESS:
                        if (result != null) {//解析成功
                            if (result != null && result.getLevel() == 1 && result.getRank() == 0) {
                                callback.onSuccess(result);
                            } else {
                                errorInfo.setCode(result.getRank());
                                errorInfo.setNote(result.getNote());
                                callback.onFailure(ErrorType.SERVER_RESPONSE_ERROR, errorInfo);
                            }
                        }
                        break;
                    case NETWORK_ERROR:
                        callback.onFailure(ErrorType.NETWORK_ERROR,errorInfo);
                        break;
                    case NETWORK_NOT_AVAILABLE:
                        callback.onFailure(ErrorType.NETWORK_NOT_AVAILABLE,
                                errorInfo);
                        break;
                    default:
                        callback.onFailure(ErrorType.RESULT_ERROR, errorInfo);
                        break;
                }
            }
        });
    }

    /**
     * Only cancels requests queued under the user id. It sends nothing to the server and leaves
     * AppConstants.userId as it was.
     */
    @Override
    public void logout(String userId) {
        NetworkManager2.getRequestQueue().cancelAll(userId);
    }

    @Override
    public void fetchUserInfo(String email, String tm,
                              String userSsoTk,String mmsid, final ApiCallback<PageRef> callback) {
        // Passes userSsoTk before tm to sweepAuthorization. On SUCCESS the result goes to
        // onSuccess without a null, level or rank check, and the base onComplete is not called.
        AccountApi.getInstance().sweepAuthorization(email, userSsoTk, tm, mmsid, new RequestListener2<PageRef>() {

            @Override
            public void onComplete(ApiCall<PageRef> request, PageRef result, RequestConfig requestConfig, ApiResponse.NetworkStatus status) {
                ErrorInfo errorInfo = new ErrorInfo();
                switch (status) {
                    case SUCCESS:
                        callback.onSuccess(result);
                        break;
                    case NETWORK_ERROR:
                        callback.onFailure(ErrorType.NETWORK_ERROR,errorInfo);
                        break;
                    case NETWORK_NOT_AVAILABLE:
                        callback.onFailure(ErrorType.NETWORK_NOT_AVAILABLE,
                                errorInfo);
                        break;
                    default:
                        callback.onFailure(ErrorType.RESULT_ERROR, errorInfo);
                        break;
                }
            }
        });
    }

    /**
     * The interface names these positions email, tm, userSsoTk and mmsid; here the same positions
     * are passed on to AccountApi.login as tm, psw, email and sign, followed by a fixed "1.0"
     * value.
     */
    @Override
    public void login(String tm, String psw, String email, String sign,
                               final ApiCallback<ContactCard> callback) {

        AccountApi.getInstance().login(tm, psw, email, sign, "1.0", new RequestListener2<ContactCard>() {


            @Override
            public void onComplete(ApiCall<ContactCard> request, ContactCard result, RequestConfig requestConfig, ApiResponse.NetworkStatus status) {
                // Calls the base listener first, then maps the status with the same level and rank
                // rule as the other login requests.
                super.onComplete(request, result, requestConfig, status);
                ErrorInfo errorInfo = new ErrorInfo();
                switch (status) {
                    case SUCCESS:
                        if (result != null) {//解析成功
                            if (result != null && result.getLevel() == 1 && result.getRank() == 0) {
                                callback.onSuccess(result);
                            } else {
                                errorInfo.setCode(result.getRank());
                                errorInfo.setNote(result.getNote());
                                callback.onFailure(ErrorType.SERVER_RESPONSE_ERROR, errorInfo);
                            }
                        }
                        break;
                    case NETWORK_ERROR:
                        callback.onFailure(ErrorType.NETWORK_ERROR,errorInfo);
                        break;
                    case NETWORK_NOT_AVAILABLE:
                        callback.onFailure(ErrorType.NETWORK_NOT_AVAILABLE,
                                errorInfo);
                        break;
                    default:
                        callback.onFailure(ErrorType.RESULT_ERROR, errorInfo);
                        break;
                }
            }
        });
    }


}
