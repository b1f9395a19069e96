package com.letv.android.client.pad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Software;
import com.letv.core.config.LetvConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.content.ContentServer;
import stubs.content.MineContent;

/** My Letv opened for the recommended apps (a focus picture's "isJingpin") lists the apps from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyLetvActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void jingpinListsApps() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class).putExtra("isJingpin", true);
        MyLetvActivity myLetv = Robolectric.buildActivity(MyLetvActivity.class, intent).setup().get();
        GridView apps = null;
        long end = System.currentTimeMillis() + 10000;
        while ((apps == null || apps.getAdapter() == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            apps = (GridView) myLetv.findViewById(R.id.myletv_page_jingpin_gridview);
        }
        assertEquals(2, apps.getAdapter().getCount());
        assertEquals("扫一扫", ((Software) apps.getAdapter().getItem(0)).getName());
    }

    /** The recommended apps, left (the page paused) while they load, load when the page is back. */
    @Test
    public void jingpinLoadsAfterAPauseWhileLoading() throws Exception {
        // the loads wait until the test lets them run, so the pause comes while the list loads
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class).putExtra("isJingpin", true);
        ActivityController<MyLetvActivity> controller = Robolectric.buildActivity(MyLetvActivity.class, intent).setup();
        controller.pause().resume();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        GridView apps = (GridView) controller.get().findViewById(R.id.myletv_page_jingpin_gridview);
        assertEquals(2, apps.getAdapter().getCount());
    }

    /** The feedback page sends the phone number as the mobile, the e-mail as the email, and the client's product code and version. */
    @Test
    public void feedbackSendsPhoneEmailAndClient() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MyLetvActivity myLetv = Robolectric.buildActivity(MyLetvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class)).setup().get();
        myLetv.findViewById(R.id.myletv_page_feedback_relativelayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) myLetv.findViewById(R.id.myletv_page_feedback_content)).setText("播放卡顿");
        ((EditText) myLetv.findViewById(R.id.myletv_page_feedback_phone)).setText("13800138000");
        ((EditText) myLetv.findViewById(R.id.myletv_page_feedback_email)).setText("fan@example.com");
        myLetv.findViewById(R.id.myletv_page_feedback_commit).performClick();
        Map<String, String> sent = null;
        long end = System.currentTimeMillis() + 10000;
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Map<String, String> feedback : MineContent.FEEDBACKS) {
                sent = "播放卡顿".equals(feedback.get("feedback")) ? feedback : sent;
            }
        }
        // the server's list lasts the whole run: other tests count the feedbacks they send
        MineContent.FEEDBACKS.remove(sent);
        assertEquals("13800138000", sent.get("mobile"));
        assertEquals("fan@example.com", sent.get("email"));
        assertEquals(LetvConfig.getPcode(), sent.get("pcode"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, sent.get("version"));
    }

    /** Feedback sent, then the page left before the server answers: the feedback arrives and the app goes on. */
    @Test
    public void feedbackAnsweredAfterThePageIsLeft() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // the submit waits until the test lets it run, so the page is left while it is sent
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<MyLetvActivity> controller = Robolectric.buildActivity(MyLetvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class)).setup();
        MyLetvActivity myLetv = controller.get();
        myLetv.findViewById(R.id.myletv_page_feedback_relativelayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) myLetv.findViewById(R.id.myletv_page_feedback_content)).setText("画面模糊");
        myLetv.findViewById(R.id.myletv_page_feedback_commit).performClick();
        controller.pause().stop().destroy();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> sent = null;
        for (Map<String, String> feedback : MineContent.FEEDBACKS) {
            sent = "画面模糊".equals(feedback.get("feedback")) ? feedback : sent;
        }
        MineContent.FEEDBACKS.remove(sent);
        assertTrue(sent != null);
    }

    /** Shown controls with no words or art: a text view without text or hint, a clickable row without a text inside, an image view without an image. */
    static List<String> blanks(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        boolean worded = view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null);
        boolean blankImage = view instanceof ImageView && ((ImageView) view).getDrawable() == null && view.getBackground() == null;
        if ((view instanceof TextView && !worded) || (view.isClickable() && !(view instanceof ImageView) && !hasWords(view)) || blankImage) {
            found.add(view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            blanks(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static boolean hasWords(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasWords(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static CharSequence aboutMail(MyLetvActivity myLetv) {
        TextView mail = (TextView) myLetv.findViewById(R.id.myletv_page_about_mail);
        return mail == null ? "" : mail.getText();
    }

    /** Signed out, the my letv page, its settings, feedback and about pages and the login page give each control its words. */
    @Test
    public void pagesShowTheirWords() throws Exception {
        MyLetvActivity myLetv = Robolectric.buildActivity(MyLetvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyLetvActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> found = blanks(myLetv.getWindow().getDecorView(), new ArrayList<String>());
        for (int id : new int[] {R.id.myletv_page_setting_relativelayout, R.id.myletv_page_feedback_relativelayout}) {
            myLetv.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            blanks(myLetv.findViewById(R.id.myletv_page_detail), found);
        }
        // the about page's words come from the server
        myLetv.findViewById(R.id.myletv_page_about_relativelayout).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!"service@video.example".contentEquals(aboutMail(myLetv)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        blanks(myLetv.findViewById(R.id.myletv_page_detail), found);
        myLetv.findViewById(R.id.myletv_page_personal_relativelayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        myLetv.findViewById(R.id.myletv_page_detail).findViewById(R.id.btn_login).performClick();
        LoginFrameActivity login = Robolectric.buildActivity(LoginFrameActivity.class,
                shadowOf(myLetv).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        blanks(login.getWindow().getDecorView(), found);
        assertTrue(found.toString(), found.isEmpty());
    }
}
