package com.zallavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The video view that the builder makes for a decoder type plays an address, pauses and ends. */
@RunWith(RobolectricTestRunner.class)
public class LetvVideoViewBuilderTest {

    @Test
    public void theViewOfATypePlaysAnAddressToItsEnd() {
        LetvVideoViewBuilder builder = LetvVideoViewBuilder.getInstants();
        LetvMediaPlayerControl view = builder.build(RuntimeEnvironment.getApplication(), LetvVideoViewBuilder.Type.HW_EXO,
                LetvVideoViewBuilder.VideoViewType.TEXVIEW);
        assertEquals(LetvVideoViewBuilder.Type.HW_EXO, builder.getType(view));
        assertEquals(LetvVideoViewBuilder.VideoViewType.TEXVIEW, builder.getViewType(view));

        final List<Integer> states = new ArrayList<>();
        view.setVideoViewStateChangeListener(states::add);
        view.setVideoPath("http://127.0.0.1/video/7_mp4_350.mp4?dur=3");
        view.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlaying());
        assertEquals(3000, view.getDuration());

        view.pause();
        assertTrue(view.isPaused());
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Integer.valueOf(LetvMediaPlayerControl.STATE_PLAYBACK_COMPLETED), states.get(states.size() - 1));
        assertEquals(3000, view.getCurrentPosition());
    }
}
