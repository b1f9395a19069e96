/*
 * Shows a themed album page: a large poster for one album, a grid of the rest, and a left column
 * of type labels that switch between themes. onCreate builds the views and starts
 * GetSubjectDataTask for the id passed in the intent, or "0" when none is given. The task fetches
 * the page data off the main thread, keeps the first album as the poster and the rest as the grid
 * list, and onPostExecute calls fillUI to render them. Clicking a label starts a new fetch through
 * getData, which cancels any task still running. Clicking the poster or a grid cell goes through
 * clickAlbumImage to the play or detail screen.
 */
package com.letv.android.client.pad.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.TabBarController;
import com.letv.android.client.pad.widget.Toast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SpecialActivity extends BaseActivity {
	private LinearLayout centerLoadingDialog;
	private GridView mGridView;
	GetSubjectDataTask task = null;
	boolean isLoading = false;
	private SpecialAdapter mAdapter = null;
	/**
	 * Album shown in the large poster, set by the background task on each successful load.
	 */
	Album firstAlbum = null;
	/**
	 * Albums after the first. The adapter reads this same object, so clearing it empties the grid.
	 */
	Group<Album> list = null;
	TextView currentTextView;
	/**
	 * Type labels, built once by fillUI and not rebuilt on later loads.
	 */
	List<TextView> textViewList = new ArrayList<TextView>();
	DisplayImageOptions options;
	Map<String, String> typeMap = null;
	RelativeLayout firstImageLayout;
	LinearLayout typeContainer;
	ImageView firstImageView;
	TextView firstTitle;
	TextView firstDirector;
	TextView firstActs;
	TextView firstYear;
	RatingBar firstMark;
	TextView firstMarkText;
	/**
	 * Id of the theme to load and highlight. "0" means none was passed in, so the first label is
	 * highlighted.
	 */
	String specialId = "0";
	int specialIdForStatistics = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_page);
		// Without a network the activity closes at once, before it is registered with
		// ActivityManager or any view is wired.
		if (!Utils.netWorkAvailabe(this)) {
			DialogUtils.showToast(SpecialActivity.this, R.string.net_error);
			finish();
		} else {
			ActivityManager.unFinishActivitys.add(this);
			ActivityManager.setmActiveActivity(this);
			TabBarController.updateButtonBar(this, -1);
			initUI();
			if (getIntent() != null) {
				String id = getIntent().getStringExtra("specialId");
				if (id != null) {
					specialId = id;
				}
			}
			getData(specialId);
			// Built after the fetch is started, which still works because onPostExecute, and so
			// fillUI, runs on the main thread only after onCreate returns.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.image_videocover)
					.showImageForEmptyUri(R.drawable.image_videocover)
					.cacheInMemory().cacheOnDisc().build();
		}
	}

	private void initUI() {
		ImageView back_btn = (ImageView) findViewById(R.id.channel_back_btn);
		back_btn.setVisibility(View.VISIBLE);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SpecialActivity.this.finish();
			}
		});
		findViewById(R.id.title_logo).setVisibility(View.GONE);
		findViewById(R.id.btn_history).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
		centerLoadingDialog = (LinearLayout) findViewById(R.id.center_loading);
		mGridView = (GridView) findViewById(R.id.subject_gridview);
		mGridView.setOnItemClickListener(gridViewItemClickListener);
		firstImageLayout = (RelativeLayout) findViewById(R.id.subject_big_layout);
		// Kept hidden until a load succeeds, so no empty poster is shown.
		firstImageLayout.setVisibility(View.INVISIBLE);
		typeContainer = (LinearLayout) findViewById(R.id.type_container);
		firstImageView = (ImageView) findViewById(R.id.item_big_image);
		firstImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firstAlbum != null) {
					clickAlbumImage(firstAlbum, true);
				}
			}
		});
		firstTitle = (TextView) findViewById(R.id.item_big_title);
		firstDirector = (TextView) findViewById(R.id.item_big_direct);
		firstActs = (TextView) findViewById(R.id.item_big_acts);
		firstYear = (TextView) findViewById(R.id.item_big_year);
		firstMark = (RatingBar) findViewById(R.id.item_big_mark_bar);
		firstMarkText = (TextView) findViewById(R.id.item_big_mark_text);

	}

	private AdapterView.OnItemClickListener gridViewItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position indexes into the grid list, which excludes the poster album, so position 0
			// is the second album returned.
			Album album = (Album) mAdapter.getItem(position);
			clickAlbumImage(album, false);
		}
	};

	private void fillUI() {
		firstImageLayout.setVisibility(View.VISIBLE);
		// Labels are created only on the first successful load. Later loads only replace the grid
		// adapter and the poster fields.
		if (textViewList == null || textViewList.size() == 0) {
			Iterator<String> ite = typeMap.keySet().iterator();
			int i = 0;
			while (ite.hasNext()) {
				// Despite the name, this is the map key, shown as the label text. The mapped value
				// is the id stored as the tag.
				String value = ite.next();
				String id = typeMap.get(value);
				TextView tv = new TextView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 50);
				lp.leftMargin = 20;
				lp.topMargin = 20;
				tv.setLayoutParams(lp);
				tv.setPadding(50, 2, 2, 2);
				int textSize = this.getResources().getInteger(
						R.integer.special_left_text_size);
				tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				tv.setTextSize(textSize);
				tv.setSingleLine(true);
				tv.setText(value);
				tv.setTag(id);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String id = (String) v.getTag();
						// Only a label whose id differs from the highlighted one starts a reload,
						// so tapping the current theme again does nothing.
						if (!((String) currentTextView.getTag()).equals(id)) {
							changeTextViewColor((TextView) v);
							getData(id);
						}

					}
				});
				typeContainer.addView(tv);
				textViewList.add(tv);
				// The highlighted label is the first entry when no specialId was passed ("0"),
				// otherwise the entry whose tag matches that id. If no tag matches,
				// the first label is highlighted after the loop.
				if (currentTextView == null) {
					if (specialId.equals("0")) {
						if (i == 0) {
							currentTextView = tv;
							tv.setTextColor(Color.WHITE);
							tv.setBackgroundResource(R.drawable.myletv_slip_right_bg);
						}
					} else {
						String sid = (String) tv.getTag();
						if (sid.equals(specialId)) {
							currentTextView = tv;
							tv.setTextColor(Color.WHITE);
							tv.setBackgroundResource(R.drawable.myletv_slip_right_bg);
						}
					}
				}
				i++;
			}
			if (currentTextView == null && textViewList.size() > 0) {
				currentTextView = textViewList.get(0);
				currentTextView.setTextColor(Color.WHITE);
				currentTextView.setBackgroundResource(R.drawable.myletv_slip_right_bg);
			}
		}
		// A new adapter is made on every load, bound to the list just built by the task.
		mAdapter = new SpecialAdapter(this, list);
		mGridView.setAdapter(mAdapter);
		ImageLoader.getInstance().displayImage(firstAlbum.getIcon(),
				firstImageView, options);
		firstTitle.setText(firstAlbum.getTitle());
		firstDirector.setText(firstAlbum.getDirector());
		firstActs.setText(firstAlbum.getActor());
		firstYear.setText(firstAlbum.getYear());
		int s=0;
		String score = firstAlbum.getScore();
		try {
			 // Truncates the score for the rating bar: "7.8" gives progress 7 while the text keeps
			 // "7.8". A null or non-numeric score throws, so it falls back to 0 and "0.0".
			 s= (int) Double.parseDouble(score);
		} catch (Exception e) {
			s=0;
			score = "0.0";
			Log.e(AlbumDetailActivity.class.getName(),
					"DetailData's score is not number");
		}
		firstMark.setProgress(s);
		firstMarkText.setText(score);
	}
	
	private void changeTextViewColor(TextView v) {
		// Records the clicked label as current, which the reload check and the statistics text
		// rely on, then grays the other labels and clears their background.
		currentTextView = v;
		v.setTextColor(Color.WHITE);
		v.setBackgroundResource(R.drawable.myletv_slip_right_bg);
		for (TextView tv : textViewList) {
			if (tv.getTag() != v.getTag()) {
				tv.setTextColor(Color.GRAY);
				tv.setBackgroundDrawable(null);
			}

		}
	}

	class SpecialAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater = null;
		/**
		 * Held by reference, not copied, so clearing the activity's list empties this adapter too.
		 */
		private Group<Album> searchAlbums = null;
		private ViewHolder holder = null;
		public static final String OTHER_TYPE = "3";

		public SpecialAdapter(Context context, Group<Album> searchAlbums) {
			this.searchAlbums = searchAlbums;
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Appends to the shared group rather than replacing it.
		 */
		public void setListItem(Group<Album> albumList) {
			this.searchAlbums.addAll(albumList);
		}

		public Group<Album> getListItem() {
			return this.searchAlbums;
		}

		public int getCount() {
			return searchAlbums.size();
		}

		public Object getItem(int position) {
			return searchAlbums.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles row views: a row is inflated and its child views cached in a ViewHolder
			// only when no convertView is given.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.special_album_item, null);
				holder = new ViewHolder();
				holder.mImageView = (ImageView) convertView
						.findViewById(R.id.item_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.item_title);
				holder.subtitle = (TextView) convertView
						.findViewById(R.id.item_subtitle);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Album album = searchAlbums.get(position);
			holder.mImageView.setTag(album.getIcon());
			ImageLoader.getInstance().displayImage(album.getIcon(),
					holder.mImageView, options);
			holder.title.setText(album.getTitle());
			holder.subtitle.setText(album.getSubtitle());
			return convertView;
		}

		public class ViewHolder {
			public ImageView mImageView;
			TextView title;
			TextView subtitle;

		}
	}

	private void getData(String id) {
		// Cancels the running request so that only the most recent id's result reaches
		// onPostExecute. A cancelled AsyncTask gets onCancelled instead.
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
			task = null;
		}
		task = new GetSubjectDataTask();
		task.execute(id);
	}

	class GetSubjectDataTask extends AsyncTask<String, Void, Boolean> {

		protected void onPreExecute() {
			super.onPreExecute();
			isLoading = true;
			firstImageLayout.setVisibility(View.INVISIBLE);
			// list is null before the first successful load. After that, clearing it and notifying
			// the adapter empties the grid while new data loads.
			if (list != null) {
				list.clear();
				mAdapter.notifyDataSetChanged();
			}
			centerLoadingDialog.setVisibility(View.VISIBLE);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean b;
			try {
				SubjectPageData data = HttpApiImpl.httpApiImpl
						.getSpecialData(params[0]);
				// Any failure here is caught and reported as false. This includes a network error
				// and an empty album list, where get(0) throws.
				typeMap = data.getTypeMap();
				Group<Album> tmpList = data.getAlbums();
				// The first album is shown as the large poster, the rest fill the grid.
				firstAlbum = tmpList.get(0);
				// For five albums this leaves four grid entries. A single album leaves an empty
				// grid.
				list = new Group<Album>(tmpList.subList(1, tmpList.size()));
				b = true;
			} catch (Exception e) {
				e.printStackTrace();
				b = false;
			}
			return b;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			isLoading = false;
			// The spinner is hidden in both outcomes. On failure the existing labels stay, the
			// grid stays empty and the poster stays hidden.
			centerLoadingDialog.setVisibility(View.GONE);
			if (result) {
				fillUI();
			} else {
				DialogUtils.showToast(SpecialActivity.this, R.string.net_error);
			}
		}
	}

	private void clickAlbumImage(Album album, boolean isFirst) {
		if (!Utils.netWorkAvailabe(SpecialActivity.this)) {
			Toast.makeText(SpecialActivity.this, R.string.msg_network_content,
					Toast.LENGTH_SHORT).show();
		} else {
			// Albums with a null or empty at value are ignored, with no statistics and no
			// navigation.
			String at = album.getAt();
			if (at != null && !"".equals(at)) {
				// Statistics name the event with the highlighted theme's text, split by poster
				// click versus grid click.
				if (isFirst) {
					StatisticsUtil.statistics("乐视推荐", "专题剧场",
							"专题剧场-" + currentTextView.getText(), "第一张大图视频海报");
				} else {
					StatisticsUtil.statistics("乐视推荐", "专题剧场",
							"专题剧场-" + currentTextView.getText(), "其他视频海报");
				}
				// An at value of "2" opens the player using the album's cid parsed as an int, and
				// a non-numeric cid throws. Any other non-empty value opens the detail screen.
				if (at.equals("2")) {
					ActivityManager.gotoPlayActivity(SpecialActivity.this,
							album, Integer.parseInt(album.getCid()),"8",0,false);
					StatisticsUtil.statisticsNoRoot("播放", "专题剧场");
				} else {
					ActivityManager.gotoDetialActivity(SpecialActivity.this,
							album, false);
				}
			}

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts the analytics session that FlurryUtil.onStop ends in onStop.
		FlurryUtil.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryUtil.onStop(this);
	}

}
