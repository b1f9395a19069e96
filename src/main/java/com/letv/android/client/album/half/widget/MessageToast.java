/*
 * Shows a toast built from a layout that holds an icon and a message text, where the icon switches
 * between an error image and a normal image.
 */
package com.letv.android.client.album.half.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.android.client.album.R;
import com.letv.core.utils.UIsUtils;

public class MessageToast extends Toast {

    private TextView messageView;
    private ImageView iconView;
    private View contentView;

    /**
     * The view is inflated and attached once here; setMessage and setErrorStyle only change that
     * same view.
     */
    public MessageToast(Context context) {
        super(context);
        contentView = UIsUtils.inflate(context, R.layout.ok_toast_layout_playerlibs, null, false);
        messageView = (TextView) contentView.findViewById(R.id.tosat_msg);
        iconView = (ImageView) contentView.findViewById(R.id.tosat_icon);
        setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        setView(contentView);
    }

    /**
     * true selects the error icon and false the normal one; the message text is left as it is.
     */
    public void setErrorStyle(boolean isError) {
        if (isError) {
            iconView.setImageResource(R.drawable.err_toast_icon);
        } else {
            iconView.setImageResource(R.drawable.tosat_icon);
        }
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    @Override
    public void show() {
        super.show();
    }

}
