package app.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.messagemodel.ShareConfig;
import com.letv.android.client.share.R;
import com.letv.android.client.share.activity.HalfPlayReportActivity;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.Volley;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.share2.ShareMessageTask;
import stubs.content.ContentServer;
import stubs.content.MineContent;

/**
 * The half-screen share window of an album (opened by ShareMessageTask on a share message): its
 * report entry opens the report page, whose report of the video reaches the report service.
 */
@RunWith(RobolectricTestRunner.class)
public class BrateNixShareWindowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void theReportOfTheVideoReachesTheService() throws Exception {
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoBean video = new VideoBean();
        video.vid = 7001;
        video.pid = 300;
        video.cid = 2;
        video.nameCn = "Night train 1";
        video.mCurSpeed = 1.0f;
        AlbumInfo album = new AlbumInfo();
        album.pid = 300;
        album.cid = 2;
        LeMessage message = new LeMessage(0, new ShareConfig.AlbumShareParam(1, video, album));
        message.setContext(player);
        new ShareMessageTask().run(message);

        PopupWindow window = shadowOf(player.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        window.getContentView().findViewById(R.id.report_center_bt).performClick();
        assertFalse(window.isShowing());

        Intent started = shadowOf(player).getNextStartedActivity();
        assertEquals(HalfPlayReportActivity.class.getName(), started.getComponent().getClassName());
        HalfPlayReportActivity page = Robolectric.buildActivity(HalfPlayReportActivity.class, started).setup().visible().get();
        RecyclerView reasons = (RecyclerView) page.findViewById(R.id.report_reason_list);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1200);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((EditText) page.findViewById(R.id.report_reason_content)).setText("shown to children");
        page.findViewById(R.id.report_reason_submit_bt).performClick();
        for (int i = 0; i < 500 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(page.isFinishing());
        Map<String, String> report = MineContent.REPORTS.get(MineContent.REPORTS.size() - 1);
        assertEquals("3", report.get("typeid"));
        assertEquals(page.getString(R.string.report_video_reason_cntent_typer3), report.get("typename"));
        assertEquals("7001", report.get("vid"));
        assertEquals("300", report.get("pid"));
        assertEquals("shown to children", report.get("content"));
    }

    /** The share panel of a live item gives its icons to the screen that shows it. */
    @Test
    public void sharePanelShowsItsIcons() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveRemenListBean.LiveRemenBaseBean live = new LiveRemenListBean.LiveRemenBaseBean();
        live.title = "Music live tonight";
        SharePanel panel = new SharePanel(page, live);

        page.setContentView(panel.getView());

        assertEquals(View.VISIBLE, page.findViewById(R.id.wx_timeline_icon_invite).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.weixin_icon_invite).getVisibility());
    }

    /** A report that cannot reach the service is not shown as sent: the page stays for another try. */
    @Test
    public void aReportThatFailsIsNotShownAsSent() throws Exception {
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoBean video = new VideoBean();
        video.vid = 7001;
        video.nameCn = "Night train 1";
        LeMessage message = new LeMessage(0, new ShareConfig.AlbumShareParam(1, video, new AlbumInfo()));
        message.setContext(player);
        new ShareMessageTask().run(message);
        shadowOf(player.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_center_bt).performClick();
        HalfPlayReportActivity page = Robolectric.buildActivity(HalfPlayReportActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().visible().get();
        RecyclerView reasons = (RecyclerView) page.findViewById(R.id.report_reason_list);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1200);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        String server = System.getProperty(Volley.SERVER_PROPERTY);
        System.setProperty(Volley.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            page.findViewById(R.id.report_reason_submit_bt).performClick();
            for (int i = 0; i < 200 && !page.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            System.setProperty(Volley.SERVER_PROPERTY, server);
        }
        assertFalse(page.isFinishing());
        assertNotEquals(page.getString(R.string.report_video_reason_submit_success), ShadowToast.getTextOfLatestToast());
    }
}
