package com.letv.windowplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.windowlib.R;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.windowplayer.ex.WindowPlayerProxyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The small window: the play page's task 800 opens it through the plug-in's proxy service, and it plays on the video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class WindowPlayerServiceTest {

    @Test
    public void task800OpensTheWindowThatPlaysOnFromThePagesPosition() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Bundle bundle = new Bundle();
        bundle.putString("albumtitle", "Album 9");
        bundle.putString("url", "http://127.0.0.1:8080/video/9.mp4?dur=300");
        bundle.putLong("seek", 60000);
        LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(800, bundle));

        // Android hands the intents on: the plug-in's proxy, then the window player it names
        Intent proxy = shadowOf(app).getNextStartedService();
        assertEquals(WindowPlayerProxyService.class.getName(), proxy.getComponent().getClassName());
        Robolectric.buildService(WindowPlayerProxyService.class, proxy).create().startCommand(0, 1);
        Intent window = shadowOf(app).getNextStartedService();
        ServiceController<WindowPlayerService> service = Robolectric.buildService(WindowPlayerService.class, window).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        assertEquals(1, views.size());
        assertEquals("Album 9", ((TextView) views.get(0).findViewById(R.id.window_player_title)).getText().toString());
        IMediaPlayer player = ReflectionHelpers.getField(service.get(), "player");
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= 60000);

        views.get(0).findViewById(R.id.window_player_close).performClick();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals(0, ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().size());
    }
}
