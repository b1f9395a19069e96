/*
 * Declares a launch call taking a Context and refresh flag that reports a success flag and a
 * PlayRecordList to a RecordCallback.
 */
package app.syrenex;

import android.content.Context;

import com.letv.core.bean.PlayRecordList;

public interface PlayRecordLoader {
    interface RecordCallback {
        void onRecordsLoaded(boolean success, PlayRecordList records);
    }
    
    void launch(Context context, boolean refresh, RecordCallback callback);
}
