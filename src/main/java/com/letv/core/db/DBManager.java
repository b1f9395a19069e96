package com.letv.core.db;

import android.content.Context;

import com.letv.core.BaseApplication;

/**
 * The handlers of the app's database tables, one of each, on the application context.
 */
public class DBManager {
    private static DBManager sInstance;

    private final Context mContext;
    private final PlayRecordHandler mPlayTrace;
    private final ChannelListHandler mChannelListTrace;
    private final ChannelHisListHandler mChannelHisListTrace;
    private final EmojiHandler mEmojiHandler;
    private final FavoriteTraceHandler mFavoriteTrace;
    private final LanguageSettingsTraceHandler mLanguageSettingsTrace;
    private final LocalVideoTraceHandler mLocalVideoTrace;
    private final DownloadTraceHandler mDownloadTrace;

    private DBManager(Context context) {
        mContext = context;
        mPlayTrace = new PlayRecordHandler(context);
        mChannelListTrace = new ChannelListHandler(context);
        mChannelHisListTrace = new ChannelHisListHandler(context);
        mEmojiHandler = new EmojiHandler(context);
        mFavoriteTrace = new FavoriteTraceHandler(context);
        mLanguageSettingsTrace = new LanguageSettingsTraceHandler(context);
        mLocalVideoTrace = new LocalVideoTraceHandler(context);
        mDownloadTrace = new DownloadTraceHandler(context);
    }

    public static synchronized DBManager getInstance() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new DBManager(context);
        }
        return sInstance;
    }

    public PlayRecordHandler getPlayTrace() {
        return mPlayTrace;
    }

    public ChannelListHandler getChannelListTrace() {
        return mChannelListTrace;
    }

    public ChannelHisListHandler getChannelHisListTrace() {
        return mChannelHisListTrace;
    }

    public EmojiHandler getEmojiHandler() {
        return mEmojiHandler;
    }

    public FavoriteTraceHandler getFavoriteTrace() {
        return mFavoriteTrace;
    }

    public LanguageSettingsTraceHandler getLanguageSettingsTrace() {
        return mLanguageSettingsTrace;
    }

    public LocalVideoTraceHandler getLocalVideoTrace() {
        return mLocalVideoTrace;
    }

    public DownloadTraceHandler getDownloadTrace() {
        return mDownloadTrace;
    }
}
