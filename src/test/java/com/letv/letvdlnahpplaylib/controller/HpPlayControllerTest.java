package com.letv.letvdlnahpplaylib.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.android.client.LetvApplication;
import com.letv.core.BaseApplication;
import com.letv.letvdlnahpplaylib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import stubs.tv.CastTv;

/** Casting (message 20001, as the album player asks for it): the search finds the stand-in TV, a tap on it casts the video, and pause, seek and stop reach the TV. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class HpPlayControllerTest {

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

    /** Stands in for the album player's side of the cast (message 404): the video's address, and defaults for the rest. */
    static void registerPlayer() {
        final DLNAToPlayerProtocol player = (DLNAToPlayerProtocol) Proxy.newProxyInstance(HpPlayControllerTest.class.getClassLoader(),
                new Class<?>[] {DLNAToPlayerProtocol.class}, (proxy, method, args) -> {
                    if (method.getName().equals("syncGetPlayUrl")) return "http://127.0.0.1/video/1001.mp4?vid=1001";
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    if (type == float.class) return 0f;
                    return null;
                });
        LeMessageManager.getInstance().registerTask(new LeMessageTask(404, message -> new LeResponseMessage(404, player)));
    }

    @Test
    public void findsTheTvAndSendsPlayPauseSeekStop() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final CastTv tv = new CastTv("tv-1", "Living room TV", 3600).switchOn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.dlna_playing_layout);
        registerPlayer();
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(activity,
                new LeMessage(20001, activity.findViewById(R.id.dlna_playing_root)));
        final HpPlayController cast = (HpPlayController) response.getData();

        cast.protocolSearch();
        final ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.hp_devices_listview);
        assertTrue("the TV is found", await(() -> devices.getAdapter().getCount() == 1));
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        assertTrue("the TV plays", await(() -> tv.getState() == CastTv.State.PLAYING));
        assertEquals("play http://127.0.0.1/video/1001.mp4?vid=1001&screen=lebo 0", tv.commands.get(0));
        assertTrue(await(() -> cast.playState == HpPlayController.PlayState.PLAYING));

        cast.protocolClickPauseOrPlay();
        assertTrue("paused", await(() -> tv.getState() == CastTv.State.PAUSED));
        cast.seekTo(600);
        assertTrue("seeked", await(() -> tv.getPosition() == 600));
        cast.protocolStop(true, true);
        assertTrue("stopped", await(() -> tv.getState() == CastTv.State.STOPPED));
        tv.switchOff();
    }
}
