package floatball;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.android.client.LetvApplication;
import com.letv.android.client.commonlib.config.FloatBallConfig;
import com.letv.android.client.floatball.utils.FloatBallUtils;
import com.letv.core.bean.FloatBallBean;
import com.letv.core.utils.BaseTypeUtils;

import java.util.ArrayList;
import java.util.List;

import listeners.FloatBallChangeListener;
import listeners.FloatBallClickCallback;

/**
 * The float ball of one screen (message 501): picks the ball configured for the screen's position
 * and what plays there from the float balls the application holds, and shows it over the screen's
 * content. Clicking it hands the ball's first item url to the screen's click callback.
 */
public class FloatBallFacade implements FloatBallConfig {

    private static final List<FloatBallFacade> sShown = new ArrayList<>();

    private final Activity mActivity;
    private TextView mBallView;
    private FloatBallBean mBall;
    private FloatBallChangeListener mChangeListener;
    private FloatBallClickCallback mClickCallback;
    private boolean mHiddenForLandscape;

    public FloatBallFacade(Activity activity) {
        mActivity = activity;
        sShown.add(this);
    }

    /** Tells every screen's float ball that the balls changed. */
    static void notifyChanged() {
        for (FloatBallFacade facade : new ArrayList<>(sShown)) {
            if (facade.mChangeListener != null) {
                facade.mChangeListener.onFloatBallChanged();
            }
        }
    }

    private ArrayList<FloatBallBean> balls() {
        List<FloatBallBean> list = LetvApplication.getLetvApplication().getmFloatBallBeanList();
        return list == null ? null : new ArrayList<>(list);
    }

    @Override
    public void showFloat() {
        mHiddenForLandscape = false;
        if (mBall != null) {
            show(mBall);
        }
    }

    @Override
    public void showFloat(String sourceId) {
        ArrayList<FloatBallBean> balls = balls();
        int index = FloatBallUtils.toFloatBallShow(false, balls, null, sourceId, false);
        if (index >= 0) {
            show(balls.get(index));
        } else {
            hideFloat();
        }
    }

    @Override
    public void showFloat(String sourceId, String arg1) {
        showFloat(sourceId, arg1, "", "");
    }

    @Override
    public void showFloat(String sourceId, String arg1, String arg2) {
        showFloat(sourceId, arg1, arg2, "");
    }

    @Override
    public void showFloat(String sourceId, String arg1, String arg2, String arg3) {
        ArrayList<FloatBallBean> balls = balls();
        int index = FloatBallUtils.toFloatBallShowForSubActivity(false, balls, null, sourceId, arg1, arg2, arg3, false);
        if (index >= 0 && FloatBallUtils.isInShowPeriod(balls.get(index))) {
            show(balls.get(index));
        } else {
            hideFloat();
        }
    }

    private void show(FloatBallBean ball) {
        mBall = ball;
        if (mHiddenForLandscape) {
            return;
        }
        if (mBallView == null) {
            mBallView = new TextView(mActivity);
            mBallView.setGravity(Gravity.CENTER);
            mBallView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickCallback != null && mBall != null && !BaseTypeUtils.isListEmpty(mBall.items)) {
                        mClickCallback.onClick(mBall.items.get(0).item_url);
                    }
                }
            });
            ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
            content.addView(mBallView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        mBallView.setText(ball.name);
        mBallView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFloat() {
        mBall = null;
        if (mBallView != null) {
            mBallView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideFloat(boolean isLandscape) {
        mHiddenForLandscape = isLandscape;
        if (mBallView != null) {
            mBallView.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerFloatBallChangeListener(FloatBallChangeListener listener) {
        mChangeListener = listener;
    }

    @Override
    public void registerFloatballClickCallback(FloatBallClickCallback callback) {
        mClickCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onResume() {
        if (!sShown.contains(this)) {
            sShown.add(this);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestory() {
        sShown.remove(this);
        if (mBallView != null && mBallView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBallView.getParent()).removeView(mBallView);
        }
        mBallView = null;
    }
}
