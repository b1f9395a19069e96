package com.letv.android.client.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.view.LeTouchImageView;

/**
 * An album page control's image with its word: the layout holds it, and over it its word (a TextView that
 * takes no touch), in a FrameLayout of the control's size. That area shows and hides with the image, so a word
 * shows only where its control does, and the word's ground dims with the image (a control that is off).
 */
public class AlbumWordImageView extends ImageView {

    public AlbumWordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        follow(this);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        follow(this);
    }

    /** The same for the full-screen button, a LeTouchImageView. */
    public static class Touch extends LeTouchImageView {

        public Touch(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            follow(this);
        }

        @Override
        public void setAlpha(float alpha) {
            super.setAlpha(alpha);
            follow(this);
        }
    }

    /** Sets the word of a control that has one to its state (播放/暂停, 锁屏/解锁, ...). */
    public static void say(CharSequence word, View... controls) {
        for (View control : controls) {
            if (control instanceof AlbumWordImageView || control instanceof Touch) {
                word(control).setText(word);
            }
        }
    }

    private static void follow(View control) {
        if (control.getParent() instanceof ViewGroup) {
            ((View) control.getParent()).setVisibility(control.getVisibility());
            word(control).getBackground().mutate().setAlpha(Math.round(control.getAlpha() * 255));
        }
    }

    private static TextView word(View control) {
        return (TextView) ((ViewGroup) control.getParent()).getChildAt(1);
    }
}
