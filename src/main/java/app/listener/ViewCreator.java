/*
 * Factory that builds a non-null page view from a context and the global page group.
 */
package app.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import page.PageGroup;
import page.PageView;

public interface ViewCreator {
    @NonNull
    PageView createView(@NonNull Context context, @NonNull PageGroup globalGroup);
}
