/*
 * A step indicator made of a title, a line image and a circle image, inflated from a named layout
 * into this LinearLayout by every constructor. setAppearance switches the images and the title
 * colour between an enabled look and a disabled look. setProgressText sets the title and always
 * resets to the disabled look. A caller that wants the enabled look must therefore call
 * setAppearance after setProgressText.
 */
package com.letv.lepaysdk.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.letv.lepaysdk.utils.ResourceUtil;

public class ProgressView extends LinearLayout{

    private TextView tv_name;
    private ImageView lepay_iv_line;
    private ImageView lepay_iv_circle;

    public ProgressView(Context context) {
        super(context);
        initView();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(11)
    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // Passing this as the root attaches the inflated views directly to this layout.
        View view = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutResource(getContext(),
                "lepay_sharepay_progress_view"), this);
        this.tv_name = ((TextView) view.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_tv_title")));
        this.lepay_iv_line = ((ImageView) view.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_iv_line")));
        this.lepay_iv_circle = ((ImageView) view.findViewById(ResourceUtil.getIdResource(getContext(), "lepay_iv_circle")));
    }

    public void setAppearance(boolean isClean) {
        if (this.lepay_iv_line != null){
            this.lepay_iv_line.setImageResource(ResourceUtil.getDrawableResource(getContext(), isClean ? "lepay_icon_line_enabled":"lepay_icon_line_disabled"));
        }
        if (this.lepay_iv_circle != null){
            this.lepay_iv_circle.setImageResource(ResourceUtil.getDrawableResource(getContext(), isClean ? "lepay_icon_circle_enabled":"lepay_icon_circle_disabled"));
        }
        // tv_name is used here without a null check, so the layout must contain the title view.
        // Enabled is an opaque red; disabled is black at about 30% alpha (0x4D out of 0xFF).
        this.tv_name.setTextColor(Color.parseColor(isClean ? "#FFD1434A" : "#4D000000"));
    }

    /**
     * id is a string resource id, passed to TextView.setText(int) rather than shown as a number.
     */
    public void setProgressText(int id) {
        if (this.tv_name != null){
            this.tv_name.setTextColor(Color.parseColor("#4D000000"));
            this.tv_name.setText(id);
        }
        if (this.lepay_iv_line != null) {
            this.lepay_iv_line.setImageResource(ResourceUtil.getDrawableResource(getContext(),"lepay_icon_line_disabled"));
        }
        if (this.lepay_iv_circle != null) {
            this.lepay_iv_circle.setImageResource(ResourceUtil.getDrawableResource(getContext(),"lepay_icon_circle_disabled"));
        }
    }
}
