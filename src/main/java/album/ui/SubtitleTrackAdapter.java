/*
 * Backs a list of subtitle choices built from language codes. Each row shows the name that
 * SubtitleInfoManager maps from the code at its position. The row at the selected index is drawn
 * in the main red colour and the others use the gray selector colours. The selection is only
 * stored here, so callers set it and then refresh the list.
 */
package album.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.core.subtitle.manager.SubtitleInfoManager;

import java.util.ArrayList;

/**
 * 字幕语言列表适配器
 */
public class SubtitleTrackAdapter extends LetvBaseAdapter {

    private Context context;
    private ArrayList<String> subtitles;
    /**
     * -1 leaves every row unselected until a caller sets an index.
     */
    private int selectedIndex = -1;
    private int selectedColor;

    public SubtitleTrackAdapter(Context context, ArrayList<String> subtitles) {
        super(context);

        this.context = context;
        this.subtitles = subtitles;
        this.selectedColor = context.getResources().getColor(R.color.letv_main_red);
    }

    @Override
    public int getCount() {
        return (subtitles != null) ? subtitles.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a list getCount reports 0, so the list never asks for a row and this null return
        // is not reached in normal binding.
        if (subtitles == null)
            return null;

        ViewHolder holder;

        // Only a fresh row is inflated and tagged with its holder; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.language_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.language_list_item_name);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        String code = subtitles.get(position);
        // The displayed name is whatever the manager maps the code to; the code string itself is
        // never shown.
        String name = SubtitleInfoManager.getInstance().code2language(code);

        holder.nameView.setText(name);
        // Both branches set the colour, so a recycled row cannot keep the red from a previous
        // selection.
        if (selectedIndex == position)
            holder.nameView.setTextColor(selectedColor);
        else
            holder.nameView.setTextColor(context.getResources().getColorStateList(R.color.btn_text_color_gray_selector));

        return convertView;

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Static, so a holder keeps no reference to the adapter instance.
     */
    static final class ViewHolder {
        public TextView nameView;
    }

}
