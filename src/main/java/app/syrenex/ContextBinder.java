/*
 * Declares one call that receives an Android Context and one, destory, with no arguments.
 */
package app.syrenex;

import android.content.Context;

public interface ContextBinder {
    void bindContext(Context context);
    void destory();
}
