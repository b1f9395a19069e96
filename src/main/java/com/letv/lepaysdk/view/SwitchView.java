/*
 * Draws a toggle switch: a rounded track that fills green when on, and a white knob with a radial
 * shadow that slides and stretches between the ends. Four states drive it: the stable ON and OFF,
 * and the transitional ON2 and OFF2 that a tap passes through. onTouchEvent moves to a
 * transitional state and notifies the listener, whose default implementation calls
 * toggleSwitch(int) to reach the stable state. onDraw steps two animation fractions down each
 * frame, sAnim for the track and bAnim for the knob, until both reach zero. All geometry comes
 * from onSizeChanged, and isOpened is the value saved and restored with the instance state.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwitchView extends View {
    /**
     * These values are used in arithmetic: calcBTranslate branches on state minus lastState, so
     * going from OFF to ON gives 4 - 1 = 3.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON = 4;
    public static final int STATE_SWITCH_ON2 = 3;

    /**
     * One Paint is reused for every draw pass and reset at the end of onDraw.
     */
    private final Paint paint = new Paint();

    private final Path sPath = new Path();
    private final RectF bRectF = new RectF();
    private final Path bPath = new Path();

    /**
     * With factor 2 the output is the input to the fourth power. As a fraction counts down 1.0,
     * 0.9, 0.8, the progress drops 1.0, 0.66, 0.41, so most of the motion happens in the first
     * frames.
     */
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);

    private int mWidth, mHeight;
    /**
     * Strip below the track, 9% of the view height, by which the knob's shadow is shifted down.
     */
    private float shadowHeight;
    private int state =STATE_SWITCH_OFF;
    private int lastState = STATE_SWITCH_OFF;
    private RadialGradient shadowGradient;
    /**
     * Logical on/off value, returned by isOpened() and kept in SavedState; state is the visual
     * state.
     */
    private boolean isOpened = false;
    /**
     * switch background
     */
    private float sLeft, sRight, sTop, sBottom;
    private float sHeight, sWidth, sCenterX, sCenterY;
    private float sAnim, sScale;

    /**
     * sliding button
     */
    private float bLeft, bRight, bTop, bBottom;
    private float bWidth, bStrokeWidth, bRadius;
    // distance of left translate
    private float bOnLeftX = 0, bOff2LeftX = 0, bOn2LeftX = 0, bOffLeftX = 0;
    /**
     * bOffset is how far the knob stretches when pressed; bAnim is the knob animation fraction,
     * which counts down from 1.
     */
    private float bOffset, bAnim;

    /**
     * The default listener finishes a tap at once by moving to the stable state. A replacement
     * listener must call toggleSwitch(boolean) or setOpened itself. Otherwise the switch stays in
     * ON2 or OFF2, and onTouchEvent ignores taps in those states.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            toggleSwitch(STATE_SWITCH_ON);
        }

        @Override
        public void toggleToOff(View view) {
            toggleSwitch(STATE_SWITCH_OFF);
        }
    };

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Builds the knob outline from a left half circle and a right half circle shifted right by
     * progress times bOffset. At progress 0 the outline is a circle; at 1 it is a pill stretched
     * by bOffset.
     */
    private void calcBPath(float progress) {
        bPath.reset();

        // bRectF top and bottom are set once in onSizeChanged; only left and right change here.
        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);

        bRectF.left = bLeft + progress * bOffset + bStrokeWidth / 2;
        bRectF.right = bRight + progress * bOffset - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);

        bPath.close();
    }

    /**
     * Interpolates the knob's x between the positions of lastState and state. Progress runs from 1
     * at the start down to 0, so at progress 1 the knob sits at lastState's position. For OFF to
     * ON the difference is 3: x moves from bOffLeftX at progress 1 to bOnLeftX at progress 0.
     */
    private float calcBTranslate(float progress) {
        float x = 0;
        switch (state - lastState) {
            case -3:
                x = bOffLeftX + (bOnLeftX - bOffLeftX) * progress;
                break;

            case -2:
                if (state == STATE_SWITCH_OFF)
                    x = bOffLeftX + (bOn2LeftX - bOffLeftX) * progress;
                else if (state == STATE_SWITCH_OFF2)
                    x = bOff2LeftX + (bOnLeftX - bOff2LeftX) * progress;
                break;

            case -1:
                if (state == STATE_SWITCH_ON2)
                    x = bOn2LeftX + (bOnLeftX - bOn2LeftX) * progress;
                else if (state == STATE_SWITCH_OFF)
                    x = bOffLeftX + (bOff2LeftX - bOffLeftX) * progress;
                break;

            case 1:
                if (state == STATE_SWITCH_OFF2)
                    x = bOff2LeftX - (bOff2LeftX - bOffLeftX) * progress;
                else if (state == STATE_SWITCH_ON)
                    x = bOnLeftX - (bOnLeftX - bOn2LeftX) * progress;
                break;

            case 2:
                if (state == STATE_SWITCH_ON)
                    x = bOnLeftX - (bOnLeftX - bOff2LeftX) * progress;
                else if (state == STATE_SWITCH_ON)
                    x = bOn2LeftX - (bOn2LeftX - bOffLeftX) * progress;
                break;

            case 3:
                x = bOnLeftX - (bOnLeftX - bOffLeftX) * progress;
                break;

            default:
                break;
        }

        // Subtracting bOffLeftX turns the position into a shift from the OFF position, which is
        // what canvas.translate needs.
        return x - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        // ON2 draws with the on colours and OFF2 with the off colours, so a tap on an off switch
        // stays grey until toggleSwitch reaches ON.
        boolean on = (state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? 0xff4bd763 : 0xffe3e3e3);
        canvas.drawPath(sPath, paint);
        // Each frame lowers both fractions by 0.1 and clamps them at 0, so an animation lasts
        // about ten frames.
        sAnim = sAnim - 0.1F > 0.0F ? sAnim - 0.1F : 0.0F;
        bAnim = bAnim - 0.1F > 0.0F ? bAnim - 0.1F : 0.0F;
        float sAnimProgress = aInterpolator.getInterpolation(sAnim);
        float bAnimProgress = aInterpolator.getInterpolation(bAnim);

        // When turning on, the white inner track shrinks from sScale to 0 and uncovers the green
        // fill; when turning off, it grows back. Its pivot moves between the track centre and the
        // knob's ON position.
        float sScaleNow = sScale * (on ? sAnimProgress : 1.0F - sAnimProgress);
        float sTranslateXNow = (bOnLeftX + bRadius - sCenterX) * (on ? 1.0F - sAnimProgress : sAnimProgress);

        canvas.save();
        // The scale is pivoted at the centre shifted by sTranslateXNow, so the white layer shrinks
        // toward the knob's ON position when turning on and grows out of it when turning off.
        canvas.scale(sScaleNow, sScaleNow, sCenterX + sTranslateXNow, sCenterY);
        paint.setColor(0xffffffff);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        canvas.save();

        float translateX = calcBTranslate(bAnimProgress);
        // The shadow pass is drawn shifted down by shadowHeight; the translate further down undoes
        // this shift for the knob itself.
        canvas.translate(translateX, shadowHeight);

        boolean on2 = (state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2);
        // In a transitional state the stretch grows from 0 to full (the pressed look); in a stable
        // state it shrinks back from full to 0.
        calcBPath(on2 ? 1.0F - bAnimProgress : bAnimProgress);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);

        canvas.translate(0, -shadowHeight);

        // Shrinks the white knob slightly around its centre, so the shadow drawn beneath shows as
        // a rim.
        canvas.scale(0.98F, 0.98F, bWidth / 2, bWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawPath(bPath, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5F);
        paint.setColor(on ? 0xff4ada60 : 0xffbfbfbf);
        canvas.drawPath(bPath, paint);
        canvas.restore();
        paint.reset();

        // This self-invalidation is what drives the animation; it stops once both fractions are
        // zero.
        if ((sAnim > 0.0F) || (bAnim > 0.0F))
            invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 65% of the width, whatever the height spec; for example, a width of 100
        // px gives a height of 65.
        int height = (int) ((float) width * 0.65f);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the Parcelable came from onSaveInstanceState. Only the on/off value is restored,
        // and no animation is started.
        SavedState s = (SavedState) state;
        super.onRestoreInstanceState(s.getSuperState());
        isOpened = s.isOpened;
        this.state = (isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.isOpened = this.isOpened;

        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        sLeft = 0;
        sTop = 0;
        sRight = w;
        // The track takes the top 91% of the height; with h = 65, sBottom is 59.15 and
        // shadowHeight is 5.85.
        sBottom = h * 0.91F;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2;
        sCenterY = (sBottom + sTop) / 2;
        shadowHeight = h - sBottom;

        bLeft = 0;
        bTop = 0;
        // The knob is a square as tall as the track, so it fits the track's end caps.
        bRight = bBottom = sBottom;
        bWidth = bBottom - bTop;
        // With a track height of 59.15, bRadius = 29.575 * 0.95 ≈ 28.10, bOffset ≈ 5.62, and
        // bStrokeWidth = (29.575 - 28.10) * 2 ≈ 2.96.
        bRadius = (bBottom - bTop) / 2 * 0.95f;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = (((bBottom - bTop) / 2) - bRadius) * 2;

        bOnLeftX = sWidth - bWidth;
        bOffLeftX = 0;
        bOn2LeftX = bOnLeftX - bOffset;
        bOff2LeftX = 0;
        // Inset for the white inner track: with the numbers above, sScale = 1 - 2.96 / 59.15 ≈
        // 0.95, which leaves a thin coloured rim.
        sScale = 1.0F - bStrokeWidth / sHeight;

        sPath.reset();
        // Pill shape: semicircular end caps of diameter sBottom at each end, joined by close().
        sPath.arcTo(new RectF(sLeft, sTop, sBottom, sBottom), 90, 180);
        sPath.arcTo(new RectF(sRight - sBottom, sTop, sRight, sBottom), 270, 180);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = (bTop + bStrokeWidth / 2);
        bRectF.bottom = (bBottom - bStrokeWidth / 2);

        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2, 0xFF000000, 0, Shader.TileMode.CLAMP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The product is nonzero only while both animations are running.
        boolean isInAnim = (sAnim * bAnim != 0.0F);
        if (((state == STATE_SWITCH_ON) || (state == STATE_SWITCH_OFF)) && (!isInAnim)) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Returning true on ACTION_DOWN is what makes the following ACTION_UP arrive at
                // this view.
                return true;
            }
            if (action == MotionEvent.ACTION_UP) {
                // refreshState sets lastState to the current state again, so this assignment is
                // repeated there.
                lastState = (state);
                if (state == STATE_SWITCH_OFF)
                    refreshState(STATE_SWITCH_OFF2);
                else if (state == STATE_SWITCH_ON)
                    refreshState(STATE_SWITCH_ON2);

                // Starts the knob stretch toward the transitional state before the listener is
                // called.
                bAnim = 1.0F;
                invalidate();
                if (state == STATE_SWITCH_OFF2)
                    listener.toggleToOn(this);
                else if (state == STATE_SWITCH_ON2)
                    listener.toggleToOff(this);
            }
        }

        // Other events, and every event during an animation or in a transitional state, go to the
        // base View handler.
        return super.onTouchEvent(event);
    }

    /**
     * A null listener throws IllegalArgumentException instead of being set.
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener != null) {
            this.listener = listener;
            return;
        }
        throw new IllegalArgumentException("empty listener");
    }

    /**
     * Sets isOpened at once but moves the visual state only after 300 ms through postDelayed, so
     * isOpened() reports the new value before the switch has moved.
     */
    public void toggleSwitch(final boolean isOpened) {
        this.isOpened = isOpened;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300L);
    }

    /**
     * Accepts only ON and OFF. sAnim starts only when crossing sides: to ON from OFF or OFF2, or
     * to OFF from ON or ON2. bAnim always restarts.
     */
    private synchronized void toggleSwitch(int nextState) {
        if (((nextState != STATE_SWITCH_ON) && (nextState != STATE_SWITCH_OFF)))
            return;

        if (((nextState != STATE_SWITCH_ON) || ((lastState != STATE_SWITCH_OFF) && (lastState != STATE_SWITCH_OFF2)))) {
            if ((nextState == STATE_SWITCH_OFF) && ((lastState == STATE_SWITCH_ON) || (lastState == STATE_SWITCH_ON2)))
                sAnim = 1.0F;
        } else {
            sAnim = 1.0F;
        }
        bAnim = 1.0F;
        refreshState(nextState);
    }

    private void refreshState(int nextState) {
        // Keeps isOpened in step with the stable states; the transitional states leave it
        // unchanged.
        if ((!isOpened) && (nextState == STATE_SWITCH_ON)) {
            this.isOpened = true;
        } else {
            if ((isOpened) && (nextState == STATE_SWITCH_OFF))
                this.isOpened = false;
        }
        lastState = (state);

        state = (nextState);
        // postInvalidate allows this call from a thread other than the UI thread.
        postInvalidate();
    }

    public boolean isOpened(){
        return isOpened;
    }

    /**
     * Starts neither sAnim nor bAnim, so with no animation running the switch is redrawn straight
     * in the new position.
     */
    public void setOpened(boolean opened) {
        refreshState(opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    /**
     * Saves only isOpened, written as int 1 or 0 after the superclass state; the Parcel
     * constructor reads the values in the same order.
     */
    static final class SavedState extends BaseSavedState {
        private boolean isOpened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.isOpened ? 1 : 0);
        }

        private SavedState(Parcel in) {
            super(in);
            isOpened = (1 == in.readInt());
        }

        /**
         * Required by Parcelable so the system can recreate a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
