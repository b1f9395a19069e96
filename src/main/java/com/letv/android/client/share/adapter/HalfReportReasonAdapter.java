/*
 * Lists report reasons as checkable rows where at most one is checked at a time, and tells an
 * OnReasonSelectedListener which reason is chosen or that the choice was cleared. setReasons
 * installs the list and fresh state maps. onBindViewHolder records each position's icon view and
 * calls bindReasonItem. A row click runs clearChecks before marking the new row. setReasons has to
 * run before the adapter is used, since getItemCount, the bind path and clearChecks all read
 * reasonList and the two maps it creates.
 */
package com.letv.android.client.share.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.share.R;
import com.letv.core.bean.ReportTypeListBean;
import com.letv.core.utils.UIsUtils;

import java.util.List;

public class HalfReportReasonAdapter extends RecyclerView.Adapter {

    private List<ReportTypeListBean.ReportTypeBean> reasonList;
    private Context context;
    private OnReasonSelectedListener listener;

    private SparseArray<Boolean> checkedStates;//key为具体位置，value为是否勾选
    private SparseArray<ImageView> checkIcons;//key为具体位置，value为这个位置的勾选对应imageview

    public interface OnReasonSelectedListener {
        void onReasonSelected(String typeId, String typeName);
    }


    public HalfReportReasonAdapter(Context context, OnReasonSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The click listener captures this position, typeId and typeName at bind time, so a recycled
     * holder picks up fresh values when it is bound again.
     */
    private void bindReasonItem(final int position, final ReasonViewHolder holder) {
        final String typeId = reasonList.get(position).typeId;
        final String typeName = reasonList.get(position).typeName;
        holder.contentText.setText(typeName);

        // Every bind sets the icon from what checkedStates holds for that position.
        holder.checkIcon.setBackgroundResource(checkedStates.get(position, false)
                ? R.drawable.report_reason_item_check : R.drawable.report_reason_item_uncheck);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the checked row unchecks it, and clicking any other row checks that row
                // alone. Example with three reasons and row 1 checked: tapping row 1 clears all
                // and passes two empty strings to the listener. Tapping row 2 instead clears all,
                // stores 2 as true and passes row 2's id and name.
                if (checkedStates.get(position, false)) {
                    clearChecks();
                    holder.checkIcon.setBackgroundResource(R.drawable.report_reason_item_uncheck);
                    if (listener != null)
                        listener.onReasonSelected("", "");
                } else {
                    clearChecks();
                    checkedStates.put(position, true);
                    holder.checkIcon.setBackgroundResource(R.drawable.report_reason_item_check);
                    if (listener != null)
                        listener.onReasonSelected(typeId, typeName);
                }
            }
        });

    }

    /**
     * Resets every position of the current list to false and repaints each icon recorded in
     * checkIcons as unchecked, so the previously checked row loses its mark even when it is not
     * the tapped row.
     */
    private void clearChecks() {
        checkedStates.clear();
        for (int i = 0; i < reasonList.size(); i++) {
            checkedStates.put(i, false);
            // positions that were never bound have no icon yet
            ImageView icon = checkIcons.get(i);
            if (icon != null) {
                icon.setBackgroundResource(R.drawable.report_reason_item_uncheck);
            }
        }
    }

    public void setReasons(List<ReportTypeListBean.ReportTypeBean> reasons) {
        // A null list is ignored, leaving the previous list and its check states in place.
        if (reasons == null)
            return;
        reasonList = reasons;
        checkedStates = new SparseArray<>();
        checkIcons = new SparseArray<>();

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ReasonViewHolder vh = (ReasonViewHolder) holder;
        if (pos < 0) return;
        // Each item is made half as wide as the value UIsUtils.getMinScreen() returns.
        vh.rootLayout.getLayoutParams().width = UIsUtils.getMinScreen() / 2;

        // Recorded before binding so that clearChecks can reach this icon later.
        checkIcons.put(pos, vh.checkIcon);
        bindReasonItem(pos, vh);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.report_reason_type_item_layout, parent, false);
        return new ReasonViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return reasonList.size();
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        View rootLayout;
        ImageView checkIcon;
        TextView contentText;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rootLayout = itemView.findViewById(R.id.report_reason_item_rootlayout);
            checkIcon = itemView.findViewById(R.id.report_reason_type_item_check_iv);
            contentText = itemView.findViewById(R.id.report_reason_type_item_content);
        }
    }
}
