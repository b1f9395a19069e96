package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * The card form's input field: the app's clearable field, which tells a listener of each change of
 * text and focus. With showType the digits are shown in groups (a card number in fours, with
 * showMobileType a phone number as 3-4-4, with showExpType an expiry date as MM/YY).
 */
public class ClearEditText extends com.letv.loginsdk.view.ClearEditText {

    public interface OnTextChangedListener {
        void onTextChanged(String content);

        void onFocusChange(boolean hasFocus);
    }

    public boolean showType;
    public boolean showExpType;
    public boolean showMobileType;

    private OnTextChangedListener onTextChangedListener;
    private boolean formatting;

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        onTextChangedListener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (formatting) {
            return;
        }
        if (showType) {
            String shown = format(s.toString());
            if (!shown.equals(s.toString())) {
                formatting = true;
                setText(shown);
                setSelection(shown.length());
                formatting = false;
            }
        }
        if (onTextChangedListener != null) {
            onTextChangedListener.onTextChanged(getText().toString());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (onTextChangedListener != null) {
            onTextChangedListener.onFocusChange(focused);
        }
    }

    private String format(String text) {
        String digits = text.replaceAll("[ /]", "");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (showExpType) {
                if (i == 2) {
                    shown.append('/');
                }
            } else if (showMobileType) {
                if (i == 3 || i == 7) {
                    shown.append(' ');
                }
            } else if (i > 0 && i % 4 == 0) {
                shown.append(' ');
            }
            shown.append(digits.charAt(i));
        }
        return shown.toString();
    }
}
