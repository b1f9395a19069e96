package account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.AppConstants;
import stubs.content.ContentServer;

/** The Application's first requests (AccountServiceImpl.init: the sign-in domain, time, config) at the start of a new process. */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceInitTest {

    /** As in a new process: no stand-in up and no sign-in host known before the Application is created. */
    @BeforeClass
    public static void freshProcess() {
        ContentServer.stop();
        AppConstants.host = null;
    }

    @Test
    public void theDomainLookupAtStartSetsTheSignInHost() throws Exception {
        for (int i = 0; i < 100 && AppConstants.host == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("http://127.0.0.1:" + ContentServer.start(), AppConstants.host);
    }
}
