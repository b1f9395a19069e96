/*
 * Lays out albums two per row: row n shows the albums at index 2n and 2n + 1. Both cells are sized
 * to half the usable screen width, with 16:9 images, and each is filled through bindItem. getCount
 * rounds the album count up to whole rows, and when the last row has only one album the right cell
 * is hidden. A tap on a cell calls playAlbum, which dispatches a play request for that album
 * through LeMessageManager.
 */
package album.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.utils.EpisodeTitleUtils;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.constant.PlayConstant;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;

/**
 * 双栏内容适配器，每行显示两个专辑
 */
public class HomeDoubleItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AlbumInfo> albums;

    public HomeDoubleItemAdapter(Context context, ArrayList<AlbumInfo> albums) {
        this.context = context;
        this.albums = albums;
    }

    private void playAlbum(AlbumInfo albumInfo) {
        if (albumInfo != null) {
            LeMessageManager.getInstance().dispatchMessage(
                    new LeMessage(1, new AlbumPlayActivityConfig(context).create(albumInfo.pid, albumInfo.vid, PlayConstant.VideoType.Normal,
                            24, albumInfo.noCopyright, albumInfo.externalUrl, albumInfo.needPay())));
        }
    }

    @Override
    public int getCount() {
        if (BaseTypeUtils.isListEmpty(albums)) {
            return 0;
        }

        int count = albums.size();
        if (count > 0) {
            // Rows are the album count halved and rounded up: 4 albums give 4 >> 1 = 2 rows, and 5
            // give 2 + 1 = 3.
            return count % 2 == 0 ? count >> 1 : (count >> 1) + 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns a new list holding the row's one or two albums. For row 2 of 5 albums, start is
        // 4 and the end is min(6, 5) = 5, so the list holds one album.
        int start = position * 2;
        return new ArrayList<AlbumInfo>(albums.subList(start, Math.min(start + 2, albums.size())));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, R.layout.home_list_item_layout);
        View item0 = holder.getView(R.id.home_simple_item_0);
        View item1 = holder.getView(R.id.home_simple_item_1);
        // item0
        ImageView image0 = (ImageView) holder.getView(R.id.home_simple_item_0, R.id.home_simple_item_image);
        TextView title0 = (TextView) holder.getView(R.id.home_simple_item_0, R.id.home_simple_item_title);
        TextView subTitle0 = (TextView) holder.getView(R.id.home_simple_item_0, R.id.home_simple_item_subtitle);
        TextView leftLabel0 = (TextView) holder.getView(R.id.home_simple_item_0, R.id.left_lable);
        TextView rightLabel0 = (TextView) holder.getView(R.id.home_simple_item_0, R.id.right_lable);
        View labelLayout0 = (View) holder.getView(R.id.home_simple_item_0, R.id.lable_bottom);
        // item1
        ImageView image1 = (ImageView) holder.getView(R.id.home_simple_item_1, R.id.home_simple_item_image);
        TextView title1 = (TextView) holder.getView(R.id.home_simple_item_1, R.id.home_simple_item_title);
        TextView subTitle1 = (TextView) holder.getView(R.id.home_simple_item_1, R.id.home_simple_item_subtitle);
        TextView leftLabel1 = (TextView) holder.getView(R.id.home_simple_item_1, R.id.left_lable);
        TextView rightLabel1 = (TextView) holder.getView(R.id.home_simple_item_1, R.id.right_lable);
        View labelLayout1 = (View) holder.getView(R.id.home_simple_item_1, R.id.lable_bottom);
        // Each cell takes half of the screen width minus 28dp, and its image height is 9/16 of
        // that width. At 1080px and 3x density this gives (1080 - 84) / 2 = 498px wide and, with
        // integer division, 498 * 9 / 16 = 280px tall.
        int margin = UIsUtils.dipToPx(28);
        int screenWidth = (UIsUtils.getScreenWidth() - margin);
        int width = screenWidth / 2;
        int height = width * 9 / 16;
        ViewGroup.LayoutParams lp0 = item0.getLayoutParams();
        lp0.width = width;

        ViewGroup.LayoutParams lp1 = item1.getLayoutParams();
        lp1.width = width;

        ViewGroup.LayoutParams image0LayoutParams = image0.getLayoutParams();
        image0LayoutParams.height = height;

        ViewGroup.LayoutParams image1LayoutParams = image1.getLayoutParams();
        image1LayoutParams.height = height;

        int count = albums.size();
        // 设置图片，标题，副标题
        if (count > position * 2) {
            // The left cell is bound whenever index 2n exists, which holds for every row that
            // getCount reports.
            bindItem(item0, labelLayout0, image0, title0, subTitle0, leftLabel0, rightLabel0, albums.get(position * 2));
        }
        // The right cell needs index 2n + 1. With 5 albums, row 2 has no such index, so that cell
        // is made INVISIBLE, which keeps its space and leaves the left cell at its width.
        if (count > position * 2 + 1) {
            bindItem(item1, labelLayout1, image1, title1, subTitle1, leftLabel1, rightLabel1, albums.get(position * 2 + 1));
        } else {
            // 当总数量小于第顺序为2n+1(2n的下一个)的情况下 设置为不可见
            item1.setVisibility(View.INVISIBLE);
        }
        return holder.getConvertView();
    }

    private void bindItem(View item, View labelLayout, ImageView image, TextView title, TextView subTitle, TextView leftLabel, TextView rightLabel,
            final AlbumInfo album) {
        // A null album clears the click listener and hides the cell. Otherwise the cell is made
        // visible again, which undoes hiding left over from a recycled row.
        if (album == null) {
            item.setOnClickListener(null);
            item.setVisibility(View.INVISIBLE);
            return;
        } else {
            item.setVisibility(View.VISIBLE);
        }
        // A CustomConfig with corner style and a 2dp radius is stored in the image's tag under
        // custom_image before the download. Title, subtitle and bottom corner labels are then
        // filled through EpisodeTitleUtils.
        image.setTag(R.id.custom_image, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, UIsUtils.dipToPx(2), true));
        ImageDownloader.getInstance().download(image, album.pic, R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY, true, true);
        EpisodeTitleUtils.setTitle(album.nameCn, item, title, album.subTitle, subTitle);
        EpisodeTitleUtils.setBottomLable(labelLayout, leftLabel, album.leftCorner, rightLabel, album.rightCorner);
        // The listener is set on every bind, so a recycled cell plays the album it shows now.
        item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playAlbum(album);
            }
        });
    }

}
