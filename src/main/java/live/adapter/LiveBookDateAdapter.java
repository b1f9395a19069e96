/*
 * Supplies the date column for the booking list: each row shows the day and month cut from an
 * 8-character date string, and only the row at selectedPosition is enabled. setSelectedPosition
 * and setList both trigger a redraw.
 */
package live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.live.R;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播预定列表日期的Adapter
 *
 */
public class LiveBookDateAdapter extends LetvBaseAdapter {

    /**
     * This starts at the first row and is not reset by setList. If a shorter list leaves it past
     * the end, no row is enabled.
     */
    private int selectedPosition = 0;
    private List<String> dates;
    private Context context;

    /**
     * 初始化构造器
     */
    public LiveBookDateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setSelectedPosition(int pos) {
        // The same position returns early and skips a needless refresh.
        if (0 == selectedPosition - pos) {
            return;
        }
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int resId = R.layout.live_book_left_item;
        ViewHolder holder = ViewHolder.get(context, convertView, resId);
        View view=holder.getView(R.id.live_book_left_view);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIsUtils.dipToPx(96f)));
        TextView day= (TextView) holder.getView(R.id.day);
        TextView month= (TextView) holder.getView(R.id.month);
        // Only 8-character strings are split: the last two characters are the day, and the two
        // before them are the month with the month suffix string. For other strings the views are
        // left as they were.
        if (BaseTypeUtils.getElementFromList(dates,position) != null && dates.get(position).length() == 8){
            String dateStr = dates.get(position);
            day.setText(dateStr.substring(dateStr.length() - 2, dateStr.length()));
            month.setText(dateStr.substring(dateStr.length() - 4, dateStr.length() - 2) + context.getResources().getString(R.string.month));
        }
        if (position == selectedPosition) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }

        return holder.getConvertView();
    }

    @Override
    public void setList(List list) {
        // Null or empty input is ignored and the current dates are kept. Otherwise the contents
        // are copied into dates, and that same list is passed to the base adapter.
        if (BaseTypeUtils.isListEmpty(list)){
            return;
        }
        if (dates == null){
            dates = new ArrayList<>();
        }
        dates.clear();
        dates.addAll(list);
        super.setList(dates);
    }
}
