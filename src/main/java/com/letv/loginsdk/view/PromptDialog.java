/*
 * Builds a rounded prompt dialog with a title, message and one or two text buttons, configured
 * through chainable setters and reported through a SimpleCallback. The views are looked up only in
 * onCreate, which Dialog runs when the dialog is first shown, so the setters that touch views work
 * only after that point, such as after show2.
 */
package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.R;

import app.account.SimpleCallback;

public class PromptDialog extends Dialog implements View.OnClickListener{
    
    private TextView titleView;
    private TextView sureView;
    private TextView dismissView;
    private TextView contentView;
    private TextView middleLine;
    
    private SimpleCallback listener;
    
    public PromptDialog(Context context) {
        super(context, R.style.prompt_dialog_with_corner);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_sdk_dialog_view);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.sdk_dialog_title);
        sureView = (TextView) findViewById(R.id.sdk_dialog_sure_tv);
        dismissView = (TextView) findViewById(R.id.sdk_dialog_dimiss_tv);
        contentView = (TextView) findViewById(R.id.sdk_dialog_content);
        middleLine = (TextView) findViewById(R.id.sdk_dialog_button_middle_line);
        
        dismissView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        
        // Touches outside the dialog do not close it, so the buttons are the way to end it from
        // the dialog's own area.
        this.setCanceledOnTouchOutside(false);
    }
    
    public PromptDialog setCancelText(String cancel) {
        // Each text setter ignores null or empty input, leaving whatever the layout already shows.
        if(!TextUtils.isEmpty(cancel)) {
            dismissView.setText(cancel);
        }
        return this;
    }
    
    public PromptDialog setContent(String content) {
        if(!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        return this;
    }
    
    public PromptDialog setSureText(String sureText) {
        if(!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }
        return this;
    }
    
    public PromptDialog setTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            // The title is made visible only when text is given; an empty title leaves its
            // visibility unchanged.
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }
    
    public PromptDialog setListener(SimpleCallback listener) {
        this.listener = listener;
        return this;
    }
    
    /**
     * Same as show but returns this, so it can sit in a call chain.
     */
    public PromptDialog show2() {
        this.show();
        return this;
    }
    /**
     * Hides or shows the cancel button together with the divider between the buttons; the sure
     * button stays in both cases.
     */
    public PromptDialog setButtonsVisible(boolean visible) {
        if(visible) {
            middleLine.setVisibility(View.VISIBLE);
            dismissView.setVisibility(View.VISIBLE);
        } else {
            middleLine.setVisibility(View.GONE);
            dismissView.setVisibility(View.GONE);
        }
        return this;
    }
    @Override
    public void onClick(View v) {
        // The cancel view reports onSuccess and the sure view onFailure; each calls the listener,
        // if one is set, before closing the dialog.
        if(v == dismissView) {
                if(listener != null){
                    listener.onSuccess();
                }
            dismiss();
        } else if(v == sureView) {
            if(listener != null){
                listener.onFailure();
            }
            dismiss();
        }
    }
    
}
