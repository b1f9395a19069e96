/*
 * Shows a centered guide dialog with an add-content button and a close button, built in
 * onCreateDialog from an inflated layout wrapped in a CustomBaseDialog. Either button dismisses
 * the dialog. Only the add-content button also forwards the click to the listener given to
 * setOnAddContentClickListener, which has to be set before the user taps to have any effect. The
 * dialog also closes itself when a configuration change leaves the activity in landscape.
 */
package com.letv.android.client.album.half.vote;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.view.CustomBaseDialog;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

/**
 *选择观点、立场引导弹窗
 */
public class VoteGuideDialogFragment extends DialogFragment implements
        View.OnClickListener {

    private Button addContentButton;
    private Button closeButton;
    private View.OnClickListener clickListener;
    private View contentView;

    public VoteGuideDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onClick(View view) {
        // Dismissal runs first for both buttons. The state-loss variant lets it succeed even after
        // the host has saved its instance state.
        dismissAllowingStateLoss();
        if (view.getId() == R.id.standpoint_add_content_btn) {
            //去抒情
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation check reads the activity, not newConfig, and dismisses before the
        // superclass handles the change.
        if (UIsUtils.isLandscape(getActivity())) {
            this.dismissAllowingStateLoss();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated without a parent because CustomBaseDialog takes it as the
        // dialog's whole content.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.album_half_vote_guide_dialog_layout, null);
        addContentButton = (Button) contentView.findViewById(R.id.standpoint_add_content_btn);
        closeButton = (Button) contentView.findViewById(R.id.vote_guide_close);
        addContentButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        Dialog commentDialog = new CustomBaseDialog(getActivity(), contentView, R.style.letv_like_dialog, Gravity.CENTER);
        ((CustomBaseDialog) commentDialog).setWindowParams(0);
        // Taps outside the dialog do not close it, so the two buttons are the intended way out.
        commentDialog.setCanceledOnTouchOutside(false);
        return commentDialog;
    }

    @Override
    public void onDestroy() {
        LogInfo.log("dev_user", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogInfo.log("dev_user", "onDestroyView");
        super.onDestroyView();
    }

    /**
     * No arguments are stored; the click listener is attached separately after creation.
     */
    public static VoteGuideDialogFragment newInstance() {
        VoteGuideDialogFragment fragment = new VoteGuideDialogFragment();
        return fragment;
    }

    /**
     * Returning null gives the fragment no view of its own, so everything on screen comes from the
     * dialog made in onCreateDialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogInfo.log("dev_user", "onCreateView");
        return null;
    }

    public void setOnAddContentClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
