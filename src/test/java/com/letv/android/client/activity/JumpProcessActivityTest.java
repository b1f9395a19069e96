package com.letv.android.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.appwidget.LetvWidgetProvider;
import com.letv.android.client.collect.MyCollectActivity;
import com.letv.android.client.view.MainBottomNavigationView.MainTab;
import com.letv.lesophoneclient.ui.LeSoMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/**
 * A letvclient://msiteAction link (a push message's, the widget's) starts the main activity for its
 * actionType, and the main activity opens that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class JumpProcessActivityTest {

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The widget's card link (actionType 10 with the album as pid) plays that album. */
    @Test
    public void aPlayLinkOpensTheAlbumPage() throws Exception {
        Intent started = follow("letvclient://msiteAction?actionType=10&vid=20001&pid=10001&sid=&zid=&from=40&back=&version=2.0");
        assertEquals(AlbumPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(10001L, started.getLongExtra("aid", 0));
        assertEquals(20001L, started.getLongExtra("vid", 0));
    }

    /** A module of the jump types (14, the favourites) opens over the home tab; the user centre (7) is the mine tab. */
    @Test
    public void aModuleLinkOpensItsScreenOrTab() throws Exception {
        Intent started = follow("letvclient://msiteAction?actionType=14&from=leui13");
        assertEquals(MyCollectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MainTab.HOME, main.get().bottomBar.getCheckedCurrentType());

        main.get().onNewIntent(mainIntentFor("letvclient://msiteAction?actionType=7"));
        assertEquals(MainTab.MINE, main.get().bottomBar.getCheckedCurrentType());
    }

    /** The widget's search button opens the search screen. */
    @Test
    public void theWidgetsSearchButtonOpensTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        new LetvWidgetProvider().onReceive(app, new Intent("com.letv.android.client.search.onclick"));
        Intent link = shadowOf(app).getNextStartedActivity();
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(JumpProcessActivity.class.getName(), handler.activityInfo.name);
        Robolectric.buildActivity(JumpProcessActivity.class, link).create();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LeSoMainActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Opens the link where the system sends it, then the main activity it asks for; what that one starts next. */
    private Intent follow(String link) throws Exception {
        ContentServer.start();
        main = Robolectric.buildActivity(MainActivity.class, mainIntentFor(link)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private static Intent mainIntentFor(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(JumpProcessActivity.class.getName(), handler.activityInfo.name);
        ActivityController<JumpProcessActivity> jump = Robolectric.buildActivity(JumpProcessActivity.class, view).create();
        assertTrue(jump.get().isFinishing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }
}
