package app.album.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static launch.Finger.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.flow.model.AlbumStreamSupporter;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;
import com.letv.android.client.letvdownloadpagekotlinlib.album.DownloadVideoPageActivity;
import com.letv.android.client.letvmusiclib.MusicService;
import com.letv.core.bean.PlayRecord;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.RxBus;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.manager.StoragePrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import album.ads.RestModeController;
import app.event.CheckedFlag;
import app.event.TimedText;
import launch.Finger;
import playinfo.VideoPlayInfo;
import rx.Subscription;
import stubs.content.ContentServer;
import stubs.tv.CastTv;

/**
 * The album page's playback controls, used as the user uses them, on the episode that the page
 * plays (video 200011 of album 20001, 2700 s long in the content stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumPlayControlsTest {
    private ActivityController<AlbumPlayActivity> page;
    private AlbumPlayManager manager;

    private void openAndPlay() throws Exception {
        openAndPlay(200011);
    }

    private void openAndPlay(long vid) throws Exception {
        openAndPlay(20001, vid);
    }

    private void openAndPlay(long aid, long vid) throws Exception {
        // The decoder is Robolectric's MediaPlayer: it plays any address for the episode's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        open(aid, vid);
        waitFor(() -> manager.albumFragment.isPlaying());
        assertTrue(manager.albumFragment.isPlaying());
    }

    /** The program's own start of the page: the bus task that opens an album's episode. */
    private void open(long aid, long vid) throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(aid, vid, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup();
        page.get().onWindowFocusChanged(true);
        manager = AlbumPlayManager.getInstance(page.get());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private View view(int id) {
        return page.get().findViewById(id);
    }

    private boolean panelShown() {
        return manager.getMediaController().isControllerVisible();
    }

    /** A finger on the video: the panel shows or hides once the tap is told from a double tap. */
    private void tapVideo() throws InterruptedException {
        boolean shown = panelShown();
        Finger.tap(view(R.id.play_album_root));
        waitFor(() -> panelShown() != shown);
        assertNotEquals(shown, panelShown());
    }

    /** Taps the control on the panel, first bringing the panel up with a tap on the video when it has hidden. */
    private void tap(int id) throws InterruptedException {
        if (!panelShown()) {
            tapVideo();
        }
        Finger.tap(view(id));
    }

    /** The phone turns as the page asked (Robolectric turns no screen by itself). */
    private void turnThePhone() {
        boolean land = page.get().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        page.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closePage() {
        if (page != null) {
            // Left as the user leaves it (back), so that its bus subscriptions end with it.
            if (!page.get().isFinishing()) {
                page.get().finish();
            }
            page.pause().stop().destroy();
            // Android removes the windows a destroyed page left open (its panels' popups); Robolectric does not.
            WindowManagerGlobal.getInstance().closeAll(null, AlbumPlayActivity.class.getName(), "Activity");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void thePlayButtonPausesAndPlaysOn() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_play);
        assertFalse(manager.albumFragment.isPlaying());
        assertTrue(manager.getCurrentPlayer().paused);
        tap(R.id.media_controller_play);
        assertTrue(manager.albumFragment.isPlaying());
    }

    @Test
    public void draggingTheSeekBarMovesThePlay() throws Exception {
        openAndPlay();
        SeekBar bar = (SeekBar) page.get().findViewById(R.id.seekbar);
        assertEquals(2700, bar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(1200);
        drag.onProgressChanged(bar, 1200, true);
        drag.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long position = manager.albumFragment.getCurrentPosition();
        assertTrue("position " + position, position >= 1200 * 1000 && position < 1210 * 1000);
        assertTrue(manager.albumFragment.isPlaying());
    }

    @Test
    public void aTapOnTheVideoShowsThePanelAnotherHidesItAndItHidesByItselfAfterItsWait() throws Exception {
        openAndPlay();
        // shown with the first frame, it hides by itself
        waitFor(() -> !panelShown());
        assertFalse(view(R.id.media_controller_play).isShown());
        tapVideo();
        // each where a finger reaches it
        for (int id : new int[] {R.id.media_controller_play, R.id.media_controller_play_pre, R.id.media_controller_play_next,
                R.id.media_controller_full, R.id.media_controller_lock, R.id.media_controller_dlna, R.id.media_controller_share,
                R.id.media_controller_audio}) {
            Finger.middleOf(view(id));
        }
        tapVideo();
        assertFalse(view(R.id.album_media_controller).isShown());
        tapVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(panelShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(panelShown());
    }

    @Test
    public void fullScreenWithItsPanelAndBackToHalfScreen() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_full);
        assertTrue(manager.getPlayerHelper().isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.get().getRequestedOrientation());
        turnThePhone();
        // the full screen's panel, on a tap and off on another
        if (panelShown()) {
            tapVideo();
        }
        tapVideo();
        // each where a finger reaches it
        for (int id : new int[] {R.id.media_controller_play_full, R.id.media_controller_play_pre, R.id.media_controller_play_next,
                R.id.media_controller_select_episode, R.id.media_controller_stream, R.id.media_controller_speed,
                R.id.media_controller_more, R.id.media_controller_currentspeed, R.id.media_controller_lock, R.id.media_controller_back}) {
            Finger.middleOf(view(id));
        }
        assertFalse(view(R.id.media_controller_full).isShown());
        tapVideo();
        assertFalse(view(R.id.media_controller_more).isShown());
        // Back leaves the full screen first, the page stays.
        page.get().onBackPressed();
        assertFalse(manager.getPlayerHelper().isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.get().getRequestedOrientation());
        turnThePhone();
        assertFalse(page.get().isFinishing());
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void aScreenshotTappedWhileTheVideoStandsAtItsStartLeavesTheNextOneFree() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_play);
        tap(R.id.media_controller_full);
        turnThePhone();
        // paused within its first second: no frame to take, the shot is given up
        assertTrue("at " + manager.albumFragment.getCurrentPosition(), manager.albumFragment.getCurrentPosition() < 1000);
        tap(R.id.media_controller_cut);
        tap(R.id.media_controller_play_full);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // a shot later on is taken, not told to wait for the one given up
        tap(R.id.media_controller_cut);
        assertNotEquals(page.get().getString(R.string.videoshot_action_doing_wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackButtonOfTheFullScreenGoesBackToHalfScreen() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_full);
        turnThePhone();
        // the phone is still landscape when the finger lifts: the page asks it to turn upright
        tap(R.id.media_controller_back);
        assertFalse(manager.getPlayerHelper().isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.get().getRequestedOrientation());
        turnThePhone();
        assertFalse(manager.getPlayerHelper().isFullScreen);
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void aDragAlongTheVideoSeeksAndOneUpItsRightHalfRaisesTheVolume() throws Exception {
        openAndPlay();
        long before = manager.albumFragment.getCurrentPosition();
        // half the width of a 45-minute video in portrait: half of a tenth of it, 135 s on
        Finger.drag(view(R.id.play_album_root), view(R.id.play_album_root).getWidth() / 2f, 0);
        long after = manager.albumFragment.getCurrentPosition();
        assertTrue("from " + before + " to " + after, after >= before + 130 * 1000 && after <= before + 140 * 1000);
        assertFalse(manager.getPlayerCore().isBusy());
        assertTrue(manager.albumFragment.isPlaying());
        // up the right half (from the middle), half the height: the volume goes up by half its range
        int volume = manager.getPlayerCore().getCurrentVolume();
        Finger.drag(view(R.id.play_album_root), 0, -view(R.id.play_album_root).getHeight() / 2f);
        assertEquals(Math.min(manager.getPlayerCore().getMaxVolume(), volume + Math.round(manager.getPlayerCore().getMaxVolume() / 2f)),
                manager.getPlayerCore().getCurrentVolume());
    }

    /** A drag that seeks is no tap: once the finger lifts, the hidden panel stays hidden. */
    @Test
    public void aDragThatSeeksLeavesThePanelHidden() throws Exception {
        openAndPlay();
        waitFor(() -> !panelShown());
        Finger.drag(view(R.id.play_album_root), view(R.id.play_album_root).getWidth() / 2f, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(panelShown());
    }

    @Test
    public void theLockHidesTheControlsUntilUnlocked() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_lock);
        assertTrue(manager.getPlayerHelper().isLocked());
        assertFalse(view(R.id.album_media_controller_bottom).isShown());
        assertFalse(view(R.id.album_media_controller_top).isShown());
        // locked, a drag does not seek; the panel comes back with the lock alone
        long before = manager.albumFragment.getCurrentPosition();
        Finger.drag(view(R.id.play_album_root), view(R.id.play_album_root).getWidth() / 2f, 0);
        assertTrue(manager.albumFragment.getCurrentPosition() < before + 10 * 1000);
        waitFor(() -> !panelShown());
        tapVideo();
        assertFalse(view(R.id.album_media_controller_top).isShown());
        Finger.tap(view(R.id.media_controller_lock));
        assertFalse(manager.getPlayerHelper().isLocked());
        assertTrue(view(R.id.album_media_controller_bottom).isShown());
        assertTrue(view(R.id.media_controller_play).isShown());
    }

    @Test
    public void aStreamChosenInTheSheetIsPlayed() throws Exception {
        openAndPlay();
        VideoPlayInfo flow = manager.getCurrentPlayer();
        int current = flow.streamLevel;
        String firstUrl = flow.playUrl;
        int[] rows = {R.id.full_low_text, R.id.full_standard_text, R.id.full_high_text};
        boolean[] has = {flow.streamSupporter.hasLow, flow.streamSupporter.hasStandard, flow.streamSupporter.hasHd};
        int level = -1;
        for (int i = 0; i < rows.length && level < 0; i++) {
            if (has[i] && i != current) {
                level = i;
            }
        }
        assertTrue("no other stream than " + current, level >= 0);
        // The casting panel's stream button asks the page for the stream sheet over the bus.
        RxBus.getInstance().send(new CheckedFlag(true));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(rows[level]).performClick();
        // the tip names the stream as the sheet does, in the tip's language
        assertEquals("\u6b63\u5728\u4e3a\u60a8\u5207\u6362\u81f3 " + new String[] {"\u6781\u901f", "\u6d41\u7545", "\u6807\u6e05"}[level],
                ((TextView) page.get().findViewById(R.id.change_stream_tip_text)).getText().toString());
        waitFor(() -> !firstUrl.equals(manager.getCurrentPlayer().playUrl) && manager.albumFragment.isPlaying());
        assertFalse(sheet.isShowing());
        assertEquals(level, manager.getCurrentPlayer().streamLevel);
        assertNotEquals(firstUrl, manager.getCurrentPlayer().playUrl);
        assertEquals(manager.getCurrentPlayer().playUrl, manager.albumFragment.player.videoUri.toString());
    }

    @Test
    public void theStreamPanelShowsATitledRowForEachStreamOfTheVideoAndPlaysTheOneTapped() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_full);
        turnThePhone();
        tap(R.id.media_controller_stream);
        AlbumStreamSupporter has = manager.getCurrentPlayer().streamSupporter;
        boolean[] levels = {has.hasLow, has.hasStandard, has.hasHd, has.hasSuperHd, has.has720p, has.has1080p, has.has2k, has.has4k};
        int[] titles = {R.id.full_low_title, R.id.full_standard_title, R.id.full_high_title, R.id.full_super_high_title,
                R.id.full_720_title, R.id.full_1080_title, R.id.full_2K_title, R.id.full_4K_title};
        int shown = 0;
        int other = -1;
        for (int level = 0; level < titles.length; level++) {
            TextView title = (TextView) page.get().findViewById(titles[level]);
            assertEquals("level " + level, levels[level], title.isShown());
            if (title.isShown()) {
                shown++;
                assertEquals(PlayUtils.getStreamLevelName(level), title.getText().toString());
                if (level != manager.getCurrentPlayer().streamLevel) {
                    other = level;
                }
            }
        }
        assertEquals(manager.getCurrentPlayer().streamCount, shown);
        assertTrue("no other stream", other >= 0);
        String firstUrl = manager.getCurrentPlayer().playUrl;
        Finger.tap(view(titles[other]));
        int chosen = other;
        waitFor(() -> manager.getCurrentPlayer().streamLevel == chosen && !firstUrl.equals(manager.getCurrentPlayer().playUrl)
                && manager.albumFragment.isPlaying());
        assertEquals(other, manager.getCurrentPlayer().streamLevel);
        assertEquals(manager.getCurrentPlayer().playUrl, manager.albumFragment.player.videoUri.toString());
    }

    @Test
    public void theEpisodeButtonListsTheEpisodesAndTheThirdTappedPlays() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_full);
        turnThePhone();
        tap(R.id.media_controller_select_episode);
        View list = view(R.id.play_album_fragment_contain);
        View third = findText(list, "3");
        assertNotNull("episode 3 is listed", third);
        Finger.tap(third);
        waitFor(() -> manager.getCurrentPlayer().playUrl != null && manager.getCurrentPlayer().playUrl.contains("200013")
                && manager.albumFragment.isPlaying());
        assertEquals(200013, manager.getCurrentPlayer().vid);
        assertTrue(manager.getCurrentPlayer().playUrl.contains("200013"));
    }

    @Test
    public void theMorePanelsLoopPlayAndRatioFlipTheirSettingsAndIconsAndWithLoopPlayTheVideoStartsAgainAtItsEnd() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_full);
        turnThePhone();
        tap(R.id.media_controller_more);
        View more = manager.getMediaController().getTopController().popupHelper.getMoreView();
        assertTrue(more.isShown());
        PreferencesManager prefs = PreferencesManager.getInstance();
        boolean loop = prefs.getLoopPlay();
        Finger.tap(more.findViewById(R.id.full_controller_loopplay_lv));
        assertEquals(!loop, prefs.getLoopPlay());
        assertEquals(loop ? R.drawable.playloop_normal : R.drawable.playloop_sel,
                shadowOf(((ImageView) more.findViewById(R.id.full_controller_loopplay)).getDrawable()).getCreatedFromResId());
        boolean ratio = prefs.getPageFullScreen();
        Finger.tap(more.findViewById(R.id.full_controller_ratio_layout));
        assertEquals(!ratio, prefs.getPageFullScreen());
        assertEquals(ratio ? R.drawable.fullscreen_ratio_sel : R.drawable.fullscreen_ratio_normal,
                shadowOf(((ImageView) more.findViewById(R.id.full_controller_ratio)).getDrawable()).getCreatedFromResId());
        assertTrue("loop play is on", prefs.getLoopPlay());
        manager.albumFragment.seekTo(2695);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> manager.albumFragment.isPlaying() && manager.albumFragment.getCurrentPosition() < 60 * 1000);
        assertEquals(200011, manager.getCurrentPlayer().vid);
        assertTrue("at " + manager.albumFragment.getCurrentPosition(), manager.albumFragment.getCurrentPosition() < 60 * 1000);
        assertTrue(manager.albumFragment.isPlaying());
    }

    /** 更多 → 缓存 opens the picker over the full-screen player; its space line has one unit, and back closes it to the player. */
    @Test
    public void theMorePanelsCacheOpensTheEpisodePickerWhichBackCloses() throws Exception {
        ShadowStatFs.registerStats(StoragePrefs.INSTANCE.getMemPath(), 100000, 100000, 100000);
        openAndPlay();
        waitFor(() -> manager.getNextVideoFinder().getNextVideoBean() != null);
        tap(R.id.media_controller_full);
        turnThePhone();
        tap(R.id.media_controller_more);
        View more = manager.getMediaController().getTopController().popupHelper.getMoreView();
        Finger.tap(more.findViewById(R.id.full_controller_download_lv));
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the picker opens", picker);
        assertEquals(DownloadVideoPageActivity.class.getName(), picker.getComponent().getClassName());
        assertFalse(more.isShown());

        ActivityController<DownloadVideoPageActivity> pickerPage = Robolectric.buildActivity(DownloadVideoPageActivity.class, picker).setup();
        waitFor(() -> pickerPage.get().getSupportFragmentManager().findFragmentByTag("download_pop") != null);
        Dialog pop = ((androidx.fragment.app.DialogFragment) pickerPage.get().getSupportFragmentManager().findFragmentByTag("download_pop")).getDialog();
        TextView space = pop.findViewById(com.letv.android.client.letvdownloadpagekotlinlib.R.id.textv_available_capacity);
        assertTrue(space.isShown());
        assertEquals("剩余390.6MB，共390.6MB", space.getText().toString());
        View window = pop.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
        assertTrue("one back returns to the player", pickerPage.get().isFinishing());
        pickerPage.pause().stop().destroy();
    }

    @Test
    public void restModeChosenFromTheMorePanelStartsItsTimer() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_full);
        turnThePhone();
        tap(R.id.media_controller_more);
        Finger.tap(manager.getMediaController().getTopController().popupHelper.getMoreView().findViewById(R.id.rest_mode_layout));
        View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        try {
            Finger.tap(settings.findViewById(R.id.thirty_mins_btn));
            assertEquals(RestModeController.RestMode.THIRTY_MINUTES, RestModeController.restMode);
            waitFor(() -> RestModeController.remainingTime < 30 * 60);
            assertTrue("left " + RestModeController.remainingTime, RestModeController.remainingTime < 30 * 60);
        } finally {
            // the choice is kept for the process: later tests start without it
            RestModeController.restMode = RestModeController.RestMode.CLOSED;
            RestModeController.remainingTime = 30 * 60;
        }
    }

    @Test
    public void theSpeedPanelListsTheSpeedsAndPlaysAtTheOneTapped() throws Exception {
        openAndPlay();
        tap(R.id.media_controller_full);
        turnThePhone();
        TextView speed = (TextView) view(R.id.media_controller_speed);
        assertEquals("\u500d\u901f", speed.getText().toString());
        tap(R.id.media_controller_speed);
        String[] texts = {"0.75X", "1.0X", "1.25X", "1.5X", "2.0X", "3.0X"};
        int[] ids = {R.id.speed_075X, R.id.speed_1X, R.id.speed_125X, R.id.speed_15X, R.id.speed_2X, R.id.speed_3X};
        for (int i = 0; i < ids.length; i++) {
            Finger.middleOf(view(ids[i]));
            assertEquals(texts[i], ((TextView) view(ids[i])).getText().toString());
        }
        Finger.tap(view(R.id.speed_15X));
        assertEquals(1.5f, PreferencesManager.getInstance().getAlbumPlaySpeed(), 0f);
        assertFalse(view(R.id.speed_radio_gp).isShown());
        assertEquals("1.5X", speed.getText().toString());
    }

    @Test
    public void listenModePlaysTheSoundOnFromWhereTheVideoWasItsRestChoicesStandInAColumnAndItsButtonGoesBackToTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system binds the page to the play service (task 3300's component), as Android does.
        ComponentName component = (ComponentName) LeMessageManager.getInstance().dispatchMessage(app, new LeMessage(3300)).getData();
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, new Intent().setComponent(component)).create();
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                service.get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE).setComponent(component)));
        // what the page hands the play service: the address and the position to start at
        List<TimedText> sent = new ArrayList<>();
        Subscription watch = RxBus.getInstance().toObserverable().subscribe(event -> {
            if (event instanceof TimedText) {
                sent.add((TimedText) event);
            }
        });
        try {
            openAndPlay();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            if (!panelShown()) {
                tapVideo();
            }
            // where the video is when the finger goes to the button (it plays on while the panel comes up)
            long position = manager.albumFragment.getCurrentPosition();
            Finger.tap(view(R.id.media_controller_audio));
            waitFor(() -> !sent.isEmpty());
            assertEquals(1, sent.size());
            assertTrue(sent.get(0).text.contains("200011"));
            assertTrue("sound from " + sent.get(0).timeMillis + ", video at " + position,
                    sent.get(0).timeMillis >= position - 1000 && sent.get(0).timeMillis <= position);
            assertFalse(manager.albumFragment.isPlaying());
            // Robolectric's media session carries no command of the page to the service: the service's player reports
            // the states that the page's commands bring about (playing the sound, then stopped by the page's button).
            service.get().onStateChanged(PlaybackStateCompat.STATE_PLAYING);
            shadowOf(Looper.getMainLooper()).idle();
            // its 定时休息: the choices in a column across the middle, once each; 30:00 starts the timer
            Finger.tap(view(R.id.rest_mode_half_layout));
            View settings = shadowOf(app).getLatestPopupWindow().getContentView();
            float above = 0;
            for (String choice : new String[] {"\u5173\u95ed", "\u64ad\u5b8c\u5f53\u524d", "30:00", "60:00", "\u53d6\u6d88"}) {
                float[] at = Finger.middleOf(findText(settings, choice));
                assertEquals(choice, settings.getWidth() / 2f, at[0], 1f);
                assertTrue(choice, at[1] > above);
                above = at[1];
            }
            Finger.tap(findText(settings, "30:00"));
            assertEquals(RestModeController.RestMode.THIRTY_MINUTES, RestModeController.restMode);
            assertFalse(settings.isShown());
            Finger.tap(view(R.id.layout_album_listenmode_half_btn));
            assertFalse(PreferencesManager.getInstance().getListenModeEnable());
            service.get().onStateChanged(PlaybackStateCompat.STATE_STOPPED);
            waitFor(() -> manager.albumFragment.isPlaying());
            assertTrue("the video plays on", manager.albumFragment.isPlaying());
            assertFalse(view(R.id.album_listenmode_frame).isShown());
        } finally {
            RestModeController.restMode = RestModeController.RestMode.CLOSED;
            RestModeController.remainingTime = 30 * 60;
            watch.unsubscribe();
            service.destroy();
        }
    }

    @Test
    public void theLandscapeFullScreenListsTheAlbumsThePlayLeadsTo() throws Exception {
        // 远山, a film: the other films are its related albums, which the half page's cards bring
        openAndPlay(10001, 100010);
        waitFor(() -> page.get().getHalfFragment().getCardList() != null
                && !page.get().getHalfFragment().getCardList().relateBean.relateAlbumList.isEmpty());
        String related = page.get().getHalfFragment().getCardList().relateBean.relateAlbumList.get(0).nameCn;
        tap(R.id.media_controller_full);
        // the phone turns as the page asks; the guide at the panel's edge opens the list
        turnThePhone();
        tap(R.id.guide_btn);
        RecyclerView list = (RecyclerView) manager.getMediaController().getFloatingContainer().findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        Finger.middleOf(list.getChildAt(0));
        assertEquals(related, ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void leavingThePageSavesThePositionAsAPlayRecord() throws Exception {
        openAndPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        long position = manager.albumFragment.getCurrentPosition() / 1000;
        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        PlayRecord record = DBManager.getInstance().getPlayTrace().getPlayTraceByEpsodeId(200011);
        assertNotNull(record);
        assertEquals(20001, record.albumId);
        assertTrue("saved " + record.playedDuration + " played " + position,
                record.playedDuration >= position - 1 && record.playedDuration <= position);
        page.destroy();
        page = null;
    }

    @Test
    public void theNextEpisodePlaysWhenTheVideoEnds() throws Exception {
        openAndPlay();
        // The half page's cards hand the episode list to the next-episode finder.
        waitFor(() -> manager.getNextVideoFinder().getNextVideoBean() != null);
        assertEquals(200012, manager.getNextVideoFinder().getNextVideoBean().vid);
        assertTrue(page.get().findViewById(R.id.media_controller_play_next).isEnabled());
        manager.albumFragment.seekTo(2695);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> manager.getCurrentPlayer().vid == 200012 && manager.albumFragment.isPlaying());
        assertEquals(200012, manager.getCurrentPlayer().vid);
        assertTrue(manager.getCurrentPlayer().playUrl.contains("200012"));
        assertTrue(manager.albumFragment.isPlaying());
    }

    @Test
    public void thePreviousAndNextButtonsPlayTheEpisodesBeforeAndAfter() throws Exception {
        openAndPlay(200012);
        // The half page's cards hand the episode list to the previous-episode finder too.
        waitFor(() -> manager.getPreVideoFinder().getPreVideoBean() != null);
        assertEquals(200011, manager.getPreVideoFinder().getPreVideoBean().vid);
        View previous = page.get().findViewById(R.id.media_controller_play_pre);
        assertTrue(previous.isEnabled());
        tap(R.id.media_controller_play_pre);
        waitFor(() -> manager.getCurrentPlayer().playUrl != null && manager.getCurrentPlayer().playUrl.contains("200011")
                && manager.albumFragment.isPlaying());
        assertEquals(200011, manager.getCurrentPlayer().vid);
        assertTrue(manager.getCurrentPlayer().playUrl.contains("200011"));
        // The first episode has none before it.
        waitFor(() -> !previous.isEnabled());
        assertFalse(previous.isEnabled());
        assertNull(manager.getPreVideoFinder().getPreVideoBean());
        // and next plays the second again
        waitFor(() -> manager.getNextVideoFinder().getNextVideoBean() != null && manager.getNextVideoFinder().getNextVideoBean().vid == 200012);
        tap(R.id.media_controller_play_next);
        waitFor(() -> manager.getCurrentPlayer().playUrl != null && manager.getCurrentPlayer().playUrl.contains("200012")
                && manager.albumFragment.isPlaying());
        assertEquals(200012, manager.getCurrentPlayer().vid);
        assertTrue(manager.getCurrentPlayer().playUrl.contains("200012"));
    }

    @Test
    public void theAlbumOpenedAgainPlaysOnFromTheSavedPosition() throws Exception {
        openAndPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        page.pause().stop();
        page.get().finish();
        page.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        long saved = DBManager.getInstance().getPlayTrace().getPlayTraceByEpsodeId(200011).playedDuration;
        assertTrue("saved " + saved, saved >= 39);
        openAndPlay();
        assertEquals(saved * 1000, manager.getCurrentPlayer().seek);
        assertTrue(manager.albumFragment.getCurrentPosition() >= saved * 1000);
    }

    @Test
    public void theCastButtonCastsToTheChosenTvWhichThePanelAndTheCastLayerDrive() throws Exception {
        CastTv tv = new CastTv("tv-album", "Living room TV", 2700).switchOn();
        try {
            openAndPlay();
            View cast = page.get().findViewById(R.id.media_controller_dlna);
            waitFor(() -> Boolean.TRUE.equals(cast.getTag()));
            assertEquals("the cast button is on", Boolean.TRUE, cast.getTag());
            tap(R.id.media_controller_dlna);
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.dlna.R.id.devices_list) != null);
            ListView devices = ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.dlna.R.id.devices_list);
            waitFor(() -> devices.getChildCount() > 0);
            Finger.tap(devices.getChildAt(0));
            View playerRoot = view(R.id.play_album_root);
            waitFor(() -> tv.getState() == CastTv.State.PLAYING && playerRoot.getVisibility() == View.GONE);
            assertEquals(CastTv.State.PLAYING, tv.getState());
            assertTrue(tv.getUrl(), tv.getUrl().contains("200011"));
            // the cast layer where the video was: the TV's name and its controls
            assertEquals("Living room TV", ((TextView) view(R.id.dlna_playing_title)).getText().toString());
            // the panel's play button and seek bar go to the TV, the phone stays still
            // (once the panel has hidden, a tap on the layer above its controls brings it back)
            waitFor(() -> !panelShown());
            View layer = view(R.id.dlna_playing_root);
            int[] at = new int[2];
            layer.getLocationInWindow(at);
            Finger.tapAt(layer, at[0] + layer.getWidth() / 2f, at[1] + layer.getHeight() / 8f);
            waitFor(() -> panelShown());
            Finger.tap(view(R.id.media_controller_play));
            waitFor(() -> tv.getState() == CastTv.State.PAUSED);
            assertEquals(CastTv.State.PAUSED, tv.getState());
            assertFalse(manager.albumFragment.isPlaying());
            SeekBar bar = (SeekBar) view(R.id.seekbar);
            shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
            bar.setProgress(600);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            waitFor(() -> tv.getPosition() == 600);
            assertEquals(600, tv.getPosition());
            // the layer's play goes on, its forward steps on, 换设备 lists the TVs
            Finger.tap(view(R.id.dlna_playing_play));
            waitFor(() -> tv.getState() == CastTv.State.PLAYING);
            assertEquals(CastTv.State.PLAYING, tv.getState());
            Finger.tap(view(R.id.dlna_playing_jin));
            waitFor(() -> tv.getPosition() >= 630);
            assertTrue("at " + tv.getPosition(), tv.getPosition() >= 630 && tv.getPosition() < 640);
            Finger.tap(view(R.id.dlna_playing_change_tv));
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Living room TV", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.dlna.R.id.device_title)).getText().toString());
            Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.dlna.R.id.cancel));
            // 退出: the TV stops, the phone plays on from where the TV was
            Finger.tap(view(R.id.dlna_hp_close));
            waitFor(() -> tv.getState() == CastTv.State.STOPPED && manager.albumFragment.isPlaying());
            assertEquals(CastTv.State.STOPPED, tv.getState());
            assertTrue(manager.albumFragment.isPlaying());
            assertTrue(manager.albumFragment.getCurrentPosition() >= 630 * 1000);
            assertFalse(view(R.id.dlna_playing_root).isShown());
        } finally {
            tv.switchOff();
        }
    }

    @Test
    public void whenThePagesOwnRetryFailsTooTheErrorAndItsRetryShowAgainAndTheRetryPlays() throws Exception {
        // Robolectric's player knows no address yet: each play fails
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        open(20001, 200011);
        View window = page.get().getWindow().getDecorView();
        waitFor(() -> manager.getCurrentPlayer().retryCount > 0 && findText(window, "\u91cd\u8bd5") != null);
        View retry = findText(window, "\u91cd\u8bd5");
        assertNotNull("the error's retry shows after the page's own retry failed", retry);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        Finger.tap(retry);
        waitFor(() -> manager.albumFragment.isPlaying());
        assertTrue(manager.albumFragment.isPlaying());
    }

    @Test
    public void theDownloadButtonOpensThePickerOnTheAlbumsEpisodes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowStatFs.registerStats(StoragePrefs.INSTANCE.getMemPath(), 100000, 100000, 100000);
        openAndPlay();
        waitFor(() -> manager.getNextVideoFinder().getNextVideoBean() != null);
        Finger.tap(view(R.id.album_half_download_btn));
        Intent picker = shadowOf(page.get()).getNextStartedActivity();
        assertNotNull("the picker opens", picker);
        assertEquals(DownloadVideoPageActivity.class.getName(), picker.getComponent().getClassName());

        ActivityController<DownloadVideoPageActivity> pickerPage = Robolectric.buildActivity(DownloadVideoPageActivity.class, picker).setup();
        try {
            RecyclerView[] list = new RecyclerView[1];
            waitFor(() -> (list[0] = pickerPage.get().findViewById(com.letv.android.client.letvdownloadpagekotlinlib.R.id.detailplay_half_video_anthology_listview)) != null
                    && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3);
            assertNotNull("the episodes are listed", list[0]);
            assertEquals(3, list[0].getAdapter().getItemCount());
            list[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list[0].layout(0, 0, 720, 1280);
            list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DownloadVideo added = DownloadManager.INSTANCE.getDownloadVideo(200012);
            assertNotNull("the picked episode is added to the downloads", added);
            assertEquals(20001, added.getAid());
        } finally {
            shadowOf(app).clearStartedServices();
            pickerPage.pause().stop().destroy();
        }
    }
}
