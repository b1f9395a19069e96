/*
 * Contract for a floating layer that is told its position, share mode, fullscreen state and locked
 * state.
 */
package listeners;

import com.letv.android.client.commonlib.view.BaseFloatViewLayout;

/**
 * 悬浮层动作接口
 */
public interface FloatViewListener {

    void setPosition(int position);

    void setListener(BaseFloatViewLayout.ShareMode shareListener);

    void setFullscreen(boolean isFullscreen);

    void setLocked(boolean isLocked);

}
