/*
 * Holds the poster image and body layout of a suggestion row and wires both to a single click
 * callback. The poster is loaded from a URL through the shared GlideImageLoader instance.
 */
package com.letv.lesophoneclient.module.search.ui.view;

import app.log.GlideImageLoader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;

public class SuggestViewHolder extends  RecyclerView.ViewHolder{
    public ImageView mSuggestPoster;
    public RelativeLayout mSuggestFirst;
    public SuggestViewHolder(View itemView) {
        super(itemView);
        // Views are looked up by id in the row layout; if either is absent, setSuggestClick fails
        // when it sets the listener.
        mSuggestFirst= (RelativeLayout) itemView.findViewById(R.id.leso_suggestinfo_body);
        mSuggestPoster= (ImageView) itemView.findViewById(R.id.lesoposter);
    }

    /**
     * Both views report to the same callback with position 0 and the given object, so a listener
     * can tell them apart only through the view argument. callBack is captured here and must be
     * non-null by the time a click happens.
     */
    public void setSuggestClick(final OnItemClickListener callBack,final  Object obj){
        mSuggestFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick(v,0,obj);
            }
        });

        mSuggestPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick(v,0,obj);
            }
        });

     }


     public void setSuggesrPoster(Context context,String url){
        GlideImageLoader.getInstance().loadImage(url, mSuggestPoster);
     }
}
