/*
 * Turns a play-info JSON response into a VideoPlayerBean: parse creates a fresh bean in the
 * videoPlayerBean field, and each helper fills one part of it from the same root object. Video
 * metadata is parsed first, because the address helpers read its needPay() result to build
 * charge-aware VideoSchedulingAddressParser instances. Stream addresses are then taken from
 * videofile.infos into per-format arrays indexed by stream level, and higher slots are read only
 * when the application's supported TSS level is high enough. The pay validation, ad, activity
 * icon, VIP tip and dieying sections follow, and each is left unset when its JSON object is
 * missing. canParse records any header error code before the base class decides whether to parse.
 */
package com.letv.core.parser;

import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumActivityIconInfo;
import com.letv.core.bean.AlbumPayInfoBean;
import com.letv.core.bean.DrameMexVipTipsInfo;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.VideoBean;
import com.letv.core.bean.VideoFileBean;
import com.letv.core.bean.VideoPlayerBean;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.PlayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerParser extends LetvMobileParser<VideoPlayerBean> {

    /**
     * Bean being built by the current parse call. It is replaced at the start of every parse, and
     * the address helpers read the video's pay flag from it.
     */
    private VideoPlayerBean videoPlayerBean = null;

    /**
     * Copies every key of the object into a string map, using optString so non-string values are
     * stored in their string form. Returns null for a null object and also for one with no keys,
     * because the map is only created once a first key is seen; callers therefore get null rather
     * than an empty map.
     */
    private HashMap<String, String> createAudioTracksOrSubtitlesMap(JSONObject json) {
        HashMap<String, String> map = null;
        if (json == null) {
            return map;
        }
        Iterator<String> iterator = json.keys();
        if (iterator.hasNext()) {
            map = new HashMap<>();
        }
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    /**
     * Reformats a price string to two decimals through LetvUtils.formatDoubleNum. If the text is
     * not a number, for example the empty string optString gives for a missing key, Double.valueOf
     * throws, the stack trace is printed and the input is returned unchanged.
     */
    private String formatPrice(String price) {
        try {
            price = LetvUtils.formatDoubleNum(Double.valueOf(price), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Differs from getVideoAddress only in passing true as the second constructor argument; it is
     * used for the DRM stream names. Any exception, such as infos being null, is caught and yields
     * null, so that array slot simply gets null.
     */
    private VideoFileBean.VideoSchedulingAddress getDrmVideoAddress(JSONObject infos, String streamName) {
        try {
            boolean isCharge = false;
            if (null != videoPlayerBean.video) {
                isCharge = videoPlayerBean.video.needPay();
            }
            return new VideoSchedulingAddressParser(isCharge, true).parse(infos.optJSONObject(streamName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses infos[streamName] into a scheduling address, charge-aware through the video's
     * needPay(). Returns null on any exception, including a null infos object, so one bad stream
     * does not abort the whole file parse.
     */
    private VideoFileBean.VideoSchedulingAddress getVideoAddress(JSONObject infos, String streamName) {
        try {
            boolean isCharge = false;
            if (null != videoPlayerBean.video) {
                isCharge = videoPlayerBean.video.needPay();
            }
            return new VideoSchedulingAddressParser(isCharge).parse(infos.optJSONObject(streamName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the icon object into an AlbumActivityIconInfo; the same object feeds both the
     * HomeMetaData jump info and the icon string. Nothing is set when the object is absent.
     */
    private void parseActivityIconInfo(JSONObject root) {
        JSONObject obj = getJSONObject(root, "icon");
        if (isNull(obj)) {
            return;
        }
        AlbumActivityIconInfo bean = new AlbumActivityIconInfo();
        bean.skipInfo = HomeMetaData.parse(obj);
        bean.icon = obj.optString("icon");
        videoPlayerBean.activityIconInfo = bean;
    }

    /**
     * Copies errCode, adData and arkId as strings; a missing or null adInfo leaves the bean's ad
     * info unset.
     */
    private void parseAdInfo(JSONObject root) {
        if (has(root, "adInfo")) {
            JSONObject jsonObject = getJSONObject(root, "adInfo");
            if (isNull(jsonObject)) {
                return;
            }
            VideoPlayerBean.AdInfoBean adInfo = new VideoPlayerBean.AdInfoBean();
            adInfo.errCode = jsonObject.optString("errCode");
            adInfo.adData = jsonObject.optString("adData");
            adInfo.arkId = jsonObject.optString("arkId");
            videoPlayerBean.adInfo = adInfo;
        }
    }

    private void parseDieYingInfo(JSONObject root) {
        if (has(root, "dieying")) {
            JSONObject dieying = getJSONObject(root, "dieying");
            if (isNull(dieying)) {
                return;
            }
            // Only quanyi equal to 1 turns the flag on, and a missing key defaults to 0, which
            // gives false. When the dieying key is absent the bean's flag is not touched at all.
            videoPlayerBean.showDieYingDialog = dieying.optInt("quanyi", 0) == 1;
        }
    }

    /**
     * Builds pay info from validate. An empty or missing validate leaves payInfo unset, while a
     * validate without data still yields a bean that carries only code.
     */
    private void parsePay(JSONObject root) {
        JSONObject validate = root.optJSONObject("validate");
        if (isEmpty(validate)) {
            return;
        }
        AlbumPayInfoBean payinfo = new AlbumPayInfoBean();
        payinfo.code = validate.optInt("code");
        JSONObject data = validate.optJSONObject("data");
        if (!isNull(data)) {
            // data_bean is the same object as payinfo, so every field below lands on the bean
            // stored at the end.
            AlbumPayInfoBean data_bean = payinfo;
            data_bean.status = data.optInt("status");
            data_bean.tryTime = data.optInt("tryTime");
            data_bean.uid = data.optString("uid");
            data_bean.ticketSize = data.optInt("ticketSize");
            // hxValidTime is assigned only when the key exists; otherwise it keeps the bean's
            // default instead of an empty string.
            if (data.has("validTime")) {
                data_bean.hxValidTime = data.optString("validTime");
            }
            JSONArray jsonArray = data.optJSONArray("vipInfo");
            if (!isNull(jsonArray)) {
                int aid_length = jsonArray.length();
                // vipInfo is a fixed two-flag array: slot 0 is set by an id of 1 and slot 1 by 9,
                // and other ids are ignored. Example: [1, 5, 9] gives {true, true}, [9] gives
                // {false, true}, and an empty array still allocates {false, false}.
                data_bean.vipInfo = new boolean[2];
                for (int i = 0; i < aid_length; i++) {
                    int aid = jsonArray.optInt(i);
                    if (1 == aid) {
                        data_bean.vipInfo[0] = true;
                    }
                    if (9 == aid) {
                        data_bean.vipInfo[1] = true;
                    }
                }
            }
            JSONObject obj = data.optJSONObject("vodInfo");
            if (!isNull(obj)) {
                JSONObject obj_sub = obj.optJSONObject("charge");
                if (!isNull(obj_sub)) {
                    // Both prices pass through formatPrice, so numeric strings are reformatted and
                    // anything unparsable is kept as sent.
                    data_bean.charge.price = formatPrice(obj_sub.optString("price"));
                    data_bean.charge.memberPrice = formatPrice(obj_sub.optString("memberPrice"));
                    data_bean.charge.appId = obj_sub.optString("appId");
                    data_bean.charge.memberAppId = obj_sub.optString("memberAppId");
                    data_bean.charge.chargeId = obj_sub.optString("chargeId");
                    data_bean.charge.memberDiscounts = obj_sub.optInt("memberDiscounts");
                    data_bean.charge.validTime = obj_sub.optString("validTime");
                    data_bean.charge.validTimeDays = obj_sub.optString("validTimeDays");
                    data_bean.charge.chargeName = obj_sub.optString("chargeName");
                }
                JSONObject obj_video = obj.optJSONObject("video");
                if (!isNull(obj_video)) {
                    // A value of -1 marks an absent chargeType, distinct from a chargeType of 0
                    // sent by the server.
                    data_bean.video.changeType = obj_video.optInt("chargeType", -1);
                    data_bean.video.isSupportTicket = obj_video.optInt("isSupportTicket");
                }
            }
            // isHx and hxPlayUrl come from the top-level videoInfo, not from validate, and are
            // read only when data was present.
            JSONObject obj_video3 = root.optJSONObject("videoInfo");
            if (!isNull(obj_video3)) {
                data_bean.isHx = getInt(obj_video3, "isHx");
                data_bean.hxPlayUrl = getString(obj_video3, "hxPlayUrl");
            }
        }
        videoPlayerBean.payInfo = payinfo;
    }

    /**
     * Always stores a VideoFileBean. The inherited status decides the branch: when it is 6 and a
     * message exists, only the message is kept; otherwise, if videofile exists, its fields and the
     * stream addresses are read; with neither, the bean holds just isIpEnable and country.
     */
    private void parseVideoFile(JSONObject root) throws Exception {
        VideoFileBean file = new VideoFileBean();
        // isIpEnable is false exactly when status is 6, even if no message key is present.
        file.isIpEnable = status != 6;
        file.country = getString(root, "country");
        if (has(root, "message") && status == 6) {
            file.message = getString(root, "message");
        } else if (has(root, "videofile")) {
            JSONObject declineStreamLevelObject = getJSONObject(root, "streamLevel");
            if (declineStreamLevelObject != null) {
                // Comparing with the literal "1" first means a null status gives false instead of
                // throwing.
                file.isDeclineStream = "1".equals(getString(declineStreamLevelObject, "status"));
                file.setDeclineStreamLevel(getString(declineStreamLevelObject, "level"));
            }
            JSONObject videofile = getJSONObject(root, "videofile");
            file.mmsid = getString(videofile, "mmsid");
            file.status = getString(videofile, "status");
            file.currentRate = getString(videofile, "currentRate");
            file.streamErrCode = getInt(videofile, "streamErrCode");
            // Each track map can end up null when the value is empty or not a JSON object, because
            // optJSONObject then returns null and createAudioTracksOrSubtitlesMap returns null.
            if (has(videofile, "subtitle")) {
                file.subtitleMap = createAudioTracksOrSubtitlesMap(videofile.optJSONObject("subtitle"));
            }
            if (has(videofile, "defSubTrack")) {
                file.defaultSubtitleMap = createAudioTracksOrSubtitlesMap(videofile.optJSONObject("defSubTrack"));
            }
            if (has(videofile, "defAudioTrack")) {
                file.defaultAudioTrackMap = createAudioTracksOrSubtitlesMap(videofile.optJSONObject("defAudioTrack"));
            }
            // infos may be null; the address helpers then catch the resulting exception and put
            // null in each slot they read.
            JSONObject infos = getJSONObject(videofile, "infos");
            boolean isCharge = false;
            if (null != videoPlayerBean.video) {
                isCharge = videoPlayerBean.video.needPay();
            }
            // Each support flag is a threshold on the application's TSS level and is checked per
            // slot below. Example: a level of 6 enables PHD, P1080L, P1080H and P1080HNEW, so
            // normal slots 0 to 4 are read and slots 5 to 7 are not assigned here; a level of 0
            // reads only slot 0.
            int tssSupportStream = BaseApplication.getInstance().getSuppportTssLevel();
            boolean supportP8K = tssSupportStream >= 9;
            boolean supportP4K = tssSupportStream >= 8;
            boolean supportP2K = tssSupportStream >= 7;
            boolean supportP1080HNEW = tssSupportStream >= 6;
            boolean supportP1080H = tssSupportStream >= 4;
            boolean supportP1080L = tssSupportStream >= 2;
            boolean supportPHD = tssSupportStream >= 1;
            // The slot index equals the position in the matching PlayUtils name list; slot 0 of
            // the normal and DRM lists is read regardless of level.
            file.normalAddressArr[0] = getVideoAddress(infos, PlayUtils.NORMAL_STREAM_NAME.get(0));
            if (supportPHD) {
                file.normalAddressArr[1] = getVideoAddress(infos, PlayUtils.NORMAL_STREAM_NAME.get(1));
            }
            if (supportP1080L) {
                file.normalAddressArr[2] = getVideoAddress(infos, PlayUtils.NORMAL_STREAM_NAME.get(2));
            }
            if (supportP1080H) {
                file.normalAddressArr[3] = getVideoAddress(infos, PlayUtils.NORMAL_STREAM_NAME.get(3));
            }
            if (supportP1080HNEW) {
                file.normalAddressArr[4] = getVideoAddress(infos, PlayUtils.NORMAL_STREAM_NAME.get(4));
            }
            if (supportP2K) {
                file.normalAddressArr[5] = getVideoAddress(infos, PlayUtils.NORMAL_STREAM_NAME.get(5));
            }
            if (supportP4K) {
                file.normalAddressArr[6] = getVideoAddress(infos, PlayUtils.NORMAL_STREAM_NAME.get(6));
            }
            if (supportP8K) {
                file.normalAddressArr[7] = getVideoAddress(infos, PlayUtils.NORMAL_STREAM_NAME.get(7));
            }
            // Dolby starts at slot 2. Slot 7 requires P2K plus LetvUtils.isLeading(), and slots 0,
            // 1 and 6 are not assigned here.
            if (supportP1080L) {
                file.dolbyAddressArr[2] = getVideoAddress(infos, PlayUtils.DOLBY_STREAM_NAME.get(2));
            }
            if (supportP1080H) {
                file.dolbyAddressArr[3] = getVideoAddress(infos, PlayUtils.DOLBY_STREAM_NAME.get(3));
            }
            if (supportP1080HNEW) {
                file.dolbyAddressArr[4] = getVideoAddress(infos, PlayUtils.DOLBY_STREAM_NAME.get(4));
            }
            if (supportP2K) {
                file.dolbyAddressArr[5] = getVideoAddress(infos, PlayUtils.DOLBY_STREAM_NAME.get(5));
            }
            if (supportP2K && LetvUtils.isLeading()) {
                file.dolbyAddressArr[7] = getVideoAddress(infos, PlayUtils.DOLBY_STREAM_NAME.get(7));
            }
            // Panorama starts at slot 1; slots 6 and 7 also need isLeading().
            if (supportPHD) {
                file.panoramaAddressArr[1] = getVideoAddress(infos, PlayUtils.PANORAMA_STREAM_NAME.get(1));
            }
            if (supportP1080L) {
                file.panoramaAddressArr[2] = getVideoAddress(infos, PlayUtils.PANORAMA_STREAM_NAME.get(2));
            }
            if (supportP1080H) {
                file.panoramaAddressArr[3] = getVideoAddress(infos, PlayUtils.PANORAMA_STREAM_NAME.get(3));
            }
            if (supportP1080HNEW) {
                file.panoramaAddressArr[4] = getVideoAddress(infos, PlayUtils.PANORAMA_STREAM_NAME.get(4));
            }
            if (supportP2K) {
                file.panoramaAddressArr[5] = getVideoAddress(infos, PlayUtils.PANORAMA_STREAM_NAME.get(5));
            }
            if (supportP4K && LetvUtils.isLeading()) {
                file.panoramaAddressArr[6] = getVideoAddress(infos, PlayUtils.PANORAMA_STREAM_NAME.get(6));
            }
            if (supportP8K && LetvUtils.isLeading()) {
                file.panoramaAddressArr[7] = getVideoAddress(infos, PlayUtils.PANORAMA_STREAM_NAME.get(7));
            }
            // DRM slots go through getDrmVideoAddress. Slot 6 is not assigned, and slot 7 needs
            // P8K plus isLeading().
            file.drmAddressArr[0] = getDrmVideoAddress(infos, PlayUtils.DRM_STREAM_NAME.get(0));
            if (supportPHD) {
                file.drmAddressArr[1] = getDrmVideoAddress(infos, PlayUtils.DRM_STREAM_NAME.get(1));
            }
            if (supportP1080L) {
                file.drmAddressArr[2] = getDrmVideoAddress(infos, PlayUtils.DRM_STREAM_NAME.get(2));
            }
            if (supportP1080H) {
                file.drmAddressArr[3] = getDrmVideoAddress(infos, PlayUtils.DRM_STREAM_NAME.get(3));
            }
            if (supportP1080HNEW) {
                file.drmAddressArr[4] = getDrmVideoAddress(infos, PlayUtils.DRM_STREAM_NAME.get(4));
            }
            if (supportP2K) {
                file.drmAddressArr[5] = getDrmVideoAddress(infos, PlayUtils.DRM_STREAM_NAME.get(5));
            }
            if (supportP8K && LetvUtils.isLeading()) {
                file.drmAddressArr[7] = getDrmVideoAddress(infos, PlayUtils.DRM_STREAM_NAME.get(7));
            }
            // DTS covers slots 2 to 7, and the top two are also gated by isLeading().
            if (supportP1080L) {
                file.dtsAddressArr[2] = getVideoAddress(infos, PlayUtils.DTS_STREAM_NAME.get(2));
            }
            if (supportP1080H) {
                file.dtsAddressArr[3] = getVideoAddress(infos, PlayUtils.DTS_STREAM_NAME.get(3));
            }
            if (supportP1080HNEW) {
                file.dtsAddressArr[4] = getVideoAddress(infos, PlayUtils.DTS_STREAM_NAME.get(4));
            }
            if (supportP2K) {
                file.dtsAddressArr[5] = getVideoAddress(infos, PlayUtils.DTS_STREAM_NAME.get(5));
            }
            if (supportP4K && LetvUtils.isLeading()) {
                file.dtsAddressArr[6] = getVideoAddress(infos, PlayUtils.DTS_STREAM_NAME.get(6));
            }
            if (supportP8K && LetvUtils.isLeading()) {
                file.dtsAddressArr[7] = getVideoAddress(infos, PlayUtils.DTS_STREAM_NAME.get(7));
            }
            // H.265 covers slots 1 to 7, gated only by the level thresholds.
            if (supportPHD) {
                file.h265AddressArr[1] = getVideoAddress(infos, PlayUtils.H265_STREAM_NAME.get(1));
            }
            if (supportP1080L) {
                file.h265AddressArr[2] = getVideoAddress(infos, PlayUtils.H265_STREAM_NAME.get(2));
            }
            if (supportP1080H) {
                file.h265AddressArr[3] = getVideoAddress(infos, PlayUtils.H265_STREAM_NAME.get(3));
            }
            if (supportP1080HNEW) {
                file.h265AddressArr[4] = getVideoAddress(infos, PlayUtils.H265_STREAM_NAME.get(4));
            }
            if (supportP2K) {
                file.h265AddressArr[5] = getVideoAddress(infos, PlayUtils.H265_STREAM_NAME.get(5));
            }
            if (supportP4K) {
                file.h265AddressArr[6] = getVideoAddress(infos, PlayUtils.H265_STREAM_NAME.get(6));
            }
            if (supportP8K) {
                file.h265AddressArr[7] = getVideoAddress(infos, PlayUtils.H265_STREAM_NAME.get(7));
            }
            // 3D uses only slots 4 and 5: slot 4 is read at any level, and slot 5 only when
            // isLeading().
            file.stream3DAddressArr[4] = getVideoAddress(infos, PlayUtils.S3D_STREAM_NAME.get(4));
            if (LetvUtils.isLeading()) {
                file.stream3DAddressArr[5] = getVideoAddress(infos, PlayUtils.S3D_STREAM_NAME.get(5));
            }
            // Runs after every address array above has been filled, so it sees the full set of
            // slots.
            file.checkAddressWidthTss();
            // 拿到 不同码率的播放地址
            file.mp4_350 = new VideoSchedulingAddressParser(isCharge).parse(getJSONObject(infos, "mp4_350"));
            // Unlike the array slots, these parses are not wrapped in a local try/catch, so
            // anything they throw leaves parse through its throws clause.
            file.mp4_1000 = new VideoSchedulingAddressParser(isCharge).parse(getJSONObject(infos, "mp4_1000"));
            file.mp4_1300 = new VideoSchedulingAddressParser(isCharge).parse(getJSONObject(infos, "mp4_1300"));
            file.mp4_800_db = new VideoSchedulingAddressParser(isCharge).parse(getJSONObject(infos, "mp4_800_db"));
            file.mp4_1300_db = new VideoSchedulingAddressParser(isCharge).parse(getJSONObject(infos, "mp4_1300_db"));
            file.mp4_720p_db = new VideoSchedulingAddressParser(isCharge).parse(getJSONObject(infos, "mp4_720p_db"));
        }
        // Stored even when neither message nor videofile was present.
        videoPlayerBean.videoFile = file;
    }

    /**
     * A null videoInfo returns early and leaves video null, which makes every later isCharge
     * false.
     */
    private void parseVideoInfo(JSONObject root) {
        if (isNull(root)) {
            return;
        }
        VideoBean video = new VideoBean();
        video.vid = getLong(root, "vid");
        video.pid = getLong(root, "pid");
        video.cid = getInt(root, "cid");
        video.nameCn = getString(root, "nameCn");
        video.subTitle = getString(root, "subTitle");
        video.singer = getString(root, "singer");
        video.guest = getString(root, "guest");
        video.btime = getLong(root, "btime");
        video.etime = getLong(root, "etime");
        video.duration = getLong(root, "duration");
        video.mid = getString(root, "mid");
        video.episode = getString(root, "episode");
        video.porder = getString(root, "porder");
        video.pay = getInt(root, "pay");
        video.payType = getString(root, "payType");
        video.isCoupon = getString(root, "isCoupon");
        video.albumPay = getInt(root, "album_pay");
        video.download = getInt(root, "download");
        video.upgc = getInt(root, "upgc");
        video.cornerMark = getString(root, "cornerMark");
        video.isHx = getInt(root, "isHx");
        video.hxPlayUrl = getString(root, "hxPlayUrl");
        JSONObject picAll = getJSONObject(root, "picAll");
        if (!isNull(picAll)) {
            // Each of 200*150, 120*90 and 300*300 that is present is stored in its own field.
            if (has(picAll, "200*150")) {
                video.pic200_150 = getString(picAll, "200*150");
            }
            if (has(picAll, "120*90")) {
                video.pic120_90 = getString(picAll, "120*90");
            }
            if (has(picAll, "300*300")) {
                video.pic300_300 = getString(picAll, "300*300");
            }
            // 320*200 and 400*225 follow the same rule, and a missing size leaves its field at the
            // bean default.
            if (has(picAll, "320*200")) {
                video.pic320_200 = getString(picAll, "320*200");
            }
            if (has(picAll, "400*225")) {
                video.pic400_225 = getString(picAll, "400*225");
            }
        }
        video.play = getInt(root, "play");
        video.jump = getInt(root, "jump");
        video.jumptype = getString(root, "jumptype");
        video.openby = getInt(root, "openby");
        video.jumpLink = getString(root, "jumplink");
        video.brList = getString(root, "brList");
        video.videoTypeKey = getString(root, "videoTypeKey");
        video.videoType = getString(root, "videoType");
        video.controlAreas = getString(root, "controlAreas");
        video.disableType = getInt(root, "disableType");
        // isDanmaku is read as a string and converted with LetvUtils.stringToInt, unlike the int
        // fields around it.
        video.isDanmaku = LetvUtils.stringToInt(getString(root, "isDanmaku"));
        video.allowVote = getInt(root, "allowVote");
        video.voteType = getString(root, "voteType");
        LogInfo.log("dev_vote", "普通解析是否允许投票 : " + video.allowVote + "  投票类型:" + video.voteType);
        video.isComm = getInt(root, "isComm");
        video.votePoptext = getString(root, "votePopText");
        video.playMark = getString(root, "playMark");
        LogInfo.log("dev_playmark", "videobeanparser video.playMark:" + video.playMark);
        // The list is attached only when at least one item was built, so an absent or empty
        // watchingFocus leaves the field at its default.
        JSONArray focusArray = getJSONArray(root, "watchingFocus");
        if (focusArray != null && focusArray.length() > 0) {
            ArrayList<VideoBean.WatchingFocusItem> watchingFocusList = new ArrayList<>();
            int size = focusArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject focus = getJSONObject(focusArray, i);
                VideoBean.WatchingFocusItem watchingFocusItem = new VideoBean.WatchingFocusItem();
                watchingFocusItem.desc = focus.optString("desc");
                watchingFocusItem.id = focus.optInt("id");
                // The JSON keys pic and time map to picUrl and timeDot.
                watchingFocusItem.picUrl = focus.optString("pic");
                watchingFocusItem.timeDot = focus.optString("time");
                watchingFocusList.add(watchingFocusItem);
            }
            if (watchingFocusList.size() > 0) {
                video.watchingFocusList = watchingFocusList;
            }
        }
        // drmFlag uses optString directly, so a missing key gives an empty string.
        video.drmFlag = root.optString("drmFlag");
        JSONObject poster = getJSONObject(root, "poster");
        if (!isNull(poster)) {
            video.poster960_540 = getString(poster, "960*540");
            video.poster1080_608 = getString(poster, "1080*608");
            // saveLoadingPic runs only when a poster object exists, after both poster sizes are
            // assigned.
            video.saveLoadingPic();
        }
        videoPlayerBean.video = video;
    }

    /**
     * Copies the playerVipInfo strings into a DrameMexVipTipsInfo; an absent object leaves
     * playerVipTipsInfo unset.
     */
    private void parserPlayerVipInfo(JSONObject root) {
        JSONObject vipObj = getJSONObject(root, "playerVipInfo");
        if (isNull(vipObj)) {
            return;
        }
        DrameMexVipTipsInfo bean = new DrameMexVipTipsInfo();
        bean.title = getString(vipObj, "title");
        bean.subTitle = getString(vipObj, "subTitle");
        // The JSON key read here is shorDesc, so the response must use that spelling for shortDesc
        // to be filled.
        bean.shortDesc = getString(vipObj, "shorDesc");
        bean.remark = getString(vipObj, "remark");
        bean.pic1 = getString(vipObj, "pic1");
        videoPlayerBean.playerVipTipsInfo = bean;
    }

    /**
     * Reads header.error.code and hands it to setAlbumErrorCode before the base check, so the code
     * is recorded even when the base class then rejects the response. A JSON syntax error is only
     * logged, and the base class still decides.
     */
    @Override
    protected boolean canParse(String res) {
        try {
            JSONObject root = new JSONObject(res);
            if (!isNull(root)) {
                JSONObject header = root.optJSONObject("header");
                if (!isNull(header)) {
                    JSONObject error = header.optJSONObject("error");
                    if (!isNull(error)) {
                        setAlbumErrorCode(error.optInt("code"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.canParse(res);
    }

    /**
     * A null root returns null without touching the previous bean. Otherwise the field is reset
     * first, so no section from an earlier response survives.
     */
    @Override
    protected VideoPlayerBean parse(JSONObject root) throws Exception {
        if (root == null) {
            return null;
        }
        videoPlayerBean = new VideoPlayerBean();
        parseVideoInfo(root.optJSONObject("videoInfo"));
        // Moving this above parseVideoInfo would make every address parse with isCharge false.
        parseVideoFile(root);
        parsePay(root);
        parseAdInfo(root);
        parseActivityIconInfo(root);
        parserPlayerVipInfo(root);
        parseDieYingInfo(root);
        return videoPlayerBean;
    }
}
