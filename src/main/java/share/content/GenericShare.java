/*
 * Wraps ready-made share values: the constructor stores title, content, image URL and media type
 * as given and the link after ShareAppUtils.buildShareUrl, and getShareInfo passes these fields
 * straight into the ShareInfoBean. The abstract getters exist only to satisfy ShareContent2 and
 * return "", because the overridden getShareInfo never calls them.
 */
package share.content;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.share.bean.ShareInfoBean;
import com.letv.core.db.PreferencesManager;

import app.share3.ShareAppUtils;

public class GenericShare extends ShareContent2 {
    public GenericShare(String title, String content, String url, String imgedUrl,String mediaType, ShareStatisticInfoBean statistic, int mode) {
        shareMode = mode;
        this.title = title;
        this.content = content;
        // statistic must be non-null, since its sc is read here to build the link.
        this.linkUrl = ShareAppUtils.buildShareUrl(url,mode,statistic.sc);
        this.imageUrl = imgedUrl;
        this.mediaType = mediaType;
        statisticInfo = statistic;
    }

    @Override
    protected String getContent() {
        return "";
    }

    @Override
    protected String getImageUrl() {
        return "";
    }

    @Override
    protected String getLinkUrl() {
        return "";
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected void prepareStatistics() {
        // When the preference is on, sc is forced to 4. This method is called by the
        // overridden getShareInfo.
        if (PreferencesManager.getInstance().getIsZhongChaoShareWeb()) {
            statisticInfo.sc = 4;
        }

    }

    @Override
    public ShareInfoBean getShareInfo() {

        // Unlike the base class, only the statistics and callback are prepared here, so the values
        // stored by the constructor are not overwritten by the empty getters.
        prepareStatistics();
        callback = createCallback();
        ShareInfoBean content = new ShareInfoBean(
                title,
                this.content,
                linkUrl,
                imageUrl,
                mediaType,
                statisticInfo,
                callback);
        return content;
    }
}
