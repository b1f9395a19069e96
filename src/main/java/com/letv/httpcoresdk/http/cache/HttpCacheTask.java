/*
 * Writes one response string to the file cache as a Runnable, using an HttpCache over the given
 * path with the one-minute CACHE_TIME. Any exception is printed and swallowed.
 */
package com.letv.httpcoresdk.http.cache;

public class HttpCacheTask implements Runnable {

    private final String mCacheObject;
    private final String mUrl;
    private final String mCachePath;

    public HttpCacheTask(String url, String cacheObject, String cachePath) {
        mUrl = url;
        mCacheObject = cacheObject;
        mCachePath = cachePath;
    }

    @Override
    public void run() {
        try {
            HttpCache mCache = new HttpCache(mCachePath, HttpCache.CACHE_TIME);
            mCache.saveCache(mCacheObject, mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
