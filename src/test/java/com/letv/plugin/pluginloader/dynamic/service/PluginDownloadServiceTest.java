package com.letv.plugin.pluginloader.dynamic.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.letv.plugin.pluginloader.util.JarUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.content.ContentServer;

/** Plug-ins: on a network change the store's list is fetched, and the start-up plug-in is downloaded, checked and installed. */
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
    }
}
