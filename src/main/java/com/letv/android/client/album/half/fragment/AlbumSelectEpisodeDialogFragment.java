/*
 * Shows a bottom-sheet dialog with a close button and a container for an episode-picking child
 * fragment. onCreateView inflates the layout into rootView, and initView wires it in
 * onActivityCreated, which the lifecycle runs later. episodeFragment is a public field set from
 * outside and is removed on every dismiss.
 */
package com.letv.android.client.album.half.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.letv.android.client.album.R;

public class AlbumSelectEpisodeDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set by onCreateView and read by initView; it is null until the layout is inflated.
     */
    private View rootView;

    private ImageView closeButton;
    public RelativeLayout episodeLayout;
    /**
     * Child fragment shown in the sheet; when it is non-null, dismiss removes it through the child
     * fragment manager.
     */
    public Fragment episodeFragment;

    private void initView(View rootView) {
        closeButton = (ImageView) rootView.findViewById(R.id.album_dlna_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        episodeLayout = (RelativeLayout) rootView.findViewById(R.id.album_dlna_dialog_select_episode_layout);
    }

    @Override
    public void dismiss() {
        if (episodeFragment != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(episodeFragment);
            // commitAllowingStateLoss lets the removal go through even after the host's state was
            // saved, where commit would throw.
            ft.commitAllowingStateLoss();
        }
        super.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(rootView);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the layout is returned as the dialog's content rather than
        // added to container.
        rootView = inflater.inflate(R.layout.album_dlna_select_episode_dialog, container, false);
        return rootView;
    }

}
