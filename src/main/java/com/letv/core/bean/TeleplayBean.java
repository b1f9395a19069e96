/*
 * Holds a TV series introduction. It adds cast, director, score, category, release date and a
 * video description to what BaseIntroductionBean parses. Each getter puts a localized label before
 * or after its value, or gives an empty string when the value is absent. getReleaseDate also cuts
 * the date down to its first four characters.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:电视剧简介
 */

public class TeleplayBean extends BaseIntroductionBean {

	private String starring;
	private String directory;
	private String score;
	private String subCategory;// 类型
	private String releaseDate;// 上映日期
	public String videoDesc;
	
	/**
	 * Each key is read only when present, and the super constructor fills the base fields first.
	 * videoDesc is assigned directly; the other fields go through their setters.
	 */
	public TeleplayBean(JSONObject json) throws JSONException {
		super(json);
		if (json != null) {
			if (json.has("starring")) {
				setStarring(json.getString("starring"));
			}
			if (json.has("directory")) {
				setDirectory(json.getString("directory"));
			}
			if (json.has("releaseDate")) {
				setReleaseDate(json.getString("releaseDate"));
			}
			if (json.has("subCategory")) {
				setSubCategory(json.getString("subCategory"));
			}
			if (json.has("videoDesc")) {
				videoDesc = json.getString("videoDesc");
			}

			if (json.has("score")) {
				setScore(json.getString("score"));
			}
			// Runs after the has() branch and overwrites it. optString gives an empty string for a
			// missing key, so releaseDate is never left null once this constructor finishes with a
			// non-null json.
			releaseDate = json.optString("releaseDate");//上映时间
		}
	}

	/**
	 * @return the description
	 */
	@Override
	public String getDescription() {
		// Overrides the base getter to put the cartoon_description resource text before the
		// inherited description; an empty description gives an empty string.
		if (TextUtils.isEmpty(description)) {
			return "";
		} else {
			return getString(R.string.cartoon_description) + description;
		}
	}

	/**
	 * @return the directory
	 */
	public String getDirectory() {
		// Puts the movie_directory resource text before the raw value; an empty or null value
		// gives an empty string.
		if (TextUtils.isEmpty(directory)) {
			return "";
		} else {
			return getString(R.string.movie_directory) + directory;
		}
	}

	/**
	 * @return the releaseDate
	 */
	public String getReleaseDate() {
		// Keeps only the first four characters after the label, so "2015-06-01" shows the
		// music_release_date text followed by 2015. A value shorter than four characters gives an
		// empty string.
		if (TextUtils.isEmpty(releaseDate)) {
			return "";
		} else if (releaseDate.length() >= 4) {
			return getString(R.string.music_release_date) + releaseDate.substring(0, 4);
		} else {
			return "";
		}
	}

	public String getScore() {
		// A score of "0" counts as absent. Any other value comes first, with the live_score
		// resource text after it, so "8.5" gives 8.5 and then that label.
		if (TextUtils.isEmpty(score) || "0".equals(score)) {
			return "";
		} else {
			return score + getString(R.string.live_score);
		}
	}

	/**
	 * @return the starring
	 */
	public String getStarring() {
		// Puts the movie_starring resource text before the raw value; an empty or null value gives
		// an empty string.
		if (TextUtils.isEmpty(starring)) {
			return "";
		} else {
			return getString(R.string.movie_starring) + starring;
		}
	}

	public String getSubCategory() {
		if (TextUtils.isEmpty(subCategory)) {
			return "";
		} else {
			return getString(R.string.category_type) + subCategory;
		}
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * @param starring
	 *            the starring to set
	 */
	public void setStarring(String starring) {
		this.starring = starring;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}
}
