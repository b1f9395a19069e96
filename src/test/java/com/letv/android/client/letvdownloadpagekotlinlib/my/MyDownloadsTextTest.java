package com.letv.android.client.letvdownloadpagekotlinlib.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.R;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import launch.Finger;
import launch.Screen;

/** From the launcher, 我的 → 我的缓存 with a finished download: its album row and its video's state read in Chinese, with one unit. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadsTextTest {

    @Test
    public void theAlbumAndItsVideoReadInChineseWithOneUnit() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // a download as the album page's 缓存 adds it; the download service fetches it from the stand-in
        Application app = RuntimeEnvironment.getApplication();
        DownloadVideo video = new DownloadVideo();
        video.setVid(100030);
        video.setAid(10003);
        video.setName("晴空");
        video.setDownloadUrl("http://video.example.com/download/episode.mp4");
        DownloadManager.INSTANCE.addDownload(video);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(start).startCommand(0, 1);
        }
        for (int i = 0; i < 500 && DownloadManager.INSTANCE.getDownloadFinishVideo(100030) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        View mine = null;
        for (int i = 0; i < 500 && mine == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            mine = Finger.findText(main.getWindow().getDecorView(), "我的缓存");
        }
        Finger.tap(mine);
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView album = (TextView) Finger.findText(downloads.getWindow().getDecorView(), "晴空");
        assertEquals("1个视频，0.02MB", ((TextView) ((View) album.getParent()).findViewById(R.id.desc)).getText().toString());
        Finger.tap(album);
        DownloadDetailActivity detail = Robolectric.buildActivity(DownloadDetailActivity.class, shadowOf(downloads).getNextStartedActivity()).setup().get();
        assertEquals("已完成 100%", ((TextView) detail.findViewById(R.id.state)).getText().toString());
    }
}
