/*
 * Lays out one ServicePage as a horizontal row of service items, each showing a name and icon and
 * opening its target when tapped. bindPage creates a ServiceItemView for each entry, binds it with
 * its 1-based position across all pages and adds it to the container built in the constructor.
 */
package app.home.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

public class ServiceRowBuilder {

    private LinearLayout container;
    private Context context;

    public ServiceRowBuilder(Context context) {
        this.context = context;
        initContainer();
    }

    private void initContainer() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(0, UIsUtils.dipToPx(12), 0, UIsUtils.dipToPx(10));
    }

    /**
     * Each call appends to the container without removing earlier views; an empty page adds
     * nothing.
     */
    public void bindPage(ServicePage page) {
        if (page == null || BaseTypeUtils.isListEmpty(page.items)) {
            return;
        }
        int serviceWidth = UIsUtils.dipToPx(50);
        // Five 50dp slots share the screen width, and the remainder is split into six gaps; each
        // item gets one gap as its left margin. At 1080px and 3x density: (1080 − 750) / 6 = 55px.
        int margin = (UIsUtils.getScreenWidth() - 5 * serviceWidth) / 6;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(serviceWidth, -1);
        params.setMargins(margin, 0, 0, 0);
        for (int i = 0, length = page.items.size(); i < length; i++) {
            ServiceItemView itemView = new ServiceItemView(context);
            // The position counts across pages and assumes five items per page: the third item (i
            // = 2) on page 1 gets 1 × 5 + 2 + 1 = 8.
            int position = page.index * 5 + i + 1;
            itemView.bind(page.items.get(i), position);
            container.addView(itemView.getView(), params);
        }
    }

    public View getView() {
        return container;
    }

    public class ServiceItemView {

        private TextView titleText;
        private ImageView iconImage;
        private View itemView;
        private HomeMetaData metaData;
        private int position = 0;
        private Context context;

        public ServiceItemView(Context context) {
            this.context = context;
            initView();
        }

        private void initView() {
            itemView = LayoutInflater.from(context).inflate(R.layout.home_serverce_page_item_view, null);
            titleText = (TextView) itemView.findViewById(R.id.home_service_page_item_text);
            iconImage = (ImageView) itemView.findViewById(R.id.home_service_page_item_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the first successful bind do nothing.
                    if (metaData == null) {
                        return;
                    }
                    UIControllerUtils.gotoActivity(context, metaData, -1, 2);
                    // Logs the item's name, its position from bindPage and "fragid=" plus mFragId.
                    StatisticsUtils.statisticsActionInfo(context,PageIdConstant.index,"0","12",metaData.nameCn,
                            position,"fragid=" + metaData.mFragId);
                }
            });
        }

        /**
         * A null item returns early and keeps the earlier title, icon and click target.
         */
        public void bind(HomeMetaData metaData, int position) {
            if (metaData == null) {
                return;
            }
            this.position = position;
            this.metaData = metaData;
            titleText.setPadding(0, UIsUtils.dipToPx(4), 0, 0);
            titleText.setText(metaData.nameCn);
            ImageDownloader.getInstance().download(iconImage, metaData.mobilePic, R.drawable.home_service_default);
        }

        public View getView() {
            return itemView;
        }
    }
}
