/*
 * Lists feedback reason types as rows with a name and a right-arrow icon; tapping a row hands that
 * type to FeedBackActivity.launchReasonType, and rows are recycled through a holder kept in the
 * view's tag.
 */
package app.feedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.letvfeedback.R;
import com.letv.android.client.letvfeedback.activity.FeedBackActivity;
import com.letv.core.bean.FeedBackReasonTypeListBean;

public class ReasonTypeAdapter extends LetvBaseAdapter<FeedBackReasonTypeListBean.ReasonTypeBean> {

    class ReasonTypeViewHolder {
        View itemLayout;
        ImageView iconView;
        TextView titleView;
    }

    public ReasonTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReasonTypeViewHolder viewHolder;
        // Inflates only when no recycled view is offered; otherwise it reuses the holder stored in
        // the tag.
        if (convertView == null) {
            viewHolder = new ReasonTypeViewHolder();
            convertView = (View) RelativeLayout.inflate(mContext,
                    R.layout.feedback_type_item_layout, null);
            viewHolder.itemLayout = convertView.findViewById(R.id.reasontype_item_layout);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.reasontype_item_title);
            viewHolder.iconView = (ImageView)convertView.findViewById(R.id.right_icon_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReasonTypeViewHolder)convertView.getTag();
        }
        
        viewHolder.titleView.setText(mList.get(position).typeName);
        viewHolder.iconView.setBackgroundResource(R.drawable.icon_arrow_right);
        // The click casts mContext to Activity, so the adapter must be built with an Activity
        // context or a tap throws ClassCastException. The listener is set on each bind, so it uses
        // the position the row currently shows.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.launchReasonType((Activity)mContext, mList.get(position));
            }
        });
        return convertView;
    }
}
