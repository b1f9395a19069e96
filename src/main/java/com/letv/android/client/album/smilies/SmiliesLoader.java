/*
 * Base for emoji loaders that fetch a list, cap it, and mirror it into the database under the
 * loader's emoji type. checkEmojiData calls the subclass's loadFromNetwork with a wrapping
 * callback. On success a ThreadManager task inspects mArrayEmojiBeans, rewrites the stored rows
 * only when they differ, and posts the outcome back to the main looper. loadWithFallback chains
 * two such checks: the network loader runs first, and the local one runs only after it succeeds.
 */
package com.letv.android.client.album.smilies;

import android.os.Handler;

import com.letv.core.BaseApplication;
import com.letv.core.bean.EmojiBean;
import com.letv.core.db.DBManager;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class SmiliesLoader {
    private static final String logTag = "e";

    /**
     * Filled by a subclass's loadFromNetwork before it reports success. The background task in
     * checkEmojiData reads it and may truncate it.
     */
    protected List<EmojiBean> mArrayEmojiBeans;

    /**
     * Compares items with equals by position over the first list's length only. An empty first
     * list therefore counts as the same, and [a, b] matches [a, b, c], which is why the caller
     * checks sizes separately.
     */
    private boolean isSameList(List<EmojiBean> arrayEmojiBeans, List<EmojiBean> list) {
        boolean isSame = true;
        for (int i = 0; i < arrayEmojiBeans.size(); i++) {
            EmojiBean bean = arrayEmojiBeans.get(i);
            if (list.size() > i && bean.equals(list.get(i))) {
                isSame = true;
            } else {
                isSame = false;
                break;
            }
        }
        return isSame;
    }

    /**
     * The worker-thread failures are posted to the main looper, so they reach the callback on the
     * UI thread just like the success path.
     */
    private static void postFailure(final LoadCallback callback) {
        new Handler(BaseApplication.getInstance().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    public abstract void loadFromNetwork(LoadCallback callback);

    public abstract int getEmojiType();

    public abstract ArrayList<EmojiBean> getEmojiList();

    public static ColorFontDataSource createLocalLoader() {

        return new ColorFontDataSource();
    }

    public static NetworkSmiliesLoader createNetworkLoader() {

        return new NetworkSmiliesLoader();
    }

    /**
     * Reports onFailure as soon as the network check fails, without trying the local loader.
     * onSuccess reaches the caller only when both checks succeed.
     */
    public static void loadWithFallback(final LoadCallback callback) {

        SmiliesLoader.LoadCallback callback1 = new SmiliesLoader.LoadCallback() {

            @Override
            public void onFailure() {

                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onSuccess() {
                SmiliesLoader.LoadCallback callback2 = new SmiliesLoader.LoadCallback() {

                    @Override
                    public void onFailure() {

                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onSuccess() {

                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                };
                createLocalLoader().checkEmojiData(callback2);
            }
        };
        createNetworkLoader().checkEmojiData(callback1);

    }

    public void checkEmojiData(final LoadCallback callback) {

        LoadCallback callback1 = new LoadCallback() {

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }

            }

            @Override
            public void onSuccess() {
                ThreadManager.getInstance().add(new ThreadManager.GlobalRunnable() {

                    @Override
                    public Object run() {
                        LogInfo.log(logTag, "checkEmojiData mArrayEmojiBeans >>> ");
                        // A null or empty result reports failure to callback on the main thread.
                        if (mArrayEmojiBeans == null) {
                            postFailure(callback);
                            return null;
                        }

                        LogInfo.log(logTag, "checkEmojiData mArrayEmojiBeans size >>> " + mArrayEmojiBeans.size());
                        // Only the first 100 items are kept. A fetch of 130 keeps indices 0 to 99
                        // and stores that view back into the field.
                        if (mArrayEmojiBeans.size() > 100) {
                            mArrayEmojiBeans = mArrayEmojiBeans.subList(0, 100);
                        }
                        if (mArrayEmojiBeans.size() == 0) {
                            LogInfo.log(logTag, "checkEmojiData mArrayEmojiBeans size == 0 ");
                            postFailure(callback);
                            return null;
                        }
                        ArrayList<EmojiBean> arrayEmojiBeans = getEmojiList();
                        // When nothing is stored for this type, the list is inserted directly.
                        // Otherwise the stored rows are replaced only if the size or any position
                        // differs, so an unchanged list causes no writes but still reports
                        // success.
                        if (arrayEmojiBeans == null || arrayEmojiBeans.size() == 0) {
                            // 批量添加
                            LogInfo.log(logTag, "addEmoji size >>> " + mArrayEmojiBeans.size());
                            DBManager.getInstance().getEmojiHandler().batchAddEmoji(mArrayEmojiBeans);
                        } else {
                            if (arrayEmojiBeans.size() != mArrayEmojiBeans.size() || !isSameList(mArrayEmojiBeans, arrayEmojiBeans)) {
                                LogInfo.log(logTag, "!mArrayEmojiBeans.contains type : " + getEmojiType());

                                // 删除原先标签
                                DBManager.getInstance().getEmojiHandler().deleteAllEmojiByType(getEmojiType());
                                // 写入新标签
                                DBManager.getInstance().getEmojiHandler().batchAddEmoji(mArrayEmojiBeans);
                            }
                        }

                        // Success is posted to the main looper because this code runs on a
                        // ThreadManager worker.
                        new Handler(BaseApplication.getInstance().getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onSuccess();
                                        }
                                    }
                                });

                        return null;
                    }
                });
            }
        };

        // The fetch result arrives through callback1, which hands the database work to the worker
        // before the caller hears anything.
        loadFromNetwork(callback1);
    }
}
