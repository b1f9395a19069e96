/*
 * Mutable record for one download: the video and series models, download URL, storage paths, sizes
 * and play flag as strings, an int status and video code, display fields, and CDE error, speed and
 * error-code text.
 */
package com.letv.download.downloadPluginNative;

public class LetvDownloadInfo {
    public int id;

    public VideoModel video;

    public MovieDetailModel movieDetail;

    public String download_url;

    public String storepath;

    public String file_size;

    public String download_size;

    public int download_status;

    public String locale_file_path;

    public String is_play;

    public String add_time;

    public int video_code;

    public String audioTrack;

    public String subtitleKey;

    public String icon;

    public String directory;

    public String starring;

    public String videotypekey;

    public String subIcon;

    public String subtitleDownloadStatus;

    public String cdeErrorMsg, cdeSpeed, cdeErrorCode;
}
