package com.letv.android.client.album.half.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.widget.BorderListener;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.utils.UIsUtils;

/**
 * The panel that opens over the half page with a card's whole content (all episodes, all related
 * videos, the whole intro text) or the comments. The half page adds it to its container and
 * fills it once its view exists (OnReadyCallback). The close button or dismiss() hides it.
 */
@SuppressLint("ValidFragment")
public class AlbumHalfExpandFragment extends Fragment {

    /** Told once the panel's view exists, so that content can be put into it. */
    public interface OnReadyCallback {
        void onReady();
    }

    private final AlbumPlayManager playManager;
    private OnReadyCallback onReadyCallback;
    private boolean viewCreated;
    private View rootView;
    private TextView titleView;
    private TextView subtitleView;
    private FrameLayout contentFrame;
    private View shownContent;

    /**
     * The panel does not slide: the border events of the lists in it change nothing. Content that
     * takes taps of its own (the intro) marks it clickable.
     */
    public static class PanelBorderListener implements BorderListener {
        private boolean clickable;

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
        }

        public boolean isClickable() {
            return clickable;
        }

        @Override
        public void onTouchRelease() {
        }

        @Override
        public void onOverScrollTop() {
        }

        @Override
        public void onOverScrollBottom() {
        }
    }

    private final PanelBorderListener borderListener = new PanelBorderListener();

    public AlbumHalfExpandFragment() {
        this(null);
    }

    public AlbumHalfExpandFragment(AlbumPlayManager playManager) {
        this.playManager = playManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.album_half_expand_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        titleView = view.findViewById(R.id.expand_title);
        subtitleView = view.findViewById(R.id.expand_subtitle);
        contentFrame = view.findViewById(R.id.expand_content);
        view.findViewById(R.id.expand_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewCreated = true;
        if (onReadyCallback != null) {
            OnReadyCallback callback = onReadyCallback;
            onReadyCallback = null;
            callback.onReady();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        shownContent = null;
    }

    public void setOnReadyCallback(OnReadyCallback callback) {
        this.onReadyCallback = callback;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public PanelBorderListener getBorderListener() {
        return borderListener;
    }

    /** Shows a card's content under its title. */
    public void showContent(View child, AlbumPageCard data, String title, String subTitle) {
        if (!viewCreated || child == null) {
            return;
        }
        setTitle(title, subTitle);
        if (child.getParent() instanceof ViewGroup && child.getParent() != contentFrame) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        contentFrame.removeAllViews();
        contentFrame.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shownContent = child;
        rootView.setBackgroundColor(UIsUtils.isLandscape() ? 0xbf000000 : Color.parseColor("#F5F6F7"));
        rootView.setVisibility(View.VISIBLE);
    }

    /** A second level, opened from a card's content: shown the same way, in place of it. */
    public void showSecondContent(View child, AlbumPageCard data, String title, String subTitle) {
        showContent(child, data, title, subTitle);
    }

    /** A view that the card made itself (the intro's whole text). */
    public void showInPanel(View child, AlbumPageCard data, String title, String subTitle) {
        showContent(child, data, title, subTitle);
    }

    /** A text under a title. */
    public void showText(String title, String text) {
        if (!viewCreated) {
            return;
        }
        ScrollView scrollView = new ScrollView(rootView.getContext());
        TextView textView = new TextView(rootView.getContext());
        int padding = UIsUtils.dipToPx(15);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        scrollView.addView(textView);
        showContent(scrollView, null, title, null);
    }

    public void showTextContent(String text) {
        showText("", text);
    }

    /** The comments' header line (their count), as the comment card shows it. */
    public void setCommentInfo(TextView info) {
        if (viewCreated) {
            setTitle(info == null ? "" : String.valueOf(info.getText()), null);
        }
    }

    private void setTitle(String title, String subTitle) {
        titleView.setText(title);
        subtitleView.setText(subTitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return viewCreated && rootView.getVisibility() == View.VISIBLE && shownContent != null;
    }

    /** A card's content (related videos) is open, not the comments. */
    public boolean isRelatedShowing() {
        return isShowing();
    }

    public void dismiss() {
        if (!viewCreated) {
            return;
        }
        contentFrame.removeAllViews();
        shownContent = null;
        rootView.setVisibility(View.GONE);
    }

    /** In landscape the panel lies over the video darkened; in portrait it is the page's grey. */
    public void onOrientationChanged(boolean isLandscape) {
        if (viewCreated) {
            rootView.setBackgroundColor(isLandscape ? 0xbf000000 : Color.parseColor("#F5F6F7"));
        }
    }
}
