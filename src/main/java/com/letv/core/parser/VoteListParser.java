/*
 * Builds a PlayVoteListBean from a data array of votes. Each vote carries a vid, a title and an
 * options array, and each option becomes a PlayVoteContentBean with an id, a title, an image and a
 * vote count. At both levels, entries that are not objects are skipped instead of failing the
 * parse.
 */
package com.letv.core.parser;

import com.letv.core.bean.PlayVoteListBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoteListParser extends LetvMobileParser<PlayVoteListBean> {

    @Override
    protected PlayVoteListBean parse(JSONObject object) throws Exception {
        PlayVoteListBean playVoteListBean = new PlayVoteListBean();
        JSONArray dataArray = object.optJSONArray("data");
        // A missing data array returns an empty bean, not null.
        if (isNull(dataArray)) return playVoteListBean;
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject voteItemJson = dataArray.optJSONObject(i);
            if (isNull(voteItemJson)) continue;
            PlayVoteListBean.PlayVoteItemBean playVoteItemBean = new PlayVoteListBean.PlayVoteItemBean();
            playVoteItemBean.vid = voteItemJson.optString("vid");
            playVoteItemBean.voteName = voteItemJson.optString("title");
            JSONArray contentList = voteItemJson.optJSONArray("options");
            // A vote without an options array is dropped entirely, because the continue also skips
            // the voteList.add below; it is not added with an empty list.
            if(isNull(contentList)) continue;
            for(int j = 0; j < contentList.length(); j++) {
                JSONObject playVoteContentJson = contentList.optJSONObject(j);
                if(isNull(playVoteContentJson)) continue;
                PlayVoteListBean.PlayVoteContentBean playVoteContentBean = new PlayVoteListBean.PlayVoteContentBean();
                playVoteContentBean.voteId = playVoteContentJson.optString("option_id");
                playVoteContentBean.voteTitle = playVoteContentJson.optString("title");
                playVoteContentBean.voteHead = playVoteContentJson.optString("img1");
                // optInt gives 0 for a missing or non-numeric vote_num.
                playVoteContentBean.voteNum = playVoteContentJson.optInt("vote_num");
                playVoteItemBean.contentList.add(playVoteContentBean);
            }
            // A vote whose options are all skipped is still added, with an empty contentList.
            playVoteListBean.voteList.add(playVoteItemBean);
        }
        return playVoteListBean;
    }

}
