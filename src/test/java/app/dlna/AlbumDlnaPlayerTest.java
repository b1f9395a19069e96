package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;
import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.android.client.dlna.R;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.tv.CastTv;

/** Casting with the HpPlay setting off (message 401, as the album player asks for it): the device list shows the stand-in TV, a tap casts the video, pause and seek reach the TV, and the stop hands the position back to the phone's player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class AlbumDlnaPlayerTest {

    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void castsToTheChosenTvAndGivesThePositionBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final CastTv tv = new CastTv("tv-2", "Bedroom TV", 3600).switchOn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final View playerRoot = new View(activity);
        final List<String> calls = new CopyOnWriteArrayList<String>();
        // The album player's side of the cast (message 404): the video's address; what the cast tells it is recorded.
        final DLNAToPlayerProtocol player = (DLNAToPlayerProtocol) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DLNAToPlayerProtocol.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (method.getName().equals("onStopPlay") ? " " + args[0] + " " + args[1] : ""));
                    if (method.getName().equals("syncGetPlayUrl")) return "http://127.0.0.1/video/1002.mp4?vid=1002";
                    if (method.getName().equals("getPlayerRoot")) return playerRoot;
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    if (type == float.class) return 0f;
                    return null;
                });
        LeMessageManager.getInstance().registerTask(new LeMessageTask(404, message -> new LeResponseMessage(404, player)));

        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(activity, new LeMessage(401, new View(activity)));
        final DLNAProtocol cast = (DLNAProtocol) response.getData();
        cast.protocolSearch();
        assertTrue("the device list opens", await(() -> ShadowDialog.getLatestDialog() != null));
        final ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.devices_list);
        assertTrue("the TV is found", await(() -> devices.getAdapter().getCount() == 1));
        devices.getAdapter().getView(0, null, devices).performClick();
        assertTrue("the TV plays", await(() -> tv.getState() == CastTv.State.PLAYING && cast.isPlayingDlna()));
        assertEquals("http://127.0.0.1/video/1002.mp4?vid=1002", tv.getUrl());
        assertEquals(View.GONE, playerRoot.getVisibility());

        cast.protocolClickPauseOrPlay();
        assertTrue("paused", await(() -> tv.getState() == CastTv.State.PAUSED));
        cast.protocolSeek(600);
        assertTrue("seeked", await(() -> tv.getPosition() == 600));
        calls.clear();
        cast.protocolClickPauseOrPlay();
        assertTrue("resumed", await(() -> tv.getState() == CastTv.State.PLAYING));
        assertTrue("the position comes back", await(() -> calls.contains("onProcess")));
        cast.protocolStop(false, true);
        assertTrue("stopped", await(() -> tv.getState() == CastTv.State.STOPPED));
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("onStopPlay true 6")));
        assertEquals(View.VISIBLE, playerRoot.getVisibility());
        tv.switchOff();
    }
}
