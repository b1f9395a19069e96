package com.letv.core.pagecard;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page card's layout, as the server sends it, built into views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LayoutParserTest {

    /** textStyle italic slants the label's text and keeps its font. */
    @Test
    public void italicLabelKeepsItsFont() {
        ViewGroup card = (ViewGroup) LayoutParser.from(RuntimeEnvironment.getApplication())
                .inflate("<frame><label text=\"a\"/><label text=\"b\" textStyle=\"italic\"/></frame>", null);
        TextView plain = (TextView) card.getChildAt(0);
        TextView italic = (TextView) card.getChildAt(1);

        assertEquals(Typeface.create(plain.getTypeface(), Typeface.ITALIC), italic.getTypeface());
    }
}
