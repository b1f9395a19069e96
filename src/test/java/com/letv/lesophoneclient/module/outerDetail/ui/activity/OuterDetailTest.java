package com.letv.lesophoneclient.module.outerDetail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.ui.view.DetailHeadPopup;
import com.letv.lesophoneclient.widget.VideoSourceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import launch.Finger;
import stubs.content.ContentServer;

/** The outer detail of series 20001 (长街), which the search stand-in carries on two sites: its popup and its source choice. */
@RunWith(RobolectricTestRunner.class)
public class OuterDetailTest {

    private ActivityController<VideoDetailActivity> controller;
    private VideoDetailActivity activity;

    @Before
    public void open() throws Exception {
        ContentServer.start();
        // a phone has its ANDROID_ID, which the search requests send
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Route.openVideoDetail(host, "20001", "search", "0", "0", "", "20001_1", "letv", "0");
        controller = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        activity = controller.get();
        // the detail and both of its sites have come
        assertTrue(await(() -> activity.getVideoListAdapter().getOuterDetailData() != null
                && activity.mVideoSourceBean != null && activity.mVideoSourceBean.getWebsite().size() == 2));
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static boolean await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void theInfoOpensThePopupWhoseActorIsSearched() throws Exception {
        // the info block holds the name and the rows under it; a finger on it opens the popup
        View info = activity.mDetailHeadView.findViewById(R.id.ll_container);
        assertTrue(await(() -> info.isShown() && info.getHeight() > 0));
        Finger.tap(info);
        Fragment popup = activity.getSupportFragmentManager().findFragmentById(R.id.play_album_fragment_contain);
        assertTrue(popup instanceof DetailHeadPopup);
        assertEquals("长街", ((TextView) popup.getView().findViewById(R.id.tv_video_name)).getText().toString());

        // the actor's name starts a search for him
        Finger.tap(((ViewGroup) popup.getView().findViewById(R.id.tv_actor)).getChildAt(0));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("吴九", search.getStringExtra("search_word"));
    }

    @Test
    public void theHeadShowsEachLabelWithItsValue() {
        // each label is followed by the series' value: its summary, year, category and area
        assertEquals("简介：老街坊的日子", ((TextView) activity.mDetailHeadView.findViewById(R.id.tv_summary)).getText().toString());
        assertEquals("年代：2016", ((TextView) activity.mDetailHeadView.findViewById(R.id.tv_year)).getText().toString());
        assertEquals("类型：电视剧", ((TextView) activity.mDetailHeadView.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("地区：内地", ((TextView) activity.mDetailHeadView.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void playingOpensItsOwnSitesFirstEpisode() throws Exception {
        Finger.tap(activity.findViewById(R.id.iv_video_play));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/leso/play.so?site=letv&vid=200011"));
    }

    @Test
    public void theChosenSourcePlaysItsEpisode() throws Exception {
        activity.mDetailHeadView.findViewById(R.id.video_source_spinner).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoSourceDialog);
        // the second site of the dialog's grid
        ((ViewGroup) dialog.findViewById(R.id.dialog_video_source_grid_view)).getChildAt(1).performClick();
        assertTrue(await(() -> "sohu".equals(activity.getSubSrc())));

        // playing now opens that site's page of the first episode
        activity.findViewById(R.id.iv_video_play).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/leso/play.so?site=sohu&vid=200011"));
    }
}
