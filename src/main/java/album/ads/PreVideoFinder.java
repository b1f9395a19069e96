/*
 * Works out which video comes before the one now playing and drives the player's previous-video
 * button from the result. findPreVideo is the entry point. In lebox mode it searches a list
 * fetched over the message bus. Offline it searches the album's finished downloads. Otherwise
 * searchPreVideo tries the related list, the surrounding list, the episode or period pages, the
 * feature list and finally the pending list, and stops at the first hit. Results go through
 * setPreVideo, setNextVideo or setLeboxPreVideo, which store the bean in a public field and may
 * update the button. Pages not yet loaded are fetched asynchronously and report later through the
 * same setters.
 */
package album.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.listener.AlbumFindNextVideoCallback;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.core.BaseApplication;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.MediaAssetApi;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LeboxVideoBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoListBean;
import com.letv.core.constant.PlayConstant;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyDbCache;
import com.letv.core.parser.VideoListParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvTools;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import playinfo.PlayInfo;
import playinfo.PlayerEvents;
import app.event.IndexHolder;

/**
 * Observer lets screen and reset events reach the button, and the album-task protocol lets players
 * ask for the previous video and read it back.
 */
public class PreVideoFinder implements Observer, AlbumTask.AlbumPlayPreProtocol {

    private static final String TAG = PreVideoFinder.class.getSimpleName();
    /**
     * Volley tags that cancel an older pending page request of the same kind before a new one is
     * sent.
     */
    private static final String episodeRequestTag = TAG + "request_episode_pre_page";
    private static final String periodsRequestTag = TAG + "request_periods_pre_page";
    private static final String recommendRequestTag = TAG + "request_play_recommend";

    public boolean found;
    /**
     * Result of the latest online search, read by getPreVideoBean and by the button's click
     * handler; null until a finder sets it.
     */
    public VideoBean preVideoBean;
    public LeboxVideoBean leboxPreVideoBean;
    public boolean fromRelateList;
    public boolean fromPeriodsList;
    /**
     * Set only from the pending list, and reported to the callback with the flag true.
     */
    public VideoBean nextVideoBean;
    public AlbumInfo albumInfo;
    /**
     * Filled by callers; only the first entry is read, and removePendingFirst drops it.
     */
    public List<VideoBean> pendingVideoList;
    public boolean hasPendingList;
    /**
     * Names the stage that produced the result (h214, h26, h27 or h25); "-" together with
     * foundIndex -1 means no result.
     */
    public String sourceTag = "-";
    /**
     * Position of the previous video inside the list it was taken from, not inside any combined
     * list.
     */
    public int foundIndex = -1;

    private Context context;

    /**
     * Supplies the current PlayInfo and the lebox flag; it is null-checked before use here.
     */
    private AlbumPlayManager drameMex;
    private PlayConstant.PlayerType playerType = PlayConstant.PlayerType.MAIN;
    private AlbumFindNextVideoCallback callback;
    private PreButton preButton;

    /**
     * The button is chosen once, from the player type and context, so a finder built for any host
     * other than the main album activity keeps a button that does nothing.
     */
    public PreVideoFinder(Context context, PlayConstant.PlayerType type, AlbumPlayManager player) {
        this.context = context;
        this.drameMex = player;
        this.playerType = type;
        preButton = PreButton.create(context, type, player);
    }

