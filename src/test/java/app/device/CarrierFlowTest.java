package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.letvmine.utils.MineItemJumpUtils;
import com.letv.core.BaseApplication;
import com.letv.core.bean.MyProfileListBean;
import com.letv.yys.flow.activity.MyFlowActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.content.ContentServer;

/** Carrier free flow: the application registers with the carrier stand-in at start (task 2506), so the personal centre's "my flow" entry (task 2502) opens the carrier's flow page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class CarrierFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // up before the application starts, which registers with the carrier (task 2506)
        ContentServer.start();
    }

    @Test
    public void registersAtStartAndOpensMyFlow() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyProfileListBean.MyProfileBean myFlow = new MyProfileListBean.MyProfileBean();
        myFlow.type = 8;
        myFlow.name = "my flow";
        Intent page = null;
        for (int i = 0; i < 500 && page == null; i++) {
            // a tap while the start's registration is still under way opens nothing: the user taps again
            if (i % 50 == 0) {
                MineItemJumpUtils.getInstance().doItemClick(mine, myFlow, 0, null, "");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            page = shadowOf(mine).getNextStartedActivity();
            if (page == null) {
                page = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
            }
            Thread.sleep(10);
        }
        assertNotNull(page);
        assertEquals(MyFlowActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(
                System.getProperty(ContentServer.SERVER_PROPERTY) + "/sdk/myflow/index.shtml"));
    }
}
