/*
 * Asks the message bus for a ContextBinder using message id 2602 and, when the response holds one,
 * binds it to the activity. handleRequest never calls the next handler, so the chain ends here.
 */
package app.dialog;

import com.letv.android.client.activity.MainActivity;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

import app.syrenex.ContextBinder;

public class OverlayHandler extends ChainHandler {
    private ContextBinder overlay;

    public OverlayHandler(MainActivity activity) {
        super(activity);
    }

    @Override
    public void handleRequest() {
        LeResponseMessage leResponseMessage = LeMessageManager.getInstance().dispatchMessage(
                new LeMessage(2602));
        if (LeResponseMessage.checkResponseMessageValidity(leResponseMessage, ContextBinder.class)) {
            overlay = (ContextBinder) leResponseMessage.getData();
            overlay.bindContext(activity);
        }
    }

    @Override
    public void destroy() {
        // The parent call clears the activity and destroys later handlers before the overlay is
        // released.
        super.destroy();
        if (overlay != null) {
            overlay.destory();
        }
    }

}
