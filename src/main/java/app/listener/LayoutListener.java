/*
 * Layout callback that receives a page group plus two bounds objects, one of them named raw.
 */
package app.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import geometry.Bounds;
import page.PageGroup;

public interface LayoutListener {

    /**
     * RestrictTo only makes lint flag calls from outside the library, its group or subclasses; it
     * has no runtime effect.
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onLayout(@NonNull PageGroup group, @NonNull Bounds bounds, @NonNull Bounds raw);
}
