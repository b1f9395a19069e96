/*
 * Callback that receives the global page group when its source changes.
 */
package app.listener;

import androidx.annotation.NonNull;

import page.PageGroup;

public interface SourceListener {
    void onSourceChanged(@NonNull PageGroup globalGroup);
}
