/*
 * Single callback that receives the global page group when a bind occurs.
 */
package app.listener;

import androidx.annotation.NonNull;

import page.PageGroup;

public interface BindListener {
    void onBind(@NonNull PageGroup globalGroup);
}
