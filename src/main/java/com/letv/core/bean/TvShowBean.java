/*
 * Parses TV show introduction data from a JSON object on top of the base fields and exposes it as
 * display labels. The constructor stores each optional key only when it is present. The getters
 * then prefix the raw value with a localized label from resources, or return an empty string when
 * there is nothing to show.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TvShowBean extends BaseIntroductionBean {

	/**
	 * 明星
	 */
	private String compere;
	/**
	 * 首播电视台
	 */
	private String playTv;
	/**
	 * 评分
	 */
	private String score;
	/**
	 * 小分类
	 */
	private String subCategory;

    /**
     * 是否完结
     */
    public int isEnd;

	public TvShowBean(JSONObject jsonObject) throws JSONException {
		super(jsonObject);

		if (jsonObject == null) {
			return;
		}

		// Each has check means an absent key leaves its field null instead of throwing.
		if (jsonObject.has("compere")) {
			setCompere(jsonObject.getString("compere"));
		}

		if (jsonObject.has("playTv")) {
			setPlayTv(jsonObject.getString("playTv"));
		}

		if (jsonObject.has("score")) {
			setScore(jsonObject.getString("score"));
		}

		if (jsonObject.has("subCategory")) {
			setSubCategory(jsonObject.getString("subCategory"));
		}
        if(jsonObject.has("isEnd")){
            // getInt throws JSONException when isEnd is present but not numeric, and the exception
            // escapes the constructor.
            isEnd = jsonObject.getInt("isEnd");
        }
	}

    public String getCompere() {
        if (TextUtils.isEmpty(compere)) {
            return "";
        }
        // Returns "" for a null or empty value, otherwise the compere label followed by the value.
        return getString(R.string.tvShow_compere) + compere;
    }

    @Override
    public String getDescription() {
        if (TextUtils.isEmpty(description)) {
            return "";
        }
        return getString(R.string.tvShow_description) + description;
    }

	public String getPlayTv() {
        if (TextUtils.isEmpty(playTv)) {
            return "";
        }
		return getString(R.string.tvShow_play) + playTv;
	}

	public String getScore() {
		// A score of "0" is treated as absent, so an unrated show displays nothing. A score such
		// as "8.5" instead comes out as "8.5" followed by the score unit label, so the suffix
		// comes after the value, unlike the other getters.
		if (TextUtils.isEmpty(score) || "0".equals(score)) {
			return "";
		}
		return score + getString(R.string.live_score);
	}

	public String getSubCategory() {
        if (TextUtils.isEmpty(subCategory)){
            return "";
        }
		return getString(R.string.category_type) + subCategory;
	}

	public void setCompere(String compere) {
		this.compere = compere;
	}

	public void setPlayTv(String playTv) {
		this.playTv = playTv;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

}
