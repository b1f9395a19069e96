package com.letv.plugin.pluginloader.dynamic.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.letv.android.client.album.service.SimplePluginDownloadService;
import com.letv.android.client.letvmine.utils.MineItemJumpUtils;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.utils.RxBus;
import com.letv.plugin.pluginloader.util.JarUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import stubs.content.ContentServer;

/** Plug-ins: the application listens for the network from its start; on a network change the store's list is fetched, the start-up plug-in is downloaded, checked and installed, and the Mine tab's scan entry then opens the scan plug-in's screen. */
@RunWith(RobolectricTestRunner.class)
public class PluginDownloadServiceTest {

    @Test
    public void downloadsAndInstallsTheStartUpPlugin() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null && started == null) {
                if (PluginDownloadService.class.getName().equals(next.getComponent().getClassName())) {
                    started = next;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("the plug-in list was not fetched", started);
        Robolectric.buildService(PluginDownloadService.class, started).create().startCommand(0, 1);

        for (int i = 0; i < 200 && !PluginStoreManager.isExists("LetvZxing.apk"); i++) {
            Thread.sleep(50);
        }
        assertTrue(PluginStoreManager.isExists("LetvZxing.apk"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/download/LetvZxing.apk").toPath()),
                Files.readAllBytes(new File(JarUtil.getPluginInstallPath("LetvZxing.apk")).toPath()));

        // with the scan plug-in there, the Mine tab's "scan" opens its screen (camera allowed)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyProfileListBean.MyProfileBean scan = new MyProfileListBean.MyProfileBean();
        scan.type = 44;
        scan.name = "扫一扫";
        MineItemJumpUtils.getInstance().doItemClick(mine, scan, 0, null, "");
        shadowOf(Looper.getMainLooper()).idle();
        Intent proxy = shadowOf(mine).getNextStartedActivity();
        assertNotNull("the scan entry opens nothing", proxy);
        ActivityInfo screen = app.getPackageManager().resolveActivity(proxy, 0).activityInfo;
        assertEquals(com.letv.zxing.ex.CaptureActivity.class.getName(), screen.name);
        com.letv.zxing.ex.CaptureActivity host = Robolectric.buildActivity(com.letv.zxing.ex.CaptureActivity.class, proxy).create().get();
        Intent capture = shadowOf(host).getNextStartedActivity();
        assertEquals(com.letv.zxing.CaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(com.letv.zxing.CaptureActivity.class, capture).setup().get()
                .findViewById(com.letv.android.client.videotransfer.R.id.capture_preview));
    }

    /** The player waits for the DRM plug-in; "cancel" on the download dialog answers it that the plug-in is not there. */
    @Test
    public void cancellingTheDownloadDialogAnswersTheWaitingPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> answers = new ArrayList<>();
        RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof SimplePluginDownloadService.DownloadResultEvent) {
                    answers.add(((SimplePluginDownloadService.DownloadResultEvent) event).success);
                }
            }
        });
        SimplePluginDownloadService.start(player, "page");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PluginDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PluginDownloadService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no download dialog", dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
    }
}
