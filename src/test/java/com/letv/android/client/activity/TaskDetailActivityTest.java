package com.letv.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.pad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A points task's page: the task chosen by "flag", the points the user has, and the way back home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class TaskDetailActivityTest {

    @Test
    public void showsTheWatchTaskWithThePointsAndGoesBackHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("flag", 1).putExtra("my_points", 20);
        TaskDetailActivity activity = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.watch_video), text(activity, R.id.task_title));
        assertEquals(activity.getString(R.string.task_detail2), text(activity, R.id.task_detail));
        assertEquals(activity.getString(R.string.summary1, 20), text(activity, R.id.task_summary));
        assertEquals("+1", text(activity, R.id._task_summary));

        activity.findViewById(R.id.backHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    private static String text(TaskDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
