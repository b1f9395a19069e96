/*
 * Turns one XML tag into a view. The tag name, matched ignoring case and with short aliases such
 * as linear, relate, image and label, selects a parser object. That parser receives the createLp
 * flag, builds the view from the pull parser's current tag under the given parent, and hands it
 * back. A tag with no match yields a bare View with no attributes applied.
 */
package com.letv.core.pagecard;

import android.content.Context;
import android.view.View;

import com.letv.core.pagecard.view.CardViewParser;
import com.letv.core.pagecard.view.CheckBoxParser;
import com.letv.core.pagecard.view.EditTextParser;
import com.letv.core.pagecard.view.FrameLayoutParser;
import com.letv.core.pagecard.view.HorizontalScrollViewParser;
import com.letv.core.pagecard.view.ImageViewParser;
import com.letv.core.pagecard.view.IncludeParser;
import com.letv.core.pagecard.view.LinearLayoutParser;
import com.letv.core.pagecard.view.NewIncludeParser;
import com.letv.core.pagecard.view.RadioButtonParser;
import com.letv.core.pagecard.view.RadioGroupParser;
import com.letv.core.pagecard.view.RecyclerViewParser;
import com.letv.core.pagecard.view.RelativeLayoutParser;
import com.letv.core.pagecard.view.SimpleDraweeViewParser;
import com.letv.core.pagecard.view.SuperscriptViewParser;
import com.letv.core.pagecard.view.TextViewParser;
import com.letv.core.pagecard.view.ViewParser;

import org.xmlpull.v1.XmlPullParser;

public class ViewBuilder {
    /**
     * tag must not be null; attributes come from xmlParser's current tag, and parent may be null
     * for a root, as PageCardInflate.inflate passes.
     */
    public static View buildView(Context context, LayoutParser parser, String tag, XmlPullParser xmlParser, View parent, boolean createLp) {
        BaseViewParser mViewParser = null;
        // Read for every tag but passed only to the RelativeLayout, Button and TextView parsers.
        String touchTag = xmlParser.getAttributeValue(null, "aTouchTag");
        if (tag.equalsIgnoreCase("LinearLayout") || tag.equalsIgnoreCase("linear")) {
            mViewParser = new LinearLayoutParser(context, parser);
        } else if (tag.equalsIgnoreCase("RelativeLayout") || tag.equalsIgnoreCase("relate")) {
            mViewParser = new RelativeLayoutParser(context, parser, touchTag);
        } else if (tag.equalsIgnoreCase("FrameLayout") || tag.equalsIgnoreCase("frame")) {
            mViewParser = new FrameLayoutParser(context, parser);
        } else if (tag.equalsIgnoreCase("RadioGroup")) {
            mViewParser = new RadioGroupParser(context, parser);
        } else if (tag.equalsIgnoreCase("HorizontalScrollView") || tag.equalsIgnoreCase("HScrollView")) {
            mViewParser = new HorizontalScrollViewParser(context, parser);
        } else if (tag.equalsIgnoreCase("View")) {
            mViewParser = new ViewParser(context, parser);
        } else if (tag.equalsIgnoreCase("Button")) {
            mViewParser = new TextViewParser(context, parser, touchTag);
        } else if (tag.equalsIgnoreCase("CheckBox")) {
            mViewParser = new CheckBoxParser(context, parser);
        } else if (tag.equalsIgnoreCase("EditText")) {
            mViewParser = new EditTextParser(context, parser);
        } else if (tag.equalsIgnoreCase("ImageView") || tag.equalsIgnoreCase("image")) {
            mViewParser = new ImageViewParser(context, parser);
        } else if (tag.equalsIgnoreCase("RadioButton")) {
            mViewParser = new RadioButtonParser(context, parser);
        } else if (tag.equalsIgnoreCase("TextView") || tag.equalsIgnoreCase("label")) {
            mViewParser = new TextViewParser(context, parser, touchTag);
        } else if (tag.equalsIgnoreCase("SuperscriptView") || tag.equalsIgnoreCase("stamp")) {
            mViewParser = new SuperscriptViewParser(context, parser);
        } else if (tag.equalsIgnoreCase("simpleDraweeView")) {
            mViewParser = new SimpleDraweeViewParser(context, parser);
        } else if (tag.equalsIgnoreCase("include")) {
            mViewParser = new IncludeParser(context, parser, xmlParser);
        } else if (tag.equalsIgnoreCase("RecyclerView")) {
            mViewParser = new RecyclerViewParser(context, parser);
        } else if (tag.equalsIgnoreCase("new_include")) {
            mViewParser = new NewIncludeParser(context, parser, xmlParser);
        } else if (tag.equalsIgnoreCase("CardView")) {
            mViewParser = new CardViewParser(context, parser);
        }
        // Unknown tags, such as a type attribute naming no known view, end here; the returned View
        // goes through no parser.
        if (mViewParser == null) {
            return new View(context);
        }
        // Order matters: the flag is set before createView builds the view, and fetchView is read
        // only afterwards.
        mViewParser.setIsNew(createLp);
        mViewParser.createView(xmlParser, parent);
        return mViewParser.fetchView();
    }
}
