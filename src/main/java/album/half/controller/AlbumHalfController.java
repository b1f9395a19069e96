package album.half.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.fragment.AlbumHalfExpandFragment;

/**
 * Base of the half play page's cards and of the page itself: it keeps the context and the half
 * fragment the card lives in, gives the half list the card's view (getCardView) and reports the
 * card's exposure when the list shows it. The page's life (pause, resume, network change,
 * destroy) reaches the cards through the hooks below, which a card overrides as it needs.
 */
public abstract class AlbumHalfController extends HalfCardBase {

    protected Context hostContext;
    protected AlbumHalfFragment halfFragment;

    public AlbumHalfController(Context context, AlbumHalfFragment fragment) {
        this.hostContext = context;
        this.halfFragment = fragment;
    }

    public Context getHostContext() {
        return hostContext;
    }

    @Override
    public View createView(int viewType, View convertView, ViewGroup parent) {
        return getCardView(viewType, convertView, parent);
    }

    /** The card's view in the half list; a card without one shows the empty placeholder. */
    public View getCardView(int position, View convertView, ViewGroup parent) {
        return super.createView(position, convertView, parent);
    }

    @Override
    public void onShown(View view) {
        reportExposure();
    }

    /** A card that carries an ad loads it again. */
    public void refreshAd() {
    }

    /** A card sends its exposure statistics. */
    public void reportExposure() {
    }

    /** Opens the comments' panel; the half page does it. */
    public void showCommentExpand(AlbumHalfExpandFragment.OnReadyCallback called) {
    }

    public boolean isBottomBarShown() {
        return false;
    }

    public void onNetChange() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** The card's view opened to its whole content. */
    public void onExpanded(View card) {
    }

    /** The page's cards arrived: from the network when true, else from the cache. */
    public void onDataLoaded(boolean fromNetwork) {
    }

    /** The card lets go of what it holds (requests, listeners). */
    public void release() {
    }

    /** The card left the half list. */
    public void onDetached() {
    }

    public void destroy() {
        onDestroy();
    }
}
