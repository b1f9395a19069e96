package com.letv.android.client.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubs.content.ContentServer;

/** A star's page, opened as a search result's star card opens it: the star and his works from the star stand-in, and a signed-in user follows him. */
@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {

    private ActivityController<SearchResultActivity> search;
    private ActivityController<StarActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        search.pause().stop().destroy();
    }

    @Test
    public void showsTheStarAndHisWorksAndFollowsHim() throws Exception {
        ContentServer.start();
        // a phone has its ANDROID_ID, which the search requests send
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // a signed-in user: his id and token kept where the app keeps them
        BaseApplication.getInstance().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "1001").putString("sso_tk", "tk7").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.SEARCH_WORD, "张三").putExtra(SearchResultActivity.SEARCH_FROM, "01010200");
        search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        final SearchResultActivity result = search.get();
        assertTrue(await(() -> result.findViewById(com.letv.lesophoneclient.R.id.lesoposter) != null));
        // the star card's picture opens his page
        result.findViewById(com.letv.lesophoneclient.R.id.lesoposter).performClick();
        controller = Robolectric.buildActivity(StarActivity.class, shadowOf(result).getNextStartedActivity()).setup();
        final StarActivity star = controller.get();
        final View list = star.findViewById(R.id.star_list);
        assertTrue(await(() -> shows(list, "远山")));
        assertEquals("张三", ((TextView) star.findViewById(R.id.star_head_name)).getText().toString());
        assertEquals("1980-05-01", ((TextView) star.findViewById(R.id.star_head_birth)).getText().toString());

        final TextView follow = (TextView) star.findViewById(R.id.star_follow_btn);
        follow.performClick();
        assertTrue(await(() -> star.getString(R.string.star_followed).contentEquals(follow.getText())));
        assertEquals(star.getString(R.string.star_fan, 121), ((TextView) star.findViewById(R.id.star_follow_num)).getText().toString());
        try (InputStream in = new URL(System.getProperty("content.server") + "/follow/status?sso_tk=tk7&uid=900001").openStream()) {
            JSONObject body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("body");
            assertEquals(1, body.getJSONObject("follow_result").getInt("900001"));
        }
    }

    /** Runs the main looper until the condition holds (requests come back on other threads). */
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

    /** Whether a text view under the view shows the text. */
    private static boolean shows(View view, String text) {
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
