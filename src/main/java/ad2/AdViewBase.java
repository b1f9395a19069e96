/*
 * Holds the context and the container view that a banner subclass attaches its inflated ad layout
 * into through getContainer.
 */
package ad2;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdViewBase {

    private Context context;
    private RelativeLayout container;
    
    public AdViewBase(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
    }

    public RelativeLayout getContainer() {
        return container;
    }
    
    
}
