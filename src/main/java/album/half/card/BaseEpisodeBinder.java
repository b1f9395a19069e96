/*
 * Holds the shared binding helpers for episode rows in the half-screen album view. A subclass
 * picks a card layout and calls these helpers to fill an AlbumItemHolder from a VideoBean or
 * AlbumInfo. The helpers read the fragment's current-video and refresh state and change view
 * visibility, text, padding and layout in place. Most branches set both the shown and the hidden
 * state, so a holder bound earlier does not carry labels or borders over. Orientation is read
 * through UIsUtils on every call, so one holder can be laid out differently in landscape and
 * portrait.
 */
package album.half.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.controller.AlbumHalfBaseController.AlbumItemHolder;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.VideoBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.UIsUtils;

public class BaseEpisodeBinder {

    /**
     * Builds the portrait corner badge: 10dip centered text, with the text and background colors
     * taken from resources. bindCornerLabel gives it its size and position.
     */
    private TextView createSubscriptView() {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.letv_color_ffffffff));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.color.letv_color_ffe2b26d);
        return textView;
    }

    /**
     * Used for resources, view creation and Glide, both here and in subclasses.
     */
    protected Context context;
    /**
     * Queried for the current video, watched and downloaded state, and the display modes.
     */
    protected AlbumHalfFragment fragment;

    public BaseEpisodeBinder(Context context, AlbumHalfFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Gives the title one line only when no play count is shown and the description is visible
     * with text. Otherwise the title gets two lines and the description is hidden, so an empty
     * description never takes a line.
     */
    void updateTitleMaxLines(AlbumItemHolder holder, boolean hasPlayCount) {
        if (!hasPlayCount && holder.desc.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(holder.desc.getText())) {
            holder.title.setMaxLines(1);
        } else {
            holder.title.setMaxLines(2);
            holder.desc.setVisibility(View.GONE);
        }
    }

    protected void bindCornerLabel(VideoBean videoBean, AlbumItemHolder holder) {
        // The badge is created once per holder and only in portrait. After that it is reused and
        // only toggled. If the image frame has no layout params yet, no badge is made and the
        // portrait label cannot show.
        if (holder.badgeView == null && !UIsUtils.isLandscape()) {
            RelativeLayout.LayoutParams imageFrameParams = (RelativeLayout.LayoutParams) holder.imageFrame
                    .getLayoutParams();
            if (imageFrameParams != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIsUtils.dipToPx(27),
                        UIsUtils.dipToPx(16));
                // Puts the 27x16dip badge at the image frame's top-left corner by copying its left
                // and top margins.
                params.setMargins(imageFrameParams.leftMargin, imageFrameParams.topMargin, 0, 0);
                holder.badgeView = createSubscriptView();
                ((RelativeLayout) holder.container).addView(holder.badgeView, params);
            }
        }
        String subScript = videoBean.leftSubscipt;
        // In landscape the label goes into rightTag with a fixed color, and the portrait badge is
        // hidden.
        if (!TextUtils.isEmpty(subScript) && UIsUtils.isLandscape()) {
            holder.rightTag.setVisibility(View.VISIBLE);
            holder.rightTag.setText(subScript);
            setBackgroundFromColor(holder.rightTag, "#DAB176");
            if (holder.badgeView != null) {
                holder.badgeView.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(subScript) && !UIsUtils.isLandscape() && holder.badgeView != null) {
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(subScript);
                // The default background is reset first. If leftSubsciptColor is empty or cannot
                // be parsed, the badge then shows the default rather than the color from a
                // previous binding.
                holder.badgeView.setBackgroundResource(R.color.letv_color_ffe2b26d);
                setBackgroundFromColor(holder.badgeView, videoBean.leftSubsciptColor);
                holder.rightTag.setVisibility(View.GONE);
            } else {
                // With no label, or in portrait before the badge exists, both label views are
                // hidden.
                if (holder.badgeView != null) {
                    holder.badgeView.setVisibility(View.GONE);
                }
                holder.rightTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits subCategory on the full-width comma and joins the parts with "/". For example "A，B"
     * gives "A/B/", which is trimmed to "A/B". A null or empty subCategory gives "".
     */
    protected String joinSubCategories(VideoBean videoBean) {
        String categories = "";
        if (!TextUtils.isEmpty(videoBean.subCategory)) {
            String[] array = videoBean.subCategory.split("，");
            for (int i = 0; i < array.length; i++) {
                categories += array[i] + "/";
            }
        }
        if (categories.endsWith("/")) {
            categories = categories.substring(0, categories.length() - 1);
        }
        return categories;
    }

    /**
     * Only for a compact row in landscape: hides the image, description, play count and short
     * divider, and makes the title a 44dip-high row with 12dip left padding. In every other case
     * nothing is changed here.
     */
    protected void applyLandscapeLayout(AlbumItemHolder holder, boolean compact) {
        if (UIsUtils.isLandscape(context) && compact) {
            holder.container.setPadding(0, 0, 0, 0);
            holder.imageFrame.setVisibility(View.GONE);
            holder.desc.setVisibility(View.GONE);
            holder.playCount.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 0;
            params.height = UIsUtils.dipToPx(44);
            holder.title.setPadding(UIsUtils.dipToPx(12), 0, 0, 0);
            holder.title.setGravity(Gravity.CENTER_VERTICAL);
            holder.title.setLayoutParams(params);
            RelativeLayout.LayoutParams bottomLineParams = (RelativeLayout.LayoutParams) holder.bottomLineFull
                    .getLayoutParams();
            if (bottomLineParams != null) {
                // A raw 1 pixel, not dip, so the full-width divider stays a hairline at any
                // density.
                bottomLineParams.height = 1;
            }
            holder.bottomLineFull.setBackgroundColor(0x1FFFFFFF);
            holder.bottomLineFull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A compact row loads the 300x400 cover and any other row the default one. The playing border
     * and "now playing" tag are shown only when showThumb is set and the fragment reports this
     * video as current.
     */
    protected void loadCoverImage(VideoBean videoBean, AlbumItemHolder holder, boolean showThumb, boolean compact) {
        String coverImageUrl = compact ? videoBean.getUrl300_400() : videoBean.getUrl();
        ImageDownloader.getInstance().download(holder.image, coverImageUrl, R.drawable.placeholder_no_corner,
                ImageView.ScaleType.FIT_XY, true, true);
        // If the border carries a tag under pagecard_view_default, its visibility and the playing
        // tag are left untouched.
        if (holder.playingBorder.getTag(R.id.pagecard_view_default) != null)
            return;
        if (showThumb && fragment.isCurrentVideo(videoBean)) {
            holder.playingBorder.setVisibility(View.VISIBLE);
            holder.curPlayingTag.setVisibility(View.VISIBLE);
        } else {
            holder.playingBorder.setVisibility(View.GONE);
            holder.curPlayingTag.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same as loadCoverImage for an album, with a cornered placeholder. It also skips the
     * highlight while AlbumHalfFragment.needRefresh is set.
     */
    protected void loadAlbumCover(AlbumInfo albumInfo, AlbumItemHolder holder, boolean showThumb, boolean compact) {
        String coverImageUrl = compact ? albumInfo.pic_300_400 : albumInfo.getUrl();
        ImageDownloader.getInstance().download(holder.image, coverImageUrl, R.drawable.placeholder_corner,
                ImageView.ScaleType.FIT_XY, true, true);
        if (holder.playingBorder.getTag(R.id.pagecard_view_default) != null)
            return;
        if (showThumb && fragment.isCurrentVideo(albumInfo) && !AlbumHalfFragment.needRefresh) {
            // A 1dip inset on the image leaves room for the playing border to show around it. The
            // shadow is inset at the sides and bottom only.
            int padding = UIsUtils.dipToPx(1);
            holder.image.setPadding(padding, padding, padding, padding);
            holder.shadow.setPadding(padding, 0, padding, padding);
            holder.playingBorder.setVisibility(View.VISIBLE);
        } else {
            holder.playingBorder.setVisibility(View.GONE);
            holder.image.setPadding(0, 0, 0, 0);
            holder.shadow.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Subclasses can override this hook to change how the row title is set. Here it only sets the
     * text.
     */
    protected void setTitleText(VideoBean videoBean, AlbumItemHolder holder, String title, boolean isTitle) {
        holder.title.setText(title);
    }

    /**
     * If the color is empty or cannot be parsed, the current background is kept. Callers that want
     * a fallback set it before calling.
     */
    void setBackgroundFromColor(TextView textView, String color) {
        if (!TextUtils.isEmpty(color)) {
            int intColor = EpisodeTitleUtils.getIntColor(color);
            // -100 marks a color string that could not be parsed
            if (intColor != -100) {
                textView.setBackgroundColor(intColor);
            }
        }
    }

    /**
     * Does nothing for null. An empty text hides the view, and any text shows it.
     */
    void updateVisibility(TextView textView) {
        if (textView == null)
            return;
        if (TextUtils.isEmpty(textView.getText()))
            textView.setVisibility(View.GONE);
        else
            textView.setVisibility(View.VISIBLE);
    }

}
