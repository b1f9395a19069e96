/*
 * Holds one subtitle event from an ASS [Events] section. AssParser sets only mStyle, mStart, mEnd,
 * mStyledText and mText; the other fields keep their Java defaults. StyleOverrideCode lists
 * override tag prefixes and per-tag values with defaults, plus a Position. Because it is an inner
 * class, each instance needs an enclosing Dialogue.
 */
package com.letv.core.subtitle.ass;

public class Dialogue {

    public Style mStyle;



    public String mName;



    public String mMarginL;



    public String mMarginR;



    public String mMarginV;



    public String mEffect;

    /**
     * Start and end times in milliseconds, already divided by the script's Timer percentage.
     */
    public AssTime mStart;

    public AssTime mEnd;

    /**
     * The raw text field, still containing its {...} override blocks.
     */
    public String mStyledText;

    public int mLayer;

    /**
     * mStyledText with override blocks removed and each \N turned into a newline.
     */
    public String mText;

    public class StyleOverrideCode {

        /**
         * The only code that the parser turns into a newline; the soft \n is left as written.
         */
        public static final String CODE_NEW_LINE_HARD = "\\N";

        public static final String CODE_NEW_LINE_SOFT = "\\n";

        public static final String CODE_HARD_BLANK = "\\h";

        public static final String CODE_BOLD = "\\b";//1 = bold, 0 = regular (cannot select another font weight)

        public static final String CODE_ITALIC = "\\i";//1 = italic, 0 = normal

        public static final String CODE_STRIKEOUT = "\\s";//1 = strikeout, 0 = normal

        public static final String CODE_UNDERLINE = "\\u";//1 = underline, 0 = normal

        /**
         * Both this code and the \1c form set the primary colour.
         */
        public static final String CODE_COLOR_PRIMARY = "\\c&H";

        public static final String CODE_COLOUR_PRIMARY_LIKE = "\\1c&H";

        public static final String CODE_COLOUR_SECONDARY = "\\2c&H";

        public static final String CODE_COLOUR_OUTLINE = "\\3c&H";

        public static final String CODE_COLOUR_SHADOW = "\\4c&H";

        public static final String CODE_FONTNAME = "\\fn";//name of font, starts on close

        public static final String CODE_FONTSIZE = "\\fs";//size of font, starts on close

        public static final String CODE_FONTECODING = "\\fe";

        public static final String CODE_ALPHA = "\\alpha";//transparency in hex 00-FF, starts on close

        public static final String CODE_ALIMENT_LIKE = "\\an";//set alignment by numpad, resets

        public static final String CODE_ALIMENT = "\\a";

        public static final String CODE_WRAP_STYLE = "\\q";//Word wrapping (0-3), resets

        public static final String CODE_RESET = "\\r";//resets all current style overrides

        public static final String CODE_POSITION= "\\pos";

        public static final String CODE_FADE_SIMPLE = "\\fad";

        public static final String CODE_FADE_COMPLEX = "\\fade";

        public static final String CODE_MOVE = "\\move";

        public static final String CODE_CLIP = "\\clip";





        public boolean mIsBold = false;

        public boolean mIsItalic = false;

        public boolean mIsUnderline = false;

        public boolean mIsStrikOut = false;

        public String mFontName = "";

        public int mFontSize = 1;

        public int mFontEcoding = 0;

        public String mPrimaryColor = "";

        public String mSecondaryColor = "";

        public String mOutlineColor = "";

        public String mShadowColor = "";

        public String mAlpha = "";

        public int mAliment = 2;

        public int mWrapStyle = 0;

        public String mReset = "";

        public Position mPosition = new Position();

        /**
         * Inner class, so each Position needs an enclosing StyleOverrideCode instance.
         */
        public class Position{

            public int x;

            public int y;
        }

        /**
         * Reports only alignment, font size and position, for logging.
         */
        @Override
        public String toString() {
            String codeOverride = "";
            codeOverride = "mAliment = " + mAliment + " mFontSize = " + mFontSize
                    + " mPosition.x = " + mPosition.x + " mPosition.y = " + mPosition.y;
            return codeOverride;
        }
    }




}
