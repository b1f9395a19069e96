/*
 * Prepares the feedback page intent. One create attaches the selected reason type and the entry
 * source under feedback_reasontype and feedback_from; the other adds nothing.
 */
package com.letv.android.client.commonlib.config;

import android.content.Context;
import android.content.Intent;

import com.letv.core.bean.FeedBackReasonTypeListBean;
import com.letv.core.messagebus.config.LeIntentConfig;

/**
 * 打开反馈页面
 */
public class FeedBackActivityConfig extends LeIntentConfig {

    public FeedBackActivityConfig(Context context) {
        super(context);
    }

    /**
     * @param from 来源
     */
    public FeedBackActivityConfig create(FeedBackReasonTypeListBean.ReasonTypeBean reasonTypeBean, int from) {
        Intent intent = getIntent();
        intent.putExtra("feedback_reasontype", reasonTypeBean);
        intent.putExtra("feedback_from", from);
        return this;
    }

    /**
     * Returns the config unchanged, so the page opens with no reason type or source extras.
     */
    public FeedBackActivityConfig create() {
        return this;
    }

}
