package com.letv.android.client.letvmine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.my.DownloadDetailActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.my.FinishedEpisodePlayTest;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import launch.Finger;

/** From the launcher, 我的: the 我的缓存 row lists the album of finished downloads, and a finger on it opens the album's downloads. */
@RunWith(RobolectricTestRunner.class)
public class MineDownloadRowTest {

    @Test
    public void theRowListsAFinishedAlbumThatOpens() throws Exception {
        MainActivity main = FinishedEpisodePlayTest.homeWithTwoEpisodes();
        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        View album = null;
        for (int i = 0; i < 500 && album == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            album = Finger.findText(main.getWindow().getDecorView(), "长街");
        }
        assertNotNull("the row shows 长街", album);
        Finger.tap(album);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), opened.getComponent().getClassName());
        DownloadDetailActivity detail = Robolectric.buildActivity(DownloadDetailActivity.class, opened).setup().get();
        assertNotNull(Finger.findText(detail.getWindow().getDecorView(), "长街 第2集"));
    }
}
