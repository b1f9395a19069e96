package com.letv.android.client.floatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.FloatBallConfig;
import com.letv.core.bean.FloatBallBeanList;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import listeners.FloatBallClickCallback;
import stubs.content.ContentServer;

/** Float balls: task 500 fetches them, and a screen's ball (501) shows the one set for what plays there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class FloatBallStaticTest {

    private static TextView ball(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? (TextView) last : null;
    }

    @Test
    public void fetchesTheBallsAndShowsTheOneSetForWhatPlays() throws Exception {
        ContentServer.start();
        final List<LeResponseMessage> answers = new ArrayList<>();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(500, new LeMessageTask.AsyncResponseCallback() {
            @Override
            public void callback(LeResponseMessage response) {
                answers.add(response);
            }
        }));
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        FloatBallBeanList balls = (FloatBallBeanList) answers.get(0).getData();
        assertEquals(2, balls.getResult().size());
        LetvApplication.getLetvApplication().setmFloatBallBeanList(balls.getResult());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatBallConfig config = (FloatBallConfig) LeMessageManager.getInstance().dispatchMessage(new LeMessage(501, activity)).getData();
        final List<String> clicked = new ArrayList<>();
        config.registerFloatballClickCallback(new FloatBallClickCallback() {
            @Override
            public void onClick(String url) {
                clicked.add(url);
            }
        });

        config.showFloat("7", "2", "200011", "20001");
        assertNotNull(ball(activity));
        assertEquals("长街专享", ball(activity).getText().toString());
        ball(activity).performClick();
        assertEquals("http://127.0.0.1/activity/9002", clicked.get(0));

        config.showFloat("9", "123");
        assertEquals(View.GONE, ball(activity).getVisibility());
    }

    /** On a screen of position 7 without a video, a ball set for certain albums is passed over for the one set for every video. */
    @Test
    public void aBallForCertainAlbumsGivesWayToTheBallForEveryVideo() throws Exception {
        ContentServer.start();
        final List<LeResponseMessage> answers = new ArrayList<>();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(500, new LeMessageTask.AsyncResponseCallback() {
            @Override
            public void callback(LeResponseMessage response) {
                answers.add(response);
            }
        }));
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // 长街专享 (album 20001 only) comes before 看片有礼 (every video of every channel)
        LetvApplication.getLetvApplication().setmFloatBallBeanList(((FloatBallBeanList) answers.get(0).getData()).getResult());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatBallConfig config = (FloatBallConfig) LeMessageManager.getInstance().dispatchMessage(new LeMessage(501, activity)).getData();

        config.showFloat("7");
        assertNotNull(ball(activity));
        assertEquals("看片有礼", ball(activity).getText().toString());
    }
}
