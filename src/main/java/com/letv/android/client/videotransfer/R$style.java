/*
 * Holds integer identifiers for style and theme resources, one public constant per style name, so
 * Java code can pass a style to Android APIs by name rather than by raw number. The class has no
 * methods and no state beyond these constants. A caller reads a field such as AppTheme and hands
 * its value to an API like Context.setTheme, a Dialog constructor or a text-appearance setter. The
 * Android resource system then maps the number back to the style definition at run time. Each
 * value lies between 2131820547 and 2131821521, and the private constructor keeps the class from
 * being instantiated.
 */
package com.letv.android.client.videotransfer;

/**
 * Declared final and given only static fields, so code reaches each constant through the class
 * name, as in R$style.AppTheme, and never needs an instance. Each of the 802 fields is static,
 * final and initialised with an int literal, which makes it a compile-time constant in Java. The
 * compiler copies the number into every class that reads it. Editing a value here therefore
 * changes nothing in classes compiled earlier until they are rebuilt. These constants may also be
 * used as case labels in a switch, where two fields sharing a value would be rejected as duplicate
 * labels.
 */
public final class R$style {
    /**
     * 2131820547 is 0x7F110003 in hexadecimal, because 0x7F110000 is 2131820544 and 3 is added to
     * it. In the Android resource identifier layout, the top byte 0x7F marks a resource of the
     * application package, the next byte 0x11 the resource type, and the low 16 bits the entry
     * number, here 3. Subtracting 2131820544 from any value in this class gives its entry number
     * the same way.
     */
    public static final int AlertDialog_AppCompat = 2131820547;
    /**
     * This value is exactly 1 above the field before it, entry 4 against entry 3. Neighbours in
     * this class are not always neighbours in value, though: the very next field jumps to
     * 2131820554, entry 10. Callers must look up each style through its own field and never derive
     * one identifier by adding an offset to another.
     */
    public static final int AlertDialog_AppCompat_Light = 2131820548;
    /**
     * AnimationActivity is entry 10, yet it is declared before Animation_AppCompat_Dialog, which
     * is entry 6, so declaration order is not numeric order. Any code that needs these styles
     * sorted by value, for example to binary-search the numbers, has to sort them itself rather
     * than trust the order in which they appear here.
     */
    public static final int AnimationActivity = 2131820554;
    public static final int AnimationEnterActivity = 2131820555;
    /**
     * AppBaseTheme (entry 12) and AppTheme (entry 13) are distinct resources with distinct
     * identifiers. Both are plain int, so passing one where the other is meant compiles without
     * complaint, and the mistake shows only when the screen is drawn. Android applies a theme
     * given to setTheme to views inflated afterwards, so the call has to come before the layout is
     * set.
     */
    public static final int AppBaseTheme = 2131820556;
    public static final int AppTheme = 2131820557;
    /**
     * A field name replaces each dot of a style name with an underscore, so this constant
     * corresponds to the style written Animation.AppCompat.Dialog in resource files. When
     * searching resources for the definition behind a field, turn the underscores back into dots.
     * For lowercase names such as letv_top_bg the underscores may belong to the name itself, so
     * both spellings can be worth searching.
     */
    public static final int Animation_AppCompat_Dialog = 2131820550;
    public static final int Animation_AppCompat_DropDownUp = 2131820551;
    public static final int Animation_AppCompat_Tooltip = 2131820552;
    public static final int Animation_Design_BottomSheetDialog = 2131820553;
    public static final int Base_Animation_AppCompat_Dialog = 2131820560;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131820561;
    public static final int Base_Animation_AppCompat_Tooltip = 2131820562;
    /**
     * Base_AlertDialog_AppCompat and its Light variant hold entries 14 and 15. They sit after the
     * three Base_Animation fields, entries 16 to 18, which is another case where source order and
     * value order run opposite ways within a few lines.
     */
    public static final int Base_AlertDialog_AppCompat = 2131820558;
    public static final int Base_AlertDialog_AppCompat_Light = 2131820559;
    /**
     * Entry 19 (2131820563 − 2131820544). The framework resolves a style identifier against the
     * application's resources when a view or window is built with it. A number that names no style
     * of the running application is therefore generally reported as Resources.NotFoundException at
     * that lookup, not when the code is compiled.
     */
    public static final int Base_CardView = 2131820563;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131820565;
    /**
     * This field comes after Base_DialogWindowTitleBackground_AppCompat even though its value is
     * one lower, 2131820564 against 2131820565. The two names share a long prefix and differ only
     * after it, which is where source order and value order disagree again.
     */
    public static final int Base_DialogWindowTitle_AppCompat = 2131820564;
    /**
     * The Base_TextAppearance fields from here on form one unbroken run: 48 fields holding the 48
     * values 2131820566 through 2131820613. This is one of the stretches where adjacent fields
     * really do differ by one. It should not be taken as a rule for the rest of the class, where
     * gaps and reorderings are common.
     */
    public static final int Base_TextAppearance_AppCompat = 2131820566;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131820567;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131820568;
    public static final int Base_TextAppearance_AppCompat_Button = 2131820569;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131820570;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131820571;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131820572;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131820573;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131820574;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131820575;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131820576;
    public static final int Base_TextAppearance_AppCompat_Large = 2131820577;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131820578;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820579;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820580;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131820581;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131820582;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131820583;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131820584;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131820585;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131820586;
    public static final int Base_TextAppearance_AppCompat_Small = 2131820587;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131820588;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131820589;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131820590;
    public static final int Base_TextAppearance_AppCompat_Title = 2131820591;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131820592;
    /**
     * Entry 49 (2131820593 − 2131820544). Its neighbours above and below are entries 48 and 50,
     * consistent with the unbroken run described at the start of this group.
     */
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131820593;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820594;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820595;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820596;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820597;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820598;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820599;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820600;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131820601;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820602;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131820603;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131820604;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131820605;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820606;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820607;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820608;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131820609;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820610;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820611;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820612;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820613;
    /**
     * Base_ThemeOverlay_AppCompat holds entry 101, while Base_Theme_AppCompat, declared a few
     * fields further down, holds entry 70. In Android, a theme overlay is normally layered onto an
     * existing theme, for instance through a ContextThemeWrapper, rather than set as an activity's
     * whole theme. Keep the two kinds apart even though both are plain int.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131820645;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131820646;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131820647;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131820648;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131820649;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131820650;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131820651;
    /**
     * The two MaterialComponents overlay fields in this group take entries 108 and 109. These are
     * the highest values among the Base_ThemeOverlay fields, whose values otherwise climb one by
     * one from entry 101.
     */
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131820652;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820653;
    /**
     * 2131820614 − 2131820544 = 70, or 0x46 in hexadecimal, so the full identifier is 0x7F110046.
     * Theme constants like this one are what Context.setTheme and the ContextThemeWrapper
     * constructor accept. The number is resolved against the application's resources at run time,
     * not checked against them when the code is compiled.
     */
    public static final int Base_Theme_AppCompat = 2131820614;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131820615;
    public static final int Base_Theme_AppCompat_Dialog = 2131820616;
    /**
     * DialogWhenLarge is entry 76 but is declared before Dialog_Alert (73), Dialog_FixedSize (74)
     * and Dialog_MinWidth (75). Within each Dialog family in this class the suffix order and the
     * number order differ.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131820620;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131820617;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131820618;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131820619;
    public static final int Base_Theme_AppCompat_Light = 2131820621;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131820622;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131820623;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131820627;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131820624;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131820625;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131820626;
    /**
     * Base_Theme_MaterialComponents is 2131820628, entry 84, or 0x7F110054. Its Bridge,
     * CompactMenu and Dialog variants follow as entries 85 to 87, and the Light group follows as
     * 92 to 100.
     */
    public static final int Base_Theme_MaterialComponents = 2131820628;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131820629;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131820630;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131820631;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131820635;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131820632;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131820633;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131820634;
    public static final int Base_Theme_MaterialComponents_Light = 2131820636;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131820637;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131820638;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820639;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131820640;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131820644;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131820641;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131820642;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131820643;
    /**
     * Base_Translucent is 2131820746, entry 202. That is higher than every Base_Widget field, even
     * though those fields end at 2131820745 (entry 201) for
     * Base_Widget_MaterialComponents_TextInputLayout. No simple ordering of the names predicts
     * where a value falls, so treat each number as opaque.
     */
    public static final int Base_Translucent = 2131820746;
    /**
     * The two ThemeOverlay fields of this group carry entries 117 and 118. They are higher than
     * the seven Theme fields declared after them, which hold entries 110 to 116.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131820661;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820662;
    public static final int Base_V14_Theme_MaterialComponents = 2131820654;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131820655;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131820656;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131820657;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131820658;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820659;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131820660;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131820667;
    /**
     * Names that differ in a single inner segment, such as Base_V21_Theme_AppCompat (entry 119)
     * and Base_V22_Theme_AppCompat (entry 124), are separate styles with separate identifiers. The
     * digits inside a field name play no part in its value.
     */
    public static final int Base_V21_Theme_AppCompat = 2131820663;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131820664;
    public static final int Base_V21_Theme_AppCompat_Light = 2131820665;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131820666;
    public static final int Base_V22_Theme_AppCompat = 2131820668;
    public static final int Base_V22_Theme_AppCompat_Light = 2131820669;
    public static final int Base_V23_Theme_AppCompat = 2131820670;
    public static final int Base_V23_Theme_AppCompat_Light = 2131820671;
    public static final int Base_V26_Theme_AppCompat = 2131820672;
    public static final int Base_V26_Theme_AppCompat_Light = 2131820673;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131820674;
    public static final int Base_V28_Theme_AppCompat = 2131820675;
    public static final int Base_V28_Theme_AppCompat_Light = 2131820676;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820681;
    public static final int Base_V7_Theme_AppCompat = 2131820677;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131820678;
    public static final int Base_V7_Theme_AppCompat_Light = 2131820679;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820680;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820682;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131820683;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820684;
    /**
     * Base_Widget_AppCompat_ActionBar is entry 141, the first of a run of Base_Widget fields that
     * ends at entry 201. Entry 141 is 0x8D, so the full identifier reads 0x7F11008D.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131820685;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131820686;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131820687;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131820688;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131820689;
    public static final int Base_Widget_AppCompat_ActionButton = 2131820690;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131820691;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131820692;
    public static final int Base_Widget_AppCompat_ActionMode = 2131820693;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131820694;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131820695;
    public static final int Base_Widget_AppCompat_Button = 2131820696;
    /**
     * Base_Widget_AppCompat_ButtonBar is entry 158, yet it appears before the Button_Borderless
     * and Button_Colored fields with entries 153 to 157. This is the same pattern as elsewhere: a
     * shorter name segment is listed after longer names that share its start.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131820702;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131820703;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131820697;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131820698;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820699;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131820700;
    public static final int Base_Widget_AppCompat_Button_Small = 2131820701;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131820704;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131820705;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131820706;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131820707;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131820708;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131820709;
    public static final int Base_Widget_AppCompat_EditText = 2131820710;
    public static final int Base_Widget_AppCompat_ImageButton = 2131820711;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131820712;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131820713;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131820714;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131820715;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820716;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131820717;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131820718;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131820719;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131820720;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131820721;
    public static final int Base_Widget_AppCompat_ListView = 2131820722;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131820723;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131820724;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131820725;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131820726;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131820727;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131820728;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131820729;
    public static final int Base_Widget_AppCompat_RatingBar = 2131820730;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131820731;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131820732;
    public static final int Base_Widget_AppCompat_SearchView = 2131820733;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131820734;
    public static final int Base_Widget_AppCompat_SeekBar = 2131820735;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131820736;
    public static final int Base_Widget_AppCompat_Spinner = 2131820737;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131820738;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131820739;
    public static final int Base_Widget_AppCompat_Toolbar = 2131820740;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131820741;
    public static final int Base_Widget_Design_TabLayout = 2131820742;
    public static final int Base_Widget_MaterialComponents_Chip = 2131820743;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131820744;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131820745;
    /**
     * CardView, CardView_Dark and CardView_Light take 2131820749, 2131820750 and 2131820751,
     * entries 205 to 207. The shared stem with Base_CardView, entry 19, links nothing in the
     * numbers. Changing or dropping one of these constants leaves the others untouched.
     */
    public static final int CardView = 2131820749;
    public static final int CardView_Dark = 2131820750;
    public static final int CardView_Light = 2131820751;
    public static final int CommonAnimationActivity = 2131820753;
    public static final int CommonThemeActivity = 2131820754;
    /**
     * Entry 216, or 0x7F1100D8. Dialog constants like this are the kind of value the two-argument
     * Dialog(Context, int) constructor takes as its theme. Passing 0 there makes the framework
     * fall back to the context's default dialog theme, so a real, nonzero identifier like this one
     * must be passed to get the named style.
     */
    public static final int Dialog_Fullscreen = 2131820760;
    public static final int Dialog_Hastitle_Fullscreen = 2131820761;
    public static final int Dialog_MaskLayer = 2131820762;
    public static final int Indicator_Tabs = 2131820774;
    public static final int IntroductionStyle = 2131820775;
    public static final int LetvIntentUri = 2131820791;
    public static final int LetvLandscapeEpisodeTextAppearance = 2131820792;
    public static final int LetvPlay = 2131820793;
    public static final int LetvPlay_Translucent = 2131820794;
    public static final int LetvPortraitEpisodeTextAppearance = 2131820795;
    public static final int LetvSplash = 2131820796;
    public static final int LoadingDialog_Fullscreen = 2131820798;
    /**
     * MessengerButton is 2131820799, entry 255 or 0x00FF. MessengerButton_Blue, further down, is
     * 2131820800, entry 256 or 0x0100. The carry goes into the upper half of the 16-bit entry
     * field, not into the type byte, which stays 0x11 throughout this class because the largest
     * entry here, 977, is far below 65535.
     */
    public static final int MessengerButton = 2131820799;
    /**
     * The seven MessengerButtonText fields hold entries 262 to 268, and they are declared before
     * the six MessengerButton_ fields below them, which hold entries 256 to 261.
     */
    public static final int MessengerButtonText = 2131820806;
    public static final int MessengerButtonText_Blue = 2131820807;
    public static final int MessengerButtonText_Blue_Large = 2131820808;
    public static final int MessengerButtonText_Blue_Small = 2131820809;
    public static final int MessengerButtonText_White = 2131820810;
    public static final int MessengerButtonText_White_Large = 2131820811;
    public static final int MessengerButtonText_White_Small = 2131820812;
    public static final int MessengerButton_Blue = 2131820800;
    public static final int MessengerButton_Blue_Large = 2131820801;
    public static final int MessengerButton_Blue_Small = 2131820802;
    public static final int MessengerButton_White = 2131820803;
    public static final int MessengerButton_White_Large = 2131820804;
    public static final int MessengerButton_White_Small = 2131820805;
    /**
     * PageIndicatorDefaults is entry 273, directly below Platform_AppCompat at entry 274. Here the
     * numeric and declared orders happen to agree.
     */
    public static final int PageIndicatorDefaults = 2131820817;
    public static final int Platform_AppCompat = 2131820818;
    public static final int Platform_AppCompat_Light = 2131820819;
    public static final int Platform_MaterialComponents = 2131820820;
    public static final int Platform_MaterialComponents_Dialog = 2131820821;
    public static final int Platform_MaterialComponents_Light = 2131820822;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131820823;
    public static final int Platform_ThemeOverlay_AppCompat = 2131820824;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131820825;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131820826;
    public static final int Platform_V21_AppCompat = 2131820827;
    public static final int Platform_V21_AppCompat_Light = 2131820828;
    public static final int Platform_V25_AppCompat = 2131820829;
    public static final int Platform_V25_AppCompat_Light = 2131820830;
    public static final int Platform_Widget_AppCompat_Spinner = 2131820831;
    /**
     * RtlOverlay_DialogWindowTitle_AppCompat opens the RtlOverlay group at entry 291. Further on,
     * SearchView_MagIcon (entry 305) is declared before the five Search_DropDown fields (entries
     * 300 to 304), so this group is not in value order either.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820835;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820836;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820837;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820838;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820839;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131820840;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131820841;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820842;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131820843;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820849;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820844;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820845;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820846;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820847;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820848;
    /**
     * The two RtlUnderlay fields take entries 306 and 307, immediately after the highest
     * RtlOverlay value.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820850;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820851;
    public static final int SoftDialogStyle = 2131820855;
    public static final int TabNavPageIndicatorTextAppearance = 2131820857;
    public static final int TabPageIndicatorTextAppearance = 2131820858;
    public static final int TabPageIndicatorTextAppearanceNew = 2131820859;
    /**
     * TextAppearance_AppCompat starts another unbroken run: 81 fields in a row hold 2131820862
     * through 2131820942, each one above the last. A text appearance is applied to a TextView
     * through setTextAppearance, which takes only the text-related attributes of the style.
     */
    public static final int TextAppearance_AppCompat = 2131820862;
    public static final int TextAppearance_AppCompat_Body1 = 2131820863;
    public static final int TextAppearance_AppCompat_Body2 = 2131820864;
    public static final int TextAppearance_AppCompat_Button = 2131820865;
    public static final int TextAppearance_AppCompat_Caption = 2131820866;
    public static final int TextAppearance_AppCompat_Display1 = 2131820867;
    public static final int TextAppearance_AppCompat_Display2 = 2131820868;
    public static final int TextAppearance_AppCompat_Display3 = 2131820869;
    public static final int TextAppearance_AppCompat_Display4 = 2131820870;
    public static final int TextAppearance_AppCompat_Headline = 2131820871;
    public static final int TextAppearance_AppCompat_Inverse = 2131820872;
    public static final int TextAppearance_AppCompat_Large = 2131820873;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131820874;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131820875;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131820876;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820877;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820878;
    public static final int TextAppearance_AppCompat_Medium = 2131820879;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131820880;
    public static final int TextAppearance_AppCompat_Menu = 2131820881;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131820882;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820883;
    public static final int TextAppearance_AppCompat_Small = 2131820884;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131820885;
    public static final int TextAppearance_AppCompat_Subhead = 2131820886;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131820887;
    public static final int TextAppearance_AppCompat_Title = 2131820888;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131820889;
    public static final int TextAppearance_AppCompat_Tooltip = 2131820890;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820891;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820892;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820893;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820894;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820895;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820896;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131820897;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820898;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131820899;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131820900;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820901;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131820902;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131820903;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131820904;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820905;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820906;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820907;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131820908;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820909;
    /**
     * TextAppearance_Compat_Notification is entry 366, 0x7F11016E. It sits inside the same run as
     * the AppCompat text appearances above, so its value is exactly one more than
     * TextAppearance_AppCompat_Widget_TextView_SpinnerItem.
     */
    public static final int TextAppearance_Compat_Notification = 2131820910;
    public static final int TextAppearance_Compat_Notification_Info = 2131820911;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820912;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820913;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820914;
    public static final int TextAppearance_Compat_Notification_Media = 2131820915;
    public static final int TextAppearance_Compat_Notification_Time = 2131820916;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820917;
    public static final int TextAppearance_Compat_Notification_Title = 2131820918;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820919;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131820920;
    public static final int TextAppearance_Design_Counter = 2131820921;
    public static final int TextAppearance_Design_Counter_Overflow = 2131820922;
    public static final int TextAppearance_Design_Error = 2131820923;
    public static final int TextAppearance_Design_HelperText = 2131820924;
    public static final int TextAppearance_Design_Hint = 2131820925;
    public static final int TextAppearance_Design_Snackbar_Message = 2131820926;
    public static final int TextAppearance_Design_Tab = 2131820927;
    public static final int TextAppearance_MaterialComponents_Body1 = 2131820928;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131820929;
    public static final int TextAppearance_MaterialComponents_Button = 2131820930;
    public static final int TextAppearance_MaterialComponents_Caption = 2131820931;
    public static final int TextAppearance_MaterialComponents_Chip = 2131820932;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131820933;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131820934;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131820935;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131820936;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131820937;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131820938;
    public static final int TextAppearance_MaterialComponents_Overline = 2131820939;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131820940;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131820941;
    public static final int TextAppearance_MaterialComponents_Tab = 2131820942;
    /**
     * The run ends here: this value is 2131820947, five above the previous field's 2131820942.
     * Code that assumed consecutive values across the whole TextAppearance family would be off
     * from this point on.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820947;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820948;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820949;
    /**
     * The field named Theme is 2131820950, entry 406 or 0x7F110196. Being a member of this class,
     * it does not clash with android.R.style.Theme or with the nested type Resources.Theme,
     * because Java resolves each simple name through the class it is qualified with.
     */
    public static final int Theme = 2131820950;
    /**
     * ThemeActivity and ThemeEnterActivity hold entries 462 and 463. They are declared ahead of
     * Theme_AppCompat at entry 408, so their place in the source says nothing about their size.
     */
    public static final int ThemeActivity = 2131821006;
    public static final int ThemeEnterActivity = 2131821007;
    /**
     * ThemeOverlay_AppCompat is entry 464, one above ThemeEnterActivity. The ThemeOverlay fields
     * then climb one by one up to entry 482 for the OutlinedBox_Dense variant.
     */
    public static final int ThemeOverlay_AppCompat = 2131821008;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131821009;
    public static final int ThemeOverlay_AppCompat_Dark = 2131821010;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131821011;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131821012;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131821013;
    public static final int ThemeOverlay_AppCompat_Light = 2131821014;
    public static final int ThemeOverlay_MaterialComponents = 2131821015;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131821016;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131821017;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131821018;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131821019;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131821020;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131821021;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131821022;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131821023;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821024;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131821025;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821026;
    /**
     * Theme_AppCompat is 2131820952, entry 408. Subtracting the two values gives 2 between this
     * field and the plain Theme field, even though eighteen ThemeActivity and ThemeOverlay fields
     * are declared between them.
     */
    public static final int Theme_AppCompat = 2131820952;
    public static final int Theme_AppCompat_CompactMenu = 2131820953;
    public static final int Theme_AppCompat_DayNight = 2131820954;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131820955;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131820956;
    /**
     * Theme_AppCompat_DayNight_DialogWhenLarge is 2131820959, but it is declared before
     * Dialog_Alert (2131820957) and Dialog_MinWidth (2131820958). This is the same swap seen in
     * the Base dialog families.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131820959;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131820957;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131820958;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131820960;
    public static final int Theme_AppCompat_Dialog = 2131820961;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131820964;
    public static final int Theme_AppCompat_Dialog_Alert = 2131820962;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131820963;
    public static final int Theme_AppCompat_Light = 2131820965;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131820966;
    public static final int Theme_AppCompat_Light_Dialog = 2131820967;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131820970;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131820968;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131820969;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131820971;
    public static final int Theme_AppCompat_NoActionBar = 2131820972;
    public static final int Theme_Design = 2131820973;
    public static final int Theme_Design_BottomSheetDialog = 2131820974;
    public static final int Theme_Design_Light = 2131820975;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131820976;
    public static final int Theme_Design_Light_NoActionBar = 2131820977;
    public static final int Theme_Design_NoActionBar = 2131820978;
    /**
     * Theme_MaterialComponents is entry 435. Its Bridge, Dialog, Light and NoActionBar variants
     * fill entries 436 to 455, with the DialogWhenLarge and Dialog_MinWidth fields again out of
     * source order.
     */
    public static final int Theme_MaterialComponents = 2131820979;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131820980;
    public static final int Theme_MaterialComponents_Bridge = 2131820981;
    public static final int Theme_MaterialComponents_CompactMenu = 2131820982;
    public static final int Theme_MaterialComponents_Dialog = 2131820983;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131820986;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131820984;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131820985;
    public static final int Theme_MaterialComponents_Light = 2131820987;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131820988;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131820989;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131820990;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820991;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131820992;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131820995;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131820993;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131820994;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131820996;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131820997;
    public static final int Theme_MaterialComponents_NoActionBar = 2131820998;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131820999;
    /**
     * Theme_Transparent (2131821005, entry 461) and Transparent (2131821030, entry 486) are
     * different constants despite the overlapping names. Picking the wrong one compiles but
     * applies a different style.
     */
    public static final int Theme_Transparent = 2131821005;
    public static final int Transparent = 2131821030;
    /**
     * Widget is entry 487. The Widget_AppCompat fields that follow begin at 488, so they run
     * directly on from this value.
     */
    public static final int Widget = 2131821031;
    public static final int Widget_AppCompat_ActionBar = 2131821032;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131821033;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131821034;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131821035;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131821036;
    public static final int Widget_AppCompat_ActionButton = 2131821037;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131821038;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131821039;
    public static final int Widget_AppCompat_ActionMode = 2131821040;
    public static final int Widget_AppCompat_ActivityChooserView = 2131821041;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131821042;
    public static final int Widget_AppCompat_Button = 2131821043;
    /**
     * Widget_AppCompat_ButtonBar is entry 505, while Widget_AppCompat_Button_Borderless, declared
     * after it, is entry 500. The same suffix ordering as in the Base widgets holds here.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131821049;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131821050;
    public static final int Widget_AppCompat_Button_Borderless = 2131821044;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131821045;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131821046;
    public static final int Widget_AppCompat_Button_Colored = 2131821047;
    public static final int Widget_AppCompat_Button_Small = 2131821048;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131821051;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131821052;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131821053;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131821054;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131821055;
    public static final int Widget_AppCompat_EditText = 2131821056;
    public static final int Widget_AppCompat_ImageButton = 2131821057;
    public static final int Widget_AppCompat_Light_ActionBar = 2131821058;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131821059;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131821060;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131821061;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131821062;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131821063;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131821064;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131821065;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131821066;
    public static final int Widget_AppCompat_Light_ActionButton = 2131821067;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131821068;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131821069;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131821070;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131821071;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131821072;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131821073;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131821074;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131821075;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131821076;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131821077;
    public static final int Widget_AppCompat_Light_SearchView = 2131821078;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131821079;
    public static final int Widget_AppCompat_ListMenuView = 2131821080;
    public static final int Widget_AppCompat_ListPopupWindow = 2131821081;
    public static final int Widget_AppCompat_ListView = 2131821082;
    public static final int Widget_AppCompat_ListView_DropDown = 2131821083;
    public static final int Widget_AppCompat_ListView_Menu = 2131821084;
    public static final int Widget_AppCompat_PopupMenu = 2131821085;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131821086;
    public static final int Widget_AppCompat_PopupWindow = 2131821087;
    public static final int Widget_AppCompat_ProgressBar = 2131821088;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131821089;
    public static final int Widget_AppCompat_RatingBar = 2131821090;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131821091;
    public static final int Widget_AppCompat_RatingBar_Small = 2131821092;
    public static final int Widget_AppCompat_SearchView = 2131821093;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131821094;
    public static final int Widget_AppCompat_SeekBar = 2131821095;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131821096;
    public static final int Widget_AppCompat_Spinner = 2131821097;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131821098;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131821099;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131821100;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131821101;
    public static final int Widget_AppCompat_Toolbar = 2131821102;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131821103;
    /**
     * Widget_Compat_NotificationActionContainer is 2131821104, entry 560. Together with the next
     * field, entry 561, these are the only Widget_Compat constants in this class.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131821104;
    public static final int Widget_Compat_NotificationActionText = 2131821105;
    public static final int Widget_Design_AppBarLayout = 2131821106;
    public static final int Widget_Design_BottomNavigationView = 2131821107;
    public static final int Widget_Design_BottomSheet_Modal = 2131821108;
    public static final int Widget_Design_CollapsingToolbar = 2131821109;
    public static final int Widget_Design_FloatingActionButton = 2131821110;
    public static final int Widget_Design_NavigationView = 2131821111;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131821112;
    public static final int Widget_Design_Snackbar = 2131821113;
    public static final int Widget_Design_TabLayout = 2131821114;
    public static final int Widget_Design_TextInputLayout = 2131821115;
    /**
     * Widget_IconPageIndicator is 2131821117, entry 573. The field before it is 2131821115, entry
     * 571, so adjacent fields here are two apart.
     */
    public static final int Widget_IconPageIndicator = 2131821117;
    public static final int Widget_Letv_Landscape_Episode_TabPageIndicator = 2131821118;
    public static final int Widget_Letv_Portrait_Episode_TabPageIndicator = 2131821119;
    public static final int Widget_MaterialComponents_BottomAppBar = 2131821120;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131821121;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131821122;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131821123;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131821124;
    public static final int Widget_MaterialComponents_Button = 2131821125;
    public static final int Widget_MaterialComponents_Button_Icon = 2131821126;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131821127;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131821128;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131821129;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131821130;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131821131;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131821132;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131821133;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131821134;
    public static final int Widget_MaterialComponents_CardView = 2131821135;
    public static final int Widget_MaterialComponents_ChipGroup = 2131821140;
    public static final int Widget_MaterialComponents_Chip_Action = 2131821136;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131821137;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131821138;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131821139;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131821141;
    public static final int Widget_MaterialComponents_NavigationView = 2131821142;
    public static final int Widget_MaterialComponents_Snackbar = 2131821143;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131821144;
    public static final int Widget_MaterialComponents_TabLayout = 2131821145;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131821146;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131821147;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821148;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131821149;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821150;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131821151;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131821152;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131821153;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131821154;
    public static final int Widget_MaterialComponents_Toolbar = 2131821155;
    /**
     * Widget_SeekBar_DanmakuSetting and its _Album variant hold entries 614 and 615. Names are
     * used as they stand; nothing in the value depends on the words in them.
     */
    public static final int Widget_SeekBar_DanmakuSetting = 2131821158;
    public static final int Widget_SeekBar_DanmakuSetting_Album = 2131821159;
    public static final int Widget_Support_CoordinatorLayout = 2131821160;
    public static final int Widget_TabNavPageIndicator = 2131821161;
    public static final int Widget_TabPageIndicator = 2131821162;
    /**
     * PrileTra_NoTitle is 2131821163, one above Widget_TabPageIndicator. It is the last field here
     * whose name starts with a capital letter.
     */
    public static final int PrileTra_NoTitle = 2131821163;
    /**
     * This is the first of the fields named with a lowercase letter, at 2131821166, three above
     * the previous value. Java identifiers are case-sensitive, so dialog (2131821191) and
     * Dialog_Fullscreen (2131820760) are separate constants that never collide, even though they
     * read alike.
     */
    public static final int activity_dialog_transparent = 2131821166;
    public static final int adSubTitle = 2131821167;
    public static final int adTheme = 2131821168;
    public static final int adTitle = 2131821169;
    public static final int album_net_change_order_active_bt_style = 2131821172;
    /**
     * com_facebook_button through com_facebook_loginview_silver_style hold six consecutive values,
     * 2131821180 to 2131821185. The dotted-looking prefix is only part of the field name. It does
     * not place the constant in another package or class.
     */
    public static final int com_facebook_button = 2131821180;
    public static final int com_facebook_button_like = 2131821181;
    public static final int com_facebook_button_send = 2131821182;
    public static final int com_facebook_button_share = 2131821183;
    public static final int com_facebook_loginview_default_style = 2131821184;
    public static final int com_facebook_loginview_silver_style = 2131821185;
    public static final int detailplay_full_top_textview = 2131821190;
    public static final int dialog = 2131821191;
    public static final int dialogWindowAnim = 2131821192;
    public static final int dialog_style_default = 2131821193;
    public static final int dialog_style_guide_comment = 2131821194;
    public static final int dlna_pull_up_style = 2131821195;
    public static final int dlna_push_style = 2131821196;
    public static final int download_page = 2131821197;
    public static final int download_page_episode_text_style = 2131821198;
    public static final int feedback_dialog = 2131821202;
    public static final int first_push_style = 2131821203;
    public static final int float_shade = 2131821204;
    public static final int gradeRatingBar = 2131821205;
    public static final int home_top_navigation = 2131821207;
    public static final int huya_play_loading_net_text_style = 2131821208;
    public static final int item_common_layout = 2131821209;
    public static final int item_text_arrow = 2131821210;
    public static final int language_item_style = 2131821213;
    /**
     * leCommonDialogStyle mixes lower and upper case inside the name. A caller has to match that
     * casing exactly, since Java will not resolve lecommondialogstyle to this field.
     */
    public static final int leCommonDialogStyle = 2131821216;
    public static final int leLicenceDialogTheme = 2131821217;
    public static final int leLicenceWindowAnimationStyle = 2131821219;
    public static final int leTopSlideToast = 2131821221;
    /**
     * letv_16_aeaeae is entry 727, or 0x7F1102D7. The digits and letters in the name are part of
     * the identifier only; they have no link to the value 2131821271.
     */
    public static final int letv_16_aeaeae = 2131821271;
    public static final int letv_20_d8d8d8 = 2131821272;
    public static final int letv_22_ececec = 2131821273;
    /**
     * letv_app_theme (2131821274) and AppTheme (2131820557) are unrelated constants, 717 apart.
     * Code that switches from one to the other changes which style is applied, even though both
     * names mention an app theme.
     */
    public static final int letv_app_theme = 2131821274;
    public static final int letv_btn_copyright = 2131821275;
    public static final int letv_btn_copyright_white = 2131821276;
    public static final int letv_btn_empty = 2131821277;
    public static final int letv_btn_text = 2131821278;
    public static final int letv_channel_filter_txt = 2131821279;
    public static final int letv_channel_land_image = 2131821280;
    public static final int letv_channel_vertical_image = 2131821281;
    public static final int letv_color_11_ff888888 = 2131821282;
    public static final int letv_color_15_ff888888 = 2131821283;
    public static final int letv_color_ff0a0d12 = 2131821284;
    public static final int letv_comment_theme = 2131821285;
    public static final int letv_custom_dialog = 2131821286;
    public static final int letv_follow_top_bg = 2131821287;
    public static final int letv_half_relate_image = 2131821288;
    public static final int letv_half_relate_playcount = 2131821289;
    public static final int letv_half_relate_subtitle = 2131821290;
    public static final int letv_half_relate_title = 2131821291;
    public static final int letv_half_relate_update = 2131821292;
    public static final int letv_like_dialog = 2131821293;
    public static final int letv_main_activity_theme = 2131821294;
    public static final int letv_main_theme = 2131821295;
    public static final int letv_my_null_tip_text = 2131821296;
    public static final int letv_pay_main_text = 2131821297;
    public static final int letv_pim_list_text = 2131821298;
    public static final int letv_progress = 2131821299;
    public static final int letv_setting_bottom_tv_tip = 2131821300;
    public static final int letv_soft_keyboard_dialog = 2131821301;
    public static final int letv_tab_text = 2131821302;
    public static final int letv_text_10_ff444444 = 2131821303;
    public static final int letv_text_10_ff666666 = 2131821304;
    public static final int letv_text_10_ffffffff = 2131821305;
    public static final int letv_text_11_blue_white = 2131821306;
    public static final int letv_text_11_ff444444 = 2131821307;
    public static final int letv_text_11_ff4a90e2 = 2131821308;
    public static final int letv_text_11_ff969696 = 2131821309;
    public static final int letv_text_11_ff999999 = 2131821310;
    public static final int letv_text_11_ffa1a1a1 = 2131821311;
    public static final int letv_text_11_ffbbbbbb = 2131821312;
    public static final int letv_text_11_ffdfdfdf = 2131821313;
    public static final int letv_text_11_ffffffff = 2131821314;
    /**
     * The three fields letv_text_11_ffffffff_shadow (2131821315), letv_text_11_ffffffff_shadow2
     * (2131821316) and letv_text_11_ffffffff_shadow_ (2131821317) differ only in their last
     * characters. A slip between them compiles and quietly selects a different style, so check the
     * exact spelling when editing callers.
     */
    public static final int letv_text_11_ffffffff_shadow = 2131821315;
    public static final int letv_text_11_ffffffff_shadow2 = 2131821316;
    public static final int letv_text_11_ffffffff_shadow_ = 2131821317;
    public static final int letv_text_12_5_ff3b2b07 = 2131821318;
    public static final int letv_text_12_67471d = 2131821319;
    public static final int letv_text_12_888888 = 2131821320;
    public static final int letv_text_12_ccffffff = 2131821321;
    public static final int letv_text_12_ff0b0b0b = 2131821322;
    public static final int letv_text_12_ff333333 = 2131821323;
    public static final int letv_text_12_ff3b2b07 = 2131821324;
    public static final int letv_text_12_ff444444 = 2131821325;
    public static final int letv_text_12_ff5d5d5d = 2131821326;
    public static final int letv_text_12_ff666666 = 2131821327;
    public static final int letv_text_12_ff89a0b5 = 2131821328;
    public static final int letv_text_12_ff999999 = 2131821329;
    public static final int letv_text_12_ffa1a1a1 = 2131821330;
    public static final int letv_text_12_ffc8a06c = 2131821331;
    public static final int letv_text_12_ffcccccc = 2131821332;
    public static final int letv_text_12_ffdfdfdf = 2131821333;
    public static final int letv_text_12_ffe42112_selector = 2131821334;
    public static final int letv_text_12_ffef534e = 2131821335;
    public static final int letv_text_12_ffffffff = 2131821336;
    /**
     * letv_text_13_FF505C6B is entry 795 and is spelled with capitals in its tail, unlike its
     * lowercase neighbours. The next field jumps by two to 2131821341, so the two neighbouring
     * constants are not one apart.
     */
    public static final int letv_text_13_FF505C6B = 2131821339;
    public static final int letv_text_13_ff0b0b0b = 2131821341;
    public static final int letv_text_13_ff333333 = 2131821342;
    public static final int letv_text_13_ff393939 = 2131821343;
    public static final int letv_text_13_ff444444 = 2131821344;
    public static final int letv_text_13_ff5895ed = 2131821345;
    public static final int letv_text_13_ff5c5c5c = 2131821346;
    public static final int letv_text_13_ff5d5d5d = 2131821347;
    public static final int letv_text_13_ff623e00 = 2131821348;
    public static final int letv_text_13_ff666666 = 2131821349;
    public static final int letv_text_13_ff888888 = 2131821350;
    public static final int letv_text_13_ff969696 = 2131821351;
    public static final int letv_text_13_ff999999 = 2131821352;
    public static final int letv_text_13_ffa1a1a1 = 2131821353;
    public static final int letv_text_13_ffcccccc = 2131821354;
    public static final int letv_text_13_ffcccccc_888888_selector = 2131821355;
    public static final int letv_text_13_ffdddddd = 2131821356;
    public static final int letv_text_13_ffec8e1f = 2131821357;
    public static final int letv_text_13_ffef534e = 2131821358;
    public static final int letv_text_13_ffffffff = 2131821359;
    public static final int letv_text_13_ffffffff_shadow = 2131821360;
    public static final int letv_text_13_ffffffff_shadow2 = 2131821361;
    public static final int letv_text_13_gay_white = 2131821362;
    public static final int letv_text_13_green_white = 2131821363;
    public static final int letv_text_13_red = 2131821364;
    public static final int letv_text_13_red_white = 2131821365;
    public static final int letv_text_13sp_ff444444 = 2131821366;
    public static final int letv_text_13sp_ff5895ed = 2131821367;
    public static final int letv_text_13sp_ffa1a1a1 = 2131821368;
    public static final int letv_text_14_444444 = 2131821369;
    public static final int letv_text_14_67471d = 2131821370;
    public static final int letv_text_14_ff000000 = 2131821371;
    public static final int letv_text_14_ff0a0d12 = 2131821372;
    public static final int letv_text_14_ff0b0b0b = 2131821373;
    public static final int letv_text_14_ff333333 = 2131821374;
    public static final int letv_text_14_ff393939 = 2131821375;
    public static final int letv_text_14_ff444444 = 2131821376;
    public static final int letv_text_14_ff555555 = 2131821377;
    public static final int letv_text_14_ffc8a06c = 2131821378;
    public static final int letv_text_14_ffcccccc = 2131821379;
    public static final int letv_text_14_ffef534e = 2131821380;
    public static final int letv_text_14_ffffffff = 2131821381;
    public static final int letv_text_14sp_ff0b0b0b = 2131821383;
    public static final int letv_text_15_0b0b0b = 2131821385;
    public static final int letv_text_15_444444 = 2131821386;
    /**
     * letv_text_15_black_white is entry 843. Entry 843 is 0x34B, so the full identifier is
     * 0x7F11034B, still well within the same type byte as the first field of the class.
     */
    public static final int letv_text_15_black_white = 2131821387;
    public static final int letv_text_15_blue_white_style = 2131821388;
    public static final int letv_text_15_ff00a0e9 = 2131821389;
    public static final int letv_text_15_ff0b0b0b = 2131821390;
    public static final int letv_text_15_ff393939 = 2131821391;
    public static final int letv_text_15_ff444444 = 2131821392;
    public static final int letv_text_15_ff555555 = 2131821393;
    public static final int letv_text_15_ff5895ed = 2131821394;
    public static final int letv_text_15_ff5c5c5c = 2131821395;
    public static final int letv_text_15_ff5d5d5d = 2131821396;
    public static final int letv_text_15_ff6a778a = 2131821397;
    public static final int letv_text_15_ff969696 = 2131821398;
    public static final int letv_text_15_ffa1a1a1 = 2131821399;
    public static final int letv_text_15_ffa8a8a8 = 2131821400;
    public static final int letv_text_15_ffc8a06c = 2131821401;
    public static final int letv_text_15_ffcccccc = 2131821402;
    public static final int letv_text_15_ffdddddd = 2131821403;
    public static final int letv_text_15_ffffffff = 2131821404;
    public static final int letv_text_15_ffffffff_shadow = 2131821405;
    public static final int letv_text_15_ffffffff_shadow2 = 2131821406;
    public static final int letv_text_15_ffffffff_shadow3 = 2131821407;
    public static final int letv_text_15_red = 2131821408;
    public static final int letv_text_15_red_white = 2131821410;
    public static final int letv_text_15_shadow_ffffffff = 2131821411;
    public static final int letv_text_15_yellow_white = 2131821412;
    public static final int letv_text_15sp_ff0b0b0b = 2131821414;
    public static final int letv_text_15sp_ff444444 = 2131821415;
    public static final int letv_text_15sp_ff555555 = 2131821416;
    public static final int letv_text_15sp_ff5895ed = 2131821417;
    public static final int letv_text_15sp_ffffff = 2131821418;
    public static final int letv_text_16_666666 = 2131821419;
    public static final int letv_text_16_ff0b0b0b = 2131821420;
    public static final int letv_text_16_ff333333 = 2131821421;
    public static final int letv_text_16_ffffffff = 2131821422;
    public static final int letv_text_16_ffffffff_shadow3 = 2131821423;
    public static final int letv_text_17_blue_white = 2131821426;
    public static final int letv_text_17_ff0b0b0b = 2131821427;
    public static final int letv_text_17_ffffffff = 2131821428;
    public static final int letv_text_18_80ffffff = 2131821429;
    public static final int letv_text_18_blue_black_recom = 2131821430;
    public static final int letv_text_18_blue_black_recomdetail = 2131821431;
    public static final int letv_text_18_ec8e1f = 2131821432;
    public static final int letv_text_18_ff393939 = 2131821433;
    public static final int letv_text_18_ff616161 = 2131821434;
    public static final int letv_text_18_ffffffff = 2131821435;
    public static final int letv_text_18_ffffffff_shadow2 = 2131821436;
    public static final int letv_text_18sp_ff0b0b0b = 2131821437;
    public static final int letv_text_18sp_ff5895ed = 2131821439;
    public static final int letv_text_18sp_ffffff = 2131821440;
    public static final int letv_text_18sp_letv_main_red = 2131821441;
    public static final int letv_text_20_ff000000 = 2131821442;
    public static final int letv_text_20_ff535353 = 2131821443;
    public static final int letv_text_20_ff5c5c5c = 2131821444;
    public static final int letv_text_20_ffffffff = 2131821445;
    public static final int letv_text_21_ff393939 = 2131821446;
    /**
     * letv_text_30_bold_shadow_ffffff (2131821447) comes before letv_text_8_ffffffff (2131821448)
     * and the letv_text_9 fields. Both the names and the values follow character order, where '3'
     * sorts before '8'. Digits inside a name are not compared as numbers, so finding a field by
     * the number in its name means scanning rather than jumping.
     */
    public static final int letv_text_30_bold_shadow_ffffff = 2131821447;
    public static final int letv_text_8_ffffffff = 2131821448;
    public static final int letv_text_9_ff67b716 = 2131821449;
    public static final int letv_text_9_ffa3a3a3 = 2131821450;
    public static final int letv_text_9_ffef534e = 2131821451;
    public static final int letv_text_9_ffffffff = 2131821452;
    public static final int letv_text_ff5895ed = 2131821453;
    public static final int letv_top_bg = 2131821454;
    public static final int letv_top_title = 2131821455;
    public static final int letv_top_tv_right = 2131821456;
    public static final int letv_user_privacy_agree_style = 2131821457;
    public static final int letv_user_privacy_noagree_style = 2131821458;
    public static final int letv_vr_progress = 2131821460;
    public static final int listview = 2131821461;
    public static final int lite_play_controller_btn_text = 2131821462;
    public static final int live_book_team_text = 2131821463;
    public static final int live_book_type_text = 2131821464;
    public static final int live_playing_blue_text_selector = 2131821465;
    public static final int live_playing_channel_select_text = 2131821466;
    public static final int live_playing_normal_text_selector = 2131821467;
    public static final int live_playing_red_text_selector = 2131821468;
    public static final int livemybook_btn_style = 2131821469;
    public static final int loading_progress = 2131821470;
    /**
     * noAnimation is 2131821479, entry 935. Like every value here it is nonzero, which matters
     * because Android APIs such as Resources.getIdentifier report "no resource" with 0.
     */
    public static final int noAnimation = 2131821479;
    public static final int nobackdialog = 2131821480;
    public static final int otherLetvPlay = 2131821481;
    public static final int play_controller_btn_text = 2131821482;
    public static final int play_controller_btn_text_min_width = 2131821483;
    public static final int play_controller_definition_text = 2131821484;
    public static final int play_level_style = 2131821485;
    /**
     * play_level_style_920 is 2131821486, one above play_level_style. The trailing digits are part
     * of the name and are not reflected in the value.
     */
    public static final int play_level_style_920 = 2131821486;
    public static final int popupAnimation = 2131821487;
    public static final int popup_alpha_anim = 2131821488;
    public static final int popup_right_in = 2131821489;
    public static final int popwin_anim_style = 2131821490;
    public static final int progress_loading = 2131821493;
    public static final int protocolupdate_inform_dialog_with_corner = 2131821495;
    public static final int rdo_bg_white_blue = 2131821496;
    public static final int redpacket_dialog = 2131821497;
    public static final int share_icon = 2131821499;
    public static final int star_rank_text_style = 2131821502;
    public static final int style_activity_switch_animation = 2131821503;
    public static final int title_layout_b = 2131821507;
    public static final int title_layout_c = 2131821508;
    public static final int title_layout_d = 2131821509;
    public static final int tooltip_bubble_text = 2131821510;
    /**
     * upgrade_CenterAnimation is entry 973. The three upgrade_ fields and the two after them fill
     * entries 973 to 977 without gaps, ending the class.
     */
    public static final int upgrade_CenterAnimation = 2131821517;
    public static final int upgrade_CustomCheckboxTheme = 2131821518;
    public static final int upgrade_dialog_style = 2131821519;
    public static final int venvy_iva_sdk_dialog_dg = 2131821520;
    /**
     * The largest value in the class is 2131821521, which is 0x7F1103D1, or entry 977. It leaves
     * 2147483647 − 2131821521 = 15662126 below Integer.MAX_VALUE, so every value is a positive
     * int. An array indexed by entry number would need 978 slots, whereas one indexed by the raw
     * value would be far too large.
     */
    public static final int venvy_iva_sdk_dialog_dg_style = 2131821521;

    /**
     * The private constructor blocks instantiation from outside the class. Since the class is also
     * final, it can be neither instantiated nor subclassed, and its only use is reading the static
     * constants above.
     */
    private R$style() {}
}
