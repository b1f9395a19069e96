/*
 * Shows a recommendation panel with up to three header tabs (like, director, actor) and a row of
 * items for the selected tab, with all data coming from an OnDetailRecommandCallViewListener. The
 * caller first calls createView, which looks up and caches the child views, stores the listener,
 * shows only the requested tabs and selects the first of them in the order like, director, actor.
 * switchRecommendeView then asks the listener for the item count and for each name and icon URL of
 * currentTag, rebuilds the item row and reports the switch. Tab clicks change currentTag and
 * rebuild the row; item clicks report the tag and index back to the listener.
 */
package com.letv.android.client.pad.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DetailRecommand extends LinearLayout implements View.OnClickListener {

    /**
     * Supplies all item data and receives clicks; it is set by createView and read by
     * switchRecommendeView and the item click handlers, so createView must run before either of
     * them.
     */
    private OnDetailRecommandCallViewListener listener;

    /**
     * head Button
     */
    private TextView detail_recommand_headtag_like;
    private TextView detail_recommand_headtag_director;
    private TextView detail_recommand_headtag_actor;
    /**
     * The selected tab, starting as like and replaced in createView by the first requested tab.
     * Each item's click handler reads this field at click time, and every change of it is followed
     * by a rebuild of the row.
     */
    private Recommandtag currentTag = Recommandtag.RECOMMANDTAG_LIKE;
    // 推荐条目的个数
    private int currentSize;

    private LayoutInflater inflater;
    /**
     * content gallery
     */
    private LinearLayout detail_recommand_scroll_layout;

    // =======================================================
    // Constructor
    // =======================================================

    public DetailRecommand(Context context) {
        super(context);
        init(context);
    }

    public DetailRecommand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Clears any children and inflates the layout into this view itself; the child lookups happen
     * later in initView, not here.
     */
    private void init(Context c) {
        inflater = LayoutInflater.from(c);
        removeAllViews();
        inflate(c, R.layout.detail_recommand, this);
    }

    // =======================================================
    // Private
    // =======================================================

    private void initView() {
        // Each lookup runs only while its field is still null, so later calls reuse the cached
        // views; the tab click listeners are set again on every call.
        if (detail_recommand_headtag_like == null) {
            detail_recommand_headtag_like = (TextView) findViewById(R.id.detail_recommand_headtag_like);
        }
        if (detail_recommand_headtag_director == null) {
            detail_recommand_headtag_director = (TextView) findViewById(R.id.detail_recommand_headtag_director);
        }
        if (detail_recommand_headtag_actor == null) {
            detail_recommand_headtag_actor = (TextView) findViewById(R.id.detail_recommand_headtag_actor);
        }
        if (detail_recommand_scroll_layout == null) {
            detail_recommand_scroll_layout = (LinearLayout) findViewById(R.id.detail_recommand_scroll_layout);
        } else {
            // On a repeat call the item row built by the previous createView is cleared here,
            // before the new one is built.
            detail_recommand_scroll_layout.removeAllViews();
        }
        detail_recommand_headtag_like.setOnClickListener(this);
        detail_recommand_headtag_director.setOnClickListener(this);
        detail_recommand_headtag_actor.setOnClickListener(this);
    }

    /**
     * 根据传入的数据个数显示相应个数的 头部头目
     * 
     * @param listener
     * @param headLike
     * @param headDirector
     * @param headActor
     * @return true 成功调用createView false 没有成功调用 则表示没有子 View需要return;
     */
    public boolean createView(OnDetailRecommandCallViewListener listener, boolean headLike, boolean headDirector,
            boolean headActor) {
        // With no tab requested, nothing is looked up or built and false is returned, so the
        // caller can tell that the panel has nothing to show.
        if (!(headLike || headActor || headDirector)) {
            return false;
        } else {
            initView();
            setOnCallViewListener(listener);
            setVisibleTag(headLike, headDirector, headActor);
            // Backgrounds are cleared first so a tab highlighted by an earlier call does not stay
            // lit. The if-chain then picks the first requested tab; for example, headLike false,
            // headDirector true and headActor true selects director.
            detail_recommand_headtag_like.setBackgroundColor(Color.TRANSPARENT);
            detail_recommand_headtag_director.setBackgroundColor(Color.TRANSPARENT);
            detail_recommand_headtag_actor.setBackgroundColor(Color.TRANSPARENT);
            if (headLike) {
                currentTag = Recommandtag.RECOMMANDTAG_LIKE;
                detail_recommand_headtag_like.setBackgroundResource(R.drawable.detail_recommand_tag_bg);
            } else if (headDirector) {
                currentTag = Recommandtag.RECOMMANDTAG_DIRECTOR;
                detail_recommand_headtag_director.setBackgroundResource(R.drawable.detail_recommand_tag_bg);
            } else if (headActor) {
                currentTag = Recommandtag.RECOMMANDTAG_ACTOR;
                detail_recommand_headtag_actor.setBackgroundResource(R.drawable.detail_recommand_tag_bg);
            }
            switchRecommendeView();
        }
        return true;
    }

    /**
     * 设置监听
     * 
     * @param listener
     */
    private void setOnCallViewListener(OnDetailRecommandCallViewListener listener) {
        this.listener = listener;
    }

    /**
     * 设置显示标签
     * 
     * @param headLike
     * @param headDirector
     * @param headActor
     */
    private void setVisibleTag(boolean headLike, boolean headDirector, boolean headActor) {
        if (headLike) {
            detail_recommand_headtag_like.setVisibility(View.VISIBLE);
        } else {
            detail_recommand_headtag_like.setVisibility(View.GONE);
        }
        if (headDirector) {
            detail_recommand_headtag_director.setVisibility(View.VISIBLE);
        } else {
            detail_recommand_headtag_director.setVisibility(View.GONE);
        }
        if (headActor) {
            detail_recommand_headtag_actor.setVisibility(View.VISIBLE);
        } else {
            detail_recommand_headtag_actor.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the highlight on all three tabs and highlights only v, which is expected to be one of
     * the three tabs.
     */
    private void goneTagView(View v) {
        detail_recommand_headtag_like.setBackgroundColor(Color.TRANSPARENT);
        detail_recommand_headtag_director.setBackgroundColor(Color.TRANSPARENT);
        detail_recommand_headtag_actor.setBackgroundColor(Color.TRANSPARENT);
        v.setBackgroundResource(R.drawable.detail_recommand_tag_bg);
    }

    /**
     * 切换 推荐View
     */
    private void switchRecommendeView() {
        // Each call discards the old row and inflates currentSize fresh items, asking the listener
        // for the name and icon URL by index 0 to currentSize-1.
        currentSize = listener.onGetRecommandItemSize(currentTag);
        detail_recommand_scroll_layout.removeAllViews();
        View itemView;
        TextView tView;
        ImageView img;
        for (int i = 0; i < currentSize; i++) {
            itemView = inflater.inflate(R.layout.detail_recommand_item, null);
            /**
             * txt
             */
            tView = (TextView) itemView.findViewById(R.id.detail_recommand_item_txt);
            // 设置名称
            tView.setText(listener.onGetRecommandItemName(currentTag, i));
            img = (ImageView) itemView.findViewById(R.id.detail_recommand_item_img);

            // Shows the cover placeholder while the image loads or when the URL is empty, and
            // caches the image in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.image_videocover)
                    .showImageForEmptyUri(R.drawable.image_videocover).cacheInMemory().cacheOnDisc()
                    .build();
            ImageLoader.getInstance().displayImage(listener.onGetRecommandItemIconUrl(currentTag, i), img, options);

            // The index stored as the tag lets the shared click code report which item was tapped;
            // for example, the third item reports position 2.
            itemView.setTag(i);
            itemView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onRecommandItemClickListener(currentTag, (Integer) v.getTag());
                }
            });
            detail_recommand_scroll_layout.addView(itemView);
        }
        // Called once per switch after the row is filled, including the first switch made by
        // createView.
        listener.switchRecommendeViewStatistus(currentTag);
    }

    public enum Recommandtag {
        RECOMMANDTAG_LIKE, RECOMMANDTAG_DIRECTOR, RECOMMANDTAG_ACTOR
    }

    public interface OnDetailRecommandCallViewListener {

        /**
         * 当前显示Tag 的 子 View 个数
         * 
         * @param tag
         */
        public int onGetRecommandItemSize(Recommandtag tag);

        /**
         * 当前显示Tag 的 子 Tag名称
         * 
         * @param tag
         */
        public String onGetRecommandItemName(Recommandtag tag, int position);

        /**
         * 当前显示Tag 的 子 Tag图标地址
         * 
         * @param tag
         */
        public String onGetRecommandItemIconUrl(Recommandtag tag, int position);

        /**
         * 当前显示Tag 的 子 Tag点击事件
         * 
         * @param tag
         */
        public void onRecommandItemClickListener(Recommandtag tag, int position);

        /**
         * 切换 推荐View的回调接口
         */
        public void switchRecommendeViewStatistus(Recommandtag tag);

        /**
         * 获取目前 View 的 Activity
         */
        public Activity onGetRecommandActivity();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the three tabs are handled. Tapping the tab that is already selected
        // returns early, so the row is not rebuilt.
        if (v == detail_recommand_headtag_like) {
            if (currentTag == Recommandtag.RECOMMANDTAG_LIKE) {
                return;
            } else {
                currentTag = Recommandtag.RECOMMANDTAG_LIKE;
            }
        } else if (v == detail_recommand_headtag_director) {
            if (currentTag == Recommandtag.RECOMMANDTAG_DIRECTOR) {
                return;
            } else {
                currentTag = Recommandtag.RECOMMANDTAG_DIRECTOR;
            }
        } else if (v == detail_recommand_headtag_actor) {
            if (currentTag == Recommandtag.RECOMMANDTAG_ACTOR) {
                return;
            } else {
                currentTag = Recommandtag.RECOMMANDTAG_ACTOR;
            }
        } else {
            return;
        }
        goneTagView(v);
        switchRecommendeView();
    }
}
