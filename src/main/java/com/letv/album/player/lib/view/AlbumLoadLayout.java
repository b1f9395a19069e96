/*
 * Shows one of four full-size state panels (loading, request error, jump error, IP error) inside
 * this RelativeLayout, building each panel only the first time it is asked for. Each inner panel
 * class inflates its layout, adds it centered to the enclosing layout and registers itself in the
 * views map under a fixed key: 1 loading, 2 request error, 3 jump error, 4 IP error. Each getter
 * creates its panel if absent, then showView makes only that key visible and stops the loading
 * animations when another panel is shown. Error buttons forward clicks to the shared callback, and
 * the noncopyright flag restyles buttons and loading when a panel is built.
 */
package com.letv.album.player.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.album.player.lib.R;
import com.letv.android.client.commonlib.view.LeBaseLoadingView;
import com.letv.android.client.commonlib.view.PlayLoadLayout;
import com.letv.core.BaseApplication;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.TipUtils;

import java.util.HashMap;
import java.util.Map;

public class AlbumLoadLayout extends RelativeLayout {

    /**
     * Common contract that lets showView toggle any panel through its root view without knowing
     * its concrete type.
     */
    private interface StateView {

        public View getView();
    }

    public class JumpErrorView implements StateView {
        private RelativeLayout root;
        private TextView errorText, jumpButton, disabledJumpButton;

        @SuppressLint("InflateParams")
        public JumpErrorView(AlbumLoadLayout parent, Context context, int position) {
            root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_album_load_jump_error, null);
            addCenteredView(root);
            errorText = (TextView) root.findViewById(R.id.jump_error_text);
            jumpButton = (TextView) root.findViewById(R.id.jump_error_button);
            disabledJumpButton = (TextView) root.findViewById(R.id.jump_error_button_disable);

            // Registration must happen here, because each getter discards the constructed instance
            // and reads the panel back from the map by the same key.
            parent.views.put(position, this);

            jumpButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onJumpErrorClick();
                    }
                }
            });
            // The flag is read only during construction, so a panel built before noncopyright
            // changes keeps its earlier styling.
            if (noncopyright) {
                jumpButton.setTextColor(errorTextColor);
                jumpButton.setBackgroundResource(errorBackground);
            }
        }

        @Override
        public View getView() {
            return root;
        }
    }

    public class IpErrorView implements StateView {
        private RelativeLayout root;
        private TextView ipErrorText, callText;

        @SuppressLint("InflateParams")
        public IpErrorView(AlbumLoadLayout parent, Context context, int position) {
            root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_album_load_ip_error, null);
            addCenteredView(root);
            ipErrorText = (TextView) root.findViewById(R.id.ip_error_text);
            callText = (TextView) root.findViewById(R.id.ip_error_call_text);

            parent.views.put(position, this);
            if (noncopyright) {
                callText.setTextColor(errorTextColor);
                callText.setBackgroundResource(errorBackground);
            }
        }

        @Override
        public View getView() {
            return root;
        }

    }

    public class LoadingView implements StateView {
        private RelativeLayout root;
        private LeBaseLoadingView loadingView;
        private TextView loadingText;
        private ImageView gifView;
        private LeBaseLoadingView loadingView2;
        private TextView loadingText2;
        private View loadingWithGif, loadingWithoutGif;

        @SuppressLint("InflateParams")
        public LoadingView(AlbumLoadLayout parent, Context context, int position) {
            root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_album_load_loading, null);
            addCenteredView(root);
            loadingView = (LeBaseLoadingView) root.findViewById(R.id.loading);
            loadingText = (TextView) root.findViewById(R.id.loadingTxt);
            gifView = (ImageView) root.findViewById(R.id.album_load_gif);
            loadingView2 = (LeBaseLoadingView) root.findViewById(R.id.loading2);
            loadingText2 = (TextView) root.findViewById(R.id.loadingTxt2);
            loadingWithGif = root.findViewById(R.id.loading_with_gif);
            loadingWithoutGif = root.findViewById(R.id.loading_without_gif);

            parent.views.put(position, this);

            // Sets the animation mode once, before any start() call made later by showLoading.
            loadingView.setAnimArguments(LeBaseLoadingView.PLAY_ANIM);
            if (noncopyright) {
                showNonCopyrightLoading();
            }
        }

        /**
         * In noncopyright mode both loading containers are hidden and all animation is stopped.
         * Otherwise the gif container is shown, only the first spinner runs, and the gif is
         * requested.
         */
        private void showLoading() {
            if (noncopyright) {
                loadingWithGif.setVisibility(View.GONE);
                loadingWithoutGif.setVisibility(View.GONE);
                stopLoading();
            } else {
                gifView.setVisibility(View.VISIBLE);
                loadingWithGif.setVisibility(View.VISIBLE);
                loadingWithoutGif.setVisibility(View.GONE);
                loadingView.start();
                loadingView2.stop();
                loadGif2();
            }
        }

        /**
         * Guard for loadGif2. It is cleared on the first load and set again only by stopLoading,
         * so repeated showLoading calls do not request the gif again.
         */
        private boolean gifLoadable = true;

        // The gif is loaded only once until stopLoading() resets the flag
        private void loadGif2() {
            if (!gifLoadable) {
                return;
            }
            gifLoadable = false;
            // vip picks between the two gif drawables when the load runs. A later setVip has no
            // effect until stopLoading resets the guard and the gif loads again.
            ImageDownloader.getInstance().loadGif(gifView, vip, R.drawable.player_loading_gif, R.drawable.player_loading_gif_vip);

        }

        /**
         * 盗播的不展示gif
         */
        public void showNonCopyrightLoading() {
            loadingView.setVisibility(View.GONE);
            // findViewById here belongs to the enclosing layout, so it searches every panel added
            // so far, including this root.
            findViewById(R.id.noncopyright_loading).setVisibility(View.VISIBLE);
        }

        public void showLoadingTip(boolean isShow) {
            if (isShow) {
                // The tip text comes from TipUtils under the given key, with the player_loading
                // string as the fallback resource.
                loadingText.setText(TipUtils.getTipMessage("100001", R.string.player_loading));
                loadingText.setVisibility(View.VISIBLE);
            } else {
                loadingText.setVisibility(View.GONE);
            }
            // Runs in both branches, so hideLoading only hides the tip text while the spinner and
            // gif still start.
            showLoading();
        }

        /**
         * Stops both spinners, hides the gif and clears the guard so the next showLoading fetches
         * the gif again.
         */
        public void stopLoading() {
            loadingView.stop();
            loadingView2.stop();
            gifView.setVisibility(View.GONE);
            gifLoadable = true;
        }

        public void hideLoading() {
            showLoadingTip(false);
        }

        @Override
        public View getView() {
            return root;
        }
    }

    public class RequestErrorView implements StateView {
        private RelativeLayout root;
        private TextView errorText, retryButton;

        public RequestErrorView(AlbumLoadLayout parent, Context context, int position) {
            root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_album_load_request_error, null);
            addCenteredView(root);
            errorText = (TextView) root.findViewById(R.id.request_error_text);
            retryButton = (TextView) root.findViewById(R.id.request_error_btn);

            parent.views.put(position, this);

            retryButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onRequestErrorClick();
                    }
                }
            });
            if (noncopyright) {
                retryButton.setTextColor(errorTextColor);
                retryButton.setBackgroundResource(errorBackground);
            }
        }

        @Override
        public View getView() {
            return root;
        }

    }

    /**
     * Holds at most one panel per key (1 to 4). A panel's root stays attached to the layout while
     * it is listed here.
     */
    Map<Integer, StateView> views = new HashMap<Integer, StateView>();
    PlayLoadLayout.PlayLoadLayoutCallBack callBack;
    /**
     * Pressed state maps to white and every other state to the noncopyright color. The order
     * matters because the first matching state set wins and the empty set matches any state.
     */
    ColorStateList errorTextColor = new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] {
            Color.WHITE, BaseApplication.getInstance().getResources().getColor(R.color.letv_color_noncopyright) });
    int errorBackground = R.drawable.noncopyright_btn_selector;

    private boolean vip;

    boolean noncopyright;

    public AlbumLoadLayout(Context context) {
        super(context);
    }

    /**
     * Every panel fills the layout and centers its content, so the panels sit on top of each other
     * and only visibility decides which one shows.
     */
    private void addCenteredView(RelativeLayout view) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setGravity(Gravity.CENTER);
        addView(view, layoutParams);
    }

    /**
     * Sets exactly one registered panel VISIBLE and all others GONE. For example, with keys {1,
     * 2}, showView(2) hides loading, shows the request error, and then stops loading because 2 is
     * not 1.
     */
    private void showView(int position) {
        for (Integer key : views.keySet()) {
            if (views.get(key) != null && views.get(key).getView() != null) {
                views.get(key).getView().setVisibility(key == position ? View.VISIBLE : View.GONE);
            }
        }

        // Leaving the loading panel stops its spinners and gif, so no animation keeps running on a
        // hidden view.
        if (position != 1) {
            resetLoading();
        }
    }

    /**
     * Does nothing if the loading panel was never created.
     */
    private void resetLoading() {
        if (BaseTypeUtils.getElementFromMap(views, 1) == null) {
            return;
        }
        ((LoadingView) BaseTypeUtils.getElementFromMap(views, 1)).stopLoading();
    }

    /**
     * Stops loading before the views are removed. With the map cleared, the next getter inflates a
     * fresh panel.
     */
    public void clearAll() {
        resetLoading();
        removeAllViews();
        views.clear();
    }

    public IpErrorView getIpErrorView() {
        if (BaseTypeUtils.getElementFromMap(views, 4) == null) {

            // The new instance registers itself under key 4 in its constructor, so the reference
            // is not kept here.
            new IpErrorView(this, getContext(), 4);
        }
        showView(4);
        return (IpErrorView) BaseTypeUtils.getElementFromMap(views, 4);
    }

    public JumpErrorView getJumpErrorView() {
        if (BaseTypeUtils.getElementFromMap(views, 3) == null) {
            new JumpErrorView(this, getContext(), 3);
        }
        showView(3);
        return (JumpErrorView) BaseTypeUtils.getElementFromMap(views, 3);
    }

    public LoadingView getLoadingView() {
        if (BaseTypeUtils.getElementFromMap(views, 1) == null) {
            new LoadingView(this, getContext(), 1);
        }
        // Only makes the panel visible. The animation starts when the caller invokes
        // showLoadingTip or hideLoading.
        showView(1);
        return (LoadingView) BaseTypeUtils.getElementFromMap(views, 1);
    }

    public RequestErrorView getRequestErrorView() {
        if (BaseTypeUtils.getElementFromMap(views, 2) == null) {
            new RequestErrorView(this, getContext(), 2);
        }
        showView(2);
        return (RequestErrorView) BaseTypeUtils.getElementFromMap(views, 2);
    }

    public void setCallBack(PlayLoadLayout.PlayLoadLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Read by loadGif2, so it affects only gif loads that happen after this call.
     */
    public void setVip(boolean isVip) {
        this.vip = isVip;
    }
}
