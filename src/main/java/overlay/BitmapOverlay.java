/*
 * Overlay that takes a bounds rectangle and draws onto a canvas with a given paint and bitmap.
 */
package overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface BitmapOverlay {
    void setBounds(Rect rect);
    void drawOverlay(Canvas canvas, Paint paint, Bitmap bitmap);
}
