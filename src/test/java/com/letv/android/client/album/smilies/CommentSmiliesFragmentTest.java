package com.letv.android.client.album.smilies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.album.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.content.ContentServer;

/** The comment smilies panel: colour fonts and smilies load from the server, and a tapped one is typed into the comment; the delete key takes back a character. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LetvApplication.class)
public class CommentSmiliesFragmentTest {

    private static TextView shown(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 300 && shown(root, text) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shown(root, text);
    }

    @Test
    public void loadsColourFontsAndSmiliesAndTypesTheTappedOne() throws Exception {
        ContentServer.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText comment = new EditText(activity);
        LinearLayout panel = new LinearLayout(activity);
        panel.setId(View.generateViewId());
        root.addView(comment);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        activity.setContentView(root);

        CommentSmiliesFragment smilies = CommentSmiliesFragment.newInstance();
        smilies.showIn(activity.getSupportFragmentManager(), panel.getId(), comment);

        TextView font = waitFor(root, "加油");
        assertNotNull(font);
        font.performClick();
        assertEquals("加油", comment.getText().toString());

        root.findViewById(R.id.emoji_linear).performClick();
        TextView smile = waitFor(root, "[微笑]");
        assertNotNull(smile);
        smile.performClick();
        assertEquals("加油[微笑]", comment.getText().toString());

        // each emoji page ends with the delete key, which takes back the last character
        GridView page = (GridView) smile.getParent().getParent();
        View delete = page.getAdapter().getView(page.getAdapter().getCount() - 1, null, page);
        delete.findViewById(R.id.emojicon_icon).performClick();
        assertEquals("加油[微笑", comment.getText().toString());
    }
}
