package app.cache;

import app.dispatch.ApiCall;
import app.listener.ResponseListener;

/**
 * String类型的null缓存
 */
public class NullStringCache implements ResponseListener<String> {

    /**
     * Reads always miss, so every request goes to the network.
     */
    public NullStringCache() {
    }

    @Override
    public synchronized String readFromCache(ApiCall<?> request) {
        return null;
    }

}
