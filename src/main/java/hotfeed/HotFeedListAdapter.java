package hotfeed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.android.client.feed.bean.HotFeedBean;
import com.letv.android.client.feed.bean.HotFeedListBean;
import com.letv.android.client.feed.fragment.HotFeedBaseFragment;
import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;

import feed.dark.HotFeedAdapter;

/**
 * The hot feed channel's list: HotFeedAdapter's rows, one layout for each view type, filled page
 * by page from the feed answer.
 */
public class HotFeedListAdapter extends HotFeedAdapter {

    public HotFeedListAdapter(Context context, int type, HotFeedBaseFragment.PlayerCallback listener) {
        super(context, type, listener);
        mList = new ArrayList<>();
    }

    /**
     * Puts a loaded page in the list: a first load (0) or a pull refresh (1) replaces the items, a
     * load more (2) adds them at the end.
     */
    public void updateFeedList(int page, HotFeedListBean bean) {
        if (page != 2) {
            mList.clear();
        }
        mList.addAll(new ArrayList<LetvBaseBean>(bean.getFeedList()));
        notifyDataSetChanged();
    }

    /**
     * The view types of getItemViewType: 0 the post ad (style 21), 1 a video without extra (11),
     * 2 a video with its extra (12, 13), 3 the companion app's item (41), 4 a CMS item (34),
     * 5 the partner's item (51), 6 the other promotions (32, 33).
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotFeedBean bean = getFeedBean(position);
        switch (getItemViewType(position)) {
            case 0:
                return getMelraTiaView(bean, convertView, position);
            case 1:
                return getNoExtraView(bean, convertView, position);
            case 2:
                return getExtraView(bean, convertView, position);
            case 3:
                return getLeviewView(bean, convertView, position);
            case 4:
                return getCmsView(bean, convertView, position);
            case 5:
                return getPartnerView(bean, position);
            default:
                return getCmsH5View(bean, convertView, position);
        }
    }
}
