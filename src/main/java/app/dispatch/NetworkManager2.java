/*
 * Lazily creates one shared manager that holds a disk cache, and one shared RequestQueue that is
 * already started when returned.
 */
package app.dispatch;

import java.io.File;

import app.util.AppConstants;

public class NetworkManager2 {

    private static NetworkManager2 sInstance;
    private static RequestQueue sRequestQueue;
    private DiskCache2 mDiskCache;

    private NetworkManager2() {
        File dir = AppConstants.context.getFilesDir();
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The cache lives in the app's files directory with a size limit of 20 * 1024 * 1024 =
            // 20,971,520 bytes. If getFilesDir returns null, mDiskCache stays null and
            // getDiskCache returns null.
            mDiskCache = DiskCache2.open(dir, 1, 1, 20 * 1024 * 1024L);
        }
    }

    public static NetworkManager2 getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkManager2();
        }
        return sInstance;
    }

    public static RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = createRequestQueue();
        }
        return sRequestQueue;
    }

    private static RequestQueue createRequestQueue() {
        UrlConnectionStack httpStack = new UrlConnectionStack();
        MultipartStack multiStack = new MultipartStack();
        // Two networks are built, one over UrlConnectionStack and one over MultipartStack, and
        // both are passed to the queue.
        BasicNetwork network = new BasicNetwork(httpStack);
        BasicNetwork multiNetwork = new BasicNetwork(multiStack);
        RequestQueue queue = new RequestQueue(network,multiNetwork);
        queue.start();
        return queue;
    }

    public DiskCache2 getDiskCache() {
        return mDiskCache;
    }
}
