/*
 * Sends one network-only request for a block list and reports it to a BlockCallback: the parsed
 * BlockListBean on SUCCESS, and null for any other state. BlockController treats that null as a
 * cue to hide its panel. All requests carry one shared tag, so cancelRequests drops every pending
 * one at once.
 */
package app.block;

import android.content.Context;

import com.letv.android.client.simpleplayer.block.bean.BlockListBean;
import com.letv.android.client.simpleplayer.block.bean.BlockListBeanParser;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.network.volley.Volley;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.LogInfo;

public class BlockFlow {
	
	public void loadBlockData(Context context,String blockId,String fromPage,String fromId,BlockCallback callback) {
		// The tag set below must match the one in cancelRequests, or cancelling would miss these
		// requests.
		new LetvRequest<BlockListBean>()
		.setUrl(LetvUrlMaker.getThirdBlockDataUrl(context,blockId,fromPage,fromId))
		.setTag("BlockController_BlockFlow")
		.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
		.setParser(new BlockListBeanParser())
		.setCallback(
				new SimpleResponse<BlockListBean>() {
					@Override
					public void onNetworkResponse(
							VolleyRequest<BlockListBean> request,
							BlockListBean result, DataHull rawData,
							VolleyResponse.NetworkResponseState state) {
						super.onNetworkResponse(request, result, rawData,
								state);
						if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
							callback.onLoaded(result);
						} else {
							LogInfo.log("BlockController_BlockFlow",state.name());
							// Sending null rather than skipping the callback lets the caller react
							// to failure.
							callback.onLoaded(null);
						}
					}

					@Override
					public void onErrorReport(
							VolleyRequest<BlockListBean> request, String reason) {
						// Nothing is sent to the callback from here; only the parent handler runs.
						super.onErrorReport(request, reason);
					}
				}).add();
	}
	
	public void cancelRequests() {
		Volley.getQueue().cancelWithTag("BlockController_BlockFlow");
	}

	public interface BlockCallback{
		public void onLoaded(BlockListBean model);
	}
}
