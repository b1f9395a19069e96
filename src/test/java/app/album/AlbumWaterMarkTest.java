package app.album;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The album page asks for the watermark of the video it plays and shows it over the picture (晴空 has one in the stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumWaterMarkTest {
    @Test
    public void theVideosWatermarkShowsOverIt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5700 * 1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(app).create(10003, 100030, 0, false)));
        AlbumPlayActivity page = Robolectric.buildActivity(AlbumPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        page.onWindowFocusChanged(true);
        AlbumPlayManager manager = AlbumPlayManager.getInstance(page);
        ImageView mark = null;
        for (int i = 0; i < 1000 && (mark == null || !mark.isShown() || mark.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            for (int c = 0; c < manager.albumFragment.getChildCount(); c++) {
                View child = manager.albumFragment.getChildAt(c);
                mark = child instanceof ImageView ? (ImageView) child : mark;
            }
        }
        assertTrue(manager.albumFragment.isPlaying());
        assertTrue("the watermark shows", mark != null && mark.isShown() && mark.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) mark.getDrawable()).getBitmap().getWidth() == 104);
    }
}
