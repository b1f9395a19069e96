/*
 * Reads a request's cached data and either returns the outcome or posts it through the delivery,
 * depending on the sync flag fixed at construction. start checks cancellation, then validation,
 * then fetches from the request's cache and parses by cache type: database caches supply a ready
 * object, while disk caches supply data that the request parses itself. In sync mode each path
 * returns a VolleyCacheResult with a state and the request's data hull. In async mode it returns
 * null and the outcome is posted.
 */
package com.letv.core.network.volley;

import com.letv.core.network.volley.listener.ResponseDelivery;
import com.letv.core.network.volley.listener.VolleyCache;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.network.volley.toolbox.VolleyDiskCache;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.LogInfo;

public class CacheRequestData <T> extends BaseRequestData{
    private final boolean mIsSync;

    public CacheRequestData(ResponseDelivery delivery,boolean isSync) {
        super(VolleyResponse.ResponseSupplier.CACHE,delivery);
        mIsSync = isSync;
    }
    /**
     * Order matters, since a canceled request is finished before validation could post an error
     * for it; a canceled request posts nothing in async mode and yields IGNORE in sync mode. A
     * validation failure has already posted a PRE_FAIL error, so async mode just returns null
     * while sync mode also returns an ERROR result.
     */
    public VolleyResult.VolleyCacheResult<T> start(VolleyRequest<T> request){
        if (isCanceled(request)){
            if (mIsSync){
                return new VolleyResult.VolleyCacheResult<>(null,request.mCacheDataHull,VolleyResponse.CacheResponseState.IGNORE);
            }else {
                return null;
            }
        }
        if (!isValidateSuccess(request)){
            if (mIsSync){
                return new VolleyResult.VolleyCacheResult<>(null,request.mCacheDataHull,VolleyResponse.CacheResponseState.ERROR);
            }else {
                return null;
            }
        }
        // A failed fetch (success flag false) is reported as ERROR here, before any parsing.
        VolleyResponse response = fetchResponseFromCache(request);
        if (!isResponseAvailabe(request,response)) {
            if (mIsSync){
                return new VolleyResult.VolleyCacheResult<>(null,request.mCacheDataHull,VolleyResponse.CacheResponseState.ERROR);
            }else {
                postError(request, VolleyResponse.CacheResponseState.ERROR);
                return null;
            }
        }
        return parseResponse(request,response);
    }



    /**
     * No cache, a VolleyNoCache, or any other cache type gives a CACHE response built without
     * data; disk caches are read through their own get(request), database caches through the
     * interface method.
     */
    private VolleyResponse fetchResponseFromCache(VolleyRequest<?> request) {
        if(request == null || request.getVolleyCache() == null){
            return new VolleyResponse(VolleyResponse.ResponseSupplier.CACHE);
        }else{
            final VolleyCache<?> volleyCache = request.getVolleyCache();
            if(volleyCache instanceof VolleyNoCache){
                return new VolleyResponse(VolleyResponse.ResponseSupplier.CACHE);
            }else if(volleyCache instanceof VolleyDiskCache){
                return new VolleyResponse(((VolleyDiskCache)volleyCache).get(request),VolleyResponse.ResponseSupplier.CACHE);
            }else if(volleyCache instanceof VolleyDbCache){
                return new VolleyResponse(volleyCache.get(request),VolleyResponse.ResponseSupplier.CACHE);
            }else{
                return new VolleyResponse(VolleyResponse.ResponseSupplier.CACHE);
            }
        }
    }

    /**
     * Only database and disk caches can succeed; any other cache type ends in ERROR.
     */
    private VolleyResult.VolleyCacheResult<T> parseResponse(VolleyRequest<T> request,VolleyResponse volleyResponse){
        if (request.getVolleyCache() instanceof VolleyDbCache){
            return checkDbCache(request,volleyResponse);
        }else if (request.getVolleyCache() instanceof VolleyDiskCache){
            return checkDiskCache(request,volleyResponse);
        }else {
            if (mIsSync){
                return new VolleyResult.VolleyCacheResult<>(null,request.mCacheDataHull,VolleyResponse.CacheResponseState.ERROR);
            }else {
                postError(request, VolleyResponse.CacheResponseState.ERROR);
                return null;
            }
        }
    }

    /**
     * The stored object becomes the cache entry as it is, with no parsing; a null object counts as
     * a miss and is reported as ERROR.
     */
    private VolleyResult.VolleyCacheResult<T> checkDbCache(VolleyRequest<T> request, VolleyResponse volleyResponse) {
        final Object entry = volleyResponse.entry;
        if (entry != null) {
            request.setCacheEntry(entry);
            request.setCacheSuccess();
            if (mIsSync){
                return new VolleyResult.VolleyCacheResult<>(request.getCacheEntry(),request.mCacheDataHull,VolleyResponse.CacheResponseState.SUCCESS);
            }else {
                if (request.isShowTag())
                    LogInfo.log("request_time", request.getTag() + " 缓存回调开始!");
                postResponse(request);
                return null;
            }
        } else {
            if (mIsSync){
                return new VolleyResult.VolleyCacheResult<>(null,request.mCacheDataHull,VolleyResponse.CacheResponseState.ERROR);
            }else {
                postError(request, VolleyResponse.CacheResponseState.ERROR);
                return null;
            }
        }
    }

    private VolleyResult.VolleyCacheResult<T> checkDiskCache(VolleyRequest<T> request, VolleyResponse volleyResponse) {
        // Parse exceptions are only printed; success is judged afterwards solely by whether a
        // cache entry is now set.
        try {
            request.parse(volleyResponse, VolleyResponse.ResponseSupplier.CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (request.getCacheEntry() != null) {
            request.setCacheSuccess();
            // The raw cached data and the request's mark id are kept in the hull, so sync callers
            // and the delivery can reach them along with the parsed entry.
            request.mCacheDataHull.sourceData = volleyResponse.data;
            request.mCacheDataHull.markId = request.getMarkId();
            if (mIsSync){
                return new VolleyResult.VolleyCacheResult<>(request.getCacheEntry(),request.mCacheDataHull,VolleyResponse.CacheResponseState.SUCCESS);
            }else {
                if (request.isShowTag()) LogInfo.log("request_time", request.getTag() + " 缓存回调开始!");
                postResponse(request);
                return null;
            }
        } else {
            if (mIsSync){
                return new VolleyResult.VolleyCacheResult<>(null,request.mCacheDataHull,VolleyResponse.CacheResponseState.ERROR);
            }else {
                postError(request, VolleyResponse.CacheResponseState.ERROR);
                return null;
            }
        }
    }

}
