/*
 * Shows a fixed title and message in a dialog that closes only through its confirm button. The
 * constructor stores the two strings, onCreate sets the layout, and bindViews then copies the
 * strings into the text views and wires the button to onClick, which dismisses.
 */
package app.logout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.letvsetting.R;

/**
 * 显示标题和内容的对话框
 */
public class ReportDialog extends Dialog implements View.OnClickListener {

    //上下文
    private Context context;

    //显示标题的文本
    private TextView titleText;

    //显示具体内容的文本
    private TextView contentText;

    //确认按钮
    private TextView ensureButton;

    private String title;
    private String content;

    public ReportDialog(Context context, String title, String content) {
        super(context, R.style.viplogout_dialog_with_corner);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.report_dialog_title);
        contentText = (TextView) findViewById(R.id.report_dialog_content);

        titleText.setText(title);
        contentText.setText(content);

        ensureButton = (TextView) findViewById(R.id.report_dialog_ensure_bt);
        ensureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.report_dialog_ensure_bt) {
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_dialog_layout);
        // Because cancelling is off, the back key and outside touches do not close the dialog, so
        // the confirm button is the only way out.
        setCancelable(false);

        // This call must follow setContentView, since the views it looks up exist only once the
        // layout is set.
        bindViews();
    }
}
