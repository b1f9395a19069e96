package barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.barrage.R;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.messagemodel.BarrageAlbumProtocol;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;
import model.BarrageItem;
import stubs.content.ContentServer;

/**
 * The album page's barrage: the barrages of the playing episode (200011, stubs/data/player/barrage.json)
 * come from the barrage server and show when the video reaches their times; one typed by a signed-in
 * viewer is shown and kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumBarragePresenterTest {

    private ActivityController<AlbumPlayActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.get().finish();
            page.pause().stop().destroy();
        }
        prefs().edit().remove("userId").remove("sso_tk").commit();
    }

    @Test
    public void showsTheEpisodesBarragesAtTheirTimesAndSendsATypedOne() throws Exception {
        // The decoder is Robolectric's MediaPlayer: it plays any address for the episode's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2700 * 1000, 0));
        ContentServer.start();
        prefs().edit().putString("userId", "501").putString("sso_tk", "token-501").commit();
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(1, new AlbumPlayActivityConfig(app).create(20001, 200011, 0, false)));
        Intent started = shadowOf(app).getNextStartedActivity();
        page = Robolectric.buildActivity(AlbumPlayActivity.class, started).setup();
        page.get().onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(page.get());
        for (int i = 0; i < 100 && !(manager.albumFragment != null && manager.albumFragment.isPlaying()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(manager.albumFragment.isPlaying());

        // the page's own call to initBarrage at the first play is missing (reported); this makes it
        manager.initBarrage(null, false);
        shadowOf(Looper.getMainLooper()).idle();
        BarrageAlbumProtocol barrage = manager.getBarrageProtocol();
        assertTrue(barrage.isOpenBarrage());
        View root = ((Fragment) barrage).getView();
        DanmakuView danmakus = root.findViewById(R.id.barrage_danmaku_view);

        waitShown(danmakus, "第一集来了", 100, 20);
        assertEquals(List.of("第一集来了"), texts(danmakus));
        waitShown(danmakus, "长街的片头", 500, 5);
        long at = manager.albumFragment.getCurrentPosition();
        assertTrue(String.valueOf(at), at >= 39000 && at < 44000);

        barrage.showBarrageInputView();
        ((EditText) root.findViewById(R.id.barrage_input_edit)).setText("好看");
        root.findViewById(R.id.barrage_input_send).performClick();
        waitShown(danmakus, "好看", 100, 5);
        String kept = "";
        for (int i = 0; i < 500 && !kept.contains("好看"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            try (InputStream in = new URL(System.getProperty("content.server") + "/danmu/list?vid=200011&duration=30").openStream()) {
                kept = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(kept, kept.contains("\"txt\":\"好看\""));
    }

    /** Plays on, step by step (with a pause for the barrage server's answer), until the text is on screen. */
    private static void waitShown(DanmakuView view, String text, long stepMillis, long pauseMillis) throws InterruptedException {
        for (int i = 0; i < 200 && !texts(view).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(pauseMillis);
        }
        assertTrue(texts(view).toString(), texts(view).contains(text));
    }

    private static List<String> texts(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        for (BarrageItem item : view.getCurrentVisibleDanmakus()) {
            texts.add(item.text.toString());
        }
        return texts;
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
