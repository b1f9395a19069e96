package event;

import com.letv.core.bean.RelatedVideoList;

/**
 * Posted on the RxBus with the related videos (null when the request gave none), again each time
 * their play counts arrive.
 */
public class RelatedVideoListEvent {
    public RelatedVideoList videoList;

    public RelatedVideoListEvent(RelatedVideoList videoList) {
        this.videoList = videoList;
    }
}
