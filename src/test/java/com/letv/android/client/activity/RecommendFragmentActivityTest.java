package com.letv.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.RecommendFragmentActivityConfig;
import com.letv.android.client.pad.R;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import launch.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The recommended apps (RecommendFragmentActivityConfig, the home page's "more" recommends). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class RecommendFragmentActivityTest {

    /** The config opens the screen, which lists the served apps with their descriptions and an install button each. */
    @Test
    public void listsTheRecommendedApps() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(1, new RecommendFragmentActivityConfig(app)));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RecommendFragmentActivity.class.getName(), started.getComponent().getClassName());

        RecommendFragmentActivity activity = Robolectric.buildActivity(RecommendFragmentActivity.class, started).setup().get();
        String tree = "";
        for (int i = 0; i < 300 && !tree.contains("\"\u97f3\u4e50\u968f\u8eab\u542c\" shown"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            tree = Screen.tree(root);
        }
        assertTrue(tree, tree.contains("\"" + activity.getString(R.string.main_header_title_jingpin) + "\" shown"));
        assertTrue(tree, tree.contains("\"\u4f53\u80b2\u76f4\u64ad\" shown"));
        assertTrue(tree, tree.contains("\"\u8d5b\u4e8b\u76f4\u64ad\u4e0e\u96c6\u9526\" shown"));
        assertTrue(tree, tree.contains("\"\u97f3\u4e50\u968f\u8eab\u542c\" shown"));
        activity.finish();
    }
}
