package com.letv.lesophoneclient.module.search.data;

/**
 * Keeps the fetched works of a star's category under the request's key.
 */
public interface StarWorksCache {

    CachedDataWrapper getCachedWork(String categoryId);

    void saveCachedWork(String categoryId, CachedDataWrapper wrapper);
}
