/*
 * Drives the leading-album list card on the half-screen album page. updateCards takes the card
 * list and its page card, stores the beans and rank, and passes rows, style, title and item count
 * to the base class for layout. Each card's view holder looks up its views by name in the layout
 * parser for the card style. Binding fills only the title and singer text, a click opens the music
 * detail page for the item's vid, and the card never expands.
 */
package album.half.controller;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.controller.AlbumHalfListController;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.android.client.commonlib.utils.LeadingPageJumpOutUtil;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StringUtils;

/**
 * 初台专辑列表本体
 */
public class LeadingAlbumController extends AlbumHalfListController<AlbumCardList.LeadingAlbumBean, LeadingAlbumController.LeadingAlbumViewHolder> {

    /**
     * Holds the views of one card. Each view is looked up by name within the given card style.
     */
    public static class LeadingAlbumViewHolder {
        ImageView coverView;
        ImageView diskView;
        TextView titleView;
        TextView singerView;

        /**
         * Each lookup also receives a newly built view of the matching type alongside the name.
         */
        public LeadingAlbumViewHolder(Context context, LayoutParser layoutParser, String cardStyle) {
            coverView = layoutParser.getViewByName(cardStyle, "cover", new ImageView(context));
            diskView = layoutParser.getViewByName(cardStyle, "disk", new ImageView(context));
            titleView = layoutParser.getViewByName(cardStyle, "title", new TextView(context));
            singerView = layoutParser.getViewByName(cardStyle, "singer", new TextView(context));
        }
    }

    public LeadingAlbumController(Context context, AlbumHalfFragment fragment,
                                  AlbumPlayManager albumPlayManager) {
        super(context, fragment, albumPlayManager);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public LeadingAlbumViewHolder createCard(LayoutParser layoutParser, String cardStyle) {
        // Uses the controller's context so the created views belong to the hosting page.
        return new LeadingAlbumViewHolder(context, layoutParser, cardStyle);
    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder<LeadingAlbumViewHolder> holder, AlbumCardList.LeadingAlbumBean data, int subposition) {
        // Position information is not needed for binding, so both bind overloads share
        // bindItemViews.
        bindItemViews(holder.card, data);
    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<LeadingAlbumViewHolder> holder, AlbumCardList.LeadingAlbumBean data, int position, int subposition) {
        bindItemViews(holder.card, data);
    }

    private void bindItemViews(LeadingAlbumViewHolder holder, final AlbumCardList.LeadingAlbumBean data) {
        // Only the Chinese name and singer are bound. The cover and disk views are left as the
        // layout provides them.
        holder.titleView.setText(data.nameCn);
        holder.singerView.setText(data.singerName);
    }

    @Override
    protected void onItemClick(AlbumCardList.LeadingAlbumBean data, int position) {
        // The jump depends only on the bean's vid, and the list position is ignored.
        LeadingPageJumpOutUtil.jumpAlbumMusicDetail(context,data.vid);
    }

    @Override
    protected boolean canExpand() {
        return false;
    }

    public void reset() {
    }

    /**
     * rank is reset to -1 before the empty check, so an empty list leaves the card without
     * a position instead of keeping the previous one.
     */
    public void updateCards(AlbumCardList.CardArrayList<AlbumCardList.LeadingAlbumBean> leadingAlbunmList, AlbumPageCard albumCard) {
        rank = -1;
        if(BaseTypeUtils.isListEmpty(leadingAlbunmList)){
            // 列表为空，直接返回
            return;
        }
        // The bean list is replaced only for a non-empty list, so after an empty update the old
        // beans stay while rank is -1.
        beanList = leadingAlbunmList;
        // The rank comes from the position of the leading origin album card in the page card.
        rank = albumCard.leadingOriginAlbumCard.position;

        // The card style comes from the list, with "269" as the default. The title comes from the
        // list, with the album_origin string resource as the default.
        String cardStyle = StringUtils.getString(leadingAlbunmList.cardStyle,
                "269");
        String cardTitle = StringUtils.getString(leadingAlbunmList.cardTitle, R.string.album_origin);
        setPageInfo(leadingAlbunmList.cardRows, cardStyle, cardTitle);
        // The layout is sized by the number of items in this list.
        setCardLayout(albumCard, albumCard.leadingOriginAlbumCard, leadingAlbunmList.size());
    }
}
