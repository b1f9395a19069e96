package cardview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.core.bean.HomeBlock;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.UIsUtils;

/**
 * The poster card of a block (HomeCardAdapter): its first item's poster and name, with its rank;
 * a tap opens the item.
 */
public class PosterCardView {
    private final Context context;
    /** The ad view the card stands beside (the block's ad position name). */
    private final String adView;
    private final FrameLayout root;
    private final ImageView image;
    private final TextView title;
    private final TextView rankView;
    private HomeMetaData data;

    public PosterCardView(Context context, String adView) {
        this.context = context;
        this.adView = adView;
        root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIsUtils.dipToPx(200)));
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        int padding = UIsUtils.dipToPx(10);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rankView = new TextView(context);
        rankView.setTextColor(Color.WHITE);
        rankView.setPadding(padding, padding, padding, padding);
        root.addView(rankView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    UIControllerUtils.gotoActivity(PosterCardView.this.context, data);
                }
            }
        });
    }

    public void setData(HomeBlock block, HomeMetaData data) {
        this.data = data;
        title.setText(data.nameCn);
        ImageDownloader.getInstance().download(image, data.pic169, R.drawable.placeholder_no_corner);
    }

    /** rank is the card's place among the page's cards, from 1. */
    public void bindData(HomeBlock block, int rank, boolean isStatic) {
        rankView.setText(String.valueOf(rank));
        rankView.setVisibility(isStatic ? View.GONE : View.VISIBLE);
    }

    public View getView() {
        return root;
    }
}
