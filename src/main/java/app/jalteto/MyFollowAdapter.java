/*
 * Shows followed accounts as rows with a round avatar, a nickname and a follower count.
 * appendFollows adds to the current list and setFollows replaces it, and each then refreshes the
 * view. getView recycles rows through FollowHolder tags, and getItemId takes each row's id from
 * its follow_id.
 */
package app.jalteto;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.letvmine.R;
import com.letv.core.bean.MyFollowItemBean;
import com.letv.core.download.image.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class MyFollowAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount works before any data arrives. After setFollows stores a caller's
     * list here, appendFollows adds entries to that same list object.
     */
    private List<MyFollowItemBean> follows = new ArrayList<MyFollowItemBean>();

    public MyFollowAdapter(Context context) {
        this.context = context;
    }

    public void appendFollows(List<MyFollowItemBean> follows) {
        if (follows != null) {
            this.follows.addAll(follows);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument empties the current list instead of storing null. Listeners get
     * notifyDataSetInvalidated here, while appendFollows sends notifyDataSetChanged.
     */
    public void setFollows(List<MyFollowItemBean> follows) {
        if (follows == null) {
            this.follows.clear();
        } else {
            this.follows = follows;
        }
        notifyDataSetInvalidated();
    }

    @Override
    public long getItemId(int position) {
        // A null or non-numeric follow_id makes parseLong throw NumberFormatException, which
        // yields id 0, so several rows can share that id.
        try {
            return Long.parseLong(follows.get(position).follow_id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowHolder holder;
        View view;
        if (convertView == null) {
            holder = new FollowHolder();
            view = LayoutInflater.from(context).inflate(R.layout.my_follow_item, null);
            holder.avatarView = (ImageView) view.findViewById(R.id.image_user);
            holder.followerCountText = (TextView) view.findViewById(R.id.follower_count);
            holder.nameText = (TextView) view.findViewById(R.id.star_name);
            view.setTag(holder);
        } else {
            holder = (FollowHolder) convertView.getTag();
            view = convertView;
        }

        MyFollowItemBean item = (MyFollowItemBean) getItem(position);
        if (TextUtils.isEmpty(item.nickname)) {
            holder.nameText.setText("");
        } else {
            holder.nameText.setText(item.nickname);
        }
        // %d needs follow_num to be an integer type; a count of 25 shows as "25" followed directly
        // by the follower_count text.
        holder.followerCountText.setText(String.format("%d%s", item.follow_num, context.getString(R.string.follower_count)));
        ImageDownloader
                .getInstance()
                .download(holder.avatarView, item.headimg, R.drawable.placeholder_small,
                        new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));

        return view;
    }

    private class FollowHolder {
        ImageView avatarView;
        TextView nameText;
        TextView followerCountText;
    }

    @Override
    public int getCount() {
        return follows.size();
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

}
