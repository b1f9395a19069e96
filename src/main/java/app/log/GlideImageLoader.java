/*
 * Loads remote images into ImageViews through Glide: a plain load, a placeholder load, a
 * non-animated fit-center load, and a circular crop. Each load method first skips the work when
 * the view or its context is missing or its Activity is already destroyed. It then starts a Glide
 * request tied to the view's context. Exceptions from starting a load are printed rather than
 * thrown. A lazily created instance holds no state, and a separate method raises Glide's memory
 * budget for the process.
 */
package app.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public class GlideImageLoader {

    private static GlideImageLoader instance;
    private GlideImageLoader() {
    }

    /**
     * The instance is created on the first call and reused afterwards. It has no fields, so all
     * behaviour lives in the methods.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    public void loadImage(String imgUrl, final ImageView view) {
        try {
            if (view == null || view.getContext() == null) {
                return;
            }
            // Glide.with throws for a destroyed Activity, so loads for one are dropped here. The
            // check runs only on the main thread and only for non-Application contexts, because
            // otherwise Glide binds the request to the application lifecycle.
            if (Util.isOnMainThread() && !(view.getContext() instanceof Application)) {
                if (view.getContext() instanceof FragmentActivity && ((FragmentActivity) view.getContext()).isDestroyed()) {
                    return;
                } else if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
                    return;
                }
            }
            Glide.with(view.getContext())
                    .load(imgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean
                                isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource
                                dataSource, boolean isFirstResource) {
                            // Clearing the background once the image arrives removes anything
                            // drawn behind the view while it was loading.
                            view.setBackgroundDrawable(null);
                            return false;
                        }
                    })

                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImagePlaceholder(String url, final ImageView view, Drawable errorRes) {
        try {
            if (view == null || view.getContext() == null) {
                return;
            }
            if (Util.isOnMainThread() && !(view.getContext() instanceof Application)) {
                if (view.getContext() instanceof FragmentActivity && ((FragmentActivity) view.getContext()).isDestroyed()) {
                    return;
                } else if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
                    return;
                }
            }
            // The drawable passed as errorRes is used as the placeholder shown while the request
            // runs, not as an error image.
            Glide.with(view.getContext()).load(url).placeholder(errorRes).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadImageNoAnimate(String url, final ImageView view, Drawable bitmap) {
        try {
            if (view == null || view.getContext() == null) {
                return;
            }
            if (Util.isOnMainThread() && !(view.getContext() instanceof Application)) {
                if (view.getContext() instanceof FragmentActivity && ((FragmentActivity) view.getContext()).isDestroyed()) {
                    return;
                } else if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
                    return;
                }
            }
            // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
            // dontAnimate makes the image replace the placeholder without a cross-fade.
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(bitmap)
                    .fitCenter()
                    .dontAnimate()
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void loadCircleImage(String url,final ImageView view,Drawable bitmap){
        try {
            if (view == null || view.getContext() == null) {
                return;
            }
            if (Util.isOnMainThread() && !(view.getContext() instanceof Application)) {
                if (view.getContext() instanceof FragmentActivity && ((FragmentActivity) view.getContext()).isDestroyed()) {
                    return;
                } else if (view.getContext() instanceof Activity && ((Activity) view.getContext()).isDestroyed()) {
                    return;
                }
            }
            // asBitmap makes Glide deliver a Bitmap so the target below can wrap it. centerCrop
            // trims the image to fill the view before it is rounded.
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(url)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // super first sets the plain bitmap. The circular drawable built from
                            // the same bitmap then replaces it, so the view ends up showing the
                            // round version.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });


        }catch (Exception e){
            e.printStackTrace();

            }
    }

    public void setHighMemoryCategory(Context context) {
        // Glide.get returns the process-wide Glide instance, so this raises the memory cache and
        // bitmap pool limits above their default size for every later request.
        Glide.get(context).setMemoryCategory(MemoryCategory.HIGH);
    }
}
