package com.letv.android.client.letvfeedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.FeedBackTypeActivityConfig;
import com.letv.android.client.letvfeedback.activity.FeedBackActivity;
import com.letv.android.client.letvfeedback.activity.FeedBackTypeActivity;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubs.content.ContentServer;
import stubs.content.MineContent;

/** Feedback: the kinds come from the server, one is opened, a reason is picked and the text reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class FeedBackActivityTest {

    @Test
    public void sendsTheFeedbackOfTheChosenReason() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new FeedBackTypeActivityConfig(app).create()));
        FeedBackTypeActivity types = Robolectric.buildActivity(FeedBackTypeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView typeList = (ListView) types.findViewById(R.id.feedback_type_list);
        for (int i = 0; i < 500 && typeList.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, typeList.getAdapter().getCount());

        typeList.getAdapter().getView(0, null, typeList).findViewById(R.id.reasontype_item_layout).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, opened).setup().get();
        ListView reasons = (ListView) feedback.findViewById(R.id.feedback_reason_list);
        assertEquals(2, reasons.getAdapter().getCount());
        reasons.getAdapter().getView(1, null, reasons);
        reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.reasontype_item_layout).performClick();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("stops every minute");
        feedback.findViewById(R.id.feedback_submit).performClick();
        for (int i = 0; i < 500 && !feedback.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, MineContent.FEEDBACKS.size());
        Map<String, String> sent = MineContent.FEEDBACKS.get(0);
        assertEquals("stops every minute", sent.get("feedback"));
        assertEquals("11", sent.get("reasonid"));
    }
}
