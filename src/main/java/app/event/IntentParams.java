/*
 * Bundles a request code, an integer flags value and an Android Intent into one public, mutable
 * object.
 */
package app.event;

import android.content.Intent;

public class IntentParams {
    public int requestCode;
    public int flags;
    public Intent intent;

    public IntentParams(int requestCode, int flags, Intent intent) {
        this.requestCode = requestCode;
        this.flags = flags;
        this.intent = intent;
    }
}
