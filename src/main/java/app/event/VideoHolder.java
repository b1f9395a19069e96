/*
 * Wraps one public VideoBean reference, supplied at construction and reassignable afterward.
 */
package app.event;

import com.letv.core.bean.VideoBean;

public class VideoHolder {
    public VideoBean video;

    public VideoHolder(VideoBean video) {
        this.video = video;
    }
}
