package oaid;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.letv.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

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
}
