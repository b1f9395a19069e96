/*
 * Shows an overlay of related videos inside the media controller's floating container and plays a
 * picked item through a half-screen video controller. showRelated inflates and attaches the
 * overlay once, then reuses it. Each time it refills the list with up to ten items from the half
 * fragment's card list. Showing and hiding are reported to the optional VisibilityListener and to
 * the ad proxy's quality-view hook. An item tap hides the overlay first, then starts playback.
 */
package album.control;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.adapter.AlbumRelateAdapter;
import com.letv.android.client.album.half.controller.AlbumHalfVideoController;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class RelatedController extends BaseController implements View.OnClickListener {

    /**
     * Inflated and added to the floating container on the first showRelated call and reused
     * afterwards; hiding only sets it GONE and never removes it.
     */
    private View relatedView;
    private RecyclerView recyclerView;
    private AlbumRelateAdapter adapter;
    private LinearLayoutManager layoutManager;
    private VisibilityListener listener;
    
    /**
     * Told true on every showRelated and false on every hideRelated, even when the overlay was
     * never created.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public RelatedController(AlbumPlayManager player) {
        super(player);
    }

    public boolean isRelatedShowing() {
        return relatedView != null && relatedView.getVisibility() == View.VISIBLE;
    }

    private void initRecycler(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumRelateAdapter(activity, false);
        adapter.setOnItemClickListener(new AlbumRelateAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(LetvBaseBean item, int position) {
                if (isRelatedShowing()) {
                    hideRelated();
                }
                onRelatedClick(item, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Acts only inside AlbumPlayActivity, building a fresh AlbumHalfVideoController from the
     * activity, its half fragment and the player on each call; in any other activity the tap does
     * nothing.
     */
    public void onRelatedClick(LetvBaseBean item, int position) {
        if (player.activity instanceof AlbumPlayActivity) {
            AlbumPlayActivity ac = (AlbumPlayActivity) player.activity;
            AlbumHalfVideoController halfVideoController = new AlbumHalfVideoController(ac, ac.getHalfFragment(), player);
            halfVideoController.playVideo(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    public void hideRelated() {
        if (relatedView != null) {
            relatedView.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
        setQualityViewVisible(false);
    }

    /**
     * Joins related albums, then recommendations, from the half fragment's card list and keeps the
     * first ten; 6 related plus 8 recommended gives all 6 related, then 4 recommended. Returns an
     * empty list outside AlbumPlayActivity, or when the half fragment or card list is null.
     */
    public List<LetvBaseBean> getRelatedList() {
        List<LetvBaseBean> relateList = new ArrayList<LetvBaseBean>();
        List<LetvBaseBean> mList = new ArrayList<LetvBaseBean>();
        if (player.activity instanceof AlbumPlayActivity) {
            AlbumPlayActivity playActivity = ((AlbumPlayActivity) player.activity);
            if (playActivity.getHalfFragment() != null) {
                AlbumCardList cardList = playActivity.getHalfFragment().getCardList();
                if (cardList != null) {
                    // Requires relateBean and both of its lists to be non-null whenever a card
                    // list exists, because addAll reads them directly.
                    relateList.addAll(cardList.relateBean.relateAlbumList);
                    relateList.addAll(cardList.relateBean.recList);
                }
                if (!BaseTypeUtils.isListEmpty(relateList)) {
                    for (int i = 0; i < relateList.size() && i < 10; i++) {
                        mList.add(relateList.get(i));
                    }
                }
            }
        }
        return mList;
    }

    public void showRelated() {
        // The first call inflates the overlay, attaches it at full size and wires the recycler;
        // later calls reuse the same view.
        if (relatedView == null) {
            relatedView = LayoutInflater.from(activity).inflate(R.layout.layout_full_controller_related_video, null);
            player.getMediaController().getFloatingContainer().addView(relatedView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            initRecycler(relatedView);
        }

        relatedView.setVisibility(View.VISIBLE);

        List<LetvBaseBean> list = getRelatedList();
        // With no items the overlay still shows but the list is hidden, and the adapter keeps its
        // previous items.
        if (!BaseTypeUtils.isListEmpty(list)) {
            if (recyclerView != null && adapter != null) {
                adapter.setItems(list);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }

        if (listener != null) {
            listener.onVisibilityChanged(true);
        }

        StatisticsUtils.statisticsActionInfo(activity, "032", "19", "c678", "", 0, null,
                null, null, null, null, null);
        setQualityViewVisible(true);
    }
}
