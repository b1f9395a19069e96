package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay screens' dialog: an optional icon and a title with a close button above the caller's
 * content view.
 */
public class LePayCustomDialog extends Dialog {

    public LePayCustomDialog(Context context) {
        super(context);
    }

    public static class Builder {

        /** Told when the user closes the dialog with its close button. */
        public interface OnCloseListener {
            void onClick();
        }

        private final Context context;
        private final TextView tv_Title;
        private final ImageView iv_icon;
        private final TextView tv_close;
        private View contentView;
        private OnCloseListener onCloseListener;

        public Builder(Context context) {
            this.context = context;
            tv_Title = new TextView(context);
            tv_Title.setTextColor(Color.BLACK);
            tv_Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_Title.setGravity(Gravity.CENTER);
            iv_icon = new ImageView(context);
            iv_icon.setVisibility(View.GONE);
            tv_close = new TextView(context);
            tv_close.setText("×");
            tv_close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_close.setTextColor(Color.GRAY);
        }

        public Builder setTitle(String title) {
            tv_Title.setText(title);
            return this;
        }

        public Builder setTitle(int title) {
            tv_Title.setText(title);
            return this;
        }

        public Builder setIconRes(int resId) {
            iv_icon.setImageResource(resId);
            iv_icon.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder hideCloseButton() {
            tv_close.setVisibility(View.GONE);
            return this;
        }

        public TextView getTv_Title() {
            return tv_Title;
        }

        public Builder setOnCloseListener(OnCloseListener listener) {
            onCloseListener = listener;
            return this;
        }

        public LePayCustomDialog create() {
            final LePayCustomDialog dialog = new LePayCustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding);
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.addView(iv_icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleRow.addView(tv_Title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            titleRow.addView(tv_close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(titleRow);
            if (contentView != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                root.addView(contentView);
            }
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onCloseListener != null) {
                        onCloseListener.onClick();
                    }
                }
            });
            dialog.setContentView(root);
            return dialog;
        }
    }
}
