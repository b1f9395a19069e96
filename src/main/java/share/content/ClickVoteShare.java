/*
 * Shares a vote on roles in an album video: the roles list from the param is joined and combined
 * with the video's share title by ShareAppUtils.buildVoteText, while link, image and statistics
 * come from AlbumShare.
 */
package share.content;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;

import java.util.ArrayList;
import java.util.List;

import app.share3.ShareAppUtils;
import app.share3.ShareContentUtils;

public class ClickVoteShare extends AlbumShare {

    List<String> roles = new ArrayList<String>();


    public ClickVoteShare(ShareConfig.ClickVoteShareParam param, int shareMode) {
        super(param,shareMode);
        roles = param.roles;

    }

    @Override
    protected String getContent() {
        if (videoBean == null) {
            return "";
        }
        String text = "";
        // Modes 3 and 4 carry the vote text as content; all other modes leave it "".
        switch (shareMode) {
            case 3:
            case 4:
                text =  ShareAppUtils.buildVoteText(ShareContentUtils.getShareTitle(videoBean)
                        , ShareContentUtils.joinStrings(roles));
                break;
        }
        return text;
    }

    @Override
    protected String getTitle() {
        if(videoBean == null) {
            return "";
        }

        String title = "";
        // Modes 0, 1 and 2 carry the vote text in the title instead, so no mode gets it in both
        // places.
        switch (shareMode) {

            case 0:
            case 1:
            case 2:
                title = ShareAppUtils.buildVoteText(ShareContentUtils.getShareTitle(videoBean)
                        , ShareContentUtils.joinStrings(roles));

                break;
        }
        return title;
    }


}
