package app.cyneren;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.R;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.PlayUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

import home.LoadLayoutCallback;

/**
 * The album list of a VIP channel under its focus banner and filters: three posters a row. When
 * the list failed to load and is empty, its only row is an error page that fills the space under
 * the headers; its retry goes to the fragment's callback.
 */
public class VipChannelListAdapter extends BaseAdapter {
    private static final int COLUMNS = 3;

    private Context context;
    private String pageId;
    private LoadLayoutCallback retryCallback;
    private List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
    private boolean showError;
    private boolean netError;
    private int errorHeight;

    public VipChannelListAdapter(Context context, String pageId, LoadLayoutCallback retryCallback) {
        this.context = context;
        this.pageId = pageId;
        this.retryCallback = retryCallback;
    }

    /** A list with albums ends the error state. */
    public void setList(List<AlbumInfo> list) {
        albumList = list != null ? list : new ArrayList<AlbumInfo>();
        if (!albumList.isEmpty()) {
            showError = false;
        }
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void showError(boolean isNetError, int rootHeight, int headerHeight) {
        showError = true;
        netError = isNetError;
        errorHeight = rootHeight - headerHeight;
    }

    private boolean isErrorRow() {
        return showError && albumList.isEmpty();
    }

    @Override
    public int getCount() {
        if (isErrorRow()) {
            return 1;
        }
        return (albumList.size() + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public Object getItem(int position) {
        return BaseTypeUtils.getElementFromList(albumList, position * COLUMNS);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isErrorRow() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isErrorRow()) {
            return getErrorView();
        }
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = UIsUtils.dipToPx(4);
            row.setPadding(padding, padding, padding, padding);
            for (int i = 0; i < COLUMNS; i++) {
                row.addView(createCell(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int i = 0; i < COLUMNS; i++) {
            bindCell((LinearLayout) row.getChildAt(i), position * COLUMNS + i);
        }
        return row;
    }

    private View getErrorView() {
        final PublicLoadLayout loadLayout = PublicLoadLayout.createPage(context, new View(context), false);
        loadLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(errorHeight, UIsUtils.dipToPx(200))));
        if (netError) {
            loadLayout.netError(false);
        } else {
            loadLayout.dataError(false);
        }
        loadLayout.setRefreshData(new PublicLoadLayout.RefreshData() {
            @Override
            public void refreshData() {
                if (retryCallback != null) {
                    retryCallback.onLayoutLoaded(loadLayout);
                }
            }
        });
        return loadLayout;
    }

    private LinearLayout createCell() {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        int padding = UIsUtils.dipToPx(3);
        cell.setPadding(padding, 0, padding, 0);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Portrait poster, 3:4.
        int width = (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(8)) / COLUMNS - 2 * padding;
        cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 4 / 3));
        TextView title = new TextView(context);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(context.getResources().getColor(R.color.letv_color_000000));
        cell.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    private void bindCell(LinearLayout cell, final int index) {
        final AlbumInfo album = BaseTypeUtils.getElementFromList(albumList, index);
        if (album == null) {
            // Empty cells keep their width so the row's columns line up.
            cell.setVisibility(View.INVISIBLE);
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView title = (TextView) cell.getChildAt(1);
        String url = !TextUtils.isEmpty(album.vipChannelPic_300_400) ? album.vipChannelPic_300_400 : album.icon_400_300;
        ImageDownloader.getInstance().download(image, url, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY, true, true);
        title.setText(album.nameCn);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is an album, played from its start; any other item plays its video.
                long aid = album.type == 1 ? album.pid : 0;
                long vid = album.type == 1 ? 0 : album.vid;
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new AlbumPlayActivityConfig(context)
                        .create(aid, vid, 1, PlayUtils.getVideoType(album.cid, album.isPanorama()))));
                StatisticsUtils.statisticsActionInfo(context, pageId, "0", "211", album.nameCn, index + 1, null);
            }
        });
    }
}
