package com.letv.android.client.letvsetting.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.activity.MainActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.android.client.letvsetting.activity.SettingsMainActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.manager.DownloadManager;
import com.letv.download.manager.StoragePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import app.upgrade.UpgradeDialog;
import launch.Finger;
import launch.Screen;

/**
 * From the launcher (同意, 我的, 设置): 下载路径 reads the store downloads go to, and a finger on it lists the phone store
 * and the phone's SD card with their free space; a choice is kept, read on the row and taken by the next download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class DownloadPathTest {

    @Test
    public void theChosenStoreReadsOnTheRowAndTakesTheNextDownload() throws Exception {
        // a phone with a mounted SD card (a removable volume) of 1 GB free; its own store has 2 GB free
        File card = Files.createTempDirectory("sdcard").toFile();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sd", card, "SD", UserHandle.getUserHandleForUid(0),
                Environment.MEDIA_MOUNTED).setIsRemovable(true).setIsEmulated(false).build());
        ShadowStatFs.registerStats(card, 262144, 262144, 262144);
        ShadowStatFs.registerStats(StoragePrefs.INSTANCE.getMemPath(), 524288, 524288, 524288);

        Activity settings = settings();
        TextView label = settings.findViewById(R.id.download_path_txt);
        assertEquals("手机存储", label.getText().toString());

        Dialog paths = choices(settings);
        assertEquals("可用空间 2.0GB", text(paths, R.id.download_cache_storage_space));
        assertEquals("可用空间 1.0GB", text(paths, R.id.download_cache_sd_space));
        Finger.tap(paths.findViewById(R.id.download_cache_root_sd));
        assertEquals("SD卡", label.getText().toString());
        assertTrue(download(100010).startsWith(card.getPath() + File.separator));

        Finger.tap(choices(settings).findViewById(R.id.download_cache_root_storage));
        assertEquals("手机存储", label.getText().toString());
        assertTrue(download(100011).startsWith(StoragePrefs.INSTANCE.getMemPath() + File.separator));

        // the card taken out while the list shows: SD卡 is not taken
        paths = choices(settings);
        try (Stream<Path> files = Files.walk(card.toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        }
        Finger.tap(paths.findViewById(R.id.download_cache_root_sd));
        assertEquals("SD卡不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("手机存储", label.getText().toString());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A finger on 下载路径: its list of stores. */
    private static Dialog choices(Activity settings) {
        Finger.tap(AccountRowsTest.scrolledTo(settings.findViewById(R.id.download_path_layout)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Where the file of a download added now goes. */
    private static String download(long vid) {
        DownloadVideo video = new DownloadVideo();
        video.setVid(vid);
        video.setAid(10001);
        video.setDownloadUrl("http://video.example.com/download/episode.mp4");
        DownloadManager.INSTANCE.addDownload(video);
        return DownloadManager.INSTANCE.getDownloadVideo(vid).getFileFullPath();
    }

    /** The launcher, 同意, 我的, then 我的服务's 设置. */
    private static Activity settings() throws Exception {
        Activity splash = Screen.start(null, null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.pad.R.id.privacy_protocol_confirm_rightbutton));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof UpgradeDialog); i++) {
            idle();
        }
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(com.letv.android.client.upgrade.R.id.upgrade_cancel));
        Finger.tap(main.bottomBar.getChildAt(MainTab.MINE.ordinal()));
        View entry = null;
        for (int i = 0; i < 500 && entry == null; i++) {
            idle();
            entry = Finger.findText(main.getWindow().getDecorView(), "设置");
        }
        Finger.tap(entry);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SettingsMainActivity.class.getName(), started.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingsMainActivity.class, started).setup().get();
        idle();
        return settings;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
