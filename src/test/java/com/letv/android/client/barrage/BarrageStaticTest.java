package com.letv.android.client.barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.messagemodel.BarrageAlbumProtocol;
import com.letv.android.client.commonlib.messagemodel.BarrageConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.loginsdk.activity.login.LetvLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;
import model.BarrageItem;

/**
 * Message 300 gives the player the barrage layer; it opens, closes, and a typed barrage is shown;
 * signed out, sending it opens the sign-in page instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class BarrageStaticTest {

    @Test
    public void aSignedOutBarrageOpensTheSignInInstead() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(activity,
                new LeMessage(300, new BarrageConfig.InitInfo(() -> { }, false, activity.getSupportFragmentManager())));
        BarrageAlbumProtocol barrage = (BarrageAlbumProtocol) response.getData();
        idle(Duration.ZERO);
        View root = ((Fragment) barrage).getView();
        barrage.showBarrageInputView();
        ((EditText) root.findViewById(R.id.barrage_input_edit)).setText("hello");
        root.findViewById(R.id.barrage_input_send).performClick();
        idle(Duration.ofMillis(1400));

        assertEquals(LetvLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts((DanmakuView) root.findViewById(R.id.barrage_danmaku_view)).isEmpty());
        assertEquals("hello", ((EditText) root.findViewById(R.id.barrage_input_edit)).getText().toString());
    }

    @Test
    public void answersMessage300WithTheBarrageLayerThatShowsATypedBarrage() {
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("userId", "2001001").putString("sso_tk", "tk2001").commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] ready = {0};
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(activity,
                new LeMessage(300, new BarrageConfig.InitInfo(() -> ready[0]++, false, activity.getSupportFragmentManager())));
        assertTrue(LeResponseMessage.checkResponseMessageValidity(response, BarrageAlbumProtocol.class));
        BarrageAlbumProtocol barrage = (BarrageAlbumProtocol) response.getData();
        idle(Duration.ZERO);
        assertEquals(1, ready[0]);
        assertTrue(barrage.isOpenBarrage());

        View root = ((Fragment) barrage).getView();
        DanmakuView danmakuView = root.findViewById(R.id.barrage_danmaku_view);
        View input = root.findViewById(R.id.barrage_input_layout);
        assertEquals(View.GONE, input.getVisibility());
        barrage.showBarrageInputView();
        assertEquals(View.VISIBLE, input.getVisibility());
        ((EditText) root.findViewById(R.id.barrage_input_edit)).setText("hello");
        root.findViewById(R.id.barrage_input_send).performClick();
        assertEquals(View.GONE, input.getVisibility());
        idle(Duration.ofMillis(1000));
        assertTrue(texts(danmakuView).isEmpty());
        idle(Duration.ofMillis(400));
        assertEquals(List.of("hello"), texts(danmakuView));

        barrage.clickBarrageBtn();
        assertFalse(barrage.isOpenBarrage());
        assertTrue(texts(danmakuView).isEmpty());
        assertEquals(View.INVISIBLE, danmakuView.getVisibility());
    }

    private static List<String> texts(DanmakuView view) {
        List<String> texts = new ArrayList<>();
        for (BarrageItem item : view.getCurrentVisibleDanmakus()) {
            texts.add(item.text.toString());
        }
        return texts;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
