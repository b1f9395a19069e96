/*
 * Shares a vote on roles during a live program: the joined roles and programName go through
 * ShareAppUtils.buildLiveVoteText, while image, link and statistics are inherited from LiveShare.
 */
package share.content;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;

import java.util.ArrayList;
import java.util.List;

import app.share3.ShareAppUtils;
import app.share3.ShareContentUtils;

public class LiveShareVoteShare extends LiveShare{
    private List<String> roles = new ArrayList<String>();

    public LiveShareVoteShare(ShareConfig.LiveShareVoteShareParam param, int shareMode) {
        super(param,shareMode);
        roles = param.roles;
    }


    @Override
    protected String getContent() {
        String description = "";

        // Modes 1, 3 and 4 carry the vote text; the parent's mode-2 rule and shortDesc are not
        // used, so other modes get "".
        switch (shareMode) {

            case 1:
            case 3:
            case 4:
                description =  ShareAppUtils.buildLiveVoteText(programName
                        , ShareContentUtils.joinStrings(roles));
                break;
        }
        return description;
    }

    @Override
    protected String getTitle() {
        String title = "";
        // Modes 0 and 2 put the vote text in the title, modes 1, 3 and 4 the bare program name;
        // mode 6 and others get "".
        switch (shareMode) {
            case 0:
            case 2:
                title = ShareAppUtils.buildLiveVoteText(programName
                        , ShareContentUtils.joinStrings(roles));

                break;
            case 1:
            case 3:
            case 4:
                title = programName;
                break;

        }

        return title;
    }
}
