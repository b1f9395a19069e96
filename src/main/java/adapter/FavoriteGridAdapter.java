/*
 * Shows favorite items in a three-column grid where each tile can be toggled as selected by
 * tapping. setData installs the list and resets the selection. getView builds or reuses each tile,
 * sizes its image, sets column margins and shows the selected overlay for positions recorded in
 * selectedPositions. onItemClick flips a tile between selected and unselected with animations and
 * keeps selectedPositions, selectionStates and the button label in step. Both selection lists are
 * static, so every instance shares them and they outlive any one adapter; constructing an adapter
 * clears the selected positions, and setData clears both lists.
 */
package adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.core.bean.MyFavoriteContentBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.util.ArrayList;
import java.util.List;

public class FavoriteGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private List<MyFavoriteContentBean> contents;
    private Context context;
    private ImageDownloader downloader;
    private int columnCount;
    private int columnWidth;
    private String tag = "MyFavoriteGridViewAdapter";
    private Button skipButton;
    /**
     * Holder of the tile most recently built or reused by getView; it is reassigned on every call,
     * so it only describes the current tile within that call.
     */
    private ViewHolder holder;
    /**
     * One entry per item, at the same index as contents, written as the pid followed by ':0;' when
     * unselected or ':1;' when selected; a selected item with pid 42 reads '42:1;'. It is public
     * and static, so other code reads it directly.
     */
    public static List<String> selectionStates = new ArrayList<String>();
    /**
     * Positions currently selected, in the order they were tapped; getView and onItemClick both
     * consult it to decide whether a tile shows its veil and stamp.
     */
    private static List<Integer> selectedPositions = new ArrayList<Integer>();

    /**
     * width is the column width used to size tile images, and the button's label is swapped by
     * onItemClick. Clears selected positions left by an earlier instance but not selectionStates,
     * which setData rebuilds.
     */
    public FavoriteGridAdapter(Context context, int width, int columns, Button button) {
        this.context = context;
        this.downloader = ImageDownloader.getInstance();
        this.columnWidth = width;
        this.columnCount = columns;
        this.skipButton = button;
        selectedPositions.clear();
    }

    /**
     * Replaces the list and marks every item unselected. It must run before any click, since
     * onItemClick overwrites the selectionStates entry at the clicked position.
     */
    public void setData(List<MyFavoriteContentBean> newContents) {
        this.contents = newContents;
        selectionStates.clear();
        selectedPositions.clear();
        if (newContents != null && newContents.size() > 0) {
            for (int i = 0; i < contents.size(); i++) {
                int pid = contents.get(i).pid;
                // For pid 42 this adds '42:0;'.
                selectionStates.add(String.valueOf(pid) + ":0;");
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View view;
        // A recycled view is reused only when it carries a holder tag; otherwise a fresh tile is
        // inflated and its child views are cached.
        if (convertView != null && convertView.getTag() != null) {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.my_favorite_gridviewitem, null);
            holder.blockImage = (ImageView) view.findViewById(R.id.favorite_block);
            holder.stampImage = (ImageView) view.findViewById(R.id.selected_stamp);
            holder.contentText = (TextView) view.findViewById(R.id.block_content);
            holder.blackVeilView = (ImageView) view.findViewById(R.id.black_veil);
            holder.textVeilView = (ImageView) view.findViewById(R.id.text_veil);
            view.setTag(holder);
        }

        // The image is requested only when an item exists at this position, with a placeholder
        // drawable until it loads.
        if (BaseTypeUtils.getElementFromList(contents, position) != null) {
            downloader.download(holder.blockImage, contents.get(position).mobilePic, R.drawable.prehold_logo, true, true);
        }

        String content;
        // Out-of-range positions get null text, which clears any title left on a recycled view.
        if (!BaseTypeUtils.isListEmpty(contents) && contents.size() > position) {
            content = contents.get(position).nameCn;
        } else {
            content = null;
        }

        holder.contentText.setText(content);

        FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) holder.contentText.getLayoutParams();
        textParams.leftMargin = 5;
        textParams.rightMargin = 5;
        holder.contentText.setLayoutParams(textParams);

        FrameLayout.LayoutParams textVeilParams = (FrameLayout.LayoutParams) holder.textVeilView.getLayoutParams();
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.blockImage.getLayoutParams();
        FrameLayout.LayoutParams blackVeilParams = (FrameLayout.LayoutParams) holder.blackVeilView.getLayoutParams();

        // Image and black veil height are a quarter of the column width: a 400-pixel width gives
        // 100-pixel tiles.
        int imageSize = columnWidth / 4;
        imageParams.height = imageSize;
        blackVeilParams.height = imageSize;

        int itemCount = getCount();
        // Ceiling of itemCount / 3; for 7 items, 7 % 3 is 1, so rowCount is 2 + 1 = 3.
        int rowCount = itemCount % 3 != 0 ? (itemCount / 3 + 1) : (itemCount / 3);

        // First column gets a right margin, third column a left margin
        for (int row = 0; row <= rowCount; row++) {
            // Position 6 matches at row 2 (2*3+0) and takes the first-column branch; position 5
            // matches at row 1 (1*3+2) in the next branch; position 4 matches neither, so its
            // params keep the margins they already had.
            if (position == 0 || position == (row * 3 + 0)) {
                blackVeilParams.rightMargin = 2;
                imageParams.rightMargin = 2;
                textVeilParams.rightMargin = 2;
                blackVeilParams.leftMargin = 0;
                imageParams.leftMargin = 0;
                textVeilParams.leftMargin = 0;
            } else if (position == 2 || position == (row * 3 + 2)) {
                textVeilParams.leftMargin = 2;
                imageParams.leftMargin = 2;
                blackVeilParams.leftMargin = 2;
                textVeilParams.rightMargin = 0;
                imageParams.rightMargin = 0;
                blackVeilParams.rightMargin = 0;
            }
        }

        int[] location = new int[2];
        holder.blockImage.getLocationOnScreen(location);
        holder.blockImage.setLayoutParams(imageParams);
        holder.blackVeilView.setLayoutParams(blackVeilParams);
        // The veil starts hidden and is shown again below only when the position is in
        // selectedPositions, so a recycled tile does not keep another item's veil.
        holder.blackVeilView.setVisibility(View.GONE);

        if (selectedPositions.size() > 0) {
            for (int i = 0; i < selectedPositions.size(); i++) {
                // Each non-matching entry checked before a match hides the stamp; on a match the
                // veil and stamp are shown and the loop stops.
                if (position == selectedPositions.get(i).intValue()) {
                    holder.blackVeilView.setVisibility(View.VISIBLE);
                    view.findViewById(R.id.selected_stamp_background).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.selected_stamp).setVisibility(View.VISIBLE);
                    break;
                }
                view.findViewById(R.id.selected_stamp_background).setVisibility(View.GONE);
                view.findViewById(R.id.selected_stamp).setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Reads the tapped tile's black veil to decide the toggle: a visible veil means selected, so
     * the tile is deselected, and a hidden veil means unselected, so it is selected.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogInfo.log(tag, "onGiftChange");

        ImageView stampImage = (ImageView) view.findViewById(R.id.selected_stamp);
        ImageView stampBackground = (ImageView) view.findViewById(R.id.selected_stamp_background);
        ImageView blackVeil = (ImageView) view.findViewById(R.id.black_veil);

        // Deselect: the veil fades out over 250 ms, the stamp background scales down to nothing
        // and the stamp fades over 300 ms, and each view is set GONE so it stays hidden once its
        // animation ends.
        if (blackVeil.getVisibility() == View.VISIBLE) {
            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setDuration(250);
            blackVeil.setAnimation(fadeOut);
            blackVeil.setVisibility(View.GONE);

            AnimationSet animationSet = new AnimationSet(true);

            ScaleAnimation scale1 = new ScaleAnimation(1.0F, 1.6F, 1.0F, 1.6F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scale1.setDuration(300);
            ScaleAnimation scale2 = new ScaleAnimation(1.6F, 0.9F, 1.6F, 0.9F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scale2.setDuration(250);
            ScaleAnimation scale3 = new ScaleAnimation(0.9F, 0.0F, 0.9F, 0.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scale3.setDuration(125);

            animationSet.addAnimation(scale1);
            animationSet.addAnimation(scale2);
            animationSet.addAnimation(scale3);

            stampBackground.setAnimation(animationSet);
            stampBackground.setVisibility(View.GONE);

            AlphaAnimation fadeOut2 = new AlphaAnimation(1.0F, 0.0F);
            fadeOut2.setDuration(300);
            stampImage.setAnimation(fadeOut2);
            stampImage.setVisibility(View.GONE);

            // The index is found with indexOf and removed by index, so the stored value is matched
            // rather than the position being read as an index.
            if (selectedPositions.contains(Integer.valueOf(position))) {
                selectedPositions.remove(selectedPositions.indexOf(Integer.valueOf(position)));
            }

            // A missing item records pid 0, giving '0:0;'.
            int pid = BaseTypeUtils.getElementFromList(contents, position) != null
                    ? contents.get(position).pid : 0;
            selectionStates.set(position, String.valueOf(pid) + ":0;");

            // The button returns to the skip label only when the last selection has been cleared.
            if (selectedPositions.size() == 0) {
                skipButton.setText(LetvUtils.getString(R.string.skip_favor));
            }
        } else if (blackVeil.getVisibility() == View.GONE) {
            // Select: the position is recorded, its state entry becomes ':1;', and the veil and
            // stamp fade in over 300 ms.
            blackVeil.setVisibility(View.VISIBLE);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setDuration(300);
            blackVeil.setAnimation(fadeIn);

            selectedPositions.add(Integer.valueOf(position));

            int pid = BaseTypeUtils.getElementFromList(contents, position) != null
                    ? contents.get(position).pid : 0;
            selectionStates.set(position, String.valueOf(pid) + ":1;");

            stampBackground.setVisibility(View.VISIBLE);

            // Pulses the stamp background: X and Y scale to 1.4 together in 100 ms, then oa3 and
            // oa4 start after oa1 and bring it back to 1.0 in another 100 ms.
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator oa1 = ObjectAnimator.ofFloat(stampBackground, "scaleX", 1.0F, 1.4F).setDuration(100);
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(stampBackground, "scaleY", 1.0F, 1.4F).setDuration(100);
            ObjectAnimator oa3 = ObjectAnimator.ofFloat(stampBackground, "scaleX", 1.4F, 1.0F).setDuration(100);
            ObjectAnimator oa4 = ObjectAnimator.ofFloat(stampBackground, "scaleY", 1.4F, 1.0F).setDuration(100);

            animatorSet.play(oa1).with(oa2);
            animatorSet.play(oa3).with(oa4).after(oa1);
            animatorSet.start();

            stampImage.setVisibility(View.VISIBLE);
            AlphaAnimation fadeIn2 = new AlphaAnimation(0.0F, 1.0F);
            fadeIn2.setDuration(300);
            stampImage.setAnimation(fadeIn2);

            // Any selection switches the button to the start label.
            skipButton.setText(LetvUtils.getString(R.string.start_experience));
        }
    }

    @Override
    public int getCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns Integer 0 instead of a bean when no item exists at the position, so callers must
        // check the type before casting.
        return BaseTypeUtils.getElementFromList(contents, position) == null
                ? Integer.valueOf(0) : contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a tile's child views so findViewById runs only when the tile is first inflated; the
     * stamp views are still looked up by id in getView and onItemClick.
     */
    public class ViewHolder {
        ImageView blackVeilView;
        ImageView blockImage;
        TextView contentText;
        ImageView stampImage;
        ImageView textVeilView;
    }
}
