package com.letv.core.bean;

import com.letv.base.R;
import com.letv.core.BaseApplication;

/**
 * The answer to a comment or reply that was sent: result "200" when it was published (with the
 * rule and total of the user's comments), else the error.
 */
public class CommentAddBean implements LetvBaseBean {
    public String result;
    public int rule;
    public int total;
    public String img;
    public String status;

    /**
     * The text that tells the user how sending went.
     */
    public String getResultToastString(boolean isComment) {
        int resId = "200".equals(result) ? R.string.detail_comment_toast_commit_success
                : R.string.detail_comment_toast_commit_error;
        return BaseApplication.getInstance().getString(resId);
    }
}
