/*
 * Builds the header card of the half-screen comment list. It is a vertical LinearLayout holding a
 * disclaimer, an empty-state view with an optional promotion image, a no-network view and a
 * loading view. These views are created only after setData supplies a page card. The visibility
 * setters skip views that were never created, so hideAll, resetComments and onShown may run before
 * that. Comment rows come from the adapter chosen by getAdapter, while the CommentController
 * passed to setCommentAdapter handles refreshes and the input box and must be set before onShown,
 * refreshComments or the no-network tap run. The state views' heights follow the landscape height
 * and are recomputed on expand and close.
 */
package album.half.comment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import album.adapter.AlbumHalfAdapter;

import debug.DebugLog2;
import tools.AppInstallHelper;

import album.half.controller.HalfCardBase;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.android.client.album.half.fragment.AlbumCommentFragment;
import com.letv.android.client.album.half.widget.HSlowListView;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.linkifytext.Link;
import com.letv.android.client.commonlib.view.linkifytext.LinkBuilder;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.AlbumPageCard;
import com.letv.core.bean.CommentListBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 半屏评论页头部
 * 
 * 
 */
public class AlbumHalfCommentHeadController
		extends
			HalfCardBase
		implements
			HSlowListView.StateListener {

	private Context context;

	/**
	 * 半屏详情页
	 */
	private AlbumHalfFragment halfFragment;

	/**
	 * 半屏评论页
	 */
	private AlbumCommentFragment commentFragment;
	
	/**
	 * Computed once, when the class is initialized.
	 */
	public static final int TOP_MARGIN_PX = UIsUtils.dipToPx(108.5f); 

	/**
	 * Null until setCommentAdapter is called; used to refresh comments, reset their state and open
	 * the input box.
	 */
	public CommentController commentAdapter;


	/**
	 * Emptied by resetComments when non-null.
	 */
	public TextView titleText;

	/**
	 * Hidden, together with hotCommentView, whenever the fragment is in short-video mode.
	 */
	public View headerView;

	public View hotCommentView;

	/**
	 * Empty-state view built by initDaoliuView; it also carries the promotion image.
	 */
	public View emptyLayout;

	public View loadingView;

	public View networkNullView;
	
	public ImageView bannerImage;

	public ImageView daoliuImage;

	public TextView emptyText;

	public View declarationRootView;

	public TextView declarationText;
	
	public View sendCommentLayout;
	public TextView sendCommentText;
	public ImageView userHeadImage;
	public TextView editHintText;

	private AlbumPageCard pageCard;

	private LinearLayout contentLayout;

	/**
	 * When this is false, the next refreshComments call sets it back to true and triggers a
	 * refresh.
	 */
	public boolean enabled = true;
	/**
	 * Set only at the end of initViews with a page card; until then resetComments does nothing.
	 */
	private boolean layoutReady = false;
	/**
	 * Records whether the last refreshComments call actually refreshed; passed as the first
	 * argument to commentAdapter.refresh.
	 */
	private boolean needRefresh = false;
	/**
	 * Starts at -1, which shouldShowFeatureLayout treats like any type other than 2, 5, 11 and 16.
	 */
	private int currentCommentType = -1;

	public AlbumHalfCommentHeadController(Context context, AlbumHalfFragment halfFragment, AlbumCommentFragment commentFragment) {
		this.context = context;
		this.halfFragment = halfFragment;
		this.commentFragment = commentFragment;
		rank = 9999;
		// This cast requires context to be an Activity; initViews and onClose further cast it to
		// AlbumPlayActivity.
		bindSendCommentLayout((Activity) context);
	}

	/**
	 * Called from both the highlighted link and a tap anywhere on the disclaimer text; an empty
	 * link_a makes it do nothing.
	 */
	private void openDeclarationLink(final CommentListBean.Declaration declaration) {
		if (TextUtils.isEmpty(declaration.link_a)) {
			return;
		}
		// 跳H5页面
		new LetvWebViewActivityConfig(context).launch(declaration.link_a, true, false, 16);
	}

	/**
	 * contentLayout is replaced on every call, even without a page card, so createView then
	 * returns an empty layout rather than a placeholder.
	 */
	private void initViews() {
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		if (pageCard == null) {
			return;
		}
		// Children are added in this order, and heights are set only after the loading view
		// exists, because updateLayoutHeight touches loadingView.
		inflateDeclarationView();
		initDaoliuView();
		initNetworkNullView();
		initLoadingView();
		updateLayoutHeight(((AlbumPlayActivity) context).getLandscapeHeight());
		layoutReady = true;
	}
	
	/**
	 * Looks up the send-comment bar in the activity's own layout, not in contentLayout, and brings
	 * it in front of its siblings.
	 */
	private void bindSendCommentLayout(Activity activity){
		sendCommentLayout = activity.findViewById(R.id.send_coment_layout);
		if(sendCommentLayout != null){
			sendCommentLayout.bringToFront();
			sendCommentText = (TextView)sendCommentLayout.findViewById(R.id.send_coment_text_view);
			sendCommentText.setOnClickListener(editClickListener);
			userHeadImage = (ImageView)sendCommentLayout.findViewById(R.id.iv_user_head);
			if(userHeadImage != null){				
				ImageDownloader.getInstance().download(userHeadImage, PreferencesManager.getInstance().getUserHeadImage(), R.drawable.bg_head_default, 
						new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND,0));
			}
			// Returning true consumes every touch on the avatar, so touches never reach the views
			// beneath it.
			userHeadImage.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		}
	}

	private void inflateDeclarationView() {
		// Inflated directly into contentLayout, which is why the id lookups below search
		// contentLayout.
		UIsUtils.inflate(context, R.layout.album_half_declaration, contentLayout);
		declarationRootView = contentLayout.findViewById(R.id.root_view);
		declarationText = (TextView) contentLayout.findViewById(R.id.text);
	}
	/**
	 * 评论导流
	 */
	private void initDaoliuView(){
		// Inflated without a parent; it is added to contentLayout at the end of this method and
		// sized later by updateLayoutHeight.
		emptyLayout =  UIsUtils.inflate(context, R.layout.album_half_comment_empty_layout, null);
		daoliuImage = (ImageView) emptyLayout.findViewById(R.id.daoliu_img);
	    // The image is shown, and an exposure event is logged, only when the promotion switch is
	    // on and an image URL is stored.
	    if(PreferencesManager.getInstance().getLejianDaoliuEnable() 
	    		&& !TextUtils.isEmpty(PreferencesManager.getInstance().getLeJDaoLiuPingLunImgUrl())) { /** 仅支持开启导流开关+有评论导流位 */
	    	Map<String, Object> map = new HashMap<String, Object>();
	    	map.put("lejiandaoliu_exp", "半屏评论");
	    	MobclickAgent.onEventObject(context, "lejiandaoliu", map);
	    	daoliuImage.setVisibility(View.VISIBLE);
		  	ImageDownloader.getInstance().download(daoliuImage,
		  			PreferencesManager.getInstance().getLeJDaoLiuPingLunImgUrl(), R.drawable.placeholder_corner, ImageView.ScaleType.FIT_XY);
	    } else {
	    	daoliuImage.setVisibility(View.GONE);
	    }
	    
	    // Each click logs an event. With an empty skip URL nothing else happens; otherwise the
	    // installed app is launched, or the APK is downloaded from the skip URL.
	    daoliuImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("lejiandaoliu_cli", "半屏评论");
				MobclickAgent.onEventObject(context, "lejiandaoliu", map);
				if(!TextUtils.isEmpty(PreferencesManager.getInstance().getLeJDaoLiuPingLunSkipUrl())){
					if(AppInstallHelper.isInstalled()){

						// 已安装：拉起乐见客户端
						DebugLog2.log("halfcomment924", "评论导流位--乐见安装了...");
						context.startActivity(AppInstallHelper.getLaunchIntent());
					} else {
						DebugLog2.log("halfcomment924", "评论导流位--乐见没安装...");
						UIControllerUtils.downloadApk(context, PreferencesManager.getInstance().getLeJDaoLiuPingLunSkipUrl(), "");
					}
				}
				
			}
		});
	    
		emptyText = (TextView)emptyLayout.findViewById(R.id.comment_null_text_view);
		emptyText.setText(TipUtils.getTipMessage("700003", R.string.detail_comment_null_text_play));
		// Stays hidden until onShown finds no comments.
		emptyLayout.setVisibility(View.GONE);
		contentLayout.addView(emptyLayout);
	}
	
	private void initLoadingView(){
		loadingView =  UIsUtils.inflate(context, R.layout.album_half_comment_loading_layoout, null);
		loadingView.setVisibility(View.GONE);
		contentLayout.addView(loadingView);
	}
	private void initNetworkNullView(){
		networkNullView = UIsUtils.inflate(context, R.layout.album_half_network_null_layout, null);
		networkNullView.setVisibility(View.GONE);
		// Tapping the no-network view puts the card back into the loading state and asks the
		// controller to reload.
		networkNullView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resetComments();
				commentAdapter.refresh(true, false);
			}
		});
		contentLayout.addView(networkNullView);
	}
	
	public void hideSendComment(){
		if(sendCommentLayout != null) sendCommentLayout.setVisibility(View.GONE);
	}

	/**
	 * Example: with comment type 2, if the current video is a preview and the card list has any
	 * feature video, the result is true. If the current video is neither feature nor preview and
	 * is absent from fragmentList, the result is false. A feature video returns true whenever the
	 * type matches.
	 */
	public boolean shouldShowFeatureLayout() {
		VideoBean videoBean = halfFragment.getCurrentVideo();
		if (videoBean == null) {
			LogInfo.log("featurecheck", "videoBean == null");
			return false;
		}
		boolean shouldShow = currentCommentType == 2 || currentCommentType == 11 ||
				currentCommentType == 5 || currentCommentType == 16;
		if (!shouldShow) {
			return false;
		}
		
		boolean hasfeature = false;		
		boolean hasvideoBean = false;
		AlbumCardList albumCardList = halfFragment.getCardList();
		if (albumCardList != null) {
			// When a card list exists, its videoList is dereferenced without a null check.
			for (VideoBean video : albumCardList.videoList.videoList) {
				if(video.isFeature()) {
					hasfeature = true;
					break;
				}
			}
			for (VideoBean video : albumCardList.videoList.fragmentList) {
				if(video.vid == videoBean.vid) {
					hasvideoBean = true;
					break;
				}
			}
		}
		
		boolean playfeatureOrPreview = videoBean.isFeature() || videoBean.isPreview() || hasvideoBean;
		boolean showfeatureTips = videoBean.isFeature() || (hasfeature && playfeatureOrPreview);
		return showfeatureTips;
	}


	public void hideAll() {
		setHeaderVisibility(View.GONE);
		setHotCommentVisibility(View.GONE);
		setDeclarationVisibility(View.GONE);
		setEmptyVisibility(View.GONE);
		setNetworkNullVisibility(View.GONE);
		setLoadingVisibility(View.GONE);
	}

	public void onOpenComment() {
		LogInfo.log("halfcomment923","AlbumHalfCommentHeadController onOpenComment isBanFanHalf --> "+halfFragment.isShortVideoMode);
		// Short-video mode hides the header and hot comments; otherwise both are shown.
		int state = halfFragment.isShortVideoMode ? View.GONE : View.VISIBLE;
		setHeaderVisibility(state);
		setHotCommentVisibility(state);
	}

	/**
	 * 更新空白、无网络和加载视图的高度
	 * 
	 * @param totalHeight
	 *            总高度
	 */
	public void updateLayoutHeight(int totalHeight) {
		// Reserves 60 dp for other content. For example, with a total of 800 px at density 2, each
		// state view gets 800 − 120 = 680 px.
		int height = totalHeight - UIsUtils.dipToPx(60.0f);
		if (emptyLayout != null) {
			emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		}
		if (networkNullView != null) {
			networkNullView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		}
		if(emptyLayout != null) {
			loadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		}
	}

	/**
	 * Each call rebuilds contentLayout and all its state views, and createView returns the new
	 * layout.
	 */
	public void setData(AlbumPageCard pageCard) {
		LogInfo.log("halfcomment923","AlbumHalfCommentHeadController setData isBanFanHalf --> "+halfFragment.isShortVideoMode);
		this.pageCard = pageCard;
		initViews();
	}

	/**
	 * 免责声明
	 */
	public void setDeclaration(final CommentListBean.Declaration declaration) {
		// A missing disclaimer or empty content hides it; a view not yet inflated (no page card)
		// leaves everything unchanged.
		if (declaration == null || TextUtils.isEmpty(declaration.content)) {
			setDeclarationVisibility(View.GONE);
			return;
		}
		if (declarationText == null) {
			return;
		}
		setDeclarationVisibility(View.VISIBLE);
		declarationText.setText(declaration.content);
		// link_t is the substring highlighted in ARGB colour 0xffef534e.
		Link link = new Link(declaration.link_t);
		link.setTextColor(0xffef534e);
		link.setOnClickListener(new Link.OnClickListener() {
			@Override
			public void onClick(String clickedText) {
				openDeclarationLink(declaration);
			}
		});
		LinkBuilder.on(declarationText).addLink(link).build();
		declarationText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDeclarationLink(declaration);
			}
		});
	}

	public void setDeclarationVisibility(int visibility) {
		if (declarationRootView != null) {
			declarationRootView.setVisibility(visibility);
		}
	}

	public void setEmptyVisibility(int visibility) {
		if (emptyLayout != null) {
			emptyLayout.setVisibility(visibility);
		}
	}

	public void setHeaderVisibility(int visibility) {
		if (headerView != null) {
			headerView.setVisibility(visibility);
		}
	}
	
	public void setLoadingVisibility(int visibility) {
		if (loadingView != null) {
			loadingView.setVisibility(visibility);
		}
	}
	
	public void setNetworkNullVisibility(int visibility){
		if(networkNullView != null){
			networkNullView.setVisibility(visibility);
		}
	}
	
	public void setHotCommentVisibility(int visibility) {
		if (hotCommentView != null) {
			hotCommentView.setVisibility(visibility);
		}
	}
	
	/**
	 * Puts the card into the loading state: it empties the adapter, sets the controller to NULL,
	 * hides the controller's empty view and the no-network view, and clears the title. Nothing
	 * happens before layoutReady.
	 */
	public void resetComments(){
		if(!layoutReady) return;
		if(getAdapter() != null) {
			getAdapter().clearComments();
			getAdapter().notifyDataSetChanged();
			commentAdapter.commentState = CommentController.CommentState.NULL;
			commentAdapter.emptyView.setVisibility(View.GONE);
		}
		setLoadingVisibility(View.VISIBLE);
		setNetworkNullVisibility(View.GONE);
		if(titleText != null){
			titleText.setText("");
		}
	}
	
	/**
	 * A refresh happens only when enabled was false. Otherwise the call just clears needRefresh,
	 * so a call made while enabled reloads nothing.
	 */
	public void refreshComments(boolean isFirst){
		if (enabled) {
			needRefresh = false;
		}else{
			needRefresh = true;
			enabled = true;
			resetComments();
			commentAdapter.refresh(needRefresh, isFirst);
		}
	}
	
	/**
	 * Both hint views show the logged-in or logged-out text according to the stored login state.
	 */
	public void updateEditHint(){
		if(PreferencesManager.getInstance().isLogin()){
			if(editHintText != null) editHintText.setText(R.string.detail_half_comment_edit_text_hint);
			if(sendCommentText != null) sendCommentText.setText(R.string.detail_half_comment_edit_text_hint);
		}else{
			if(editHintText != null) editHintText.setText(R.string.detail_half_comment_edit_text_hint_logout);
			if(sendCommentText != null) sendCommentText.setText(R.string.detail_half_comment_edit_text_hint_logout);
		}
	}

	/**
	 * Position and convertView are ignored; the same contentLayout is returned each time, or a
	 * blank View before setData.
	 */
	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		if (halfFragment.isShortVideoMode) {
			setHeaderVisibility(View.GONE);
			setHotCommentVisibility(View.GONE);
			
		}
		
		return contentLayout == null ? new View(context) : contentLayout;
	}

	@Override
	public void onExpanded() {
	}

	@Override
	public void onShown(View view) {
		super.onShown(view);
		// With comments disabled the empty view is always hidden.
		if(!commentAdapter.isCommentEnabled()){
			setEmptyVisibility(View.GONE);
			return;
		}
		boolean isZero = getAdapter().getCommentCount() == 0;
		// Zero comments count as empty only if neither loading nor no-network is showing. For
		// example, zero comments with loading visible keeps the empty view hidden.
		if(isZero && (loadingView!=null && loadingView.getVisibility() == View.VISIBLE || 
				networkNullView!=null && networkNullView.getVisibility() == View.VISIBLE)) {
			isZero = false;
		}
		setEmptyVisibility(isZero ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClosed() {
		
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	/**
	 * In short-video mode the WINDOW display mode uses the fragment's comment adapter and any
	 * other mode uses its video adapter; otherwise the comment fragment's adapter is used.
	 */
	public AlbumHalfAdapter getAdapter() {
		if (halfFragment.isShortVideoMode) {
			return halfFragment.displayMode == AlbumHalfFragment.DisplayMode.WINDOW ? halfFragment
					.getCommentAdapter() : halfFragment.getVideoAdapter();
		} else {
			return commentFragment.getCommentAdapter();
		}
	}
	
	public CommentController getCommentAdapter(){
		return commentAdapter;
	}
	
	public void setCommentAdapter(CommentController adapter){
		commentAdapter = adapter;
	}

	@Override
	public void onExpandStart() {
		// On expand the state views are sized from the fixed landscape content height; onClose
		// restores the activity's landscape height.
		updateLayoutHeight(AlbumPlayActivity.LANDSCAPE_CONTENT_HEIGHT);
	}

	@Override
	public void onClose() {
		updateLayoutHeight(((AlbumPlayActivity) context).getLandscapeHeight());
	}
	
	/**
	 * A field initializer runs before the constructor body, so this listener already exists when
	 * bindSendCommentLayout attaches it.
	 */
	private View.OnClickListener editClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 弹出编辑框
			if(commentAdapter!=null) {
				// If commentAdapter is still null at click time, the tap does nothing and no
				// statistic is recorded.
				commentAdapter.showCommentInput(0, context.getString(R.string.detail_half_comment_edit_text_hint), "", true, false);
				StatisticsUtils.statisticsActionInfo(context, PageIdConstant.brateNixPage, "0", "82", null, 3,
						null);
			}
		}
	};
}
