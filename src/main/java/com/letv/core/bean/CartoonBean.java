/*
 * Reads cartoon introduction fields from a JSON object after the base class reads its own. Each
 * key is copied only when it is present, so absent keys stay null. The getters turn stored values
 * into display lines by putting a string resource label in front of them. They return an empty
 * string for a missing value so callers can skip that line. episode and isEnd are kept as raw
 * public fields.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CartoonBean extends BaseIntroductionBean {
	public String episode;
	private String releaseDate;
	private String subCategory;
	private String fitAge;
	private String originator;
	private String supervise;
	private String cast;
	private String dub;
	private String score;
	public int isEnd;
	
	public CartoonBean(JSONObject object) throws JSONException {
		super(object);
		if(object != null) {
			if(object.has("episode")) {
				this.episode = object.getString("episode");
			}
			
			if(object.has("releaseDate")) {
				this.setReleaseDate(object.getString("releaseDate"));
			}
			
			if(object.has("subCategory")) {
				this.setSubCategory(object.getString("subCategory"));
			}
			
			if(object.has("fitAge")) {
				this.setFitAge(object.getString("fitAge"));
			}
			
			if(object.has("originator")) {
				this.setOriginator(object.getString("originator"));
			}
			
			if(object.has("supervise")) {
				this.setSupervise(object.getString("supervise"));
			}
			
			if(object.has("cast")) {
				this.setCast(object.getString("cast"));
			}
			
			if(object.has("dub")) {
				this.setDub(object.getString("dub"));
			}
			
			if(object.has("isEnd")) {
				// getInt throws JSONException when the value cannot be read as a number, and this
				// aborts the constructor; score is then never read.
				this.isEnd = object.getInt("isEnd");
			}
			
			if(object.has("score")) {
				this.setScore(object.getString("score"));
			}
		}
	}
	
	@Override
	public String getDescription() {
		// Replaces the inherited description text with a cartoon-specific label prefix, and gives
		// "" when the description is empty.
		return TextUtils.isEmpty(description) ? "" : getString(R.string.cartoon_description) + description;
	}
	
	public String getReleaseDate() {
		if(TextUtils.isEmpty(releaseDate)) {
			return "";
		}
		
		// Keeps only the first four characters, so "2015-07-01" becomes the label plus "2015". A
		// value shorter than four characters gives "" instead of a partial date.
		return releaseDate.length() >= 4 ? getString(R.string.cartoon_release_date) + releaseDate.substring(0, 4) : "";
	}
	
	public String getSubCategory() {
		return TextUtils.isEmpty(subCategory) ? "" : getString(R.string.category_type) + subCategory;
	}
	
	public String getFitAge() {
		return TextUtils.isEmpty(fitAge) ? "" : getString(R.string.cartoon_fit_age) + fitAge;
	}
	
	public String getOriginator() {
		return TextUtils.isEmpty(originator) ? "" : getString(R.string.cartoon_originator) + originator;
	}
	
	public String getSupervise() {
		return TextUtils.isEmpty(supervise) ? "" : getString(R.string.cartoon_supervise) + supervise;
	}

	public String getCast() {
		return TextUtils.isEmpty(cast) ? "" : getString(R.string.cartoon_cast) + cast;
	}

	public void setCast(String cast) {
		this.cast = cast;
	}
	
	public String getDub() {
		return TextUtils.isEmpty(dub) ? "" : getString(R.string.cartoon_dub) + dub;
	}

	public void setDub(String dub) {
		this.dub = dub;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setFitAge(String fitAge) {
		this.fitAge = fitAge;
	}

	public void setOriginator(String originator) {
		this.originator = originator;
	}

	public void setSupervise(String supervise) {
		this.supervise = supervise;
	}
	
	public String getScore() {
		// A missing score and the literal "0" are both hidden as "". Any other score comes first,
		// so "8.5" is followed by the score label.
		return TextUtils.isEmpty(score) ? "" : "0".equals(score) ? "" : score + getString(R.string.live_score);
	}

	public void setScore(String score) {
		this.score = score;
	}
}
