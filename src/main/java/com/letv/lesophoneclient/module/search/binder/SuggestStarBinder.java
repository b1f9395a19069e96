/*
 * Binds a single card for the one star suggestion passed to the constructor. The card shows a
 * vertical poster, the star's name, a line combining professions and area name, and an entrance to
 * more works. getItemCount is fixed at 1 and position is never read. Card taps are wired through
 * SuggestViewHolder.setSuggestClick, and the entrance reports position 0 with the suggestion to
 * mCallback.
 */
package com.letv.lesophoneclient.module.search.binder;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.model.SearchSuggestData;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;
import com.letv.lesophoneclient.module.search.ui.view.SuggestViewHolder;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.letvframework.servingBase.IdAndNameBean;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.List;

public class SuggestStarBinder extends BaseDataBinder<SuggestStarBinder.ViewHolder> {
    private SuggestFragment mFragment;
    private WrapActivity mActivity;
    private String mSearchWord;
    private SearchSuggestData mSuggestData;

    public SuggestStarBinder(DataBindAdapter adapter, SuggestFragment fragment, String searchWord, SearchSuggestData suggestData) {
        super(adapter);
        this.mFragment = fragment;
        this.mSuggestData = suggestData;
        this.mSearchWord = searchWord;
        // The activity is taken from the fragment once, at construction, and gives the context for
        // loading the poster.
        this.mActivity = fragment.getWrapActivity();
    }

    @Override
    public void bindViewHolder(SuggestStarBinder.ViewHolder holder, int position) {
        String posterUrl = PosterUtil.getVPoster(mSuggestData.getPoster());
        holder.setSuggesrPoster(mActivity.getContext(), posterUrl);
        // A null name leaves the text view as it already was.
        if (mSuggestData.getName() != null) {
            holder.mSuggestName.setText(mSuggestData.getName());
        }
        List<IdAndNameBean> professionList = mSuggestData.getProfessional();
        String profession = "";
        if (professionList != null) {
            int size = professionList.size();
            if (size > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    // The last name gets no trailing space, so ["Actor", "Singer"] becomes "Actor
                    // Singer".
                    if (i == size - 1) {
                        builder.append(professionList.get(i).getName());
                    } else
                        builder.append(professionList.get(i).getName()).append(" ");
                }
                profession = builder.toString();
            }
        }
        // There are four cases. With both values set, the line is parsed as HTML: "Actor Singer |
        // Beijing" with a grey separator. With only professions, they are shown as plain text.
        // With only an area, the area is shown. With neither, UIs.showText is not called and the
        // view keeps its earlier state.
        if (!TextUtils.isEmpty(profession)) {
            if (mSuggestData.getArea_name() != null && !TextUtils.isEmpty(mSuggestData.getArea_name())) {
                profession = profession + "<font color=\"#E7E7E7\"> | </font>" + mSuggestData.getArea_name();
                UIs.showText(holder.mSuggestProfessional, Html.fromHtml(profession));
            } else UIs.showText(holder.mSuggestProfessional, profession);
        } else if (mSuggestData.getArea_name() != null && !TextUtils.isEmpty(mSuggestData.getArea_name())) {
            UIs.showText(holder.mSuggestProfessional, mSuggestData.getArea_name());
        }
        holder.setSuggestClick(mCallback, mSuggestData);
        // The listener is built once per bind; it reports position 0 because the binder holds a
        // single item.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onItemClick(view, 0, mSuggestData);
            }
        };
        holder.mSuggestMoreWork.setOnClickListener(clickListener);

    }

    @Override
    public SuggestStarBinder.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leso_suggest_star, parent, false);
        SuggestStarBinder.ViewHolder holder = new SuggestStarBinder.ViewHolder(view);
        return holder;
    }


    @Override
    public int getItemCount() {
        // Always one row, whatever the suggestion holds.
        return 1;
    }


    /**
     * Holds the star name, the profession line and the more-works entrance; the poster and card
     * click come from SuggestViewHolder.
     */
    static class ViewHolder extends SuggestViewHolder {
        TextView mSuggestName;
        TextView mSuggestProfessional;
        TextView mSuggestMoreWork;

        public ViewHolder(View view) {
            super(view);
            mSuggestName = (TextView) view.findViewById(R.id.star_name);
            mSuggestProfessional = (TextView) view.findViewById(R.id.star_label);
            mSuggestMoreWork = (TextView) view.findViewById(R.id.star_detail_entrance);
        }
    }

}
