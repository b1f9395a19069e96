package app.dialog;

import com.letv.android.client.activity.MainActivity;
import com.letv.core.utils.LogInfo;

/**
 * Base of a chain of handlers; each one may pass the request on to the next.
 */
public abstract class ChainHandler {
    private static final String logTag = "b";
    protected ChainHandler next;

    public ChainHandler getNext() {
        return next;
    }


    protected MainActivity activity;

    //Keep Every Class to implement this method
    public abstract void handleRequest();
    /**
     * Clears the activity and then destroys every handler after this one, so calling it on the
     * head tears down the whole chain.
     */
    public void destroy() {
        LogInfo.log("zhuqiao",getClass().getSimpleName() + ":ondestory");
        activity = null;
        if (getNext() != null) {
            getNext().destroy();
        }
    }
    public void setNext(ChainHandler next) {
        this.next = next;
    }

    /**
     * The activity may later become null after destroy; subclasses check it before use.
     */
    public ChainHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Set the Fragment Record Visible State on the activity
     */
    public void setFragmentRecordVisible(boolean visible) {
        // Does nothing once the activity has been released.
        LogInfo.log(logTag, "setFragmentRecordVisiable visible : " + visible);
        if (activity != null) {
            activity.setFragmentRecordVisible(visible);
        }
    }

    public void setRecordVisible(boolean visible) {
        if (activity != null) {
            activity.setRecordVisible(visible);
        }
    }
}
