/*
 * Builds a centered prompt about liking comments, with a don't-remind option, a cancel action and
 * a login action. onCreateDialog inflates the layout into contentView, has initViews look up and
 * wire its text views, then wraps contentView in a CustomBaseDialog. Because that dialog carries
 * the content, onCreateView returns no view. The other lifecycle overrides only call through to
 * the superclass.
 */
package com.letv.android.client.album.half.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.view.CustomBaseDialog;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.TipUtils;

import app.syrenex.LoginParams;

public class BrateNixCommentLikeFragment extends DialogFragment{
	private CustomBaseDialog dialog;
	private View contentView;

	private TextView tip2Text;
	private TextView tip3Text;
	private TextView bottomLeftText;
	private TextView bottomRightText;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LogInfo.log("harper","----onCreateDialog----");
		// Inflated with no parent because the view is handed to CustomBaseDialog rather than
		// attached to a container.
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.detailplay_half_like_popupwindow, null);
		initViews();
		// Touches outside the dialog do not close it.
		dialog = new CustomBaseDialog(getActivity(), contentView, R.style.letv_like_dialog, Gravity.CENTER); 
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	/**
	 * Must run after contentView is inflated, since every lookup goes through it; onCreateDialog
	 * keeps that order.
	 */
	public void initViews(){
		
			tip2Text  = (TextView) contentView.findViewById(R.id.detailplay_half_comment_like_tip2);
			// Unlike the other texts, the second tip is set in code from TipUtils, keyed by a
			// message id together with a string resource.
			String value2 = TipUtils.getTipMessage("100212", R.string.detail_comment_like_pop_2);
			tip2Text.setText(value2);
			
			tip3Text  = (TextView) contentView.findViewById(R.id.detailplay_half_comment_like_tip3);
			bottomLeftText  = (TextView) contentView.findViewById(R.id.detailplay_half_comment_like_bottom_left);
			bottomRightText  = (TextView) contentView.findViewById(R.id.detailplay_half_comment_like_bottom_right);
			
			tip3Text.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//--不提醒:有选择会记录用户喜好
					PreferencesManager.getInstance().setCommentLikeDialog();
					// After the preference is written, the icon is chosen from the value read
					// back: the normal icon when getCommentLikeDialogShow is true, the selected
					// icon when it is false.
					Drawable drawable = PreferencesManager.getInstance().getCommentLikeDialogShow()?getActivity().getResources().getDrawable(R.drawable.comment_like_pop_notip_normal):getActivity().getResources().getDrawable(R.drawable.comment_like_pop_notip_selected);
					tip3Text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
				}
			});
			
			bottomLeftText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//--取消
					dismiss();
				}
			});
			
			bottomRightText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//--登录
					LeMessageManager.getInstance().dispatchMessage(getActivity(), new LeMessage(1904,new LoginParams(16, "", 1)));	
					dismiss();
				}
			});
		
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogInfo.log("morgan","----onCreateView----");
		// Returning null works here because the dialog built in onCreateDialog already holds the
		// content view.
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
    
    @Override
    public void onResume() {
        super.onResume();
    }
}
