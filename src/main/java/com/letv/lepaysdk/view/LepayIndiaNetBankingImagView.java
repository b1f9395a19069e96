/*
 * A bank tile made of an icon, a background frame and a check mark that together show whether the
 * bank is chosen. setIsSelect stores the flag and swaps the frame drawable and the check mark's
 * visibility, and getIsSelect returns that stored flag. The icon starts as a default drawable. It
 * can then be replaced from a resource id or loaded from a URL on a background task through
 * ThreadUtil.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ThreadUtil;

public class LepayIndiaNetBankingImagView extends RelativeLayout
{
    private ImageView imageView;
    
    private View bgView;
    
    private ImageView selectImgView;
    
    private Context context;
    
    /**
     * Starts false, which matches the check mark being hidden in initUI.
     */
    private boolean isSelect = false;
    
    public LepayIndiaNetBankingImagView(Context context)
    {
        super(context);
        this.context = context;
        initUI(context);
    }
    
    public LepayIndiaNetBankingImagView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initUI(context);
    }
    
    public void setIsSelect(boolean isSelect)
    {
        this.isSelect = isSelect;
        // Selected uses the error-style frame with the check mark shown. Not selected uses the
        // plain edit-text frame with the check mark gone.
        if (isSelect)
        {
            bgView.setBackgroundDrawable(getResources().getDrawable(
                    ResourceUtil.getDrawableResource(context, "lepay_bg_editerror")));
            selectImgView.setVisibility(View.VISIBLE);
        }
        else
        {
            bgView.setBackgroundDrawable(getResources().getDrawable(
                    ResourceUtil.getDrawableResource(context, "lepay_bg_edittext")));
            selectImgView.setVisibility(View.GONE);
        }
    }
    
    public boolean getIsSelect()
    {
        return this.isSelect;
    }
    
    /**
     * 方法描述： 隐藏次imageview
     */
    public void hideImageView()
    {
        // INVISIBLE keeps the icon's space in the layout, so the tile keeps its size.
        imageView.setVisibility(View.INVISIBLE);
    }
    
    private void initUI(Context context)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentview = inflater.inflate(ResourceUtil.getLayoutResource(context,
                "lepay_india_netbanking_imagview"), this);
        bgView = contentview.findViewById(ResourceUtil.getIdResource(context, "view_bgview"));
        imageView = (ImageView)contentview.findViewById(ResourceUtil.getIdResource(context, "img_bank_icon"));
        // This passes a resource id looked up as a "drawable" name to setImageResource, which expects a
        // drawable id.
        imageView.setImageResource(ResourceUtil.getDrawableResource(context, "lepay_india_netbanking_defalut"));
        selectImgView = (ImageView)contentview.findViewById(ResourceUtil.getIdResource(context, "img_select"));
        // The check mark starts hidden so the tile's look matches isSelect being false.
        selectImgView.setVisibility(View.GONE);
    }
    
    public void setImageResource(int resId)
    {
        imageView.setImageResource(resId);
    }
    
    public void setImageViewUrl(final String imgUrl)
    {
        ThreadUtil.exec(new Runnable()
        {
            
            @Override
            public void run()
            {
                // Loads the image at 150 by 40 into the icon view. This runs on the ThreadUtil
                // task, not on the calling thread.
                BitmapUtils.loadBitmap(NetworkManager.getInstance(context), context, imgUrl, 150, 40, imageView);
            }
        });
    }
}
