/*
 * Lists album search results as a cover image, title and intro, recycling row views through a
 * ViewHolder in the view tag. The adapter works directly on the Group it was given: setListItem
 * appends to it and getListItem returns that same object. Covers load through the shared
 * ImageLoader, showing a placeholder while loading and for empty URIs, cached in memory and on
 * disk.
 */
package com.letv.android.client.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Group;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchResultListAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater = null;
    private Group<Album> searchAlbums = null;
    public static final String OTHER_TYPE = "3";
    DisplayImageOptions options;

    public SearchResultListAdapter(Context context,Group<Album> searchAlbums) {
        super();
        this.searchAlbums = searchAlbums;
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.image_videocover)
                .showImageForEmptyUri(R.drawable.image_videocover).cacheInMemory().cacheOnDisc()
                .build();
    }

    /**
     * Appends rather than replaces, so it grows the Group passed to the constructor. The list
     * refreshes only after notifyDataSetChanged.
     */
    public void setListItem(Group<Album> albumList) {
        this.searchAlbums.addAll(albumList);
    }

    /**
     * Returns the live backing Group, so changes made through it change what the adapter shows.
     */
    public Group<Album> getListItem() {
        return this.searchAlbums;
    }

    @Override
    public int getCount() {
        return searchAlbums.size();
    }

    @Override
    public Object getItem(int position) {
        return searchAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.search_album_list_item, null);
            holder = new ViewHolder();
            holder.mImageView = (ImageView)convertView.findViewById(R.id.item_image);
            holder.titleTextView = (TextView)convertView.findViewById(R.id.item_title);
            holder.introTextView = (TextView)convertView.findViewById(R.id.item_intro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        Album album = searchAlbums.get(position);
        // The image view is tagged with the icon URL of the album it is bound to, updated on every
        // bind, including recycled rows.
        holder.mImageView.setTag(album.getIcon());
        ImageLoader.getInstance().displayImage(album.getIcon(), holder.mImageView, options);
        holder.titleTextView.setText(album.getTitle());
        holder.introTextView.setText(album.getAlbumIntro());
        return convertView;
    }

    /**
     * Holds the cover image, title and intro views of one search_album_list_item row.
     */
    public class ViewHolder {
        public ImageView mImageView;
        TextView titleTextView;
        TextView introTextView;
    }

}
