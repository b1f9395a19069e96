package com.letv.android.client.letvsetting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.letv.android.client.letvsetting.R;
import com.letv.core.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubs.content.ContentServer;
import stubs.content.MineContent;

/** Report centre: a report typed on the details screen reaches the server with its type, reason and contact, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReportDetailsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void sendsTheReportAndCloses() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), ReportDetailsActivity.class)
                .putExtra("report_typeid", "12").putExtra("report_type", "algorithm");
        Activity activity = Robolectric.buildActivity(ReportDetailsActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.report_reason_content)).setText("bad ranking");
        ((EditText) activity.findViewById(R.id.report_contact)).setText("13800000000");
        activity.findViewById(R.id.report_reason_submit_bt).performClick();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        Map<String, String> report = MineContent.REPORTS.get(MineContent.REPORTS.size() - 1);
        assertEquals("12", report.get("typeid"));
        assertEquals("bad ranking", report.get("content"));
        assertEquals("13800000000", report.get("contact"));
    }

    @Test
    public void aReportTheServerRefusesKeepsTheScreenOpen() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), ReportDetailsActivity.class)
                .putExtra("report_typeid", "").putExtra("report_type", "algorithm");
        Activity activity = Robolectric.buildActivity(ReportDetailsActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.report_reason_content)).setText("bad ranking");
        int reports = MineContent.REPORTS.size();
        activity.findViewById(R.id.report_reason_submit_bt).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(activity.isFinishing());
        assertEquals(reports, MineContent.REPORTS.size());
    }
}
