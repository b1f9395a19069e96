/*
 * Bounces a view by chaining scale animations, centred on the view, through the keyframes 1.0,
 * 0.6, 1.5, 0.8 and 1.0. startBounce posts the first segment, and each segment's end listener
 * starts the next one. A 220 ms budget is split among the segments in proportion to how far each
 * one changes the scale.
 */
package app.dramemex.control;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class BounceAnimationUtil {

    /**
     * 动画过程中关键帧变化的数值
     */
    private static float scales[] = {1.0f, 0.6f, 1.5f, 0.8f, 1.0f};

    /**
     * 关键帧之间数值的变化
     */
    private static float scaleStep = 0.1f;


    /**
     * 启动一个scale的动画
     *
     * @param view     需要变化的view
     * @param index    scales
     * @param endTask 动画结束运行的task
     */
    private static void startScaleAnimation(View view, int index, float[] scales, final Runnable endTask) {
        float durationRatio = 0;
        for (int i = 0; i < scales.length - 1; i++) {
            durationRatio += Math.abs(scales[i + 1] - scales[i]);
        }
        // The default gaps sum to 2.2, about 22 steps of 0.1, so each step gets about 10 ms; if
        // every keyframe were equal, step would be 0 and the division below would throw
        // ArithmeticException.
        int step = (int) (durationRatio / scaleStep);
        int stepDuration = 220 / step;
        float scaleEnd = scales[index + 1];
        float scaleStart = scales[index];
        // A segment from 1.0 to 0.6 spans 40 hundredths, which is 4 steps or about 40 ms; 0.6 to
        // 1.5 gets about 90 ms.
        int duration = Math.abs((int) (scaleEnd * 100)
                - (int) (scaleStart * 100)) / ((int) (scaleStep * 100)) * stepDuration;


        ScaleAnimation scale = new ScaleAnimation(scaleStart, scaleEnd, scaleStart, scaleEnd,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the end scale once the segment finishes, so the next segment starts from the size
        // this one left.
        scale.setFillAfter(true);
        scale.setDuration(duration);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                endTask.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(scale);
    }


    public static void startBounce(Context context, final View view) {
        if (view != null) {
            Animation animation = view.getAnimation();
            // Starts only when no animation is attached or the last one has ended, so repeated
            // calls do not restart a bounce that is already running.
            if (animation == null || animation.hasEnded()) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        animateStep(view, scales, 0);
                    }
                });
            }
        }
    }

    private static void animateStep(final View view, final float[] values, final int index) {
        startScaleAnimation(view, index, values, new Runnable() {
            @Override
            public void run() {
                // With five keyframes this runs indices 0 to 3, which is four segments, and stops
                // after the 0.8 to 1.0 segment.
                if (index + 1 < values.length - 1) {
                    animateStep(view, values, index + 1);
                }
            }
        });
    }

}
