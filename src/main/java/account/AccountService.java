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
     * Login.
     */
    public void login(String psw, String tm, ApiCallback<ContactCard> callback);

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
     * get version of server side
     */
    public void requestVersion(String email, String tm, String userSsoTk,String mmsid,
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
