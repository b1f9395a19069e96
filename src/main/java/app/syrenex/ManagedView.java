/*
 * Declares a component that exposes a View and can be destroyed.
 */
package app.syrenex;

import android.view.View;

public interface ManagedView {
    View getView();
    void destroy();
}
