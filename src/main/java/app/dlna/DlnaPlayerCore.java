package app.dlna;

import android.content.Context;

/**
 * @ClassName: DlnaPlayerCore
 * @Description: 投屏的通用实现 - casting whose player side (fetched by the subclass) is told of every step.
 */
public abstract class DlnaPlayerCore extends DlnaPlayerBase {

	public DlnaPlayerCore(Context context) {
		super(context);
		fetchProtocol();
	}

	/** Sets protocol, the player's side of the cast. */
	protected abstract void fetchProtocol();

	@Override
	protected void onPause() {
		protocol.onPause();
	}

	@Override
	protected void onProgress(int progress) {
		protocol.onProcess(progress);
	}

	@Override
	protected void onStart() {
		prepareStart();
		protocol.onStart();
	}

	@Override
	protected void onStartPlay() {
		protocol.onStartPlay();
		if (pendingSeek != 0) {
			seekTo(pendingSeek);
		}
	}

	@Override
	protected void onStopPlay(boolean needIcon) {
		protocol.onStopPlay(needIcon, stopType);
	}

	@Override
	protected int getDuration() {
		return protocol.getVideoDuration();
	}

	@Override
	protected String getPlayUrl() {
		return protocol.syncGetPlayUrl();
	}

	@Override
	public void playNext() {
		stopAndRun(false, true, new Runnable() {
			@Override
			public void run() {
				protocol.playNext();
			}
		});
	}
}
