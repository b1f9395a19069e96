/*
 * Handles an include element. The constructor reads the layout and id attributes, builds a
 * separate LayoutParser from the outer parser's include callback, and inflates the named layout
 * into its own view. In createView that child parser is registered with the outer parser under the
 * id name, which lets the included layout be looked up later. fetchView returns the inflated root.
 */
package com.letv.core.pagecard.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.pagecard.BaseViewParser;
import com.letv.core.pagecard.LayoutParser;

import org.xmlpull.v1.XmlPullParser;

public class IncludeParser extends BaseViewParser{
	
	public static final String LAYOUT = "layout";
	private String mLayoutName = "";
	private String idName ="";
	private View mView;
    private LayoutParser mIncludeLayoutParser;

	public IncludeParser(Context context,LayoutParser layoutParser,XmlPullParser parser) {
		super(context,layoutParser);
		// The layout name must be read before the child parser inflates, because the XML is
		// fetched by that name.
		findLayoutName(parser);
        mIncludeLayoutParser = LayoutParser.from(context, layoutParser.getIncludeCallBack());
        // Inflating with a null parent makes the included layout's root go down its own no-parent
        // path.
        mView = mIncludeLayoutParser.inflate(layoutParser.getXmlByIncludeName(mLayoutName), null);
	}
	
	private void findLayoutName(XmlPullParser parser){
		int attrCount = parser.getAttributeCount();
        if (attrCount <= 0) {
            return;
        }
        for (int i = 0; i < attrCount; i++) {
            String key = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
			if(key.equalsIgnoreCase(LAYOUT)){
				if(!TextUtils.isEmpty(value)){
					// For example, "@layout/card_a" splits into "" and "card_a", so the length is
					// 2 and the name is "card_a". A value without the prefix gives length 1 and
					// leaves the name empty.
					String[]layoutName = value.split("@layout/");
					if(layoutName!=null && layoutName.length == 2){
						mLayoutName = layoutName[1];
					}
				}
			}else if(key.equalsIgnoreCase("id")){
				idName = mLayoutParser.parseIdName(value);
			}
        }
	}
	@Override
	public boolean createView(XmlPullParser parser, View parent) {
		boolean result = super.createView(parser, parent);
        // Registration runs even when the base createView fails; with no id attribute the key is
        // the empty string.
        mLayoutParser.putParserByIncludeName(idName, mIncludeLayoutParser);
        return result;
	}
	@Override
	public View fetchView() {
		return mView;
	}
}
