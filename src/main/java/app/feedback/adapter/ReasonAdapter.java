/*
 * Drives a single-choice list of feedback reasons, where each row shows a reason name and a check
 * icon, and a tap leaves at most one position checked. Checked state lives in a position-keyed
 * SparseArray, so it survives view recycling. A second array keeps some rows' icon views, so
 * clearChecks can reset icons already on screen. setList must run before the list is shown, since
 * it creates both arrays, and each tap reports the reason and its new state to the listener.
 */
package app.feedback.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.letvfeedback.R;
import com.letv.core.bean.FeedBackReasonTypeListBean;

import java.util.List;

public class ReasonAdapter extends
        LetvBaseAdapter<FeedBackReasonTypeListBean.ReasonDetailBean> {

    /**
     * Told after each tap: true with the newly checked reason, or false with the reason that was
     * just unchecked.
     */
    public interface OnReasonCheckedListener {
        public void onReasonChecked(boolean isChecked,
                                    FeedBackReasonTypeListBean.ReasonDetailBean reason);
    }

    class ReasonViewHolder {
        View itemLayout;
        ImageView iconView;
        TextView titleView;
    }

    private OnReasonCheckedListener listener;
    /**
     * Position to checked flag; a missing key counts as unchecked.
     */
    private SparseArray<Boolean> checkedStates;
    /**
     * Icon views captured at inflate time, keyed by the position being bound then.
     */
    private SparseArray<ImageView> iconViews;

    public ReasonAdapter(Context context, OnReasonCheckedListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Marks every position unchecked and resets every recorded icon. It expects setList to have
     * created both arrays.
     */
    private void clearChecks() {
        checkedStates.clear();
        for (int i = 0; i < mList.size(); i++) {
            checkedStates.put(i, false);
            ImageView icon = iconViews.get(i);
            if (icon != null) {
                icon.setBackgroundResource(R.drawable.feedback_reason_item_uncheck);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ReasonViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ReasonViewHolder();
            convertView = RelativeLayout.inflate(mContext,
                    R.layout.feedback_type_item_layout, null);
            viewHolder.itemLayout = convertView
                    .findViewById(R.id.reasontype_item_layout);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.reasontype_item_title);
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.right_icon_img);
            // Recording stops once the array is as large as the list; with 3 reasons, only the
            // first 3 inflated rows are kept.
            if (iconViews.size() < mList.size()) {
                iconViews.put(position, viewHolder.iconView);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReasonViewHolder) convertView.getTag();
        }
        final ReasonViewHolder clickHolder = viewHolder;
        viewHolder.titleView.setText(mList.get(position).reasonName);
        // Each bind shows the icon that matches the position's checked state.
        viewHolder.iconView
                .setBackgroundResource(checkedStates.get(position, false)
                        ? R.drawable.feedback_reason_item_check
                        : R.drawable.feedback_reason_item_uncheck);
        // Rebound on every getView so a recycled row acts on the position it now shows. Example
        // with 3 reasons and row 1 checked: tapping row 2 clears all, stores true for 2 and
        // reports (true, reason 2); tapping row 2 again clears all and reports (false, reason 2).
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (checkedStates.get(position, false)) {
                    clearChecks();
                    clickHolder.iconView
                            .setBackgroundResource(R.drawable.feedback_reason_item_uncheck);
                    if (listener != null) {
                        listener.onReasonChecked(false, mList.get(position));
                    }
                } else {
                    clearChecks();
                    checkedStates.put(position, true);
                    clickHolder.iconView
                            .setBackgroundResource(R.drawable.feedback_reason_item_check);
                    if (listener != null) {
                        listener.onReasonChecked(true, mList.get(position));
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public void setList(List<FeedBackReasonTypeListBean.ReasonDetailBean> list) {
        super.setList(list);
        // Fresh arrays drop every old check and recorded icon, since positions in the new list
        // need not match the old ones.
        this.checkedStates = new SparseArray<Boolean>();
        this.iconViews = new SparseArray<ImageView>();
        notifyDataSetChanged();
    }

}
