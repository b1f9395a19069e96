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
import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/**
 * The half page of an opened episode: on the video tab, the album's episodes and its stars from the
 * play cards; on the comment tab, the episode's comments and their count, from the content
 * server's comment list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumHalfFragmentTest {

    private ActivityController<AlbumPlayActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheEpisodesAndStars() throws Exception {
        View root = open().getWindow().getDecorView();
        // album 20001's star (吴九, its starring) and its three episodes, in the episode grid
        waitFor(root, "\u5434\u4e5d");
        String texts = String.join("|", texts(root, new ArrayList<String>()));
        assertTrue(texts, texts.contains("\u9009\u96c6|"));
        assertTrue(texts, texts.contains("|1|2|3|"));
    }

    @Test
    public void showsTheEpisodesComments() throws Exception {
        AlbumPlayActivity activity = open();
        View root = activity.getWindow().getDecorView();

        activity.getHalfFragment().selectCommentTab();
        // the first comment of video 200011 (stubs/data/album/comments.json), and the count of
        // that episode's comments (2) on the comment tab, not the album's (3)
        waitFor(root, "\u8001\u8857\u7684\u70df\u706b\u6c14\u62cd\u5f97\u771f\u597d");
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_comment_count)).getText().toString());
    }

    private AlbumPlayActivity open() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup();
        AlbumPlayActivity activity = controller.get();
        activity.onWindowFocusChanged(true);
        return activity;
    }

    /** The texts of the visible text views, in the order they stand. */
    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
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
