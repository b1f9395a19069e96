/*
 * Stand-in for the emojicon library's EmojiconTextView (com.rockerhieu.emojicon, not served by a
 * registry here), in the app's variant that builds a comment's text and hands the result back.
 * The emoji are drawn by the system font; only the members that the app calls.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
    private boolean mUseSystemDefault = true;

    public interface EmojiCallBack {
        void onGetEmojiString(SpannableStringBuilder sb);
    }

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }

    /** Shows the text and hands the built text to the callback, which may keep it for later binds. */
    public void setText(String text, String owner, int position, boolean showAll, int type, EmojiCallBack callBack) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        setText(sb);
        if (callBack != null) {
            callBack.onGetEmojiString(sb);
        }
    }
}
