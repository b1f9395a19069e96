/*
 * Turns a VideoBean into media-session metadata and reads its ids and paid flag; every method
 * accepts a null bean.
 */
package video.util;

import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import com.letv.core.bean.VideoBean;

public class VideoMetadata {

    /**
     * Returns the first non-empty URL in the listed order, or "" when all are empty or the bean is
     * null. For example, if pic120_90 is empty and pic200_150 is set, pic200_150 is used.
     */
    private static String getCoverUrl(VideoBean videoBean) {
        String coverUrl = "";
        /** 专辑封面支持的分辨率优先级为 120_90 200*150 300*300 300*400 320*200 400*225 */
        if (null != videoBean) {
            if (!TextUtils.isEmpty(videoBean.pic120_90)) {
                coverUrl = videoBean.pic120_90;
            } else if (!TextUtils.isEmpty(videoBean.pic200_150)) {
                coverUrl = videoBean.pic200_150;
            } else if (!TextUtils.isEmpty(videoBean.pic300_300)) {
                coverUrl = videoBean.pic300_300;
            } else if (!TextUtils.isEmpty(videoBean.pic300_400)) {
                coverUrl = videoBean.pic300_400;
            } else if (!TextUtils.isEmpty(videoBean.pic320_200)) {
                coverUrl = videoBean.pic320_200;
            } else if (!TextUtils.isEmpty(videoBean.pic400_225)) {
                coverUrl = videoBean.pic400_225;
            }
        }
        return coverUrl;
    }

    public static MediaMetadataCompat toMediaMetadata(VideoBean videoBean) {
        MediaMetadataCompat metadataCompat = null;
        if (null != videoBean) {
            // The numeric vid becomes the string id; for example, 12345 gives "12345".
            String mediaId = "" + videoBean.vid;
            String title = videoBean.nameCn;
            String coverUrl = getCoverUrl(videoBean);
            // nameCn is stored as the title unchanged, and the cover URL is never null but may be
            // empty.
            metadataCompat = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, coverUrl)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                    .build();
        }
        // The result is null when the bean is null.
        return metadataCompat;
    }


    public static long getPid(VideoBean videoBean) {
        // Returns 0 for a null bean, as getVid does.
        return videoBean != null ? videoBean.pid : 0;
    }

    public static boolean isPaid(VideoBean videoBean) {
        // Only a pay value of exactly 1 counts as paid; for example, 2 gives false.
        return videoBean != null && videoBean.pay == 1 ? true : false;
    }

    public static long getVid(VideoBean videoBean) {
        return videoBean != null ? videoBean.vid : 0;
    }

}
