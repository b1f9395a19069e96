package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.letv.android.client.letvadthird.tt.TTSplashAdStyle;
import com.letv.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.melratia.AdClickHandler;
import app.syrenex.AdBanner;

/** The Toutiao ad loader against the SDK stand-in, which serves no ad: the host is told the ad is over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdLoaderTest {

    private final List<String> events = new ArrayList<String>();

    private final AdBanner.AdListener listener = new AdBanner.AdListener() {
        @Override
        public void onAdShow() {
            events.add("show");
        }

        @Override
        public void onClickView(int index) {
            events.add("clickView");
        }

        @Override
        public void onAdRequestSuccess() {
            events.add("success");
        }

        @Override
        public void onAdRequest() {
            events.add("request");
        }

        @Override
        public void onAdClick() {
            events.add("click");
        }

        @Override
        public void onAdFinish() {
            events.add("finish");
        }
    };

    private final AdClickHandler clickHandler = new AdClickHandler() {
        @Override
        public void onClicked() {
            events.add("clicked");
        }
    };

    @Test
    public void splashWithNoAdFinishesAndKeepsItsFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);

        new AdLoader(activity).loadSplashAd(container, listener, clickHandler);

        assertEquals("[request, finish]", events.toString());
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof TTSplashAdStyle);
    }

    @Test
    public void frontAdWithNoAdClearsTheContainerAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.addView(new FrameLayout(activity));

        new AdLoader(activity).loadFrontAd(container, listener, clickHandler);

        assertEquals("[request, finish]", events.toString());
        assertEquals(0, container.getChildCount());
    }
}
