/*
 * Extends the base introduction data with film details read from a JSON object: cast, director,
 * release date, subcategory, score, alias and duration. The constructor lets the parent parse
 * first, then copies each key that is present through its setter. Most getters turn a stored value
 * into display text by prefixing a localized label via the inherited getString, and return an
 * empty string when the value is null or empty, so callers can show or hide a line without null
 * checks.
 */
package com.letv.core.bean;

import android.text.TextUtils;

import com.letv.base.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MoveBean extends BaseIntroductionBean {

    /**
    * 参加演出
    */
    private String starring;
    /**
    * 导演
    */
    private String directory;
    /**
    * 上映时间
    */
    private String releaseDate;
    /**
    * 二级分类
    */
    private String subCategory;
    /**
    * 评分
    */
    private String score;
    /**
    * 别名
    */
    private String alias;
    /**电影长短*/
    private String duration;
    
    
    public MoveBean(JSONObject jsonObj) throws JSONException{
        super(jsonObj);
        // A null jsonObj is passed to super and then skipped here, leaving every field null;
        // absent keys also leave their fields null.
        if(jsonObj != null){
            if(jsonObj.has("starring")){
                setStarring(jsonObj.getString("starring"));
            }
            if(jsonObj.has("directory")){
                setDirectory(jsonObj.getString("directory"));
            }
            if(jsonObj.has("releaseDate")){
                setReleaseDate(jsonObj.getString("releaseDate"));
            }
            if(jsonObj.has("subCategory")){
                setSubCategory(jsonObj.getString("subCategory"));
            }
            if(jsonObj.has("alias")){
                setAlias(jsonObj.getString("alias"));
            }
            if(jsonObj.has("score")){
                setScore(jsonObj.getString("score"));
            }
            if(jsonObj.has("duration")){
                setDuration(jsonObj.getString("duration"));
            }
        }
       
    }
    
    public String getStarring() {
        // Starring "A, B" becomes the movie_starring label followed by "A, B"; the next getters
        // build their text the same way with their own labels.
        return TextUtils.isEmpty(starring)?"":getString(R.string.movie_starring) + starring;
    }

    /**
     * Overrides the parent to prefix the inherited description with the movie_description label,
     * or to return "" when it is empty.
     */
    @Override
    public String getDescription() {
        return TextUtils.isEmpty(description)?"":getString(R.string.movie_description) + description;
    }

    public String getDirectory() {
        return TextUtils.isEmpty(directory)?"":getString(R.string.movie_directory) + directory;
    }

    public String getReleaseDate() {
        return TextUtils.isEmpty(releaseDate)?"":getString(R.string.movie_release_date) + releaseDate;
    }

    public String getSubCategory() {
        return TextUtils.isEmpty(subCategory)?"":getString(R.string.category_type) + subCategory;
    }

    public String getScore() {
        // A score of "0" counts as missing; any other value gets the live_score label after it
        // rather than before, so "8.5" becomes "8.5" followed by the label.
        return (TextUtils.isEmpty(score) || "0".equals(score))?"":score + getString(R.string.live_score);
    }

    public String getAlias() {
        return TextUtils.isEmpty(alias)?"":getString(R.string.movie_alias) + alias;
    }

    /**
     * Unlike the other getters this returns the raw value with no label, which is null when the
     * key was absent.
     */
    public String getDuration() {
        return duration;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    
}
