/*
 * Lists activity entries, each with a name, a date range, a poster and one of three colored
 * labels. updateData swaps in the list and stores a current date string. getView strips colons,
 * spaces and hyphens from that string and from each entry's start and end times, lays the first
 * eight characters of each time out as a localized date range, and compares the strings to pick
 * which label to show. Holders are cached on row tags, and posters load through ImageDownloader.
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
import com.letv.core.bean.FindChildDataAreaBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;

public class FindActivityAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FindChildDataAreaBean> items;
    /**
     * Null until updateData runs. getView rewrites this field in place with its stripped form, and
     * while it is empty no label visibility changes.
     */
    private String currentDate;

    public FindActivityAdapter(Context context, ArrayList<FindChildDataAreaBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the given list reference without copying it, then redraws, so getCount reports the new
     * size.
     */
    public void updateData(ArrayList<FindChildDataAreaBean> items, String currentDate) {
        this.items = items;
        this.currentDate = currentDate;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items must not be null here, because size() is called without a check.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ActivityHolder holder;
        // A recycled view without a tag is treated like no view, so a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ActivityHolder();
            view = LayoutInflater.from(context).inflate(R.layout.find_act_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.find_act_item_nameCn);
            holder.timeText = (TextView) view.findViewById(R.id.find_act_item_startTime);
            holder.imageView = (ImageView) view.findViewById(R.id.find_act_item_imageView);
            holder.blueButton = (TextView) view.findViewById(R.id.find_act_item_BookButton_blue);
            holder.redButton = (TextView) view.findViewById(R.id.find_act_item_BookButton_red);
            holder.greenButton = (TextView) view.findViewById(R.id.find_act_item_BookButton_green);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ActivityHolder) view.getTag();
        }
        // Sizes are rescaled on every bind through UIsUtils, using the given base dimensions: a
        // height of 150 for the image and 61 by 25 for each label.
        UIsUtils.zoomViewHeight(150, holder.imageView);
        UIsUtils.zoomView(61, 25, holder.redButton);
        UIsUtils.zoomView(61, 25, holder.greenButton);
        UIsUtils.zoomView(61, 25, holder.blueButton);
        // A null entry leaves the row showing whatever the recycled view held.
        if (items != null && items.get(position) != null) {
            holder.nameText.setText(items.get(position).nameCn);
            String startTime = items.get(position).startTime;
            String endTime = items.get(position).endTime;
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                // Stripping ':', ' ' and '-' turns text shaped like yyyy-MM-dd HH:mm:ss into
                // yyyyMMddHHmmss. The first eight characters are then the date digits, and plain
                // string comparison follows time order when all three strings share that shape.
                startTime = startTime.replaceAll("[: -]", "");
                endTime = endTime.replaceAll("[: -]", "");
                if (!TextUtils.isEmpty(currentDate)) {
                    currentDate = currentDate.replaceAll("[: -]", "");
                } else {
                    currentDate = "";
                }
                StringBuffer sb = new StringBuffer();
                try {
                    // sb holds 8 start digits, then the days_to text filled with 8 end digits.
                    // Each insert index counts the marks already added: 4, 7 and 10 fall after the
                    // start year, month and day, and 16, 19 and 22 after the end ones. The indices
                    // only line up when each mark is one character and days_to places one
                    // character before the end digits. A time shorter than 8 characters, or a
                    // result too short, throws IndexOutOfBoundsException and leaves the text
                    // empty.
                    sb.append(startTime.substring(0, 8) + context.getString(R.string.days_to, endTime.substring(0, 8)));
                    sb.insert(4, context.getString(R.string.year));
                    sb.insert(7, context.getString(R.string.month));
                    sb.insert(10, context.getString(R.string.day));
                    sb.insert(16, context.getString(R.string.year));
                    sb.insert(19, context.getString(R.string.month));
                    sb.insert(22, context.getString(R.string.day));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    sb = new StringBuffer("");
                }
                LogInfo.log("Harlow", "-------" + sb.toString());
                holder.timeText.setText(sb);
                // compareToIgnoreCase returns a positive value when the first string sorts later,
                // so 1 <= result means strictly after. A start later than now shows blue, a
                // current time past the end shows red, and anything else shows green.
                if (!TextUtils.isEmpty(currentDate)) {// 用当前时间判断预约活动的显示
                    if (1 <= startTime.compareToIgnoreCase(currentDate)) {
                        holder.blueButton.setVisibility(View.VISIBLE);
                        holder.redButton.setVisibility(View.GONE);
                        holder.greenButton.setVisibility(View.GONE);
                    } else if (1 <= currentDate.compareToIgnoreCase(endTime)) {
                        holder.blueButton.setVisibility(View.GONE);
                        holder.redButton.setVisibility(View.VISIBLE);
                        holder.greenButton.setVisibility(View.GONE);
                    } else {
                        holder.blueButton.setVisibility(View.GONE);
                        holder.redButton.setVisibility(View.GONE);
                        holder.greenButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Without both times, the date text and all three labels are cleared.
                holder.timeText.setText("");
                holder.blueButton.setVisibility(View.GONE);
                holder.redButton.setVisibility(View.GONE);
                holder.greenButton.setVisibility(View.GONE);
            }
            String imageUrl = items.get(position).mobilePic;
            // An empty URL sets the default poster directly; otherwise that same default resource
            // and FIT_XY are passed to the downloader.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageDownloader.getInstance().download(holder.imageView, imageUrl, R.drawable.poster_defualt_pic4, ImageView.ScaleType.FIT_XY);
            } else {
                holder.imageView.setImageResource(R.drawable.poster_defualt_pic4);
            }
        }
        return view;
    }

    public class ActivityHolder {
        TextView nameText;
        TextView timeText;
        ImageView imageView;
        TextView blueButton;
        TextView redButton;
        TextView greenButton;
    }
}
