/*
 * Holds one emoji entry, its message and a type taken from the four constants, and moves it as a
 * Parcelable or as ContentValues; identity rests on the emoji string alone.
 */
package com.letv.core.bean;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class EmojiBean implements LetvBaseBean, Parcelable {

    public static final int INIT_TYPE = 0;
    public static final int EMOJI_TYPE = 1;
    public static final int COLOR_FONT_TYPE = 2;
    public static final int DELETE_TYPE = 3;
    public String emoji;
    public String message;
    public int colorFontWeight;
    public int type;

    public EmojiBean() {

    }

    /**
     * Reads emoji, message and type in the order writeToParcel writes them; colorFontWeight is not
     * parceled and comes back as 0.
     */
    public EmojiBean(Parcel in) {
        this.emoji = in.readString();
        this.message = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<EmojiBean> CREATOR = new Parcelable.Creator<EmojiBean>() {
        public EmojiBean createFromParcel(Parcel source) {
            return new EmojiBean(source);
        }

        public EmojiBean[] newArray(int size) {
            return new EmojiBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emoji);
        dest.writeString(message);
        dest.writeInt(type);

    }

    /**
     * The emoji text goes under the column key content, not emoji, and colorFontWeight is left
     * out.
     */
    public ContentValues createEmojiContentValues() {
        ContentValues bean = new ContentValues();
        bean.put("content", emoji);
        bean.put("message", message);
        bean.put("type", type);
        return bean;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares by emoji; a null emoji is handled the same way hashCode handles it.
        if (obj instanceof EmojiBean) {
            EmojiBean bean = (EmojiBean) obj;
            return emoji == null ? bean.emoji == null : emoji.equals(bean.emoji);
        }
        return false;
    }

    /**
     * Beans that differ only in message, type or colorFontWeight are equal and share this hash.
     */
    @Override
    public int hashCode() {
        if (emoji != null)
            return emoji.hashCode();
        return 0;
    }
}
