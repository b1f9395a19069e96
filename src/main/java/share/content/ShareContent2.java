/*
 * Base for every share description: getShareInfo calls the subclass hooks in a fixed order, stores
 * each result in the shared fields and packs them with the statistics and callback into a
 * ShareInfoBean. Link comes first, then title, content, image, statistics and callback;
 * VideoShotShare.getContent reads and clears the title field, so title must stay before content.
 */
package share.content;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.share.bean.ShareInfoBean;

import java.io.Serializable;

import listeners.ReleasableListener;

public abstract class ShareContent2 implements Serializable {
    String title;
    String content;
    String linkUrl;
    String imageUrl;
    String mediaType;
    int shareMode;
    ReleasableListener callback;
    /**
     * Each instance starts with its own statistics bean, which prepareStatistics then fills in.
     */
    ShareStatisticInfoBean statisticInfo = new ShareStatisticInfoBean();

    public ShareInfoBean getShareInfo() {
        linkUrl = getLinkUrl();
        title = getTitle();
        content = getContent();
        imageUrl = getImageUrl();
        prepareStatistics();
        callback = createCallback();

        return new ShareInfoBean(title,content,linkUrl,imageUrl,mediaType,statisticInfo,callback);

    }

    protected ReleasableListener createCallback() {
        return new ReleasableListener() {
            @Override
            public void release() {

            }
        };
    }

    protected abstract void prepareStatistics();

    protected abstract String getImageUrl();

    protected abstract String getContent();

    protected abstract String getLinkUrl();

    protected abstract  String getTitle();


}
