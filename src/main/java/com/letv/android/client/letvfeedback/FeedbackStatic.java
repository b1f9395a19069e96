/*
 * When loaded, pairs two feedback config classes with their activities and registers task 102.
 * Task 102 takes an Activity and sends a complaint through FeedbackSubmitter, using the album id
 * last stored in FeedBackActivity.
 */
package com.letv.android.client.letvfeedback;

import android.app.Activity;

import com.letv.android.client.commonlib.config.FeedBackActivityConfig;
import com.letv.android.client.commonlib.config.FeedBackTypeActivityConfig;
import com.letv.android.client.letvfeedback.activity.FeedBackActivity;
import com.letv.android.client.letvfeedback.activity.FeedBackTypeActivity;
import com.letv.core.BaseApplication;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FeedBackBean;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;

import s3.FeedbackSubmitter;

public class FeedbackStatic implements StaticInterface {
    static{
        BaseApplication.getInstance().registerActivity(FeedBackActivityConfig.class, FeedBackActivity.class);
        BaseApplication.getInstance().registerActivity(FeedBackTypeActivityConfig.class, FeedBackTypeActivity.class);
        // Task 102 needs an Activity as data. It returns null whether or not the submission later
        // succeeds.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(102, new LeMessageTask.TaskRunnable() {
            @Override
            public LeResponseMessage run(LeMessage msg) {
                LeResponseMessage response = null;
                if (!LeMessage.checkMessageValidity(msg, Activity.class))
                    return response;
                Activity activity = (Activity)msg.getData();
                // The album id comes from a static field shared with FeedBackActivity. When it is
                // null, a fixed id string is sent instead.
                String albumId = FeedBackActivity.albumId;
                if (albumId == null) {
                    albumId = "11111111";
                }
                // The message text is a string resource from the activity. The empty callback
                // means the network result is ignored.
                FeedbackSubmitter.submit(activity, albumId, activity.getString(R.string.complaintSuccess_block),null, null, null, new SimpleResponse<FeedBackBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<FeedBackBean> request, FeedBackBean result, DataHull rawData, VolleyResponse.NetworkResponseState reason) {
                    }
                });
                return response;
            }
        }));
    }
}
