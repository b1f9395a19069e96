/*
 * Defines the schema for an SQLite store reached through a content provider. Each nested table
 * class pairs column-name constants with a CREATE TABLE statement and content URIs under one
 * shared authority. The authority is read once from a classpath properties file in the outer
 * class's static initializer, with a built-in fallback when the key is missing. A nested class
 * builds its URIs while it initializes. Reading the outer static field initializes the outer class
 * first, so those URIs see the resolved authority. Every column except the integer _ID key is
 * declared TEXT, so numbers, flags and times are stored as strings.
 */
package com.letv.android.client.pad.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Declares only static members; the nested table classes all read AUTHORITY when they build their
 * URIs.
 */
public class LetvDatabase {
    /**
     * Stays null until the static block below runs, and remains null if loading throws an
     * IOException. It is not final, but each nested CONTENT_URI is a final value fixed when its
     * class initializes, so a later assignment here does not change URIs already built.
     */
    public static String AUTHORITY = null;
    static{
        // Declared outside the inner try so the lookup after loading can use the object that load
        // filled.
        Properties properties;
        try {
            // A ClassLoader lookup resolves the name from the classpath root, not from this
            // package's folder, so the file must sit at the top level of the resources.
            InputStream inputStream = LetvDatabase.class.getClassLoader().getResourceAsStream("letv.properties");
            // Starts empty, so if the file lacks the authority key, getProperty below returns null
            // and the fallback applies.
            properties = new Properties();
            // If the resource is absent, getResourceAsStream returns null and load throws, which
            // is not an IOException, so class initialization fails. The stream is closed once
            // loading ends.
            try {
                // Properties.load with an InputStream reads key=value lines as ISO 8859-1 text.
                properties.load(inputStream);
            } finally {
                // Guards the close against the null stream that a missing resource produces.
                if (inputStream != null) {
                    try {
                        // An IOException from closing is swallowed, so it neither replaces an
                        // exception thrown by load nor discards properties already loaded.
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Returns null when the file has no such key, so the fallback below supplies the
            // value.
            AUTHORITY = properties.getProperty("letvpadvideo.authorities");
            if(AUTHORITY==null){
                AUTHORITY = "letvpadvideo";
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }
    /** 我的收藏页面列表数据 */
    public static final class CollectTable implements BaseColumns {
        /** 数据表名称 */
        public static final String TABLE_NAME = "collect";

        /**
         * Declared first, but TABLE_SQL places it after ICON. The table's column order follows the
         * SQL string, not the order of these constants.
         */
        public static final String CID = "cid";

        /** 播放页id */
        public static final String ALBUM_ID = "albumid";

        /** 节目名称 */
        public static final String NAME = "name";

        /** VIP标识 */
        public static final String ISVIP = "isvip";

        /** 节目风格 */
        public static final String STYLE = "style";

        /** 是否单片 */
        public static final String IS_YL = "is_yl";

        /** 最新播放记录时间 */
        public static final String AT = "at";

        /** 节目类型 表示具体是电影或电视剧或综艺类型 */
        public static final String V_TYPE = "v_type";

        /** 节目封面 */
        public static final String ICON = "icon";

        /**
         * TABLE_SQL places this column last, after the four VIP columns.
         */
        public static final String IS_SINGLE = "is_single";

        /**
         * This and the next two VIP columns use the same strings as the matching AlbumTable
         * constants, so one set of keys names the columns in both tables.
         */
        public static final String VIP_PRICE = "vip_price";

        /**
         * Stored as TEXT like every other non-key column here.
         */
        public static final String VIP_PF = "vip_pf";

        /**
         * TABLE_SQL places this just before IS_SINGLE.
         */
        public static final String VIP_ALLOWMONTH = "vip_allowmonth";

        /** 数据表构建SQL */
        public static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY, " + ALBUM_ID + " TEXT, " + NAME + " TEXT, " + STYLE + " TEXT, " + IS_YL
                + " TEXT, " + AT + " TEXT, " + V_TYPE + " TEXT, " + ICON + " TEXT, " + CID + " TEXT ," + ISVIP + " TEXT ," + VIP_PRICE + " TEXT ," + VIP_PF + " TEXT ," + VIP_ALLOWMONTH + " TEXT ," + IS_SINGLE + " TEXT );";

        /** 数据表Uri */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

        /** 按类型分类数据表Uri */
        public static final Uri COLLECT_GROUPBYCID_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/groupbycid");

    }

    /** 相册页面列表数据 */
    public static final class AlbumTable implements BaseColumns {
        /** 数据表名称 */
        public static final String TABLE_NAME = "mAlbum";

        /** 播放页id */
        public static final String ALBUM_ID = "albumid";

        /** 类型 */
        public static final String CID = "cid";

        /** 视频id */
        public static final String VID = "vid";

        /** 媒体资源id */
        public static final String IMMSID = "immsid";

        /** 节目名称 */
        public static final String NAME = "name";

        /** 节目封面 */
        public static final String ICON = "icon";

        /** 播放位置 */
        public static final String PLAYEDPOSITION = "playedposition";

        /** 播放的最新集id */
        public static final String EPISODE_ID = "episode_id";

        /** 播放的最新集地址 */
        public static final String PLAY_URL = "play_url";

        /** 是否播放完成 */
        public static final String IS_FINISH = "is_finish";

        /** 节目风格 */
        public static final String STYLE = "style";

        /** 是否单片 */
        public static final String IS_YL = "is_yl";

        /** 最新播放记录时间 */
        public static final String AT = "at";

        /** 节目类型 表示具体是电影或电视剧或综艺类型 */
        public static final String V_TYPE = "v_type";

        /**
         * TABLE_SQL places this right after V_TYPE, at the start of the VIP group.
         */
        public static final String ISVIP = "isvip";

        /**
         * TABLE_SQL places this last, after VIP_PAYDATA, even though it is declared second in the
         * VIP group.
         */
        public static final String IS_SINGLE = "is_single";

        /**
         * Together with VIP_PF and VIP_ALLOWMONTH, it matches the same-named CollectTable column
         * strings.
         */
        public static final String VIP_PRICE = "vip_price";

        /**
         * Stored as TEXT, so any number it holds comes back as a string.
         */
        public static final String VIP_PF = "vip_pf";

        /**
         * TABLE_SQL places this just before VIP_PAYDATA.
         */
        public static final String VIP_ALLOWMONTH = "vip_allowmonth";

        /**
         * Only AlbumTable creates this column. CollectTable has no column of this name, so a query
         * that names it against the collect table fails in SQLite.
         */
        public static final String VIP_PAYDATA = "vip_paydata";

        /** 数据表构建SQL */
        public static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY, " + ALBUM_ID + " TEXT, " + CID + " TEXT, " + VID + " TEXT, " + IMMSID + " TEXT, "
                + NAME + " TEXT, " + ICON + " TEXT, " + PLAYEDPOSITION + " TEXT, " + EPISODE_ID + " TEXT, " + PLAY_URL + " TEXT, " + IS_FINISH + " TEXT, " + STYLE + " TEXT, " + IS_YL + " TEXT, " + AT
                + " TEXT, " + V_TYPE + " TEXT ," + ISVIP + " TEXT ," + VIP_PRICE + " TEXT ," + VIP_PF + " TEXT ," + VIP_ALLOWMONTH + " TEXT ," + VIP_PAYDATA + " TEXT ," + IS_SINGLE + " TEXT );";

        /** 数据表Uri */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    }

    /** 剧集详情表 */
    public static final class EpisodeTable implements BaseColumns {
        /** 数据表名称 */
        public static final String TABLE_NAME = "episode";

        /** 标题 */
        public static final String TITLE = "title";

        /** 链接 */
        public static final String URL = "url";

        /** 下载类型 vid,url */
        public static final String VIDEOTYPE = "videotype";

        /** 报柱vid号 */
        public static final String VID = "vid";

        /** 高标流大小 */
        public static final String LMID = "lmid";

        /** 超清流大小 */
        public static final String HMID = "hmid";

        /** 标清流大小 */
        public static final String LSIZE = "lsize";

        /** 高清流大小 */
        public static final String HSIZE = "hsize";

        /** 1080p地址 */
        public static final String HURL = "hUrl";

        /** 专辑id */
        public static final String ALBUM_ID = "album_id";

        /** 开始集数 */
        public static final String BTIME = "btime";

        /** 下面包含集数 */
        public static final String ETIME = "etime";

        /** 000正常，非0不能下载 */
        public static final String DOWN = "down";

        /** 生成新的流大小 */
        public static final String D800 = "d800";

        /** 数据表构建SQL */
        public static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY, " + TITLE + " TEXT, " + URL + " TEXT, " + VIDEOTYPE + " TEXT, " + VID + " TEXT, "
                + LMID + " TEXT, " + HMID + " TEXT, " + LSIZE + " TEXT, " + HSIZE + " TEXT, " + HURL + " TEXT, " + BTIME + " TEXT, " + ETIME + " TEXT, " + ALBUM_ID + " TEXT, " + DOWN
                + " TEXT, " + D800 + " TEXT" + ");";

        /** 数据表Uri */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /** 搜索页面搜索历史数据 */
    public static final class SearchHistoryTable implements BaseColumns {
        /** 数据表名称 */
        public static final String TABLE_NAME = "searchhistory";

        /** 名称 */
        public static final String NAME = "name";

        /** 插入时间 */
        public static final String TIMESTAMP = "timestamp";

        /** 数据表构建SQL */
        public static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY, " + NAME + " TEXT, " + TIMESTAMP + " TEXT " + ");";

        /** 数据表Uri */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /** 广告图片 */
    public static final class PushImageTable implements BaseColumns {
        /** 数据表名称 */
        public static final String TABLE_NAME = "pushImage";

        /** 广告图片url */
        public static final String URL = "url";

        /** 广告开始时间 */
        public static final String STARTTIME = "startTime";

        /** 广告结束时间 */
        public static final String ENDTIME = "endTime";

        /** 是否top广告表示是否保存 */
        public static final String ISTOP = "isTop";

        /** 数据表构建SQL */
        public static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY, " + URL + " TEXT, " + STARTTIME + " TEXT, " + ENDTIME + " TEXT, " + ISTOP + " TEXT);";

        /** 数据表Uri */
        public static final Uri CONTENT_URL = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /** 下载表 */
    public static final class DownloadTable implements BaseColumns {
        /** 数据表名称 */
        public static final String TABLE_NAME = "download";

        /** vid */
        public static final String VIDEOID = "videoid";

        /** 标题 */
        public static final String TITLE = "title";

        /** 下载链接 */
        public static final String DOWNURL = "downUrl";

        /** 图片链接 */
        public static final String IMGURL = "imgUrl";

        /** 下载状态 */
        public static final String DOWNSTATE = "downState";

        /** 当前大小 */
        public static final String CURRSIZE = "currSize";

        /** 文件总大小 */
        public static final String FILESIZE = "fileSize";

        /** 下载路径 */
        public static final String DOWNPATH = "downpath";

        /** 视频详情json信息-首先开始下载集数 */
        public static final String VIDEOINFO = "videoInfo";

        /** 节目风格 */
        public static final String STYLE = "style";

        /** 集id */
        public static final String EPISODE_ID = "episode_id";

        /** 专辑id */
        public static final String SPECIALID = "specialId";

        /** 下载时间 */
        public static final String DOWNTIME = "downtime";

        /** 创建时间 */
        public static final String AT = "at";

        /** 节目类型 表示具体是电影或电视剧或综艺类型 */
        public static final String TYPE = "type";

        /**
         * TABLE_SQL places this after TYPE and before DEFINITION, with IS_SINGLE last.
         */
        public static final String CID = "cid";

        /** 是否单片 */
        public static final String IS_SINGLE = "is_single";

        /**
         * Carries no description, and like every other column here it is created as TEXT.
         */
        public static final String DEFINITION = "definition";

        /** 数据表构建SQL */
        public static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + _ID + " INTEGER PRIMARY KEY, " + VIDEOID + " TEXT, " + TITLE + " TEXT, " + DOWNURL + " TEXT, " + IMGURL
                + " TEXT, " + DOWNSTATE + " TEXT, " + CURRSIZE + " TEXT, " + FILESIZE + " TEXT, " + DOWNPATH + " TEXT, " + VIDEOINFO + " TEXT, " + STYLE + " TEXT, " + EPISODE_ID + " TEXT, "
                + SPECIALID + " TEXT, " + DOWNTIME + " TEXT, " + AT + " TEXT, " + TYPE + " TEXT, " + CID + " TEXT, " + DEFINITION + " TEXT, " + IS_SINGLE + " TEXT );";

        /** 数据表Uri */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

}
