/*
 * Carries one episode's playback details: episode label, video URL, name, source string and source
 * site URL. It also has two public fields, vid and extraPlayType, that callers read and write
 * directly, and it implements Serializable so instances can go through Java serialization.
 */
package com.letv.lesophoneclient.module.outerDetail.model;

import java.io.Serializable;

public class EpisodeVideoInfo implements Serializable {
    /**
     * The fixed serialVersionUID keeps already serialized instances readable after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    private String episode;

    private String VideoUrl;

    private String videoName;//视频名称

    private String src;//播放源字符串

    private String VideoSrc;//播放源的网址

    public String vid;

    public String extraPlayType;

    public String getEpisode() {
        return episode;
    }

    public String getSrc() {
        return src;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoSrc() {
        return VideoSrc;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoSrc(String videoSrc) {
        VideoSrc = videoSrc;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
}
