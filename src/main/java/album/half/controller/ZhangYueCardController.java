/*
 * Shows a single book card in the half-screen page, built from a layout template. bindCard filters
 * the bean's book list by preference flags and each entry's at value, keeps the first remaining
 * entry as currentBook, and takes rank from the card's position. createView inflates the template
 * named by card.zhangYue.layout and looks up its named children. onShown then calls updateCard to
 * fill or hide the card, so bindCard and createView must run before onShown for anything to
 * appear. A tap on the card or the read button dispatches message 15009 with the book's url, and
 * onHidden sends a statistic under the block name.
 */
package album.half.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.controller.AlbumHalfBaseController;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.commonlib.adapter.PageCardRecyclerAdapter;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.pagecard.LayoutParser;
import com.letv.core.view.listener.TouchListenerUtil;

import java.util.Iterator;

/**
 * 掌阅card
 */
public class ZhangYueCardController extends AlbumHalfBaseController<LetvBaseBean, Object> {

    private View cardView;
    private RelativeLayout cardLayout;
    private ImageView bookImage;
    private TextView subTitleView, titleView2;
    private TextView readButton;
    private AlbumCardList.ZhangYueCardBean cardBean;
    private HomeMetaData currentBook;

    public ZhangYueCardController(Context context, AlbumHalfFragment fragment, AlbumPlayManager playManager) {
        super(context, fragment, playManager);
    }

    @Override
    public View createHalfView() {
        return null;
    }

    @Override
    public View createFullView() {
        return null;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public void refreshCardData() {

    }

    @Override
    public Object createCard(LayoutParser parser, String name) {
        return null;
    }

    @Override
    protected void onItemClick(LetvBaseBean data, int column) {

    }

    @Override
    public void bindItem(PageCardRecyclerAdapter.ItemViewHolder holder, LetvBaseBean data, int position) {

    }

    @Override
    public void bindItemWithPosition(PageCardRecyclerAdapter.ItemViewHolder<Object> holder, LetvBaseBean data, int position, int column) {

    }

    /**
     * Reads currentBook.nameCn without a null check. Its only caller, onReadClick, checks
     * currentBook first. The true flag here contrasts with the false that onHidden passes.
     */
    private void reportBookClick() {
        sendPlayStatistics(true, "h46", rank, currentBook.nameCn, "", false, false);
    }

    /**
     * Does nothing unless the LZX preference is on and the current book has a non-empty url. The
     * url is sent as "bookid" with source type "002", after the click statistic.
     */
    private void onReadClick() {
        if (PreferencesManager.getInstance().getLZXEnable()) {
            if (currentBook != null && !TextUtils.isEmpty(currentBook.url)) {
                reportBookClick();
                Bundle bundle = new Bundle();
                bundle.putString("bookid", currentBook.url);
                bundle.putString("sourceType", "002");
                LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(
                        15009, bundle));
            }
        }
    }

