package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Told when a reply row's reply or like view is tapped, with the row, its position and level and
 * the id of the data it shows.
 */
public interface ReplyClickListener {
    void onReplyClick(View convertView, TextView textView, int position, int level, String dataId,
                        ImageView bottomLikeIndicatorView, boolean DefaultText);
}
