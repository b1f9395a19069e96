package request;

import java.util.HashMap;
import java.util.Map;

import app.request.RequestFactory;

/**
 * The address and parameters of the account service's sign-in by a saved session
 * (AccountService.fetchAlbumList): the sign-in address, with the account, its time, session and
 * login time as parameters.
 */
public class UrlBuilder {

    private static final UrlBuilder instance = new UrlBuilder();

    public static UrlBuilder getInstance() {
        return instance;
    }

    public String getBaseUrl() {
        return RequestFactory.get().getLoginUrl();
    }

    public Map<String, String> buildParams(String email, String tm, String session, String loginTime) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("tm", tm);
        params.put("session", session);
        params.put("loginTime", loginTime);
        return params;
    }
}
