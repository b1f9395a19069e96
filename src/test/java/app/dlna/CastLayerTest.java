package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.messagemodel.LiveConfig;
import com.letv.android.client.live.activity.LivePlayActivity;
import com.letv.android.client.live.activity.LivePlayActivityTest;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import launch.Finger;
import stubs.content.ContentServer;
import stubs.tv.CastTv;

/** The cast layer (layout_dlna_playing) over the album and live players, with the stand-in TVs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class CastLayerTest {

    /** 换设备 to a second TV on the album page (长街 第1集, as its bus task opens it): the first TV stops, the second plays on from where the first had got to. */
    @Test
    public void anotherTvTakesOverFromWhereTheFirstWas() throws Exception {
        CastTv first = new CastTv("tv-first", "Living room TV", 2700).switchOn();
        CastTv second = new CastTv("tv-second", "Bedroom TV", 2700).switchOn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        ActivityController<AlbumPlayActivity> page = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            page.get().onWindowFocusChanged(true);
            AlbumPlayManager manager = AlbumPlayManager.getInstance(page.get());
            waitFor(() -> manager.albumFragment.isPlaying());
            View cast = page.get().findViewById(R.id.media_controller_dlna);
            waitFor(() -> Boolean.TRUE.equals(cast.getTag()));
            if (!cast.isShown()) {
                Finger.tap(page.get().findViewById(R.id.play_album_root));
                waitFor(cast::isShown);
            }
            Finger.tap(cast);
            chooseTv(first);
            waitFor(page.get().findViewById(com.letv.android.client.dlna.R.id.dlna_playing_jin)::isShown);
            Finger.tap(page.get().findViewById(com.letv.android.client.dlna.R.id.dlna_playing_jin));
            Finger.tap(page.get().findViewById(com.letv.android.client.dlna.R.id.dlna_playing_jin));
            waitFor(() -> first.getPosition() >= 60);
            long at = first.getPosition();
            assertTrue("the first TV at " + at, at >= 60);
            Finger.tap(page.get().findViewById(com.letv.android.client.dlna.R.id.dlna_playing_change_tv));
            chooseTv(second);
            waitFor(() -> first.getState() == CastTv.State.STOPPED && second.getPosition() >= at);
            assertEquals(CastTv.State.STOPPED, first.getState());
            assertEquals(CastTv.State.PLAYING, second.getState());
            assertTrue("the second TV at " + second.getPosition(), second.getPosition() >= at);
            assertEquals("Bedroom TV", ((TextView) page.get().findViewById(com.letv.android.client.dlna.R.id.dlna_playing_title)).getText().toString());
        } finally {
            first.switchOff();
            second.switchOff();
            page.get().finish();
            page.pause().stop().destroy();
            WindowManagerGlobal.getInstance().closeAll(null, AlbumPlayActivity.class.getName(), "Activity");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The layer's controls on a live programme (Harbour Jazz Night, as its home tile opens it, cast from full screen's 更多): each reads what it does, and play/pause reads 暂停 while the TV plays, 播放 while it is paused. */
    @Test
    public void theLayersControlsSayWhatTheyDoAndPlayPauseItsState() throws Exception {
        CastTv tv = new CastTv("tv-live", "Bedroom TV", 3600).switchOn();
        ContentServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LeMessageManager.getInstance().dispatchMessage(home, new LeMessage(1, new LiveConfig(home).homeLaunchLive("7201")));
        Intent started = shadowOf(home).getNextStartedActivity();
        ActivityController<LivePlayActivity> controller = Robolectric.buildActivity(LivePlayActivity.class, started).setup();
        try {
            View player = controller.get().getPlayerView();
            assertTrue(LivePlayActivityTest.waitForPath(controller.get(), "/live/media/live_jazz.m3u8"));
            Finger.tap(player.findViewById(com.letv.android.client.live.R.id.play_half));
            Finger.tap(player.findViewById(com.letv.android.client.live.R.id.play_more));
            Finger.tap(player.findViewById(com.letv.android.client.live.R.id.live_more_push));
            chooseTv(tv);
            TextView play = player.findViewById(com.letv.android.client.dlna.R.id.dlna_playing_play);
            waitFor(play::isShown);
            assertEquals("快退", ((TextView) player.findViewById(com.letv.android.client.dlna.R.id.dlna_playing_tui)).getText().toString());
            assertEquals("快进", ((TextView) player.findViewById(com.letv.android.client.dlna.R.id.dlna_playing_jin)).getText().toString());
            assertEquals("暂停", play.getText().toString());
            Finger.tap(play);
            waitFor(() -> tv.getState() == CastTv.State.PAUSED && "播放".contentEquals(play.getText()));
            assertEquals(CastTv.State.PAUSED, tv.getState());
            assertEquals("播放", play.getText().toString());
            Finger.tap(play);
            waitFor(() -> tv.getState() == CastTv.State.PLAYING && "暂停".contentEquals(play.getText()));
            assertEquals(CastTv.State.PLAYING, tv.getState());
            assertEquals("暂停", play.getText().toString());
        } finally {
            tv.switchOff();
            controller.pause().stop().destroy();
        }
    }

    /** Taps the TV's row in the device list that opened, and waits for the TV to play. */
    private static void chooseTv(CastTv tv) throws InterruptedException {
        View[] row = new View[1];
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (row[0] = Finger.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tv.info.getName())) != null);
        Finger.tap(row[0]);
        waitFor(() -> tv.getState() == CastTv.State.PLAYING);
        assertEquals(CastTv.State.PLAYING, tv.getState());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
