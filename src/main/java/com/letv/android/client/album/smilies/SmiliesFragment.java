/*
 * Base for emoji panels that holds the target EditText, the application context and the child
 * fragment manager. showIn binds the EditText and places the panel in a container. insertEmoji and
 * sendBackspace then act on that field.
 */
package com.letv.android.client.album.smilies;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.letv.core.bean.EmojiBean;

public abstract class SmiliesFragment extends Fragment {

    protected EditText editText;
    protected FragmentManager childManager;
    protected Context context;

    public interface SmileyListener {

        void onEmojiSelected(EmojiBean emoji);

        void onDeleteClicked();
    }

    public static CommentSmiliesFragment newCommentInstance() {
        return CommentSmiliesFragment.newInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context keeps no reference to the activity.
        this.context = activity.getApplicationContext();
        this.childManager = getChildFragmentManager();
    }

    public void showIn(FragmentManager manager, int containerId, EditText editText) {
        this.editText = editText;
        // commitAllowingStateLoss lets the panel be shown even after the activity has saved its
        // state.
        manager.beginTransaction().replace(containerId, this).commitAllowingStateLoss();
    }

    protected void sendBackspace(EditText editText) {
        // A synthetic DEL key-down flagged as coming from the soft keyboard, so the field deletes
        // as it would for a real backspace.
        KeyEvent event = new KeyEvent(0L, 0L, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, android.view.KeyEvent.FLAG_SOFT_KEYBOARD | android.view.KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    protected void insertEmoji(EditText editText, EmojiBean emoji) {
        if (editText == null || emoji == null) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative selection start means the field has no cursor, so the emoji is added at the
        // end.
        if (start < 0) {
            editText.append(emoji.emoji);
        } else {
            Editable editable = editText.getText();
            // Using the min and max handles reversed selections: start 7, end 3 replaces
            // characters 3 to 7. Equal indices insert at the cursor.
            editable.replace(Math.min(start, end), Math.max(start, end), emoji.emoji, 0, emoji.emoji.length());
        }

        // type 2 entries trigger the edit text's click handler after insertion
        if (emoji.type == 2) {
            editText.callOnClick();
        }
    }
}
