/*
 * Header card for a short-video recommendation list inside an AlbumHalfFragment. bind stores the
 * list and page card, then rebuilds a vertical container. When the page card's general card has a
 * general_header layout, bind inflates it, sets the title from the list's card title, applies
 * black-mode colours and adds it. createView hands the container to the list, or a blank View
 * before the first bind. The panel's handler later hides the top and bottom views through the
 * visibility setters.
 */
package shortvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import album.half.controller.HalfCardBase;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

/**
 * 用于短剧推荐Header控制
 *
 */
public class ShortVideoHeaderView extends HalfCardBase {

    /**
     * 108.5 dp converted to pixels once, when the class loads.
     */
    public static final int HEADER_HEIGHT = UIsUtils.dipToPx(108.5f);

    public View topView;
    public View bottomView;
    public View footView;
    private View generalHeaderView;
    public boolean hasHeader = true;
    private LinearLayout container;
    public TextView titleView;

    public TextView subtitleView;
    private boolean isLoaded = false;
    private boolean isFirstBind = false;
    private AlbumPageCard pageCard;
    private Context context;
    private AlbumCardList.ShortVideoListBean shortVideoList;
    private AlbumHalfFragment fragment;

    /**
     * Stays -1 unless the fragment has album info when the header is built.
     */
    private int cid = -1;

    public ShortVideoHeaderView(Context ctx, AlbumHalfFragment fragment) {
        super();
        this.context = ctx;
        this.fragment = fragment;
    }

    private void buildHeader() {
        LayoutParser parser = LayoutParser.from(context);
        if (pageCard.generalCard != null && BaseTypeUtils.isMapContainsKey(pageCard.generalCard.itemMap, "general_header")) {
            generalHeaderView = parser.inflate(pageCard.generalCard.itemMap.get("general_header"), null);
            hasHeader = true;
            if (fragment != null && fragment.getAlbumInfo() != null) {
                cid = fragment.getAlbumInfo().cid;
            }
            titleView = parser.getViewByName("title", new TextView(context));
            subtitleView = parser.getViewByName("subtitle", new TextView(context));
            subtitleView.setVisibility(View.VISIBLE);
            if (shortVideoList != null) {
                // Title size and text are set only when list data was bound; otherwise the
                // inflated defaults remain.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setText(shortVideoList.cardTitle);
            }
            if (fragment.isBlackMode()) {
                titleView.setTextColor(Color.WHITE);
                subtitleView.setTextColor(context.getResources().getColor(R.color.letv_color_80ffffff));
            }
            container.addView(generalHeaderView);
        }
    }

    private void initLayout() {
        // Every bind creates a fresh container, so a rebind drops the previous header instead of
        // stacking a second one.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        if (pageCard == null) {
            // A null page card leaves the container empty but non-null, so createView returns it
            // rather than the placeholder.
            return;
        }
        buildHeader();
    }

    public void bind(AlbumCardList.ShortVideoListBean shortVideoList, AlbumPageCard cards) {
        this.pageCard = cards;
        this.shortVideoList = shortVideoList;
        // rank, inherited from the base card, takes the page card's short-video position.
        rank = cards.shortVideo.position;
        initLayout();
    }

    @Override
    public void onShown(View view) {
        super.onShown(view);
    }

    public void setTopVisibility(int visibility) {
        if (topView != null) {
            topView.setVisibility(visibility);
        }
    }

    public void setBottomVisibility(int visibility) {
        if (bottomView != null) {
            bottomView.setVisibility(visibility);
        }
    }

    @Override
    public View createView(int postion, View convertView, ViewGroup parent) {
        // Before bind this returns a blank View, so the caller never gets null.
        if (container == null) {
            return new View(context);
        } else {
            return container;
        }
    }
}
