/*
 * Cache that stores nothing: every read returns null, so lookups always miss.
 */
package app.cache;

import app.dispatch.ApiCall;
import app.listener.Cache;

/**
 * String类型的null缓存
 */
public class NullStringCache implements Cache<String> {

    public NullStringCache() {
    }

    @Override
    public synchronized String readFromCache(ApiCall<?> request) {
        return null;
    }

}
