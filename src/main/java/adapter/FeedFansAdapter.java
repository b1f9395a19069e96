package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.feed.R;
import com.letv.android.client.feed.bean.UpperFans;
import com.letv.core.download.image.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of FeedFansActivity: a user's follows (request type 1) or fans (2), each with its avatar,
 * nickname and number of fans. A further page (mode 2) goes after the rows shown; a first load or a
 * refresh replaces them.
 */
public class FeedFansAdapter extends BaseAdapter {
    private final Context context;
    private final int requestType;
    private final List<UpperFans> uppers = new ArrayList<UpperFans>();

    public FeedFansAdapter(Context context, int requestType) {
        this.context = context;
        this.requestType = requestType;
    }

    public void updateData(int mode, List<UpperFans> list) {
        if (mode != 2) {
            uppers.clear();
        }
        if (list != null) {
            uppers.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return uppers.size();
    }

    @Override
    public UpperFans getItem(int position) {
        return uppers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.upper_fans_item, parent, false);
        }
        UpperFans upper = uppers.get(position);
        ImageDownloader.getInstance().download((ImageView) convertView.findViewById(R.id.upper_fans_avatar), upper.getHeadImg());
        ((TextView) convertView.findViewById(R.id.upper_fans_name)).setText(upper.getNickName());
        ((TextView) convertView.findViewById(R.id.upper_fans_count)).setText(
                context.getString(R.string.upper_fans_follow_num, upper.getFollowNum()));
        return convertView;
    }
}
