package com.letv.lesophoneclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.letv.lesophoneclient.module.permission.activity.PrivilegeActivity;
import com.letv.lesophoneclient.module.permission.constants.PermissionConstants;
import com.letv.lesophoneclient.module.search.ui.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The permission gate in front of a search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchPrivilegeTest {

    private ActivityController<PrivilegeActivity> controller;

    private PrivilegeActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent target = new Intent(app, SearchResultActivity.class).putExtra("search_word", "远山");
        controller = Robolectric.buildActivity(PrivilegeActivity.class, PrivilegeActivity.buildIntent(app, target)).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void withThePermissionsItGoesOnToTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.REQUEST_PERMISSIONS);
        PrivilegeActivity activity = open();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("远山", next.getStringExtra("search_word"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutThemItAsksAndWaits() {
        PrivilegeActivity activity = open();
        assertArrayEquals(PermissionConstants.REQUEST_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.isFinishing());
    }
}
