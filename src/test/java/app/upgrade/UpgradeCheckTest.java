package app.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.letv.android.client.upgrade.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.sdk.upgrade.download.ShutDownReceiver;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.upgrade.AppInstallReceiver;
import com.letv.sdk.upgrade.upgrade.UpgradeFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import app.syrenex.UpgradeChecker;
import stubs.content.ContentServer;

/**
 * The upgrade check: the home page's bus task 228 gives the controller, which asks the stand-in and shows
 * the dialog; its "upgrade" downloads the package.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @Test
    public void aNewerVersionShowsTheUpgradeDialog() throws Exception {
        ContentServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(new LeMessage(228));
        UpgradeChecker checker = (UpgradeChecker) response.getData();

        checker.initialize(activity, null);
        Dialog dialog = null;
        for (int i = 0; i < 500 && !(dialog instanceof UpgradeDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertTrue(dialog instanceof UpgradeDialog && dialog.isShowing());
        assertEquals("新版本 7.1", ((TextView) dialog.findViewById(R.id.upgrade_title)).getText().toString());
        assertTrue(PreferencesManager.getInstance().isNeedUpdate());

        // "upgrade" fetches the package from the stand-in onto a phone with its storage mounted and free
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100000, 50000, 50000);
        dialog.findViewById(R.id.upgrade_confirm).performClick();
        UpgradeInfo info = UpgradeFactory.getAPPUpgrade().getUpgradeInfo();
        for (int i = 0; i < 500 && info.getDownloadedApkPath() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/download/client-upgrade.apk").toPath()),
                Files.readAllBytes(new File(info.getDownloadedApkPath()).toPath()));
    }

    /** The system's shutdown and package-replaced broadcasts reach the upgrade's receivers. */
    @Test
    public void theShutdownAndInstallBroadcastsReachTheUpgradeReceivers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(receivers(app, new Intent(Intent.ACTION_SHUTDOWN)).contains(ShutDownReceiver.class.getName()));
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName()));
        assertTrue(receivers(app, replaced).contains(AppInstallReceiver.class.getName()));
    }

    private static List<String> receivers(Application app, Intent intent) {
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }
}
