/*
 * In-memory cache of CachedDataWrapper objects keyed by category id, reached through a lazily
 * created static instance.
 */
package com.letv.lesophoneclient.module.search.data;

import androidx.collection.ArrayMap;

import java.util.Map;

public class StarWorksCacheRepository implements StarWorksCache {
    private static StarWorksCache sInstance;

    private Map<String, CachedDataWrapper> mCachedWorksContainer = new ArrayMap<>();

    private StarWorksCacheRepository() {
    }

    public static StarWorksCache getInstance() {
        // Created on first use. After destroyInstance the next call builds a new repository with
        // an empty map.
        if (sInstance == null) {
            sInstance = new StarWorksCacheRepository();
        }
        return sInstance;
    }

    public static void destroyInstance() {
        sInstance = null;
    }

    @Override
    public CachedDataWrapper getCachedWork(String categoryId) {
        // Returns null for a category that was never saved.
        return mCachedWorksContainer.get(categoryId);
    }

    @Override
    public void saveCachedWork(String categoryId, CachedDataWrapper wrapper) {
        // Saving under an existing category id replaces the earlier wrapper.
        mCachedWorksContainer.put(categoryId, wrapper);
    }


}
