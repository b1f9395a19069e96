package paytm;

import java.util.Map;

/** Stand-in for the Paytm payment SDK's order: the order's request fields. */
public class HttpConfig {

    private final Map<String, String> requestParamMap;

    public HttpConfig(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
