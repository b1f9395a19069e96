/*
 * Initialization callback that receives an Android context and the global page group.
 */
package app.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import page.PageGroup;

public interface ContextListener {
    void onInit(@NonNull Context context, @NonNull PageGroup globalGroup);
}
