package com.letv.android.client.album.half;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/**
 * The half page of an opened episode: its intro (the album's starring line), then, on the
 * comment tab, the episode's comments, all from the content server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumHalfFragmentTest {

    @Test
    public void showsIntroAndComments() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        AlbumPlayActivity activity = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup().get();
        activity.onWindowFocusChanged(true);
        View root = activity.getWindow().getDecorView();

        // the album's starring (stubs/data/content/albums.json, pid 20001)
        waitFor(root, "\u5434\u4e5d");
        activity.getHalfFragment().selectCommentTab();
        // a comment of video 200011 (stubs/data/album/comments.json)
        waitFor(root, "\u8001\u8857\u7684\u70df\u706b\u6c14\u62cd\u5f97\u771f\u597d");
        assertEquals(2, activity.getHalfFragment().getCommentAdapter().getCommentCount());
    }

    private static void waitFor(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!shows(root, text) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shows(root, text));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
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
