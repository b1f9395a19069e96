/*
 * Binds a list of AlbumInfo records to single rows showing a poster, title, subtitle and optional
 * type, director and starring lines, and turns a tap on a row into a play request. getView reads
 * the album at the row's position and fills the view obtained through ViewHolder. When
 * displayStyle equals "1", it also shows a rank badge. Each row's click listener calls playAlbum,
 * which builds a play configuration from the album's ids and dispatches it through
 * LeMessageManager.
 */
package album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.constant.PlayConstant;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;

/**
 * 专辑列表，displayStyle 为 "1" 时显示排名角标
 */
public class AlbumCollectionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AlbumInfo> albums;
    private String displayStyle;

    /**
     * The list is stored by reference and read directly by getCount and getView, so changes the
     * caller makes to it appear on the next refresh.
     */
    public AlbumCollectionAdapter(Context context, ArrayList<AlbumInfo> albums, String displayStyle) {
        this.context = context;
        this.albums = albums;
        this.displayStyle = displayStyle;
    }

    private void playAlbum(final AlbumInfo albumInfo) {
        if (albumInfo != null) {
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(albumInfo.pid, albumInfo.vid, PlayConstant.VideoType.Normal,
                            1, albumInfo.noCopyright, albumInfo.externalUrl, albumInfo.needPay())));
        }
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows; otherwise there is one row per album.
        if (BaseTypeUtils.isListEmpty(albums)) {
            return 0;
        }

        int count = albums.size();
        if (count > 0) {
            return count;
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumInfo albumInfo;
        ViewHolder viewHolder = ViewHolder.get(context, convertView, R.layout.album_collection_item_layout);
        TextView title = viewHolder.getView(R.id.title);
        TextView subTitle = viewHolder.getView(R.id.sub_title);
        TextView num = viewHolder.getView(R.id.num);
        TextView subCategory = viewHolder.getView(R.id.sub_category);
        TextView actor = viewHolder.getView(R.id.actor);
        TextView starring = viewHolder.getView(R.id.starring);
        ImageView image = viewHolder.getView(R.id.image);
        View numLayout = viewHolder.getView(R.id.num_layout);
        RelativeLayout item = viewHolder.getView(R.id.album_collection_item);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) item.getLayoutParams();
        // Rows are recycled, so the top margin is set on every bind. Only the first row gets 10dp
        // above it, and every other row gets 0, which clears a margin left over from earlier use
        // as row 0.
        if (position == 0) {
            lp.topMargin = UIsUtils.dipToPx(10);
        } else {
            lp.topMargin = UIsUtils.dipToPx(0);
        }
        albumInfo = albums.get(position);
        if (albumInfo != null) {
            String pic;
            // The 300x400 poster is preferred, and the 400x300 one is used only when that field is
            // empty.
            if (!TextUtils.isEmpty(albumInfo.pic_300_400)) {
                pic = albumInfo.pic_300_400;
            } else {
                pic = albumInfo.pic400_300;
            }
            ImageDownloader.getInstance().download(image, pic, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
            title.setText(albumInfo.nameCn);
            subTitle.setText(albumInfo.subTitle);
            // Each optional line is hidden with GONE when its field is empty and made visible
            // again otherwise, because a recycled row may still carry another album's visibility.
            if (!TextUtils.isEmpty(albumInfo.subCategory)) {
                subCategory.setVisibility(View.VISIBLE);
                subCategory.setText("类型:" + albumInfo.subCategory);
            } else {
                subCategory.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(albumInfo.directory)) {
                actor.setVisibility(View.VISIBLE);
                actor.setText("导演:" + albumInfo.directory);
            } else {
                actor.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(albumInfo.starring)) {
                starring.setVisibility(View.VISIBLE);
                starring.setText("主演:" + albumInfo.starring);
            } else {
                starring.setVisibility(View.GONE);
            }
            // With displayStyle "1" the badge shows position + 1, so row 0 shows 1. Rows 0, 1 and
            // 2 each get their own background, and every later row shares the fourth one. Any
            // other style hides the badge.
            if ("1".equals(displayStyle)) {
                numLayout.setVisibility(View.VISIBLE);
                num.setText(String.valueOf((position + 1)));
                switch (position) {
                case 0:
                    numLayout.setBackgroundResource(R.drawable.back1_shape);
                    break;
                case 1:
                    numLayout.setBackgroundResource(R.drawable.back2_shape);
                    break;
                case 2:
                    numLayout.setBackgroundResource(R.drawable.back3_shape);
                    break;
                default:
                    numLayout.setBackgroundResource(R.drawable.back4_shape);
                    break;
                }
            } else {
                numLayout.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind, so a recycled row plays the album it shows now
        // rather than the one it held before.
        final AlbumInfo clickedAlbum = albumInfo;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playAlbum(clickedAlbum);
            }
        });

        return viewHolder.getConvertView();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw AlbumInfo at that index; the row id is just the position.
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
