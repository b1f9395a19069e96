package com.letv.lesophoneclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.letv.android.client.activity.MainActivity;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.SearchResultFragment;
import com.letv.lesophoneclient.ui.LeSoMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.home.ControlWordsTest;
import app.upgrade.UpgradeDialog;
import launch.Finger;
import launch.Screen;

/** From the launcher (同意, the home's search box, a word searched): the result screen's 清除 and 搜索 show their words, which read, and do their jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultControlWordsTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theResultScreensClearAndSearchShowTheirWords() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertTrue(SearchMainTest.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.upgrade.R.id.upgrade_cancel));
        Finger.tap(main.findViewById(com.letv.android.home.R.id.main_top_nav_search_home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        LeSoMainActivity search = Robolectric.buildActivity(LeSoMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.input_box)).setText("远山");
        Finger.tap(search.findViewById(R.id.search_icon));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertTrue(SearchMainTest.await(() -> shows(result, "远山")));

        ControlWordsTest.assertWord(result.findViewById(R.id.delete_str_icon_img), "清除");
        ControlWordsTest.assertWord(result.findViewById(R.id.search_icon), "搜索");
        // 清除 empties the box, 搜索 searches the word typed next
        Finger.tap(result.findViewById(R.id.delete_str_icon_img));
        EditText box = result.findViewById(R.id.input_box);
        assertEquals("", box.getText().toString());
        box.setText("长街");
        Finger.tap(result.findViewById(R.id.search_icon));
        assertTrue(SearchMainTest.await(() -> shows(result, "长街")));
    }

    /** The result list shows the album found first. */
    private static boolean shows(SearchResultActivity result, String album) {
        return result.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.isVisible()
                && f instanceof SearchResultFragment && ((SearchResultFragment) f).mSearchMix != null
                && album.equals(((SearchResultFragment) f).mSearchMix.getAlbum_list().get(0).getName()));
    }
}
