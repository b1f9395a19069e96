package account;

import android.app.Application;

import app.model.ContactCard;
import app.model.PageRef;

/**
 * Passes user and client data to the account requests.
 *
 */
public interface AccountService {

    /**
     * User id string.
     */
    public void setUserId(String userId);

    /**
     * Debug mode.
     */
    public void setDebugMode(boolean isDebug);

    /**
     * Login by token.
     */
    public void loginByToken(String psw, String tm, ApiCallback<ContactCard> callback);

    /**
     * logout.
     *
     */
    public void logout(String userId);

    /**
     * get user info.
     */
    public void fetchUserInfo(String email, String tm, String userSsoTk,String mmsid, ApiCallback<PageRef> callback);

    /**
     * get the list of albums
     */
    public void fetchAlbumList(String email, String tm, String userSsoTk,String mmsid, ApiCallback<ContactCard> callback);

    /**
     * Login by account and password (with the captcha after a 1149 answer).
     */
    public void login(String email, String tm, String userSsoTk,String mmsid,
                               ApiCallback<ContactCard> callback);

    /**
     * set the language type
     */
    public void setLanguage(String lang);

    /**
     * Initializes with the application and the sign key.
     */
    public void init(Application application, String signKey);


}
