package com.letv.android.client.barrage.panorama;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The danmaku surface of panorama videos, sized by the engine like the flat danmaku view.
 */
public class DanmakuGLSurfaceView extends GLSurfaceView {
    public DanmakuGLSurfaceView(Context context) {
        super(context);
    }

    public DanmakuGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
