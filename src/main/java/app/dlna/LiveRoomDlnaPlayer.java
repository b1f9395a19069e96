/*
 * Live-room DLNA player. It fills the protocol inherited from DlnaPlayerCore by sending message
 * 405 over the message bus. If the reply is not a valid DLNAToPlayerProtocol, fetchProtocol throws
 * NullPointerException.
 */
package app.dlna;

import android.content.Context;

import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

/**
 * @ClassName: LiveRoomDlnaPlayer
 * @Description: 直播dlna
 */
public class LiveRoomDlnaPlayer extends DlnaPlayerCore {

	@Override
	protected void fetchProtocol() {
		LeMessage leMessage = new LeMessage(405);
		final LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(leMessage);
		if (LeResponseMessage.checkResponseMessageValidity(message, DLNAToPlayerProtocol.class)) {
			protocol = (DLNAToPlayerProtocol) message.getData();
		} else {
			throw new NullPointerException("LiveRoomDlnaProtocol is Null");
		}
	}

	public LiveRoomDlnaPlayer(Context context) {
		// All setup is left to DlnaPlayerCore.
		super(context);
	}

}
