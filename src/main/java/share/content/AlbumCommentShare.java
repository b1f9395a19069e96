/*
 * Builds share text for a user's comment on an album video, reusing AlbumShare's link, cover image
 * and statistics but replacing its title and content rules. buildCommentText wraps the stored
 * comment and the video name into a string resource, and getContent and getTitle decide per share
 * mode whether that text, the plain share title or the raw comment is used.
 */
package share.content;

import android.text.TextUtils;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.R;
import com.letv.core.utils.StringUtils;

import app.share3.ShareContentUtils;

public class AlbumCommentShare extends AlbumShare {
    String comment;

    public AlbumCommentShare(ShareConfig.AlbumCommentShareParam param, int shareMode) {
        super(param,shareMode);
        comment = param.comment;

    }

    @Override
    protected void prepareStatistics() {
        // The parent fills vid, cid and pid first; the assignments below then override its sc and
        // fragment ids, so this call must stay before them.
        super.prepareStatistics();
        statisticInfo.sc = 1;
        statisticInfo.sharefragId = "sh22";
        statisticInfo.shareCompleteFragId = "sh23";

    }

    private String buildCommentText(){
        if (videoBean == null) {
            return "";
        }

        String fullTitle = videoBean.nameCn;
        // For cid 9 the singer goes on a second line: nameCn "A" with singer "B" gives "A\nB", and
        // an empty singer leaves "A\n".
        if (videoBean.cid == 9) {
            fullTitle = videoBean.nameCn + "\n";
            fullTitle += (TextUtils.isEmpty(videoBean.singer) ? "" : videoBean.singer);
        }
        String pText = videoBean == null ? "" : fullTitle ;

        String text;
        if (videoBean == null) {
            text = StringUtils.getString(R.string.share_message_comment_linkcard, new Object[]{comment});
        } else {
            text = StringUtils.getString(R.string.share_message_comment_plaintext, new Object[]{comment, pText});
        }
        return text;
    }
    @Override
    protected String getContent() {

        // Modes 1 to 4 carry the comment text here; any other mode gets "" rather than the
        // parent's subtitle.
        if (shareMode == 1 || shareMode == 2
                || shareMode == 3 || shareMode == 4) {

            return buildCommentText();
        }

        return  "";
    }

    @Override
    protected String getTitle() {
        if (videoBean == null) {
            return "";
        }
        String title ="";
        // Mode 0 uses the comment text as the title and mode 6 the raw comment; mode 2 and
        // unlisted modes stay "", since mode 2 gets the comment through getContent.
        switch (shareMode) {
            case 0:
                title = buildCommentText();
                break;
            case 1:
            case 3:
            case 4:
                title = ShareContentUtils.getShareTitle(videoBean);
                break;
            case 6:
                title = comment;
                break;
        }
        return title;
    }
}
