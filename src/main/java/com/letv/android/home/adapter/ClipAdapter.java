package com.letv.android.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.home.R;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;

import java.util.List;

/**
 * The pages of the zooming clip row (SingleLineZoomScrollView): one picture an item, tagged with
 * its index. itemViews holds the pages that exist, by position, for the row to scale them; a tap
 * opens the item unless the pager has just turned it into a step (itemClickEnabled false).
 */
public class ClipAdapter extends PagerAdapter {
    public SparseArray<View> itemViews = new SparseArray<View>();
    public boolean itemClickEnabled = true;

    private Context context;
    private List<HomeMetaData> list;

    public ClipAdapter(Context context, List<HomeMetaData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final HomeMetaData data = BaseTypeUtils.getElementFromList(list, position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setTag(position);
        if (data != null) {
            ImageDownloader.getInstance().download(imageView, data.pic169, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickEnabled) {
                        UIControllerUtils.gotoActivity(context, data);
                    }
                }
            });
        }
        container.addView(imageView);
        itemViews.put(position, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        itemViews.remove(position);
    }
}