    /**
     * Finds the finished download of the same album whose ord comes just before the current video
     * and copies its stored fields into a new VideoBean. Returns null when pid is not positive,
     * when fewer than two downloads exist, when the vid is not among them, or when it sorts first.
     */
    private VideoBean findPreDownloadedVideo(VideoBean currentVideoBean) {
        VideoBean preVideoBean = null;
        if (currentVideoBean != null && currentVideoBean.pid > 0) {
            ArrayList<DownloadVideo> preDownloadVideos = DownloadManager.INSTANCE.getDownloadVideoFinishByAid(currentVideoBean.pid);
            // A single download has no predecessor, so lists of one entry are skipped.
            if (!BaseTypeUtils.isListEmpty(preDownloadVideos) && preDownloadVideos.size() != 1) {
                int size = preDownloadVideos.size();
                // 下载的视频排序，从小到大排序
                Collections.sort(preDownloadVideos, new Comparator<DownloadVideo>() {
                    @Override
                    public int compare(DownloadVideo o1, DownloadVideo o2) {
                        // Sorts in ascending ord, so index i-1 holds the episode before index i.
                        // Example: ords 3,1,2 become 1,2,3; the current video at ord 3 sits at
                        // index 2, and the result is the entry with ord 2.
                        return o1.getOrd() - o2.getOrd();
                    }
                });
                int preIndex = -1;
                // Scans from the end down to index 1. A match at index 0 would have no previous
                // entry, so it is never tested.
                for (int i = size - 1; i > 0; i--) {
                    DownloadVideo v = preDownloadVideos.get(i);
                    if (null != v && i > 0 && currentVideoBean.vid == v.getVid()) {
                        preIndex = i - 1;
                        DownloadVideo preV = (DownloadVideo) BaseTypeUtils.getElementFromList(preDownloadVideos, preIndex);
                        if (null != preV) {
                            VideoBean videoBean = new VideoBean();
                            videoBean.vid = preV.getVid();
                            videoBean.cid = (int) preV.getCid();
                            videoBean.mid = preV.getMmsid();
                            videoBean.pid = preV.getAid();
                            videoBean.nameCn = preV.getName();

                            videoBean.etime = preV.getEtime();
                            videoBean.btime = preV.getBtime();
                            videoBean.duration = preV.getDuration();
                            // The download's own type key is kept only when the client version
                            // code is at least 87 and the key is non-empty; otherwise the fixed
                            // key below is used.
                            if (LetvUtils.getClientVersionCode() >= 87 && !TextUtils.isEmpty(preV.getVideoTypeKey())) {
                                videoBean.videoTypeKey = preV.getVideoTypeKey();
                            } else {
                                videoBean.videoTypeKey = "180001";
                            }

                            preVideoBean = videoBean;
                            break;
                        }
                    }
                }
                preDownloadVideos = null;
            }
        }
        return preVideoBean;
    }

    /**
     * Clears leboxPreVideoBean and asks the message bus for the lebox list of the current pid. It
     * then stores the entry just before the current vid. Returns false when there is no current
     * lebox video, when the reply is not a valid List, or when the current video is first. Unlike
     * the online finders, it does not call the callback.
     */
    private boolean playPreLeboxVideo() {
        leboxPreVideoBean = null;
        PlayInfo currentPlayInfo = drameMex != null ? drameMex.getCurrentPlayer() : null;
        if (currentPlayInfo == null || currentPlayInfo.leboxVideo == null) {
            return false;
        }
        LeboxVideoBean currentLeboxBean = currentPlayInfo.leboxVideo;
        LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(new LeMessage(2102, currentLeboxBean.pid));
        // A reply that fails the List check means there is no lebox list to search, so nothing is
        // set.
        if (!LeResponseMessage.checkResponseMessageValidity(message, List.class)) {
            return false;
        }

        List<LeboxVideoBean> leboxVideoBeanList = (List<LeboxVideoBean>) message.getData();
        boolean isFind = false;
        if (!BaseTypeUtils.isListEmpty(leboxVideoBeanList)) {
            for (int i = 0; i < leboxVideoBeanList.size(); i++) {
                LeboxVideoBean leboxVideoBean = leboxVideoBeanList.get(i);
                // find current Lebox video bean
                if (leboxVideoBean.vid.equals(currentLeboxBean.vid)) {
                    // A current video at index 0 makes the method return false at once, without
                    // scanning further.
                    if (i > 0) {
                        int preIndex = i - 1;
                        LeboxVideoBean preLeboxVideoBean = (LeboxVideoBean) BaseTypeUtils.getElementFromList(leboxVideoBeanList, preIndex);
                        if (null != preLeboxVideoBean) {
                            isFind = true;
                            LogInfo.log(TAG, "找到乐盒上一集");
                            setLeboxPreVideo(preLeboxVideoBean);
                            break;
                        }
                    } else {
                        return false;
                    }
                }
            }
        }
        return isFind;
    }


