/*
 * Shows a ranked list of albums for one category: a large header for the top album, a grid for the
 * rest, and a column of category labels for switching rankings. onCreate checks the network, reads
 * the starting category from the intent, builds the views and starts a GetSubjectDataTask. That
 * task fetches the page off the main thread and stores the category map, the first album and the
 * remaining albums in activity fields, which fillUI then draws. The isYL flag, set when a label is
 * chosen, is read by both fillUI and TopAdapter.getView to pick between two layouts.
 */
package com.letv.android.client.pad.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.domain.Album;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.SubjectPageData;
import com.letv.android.client.pad.utils.AlbumTypeUtils;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.StringUtils;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.TabBarController;
import com.letv.android.client.pad.widget.Toast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TopActivity extends BaseActivity
{
    private GridView mGridView = null;
    private TopAdapter mAdapter = null;
    /**
     * Holds the most recent fetch; getData cancels it before starting another so that a cancelled
     * task's onPostExecute does not run.
     */
    GetSubjectDataTask task = null;
    boolean isLoading = false;
    RelativeLayout firstImageLayout = null;
    ImageView firstImageView = null;
    /**
     * Top-ranked album, shown in the header instead of the grid; written by doInBackground and
     * read by fillUI and the header click listener.
     */
    Album firstAlbum = null;
    TextView firstTitle = null;
    TextView firstDirectorLabel = null;
    TextView firstDirector = null;
    TextView firstActsLabel = null;
    TextView firstActs = null;
    TextView firstYearLabel = null;
    TextView firstYear = null;
    TextView firstMarkLabel = null;
    RatingBar firstMark = null;
    TextView firstMarkText = null;

    private LinearLayout centerLoadingDialog;

    /**
     * Albums ranked second onward, backing the grid adapter; replaced on each successful fetch and
     * cleared in onPreExecute.
     */
    Group<Album> list = null;

    /**
     * One label per key of typeMap, built only on the first successful fetch so later fetches do
     * not add duplicates.
     */
    List<TextView> textViewList = new ArrayList<TextView>();
    /**
     * Maps each category's display text to its id string; a label shows the key and carries the
     * value as its tag.
     */
    Map<String, String> typeMap = null;

    DisplayImageOptions options;
    LinearLayout typeContainer;

    /**
     * The selected label; its tag is compared on clicks to skip reloading the current category,
     * and its text is sent with click statistics.
     */
    TextView currentTextView;

    int topType = 0;
    
    /**
     * When true, the header and grid use the second layout (tags, play count, multi-line titles);
     * it becomes true when AlbumTypeUtils.isMultiVideo returns false for the chosen id.
     */
    boolean isYL = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_page);

        // Without a network the activity shows a toast and finishes, leaving the views
        // uninitialized and no fetch started.
        if (!Utils.netWorkAvailabe(this))
        {
            DialogUtils.showToast(this, R.string.net_error);
            finish();
        }
        else
        {
            // Category id from the intent, default 0, is passed to getData as a string, e.g. 0
            // becomes "0".
            topType =  getIntent().getIntExtra("topType", 0);

            ActivityManager.unFinishActivitys.add(this);
            ActivityManager.setmActiveActivity(this);

            TabBarController.updateButtonBar(this, -1);

            initUI();
            getData(topType+"");

            // The options are built after the task starts, but fillUI and getView only run after
            // onPostExecute, which is posted to the main thread after onCreate returns, so they
            // are set by then.
            options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.image_videocover)
            .showImageForEmptyUri(R.drawable.image_videocover).cacheInMemory()
            .cacheOnDisc().build();
        }
    }

    /**
     * 只是第一次创建时，初始化UI
     */
    private void initUI()
    {

        ImageView back_btn = (ImageView)findViewById(R.id.channel_back_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TopActivity.this.finish();
            }
        });
        findViewById(R.id.title_logo).setVisibility(View.GONE);
        findViewById(R.id.btn_history).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
        centerLoadingDialog = (LinearLayout)findViewById(R.id.center_loading);
        mGridView = (GridView)findViewById(R.id.subject_gridview);
        mGridView.setOnItemClickListener(gridViewItemClickListener);
        firstImageLayout = (RelativeLayout)findViewById(R.id.subject_big_layout);
        // The header stays hidden until fillUI shows it after a successful fetch.
        firstImageLayout.setVisibility(View.INVISIBLE);
        typeContainer = (LinearLayout)findViewById(R.id.type_container);
        firstImageView = (ImageView)findViewById(R.id.item_big_image);
        firstImageView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // firstAlbum is null until the first fetch succeeds, so taps before then are
                // ignored.
                if (firstAlbum != null)
                {
                    clickAlbumImage(firstAlbum, true);
                }
            }
        });
        firstTitle = (TextView)findViewById(R.id.item_big_title);
        firstDirectorLabel = (TextView)findViewById(R.id.item_big_direct_label);
        firstDirector = (TextView)findViewById(R.id.item_big_direct);
        firstActsLabel = (TextView)findViewById(R.id.item_big_acts_label);
        firstActs = (TextView)findViewById(R.id.item_big_acts);
        firstYearLabel = (TextView)findViewById(R.id.item_big_year_label);
        firstYear = (TextView)findViewById(R.id.item_big_year);
        firstMarkLabel = (TextView)findViewById(R.id.item_big_mark_label);
        firstMark = (RatingBar)findViewById(R.id.item_big_mark_bar);
        firstMarkText = (TextView)findViewById(R.id.item_big_mark_text);
    }

    /**
     * Draws fetched data: on the first call it builds the category labels, then binds a new
     * adapter to the grid and fills the header from firstAlbum. It is called only from
     * onPostExecute on success, so typeMap, list and firstAlbum have been set.
     */
    private void fillUI()
    {
        firstImageLayout.setVisibility(View.VISIBLE);
        // Labels are created only while the list is empty, i.e. on the first successful fetch;
        // later fetches keep the same labels even if typeMap differs.
        if (textViewList == null || textViewList.size() == 0)
        {
            // Label order follows the map's key iteration order, and the first label created is
            // marked selected, whatever topType the intent supplied.
            Iterator<String> ite = typeMap.keySet().iterator();
            int i = 0;
            while (ite.hasNext())
            {
                String value = ite.next();
                String id = typeMap.get(value);
                TextView tv = new TextView(this);
                // Each label spans the column width at a fixed 50 pixel height with fixed margins
                // and padding.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 50);
                lp.leftMargin = 30;
                lp.topMargin = 20;
                tv.setLayoutParams(lp);
                tv.setPadding(50, 2, 2, 2);
                int textSize = this.getResources().getInteger(R.integer.top_left_text_size);
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tv.setTextSize(textSize);
                tv.setText(value);
                tv.setTag(id);
                tv.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String id = (String)v.getTag();
                        // currentTextView is assigned when the first label is built, before any
                        // label can be clicked, so the tag comparison always has a value; clicking
                        // the selected category does nothing.
                        if (!((String)currentTextView.getTag()).equals(id)) // 防止多次点击
                        {
                            changeTextViewColor((TextView)v);
                            getData(id);
                        }
                    }
                });
                typeContainer.addView(tv);
                textViewList.add(tv);
                // i only ensures that just the first label is selected.
                if (i == 0)
                {
                    i++;
                    currentTextView = tv;
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundResource(R.drawable.myletv_slip_right_bg);
                }
            }
        }
        // A new adapter is created per fetch, wrapping the list that fetch produced.
        mAdapter = new TopAdapter(this, list);
        mGridView.setAdapter(mAdapter);

        ImageLoader.getInstance().displayImage(firstAlbum.getIcon(), firstImageView, options);
        // With isYL, tags and play count take the places of director and actors, and the year and
        // rating rows are hidden; otherwise all rows are shown again.
        if (isYL)
        {
            firstTitle.setMaxLines(3);
	    	firstDirectorLabel.setText("标签：");
	    	firstDirector.setText(firstAlbum.getTags());
	    	firstActsLabel.setText("播放数：");
	    	firstActs.setText(firstAlbum.getPlaycount());
	    	firstYearLabel.setVisibility(View.GONE);
	    	firstYear.setVisibility(View.GONE);
	    	firstMarkLabel.setVisibility(View.GONE);
	    	firstMark.setVisibility(View.GONE);
	    	firstMarkText.setVisibility(View.GONE);
        }
        else
        {
            firstTitle.setMaxLines(1);
            firstDirectorLabel.setText("导演：");
	    	firstDirector.setText(firstAlbum.getDirector());
	    	firstActsLabel.setText("主演：");
	    	firstActs.setText(firstAlbum.getActor());
	    	firstYearLabel.setVisibility(View.VISIBLE);
	    	firstYear.setVisibility(View.VISIBLE);
	    	firstMarkLabel.setVisibility(View.VISIBLE);
	    	firstMark.setVisibility(View.VISIBLE);
	    	firstMarkText.setVisibility(View.VISIBLE);
        }
        firstTitle.setText(firstAlbum.getTitle());

        firstYear.setText(firstAlbum.getYear());
        // The score is parsed as a double and truncated for the rating bar, e.g. "8.7" gives
        // progress 8 while the text shows "8.7"; a null or non-numeric score throws, giving
        // progress 0 and text "0.0".
        String score = firstAlbum.getScore();
        int s = 0;
        try{
        	s = (int)Double.parseDouble(score);
        }catch(Exception e)
        {
        	s = 0;
        	score = "0.0";
        	Log.e(AlbumDetailActivity.class.getName(),"DetailData's score is not number");
        }
        firstMark.setProgress(s);
        firstMarkText.setText(score);
    }

    /**
     * Highlights v with white text and a background, turns the other labels gray with no
     * background, and sets isYL from v's id. It runs before getData for the new category, so the
     * fillUI and getView that follow use the matching layout.
     */
    private void changeTextViewColor(TextView v)
    {
        currentTextView = v;
        v.setTextColor(Color.WHITE);
        v.setBackgroundResource(R.drawable.myletv_slip_right_bg);
        for (TextView tv : textViewList)
        {
            if (tv.getTag() != v.getTag())
            {
            	tv.setTextColor(Color.GRAY);
                tv.setBackgroundDrawable(null);
            }
        }
    	if(AlbumTypeUtils.isMultiVideo((String)v.getTag()))
    		isYL = false;
    	else
    		isYL = true;
    }
    

    private void getData(String id)
    {
        // Cancelling with interruption keeps the old task's onPostExecute from running, so only
        // the newest category is drawn.
        if (task != null && !task.isCancelled())
        {
            task.cancel(true);
            task = null;
        }
        task = new GetSubjectDataTask();
        task.execute(id);
    }


    /**
     * Grid positions index list, which excludes the header album, so position 0 is the
     * second-ranked album.
     */
    private OnItemClickListener gridViewItemClickListener = new OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Album album = (Album)mAdapter.getItem(position);
            clickAlbumImage(album, false);
        }
    };

    /**
     * Albums with a null or empty "at" value are ignored. The click is logged as the first poster
     * or another poster depending on isFirst; "at" equal to "2" opens playback, any other value
     * opens the detail screen.
     */
    private void clickAlbumImage(Album album, boolean isFirst)
    {
        if (!Utils.netWorkAvailabe(this))
        {
            Toast.makeText(this, R.string.msg_network_content, Toast.LENGTH_SHORT).show();
        }
        else
        {
            String at = album.getAt();
            if (at != null && !"".equals(at))
            {
            	if(isFirst)
            	{
            		StatisticsUtil.statistics("乐视推荐", "热门排行", currentTextView.getText().toString(), "第一个视频海报");
            	}
            	else
            	{
            		StatisticsUtil.statistics("乐视推荐", "热门排行", currentTextView.getText().toString(), "其他视频海报");
            	}
                if (at.equals("2"))
                {// 单视频类型
            		// cid must be a decimal integer string, or parseInt throws
            		// NumberFormatException here.
            		ActivityManager.gotoPlayActivity(this, album, Integer.parseInt(album.getCid()), "6",
                            0, false);
                    StatisticsUtil.statisticsNoRoot("播放", "热门排行");
                }
                else
                {
                	ActivityManager.gotoDetialActivity(this, album, false);
                }
            }
        }
    }
    
    /************************
	 * 数据统计
	 *****************************/

	@Override
	protected void onStart()
	{
		super.onStart();
		// Paired with FlurryUtil.onStop in onStop, so the analytics session spans the time the
		// activity is visible.
		FlurryUtil.onStart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryUtil.onStop(this);
	}

	/**
	 * Fetches one category's ranking: the main-thread steps update loading state and views, while
	 * doInBackground only fills the activity's data fields.
	 */
	class GetSubjectDataTask extends AsyncTask<String, Void, Boolean>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            isLoading = true;
            firstImageLayout.setVisibility(View.INVISIBLE);
            // On the first fetch list and mAdapter are still null, so this is skipped; later,
            // clearing list empties the grid because the adapter wraps the same group.
            if (list != null)
            {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            centerLoadingDialog.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... params)
        {
            boolean b = true;
            try
            {
                // Runs off the main thread, writing typeMap, firstAlbum and list that fillUI reads
                // afterwards.
                SubjectPageData data = HttpApiImpl.httpApiImpl.getTopData(params[0]);
                typeMap = data.getTypeMap();
                Group<Album> tmpList = data.getAlbums();
                // For 10 albums, album 0 goes to the header and the other 9 fill the grid as ranks
                // 2 to 10; an empty group makes get(0) throw, which the catch turns into a false
                // result.
                firstAlbum = tmpList.get(0);
                list = new Group<Album>(tmpList.subList(1, tmpList.size()));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                b = false;
            }
            return b;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);
            isLoading = false;
            centerLoadingDialog.setVisibility(View.GONE);
            // On failure nothing is redrawn and the header stays invisible; a network error message
            // is shown.
            if (result)
            {
                fillUI();
            }
            else
            {
                DialogUtils.showToast(TopActivity.this, R.string.net_error);
            }
        }
    }

    /**
     * Grid adapter over the albums ranked second onward; it reads the activity's isYL and options
     * to shape each cell.
     */
    class TopAdapter extends BaseAdapter
    {
        public static final String OTHER_TYPE = "3";
        private LayoutInflater mLayoutInflater = null;
        private Group<Album> searchAlbums = null;
        /**
         * A single holder field is reassigned on every getView call; each cell keeps its own
         * holder in its tag.
         */
        private ViewHolder holder = null;

        public TopAdapter(Context context, Group<Album> searchAlbums)
        {
            this.searchAlbums = searchAlbums;
            mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Appends to the wrapped group rather than replacing it.
         */
        public void setListItem(Group<Album> albumList)
        {
            searchAlbums.addAll(albumList);
        }

        public Group<Album> getListItem()
        {
            return this.searchAlbums;
        }

        @Override
        public int getCount()
        {
            return searchAlbums.size();
        }

        @Override
        public Object getItem(int position)
        {
            return searchAlbums.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Views are inflated only when no recycled view is given; recycled cells reuse the
            // holder stored in their tag.
            if (convertView == null)
            {
                convertView = mLayoutInflater.inflate(R.layout.subject_album_item, null);
                holder = new ViewHolder();
                holder.mImageView = (ImageView)convertView.findViewById(R.id.item_image);
                holder.title = (TextView)convertView.findViewById(R.id.item_title);
                holder.mTopTenImageView = (ImageView)convertView.findViewById(R.id.top_ten_num);
                holder.mTopImageView = (ImageView)convertView.findViewById(R.id.top_num);
                holder.mImageCover = (ImageView)convertView.findViewById(R.id.item_image_cover);
                holder.mTopContainer=(LinearLayout)convertView.findViewById(R.id.top_container);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            Album album = searchAlbums.get(position);
            // The isYL layout shows up to two left-aligned lines split by StringUtils at 32 on a
            // black image background; the other layout shows one centered line on a transparent
            // background.
            if (isYL)
            {
                holder.title.setSingleLine(false);
                holder.title.setMaxLines(2);
                holder.title.setGravity(Gravity.LEFT);
                String title = album.getTitle();
                holder.title.setText(StringUtils.splitString(title, 32));
                holder.mImageView.setBackgroundColor(TopActivity.this.getResources().getColor(android.R.color.black));
            }
            else
            {
                holder.title.setSingleLine(true);
                holder.title.setGravity(Gravity.CENTER_HORIZONTAL);
                String title = album.getTitle();
                holder.title.setText(title);
                holder.mImageView.setBackgroundColor(TopActivity.this.getResources().getColor(android.R.color.transparent));
                DisplayMetrics dm = new DisplayMetrics();
    			getWindowManager().getDefaultDisplay().getMetrics(dm);
    			// Cover width and rank-container margin are set only when the display is exactly
    			// 962 pixels wide.
    			if(dm.widthPixels==962)
    			{
	       			RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)holder.mImageCover.getLayoutParams();
	       			lp.width=140;
	       			holder.mImageCover.setLayoutParams(lp);
	       			lp=(RelativeLayout.LayoutParams)holder.mTopContainer.getLayoutParams();
	       			lp.rightMargin=8;
	       			holder.mTopContainer.setLayoutParams(lp);
    			}
            }
            
            // The icon URL is stored as the image view's tag before loading it.
            holder.mImageView.setTag(album.getIcon());
            ImageLoader.getInstance().displayImage(album.getIcon(), holder.mImageView, options);
            // the first album is shown separately, so grid ranks start at 2
            int topNum = position + 2;
            // Ranks below 10 use one digit image; larger ranks use tens and units images, e.g.
            // position 9 gives rank 11, tenNum 1 and num 1.
            if (topNum < 10)
            {
                holder.mTopTenImageView.setVisibility(View.GONE);
                holder.mTopImageView.setImageResource(Utils.getTopDrawable(topNum));
            }
            else
            {
                int tenNum = topNum / 10;
                int num = topNum - tenNum * 10;
                holder.mTopTenImageView.setVisibility(View.VISIBLE);
                holder.mTopTenImageView.setImageResource(Utils.getTopDrawable(tenNum));
                holder.mTopImageView.setImageResource(Utils.getTopDrawable(num));
            }
            return convertView;
        }

        public class ViewHolder
        {
            public ImageView mImageView, mImageCover,mTopTenImageView,mTopImageView;
            TextView title;
            public LinearLayout mTopContainer;
        }

    }
}
