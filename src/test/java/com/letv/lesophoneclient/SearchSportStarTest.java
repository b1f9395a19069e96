package com.letv.lesophoneclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.model.SearchStar;
import com.letv.lesophoneclient.module.star.ui.activity.LeSoSearchSportStarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.content.ContentServer;

/** A sports star's page, opened as a result's sport star card opens it, with his videos from the search stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchSportStarTest {

    private ActivityController<LeSoSearchSportStarActivity> controller;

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
    public void theStarsPageShowsHisVideos() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchStar star = new SearchStar();
        star.setName("马力");
        star.setStar_src("2");
        star.setTeam_name("北京队");
        Route.openSportStarDetailActivity(host, star);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(LeSoSearchSportStarActivity.class, intent).setup();
        final LeSoSearchSportStarActivity activity = controller.get();

        assertEquals("马力", ((TextView) activity.findViewById(R.id.textv_star_name)).getText().toString());
        // the tab's grid holds the videos he plays in (two of the data set's three)
        assertTrue(SearchMainTest.await(() -> grid(activity) != null && SearchStarTest.shows(grid(activity), "马力远射破门")));
        assertTrue(SearchStarTest.shows(grid(activity), "北京队主场集锦"));
        assertFalse(SearchStarTest.shows(grid(activity), "赵六头球破门"));
    }

    private static View grid(Activity activity) {
        return activity.findViewById(R.id.sport_star_video_list);
    }
}
