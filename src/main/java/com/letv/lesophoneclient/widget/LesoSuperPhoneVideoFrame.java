/*
 * Video poster frame that inflates its layout directly into itself and, when a poster URL is
 * given, loads the poster image and shows a play button over it.
 */
package com.letv.lesophoneclient.widget;

import app.log.GlideImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.letv.lesophoneclient.R;

public class LesoSuperPhoneVideoFrame extends FrameLayout{
	private EqualRatioImageView mPosterView;
	private ImageView mPlayBtn;

    public LesoSuperPhoneVideoFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LesoSuperPhoneVideoFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true, inflate returns this frame, so the lookups below search this
        // view.
        View view =  LayoutInflater.from(context).inflate(R.layout.leso_superphone_video_layout, this, true);
        mPosterView = (EqualRatioImageView) view.findViewById(R.id.leso_poster);
        mPlayBtn = (ImageView) view.findViewById(R.id.playbtn);
    }

	public void showViewPosterLogic(String posterUrl) {
		boolean hasPosterUrl = !TextUtils.isEmpty(posterUrl);
		if (hasPosterUrl) {
			mPlayBtn.setVisibility(View.VISIBLE);
			GlideImageLoader.getInstance().loadImage(posterUrl,mPosterView);
		}else{
			mPlayBtn.setVisibility(View.GONE);
		}
	}
}
