/*
 * Abstract FrameLayout base for media control overlays: it takes a player and an anchor view,
 * shows with a default or given timeout, hides, and reports whether it is showing.
 */
package com.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class SuperMediaController extends FrameLayout{
	public  SuperMediaController(Context context){
		super(context);
	}
	public  SuperMediaController(Context context,AttributeSet attr){
		super(context,attr);
	}
	public abstract void setMediaPlayer(MediaPlayerControl player);
	public abstract void setAnchorView(View view);
	public abstract void show();
	public abstract boolean isShowing();
	public abstract void hide();
	public abstract void show(int timeout);
}
