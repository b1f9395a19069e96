/*
 * Factory that builds a non-null page holder from a context and the global page group.
 */
package app.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import page.PageGroup;
import page.PageHolder;

public interface HolderCreator {
    @NonNull
    PageHolder createHolder(@NonNull Context context, @NonNull PageGroup globalGroup);
}
