package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.AccountSession;
import app.model.ContactCard;
import stubs.content.ContentServer;

/** Login by account and password through the account service, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private static class Got implements ApiCallback<ContactCard> {
        ContactCard user;
        ErrorType error;
        ErrorInfo info;
        boolean done;

        @Override
        public void onSuccess(ContactCard bean) {
            user = bean;
            done = true;
        }

        @Override
        public void onFailure(ErrorType errorType, ErrorInfo errorInfo) {
            error = errorType;
            info = errorInfo;
            done = true;
        }

        Got await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Test
    public void loginWithPasswordSignsIn() throws Exception {
        Got got = new Got();
        AccountServiceHolder.getService().login("13800138000", "pass1234", "", "", got);
        got.await();
        assertNull(got.error);
        assertEquals("2001001", got.user.getName());
        assertEquals("Tester", got.user.getCompany());
        assertEquals("2001001", AccountSession.getInstance().getUid());
        assertTrue(ContentServer.sAccount.isSignedIn(AccountSession.getInstance().getSsoToken()));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Got got = new Got();
        AccountServiceHolder.getService().login("13800138000", "nope", "", "", got);
        got.await();
        assertNull(got.user);
        assertEquals(ErrorType.SERVER_RESPONSE_ERROR, got.error);
        assertEquals(1002, got.info.getCode());
    }
}
