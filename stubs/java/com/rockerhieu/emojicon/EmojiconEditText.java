/*
 * Stand-in for the emojicon library's EmojiconEditText (com.rockerhieu.emojicon, not served by a
 * registry here); the emoji are drawn by the system font. Only the members that the app calls.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    private boolean mUseSystemDefault = true;

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }
}
