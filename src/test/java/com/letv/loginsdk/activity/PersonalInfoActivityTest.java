package com.letv.loginsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.loginsdk.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubs.content.ContentServer;

/** The personal-info page shows the user's profile from the sign-in stand-in and changes the gender there. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void showsAndChangesTheProfile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalInfoActivity.startForLogin(host, "2001001", "token");
        final PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final TextView nickname = (TextView) page.findViewById(R.id.nick_name);
        idleUntil(() -> "Tester".equals(nickname.getText().toString()));
        assertEquals("Tester", nickname.getText().toString());

        page.findViewById(R.id.gender_layout).performClick();
        PopupWindow genders = shadowOf(page.getApplication()).getLatestPopupWindow();
        genders.getContentView().findViewById(R.id.gender_men_layout).performClick();
        genders.getContentView().findViewById(R.id.getnder_selected_btn).performClick();
        final TextView gender = (TextView) page.findViewById(R.id.gender_textview);
        final String men = page.getString(R.string.personalinfo_men);
        idleUntil(() -> men.equals(gender.getText().toString()));

        assertEquals(men, gender.getText().toString());
        assertEquals(1, ContentServer.sAccount.profileOf("2001001").getInt("gender"));
        assertTrue(page.findViewById(R.id.update_userinfo_btn).isEnabled());
    }
}
