/*
 * Lists point-earning tasks, with each row showing a title, the credit per completion, and either
 * progress in points or a finished label. getView inflates or reuses a row through PointViewHolder
 * and reads every value from the PointBean at that position.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.support.DialogUtils;

import com.letv.android.client.pad.R;
import com.letv.core.bean.PointBeanList;

import java.util.ArrayList;

public class PointsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PointBeanList.PointBean> points;

    public PointsAdapter(Context context, ArrayList<PointBeanList.PointBean> pointList) {
        this.context = context;
        this.points = pointList;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View convertView, ViewGroup parent) {
        PointViewHolder holder;
        if (convertView == null) {
            convertView = DialogUtils.inflateView(context, R.layout.point_item, null);
            holder = new PointViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.point_title);
            holder.creditView = (TextView) convertView.findViewById(R.id.points_letv);
            holder.stateView = (TextView) convertView.findViewById(R.id.point_state);
            // Saves the state text's original colors so a recycled row can restore them after it
            // was painted white for a finished task.
            holder.stateDefaultColors = holder.stateView.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (PointViewHolder) convertView.getTag();
        }

        holder.titleView.setText(points.get(position).rname);
        holder.creditView.setText("+" + points.get(position).credit);

        // A task is unfinished while state is below rewardnum: with credit '5', state 2 and
        // rewardnum 4 the text reads '10/20'. credit is a string parsed on each bind, so a
        // non-numeric value throws NumberFormatException.
        if (points.get(position).state < points.get(position).rewardnum) {
            int completedPoints = points.get(position).state * Integer.parseInt(points.get(position).credit);
            int totalPoints = points.get(position).rewardnum * Integer.parseInt(points.get(position).credit);
            holder.stateView.setTextColor(holder.stateDefaultColors);
            holder.stateView.setText(completedPoints + "/" + totalPoints);
        } else {
            // Once state reaches rewardnum, the row shows the finish label in white.
            holder.stateView.setTextColor(context.getResources().getColor(com.letv.lepaysdk.R.color.letv_color_ffffffff));
            holder.stateView.setText(context.getString(R.string.download_state_finish));
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Expects a non-null list; the adapter keeps the caller's list by reference, so changes to
        // it appear after notifyDataSetChanged.
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class PointViewHolder {
        TextView titleView;
        TextView creditView;
        TextView stateView;
        ColorStateList stateDefaultColors;
    }
}