    /**
     * Returns early until createView has inflated the template. The card is shown only when image,
     * name and url are all non-empty; for example, a book with an image and a name but an empty
     * url is hidden. The subtitle is set even when empty.
     */
    private void updateCard() {
        if (cardView == null) {
            return;
        }
        if (currentBook != null) {
            if (!TextUtils.isEmpty(currentBook.pic400_250) && !TextUtils.isEmpty(currentBook.nameCn)
                    && !TextUtils.isEmpty(currentBook.url)) {
                cardView.setVisibility(View.VISIBLE);
                loadBookImage(currentBook.pic400_250);
                titleView2.setText(currentBook.nameCn);
                subTitleView.setText(currentBook.subTitle);
            } else {
                cardView.setVisibility(View.GONE);
            }
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    /**
     * URLs ending in ".gif" load through Glide as an animated GIF with the decoded resource cached
     * on disk, and nothing loads if context is null. Other URLs go through ImageDownloader with a
     * rounded-corner placeholder and FIT_XY. The suffix test is case-sensitive, so ".GIF" takes
     * the ImageDownloader path.
     */
    private void loadBookImage(String url) {
        if (url.endsWith(".gif")) {
            bookImage.setVisibility(View.VISIBLE);
            if (context != null) {
                Glide.with(context).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bookImage);
            }
        } else {
            ImageDownloader.getInstance().download(bookImage, url, R.drawable.placeholder_corner,
                    ImageView.ScaleType.FIT_XY, true, true);
        }
    }

    /**
     * card and card.zhangYue must be non-null, because the position is read before any check. With
     * the iReader preference off the list is emptied. Otherwise null entries are dropped, entries
     * with at 41 are dropped when LZX is on, and any entry whose at is not 47 is dropped. For
     * example, at values [47, 41, 12] leave only the 47 entry. An empty result clears both
     * currentBook and cardBean, which makes updateCard hide the card.
     */
    public void bindCard(AlbumCardList.ZhangYueCardBean countDownCardBean, AlbumPageCard card) {
        rank = -1;
        this.card = card;
        rank = card.zhangYue.position;
        if (countDownCardBean != null && !countDownCardBean.bookList.isEmpty()) {
            if (!PreferencesManager.getInstance().getIreaderEnable()) {
                countDownCardBean.bookList.clear();
            }
            Iterator<HomeMetaData> it = countDownCardBean.bookList.iterator();
            while (it.hasNext()) {
                HomeMetaData bean = it.next();
                // The loop goes on after this removal, but each later removal tests bean for null
                // first, so the same element is never removed twice.
                if (bean == null) {
                    it.remove();
                }
                if (PreferencesManager.getInstance().getLZXEnable()) {
                    if (bean != null && bean.at == 41) {
                        it.remove();
                        // continue is required because a second it.remove() on the same element
                        // would throw IllegalStateException.
                        continue;
                    }
                }
                if (bean != null && bean.at != 47) {
                    it.remove();
                }
            }
        }
        if (countDownCardBean != null && countDownCardBean.bookList.size() > 0) {
            cardBean = countDownCardBean;
            currentBook = countDownCardBean.bookList.get(0);
        } else {
            currentBook = null;
            cardBean = null;
        }
    }

    @Override
    protected View createView() {
        // The placeholder path is taken when zhangYue is null, since the template read below
        // is zhangYue. cardView stays null in that case.
        if (card == null || card.zhangYue == null) {
            return new View(context);
        }
        layoutParser = LayoutParser.from(context);
        cardView = layoutParser.inflate(card.zhangYue.layout, null);
        // cardView keeps the template root so updateCard can toggle its visibility, while the
        // returned view is this vertical wrapper.
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(cardView);
        cardLayout = layoutParser.getViewByName("layout", new RelativeLayout(context));
        bookImage = layoutParser.getViewByName("book_image", new ImageView(context));
        titleView2 = layoutParser.getViewByName("title", new TextView(context));
        subTitleView = layoutParser.getViewByName("sub_title", new TextView(context));
        readButton = layoutParser.getViewByName("read_btn", new TextView(context));
        TouchListenerUtil.setOnTouchListener(cardLayout);
        // The whole card layout and the read button both lead to onReadClick, and each gets the
        // shared touch listener.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReadClick();
            }
        });
        TouchListenerUtil.setOnTouchListener(readButton);
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReadClick();
            }
        });
        return container;
    }

    /**
     * Sends the statistic only when expanded and when the current book passes the same image, name
     * and url test used by updateCard. It uses the card's blockName rather than the book's name.
     */
    public void onHidden() {
        if (expanded && currentBook != null && cardBean != null && !TextUtils.isEmpty(currentBook.pic400_250) && !TextUtils.isEmpty(currentBook.nameCn) && !TextUtils.isEmpty(currentBook.url)) {
            sendPlayStatistics(false, "h46", rank, cardBean.blockName, "", false, false);
        }
    }

    @Override
    public void onShown(View view) {
        super.onShown(view);
        updateCard();
    }
}
