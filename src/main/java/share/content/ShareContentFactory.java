/*
 * Maps a ShareParam to the ShareContent2 subclass that formats it, and can turn it straight into a
 * ShareInfoBean. Selection is an instanceof chain, so a param type that extends another must be
 * tested first; a null or unrecognised param falls back to an empty GenericShare, so create never
 * returns null.
 */
package share.content;

import com.letv.android.client.commonlib.bean.ShareStatisticInfoBean;
import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.bean.ShareInfoBean;

public class ShareContentFactory {


    public static ShareContent2 create(ShareConfig.ShareParam param, int shareMode) {
        ShareContent2 content2 = null;
        // A null param gives empty strings, media type "image" and a fresh statistics bean.
        if (param == null) {
            content2 = new GenericShare("","","","","image",new ShareStatisticInfoBean(), shareMode);
        }else if(param instanceof ShareConfig.LiveShareVoteShareParam) {
             content2 = new LiveShareVoteShare((ShareConfig.LiveShareVoteShareParam)param, shareMode);
        }else if (param instanceof ShareConfig.LiveShareParam) {
             content2 = new LiveShare((ShareConfig.LiveShareParam)param, shareMode);
        }else if (param instanceof ShareConfig.ClickVoteShareParam) {
            content2 = new ClickVoteShare((ShareConfig.ClickVoteShareParam)param, shareMode );

        }
        else if (param instanceof ShareConfig.AlbumCommentShareParam) {
            content2 = new AlbumCommentShare((ShareConfig.AlbumCommentShareParam)param, shareMode);
        }
        else if (param instanceof ShareConfig.AlbumShareParam) {
           content2 = new AlbumShare((ShareConfig.AlbumShareParam)param, shareMode);
        }
        else if (param instanceof ShareConfig.AlbumVideoShotShareParam) {

            content2 = new VideoShotShare((ShareConfig.AlbumVideoShotShareParam)param, shareMode);
        }
        else if (param instanceof ShareConfig.HotShareParam) {
            content2 = new HotShare((ShareConfig.HotShareParam) param, shareMode);
        }
        else if (param instanceof ShareConfig.McnAlbumParam) {
            content2 = new McnAlbumShare((ShareConfig.McnAlbumParam)(param), shareMode);
        }else if (param instanceof ShareConfig.RedPacketShareParam) {
            content2 = new RedPacketShare((ShareConfig.RedPacketShareParam) param , shareMode);
        }else if (param instanceof ShareConfig.GenericShareParam) {
            // Generic params supply all values, with shareTargetShareType as the media type; their
            // statistics bean must be non-null for GenericShare's constructor.
            ShareConfig.GenericShareParam pam = (ShareConfig.GenericShareParam)param;
            content2 = new GenericShare(pam.title, pam.content,pam.targetUrl,pam.imgUrl, pam.shareTargetShareType, pam.shareStatisticInfoBean, shareMode);
        }else {
            content2 = new GenericShare("","","","","image",new ShareStatisticInfoBean(), shareMode);
        }
        return content2;

    }



    public static ShareInfoBean createShareInfo(ShareConfig.ShareParam param, int shareMode) {
        ShareContent2 content2 = create(param,shareMode);
        // Builds the content object and runs its getShareInfo in one call.
        return content2.getShareInfo();
    }
    }
