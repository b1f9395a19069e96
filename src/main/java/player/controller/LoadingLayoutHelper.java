package player.controller;

import android.content.Context;
import android.view.View;

import com.letv.album.player.lib.view.AlbumLoadLayout;
import com.letv.android.client.commonlib.view.PlayLoadLayout;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;

/**
  * 实现缓冲预加载布局
  */
public class LoadingLayoutHelper implements PlayLoadLayout.Callback {

	private String albumId;
	private AlbumLoadLayout loadLayout;
	private Context context;

	public LoadingLayoutHelper(String albumId, Context context) {
		this.albumId = albumId;
		this.context = context;
		// The layout is created once per helper, so getLoadLayout always returns the same view.
		loadLayout = new AlbumLoadLayout(this.context);
	}

	public View getLoadLayout() {
		return loadLayout;
	}

	/* 重新加载 */
	public void reload() {
		// The layout is cleared before the state reset.
		if(loadLayout != null){
			loadLayout.clearAll();
		}
		clearState();
	}

	@Override
	public void onCopyrightPlay() {
		onPay();

	}

	@Override
	public void onPay() {

	}

	@Override
	public void onJumpToWebPage() {

	}

	@Override
	public void onShare() {
		LeMessageManager.getInstance().dispatchMessage(new LeMessage(102, context));
	}

	@Override
	public void onBack() {

	}
	
	@Override
	public void onRequestByIpRule() {
	}
	
	@Override
	public void onNetworkSettingClick() {

	}
	
	public void resetLoadingView(boolean isDLNA, String title, boolean isShowSubcriber) {
		if (loadLayout != null) {

			// The layout's loading view gets showLoadingTip(false).
			loadLayout.getLoadingView().showLoadingTip(false);
		}
		clearState();
	}
	
	private void clearState(){
	}

	public void showLoadingState(){
		// Goes through resetLoadingView with fixed arguments.
		resetLoadingView(true,null,false);
	}

}