    /**
     * Clears every result field, then tries the finders in a fixed priority order. Each stage runs
     * only if every earlier stage reported nothing, and the last stage to run sets sourceTag.
     * currentVid.vid may be replaced during the search and is written back before returning.
     */
    private void searchPreVideo(AlbumCardList card, VideoBean currentVid, AlbumPageCard albumPageCard) {
        preVideoBean = null;
        nextVideoBean = null;
        albumInfo = null;
        found = false;
        savedVid = -1;
        fromPeriodsList = false;
        fromRelateList = false;
        if (card == null || currentVid == null || albumPageCard == null) {
            return;
        }
        // Despite its name, this holds the vid, so the vid can be restored at the end.
        long currentPid = currentVid.vid;
        // A preview video in a style-1 list also allows the episode-page search, even when the
        // album is not positive.
        boolean needRecommend = card.videoList.style == 1 && currentVid.isPreview() ? true : false;
        resetSearchState();

        // Local flag that gates each later stage.
        boolean found = false;
        // A card position of -1 means that card is not on the page, so its list is not searched.
        if (albumPageCard.relateCard.position != -1) {
            sourceTag = "h214";
            found = findPreInRelateList(card, currentVid);
        }

        if (!found && albumPageCard.surroundingCard.position != -1) {
            sourceTag = "h26";
            found = findPreInOutList(card, currentVid);
        }

        if (!found && (card.isPositiveAlbum() || !card.mIsAlbum || needRecommend)) {
            sourceTag = "h27";
            if (savedVid != -1) {
                fromPeriodsList = true;
                currentVid.vid = savedVid;
            }

            // Styles 1 and 2 use episode pages keyed by page number; any other style uses period
            // pages keyed by year.
            if (card.videoList.style == 1 || card.videoList.style == 2) {
                // 选集
                if (albumPageCard.gridCard.position != -1 || albumPageCard.listCard.position != -1) {
                    // This can return true with no result yet, while the previous page is being
                    // fetched; the later response then sets the result.
                    found = findPreInEpisodeMap(card, currentVid);
                }
            } else {
                // 分期
                if (albumPageCard.periodsCard.position != -1) {
                    found = findPreInPeriodsMap(card, currentVid);
                }
                if (found) {
                    fromPeriodsList = true;
                }
            }
        }

        // Fallback for feature films; it can only match when the card's videoInfo has cid 1 and is
        // a feature.
        if (!found && albumPageCard.listCard.position != -1) {
            sourceTag = "h27";
            found = findPreInFeatureList(card, currentVid);
        }

        // The pending list is consulted only when the earlier finders found nothing, so a match
        // found above keeps its result and search state.
        if (!found && playPendingVideo()) {
            found = true;
            sourceTag = "h25";
        }

        currentVid.vid = currentPid;
        // With no hit, the tag and index return to their defaults, even if a stage above had
        // changed sourceTag.
        if (!found) {
            resetSearchState();
        }
    }


    /**
     * When not -1, this vid replaces the current one for the episode and period search;
     * searchPreVideo sets it to -1 at the start of each search.
     */
    private long savedVid = -1;

