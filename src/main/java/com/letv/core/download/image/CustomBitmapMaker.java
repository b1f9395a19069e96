package com.letv.core.download.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 按 CustomConfig 做出圆形、圆角或上方圆角的图片。
 */
public class CustomBitmapMaker {

    public Bitmap createCustomBitmap(Bitmap source, ImageDownloader.CustomConfig config) {
        if (source == null || config == null || config.style == null) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (config.style == ImageDownloader.BitmapStyle.ROUND) {
            width = height = Math.min(width, height);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        switch (config.style) {
            case ROUND:
                canvas.drawOval(rect, paint);
                break;
            case CORNER:
                canvas.drawRoundRect(rect, config.radius, config.radius, paint);
                break;
            case UPPERCORNER:
                float r = config.radius;
                Path path = new Path();
                path.addRoundRect(rect, new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
                canvas.drawPath(path, paint);
                break;
            default:
                canvas.drawBitmap(source, 0, 0, null);
                break;
        }
        return result;
    }
}
