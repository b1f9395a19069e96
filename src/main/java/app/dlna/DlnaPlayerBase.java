package app.dlna;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hpplay.cybergarage.upnp.Device;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;
import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.android.client.dlna.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: DlnaPlayerBase
 * @Description: dlna投屏的基类 - the casting that the players ask for with messages 401 (album) and 402 (live)
 * when the HpPlay setting is off. The TVs are searched, connected and driven through the casting SDK
 * that the build has (LelinkSourceSDK); the device list shows them as UPnP media renderers. The
 * subclass holds the player's side (protocol) and answers the cast's start, progress, pause and stop.
 */
public abstract class DlnaPlayerBase implements DLNAProtocol {

	private static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

	protected Context context;
	protected DLNAToPlayerProtocol protocol;
	protected boolean isDlna;
	/** A switch to another video is under way. */
	protected boolean switching;
	/** The second to seek to once the TV plays; cleared when the seek is sent. */
	protected int pendingSeek;
	/** The next start does not take over the phone's position. */
	protected boolean skipResumeSeek;
	/** The second at which the TV stopped: where the phone's player goes on (onStopPlay's defaultPlayTime). */
	protected int stopType;
	/** The device chosen in the list. */
	public Device currentDevice;

	private final LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, LelinkServiceInfo> foundDevices = new LinkedHashMap<String, LelinkServiceInfo>();
	private final DlnaDeviceDialog deviceDialog;
	private LelinkServiceInfo connectedDevice;
	private boolean playing;
	private boolean paused;
	private int position;

	public DlnaPlayerBase(Context context) {
		this.context = context;
		deviceDialog = new DlnaDeviceDialog(context, this);
		sdk.setBrowseResultListener(browseListener);
		sdk.setConnectListener(connectListener);
		sdk.setNewPlayListener(playerListener);
	}

	protected abstract void onPause();

	protected abstract void onProgress(int progress);

	/** A cast begins. */
	protected abstract void onStart();

	/** The TV really plays. */
	protected abstract void onStartPlay();

	protected abstract void onStopPlay(boolean needIcon);

	protected abstract int getDuration();

	protected abstract String getPlayUrl();

	public abstract void playNext();

	/** Resets the state of the cast that starts. */
	protected void prepareStart() {
		position = 0;
		paused = false;
		stopType = 0;
	}

	protected void seekTo(int seconds) {
		pendingSeek = 0;
		position = seconds;
		sdk.seekTo(seconds);
	}

	/**
	 * Ends the cast (on the TV too when stopTv), tells the subclass, then runs the task.
	 */
	protected void stopAndRun(boolean needIcon, boolean stopTv, Runnable task) {
		playing = false;
		showLayer(false);
		paused = false;
		stopType = position;
		if (stopTv) {
			sdk.stopPlay();
		}
		onStopPlay(needIcon);
		if (task != null) {
			task.run();
		}
	}

	/** The cast layer that the page put over its player (layout_dlna_playing): the TV's name and its controls while the TV plays. */
	private void showLayer(boolean show) {
		View layer = ((Activity) context).findViewById(R.id.dlna_playing_root);
		if (layer == null) {
			return;
		}
		layer.setVisibility(show ? View.VISIBLE : View.GONE);
		((TextView) layer.findViewById(R.id.dlna_playing_title)).setText(currentDevice != null ? currentDevice.getFriendlyName() : "");
		for (int id : new int[] {R.id.dlna_hp_close, R.id.dlna_playing_play, R.id.dlna_playing_tui, R.id.dlna_playing_jin, R.id.dlna_playing_change_tv}) {
			layer.findViewById(id).setOnClickListener(layerControls);
		}
		showPlayState();
	}

	/** The layer's play/pause names what a tap does: 暂停 while the TV plays, 播放 while it is paused. */
	private void showPlayState() {
		View layer = ((Activity) context).findViewById(R.id.dlna_playing_root);
		if (layer == null) {
			return;
		}
		TextView play = (TextView) layer.findViewById(R.id.dlna_playing_play);
		play.setText(paused ? R.string.dlna_playing_play : R.string.dlna_playing_pause);
		play.setSelected(paused);
	}

