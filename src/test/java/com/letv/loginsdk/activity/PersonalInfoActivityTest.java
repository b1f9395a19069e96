package com.letv.loginsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.loginsdk.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.content.ContentServer;

/**
 * The personal-info page shows the user's profile from the sign-in stand-in and changes the gender
 * there; its nickname page changes the nickname there and the page shows the new one.
 */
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

    @After
    public void restoreNickname() throws Exception {
        ContentServer.sAccount.profileOf("2001001").put("nickname", "Tester");
    }

    @Test
    public void theNicknamePageChangesTheNickname() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalInfoActivity.startForLogin(host, "2001001", "token");
        final PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final TextView nickname = (TextView) page.findViewById(R.id.nick_name);
        idleUntil(() -> "Tester".equals(nickname.getText().toString()));

        page.findViewById(R.id.nickname_layout).performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        final ModifyNickNameActivity nicknamePage = Robolectric.buildActivity(ModifyNickNameActivity.class, edit).setup().get();
        EditText field = (EditText) nicknamePage.findViewById(R.id.nick_name_edittext);
        assertEquals("Tester", field.getText().toString());
        field.setText("Night_owl");
        nicknamePage.findViewById(R.id.save_nickname).performClick();
        idleUntil(nicknamePage::isFinishing);

        assertEquals("Night_owl", ContentServer.sAccount.profileOf("2001001").getString("nickname"));
        shadowOf(page).receiveResult(edit, shadowOf(nicknamePage).getResultCode(), shadowOf(nicknamePage).getResultIntent());
        assertEquals("Night_owl", nickname.getText().toString());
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

    @Test
    public void changingThePasswordBeforeTheProfileCameShowsTheNetworkError() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalInfoActivity.startForLogin(host, "2009999", "token");
        final PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // the sign-in stand-in knows no such user, so the profile does not come
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        Toast before = ShadowToast.getLatestToast();

        page.findViewById(R.id.modify_password_layout).performClick();

        assertFalse(page.isFinishing());
        assertNotSame(before, ShadowToast.getLatestToast());
        TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tosat_msg);
        assertEquals(page.getString(R.string.net_no), message.getText().toString());
    }
}
