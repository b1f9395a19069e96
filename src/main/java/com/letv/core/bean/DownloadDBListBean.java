/*
 * Carries the records of videos kept for download: the outer class is an ArrayList of
 * DownloadDBBean entries, and each entry holds one video's ids, titles, pictures, sizes, progress
 * and flags. Entries are built three ways. getInstance fills a new entry from an AlbumInfo and a
 * VideoBean, the copy constructor duplicates every field, and the JSON constructor rebuilds an
 * entry from the object toJson writes. The JSON form covers only part of the fields, so a toJson
 * round trip does not bring every value back.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.core.constant.DownloadConstant;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DownloadUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDBListBean extends ArrayList<DownloadDBListBean.DownloadDBBean> implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public static class DownloadDBBean implements LetvBaseBean {

        private static final long serialVersionUID = 1L;

        /** 视频id **/
        public int vid;
        /** 新媒体VID **/
        public String mmsid;
        /** 专辑id **/
        public int aid;
        /** apk显示的视频图片 **/
        public String icon;
        /** 视频类型 **/
        public int type;
        /** 该视频在专辑中为第几集 **/
        public float ord;
        /** 频道id，用于区分电影、电视剧等 **/
        public int cid;

        /** 视频标题 **/
        public String episodetitle;
        /** 单集图片 **/
        public String episodeIcon;
        /** 父标题 **/
        public String albumtitle;
        /** 视频总大小 **/
        public long totalsize;
        /** 视频下载是否完成 **/
        public int finish = 0;
        /** 下载标志 **/
        public long timestamp;
        /** 已下载的长度 **/
        public long length;
        /**
         * Default directory used by the no-argument constructor, and kept by the JSON constructor
         * when neither path key is present; getInstance overwrites it with the current download
         * directory.
         */
        public String filePath = DownloadConstant.DOWNLOAD_LOCATION_DIR;
        /** 清晰度 **/
        public int isHd;
        /**
         * Starts at 1 and getInstance sets 1 again; toJson writes it and the JSON constructor
         * reads it back.
         */
        public int isNew = 1;
        /** 视频文件本地的位置 **/
        public java.io.File file;
        /** btime **/
        public long btime;
        /** etime **/
        public long etime;
        /** 用户对缓存中的视频是否观看 **/
        public int isWatch = 0;
        /** 记录视频时长 **/
        public long duration;
        /**
         * videoTypeKey, hasSubtitle, subtitleUrl, subtitleCode, isMultipleAudio and
         * multipleAudioCode travel only through the copy constructor; no JSON key carries them.
         */
        public String videoTypeKey = "";
        public boolean hasSubtitle = false;
        /** 记录字幕地址 **/
        public String subtitleUrl = "";
        public String subtitleCode;
        // 记录当前视频是否有多音轨
        public boolean isMultipleAudio = false;
        public String multipleAudioCode;

        /**
         * vb is dereferenced on both branches, so it must be non-null, while video may be null.
         * With an album, aid is the album pid cast to int, which keeps only the low 32 bits. type
         * comes from Integer.parseInt(video.style), which throws NumberFormatException for a null
         * or non-numeric style. episodeIcon falls back to the album's pic400_300 when the
         * episode's pic120_90 is empty. Without an album, aid is the video's own vid, type is 0
         * and both icons are pic120_90. totalsize, length and timestamp stay 0.
         */
        public static DownloadDBBean getInstance(AlbumInfo video, VideoBean vb, int streamLevel) {
            DownloadDBBean ddb = new DownloadDBBean();
            if (video != null) {
                ddb.aid = (int) video.pid;
                ddb.albumtitle = video.nameCn;
                ddb.cid = video.cid;
                ddb.type = Integer.parseInt(video.style);
                ddb.icon = video.pic400_300;
                ddb.episodeIcon = TextUtils.isEmpty(vb.pic120_90) ? video.pic400_300 : vb.pic120_90;
            } else {
                ddb.aid = (int) vb.vid;
                ddb.albumtitle = "";
                ddb.cid = vb.cid;
                ddb.type = 0;
                ddb.episodeIcon = ddb.icon = vb.pic120_90;
            }
            ddb.duration = vb.duration;
            ddb.isNew = 1;
            ddb.vid = (int) vb.vid;
            ddb.episodetitle = vb.nameCn;
            ddb.finish = 0;
            // Replaces the field default with the absolute path of whatever directory
            // DownloadUtils.getDownloadDir() returns at call time.
            ddb.filePath = DownloadUtils.getDownloadDir().getAbsolutePath();
            ddb.mmsid = vb.mid;
            ddb.ord = BaseTypeUtils.stof(vb.episode);
            ddb.isHd = streamLevel;
            ddb.btime = vb.btime;
            ddb.etime = vb.etime;
            ddb.isWatch = 0;
            return ddb;
        }

        /**
         * Writes the key "file_path", which the JSON constructor also reads. mmsid, subtitle,
         * audio and file fields are not written.
         */
        public JSONObject toJson() throws JSONException {
            // Keys differ from field names in places: vid goes under episodeid, aid under albumId,
            // and episodeIcon under episodeicon.
            JSONObject json = new JSONObject();
            json.put("episodeid", vid);
            json.put("albumId", aid);
            json.put("icon", icon);
            json.put("type", type);
            json.put("ord", ord);
            json.put("cid", cid);
            json.put("episodetitle", episodetitle);
            json.put("episodeicon", episodeIcon);
            json.put("albumtitle", albumtitle);
            json.put("totalsize", totalsize);
            json.put("finish", finish);
            json.put("timestamp", timestamp);
            json.put("length", length);
            json.put("file_path", filePath);
            json.put("isHd", isHd);
            json.put("isNew", isNew);
            json.put("btime", btime);
            json.put("etime", etime);
            // isWatch, duration and episodeicon are written, but the JSON constructor reads none
            // of them, so a rebuilt entry has isWatch 0, duration 0 and a null episodeIcon.
            json.put("isWatch", isWatch);
            json.put("duration", duration);
            return json;
        }

        /**
         * Copy constructor; the File and String references are shared with the source.
         * episodeIcon, duration and videoTypeKey are copied as well.
         */
        public DownloadDBBean(DownloadDBListBean.DownloadDBBean ddbb) {
            vid = ddbb.vid;
            mmsid = ddbb.mmsid;
            aid = ddbb.aid;
            icon = ddbb.icon;
            type = ddbb.type;
            ord = ddbb.ord;
            cid = ddbb.cid;
            episodetitle = ddbb.episodetitle;
            episodeIcon = ddbb.episodeIcon;
            albumtitle = ddbb.albumtitle;
            totalsize = ddbb.totalsize;
            finish = ddbb.finish;
            timestamp = ddbb.timestamp;
            length = ddbb.length;
            filePath = ddbb.filePath;
            isHd = ddbb.isHd;
            isNew = ddbb.isNew;
            file = ddbb.file;
            btime = ddbb.btime;
            etime = ddbb.etime;
            isWatch = ddbb.isWatch;
            duration = ddbb.duration;
            videoTypeKey = ddbb.videoTypeKey;
            hasSubtitle = ddbb.hasSubtitle;
            subtitleUrl = ddbb.subtitleUrl;
            subtitleCode = ddbb.subtitleCode;
            isMultipleAudio = ddbb.isMultipleAudio;
            multipleAudioCode = ddbb.multipleAudioCode;
        }

        /**
         * A null json leaves every field at its default. Otherwise every key read with getInt,
         * getLong, getDouble or getString is required. A missing key or a value of the wrong type
         * throws JSONException, so the constructor returns no partly filled entry.
         */
        public DownloadDBBean(JSONObject json) throws JSONException {
            if (json != null) {
                vid = json.getInt("episodeid");
                aid = json.getInt("albumId");
                icon = json.getString("icon");
                type = json.getInt("type");
                // The stored float is read back with its fractional part.
                ord = (float) json.getDouble("ord");
                cid = json.getInt("cid");
                episodetitle = json.getString("episodetitle");
                albumtitle = json.getString("albumtitle");
                // totalsize, timestamp and length are read with getLong, keeping their full range.
                totalsize = json.getLong("totalsize");
                finish = json.getInt("finish");
                timestamp = json.getLong("timestamp");
                length = json.getLong("length");
                // filePath (or file_path) is optional here; when absent, the default directory
                // from the field initializer stays.
                if (json.has("filePath")) {
                    filePath = json.getString("filePath");
                } else if (json.has("file_path")) {
                    filePath = json.getString("file_path");
                }
                isHd = json.getInt("isHd");
                isNew = json.getInt("isNew");
                btime = json.getLong("btime");
                etime = json.getLong("etime");
            }
        }

        public DownloadDBBean() {

        }

        /**
         * The text labels vid as episodeid and aid as albumId, the same names as the JSON keys. It
         * leaves out episodeIcon, duration, file, videoTypeKey and the subtitle and audio fields.
         */
        @Override
        public String toString() {
            return "DownloadDBBean [episodeid=" + vid + ", mmsid=" + mmsid + ", albumId=" + aid + ", icon=" + icon
                    + ", type=" + type + ", ord=" + ord + ", cid=" + cid + ", episodetitle=" + episodetitle
                    + ", albumtitle=" + albumtitle + ", totalsize=" + totalsize + ", finish=" + finish + ", timestamp="
                    + timestamp + ", length=" + length + ", filePath=" + filePath + ", isHd=" + isHd + ",isNew ="
                    + isNew + ",btime=" + btime + ",etime=" + etime + ",isWatch=" + isWatch + "]";
        }
    }
}
