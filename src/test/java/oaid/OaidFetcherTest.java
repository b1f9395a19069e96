package oaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.letv.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import stubs.oaid.DeviceIdBinder;
import stubs.oaid.DeviceIdService;

/** The OAID by device maker, read from the device's id service and saved for the maker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OaidFetcherTest {

    private static String saved(Context context, String maker) {
        return context.getSharedPreferences("device_" + maker, Context.MODE_PRIVATE).getString("oaid", null);
    }

    @Test
    public void vivoReadsTheIdProviderAndXiaomiTheSystemClass() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(DeviceIdService.class, DeviceIdService.AUTHORITY);

        ShadowBuild.setManufacturer("vivo");
        new OaidFetcher().fetchOaid(context);
        assertEquals(DeviceIdService.oaid(), saved(context, "VIVO"));

        ShadowBuild.setManufacturer("Xiaomi");
        new OaidFetcher().fetchOaid(context);
        assertEquals(DeviceIdService.oaid(), saved(context, "XIAOMI"));
    }

    @Test
    public void huaweiAndOppoReadTheBoundIdService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[][] services = {{"HUAWEI", "com.uodis.opendevice.OPENIDS_SERVICE", "com.huawei.hwid"},
                {"OPPO", "action.com.heytap.openid.OPEN_ID_SERVICE", "com.heytap.openid"}};
        for (String[] service : services) {
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(service[1]).setPackage(service[2]), new ComponentName(service[2], "IdService"), new DeviceIdBinder());
            ShadowBuild.setManufacturer(service[0]);

            new OaidFetcher().fetchOaid(context);
            long end = System.currentTimeMillis() + 10000;
            while (saved(context, service[0]) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertEquals(DeviceIdService.oaid(), saved(context, service[0]));
        }
    }
}
