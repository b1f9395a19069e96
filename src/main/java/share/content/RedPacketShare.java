/*
 * Shares a red-packet gift activity as a web page: title, link, image and content come unchanged
 * from the param whatever the mode, and the callback can open an award page when its release() is
 * called.
 */
package share.content;

import com.letv.android.client.commonlib.listener.GiftShareAwardCallback;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;

import listeners.ReleasableListener;

public class RedPacketShare extends ShareContent2 {
    public String activityTitle;
    public String activityUrl;
    public String photoUrl;
    public String giftContent;
    public String awardUrl;
    GiftShareAwardCallback awardCallback;

    public RedPacketShare(ShareConfig.RedPacketShareParam param, int shareMode) {
        activityTitle = param.activityTitle;
        activityUrl = param.activityUrl;
        photoUrl = param.photoUrl;
        giftContent = param.giftContent;
        awardUrl= param.awardUrl;
        awardCallback = param.giftShareAwardCallback;
        this.shareMode = shareMode;
        mediaType = "webpage";
    }

    @Override
    protected void prepareStatistics() {
        // sc is fixed at 0 and both fragment ids are the same.
        statisticInfo.sc = 0;
        statisticInfo.sharefragId = "hb02";
        statisticInfo.shareCompleteFragId = "hb02";
    }

    @Override
    protected String getContent() {

        return giftContent;

    }

    @Override
    protected String getImageUrl() {
        return photoUrl;
    }

    @Override
    protected ReleasableListener createCallback() {
        // On release, the award page for awardUrl is shown if a GiftShareAwardCallback was
        // supplied; without one, release does nothing.
        return new ReleasableListener() {
            @Override
            public void release() {
                if (awardCallback != null) {
                    awardCallback.showAwardPage(awardUrl);
                }
            }
        };
    }

    @Override
    protected String getLinkUrl() {

        // The activity URL is returned as is, without the mode-dependent buildShareUrl step the
        // video shares use.
        return  activityUrl;
    }

    @Override
    protected String getTitle() {
        return activityTitle;
    }
}
