/*
 * On-demand DLNA player that passes its lifecycle and progress events to a DLNAToPlayerProtocol
 * fetched over the message bus. Construction fails with NullPointerException when no valid
 * protocol answers message 404. The switching flag, set by playNext and cleared when playback
 * starts or stops with an icon, stops auto-advance from firing again while a switch is under way.
 * playerRoot is hidden while a cast is playing and shown again when it stops.
 */
package app.dlna;

import android.content.Context;
import android.view.View;

import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

/**
* @ClassName: AlbumDlnaPlayer
* @Description: 点播dlna
*/
public class AlbumDlnaPlayer extends DlnaPlayerBase {

	private View playerRoot;

	public AlbumDlnaPlayer(Context activity) {
		super(activity);
		this.context = activity;
		// 只是控制标识
		isDlna = true;
		fetchProtocol();
		playerRoot = protocol.getPlayerRoot();
	}

	private void fetchProtocol() {
		LeMessage msg = new LeMessage(404);
		LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(msg);
		if (LeResponseMessage.checkResponseMessageValidity(message, DLNAToPlayerProtocol.class)) {
			protocol = (DLNAToPlayerProtocol) message.getData();
		} else {
			throw new NullPointerException("AlbumDlnaProtocol is Null");
		}
	}

	@Override
	protected void onPause() {
		if (protocol != null) {
			protocol.onPause();
		}
	}

	/**
	 * Auto-advance is never reported while a switch is already running.
	 */
	private boolean shouldAutoPlayNext(int progress) {
		if (!switching && protocol != null) {
			return protocol.shouldPlayNext(progress);
		}
		return false;
	}

	@Override
	protected void onProgress(int progress) {
		// Each progress tick either starts the next episode or is forwarded to the protocol, never
		// both.
		if (shouldAutoPlayNext(progress)) {
			playNext();
		} else if (protocol != null) {
			protocol.onProcess(progress);
		}
	}

	@Override
	public void protocolHide() {
	}

	@Override
	public void protocolSetVolume(int volume) {
	}

	@Override
	public void protocolVolumeDown() {
	}

	@Override
	public void protocolVolumeUp() {
	}

	@Override
	protected void onStart() {
		// prepareStart runs before the protocol hears about the start.
		prepareStart();
		if (protocol != null) {
			protocol.onStart();
		}
	}

	/**
	 * 当真正开始播放时
	 */
	@Override
	protected void onStartPlay() {
		if (protocol != null) {
			protocol.onStartPlay();
		} else {
			return;
		}
		switching = false;
		// While the cast plays, the local player root is hidden.
		playerRoot.setVisibility(View.GONE);
		// A pending seek wins over resuming. Otherwise the protocol position is divided by 1000
		// before seeking, so 45000 gives 45.
		if (pendingSeek != 0) {
			seekTo(pendingSeek);
		} else if (protocol.getCurrPosition() != 0 && !skipResumeSeek) {
			seekTo((int) (protocol.getCurrPosition() / 1000));
		}
		// skipResumeSeek suppresses the resume seek for one start only.
		skipResumeSeek = false;
	}

	/**
	 * 当停止播放时
	 */
	@Override
	protected void onStopPlay(boolean needIcon) {
		// The protocol is notified only when a stop icon is needed; that is also the only case
		// that clears switching and shows the player root again.
		if (needIcon && protocol != null) {
			protocol.onStopPlay(needIcon, stopType);
			switching = false;
			playerRoot.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getDuration() {
		return protocol != null ? protocol.getVideoDuration() : 0;
	}

	@Override
	protected String getPlayUrl() {
		return protocol != null ? protocol.syncGetPlayUrl() : "";
	}

	@Override
	public void playNext() {
		// switching is set before stopping so progress ticks during the stop cannot start another
		// auto-advance.
		switching = true;
		stopAndRun(false, true, new Runnable() {

			@Override
			public void run() {
				// 播放下一个
				if (protocol != null) {
					protocol.playNext();
				}
			}
		});
	}

}