    /**
     * Finds the page in the episode map that holds the current vid. It then picks the entry before
     * it, or the last entry of the previous page key when the current video opens its page.
     * Returns true whenever the vid was located, even if nothing could be picked or the previous
     * page must be fetched first.
     */
    private boolean findPreInEpisodeMap(AlbumCardList card, VideoBean currentVid) {
        Map<String, List<VideoBean>> videoListMap = card.videoList.videoListMap;

        String key = "";
        List<VideoBean> videoBeanList = null;
        boolean found = false;
        int currentVideoIndex = -1;
        if (!BaseTypeUtils.isMapEmpty(videoListMap)) {
            // Keys are visited in the map's own iteration order, and the first page that contains
            // the vid wins.
            Iterator<String> iterator = videoListMap.keySet().iterator();
            while (iterator.hasNext()) {
                key = iterator.next();
                videoBeanList = videoListMap.get(key);
                if (!BaseTypeUtils.isListEmpty(videoBeanList)) {
                    for (int i = 0; i < videoBeanList.size(); i++) {
                        VideoBean bean = videoBeanList.get(i);
                        if (bean.vid == currentVid.vid) {
                            found = true;
                            currentVideoIndex = i;
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
        }
        // key and videoBeanList still point at the matching page because the loop breaks on a hit;
        // a currentVideoIndex of -1 means no page held the vid.
        if (currentVideoIndex != -1 && !BaseTypeUtils.isListEmpty(videoBeanList)) {
            if (currentVideoIndex > 0) {
                int preIndex = currentVideoIndex - 1;
                VideoBean preVideoBean = (VideoBean) BaseTypeUtils.getElementFromList(videoBeanList, preIndex);
                setPreVideo(preVideoBean);
                foundIndex = preIndex;
            } else {
                if (currentVideoIndex == 0) {
                    // 当前分集为第一视频，要看上一分集是否存在
                    int preKeyIndex = BaseTypeUtils.stoi(key) - 1;
                    String preKey = "" + preKeyIndex;
                    if (videoListMap.containsKey(preKey)) {
                        // 上一分集存在
                        videoBeanList = videoListMap.get(preKey);
                        int lastIndex = videoBeanList.size() - 1;
                        VideoBean preVideoBean = (VideoBean) BaseTypeUtils.getElementFromList(videoBeanList, lastIndex);
                        setPreVideo(preVideoBean);
                        foundIndex = lastIndex;
                    } else {
                        // request pervious episode page;
                        if (preKeyIndex > 0) {
                            // Reached only when preKey is above 0. A video first on key "1" has
                            // "0" as its previous key, and nothing is requested when that key is
                            // missing.
                            requestEpisodeList(card, currentVid, preKey);
                        }
                    }
                }
            }
            return true;
        }
        return false;

    }

    /**
     * Same search over the period map, which is keyed by year. When the current video opens its
     * year and the numerically previous year is not loaded, the year listed just before it in
     * periodsYearList is requested instead. Returns false only when the vid is not found, or when
     * the year list is empty at that point.
     */
    private boolean findPreInPeriodsMap(AlbumCardList card, VideoBean currentVid) {
        Map<String, List<VideoBean>> videoListMap = card.videoList.periodsVideoListMap;
        String key = "";
        List<VideoBean> videoBeanList = null;
        boolean found = false;
        int currentVideoIndex = -1;
        if (!BaseTypeUtils.isMapEmpty(videoListMap)) {
            Iterator<String> iterator = videoListMap.keySet().iterator();
            while (iterator.hasNext()) {
                key = iterator.next();
                videoBeanList = videoListMap.get(key);
                if (!BaseTypeUtils.isListEmpty(videoBeanList)) {
                    for (int i = 0; i < videoBeanList.size(); i++) {
                        VideoBean bean = videoBeanList.get(i);
                        if (bean.vid == currentVid.vid) {
                            found = true;
                            currentVideoIndex = i;
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
        }
        if (currentVideoIndex != -1 && !BaseTypeUtils.isListEmpty(videoBeanList)) {
            if (currentVideoIndex > 0) {
                int preIndex = currentVideoIndex - 1;
                VideoBean preVideoBean = (VideoBean) BaseTypeUtils.getElementFromList(videoBeanList, preIndex);
                setPreVideo(preVideoBean);
                foundIndex = preIndex;
            } else {
                if (currentVideoIndex == 0) {
                    // Example: key "2016" gives preKey "2015", which is used directly if that year
                    // is already loaded.
                    int preKeyIndex = BaseTypeUtils.stoi(key) - 1;
                    // 当前分期为第一视频，要看上一界是否存在
                    String preKey = "" + preKeyIndex;
                    if (videoListMap.containsKey(preKey)) {
                        // 上一分集存在
                        videoBeanList = videoListMap.get(preKey);
                        int lastIndex = videoBeanList.size() - 1;
                        VideoBean preVideoBean = (VideoBean) BaseTypeUtils.getElementFromList(videoBeanList, lastIndex);
                        setPreVideo(preVideoBean);
                        foundIndex = lastIndex;
                    } else {
                        if (preKeyIndex > 0) {
                            List<String> yearList = card.videoList.periodsYearList;
                            if (BaseTypeUtils.isListEmpty(yearList)) {
                                return false;
                            }
                            // Example: with periodsYearList ["2014","2016"] and key "2016", index
                            // 1 leads to a request for "2014". A key at index 0, or one absent
                            // from the list, requests nothing.
                            int firstIndex = yearList.indexOf(key);
                            if (firstIndex > 0) {
                                int preIndex = firstIndex - 1;
                                String preYear = (String) BaseTypeUtils.getElementFromList(yearList, preIndex);
                                requestPeriodsList(card, currentVid, preYear);
                            }
                        }
                    }
                }
            }
            return true;
        }
        return false;

    }

    /**
     * Searches a copy of the related list for the current vid. From the second entry on, it picks
     * the entry before the match, and a hit also sets fromRelateList.
     */
    private boolean findPreInRelateList(AlbumCardList card, VideoBean currentVid) {
        List<VideoBean> videoBeanList = new ArrayList<VideoBean>();
        if (!BaseTypeUtils.isListEmpty(card.relateBean.recList)) {
            videoBeanList.addAll(card.relateBean.recList);
        }
        int index = -1;
        if (!BaseTypeUtils.isListEmpty(videoBeanList)) {
            for (int i = 0; i < videoBeanList.size(); i++) {
                VideoBean bean = videoBeanList.get(i);
                if (bean.vid == currentVid.vid) {
                    index = i;
                    break;
                }
            }
        }
        // A match at index 0 finds nothing here; otherwise the entry before it is offered.
        if (index > 0) {
            int preIndex = index - 1;
            VideoBean preVideoBean = (VideoBean) BaseTypeUtils.getElementFromList(videoBeanList, preIndex);
            setPreVideo(preVideoBean);
            fromRelateList = true;
            foundIndex = preIndex;
            return true;
        }
        return false;
    }


    /**
     * Same search as the related list, over card.outList, but it sets no source flag.
     */
    private boolean findPreInOutList(AlbumCardList card, VideoBean currentVid) {
        List<VideoBean> outList = card.outList;
        int index = -1;
        if (!BaseTypeUtils.isListEmpty(outList)) {
            for (int i = 0; i < outList.size(); i++) {
                VideoBean bean = outList.get(i);
                if (bean.vid == currentVid.vid) {
                    index = i;
                    break;
                }
            }
        }
        if (index > 0) {
            int preIndex = index - 1;
            VideoBean preVideoBean = (VideoBean) BaseTypeUtils.getElementFromList(outList, preIndex);
            setPreVideo(preVideoBean);
            foundIndex = preIndex;
            return true;
        }
        return false;
    }


    /**
     * Runs only for cid-1 features and searches the card's flat videoList.
     */
    private boolean findPreInFeatureList(AlbumCardList card, VideoBean currentVid) {
        VideoBean videoBean = card.videoInfo;
        if (videoBean != null && videoBean.cid == 1 && videoBean.isFeature()) {
            List<VideoBean> videoBeanList = card.videoList.videoList;
            int currentVideoIndex = -1;
            if (!BaseTypeUtils.isListEmpty(videoBeanList)) {
                for (int i = 0; i < videoBeanList.size(); i++) {
                    VideoBean bean = videoBeanList.get(i);
                    // A match at index 0 is skipped and the scan goes on, so only a later
                    // occurrence of the vid can produce a result.
                    if (bean.vid == currentVid.vid && i > 0) {
                        currentVideoIndex = i;
                        break;
                    }
                }
            }
            if (currentVideoIndex > 0) {
                int preIndex = currentVideoIndex - 1;
                VideoBean preVideoBean = (VideoBean) BaseTypeUtils.getElementFromList(videoBeanList, preIndex);
                setPreVideo(preVideoBean);
                foundIndex = preIndex;
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the first pending video but reports it through setNextVideo, so the callback receives
     * it with the flag true and preVideoBean stays unset. The entry stays in the list until
     * removePendingFirst is called.
     */
    private boolean playPendingVideo() {
        if (hasPendingList) {
            VideoBean videoBean = (VideoBean) BaseTypeUtils.getElementFromList(pendingVideoList, 0);
            if (videoBean != null) {
                setNextVideo(videoBean);
                return true;
            }
        }
        return false;
    }


    /**
     * Handles a fetched episode page. It stores the page under its key, rebuilds the flat
     * videoList from all pages, then publishes the page's last video as the previous one.
     */
    private void addEpisodeList(AlbumCardList card, String key, VideoListBean videoList) {
        if (BaseTypeUtils.isListEmpty(videoList)) {
            return;
        }
        // 将新请求的分集列表保存进Map
        card.videoList.videoListMap.put(String.valueOf(key), videoList);

        // The flat list is rebuilt in map iteration order, so its order follows the order of the
        // map's keys.
        if ((card.videoList != null) && (card.videoList.videoList != null)) {
            // 清空原有的列表
            card.videoList.videoList.clear();
            for (String str : card.videoList.videoListMap.keySet()) {
                card.videoList.videoList.addAll(card.videoList.videoListMap.get(str));
            }
        }
        int position = videoList.size() - 1;
        // foundIndex is set to the last position, where the video used sits.
        int preFoundIndex = videoList.size() - 1;

        // The last entry is used because this page was requested for a video that opened the page
        // after it.
        final VideoBean currentVideo = (VideoBean) BaseTypeUtils.getElementFromList(videoList, position);
        setPreVideo(currentVideo);
        foundIndex = preFoundIndex;
    }

    /**
     * Stores the fetched year under its own key and publishes the last video of that list as the
     * previous one.
     */
    private void addPeriodsList(AlbumCardList card, String year, VideoListBean videoList) {
        if (BaseTypeUtils.isListEmpty(videoList)) {
            return;
        }
        // 将新请求的分期列表保存进Map
        card.videoList.periodsVideoListMap.put(year, videoList);

        // foundIndex is left unchanged here, unlike the episode path.
        final VideoBean currentVideo = (VideoBean) BaseTypeUtils.getElementFromList(videoList, videoList.size() - 1);
        setPreVideo(currentVideo);
    }


    /**
     * Fetches one episode page of 50 videos for the album pid and passes it to addEpisodeList.
     * Floating-window players never fetch. Any earlier episode request still pending is cancelled
     * first, so only the latest one can deliver.
     */
    private void requestEpisodeList(final AlbumCardList card, final VideoBean currentVid, final String requestPage) {
        if (playerType == PlayConstant.PlayerType.FLOATING_WINDOW) {
            return;
        }
        Volley.getQueue().cancelWithTag(episodeRequestTag);
        // Example: requestPage "2" is sent to the server as page 3, with a page size of 50.
        LetvRequest<VideoListBean> request = new LetvRequest<VideoListBean>();
        // The map's keys count pages from 0, the server's pages from 1.
        request.setUrl(MediaAssetApi.getInstance().getEpisodeVListUrl(String.valueOf(currentVid.pid),
                String.valueOf(BaseTypeUtils.stoi(requestPage) + 1), String.valueOf(50)));
        request.setParser(new VideoListParser());
        request.setTag(episodeRequestTag);
        // Both a cache hit and a network success call addEpisodeList, so the setters and the
        // callback can run twice for one request.
        request.setCallback(new SimpleResponse<VideoListBean>() {
            @Override
            public void onCacheResponse(VolleyRequest<VideoListBean> request, VideoListBean cacheCacheData, DataHull cacheHullData, VolleyResponse.CacheResponseState state) {
                if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                    // The page that was requested is stored under requestPage itself.
                    addEpisodeList(card, requestPage, cacheCacheData);
                }
            }

            @Override
            public void onNetworkResponse(VolleyRequest<VideoListBean> request, VideoListBean data, DataHull dataHull, VolleyResponse.NetworkResponseState type) {
                if (type == VolleyResponse.NetworkResponseState.SUCCESS) {
                    addEpisodeList(card, requestPage, data);
                }
            }
        }).add();
    }

    /**
     * Fetches one year of the album's videos, cache first and then network. Like the episode
     * fetch, it is skipped for floating windows and replaces any pending request of its kind.
     */
    private void requestPeriodsList(final AlbumCardList card, final VideoBean currentVid, final String requestPage) {
        if (playerType == PlayConstant.PlayerType.FLOATING_WINDOW) {
            return;
        }
        Volley.getQueue().cancelWithTag(periodsRequestTag);
        LetvRequest<VideoListBean> request = new LetvRequest<VideoListBean>(VideoListBean.class);
        request.setRequestType(VolleyRequest.RequestManner.CACHE_THEN_NETROWK);
        request.setUrl(MediaAssetApi.getInstance().getPeriodsVListUrl(String.valueOf(currentVid.pid),
                requestPage, ""));
        request.setParser(new VideoListParser());
        request.setTag(periodsRequestTag);
        // Either response is stored under the requested year and published through addPeriodsList.
        request.setCallback(new SimpleResponse<VideoListBean>() {
            @Override
            public void onCacheResponse(VolleyRequest<VideoListBean> request, VideoListBean cacheCacheData, DataHull cacheHullData, VolleyResponse.CacheResponseState state) {
                if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                    addPeriodsList(card, requestPage, cacheCacheData);
                }
            }

            @Override
            public void onNetworkResponse(VolleyRequest<VideoListBean> request, VideoListBean data, DataHull dataHull, VolleyResponse.NetworkResponseState type) {
                if (type == VolleyResponse.NetworkResponseState.SUCCESS) {
                    addPeriodsList(card, requestPage, data);
                }
            }
        }).add();
    }

    /**
     * Restores the no-result markers only; preVideoBean and the other result fields are cleared at
     * the start of searchPreVideo.
     */
    private void resetSearchState() {
        sourceTag = "-";
        foundIndex = -1;
    }

    /**
     * Lebox results update the button only; no callback is made.
     */
    private void setLeboxPreVideo(LeboxVideoBean preVideo) {
        leboxPreVideoBean = preVideo;
        if (preVideo != null) {
            preButton.updatePreState("" + preVideo.pid);
        }
    }

    /**
     * Stores a pending-list video and reports it with the flag true. The button is updated only
     * when preVideoBean is also non-null.
     */
    private void setNextVideo(VideoBean preVideo) {
        nextVideoBean = preVideo;
        if (callback != null) {
            callback.callBack(preVideo, true);
        }
        if (preVideo != null && preVideoBean != null) {
            preButton.updatePreState(String.valueOf(preVideo.pid));
        }
    }

    /**
     * Stores the previous video, reports it with the flag false, and enables the button with the
     * album pid. A null bean is still reported, but it leaves the button as it was.
     */
    private void setPreVideo(VideoBean preVideo) {
        preVideoBean = preVideo;
        if (callback != null) {
            callback.callBack(preVideo, false);
        }
        if (preVideo != null) {
            preButton.updatePreState(String.valueOf(preVideo.pid));
        }
    }


    /**
     * Remembers the callback for the setters, disables the button, then picks the lebox, offline
     * or online search.
     */
    @Override
    public void findPreVideo(AlbumCardList card, VideoBean currentVid, AlbumPageCard albumPageCard, AlbumFindNextVideoCallback onLast) {
        this.callback = onLast;
        // The button starts disabled and is enabled only when a later setter passes a pid.
        preButton.updatePreState(null);
        if (drameMex != null && drameMex.leboxMode) {
            LogInfo.log(TAG, "查找乐盒下一集视频");
            playPreLeboxVideo();
            return;
        }

        // Offline, the cache get() of a cache-only request runs findPreDownloadedVideo, and its
        // response callback reports the result; add() stores nothing.
        if (!NetworkUtils.isNetworkAvailable()) {
            new LetvRequest<VideoBean>().setRequestType(VolleyRequest.RequestManner.CACHE_ONLY).setCache(new VolleyDbCache<VideoBean>() {
                @Override
                public void add(VolleyRequest<?> request, VideoBean t) {
                }

                @Override
                public VideoBean get(VolleyRequest<?> request) {
                    return findPreDownloadedVideo(currentVid);
                }
            }).setCallback(new SimpleResponse<VideoBean>() {
                @Override
                public void onCacheResponse(VolleyRequest<VideoBean> request, VideoBean cacheCacheData, DataHull cacheHullData, VolleyResponse.CacheResponseState state) {
                    // Offline results bypass setPreVideo, so preVideoBean and the search fields
                    // are not updated on this path.
                    if (cacheCacheData != null) {
                        preButton.updatePreState(String.valueOf(cacheCacheData.pid));
                    }
                    if (onLast != null) {
                        onLast.callBack(cacheCacheData, false);
                    }
                }
            }).add();
            LogInfo.log(TAG, "查找已缓存上一集视频");
        } else {
            LogInfo.log(TAG, "查找点播上一集视频");
            searchPreVideo(card, currentVid, albumPageCard);
        }
    }

    /**
     * The screen event shows the button in landscape and hides it otherwise, and the player reset
     * event resets it; any other data is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof String) {
            String event = (String) data;
            if (TextUtils.equals("ScreenObservable1", event)) {
                if (UIsUtils.isLandscape(BaseApplication.getInstance())) {
                    preButton.show();
                } else {
                    preButton.hide();
                }
            } else if (TextUtils.equals(PlayerEvents.RESET_EVENT, event)) {
                preButton.reset();
            }

        }
    }

    /**
     * Returns only the online result; lebox results live in leboxPreVideoBean, and offline results
     * are not stored.
     */
    @Override
    public VideoBean getPreVideoBean() {
        return preVideoBean;
    }


    /**
     * Drops the first pending video, which is the one playPendingVideo reports.
     */
    public void removePendingFirst() {
        BaseTypeUtils.removeElementFromList(pendingVideoList, 0);
    }


    /**
     * Lets the finder call the same methods whether or not a real button exists.
     */
    private static abstract class PreButton {

        ImageView preImageView;

        static PreButton create(Context context, PlayConstant.PlayerType type, AlbumPlayManager drameMex) {
            // Only the main player inside AlbumPlayActivity gets a real button; every other host
            // gets one whose methods do nothing.
            if (type == PlayConstant.PlayerType.MAIN && context instanceof AlbumPlayActivity) {
                return new AlbumPreButton(context, drameMex);
            } else {
                return new PreButton(context) {
                    @Override
                    void show() {
                    }

                    @Override
                    void hide() {
                    }

                    @Override
                    void reset() {

                    }

                    @Override
                    void updatePreState(String pid) {
                    }
                };
            }
        }

        PreButton(Context context) {
        }

        abstract void show();

        abstract void hide();

        abstract void reset();

        /**
         * An empty or null pid means there is no previous video.
         */
        abstract void updatePreState(String pid);
    }

    /**
     * Real button backed by the media controller's previous-video image view inside the player
     * view.
     */
    private static class AlbumPreButton extends PreButton {

        private AlbumPlayActivity activity;
        private AlbumPlayManager player;

        /**
         * The cast relies on create having checked for AlbumPlayActivity. The click listener is
         * bound at once, so playerView must already contain the view.
         */
        AlbumPreButton(Context context, AlbumPlayManager drameMex) {
            super(context);
            activity = (AlbumPlayActivity) context;
            this.player = drameMex;
            bindClick();
        }

        private void bindClick() {
            preImageView = (ImageView) player.playerView.findViewById(R.id.media_controller_play_pre);
            preImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPreClicked();
                }
            });
        }

        private void onPreClicked() {
            // A disabled button gives feedback only when the network is down; the text comes from
            // the server, with the local string as fallback.
            if (!preImageView.isEnabled()) {
                String errorTip = LetvTools.getTextFromServer("100008", activity.getString(R.string.network_unavailable));
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToast(errorTip);
                }
                return;
            }
            // While casting over DLNA, the controller's protocol receives the request; otherwise
            // the current player plays the finder's stored previous video.
            if (player.isDlnaPlaying && player.getMediaController() != null && player.getMediaController().dlnaProtocol != null) {
                player.getMediaController().dlnaProtocol.protocolPlayNext();
            } else if (player.getPreVideoFinder() != null) {
                player.getCurrentPlayer().playVideo(player.getPreVideoFinder().getPreVideoBean());
            }
        }


        /**
         * Show and hide do nothing for this button; only its enabled state and alpha change.
         */
        @Override
        void show() {
        }

        @Override
        void hide() {
        }

        @Override
        void reset() {
            // Delegates to the activity's player helper, resetting it before refreshing.
            activity.getPlayerHelper().reset();
            activity.getPlayerHelper().refresh();
        }

        @Override
        void updatePreState(String pid) {
            // Besides the styling, the state is broadcast on RxBus as an IndexHolder: -1 when
            // there is no previous video, 1 when the pid equals the current player's aid, and 0
            // otherwise.
            boolean hasPreVideo = !TextUtils.isEmpty(pid);
            preImageView.setEnabled(hasPreVideo);
            if (!hasPreVideo) {
                preImageView.setAlpha(0.4f);
                LogInfo.log("letvmusic", "PlayShowEvent: pre pid is null");
                RxBus.getInstance().send(new IndexHolder(-1));
            } else {
                preImageView.setAlpha(1f);
                // Nothing is sent when the player or its current PlayInfo is missing.
                if (player != null && player.getCurrentPlayer() != null) {
                    boolean isPre = pid.equals("" + player.getCurrentPlayer().aid);
                    LogInfo.log("letvmusic", "PlayShowEvent:" + isPre + "pre pid:" + pid + " current:" + player.getCurrentPlayer().aid);
                    RxBus.getInstance().send(new IndexHolder(isPre ? 1 : 0));
                }
            }
        }

    }

}
