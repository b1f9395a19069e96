/*
 * Hands out one shared builder that turns a decoding Type, plus an optional VideoViewType, into a
 * concrete LetvMediaPlayerControl view. It can also map an existing view back to those enums. Each
 * build overload picks a class by switching on Type, then logs the chosen class name. getType and
 * getViewType use instanceof checks, so they reflect the class that was built rather than the
 * arguments first passed.
 */
package com.zallavo;

import android.content.Context;

import com.zallavo.utils.LogTag;
import com.zallavo.videoview.TextureViewH264m3u8;
import com.zallavo.videoview.TextureViewMobile;
import com.zallavo.videoview.VideoViewH264m3u8;
import com.zallavo.videoview.VideoViewH264m3u8Hw;
import com.zallavo.videoview.VideoViewH264mp4;
import com.zallavo.videoview.VideoViewMobile;

public class LetvVideoViewBuilder {
    /**
     * Lazily set singleton, assigned only inside the synchronized createBuilder.
     */
    private static LetvVideoViewBuilder mLetvVideoViewBuilder = null;

    /**
     * Only TEXVIEW changes which class build picks; any other value gives the surface-view class.
     */
    public static enum VideoViewType {
        SUFVIEW,
        TEXVIEW
    }

    public static enum Type {
        HW_EXO,
        HW_COMMON,
        SW_COMMON,
        DEFAULT
    }

    /**
     * Private so instances come only through getInstants.
     */
    private LetvVideoViewBuilder() {
    }

    /**
     * Rechecks null under the class lock so two threads that both pass the outer check still
     * create one builder.
     */
    private synchronized static void createBuilder() {
        if (mLetvVideoViewBuilder == null) {
            mLetvVideoViewBuilder = new LetvVideoViewBuilder();
        }
    }

    /**
     * The unlocked null check skips the lock once the builder exists; the log line runs on every
     * call.
     */
    public static LetvVideoViewBuilder getInstants() {
        if (mLetvVideoViewBuilder == null) {
            createBuilder();
        }
        LogTag.i("ZallaVo, version: 1.1.10");
        return mLetvVideoViewBuilder;
    }

    /**
     * With TEXVIEW, HW_EXO, HW_COMMON and DEFAULT all yield a TextureViewMobile, the last two
     * passing the type on, while SW_COMMON yields TextureViewH264m3u8. Otherwise the classes match
     * the two-argument build.
     */
    public LetvMediaPlayerControl build(Context context, Type type, VideoViewType videoViewType) {
        LetvMediaPlayerControl mSuperVideoView = null;
        switch (type) {
            case HW_EXO:
                if (videoViewType == VideoViewType.TEXVIEW) {
                    mSuperVideoView = new TextureViewMobile(context);
                } else {
                    mSuperVideoView = new VideoViewMobile(context);
                }
                break;
            case HW_COMMON:
                if (videoViewType == VideoViewType.TEXVIEW) {
                    mSuperVideoView = new TextureViewMobile(context, type);
                } else {
                    mSuperVideoView = new VideoViewH264m3u8Hw(context);
                }
                break;
            case SW_COMMON:
                if (videoViewType == VideoViewType.TEXVIEW) {
                    mSuperVideoView = new TextureViewH264m3u8(context);
                } else {
                    mSuperVideoView = new VideoViewH264m3u8(context);
                }
                break;
            case DEFAULT:
                if (videoViewType == VideoViewType.TEXVIEW) {
                    mSuperVideoView = new TextureViewMobile(context, type);
                } else {
                    mSuperVideoView = new VideoViewH264mp4(context);
                }
                break;
        }
        LogTag.i("Create VideoView[" + mSuperVideoView.getClass().getSimpleName() + "] for type: " + type.toString());
        return mSuperVideoView;
    }

    /**
     * Surface views only: each Type maps to one class, e.g. SW_COMMON gives VideoViewH264m3u8.
     */
    public LetvMediaPlayerControl build(Context context, Type type) {
        LetvMediaPlayerControl mSuperVideoView = null;
        switch (type) {
            case HW_EXO:
                mSuperVideoView = new VideoViewMobile(context);
                break;
            case HW_COMMON:
                mSuperVideoView = new VideoViewH264m3u8Hw(context);
                break;
            case SW_COMMON:
                mSuperVideoView = new VideoViewH264m3u8(context);
                break;
            case DEFAULT:
                mSuperVideoView = new VideoViewH264mp4(context);
                break;
        }
        LogTag.i("Create VideoView for type: " + type.toString() + ". And " + mSuperVideoView.getClass().getSimpleName() + " is created.");
        return mSuperVideoView;
    }

    /**
     * Starts from DEFAULT, so VideoViewH264mp4, any unmatched class or null reports DEFAULT; a
     * TextureViewMobile reports HW_EXO even when built for HW_COMMON or DEFAULT.
     */
    public Type getType(LetvMediaPlayerControl mSuperVideoView) {
        Type type = Type.DEFAULT;
        if (mSuperVideoView instanceof VideoViewH264m3u8Hw) {
            type = Type.HW_COMMON;
        } else if (mSuperVideoView instanceof VideoViewH264m3u8 || mSuperVideoView instanceof TextureViewH264m3u8) {
            type = Type.SW_COMMON;
        } else if (mSuperVideoView instanceof VideoViewMobile || mSuperVideoView instanceof TextureViewMobile) {
            type = Type.HW_EXO;
        }
        return type;
    }

    /**
     * Only the two texture classes report TEXVIEW; anything else, null included, gives SUFVIEW.
     */
    public VideoViewType getViewType(LetvMediaPlayerControl mSuperVideoView) {
        VideoViewType type = VideoViewType.SUFVIEW;
        if (mSuperVideoView instanceof TextureViewH264m3u8 || mSuperVideoView instanceof TextureViewMobile) {
            type = VideoViewType.TEXVIEW;
        }
        return type;
    }
}
