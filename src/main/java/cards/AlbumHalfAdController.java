package cards;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.adlib.sdk.types.AdElementMime;
import com.letv.ads.ex.ui.AdViewProxy;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.commonlib.utils.UIControllerUtils;

import album.half.controller.AlbumHalfController;
import ui.RefreshableAdCard;

/**
 * The ad card among the half page's cards: it shows the ad of its index from the page's ad answer
 * (one request a video, made when the card is first shown), and nothing when there is none.
 */
public class AlbumHalfAdController extends AlbumHalfController implements RefreshableAdCard {

    private final Activity activity;
    private final int adIndex;
    private final FrameLayout container;
    private final AdViewProxy adViewProxy;
    private AdElementMime adData;

    public AlbumHalfAdController(Activity activity, AlbumHalfFragment fragment, int adIndex) {
        super(activity, fragment);
        this.activity = activity;
        this.adIndex = adIndex;
        container = new FrameLayout(activity);
        adViewProxy = new AdViewProxy(activity);
        adViewProxy.setAdType(7);
        adViewProxy.setClientListener(new AdViewProxy.ClientListener() {
            @Override
            public boolean handleADClick(AdElementMime ad) {
                return UIControllerUtils.clickAdJump(ad, AlbumHalfAdController.this.activity);
            }
        });
        container.addView(adViewProxy, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setVisibility(View.GONE);
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAdIndex() {
        return adIndex;
    }

    /** A new video: the last one's ad goes until the new answer comes. */
    public void resetAd() {
        adData = null;
        container.setVisibility(View.GONE);
    }

    public void setAdData(AdElementMime ad) {
        adData = ad;
        refreshAd();
    }

    @Override
    public void refreshAd() {
        if (adData == null) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            adViewProxy.showAD(adData);
        }
    }

    @Override
    public View getCardView(int position, View convertView, ViewGroup parent) {
        return container;
    }

    @Override
    public void onShown(View view) {
        super.onShown(view);
        halfFragment.requestAdOnce();
    }
}
