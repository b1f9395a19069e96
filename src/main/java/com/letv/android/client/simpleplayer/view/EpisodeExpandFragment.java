/*
 * Shows content in a SlidingLayout panel, styled differently in landscape and portrait, under a
 * header built from a page-card template. onViewCreated finds the sliding layout, the handler
 * layout and the head view, marks the fragment ready and calls any ReadyListener already set.
 * showContent does nothing before that point. After it, showContent inflates the "general_header"
 * template once into the handler layout, sets the titles, attaches the child view and lays out for
 * the current orientation.
 */
package com.letv.android.client.simpleplayer.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.simpleplayer.R;
import com.letv.core.BaseApplication;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import app.player.ClosurePlayPresenter;
import app.view.PlayStateListener;

@SuppressLint("ValidFragment")
public class EpisodeExpandFragment extends Fragment {

    private ClosurePlayPresenter playerContext;
    private SlidingLayout slidingLayout;
    private RelativeLayout handlerLayout;
    private View headView;

    private TextView titleView;
    private TextView subtitleView;

    /**
     * Set only in onViewCreated and exposed through isReady, so callers know showContent can take
     * effect.
     */
    private boolean isViewCreated;
    /**
     * Called only from onViewCreated, so it must be set before the view is created to be notified.
     */
    private ReadyListener readyListener;

    public EpisodeExpandFragment() {
    }

    public EpisodeExpandFragment(ClosurePlayPresenter playerContext) {
        this.playerContext = playerContext;
    }

    /**
     * Passes the flag straight to updateState; does nothing before the view exists.
     */
    private void setSlidingLayoutOpen(boolean close) {
        if (slidingLayout == null) {
            return;
        }
        slidingLayout.updateState(close);

    }

    private void inflateGeneralHeader(AlbumPageCard data) {
        if (data == null) {
            return;
        }
        LayoutParser parser = LayoutParser.from(BaseApplication.getInstance());
        // Inflated only while titleView is null and the card's item map holds "general_header", so
        // the header is added at most once.
        if (titleView == null) {
            if (data.generalCard != null && BaseTypeUtils.isMapContainsKey(data.generalCard.itemMap, "general_header")) {
                View view = parser.inflate(data.generalCard.itemMap.get("general_header"), null);
                titleView = (TextView) parser.getViewByName("title", new TextView(BaseApplication.getInstance()));
                subtitleView = (TextView) parser.getViewByName("subtitle", new TextView(BaseApplication.getInstance()));
                parser.getViewByName("top_line", new View(BaseApplication.getInstance())).setVisibility(View.INVISIBLE);
                // Looked up with null as the second argument, so it is checked before use.
                View topDivider = parser.getViewByName("top_divider", null);
                if (topDivider != null) {
                    topDivider.setVisibility(View.GONE);
                }
                // The inflated header goes into the handler layout from the fragment's own view.
                handlerLayout.addView(view);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        slidingLayout = (SlidingLayout) view.findViewById(R.id.slidingview);
        handlerLayout = (RelativeLayout) view.findViewById(R.id.handler);
        headView = view.findViewById(R.id.head_view);
        isViewCreated = true;
        if (readyListener != null) {
            readyListener.onReady();
        }

    }

    public void refreshSlidingLayout() {
        // Landscape passes false and portrait passes true.
        if (UIsUtils.isLandscape()) {
            setSlidingLayoutOpen(false);
        } else {
            setSlidingLayoutOpen(true);
        }
    }

    public void showContent(final View child, AlbumPageCard data, String title, String subTitle) {
        if (child == null) {
            return;
        }
        // Does nothing until onViewCreated has set slidingLayout.
        if (slidingLayout != null) {
            inflateGeneralHeader(data);
            setTitle(title, subTitle);
            boolean landscape = UIsUtils.isLandscape(BaseApplication.getInstance());
            slidingLayout.setScreenOrientation(landscape);
            slidingLayout.setContentView(child);
            // The sliding listener is attached only in portrait; landscape clears it.
            slidingLayout.setOnSlidingListener(landscape ? null : animationListener);
            if (landscape) {
                // Landscape uses a translucent black background: ARGB with alpha 0xbf, 191 of 255,
                // and hides the head view.
                slidingLayout.setBackgroundColor(0xbf000000);
                headView.setVisibility(View.GONE);
                slidingLayout.layoutLandscape(false);
            } else {
                slidingLayout.setBackgroundResource(R.color.letv_color_fff5f6f7);
                slidingLayout.setOnClickListener(null);
                headView.setVisibility(View.VISIBLE);
                slidingLayout.layoutPortrait();
            }
        }
    }

    public void setTitle(String title, String subTitle) {
        // Needs the header to have been inflated; a null subtitle keeps the previous subtitle text
        // and visibility.
        if (titleView != null && subtitleView != null) {
            titleView.setText(title);
            if (subTitle != null) {
                subtitleView.setText(subTitle);
                subtitleView.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.closure_half_play_card_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public SlidingLayout getSlidingLayout() {
        return slidingLayout;
    }

    public boolean isReady() {
        return isViewCreated;
    }

    public boolean isSlidingOpen() {
        return slidingLayout != null && slidingLayout.isOpened();
    }

    public interface ReadyListener {
        void onReady();
    }

    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    /**
     * Given to the sliding layout in portrait; its callbacks only log the open and close animation
     * states.
     */
    private PlayStateListener animationListener = new PlayStateListener() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void setPlayingState(boolean opened) {
            LogInfo.log("SlidingLayout", "******* close anim: " + opened);
        }

        @Override
        public void setLoading(boolean opened) {
            LogInfo.log("SlidingLayout", "------ open anim: " + opened);
        }
    };
}
