/*
 * Toast with the SDK's own layout, centered vertically. Callers set the text by string or by
 * resource id on the inner TextView before calling show.
 */
package account.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.loginsdk.R;

public class LoginToast extends Toast {
    private TextView textView;
    private View messageView;

    public LoginToast(Context context) {
        // Both the superclass and the inflated view use the application context rather than the
        // passed-in context. The view is inflated without a parent and is installed with setView.
        super(context.getApplicationContext());
        messageView = LoginUiUtils.inflateLayout(context.getApplicationContext(),
                R.layout.letvloginsdk_toast_layout, null, false);
        textView = (TextView) messageView.findViewById(R.id.tosat_msg);
        setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        setView(messageView);
    }

    public void setMessage(String message) {
        textView.setText(message);
    }

    public void setMessageRes(int message) {
        textView.setText(message);
    }

    @Override
    public void show() {
        super.show();
    }

}
