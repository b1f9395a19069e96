/*
 * Shows a bottom pop-up offering two gender options, marks the chosen one with a visible check
 * image, and returns the chosen label when confirm is tapped. After initViews the gender field
 * holds one of the two localized strings, set only through selectMale and selectFemale, which also
 * swap the image visibility. onClick routes taps on either option row to those methods and the
 * confirm tap to the listener.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.letv.loginsdk.R;

import app.account2.EventListener;

/**
 *
 * 性别选择控件
 *
 */
public class GenderPopWindow extends PopupWindow implements View.OnClickListener{
    
    private View contentView;
    
    private Button confirmBtn;
    
    private RelativeLayout femaleLayout;
    
    private ImageView femaleImage;
    
    private RelativeLayout maleLayout;
    
    private ImageView maleImage;
    
    private Context context;
    
    private EventListener resultListener;
    
    /**
     * Starts as the caller's value, then is overwritten with a resource string by selectMale or
     * selectFemale.
     */
    private String gender;
    
    
    /**
     * Construction method
     * @param gender current gender
     */
    @SuppressWarnings("deprecation")
	public GenderPopWindow(String gender, Activity context, EventListener result) {
        this.resultListener = result;
        this.context = context;
        this.gender = gender;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.gender_popwindow, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        
        this.setOutsideTouchable(true);
        
        this.update();
        
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        
        initViews();
    }
    
    private void initViews() {
        confirmBtn = (Button) contentView.findViewById(R.id.getnder_selected_btn);
        femaleLayout = (RelativeLayout) contentView.findViewById(R.id.gender_women_layout);
        maleLayout = (RelativeLayout) contentView.findViewById(R.id.gender_men_layout);
        
        femaleImage = (ImageView) contentView.findViewById(R.id.gender_women_imageview);
        maleImage = (ImageView) contentView.findViewById(R.id.gender_men_imageview);
        
        // Only an exact match with the localized male label preselects male; any other value,
        // including null or an empty string, starts on female.
        if(context.getString(R.string.personalinfo_men).equals(gender)) {
            selectMale();
        } else {
            selectFemale();
        }
        
        femaleLayout.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }
    
    private void selectMale() {
        gender = context.getString(R.string.personalinfo_men);
        // INVISIBLE rather than GONE keeps the hidden image's space, so the rows don't shift when
        // the choice changes.
        femaleImage.setVisibility(View.INVISIBLE);
        maleImage.setVisibility(View.VISIBLE);
    }
    
    private void selectFemale() {
        gender = context.getString(R.string.personalinfo_women);
        femaleImage.setVisibility(View.VISIBLE);
        maleImage.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Shows the window at the bottom of the anchor's window with no offset, or closes it if
     * already open.
     */
    public void toggle(View anchor) {
        if(!isShowing()) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }
    
    @Override
    public void onClick(View v) {
        if(v == femaleLayout) {
            selectFemale();
        } else if(v == maleLayout) {
            selectMale();
        } else if(v == confirmBtn) {   
            // The chosen label goes out through onError, then the window closes; tapping an option
            // row only changes the selection.
            resultListener.onError(gender);
            dismiss();
        }
    }
    
}
