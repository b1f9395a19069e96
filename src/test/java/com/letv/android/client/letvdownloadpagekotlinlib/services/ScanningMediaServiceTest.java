package com.letv.android.client.letvdownloadpagekotlinlib.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.bean.DownloadLocalVideoItemBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Message 16001: the phone's storage is searched for videos, each reported to the caller's handler, then the whole list. */
@RunWith(RobolectricTestRunner.class)
public class ScanningMediaServiceTest {

    @Test
    public void scanFindsTheVideosOnTheStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        File clip = new File(movies, "clip.mp4");
        Files.copy(new File("stubs/data/download/episode.mp4").toPath(), clip.toPath());
        Files.write(new File(movies, "notes.txt").toPath(), "not a video".getBytes());

        List<DownloadLocalVideoItemBean> found = new ArrayList<>();
        List<DownloadLocalVideoItemBean> last = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                data.setClassLoader(DownloadLocalVideoItemBean.class.getClassLoader());
                if (msg.what == 3) {
                    found.add(data.getParcelable("item"));
                } else if (msg.what == 2) {
                    last.addAll(data.getParcelableArrayList("list"));
                }
            }
        };
        LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(16001, new Object[] {true, handler}));
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        Robolectric.buildService(ScanningMediaService.class, start).create().startCommand(0, 1);
        for (int i = 0; i < 100 && last.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(16001, new Object[] {false, handler}));

        assertEquals(1, found.size());
        assertEquals(clip.getAbsolutePath(), found.get(0).path);
        assertEquals(clip.length(), found.get(0).fileSize);
        assertEquals(1, last.size());
        assertEquals("clip.mp4", last.get(0).title);
    }
}