	private final View.OnClickListener layerControls = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.dlna_hp_close) {
				protocolStop(true, true);
			} else if (id == R.id.dlna_playing_play) {
				protocolClickPauseOrPlay();
			} else if (id == R.id.dlna_playing_tui) {
				seekTo(Math.max(0, position - 30));
			} else if (id == R.id.dlna_playing_jin) {
				seekTo(position + 30);
			} else if (id == R.id.dlna_playing_change_tv) {
				protocolPlayOther();
			}
		}
	};

	/** The user picked a device: it is connected, and the video is cast once it is. */
	public void selectDevice(Device device) {
		currentDevice = device;
		LelinkServiceInfo info = foundDevices.get(device.getFriendlyName());
		if (info == null) {
			return;
		}
		if (playing) {
			// the chosen TV plays on from where the one that plays had got to (a live stream has no length to seek in)
			pendingSeek = getDuration() > 0 ? position : 0;
		}
		if (connectedDevice != null && connectedDevice.getUid().equals(info.getUid())) {
			startCast();
		} else {
			if (playing) {
				// another TV: the one that plays stops first
				playing = false;
				sdk.stopPlay();
			}
			sdk.connect(info);
		}
	}

	/** The player's address is asked over the network (syncGetPlayUrl), so off the main thread; the TV gets it on the main thread. */
	private void startCast() {
		onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final LelinkPlayerInfo info = new LelinkPlayerInfo();
				info.setUrl(getPlayUrl());
				handler.post(new Runnable() {
					@Override
					public void run() {
						sdk.startPlayMedia(info);
					}
				});
			}
		}, "dlna-play-url").start();
	}

	private final IBrowseListener browseListener = new IBrowseListener() {
		@Override
		public void onBrowse(int code, final List<LelinkServiceInfo> devices) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					foundDevices.clear();
					List<Device> list = new ArrayList<Device>();
					for (LelinkServiceInfo info : devices) {
						foundDevices.put(info.getName(), info);
						list.add(new Device(info.getName(), MEDIA_RENDERER));
					}
					deviceDialog.updateDevices(list);
				}
			});
		}
	};

	private final IConnectListener connectListener = new IConnectListener() {
		@Override
		public void onConnect(final LelinkServiceInfo info, int state) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					connectedDevice = info;
					startCast();
				}
			});
		}

		@Override
		public void onDisconnect(LelinkServiceInfo info, int disconnectType, int extra) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					connectedDevice = null;
					currentDevice = null;
					if (playing) {
						stopAndRun(true, false, null);
					}
				}
			});
		}
	};

	private final INewPlayerListener playerListener = new INewPlayerListener() {
		@Override
		public void onCompletion(CastBean castBean, int what) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (playing) {
						playNext();
					}
				}
			});
		}

		@Override
		public void onError(CastBean castBean, int what, int extra) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					stopAndRun(true, false, null);
				}
			});
		}

		@Override
		public void onInfo(CastBean castBean, int what, int extra) {
		}

		@Override
		public void onInfo(CastBean castBean, int what, String s) {
		}

		@Override
		public void onLoading(CastBean castBean) {
		}

		@Override
		public void onPause(CastBean castBean) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					paused = true;
					showPlayState();
					DlnaPlayerBase.this.onPause();
				}
			});
		}

		@Override
		public void onPositionUpdate(CastBean castBean, long duration, final long position) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (playing) {
						DlnaPlayerBase.this.position = (int) position;
						onProgress((int) position);
					}
				}
			});
		}

		@Override
		public void onSeekComplete(CastBean castBean, int position) {
		}

		@Override
		public void onStart(CastBean castBean) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (paused) {
						paused = false;
						showPlayState();
						return;
					}
					playing = true;
					onStartPlay();
					showLayer(true);
				}
			});
		}

		@Override
		public void onStop(CastBean castBean) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (playing) {
						stopAndRun(true, false, null);
					}
				}
			});
		}

		@Override
		public void onVolumeChanged(CastBean castBean, float percent) {
		}
	};

	@Override
	public boolean isPlayingDlna() {
		return playing;
	}

	@Override
	public boolean isPopShowing() {
		return false;
	}

	@Override
	public void protocolStart(int seek, boolean reset) {
		pendingSeek = seek;
		skipResumeSeek = reset;
		if (connectedDevice != null) {
			startCast();
		} else {
			protocolSearch();
		}
	}

	@Override
	public void protocolStop(boolean reset, boolean stopTv) {
		stopAndRun(true, stopTv, null);
	}

	@Override
	public void protocolSeek(int seek) {
		seekTo(seek);
	}

	@Override
	public void protocolClickPauseOrPlay() {
		if (paused) {
			sdk.resume();
		} else {
			sdk.pause();
		}
	}

	@Override
	public void protocolStartTracking() {
	}

	@Override
	public void protocolStopTracking(int progress) {
		seekTo(progress);
	}

	@Override
	public void protocolScreenRotation() {
	}

	@Override
	public void protocolPlayNext() {
		playNext();
	}

	/** Another device: the search opens the list again. */
	@Override
	public void protocolPlayOther() {
		protocolSearch();
	}

	/** The casting SDK sets no absolute volume; the volume keys step it. */
	public void protocolSetVolume(int volume) {
	}

	@Override
	public void protocolVolumeUp() {
		sdk.addVolume();
	}

	@Override
	public void protocolVolumeDown() {
		sdk.subVolume();
	}

	@Override
	public void protocolSearch() {
		sdk.startBrowse();
	}

	@Override
	public void protocolDisconnect() {
		if (playing) {
			stopAndRun(true, true, null);
		}
		if (connectedDevice != null) {
			sdk.disConnect(connectedDevice);
		}
		connectedDevice = null;
		currentDevice = null;
	}

	@Override
	public void protocolHide() {
	}

	@Override
	public void protocolDestory() {
		if (playing) {
			stopAndRun(false, true, null);
		}
		sdk.stopBrowse();
		sdk.setBrowseResultListener(null);
		sdk.setConnectListener(null);
		// the play listener stays: the stop just sent to the TV goes through it
		handler.removeCallbacksAndMessages(null);
	}
}
