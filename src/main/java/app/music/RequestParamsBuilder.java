/*
 * Base for provider clients: holds the application's ContentResolver and builds query strings from
 * a map that always starts with the SSO token and the fixed app id.
 */
package app.music;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class RequestParamsBuilder {
    /**
     * Taken from the application instance when a subclass is constructed, and subclasses check it
     * for null before querying.
     */
    public ContentResolver contentResolver;

    private final String ssoTokenKey = "sso_tk";
    private final String appIdKey = "appid";
    private final String appId = "letv";

    public RequestParamsBuilder() {
        contentResolver = BaseApplication.getInstance().getContentResolver();
    }

    /**
     * 组装参数
     */
    public Map<String, String> addParam(String key, String value) {
        // Each call starts from a fresh base map, so only one extra pair is added, and a key equal
        // to sso_tk or appid replaces that base value.
        Map<String, String> paramsMap;
        paramsMap = getBaseParams();
        paramsMap.put(key, value);
        return paramsMap;
    }


    /**
     * 拼接请求参数
     */
    public String joinParams(Map<String, String> paramsMap) {
        // Joins entries as key=value with & between them, in the map's iteration order, which for
        // the HashMap from getBaseParams is unspecified. A null value is written as the text null,
        // and a null map gives an empty string. Example: {appid=letv, tagid=7} gives
        // appid=letv&tagid=7 or tagid=7&appid=letv.
        StringBuffer paramsBuffer = new StringBuffer();
        if (paramsMap != null) {
            Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                if (!TextUtils.isEmpty(paramsBuffer)) {
                    paramsBuffer.append("&");
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                paramsBuffer
                        .append(((String) entry.getKey()) + "=" + ((String) entry.getValue()));
            }
        }
        return paramsBuffer.toString();
    }

    /**
     * 用英文逗号，拼接list里的参数
     */
    public String joinList(List<String> paramsList) {
        StringBuffer paramsBuffer = new StringBuffer();
        if (paramsList != null && paramsList.size() > 0) {
            for (int i = 0; i < paramsList.size(); i++) {
                paramsBuffer.append(paramsList.get(i));
                if (i < paramsList.size() - 1) {
                    paramsBuffer.append(",");
                }
            }
        }
        // Empty results become null: a null or empty list, or a list holding one empty string,
        // returns null, while ["a","b"] returns "a,b".
        return TextUtils.isEmpty(paramsBuffer.toString()) ? null
                : paramsBuffer.toString();
    }

    public Uri parseUri(String url) {
        // A null or empty url yields null instead of a parsed Uri.
        return !TextUtils.isEmpty(url) ? Uri.parse(url) : null;
    }

    public Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ssoTokenKey, PreferencesManager.getInstance().getSso_tk());
        params.put(appIdKey, appId);
        return params;
    }
}
