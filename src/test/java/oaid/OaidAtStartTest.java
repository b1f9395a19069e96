package oaid;

import static org.junit.Assert.assertEquals;

import com.letv.android.client.LetvApplication;
import com.letv.core.db.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import stubs.oaid.DeviceIdService;

/** The app's start fetches the device's OAID, which its readers (the recommendation reports, the ads) then get. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class OaidAtStartTest {

    @BeforeClass
    public static void aXiaomiPhone() {
        // the phone the app starts on, whose system holds the id provider
        ShadowBuild.setManufacturer("Xiaomi");
    }

    @Test
    public void theStartFetchesTheOaidForItsReaders() {
        assertEquals(DeviceIdService.oaid(), PreferencesManager.getInstance().getLetvOaid());
    }
}
