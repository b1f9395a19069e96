package app.vip.pay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.vip.R;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.UIsUtils;

/**
 * The pay-fail page's event block: a grid of the operation's films, each opening its page when
 * tapped.
 */
public class VipEventBlockAdapter extends LetvBaseAdapter<HomeMetaData> {

    public VipEventBlockAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = UIsUtils.inflate(mContext, R.layout.vip_film_item_layout, parent, false);
        }
        final HomeMetaData meta = mList.get(position);
        ImageDownloader.getInstance().download((ImageView) view.findViewById(R.id.vip_film_icon), meta.getPic("pic169"),
                R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY);
        ((TextView) view.findViewById(R.id.vip_film_title)).setText(meta.nameCn);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIControllerUtils.gotoActivity(mContext, meta);
            }
        });
        return view;
    }
}
