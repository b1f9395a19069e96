package com.letv.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's common dialog: a title, a message and a left and a right button, each button running
 * its listener and closing the dialog. Colours are colour resources; 0 keeps the theme's.
 */
public class LetvCommonDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mContent;
    private final Button mLeft;
    private final Button mRight;
    private DialogInterface.OnClickListener mLeftListener;
    private DialogInterface.OnClickListener mRightListener;

    public LetvCommonDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = UIsUtils.dipToPx(16);
        root.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mContent = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        mLeft = new Button(context);
        mRight = new Button(context);
        buttons.addView(mLeft, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mRight, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mTitle);
        root.addView(mContent);
        root.addView(buttons);
        setContentView(root);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null) {
                    mLeftListener.onClick(LetvCommonDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) {
                    mRightListener.onClick(LetvCommonDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /** The picture above the message; this dialog shows none. */
    public void setImage(int imageIndex) {
    }

    public void setButtonText(CharSequence left, CharSequence right) {
        mLeft.setText(left);
        mLeft.setVisibility(left == null ? View.GONE : View.VISIBLE);
        mRight.setText(right);
        mRight.setVisibility(right == null ? View.GONE : View.VISIBLE);
    }

    public void setLeftOnClickListener(DialogInterface.OnClickListener listener) {
        mLeftListener = listener;
    }

    public void setRightOnClickListener(DialogInterface.OnClickListener listener) {
        mRightListener = listener;
    }

    public void setTitleColor(int colorId) {
        setColor(mTitle, colorId);
    }

    public void setMessageColor(int colorId) {
        setColor(mContent, colorId);
    }

    public void setButtonTextColor(int leftColorId, int rightColorId) {
        setColor(mLeft, leftColorId);
        setColor(mRight, rightColorId);
    }

    private void setColor(TextView view, int colorId) {
        if (colorId != 0) {
            view.setTextColor(getContext().getResources().getColor(colorId));
        }
    }
}
