package account.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenromex.login.network.bean.HistoryUserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.AccountServiceHolder;
import account.ApiCallback;
import account.ErrorInfo;
import account.ErrorType;
import app.account.AccountSession;
import app.model.ContactCard;
import common.HistoryUserStore;
import stubs.content.ContentServer;

/** Logging out through the login SDK ends the session at the sign-in stand-in and keeps the history. */
@RunWith(RobolectricTestRunner.class)
public class LoginApiLogoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @After
    public void resetSetting() {
        LoginApiHolder.getInstance().setHistoryLogoutEnabled(false);
    }

    private static void idleUntil(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void logoutEndsTheSessionAndKeepsTheHistory() throws Exception {
        final boolean[] signedIn = new boolean[1];
        AccountServiceHolder.getService().login("13800138000", "pass1234", "", "", new ApiCallback<ContactCard>() {
            @Override
            public void onSuccess(ContactCard bean) {
                signedIn[0] = true;
            }

            @Override
            public void onFailure(ErrorType errorType, ErrorInfo errorInfo) {
            }
        });
        idleUntil(signedIn);
        final String token = AccountSession.getInstance().getSsoToken();
        assertTrue(ContentServer.sAccount.isSignedIn(token));

        HistoryUserBean user = new HistoryUserBean();
        user.setUid("2001001");
        user.setNickname("Tester");
        user.setMobile("13800138000");
        LoginApiHolder.getInstance().setHistoryLogoutEnabled(true)
                .logoutWithHistory(RuntimeEnvironment.getApplication(), user, token);
        long end = System.currentTimeMillis() + 10000;
        while (ContentServer.sAccount.isSignedIn(token) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertFalse(ContentServer.sAccount.isSignedIn(token));
        assertEquals("", AccountSession.getInstance().getUid());
        assertEquals(3, HistoryUserStore.getLastHistoryUser().getLoginType());
        assertEquals("13800138000", HistoryUserStore.getLastHistoryUser().getMobile());
    }
}
