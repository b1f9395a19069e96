/*
 * Shows a one-button dialog with the rounded slider dialog style. Its sure button cancels the
 * dialog, so any cancel listener the caller set also runs.
 */
package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.letv.loginsdk.R;

public class InstallAppDialog extends Dialog {

    private TextView sureView;

    public InstallAppDialog(@NonNull Context context) {
        super(context, R.style.slider_dialog_with_corner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenromex_install_app_dialog);

        // The view exists only after setContentView in onCreate, so the lookup belongs here and
        // not in the constructor.
        sureView = findViewById(R.id.sure);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }
}
