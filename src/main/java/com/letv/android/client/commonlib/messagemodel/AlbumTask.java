/*
 * Declares the contracts through which album-page code and the player query and drive one another,
 * grouped as nested types in one class. AlbumProtocol answers player-state queries and takes start
 * and pause commands. AlbumBarrageProtocol supplies views, a container id and a height for the
 * barrage layer. The next and previous protocols search a card list and report the result through
 * AlbumFindNextVideoCallback. AlbumCacheProtocol exposes the cached album page and video list, and
 * AlbumShare is a plain holder for share roles and a source code.
 */
package com.letv.android.client.commonlib.messagemodel;

import android.view.View;

import com.letv.android.client.commonlib.listener.AlbumFindNextVideoCallback;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;

import java.util.List;

public class AlbumTask {

    public interface AlbumProtocol {

        boolean isMcn();

        boolean isInPIPMode();

        /**
         * 获取播放器当前视频id
         */
        String getCurrVid();

        /**
         * Ids come back as strings here, while AlbumCacheProtocol returns vid and aid as long, so
         * callers convert between the two forms.
         */
        String getCurrPid();

        String getCurrCid();

        /**
         * 返回当前视频的时长
         *
         * @return -1（没有获取到数据）
         */
        long getCurrVideoDuration();

        /**
         * 播放器是否在播放
         */
        boolean isPlaying();

        /**
         * 当前播放的时间位置
         *
         * @return 0f（未进行播放）
         */
        float getCurrVideoPlayTime();

        /**
         * 暂停播放
         *
         * @param bool false表示暂停播放，且外部点击导致
         */
        void pause(boolean bool);

        /**
         * 播放器是否在播放广告
         *
         * @return true表示正在播放广告
         */
        boolean isPlayingAd();

        boolean isPlayingDolby();

        boolean isLiveNoStart();

        /**
         * 是否处于趣味模式
         *
         * @return true表示处于趣味模式
         */
        boolean isPlaying4d();

        boolean isPlayingVR();

        boolean isForceFull();

        /**
         * 开始播放
         */
        void start();

        boolean isPlayingDlna();

        boolean isPlayingLeBox();

        boolean isPlayingLite();

        boolean isPlayingTrailEnd();

        boolean isPlayingNonCopyright();
    }

    public interface AlbumBarrageProtocol {

        /**
         * 与相关弹幕进行交互
         *
         * @param text 加入弹幕库的文字(可能)
         */
        void sendComment(String text);

        /**
         * 获取弹幕的相关引导页，若存在引导页则初始化引导页中的相关内容，将弹出引导页
         *
         * @return 相关控件
         */
        View getGuideView();

        /**
         * 获取弹幕的手势引导页
         */
        View getGestureGuideView();

        /**
         * 获取父容器view的id
         */
        int getContainViewId();

        /**
         * 获取半屏时父容器（AlbumHalfAct）的高度
         */
        int getHalfScreenHeight();
    }

    /**
     * The search result is handed to the callback instead of being returned, while
     * getNextVideoBean is a separate getter that takes no argument.
     */
    public interface AlbumPlayNexProtocol {
        /**
         * @param adapterData 寻找下一集横屏用于填充右下角的推荐
         */
        void findNextVideo(AlbumCardList adapterData, VideoBean videoBean, AlbumPageCard cacheList, AlbumFindNextVideoCallback callback);

        VideoBean getNextVideoBean();
    }

    /**
     * Mirrors AlbumPlayNexProtocol parameter for parameter and reports through the same
     * AlbumFindNextVideoCallback type even though it searches backwards.
     */
    public interface AlbumPlayPreProtocol {
        /**
         * @param adapterData 寻找上一集
         */
        void findPreVideo(AlbumCardList adapterData, VideoBean videoBean, AlbumPageCard cacheList, AlbumFindNextVideoCallback callback);

        VideoBean getPreVideoBean();
    }

    /**
     * Vid and aid are long here; getEpisode, getVideoBrList and getVideoTypeKey return plain
     * strings whose format the interface does not fix.
     */
    public interface AlbumCacheProtocol {

        VideoListBean getOnePageVideoList();

        int getCurrentPage();

        String getEpisode();

        long getVid();

        long getAid();

        AlbumInfo getAlbumInfo();

        boolean isListStyle();

        String getVideoBrList();

        String getVideoTypeKey();
    }

    /**
     * 分享相关的参数
     */
    public static class AlbumShare {

        /**
         * The constructor stores the caller's list reference itself, so later changes to that list
         * show through this object.
         */
        public List<String> roles;
        public int from;

        public AlbumShare(List<String> roles, int from) {
            this.roles = roles;
            this.from = from;
        }

    }
}
