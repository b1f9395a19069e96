package com.letv.android.client.commonlib.view.linkifytext;

/**
 * A piece of text that LinkBuilder makes clickable, with its colour and click listener.
 */
public class Link {

    public interface OnClickListener {
        void onClick(String clickedText);
    }

    private String text;
    private int textColor;
    private OnClickListener clickListener;

    public Link(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public Link setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public Link setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
