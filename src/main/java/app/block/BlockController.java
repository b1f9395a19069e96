/*
 * Builds a titled panel of block items for one PanelInfo. The constructor inflates a header view
 * and a block container. setTitleAndUrl asks BlockFlow for data when the preferences switch allows
 * it, and the callback passes the result to bindBlocks. bindBlocks fills the container with the
 * header plus one BlockItemView per pair of items. getView returns that container, and destroy
 * cancels the pending request by tag.
 */
package app.block;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.simpleplayer.R;
import com.letv.android.client.simpleplayer.block.bean.BlockListBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.view.LeTouchRelativeLayout;

import app.block.item.BlockItemView;
import app.syrenex.PanelInfo;
import app.syrenex.ViewPanel;

import java.util.ArrayList;

public class BlockController implements ViewPanel{
	private Context context;
	private LinearLayout rootLayout;
	private View blockView;
	private BlockFlow blockFlow;
	private View groupView;
	private TextView titleView;
	private PanelInfo itemInfo;
	private String itemId;
	private String itemName;
	public BlockController(Context context,PanelInfo info) {
		this.context = context;
		this.itemInfo = info;
		this.itemId = info.id;
		this.itemName = info.title;
		initViews();
	}

	private void initViews() {
		LogInfo.log("BlockController", "init");
		blockFlow = new BlockFlow();
		// Both layouts are inflated without a parent; the header is attached to rootLayout only in
		// bindBlocks, while its title can be set before the data arrives.
		blockView = LayoutInflater.from(context).inflate(R.layout.layout_block_view, null,	false);
		groupView = LayoutInflater.from(context).inflate(R.layout.channel_live_layout_group_has_more, null,false);
		titleView = (TextView) groupView.findViewById(R.id.group_item_title);
		groupView.findViewById(R.id.more_tag).setVisibility(View.GONE);
		LeTouchRelativeLayout frameLayout = ((LeTouchRelativeLayout)groupView.findViewById(R.id.group_item_frame));
		// The frame lookup is null-checked, so a header layout without group_item_frame still
		// works.
		if (frameLayout != null) {
			frameLayout.cancleTouchListener();
		}
		rootLayout = (LinearLayout) blockView.findViewById(R.id.block_view_root);
	}
	
	/**
	 * A null result, which BlockFlow sends on any failed request, hides the whole panel; an empty
	 * list returns early and leaves the panel as it was.
	 */
	private void bindBlocks(BlockListBean blocks) {
		LogInfo.log("BlockController", "setData");
		if (blocks == null) {
			rootLayout.setVisibility(View.GONE);
			return;
		}else if (blocks.lists.size() < 1) {
			return;
		}
		ArrayList<BlockListBean.BlockItem> result = new ArrayList<BlockListBean.BlockItem>();
		// Null entries are dropped here so the pairing below works on consecutive real items.
		for (int i = 0; i < blocks.lists.size(); i++) {
			BlockListBean.BlockItem item = BaseTypeUtils.getElementFromList(blocks.lists,i);
			if (item != null) {
				result.add(item);
			}
		}
		
		if (result.size() == 0) {
			return ;
		}
		LogInfo.log("BlockController", "setData, result.size: " + result.size());
		if (result.size() > 0) {
			// The statistics event is sent once per bind that has at least one item, using only
			// the panel's own fields.
			StatisticsUtils.statisticsActionInfo(context, itemInfo.id, "19", itemInfo.type,
		    		itemInfo.pageName, -1, itemInfo.tag, null, null,null,null, null, itemInfo.cid, itemInfo.extra,itemInfo.ref, itemInfo.ext,null,null, null);
		}
		
		rootLayout.setVisibility(View.VISIBLE);
		// Clearing first keeps repeated loads from stacking duplicate rows; the header is then put
		// back as the first child.
		rootLayout.removeAllViews();
		rootLayout.addView(groupView);
		// each row shows two items
		for (int j=0;j < (result.size()+1)/2;j++ ) {
			BlockItemView itemView = new BlockItemView(context);
			// Row j receives items j*2 and j*2+1; with 5 items, (5+1)/2 gives 3 rows using indices
			// 0-1, 2-3 and 4-5, where 5 is past the end of result.
			itemView.bind(itemId,j,itemName,BaseTypeUtils.getElementFromList(result,j*2),BaseTypeUtils.getElementFromList(result,j*2+1));
			rootLayout.addView(itemView.getView());
		}
	}

	@Override
	public void setTitleAndUrl(String url, String title) {
		LogInfo.log("BlockController", "request, blockid:" + url);
		// When the switch is off, no request is made and the title is not set either.
		if (!PreferencesManager.getInstance().getThirdVideoEnable()) {
			LogInfo.log("BlockController", "开关关闭，return");
			return;
		}

		// The url is passed as the block id, with empty fromPage and fromId; the title is set at
		// once, while items arrive later through the callback.
		blockFlow.loadBlockData(context, url,"","",new BlockFlow.BlockCallback() {

			@Override
			public void onLoaded(BlockListBean dataHull) {
				bindBlocks(dataHull);
			}
		});
		titleView.setText(title);

	}
	
	@Override
	public void destroy() {
		if (blockFlow != null) {
			blockFlow.cancelRequests();
		}
	}
	
	@Override
	public View getView() {
		// This is the same container bindBlocks fills, so it can be added to a layout before any
		// data is bound.
		return rootLayout;
	}
}
