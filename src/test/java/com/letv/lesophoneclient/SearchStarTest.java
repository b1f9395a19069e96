package com.letv.lesophoneclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.model.StarAllReportBean;
import com.letv.lesophoneclient.module.search.ui.activity.StarAllResultActivity;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.letv.lesophoneclient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.content.ContentServer;

/** A star's works page, opened as a result's star card opens it, from the search stand-in's stars. */
@RunWith(RobolectricTestRunner.class)
public class SearchStarTest {

    private ActivityController<StarAllResultActivity> controller;

    @Before
    public void server() throws Exception {
        ContentServer.start();
        // a phone has its ANDROID_ID, which the search requests send
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aStarsMoreShowsTheStarsWorks() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdAndNameBean category = new IdAndNameBean();
        category.setId("0");
        category.setName("热门作品");
        Route.openStarAllResult(host, "900001", category, 1, new StarAllReportBean("张三", "900001_1", "search"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(StarAllResultActivity.class, intent).setup();
        final StarAllResultActivity activity = controller.get();

        assertEquals("热门作品", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        final RecyclerView list = ((com.malinskiy.superrecyclerview.SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView();
        // 张三 plays in 远山 and in six albums of another site
        assertTrue(SearchMainTest.await(() -> shows(list, "远山")));
        assertTrue(!shows(list, "海港夜话"));
        // its length, 90 minutes, and no net state under the loaded list
        assertTrue(shows(list, "01:30:00"));
        assertTrue(!activity.findViewById(R.id.error_view_layout).isShown());
    }

    /** A star with no works: the page says it found nothing, not that the network failed. */
    @Test
    public void aStarWithoutWorksShowsNothingFound() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdAndNameBean category = new IdAndNameBean();
        category.setId("0");
        category.setName("热门作品");
        Route.openStarAllResult(host, "900099", category, 1, new StarAllReportBean("无名", "900099_1", "search"));
        controller = Robolectric.buildActivity(StarAllResultActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        final StarAllResultActivity activity = controller.get();

        assertTrue(SearchMainTest.await(() -> activity.findViewById(R.id.error_content_layout).isShown()));
        assertTrue(shows(activity.findViewById(R.id.error_content_layout), "没有找到相关内容"));
        assertTrue(!activity.findViewById(R.id.error_view_layout).isShown());
    }

    /** Whether a text view under the view shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
