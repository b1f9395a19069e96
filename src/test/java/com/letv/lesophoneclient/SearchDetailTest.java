package com.letv.lesophoneclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import launch.Finger;
import stubs.content.ContentServer;

/** The outer detail of an album, opened by the module's route, with the search stand-in's detail of the album. */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailTest {

    private ActivityController<VideoDetailActivity> controller;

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
    public void theDetailShowsTheAlbumsNameAndActors() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Route.openVideoDetail(host, "20001", "search", "0", "0", "", "20001_1", "letv", "0");
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        final VideoDetailActivity activity = controller.get();

        // the page's detail is the stand-in's series 20001: its name, actor and category
        assertTrue(SearchMainTest.await(() -> activity.getVideoListAdapter().getOuterDetailData() != null));
        OuterDetailBean detail = activity.getVideoListAdapter().getOuterDetailData();
        assertEquals("长街", detail.getName());
        assertEquals("吴九", detail.getStarring().get(0).getName());
        assertEquals("2", activity.getCategory());
    }

    @Test
    public void withoutASiteAtLaunchPlayingOpensTheDetailsSite() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // a result without sub_src and play type opens the detail with neither
        Route.openVideoDetail(host, "20001", "search", "0", "0", "", "20001_1", null, null);
        controller = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        final VideoDetailActivity activity = controller.get();
        assertTrue(SearchMainTest.await(() -> activity.getVideoListAdapter().getOuterDetailData() != null));

        // play opens the page of the first episode on the detail's own site
        Finger.tap(activity.findViewById(R.id.iv_video_play));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("/leso/play.so?site=letv&vid=200011"));
    }
}
