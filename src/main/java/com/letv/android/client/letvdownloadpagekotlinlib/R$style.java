/*
 * Holds a fixed table of style resource IDs as public static final int fields, one per style, so
 * Java code can name a style by identifier instead of writing its raw number. Nothing in the class
 * computes or changes a value; callers only read fields, and the private constructor leaves
 * nothing to instantiate. Almost every field is a constant variable with a literal initializer,
 * which javac copies into each class that reads it. Four fields are blank finals filled in by the
 * static block at the end, so reads of those four load the value from this class at run time and
 * first run its initializer. Every value shares the high bits 0x7f13, and apart from the Base_V14
 * block, declaration order follows numeric order.
 */
package com.letv.android.client.letvdownloadpagekotlinlib;

/**
 * Being final, the class cannot be subclassed, so no code can add or shadow entries through a
 * subtype. Every member is static, so code reads each one as R$style.Name without an instance.
 * javac would also give a nested class style inside a class R of this package the binary name
 * R$style, so such a nested class and this top-level class cannot both be compiled into the same
 * package.
 */
public final class R$style {
  /**
   * This is the only constructor and it is private, so new R$style() compiles only inside this
   * class. The class has no instance fields, so an instance would carry no data anyway.
   */
  private R$style() {}

  /**
   * Each field name spells a style resource name with its dots written as underscores, as the
   * Android build does for R fields, so AlertDialog_AppCompat stands for the style
   * AlertDialog.AppCompat. A static final int with a literal initializer is a constant variable,
   * so javac copies 0x7f130003 into every class that reads it. A class compiled against this file
   * keeps the old number until it is recompiled itself. In decimal the value is 2131951619:
   * 0x7f000000 is 2130706432, 0x130000 is 1245184, plus 3.
   */
  public static final int AlertDialog_AppCompat = 0x7f130003;

  /**
   * The values do not run without a break: this one is 0x7f130004 and the next field is
   * 0x7f130006. No code may derive one style ID by adding an offset to another; each ID has to be
   * read from its own field.
   */
  public static final int AlertDialog_AppCompat_Light = 0x7f130004;

  /**
   * All values share the high half 0x7f13 and lie below 0x80000000, so every one is a positive
   * int. Comparing whole values as signed ints therefore gives the same order as comparing only
   * the low halves, for example 0x0006 here against 0x0007 for the next field.
   */
  public static final int Animation_AppCompat_Dialog = 0x7f130006;

  public static final int Animation_AppCompat_DropDownUp = 0x7f130007;

  public static final int Animation_AppCompat_Tooltip = 0x7f130008;

  public static final int Animation_Design_BottomSheetDialog = 0x7f130009;

  /**
   * AnimationActivity at 0x7f13000a follows Animation_Design_BottomSheetDialog at 0x7f130009. A
   * shared prefix in two names creates no link the compiler knows of, so editing one of these
   * fields leaves every other field as it was.
   */
  public static final int AnimationActivity = 0x7f13000a;

  public static final int AnimationEnterActivity = 0x7f13000b;

  public static final int AppBaseTheme = 0x7f13000c;

  public static final int AppTheme = 0x7f13000d;

  /**
   * The Base_ entries run from 0x7f13000e here up to Base_Translucent at 0x7f1300ca. A shared name
   * prefix gives them no grouping in Java beyond their position in the source; each is still an
   * independent constant.
   */
  public static final int Base_AlertDialog_AppCompat = 0x7f13000e;

  public static final int Base_AlertDialog_AppCompat_Light = 0x7f13000f;

  public static final int Base_Animation_AppCompat_Dialog = 0x7f130010;

  public static final int Base_Animation_AppCompat_DropDownUp = 0x7f130011;

  public static final int Base_Animation_AppCompat_Tooltip = 0x7f130012;

  /**
   * Base_CardView is 0x7f130013 and CardView further down is 0x7f1300cd. The two are separate
   * entries with separate IDs, and nothing in this class turns one into the other.
   */
  public static final int Base_CardView = 0x7f130013;

  public static final int Base_DialogWindowTitle_AppCompat = 0x7f130014;

  public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f130015;

  public static final int Base_TextAppearance_AppCompat = 0x7f130016;

  /**
   * Base_TextAppearance_AppCompat_Body1 is 0x7f130017 and TextAppearance_AppCompat_Body1 is
   * 0x7f13013f, which is 0x128 (296) apart. For
   * Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large (0x7f130023) and its plain
   * counterpart (0x7f13014d) the distance is 0x12a. Because the offset changes from pair to pair,
   * no fixed offset maps a Base_ ID to its plain one.
   */
  public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f130017;

  public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f130018;

  public static final int Base_TextAppearance_AppCompat_Button = 0x7f130019;

  public static final int Base_TextAppearance_AppCompat_Caption = 0x7f13001a;

  public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f13001b;

  public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f13001c;

  public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f13001d;

  public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f13001e;

  public static final int Base_TextAppearance_AppCompat_Headline = 0x7f13001f;

  public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f130020;

  public static final int Base_TextAppearance_AppCompat_Large = 0x7f130021;

  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f130022;

  /**
   * Light_ entries are placed by their own value rather than grouped with the other Light names.
   * This one is 0x7f130023, between Base_TextAppearance_AppCompat_Large_Inverse (0x7f130022) and
   * Base_TextAppearance_AppCompat_Medium (0x7f130025).
   */
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f130023;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f130024;

  public static final int Base_TextAppearance_AppCompat_Medium = 0x7f130025;

  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f130026;

  public static final int Base_TextAppearance_AppCompat_Menu = 0x7f130027;

  public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f130028;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f130029;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f13002a;

  public static final int Base_TextAppearance_AppCompat_Small = 0x7f13002b;

  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f13002c;

  public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f13002d;

  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f13002e;

  public static final int Base_TextAppearance_AppCompat_Title = 0x7f13002f;

  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f130030;

  public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f130031;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f130032;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f130033;

  /**
   * The initializer continues on the next line only because the name is long. The value 0x7f130034
   * still sits in numeric order between 0x7f130033 just above and 0x7f130035 just below.
   */
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse =
      0x7f130034;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f130035;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f130036;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f130037;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f130038;

  public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f130039;

  /**
   * This is another declaration split over two lines. Its value, 0x7f13003a, comes directly after
   * 0x7f130039 on Base_TextAppearance_AppCompat_Widget_Button.
   */
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored =
      0x7f13003a;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f13003b;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f13003c;

  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f13003d;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f13003e;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f13003f;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f130040;

  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f130041;

  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f130042;

  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f130043;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f130044;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f130045;

  /**
   * From here to Base_Theme_MaterialComponents_Light_DialogWhenLarge there are 31 fields taking
   * every value from 0x7f130046 to 0x7f130064 without a break (0x64 - 0x46 + 1 = 0x1f = 31). Even
   * so, code should name each field rather than count through the run.
   */
  public static final int Base_Theme_AppCompat = 0x7f130046;

  public static final int Base_Theme_AppCompat_CompactMenu = 0x7f130047;

  public static final int Base_Theme_AppCompat_Dialog = 0x7f130048;

  public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f130049;

  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f13004a;

  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f13004b;

  public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f13004c;

  public static final int Base_Theme_AppCompat_Light = 0x7f13004d;

  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f13004e;

  public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f13004f;

  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f130050;

  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f130051;

  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f130052;

  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f130053;

  /**
   * The MaterialComponents theme entries continue the same run without a jump: 0x7f130054 here
   * follows 0x7f130053 on Base_Theme_AppCompat_Light_DialogWhenLarge.
   */
  public static final int Base_Theme_MaterialComponents = 0x7f130054;

  public static final int Base_Theme_MaterialComponents_Bridge = 0x7f130055;

  public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f130056;

  public static final int Base_Theme_MaterialComponents_Dialog = 0x7f130057;

  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f130058;

  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f130059;

  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f13005a;

  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f13005b;

  public static final int Base_Theme_MaterialComponents_Light = 0x7f13005c;

  public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f13005d;

  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f13005e;

  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f13005f;

  public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f130060;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f130061;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f130062;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f130063;

  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f130064;

  /**
   * These nine Base_ThemeOverlay fields take 0x7f130065 through 0x7f13006d, one step apart, ending
   * just below the Base_V14 block.
   */
  public static final int Base_ThemeOverlay_AppCompat = 0x7f130065;

  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f130066;

  public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f130067;

  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f130068;

  public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f130069;

  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f13006a;

  public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f13006b;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f13006c;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f13006d;

  /**
   * The two Base_V14_ThemeOverlay fields, 0x7f130075 and 0x7f130076, are declared before the seven
   * Base_V14_Theme fields, which hold 0x7f13006e to 0x7f130074. This is the one place in the class
   * where source order and numeric order disagree. A tool that assumes the fields are sorted by
   * value, such as a binary search over them in declaration order, would go wrong here.
   */
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f130075;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f130076;

  /**
   * Taken together, the V14 fields fill all nine values from 0x7f13006e to 0x7f130076. They lie
   * between Base_ThemeOverlay_MaterialComponents_Dialog_Alert (0x7f13006d) and
   * Base_V21_Theme_AppCompat (0x7f130077), so reordering the lines changes nothing in the values.
   */
  public static final int Base_V14_Theme_MaterialComponents = 0x7f13006e;

  public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f13006f;

  public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f130070;

  public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f130071;

  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f130072;

  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130073;

  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f130074;

  /**
   * From this field through Base_V7_Widget_AppCompat_Toolbar there are 22 declarations taking
   * 0x7f130077 to 0x7f13008c one step apart (0x8c - 0x77 + 1 = 22). The numbers inside these names
   * play no part in any computation in this class.
   */
  public static final int Base_V21_Theme_AppCompat = 0x7f130077;

  public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f130078;

  public static final int Base_V21_Theme_AppCompat_Light = 0x7f130079;

  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f13007a;

  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f13007b;

  public static final int Base_V22_Theme_AppCompat = 0x7f13007c;

  public static final int Base_V22_Theme_AppCompat_Light = 0x7f13007d;

  public static final int Base_V23_Theme_AppCompat = 0x7f13007e;

  public static final int Base_V23_Theme_AppCompat_Light = 0x7f13007f;

  public static final int Base_V26_Theme_AppCompat = 0x7f130080;

  public static final int Base_V26_Theme_AppCompat_Light = 0x7f130081;

  public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f130082;

  public static final int Base_V28_Theme_AppCompat = 0x7f130083;

  public static final int Base_V28_Theme_AppCompat_Light = 0x7f130084;

  /**
   * Digits in these names do not set the order. The Base_V7 entries come after the Base_V28 ones,
   * with Base_V28_Theme_AppCompat_Light at 0x7f130084 and this field at 0x7f130085.
   */
  public static final int Base_V7_Theme_AppCompat = 0x7f130085;

  public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f130086;

  public static final int Base_V7_Theme_AppCompat_Light = 0x7f130087;

  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f130088;

  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f130089;

  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f13008a;

  public static final int Base_V7_Widget_AppCompat_EditText = 0x7f13008b;

  public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f13008c;

  /**
   * The Base_Widget_ entries form an unbroken run of 61 values, from 0x7f13008d here to
   * Base_Widget_MaterialComponents_TextInputLayout at 0x7f1300c9 (0xc9 - 0x8d + 1 = 0x3d = 61).
   */
  public static final int Base_Widget_AppCompat_ActionBar = 0x7f13008d;

  public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f13008e;

  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f13008f;

  public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f130090;

  public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f130091;

  public static final int Base_Widget_AppCompat_ActionButton = 0x7f130092;

  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f130093;

  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f130094;

  public static final int Base_Widget_AppCompat_ActionMode = 0x7f130095;

  public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f130096;

  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f130097;

  public static final int Base_Widget_AppCompat_Button = 0x7f130098;

  public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f130099;

  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f13009a;

  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f13009b;

  public static final int Base_Widget_AppCompat_Button_Colored = 0x7f13009c;

  public static final int Base_Widget_AppCompat_Button_Small = 0x7f13009d;

  public static final int Base_Widget_AppCompat_ButtonBar = 0x7f13009e;

  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f13009f;

  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1300a0;

  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1300a1;

  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1300a2;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1300a3;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1300a4;

  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1300a5;

  public static final int Base_Widget_AppCompat_EditText = 0x7f1300a6;

  public static final int Base_Widget_AppCompat_ImageButton = 0x7f1300a7;

  public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1300a8;

  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1300a9;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1300aa;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1300ab;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1300ac;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1300ad;

  public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1300ae;

  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1300af;

  public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1300b0;

  public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1300b1;

  public static final int Base_Widget_AppCompat_ListView = 0x7f1300b2;

  public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1300b3;

  public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1300b4;

  public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1300b5;

  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1300b6;

  public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1300b7;

  public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1300b8;

  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1300b9;

  public static final int Base_Widget_AppCompat_RatingBar = 0x7f1300ba;

  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1300bb;

  public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1300bc;

  public static final int Base_Widget_AppCompat_SearchView = 0x7f1300bd;

  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1300be;

  public static final int Base_Widget_AppCompat_SeekBar = 0x7f1300bf;

  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1300c0;

  public static final int Base_Widget_AppCompat_Spinner = 0x7f1300c1;

  public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1300c2;

  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1300c3;

  public static final int Base_Widget_AppCompat_Toolbar = 0x7f1300c4;

  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1300c5;

  public static final int Base_Widget_Design_TabLayout = 0x7f1300c6;

  public static final int Base_Widget_MaterialComponents_Chip = 0x7f1300c7;

  public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1300c8;

  public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1300c9;

  /**
   * Base_Translucent is 0x7f1300ca, and the next field, CardView, is 0x7f1300cd, a step of three.
   * This is one more place where an ID cannot be reached by counting from a neighbour.
   */
  public static final int Base_Translucent = 0x7f1300ca;

  public static final int CardView = 0x7f1300cd;

  public static final int CardView_Dark = 0x7f1300ce;

  public static final int CardView_Light = 0x7f1300cf;

  /**
   * CommonAnimationActivity (0x7f1300d1) and CommonThemeActivity (0x7f1300d2) are followed in
   * value by Dialog_Fullscreen, whose value is set only in the static block at the end of the
   * class.
   */
  public static final int CommonAnimationActivity = 0x7f1300d1;

  public static final int CommonThemeActivity = 0x7f1300d2;

  /**
   * This field has no initializer, so the compiler demands exactly one assignment to it in a
   * static initializer of this class; the block at the end gives it 0x7f1300d8. That value keeps
   * it in order between CommonThemeActivity (0x7f1300d2) and Dialog_Hastitle_Fullscreen
   * (0x7f1300d9). Unlike its neighbours, it cannot be used as a switch case label or an annotation
   * element value, because both need constant expressions.
   */
  public static final int Dialog_Fullscreen;

  /**
   * This field is a constant variable even though the similarly named field just above it is not.
   * A switch may use this one in a case label but not Dialog_Fullscreen.
   */
  public static final int Dialog_Hastitle_Fullscreen = 0x7f1300d9;

  public static final int Dialog_MaskLayer = 0x7f1300da;

  /**
   * Indicator_Tabs is 0x7f1300e6, twelve above Dialog_MaskLayer at 0x7f1300da.
   */
  public static final int Indicator_Tabs = 0x7f1300e6;

  public static final int IntroductionStyle = 0x7f1300e7;

  public static final int LetvIntentUri = 0x7f1300f7;

  public static final int LetvLandscapeEpisodeTextAppearance = 0x7f1300f8;

  public static final int LetvPlay = 0x7f1300f9;

  public static final int LetvPlay_Translucent = 0x7f1300fa;

  public static final int LetvPortraitEpisodeTextAppearance = 0x7f1300fb;

  public static final int LetvSplash = 0x7f1300fc;

  public static final int LoadingDialog_Fullscreen = 0x7f1300fe;

  /**
   * The fourteen MessengerButton and MessengerButtonText fields take every value from 0x7f1300ff
   * to 0x7f13010c (0x10c - 0xff + 1 = 14).
   */
  public static final int MessengerButton = 0x7f1300ff;

  public static final int MessengerButton_Blue = 0x7f130100;

  public static final int MessengerButton_Blue_Large = 0x7f130101;

  public static final int MessengerButton_Blue_Small = 0x7f130102;

  public static final int MessengerButton_White = 0x7f130103;

  public static final int MessengerButton_White_Large = 0x7f130104;

  public static final int MessengerButton_White_Small = 0x7f130105;

  /**
   * Each MessengerButtonText entry sits exactly seven above the MessengerButton entry with the
   * same suffix; for example, MessengerButton_Blue is 0x7f130100 and MessengerButtonText_Blue is
   * 0x7f130107. The pattern comes only from declaration order, so code should read each field by
   * name instead of adding seven.
   */
  public static final int MessengerButtonText = 0x7f130106;

  public static final int MessengerButtonText_Blue = 0x7f130107;

  public static final int MessengerButtonText_Blue_Large = 0x7f130108;

  public static final int MessengerButtonText_Blue_Small = 0x7f130109;

  public static final int MessengerButtonText_White = 0x7f13010a;

  public static final int MessengerButtonText_White_Large = 0x7f13010b;

  public static final int MessengerButtonText_White_Small = 0x7f13010c;

  public static final int PageIndicatorDefaults = 0x7f130111;

  /**
   * The Platform_ entries run unbroken from 0x7f130112 to 0x7f13011f, fourteen fields, directly
   * after PageIndicatorDefaults at 0x7f130111.
   */
  public static final int Platform_AppCompat = 0x7f130112;

  public static final int Platform_AppCompat_Light = 0x7f130113;

  public static final int Platform_MaterialComponents = 0x7f130114;

  public static final int Platform_MaterialComponents_Dialog = 0x7f130115;

  public static final int Platform_MaterialComponents_Light = 0x7f130116;

  public static final int Platform_MaterialComponents_Light_Dialog = 0x7f130117;

  public static final int Platform_ThemeOverlay_AppCompat = 0x7f130118;

  public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f130119;

  public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f13011a;

  public static final int Platform_V21_AppCompat = 0x7f13011b;

  public static final int Platform_V21_AppCompat_Light = 0x7f13011c;

  public static final int Platform_V25_AppCompat = 0x7f13011d;

  public static final int Platform_V25_AppCompat_Light = 0x7f13011e;

  public static final int Platform_Widget_AppCompat_Spinner = 0x7f13011f;

  /**
   * The RtlOverlay and RtlUnderlay entries take the seventeen values 0x7f130123 to 0x7f130133
   * without a break (0x133 - 0x123 + 1 = 17).
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f130123;

  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f130124;

  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f130125;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f130126;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f130127;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f130128;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f130129;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f13012a;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f13012b;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f13012c;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f13012d;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f13012e;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f13012f;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f130130;

  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f130131;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f130132;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f130133;

  /**
   * SoftDialogStyle at 0x7f130137 sits four above
   * RtlUnderlay_Widget_AppCompat_ActionButton_Overflow (0x7f130133), and the TabPageIndicator text
   * appearances follow at 0x7f130139.
   */
  public static final int SoftDialogStyle = 0x7f130137;

  public static final int TabNavPageIndicatorTextAppearance = 0x7f130139;

  public static final int TabPageIndicatorTextAppearance = 0x7f13013a;

  public static final int TabPageIndicatorTextAppearanceNew = 0x7f13013b;

  /**
   * From here to TextAppearance_MaterialComponents_Tab there are 81 fields taking every value from
   * 0x7f13013e to 0x7f13018e (0x18e - 0x13e + 1 = 0x51 = 81).
   */
  public static final int TextAppearance_AppCompat = 0x7f13013e;

  public static final int TextAppearance_AppCompat_Body1 = 0x7f13013f;

  public static final int TextAppearance_AppCompat_Body2 = 0x7f130140;

  public static final int TextAppearance_AppCompat_Button = 0x7f130141;

  public static final int TextAppearance_AppCompat_Caption = 0x7f130142;

  public static final int TextAppearance_AppCompat_Display1 = 0x7f130143;

  public static final int TextAppearance_AppCompat_Display2 = 0x7f130144;

  public static final int TextAppearance_AppCompat_Display3 = 0x7f130145;

  public static final int TextAppearance_AppCompat_Display4 = 0x7f130146;

  public static final int TextAppearance_AppCompat_Headline = 0x7f130147;

  public static final int TextAppearance_AppCompat_Inverse = 0x7f130148;

  public static final int TextAppearance_AppCompat_Large = 0x7f130149;

  public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f13014a;

  /**
   * The Light_SearchResult entries (0x7f13014b, 0x7f13014c) are separate from the plain
   * SearchResult entries further down (0x7f130152, 0x7f130153). Choosing the wrong one compiles
   * without complaint, because all of them are ints.
   */
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f13014b;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f13014c;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f13014d;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f13014e;

  public static final int TextAppearance_AppCompat_Medium = 0x7f13014f;

  public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f130150;

  public static final int TextAppearance_AppCompat_Menu = 0x7f130151;

  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f130152;

  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f130153;

  public static final int TextAppearance_AppCompat_Small = 0x7f130154;

  public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f130155;

  public static final int TextAppearance_AppCompat_Subhead = 0x7f130156;

  public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f130157;

  public static final int TextAppearance_AppCompat_Title = 0x7f130158;

  public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f130159;

  public static final int TextAppearance_AppCompat_Tooltip = 0x7f13015a;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f13015b;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f13015c;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f13015d;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f13015e;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f13015f;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f130160;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f130161;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f130162;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f130163;

  public static final int TextAppearance_AppCompat_Widget_Button = 0x7f130164;

  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f130165;

  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f130166;

  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f130167;

  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f130168;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f130169;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f13016a;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f13016b;

  public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f13016c;

  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f13016d;

  /**
   * The Compat_Notification text appearances take ten consecutive values, 0x7f13016e to
   * 0x7f130177. Each _Media field sits one above its plain sibling, for example Info at 0x7f13016f
   * and Info_Media at 0x7f130170.
   */
  public static final int TextAppearance_Compat_Notification = 0x7f13016e;

  public static final int TextAppearance_Compat_Notification_Info = 0x7f13016f;

  public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f130170;

  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f130171;

  public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f130172;

  public static final int TextAppearance_Compat_Notification_Media = 0x7f130173;

  public static final int TextAppearance_Compat_Notification_Time = 0x7f130174;

  public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f130175;

  public static final int TextAppearance_Compat_Notification_Title = 0x7f130176;

  public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f130177;

  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f130178;

  public static final int TextAppearance_Design_Counter = 0x7f130179;

  public static final int TextAppearance_Design_Counter_Overflow = 0x7f13017a;

  public static final int TextAppearance_Design_Error = 0x7f13017b;

  public static final int TextAppearance_Design_HelperText = 0x7f13017c;

  public static final int TextAppearance_Design_Hint = 0x7f13017d;

  public static final int TextAppearance_Design_Snackbar_Message = 0x7f13017e;

  public static final int TextAppearance_Design_Tab = 0x7f13017f;

  /**
   * The MaterialComponents text appearances run from 0x7f130180 to 0x7f13018e, continuing directly
   * from TextAppearance_Design_Tab at 0x7f13017f.
   */
  public static final int TextAppearance_MaterialComponents_Body1 = 0x7f130180;

  public static final int TextAppearance_MaterialComponents_Body2 = 0x7f130181;

  public static final int TextAppearance_MaterialComponents_Button = 0x7f130182;

  public static final int TextAppearance_MaterialComponents_Caption = 0x7f130183;

  public static final int TextAppearance_MaterialComponents_Chip = 0x7f130184;

  public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f130185;

  public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f130186;

  public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f130187;

  public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f130188;

  public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f130189;

  public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f13018a;

  public static final int TextAppearance_MaterialComponents_Overline = 0x7f13018b;

  public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f13018c;

  public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f13018d;

  public static final int TextAppearance_MaterialComponents_Tab = 0x7f13018e;

  /**
   * After TextAppearance_MaterialComponents_Tab (0x7f13018e), the values jump by five to
   * 0x7f130193 here.
   */
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f130193;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f130194;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f130195;

  /**
   * Theme is 0x7f130196, and the next field, Theme_AppCompat, is 0x7f130198.
   */
  public static final int Theme = 0x7f130196;

  /**
   * From Theme_AppCompat to Theme_MaterialComponents_NoActionBar_Bridge there are 48 fields taking
   * every value from 0x7f130198 to 0x7f1301c7 (0x1c7 - 0x198 + 1 = 0x30 = 48).
   */
  public static final int Theme_AppCompat = 0x7f130198;

  public static final int Theme_AppCompat_CompactMenu = 0x7f130199;

  public static final int Theme_AppCompat_DayNight = 0x7f13019a;

  public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f13019b;

  public static final int Theme_AppCompat_DayNight_Dialog = 0x7f13019c;

  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f13019d;

  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f13019e;

  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f13019f;

  public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f1301a0;

  public static final int Theme_AppCompat_Dialog = 0x7f1301a1;

  public static final int Theme_AppCompat_Dialog_Alert = 0x7f1301a2;

  public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f1301a3;

  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f1301a4;

  public static final int Theme_AppCompat_Light = 0x7f1301a5;

  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f1301a6;

  public static final int Theme_AppCompat_Light_Dialog = 0x7f1301a7;

  public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f1301a8;

  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f1301a9;

  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f1301aa;

  public static final int Theme_AppCompat_Light_NoActionBar = 0x7f1301ab;

  public static final int Theme_AppCompat_NoActionBar = 0x7f1301ac;

  public static final int Theme_Design = 0x7f1301ad;

  public static final int Theme_Design_BottomSheetDialog = 0x7f1301ae;

  public static final int Theme_Design_Light = 0x7f1301af;

  public static final int Theme_Design_Light_BottomSheetDialog = 0x7f1301b0;

  public static final int Theme_Design_Light_NoActionBar = 0x7f1301b1;

  public static final int Theme_Design_NoActionBar = 0x7f1301b2;

  /**
   * The Theme_MaterialComponents entries continue the same run: 0x7f1301b3 here follows
   * Theme_Design_NoActionBar at 0x7f1301b2.
   */
  public static final int Theme_MaterialComponents = 0x7f1301b3;

  public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f1301b4;

  public static final int Theme_MaterialComponents_Bridge = 0x7f1301b5;

  public static final int Theme_MaterialComponents_CompactMenu = 0x7f1301b6;

  public static final int Theme_MaterialComponents_Dialog = 0x7f1301b7;

  public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1301b8;

  public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1301b9;

  public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1301ba;

  public static final int Theme_MaterialComponents_Light = 0x7f1301bb;

  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1301bc;

  public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1301bd;

  public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1301be;

  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1301bf;

  public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1301c0;

  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1301c1;

  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1301c2;

  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1301c3;

  public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1301c4;

  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1301c5;

  public static final int Theme_MaterialComponents_NoActionBar = 0x7f1301c6;

  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1301c7;

  /**
   * Theme_Transparent (0x7f1301cd) and Transparent (0x7f1301e6) are two fields 25 apart (0x1e6 -
   * 0x1cd = 0x19), so one cannot stand in for the other.
   */
  public static final int Theme_Transparent = 0x7f1301cd;

  public static final int ThemeActivity = 0x7f1301ce;

  public static final int ThemeEnterActivity = 0x7f1301cf;

  /**
   * The nineteen ThemeOverlay fields run from 0x7f1301d0 to 0x7f1301e2 with no jump, including the
   * three declarations that are split over two lines.
   */
  public static final int ThemeOverlay_AppCompat = 0x7f1301d0;

  public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1301d1;

  public static final int ThemeOverlay_AppCompat_Dark = 0x7f1301d2;

  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1301d3;

  public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1301d4;

  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1301d5;

  public static final int ThemeOverlay_AppCompat_Light = 0x7f1301d6;

  public static final int ThemeOverlay_MaterialComponents = 0x7f1301d7;

  public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1301d8;

  public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1301d9;

  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1301da;

  public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1301db;

  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1301dc;

  public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1301dd;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1301de;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1301df;

  /**
   * This is a line-split declaration. Its value, 0x7f1301e0, is followed by OutlinedBox at
   * 0x7f1301e1 and OutlinedBox_Dense at 0x7f1301e2.
   */
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense =
      0x7f1301e0;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1301e1;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense =
      0x7f1301e2;

  /**
   * Transparent comes four values after the ThemeOverlay run (0x7f1301e2 to 0x7f1301e6) and
   * directly before Widget at 0x7f1301e7.
   */
  public static final int Transparent = 0x7f1301e6;

  public static final int Widget = 0x7f1301e7;

  /**
   * The Widget_AppCompat_ entries take every value from 0x7f1301e8 to 0x7f13022f, one after
   * another in declaration order.
   */
  public static final int Widget_AppCompat_ActionBar = 0x7f1301e8;

  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f1301e9;

  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f1301ea;

  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f1301eb;

  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f1301ec;

  public static final int Widget_AppCompat_ActionButton = 0x7f1301ed;

  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f1301ee;

  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f1301ef;

  public static final int Widget_AppCompat_ActionMode = 0x7f1301f0;

  public static final int Widget_AppCompat_ActivityChooserView = 0x7f1301f1;

  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f1301f2;

  public static final int Widget_AppCompat_Button = 0x7f1301f3;

  public static final int Widget_AppCompat_Button_Borderless = 0x7f1301f4;

  public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f1301f5;

  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1301f6;

  public static final int Widget_AppCompat_Button_Colored = 0x7f1301f7;

  public static final int Widget_AppCompat_Button_Small = 0x7f1301f8;

  public static final int Widget_AppCompat_ButtonBar = 0x7f1301f9;

  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1301fa;

  public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f1301fb;

  public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f1301fc;

  public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f1301fd;

  public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f1301fe;

  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f1301ff;

  public static final int Widget_AppCompat_EditText = 0x7f130200;

  public static final int Widget_AppCompat_ImageButton = 0x7f130201;

  /**
   * The Light_ widget entries, including the _Inverse variants, stay inside the same unbroken run.
   * For example, Widget_AppCompat_Light_ActionBar_Solid_Inverse (0x7f130204) sits directly after
   * Widget_AppCompat_Light_ActionBar_Solid (0x7f130203).
   */
  public static final int Widget_AppCompat_Light_ActionBar = 0x7f130202;

  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f130203;

  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f130204;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f130205;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f130206;

  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f130207;

  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f130208;

  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f130209;

  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f13020a;

  public static final int Widget_AppCompat_Light_ActionButton = 0x7f13020b;

  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f13020c;

  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f13020d;

  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f13020e;

  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f13020f;

  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f130210;

  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f130211;

  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f130212;

  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f130213;

  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f130214;

  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f130215;

  public static final int Widget_AppCompat_Light_SearchView = 0x7f130216;

  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f130217;

  public static final int Widget_AppCompat_ListMenuView = 0x7f130218;

  public static final int Widget_AppCompat_ListPopupWindow = 0x7f130219;

  public static final int Widget_AppCompat_ListView = 0x7f13021a;

  public static final int Widget_AppCompat_ListView_DropDown = 0x7f13021b;

  public static final int Widget_AppCompat_ListView_Menu = 0x7f13021c;

  public static final int Widget_AppCompat_PopupMenu = 0x7f13021d;

  public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f13021e;

  public static final int Widget_AppCompat_PopupWindow = 0x7f13021f;

  public static final int Widget_AppCompat_ProgressBar = 0x7f130220;

  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f130221;

  public static final int Widget_AppCompat_RatingBar = 0x7f130222;

  public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f130223;

  public static final int Widget_AppCompat_RatingBar_Small = 0x7f130224;

  public static final int Widget_AppCompat_SearchView = 0x7f130225;

  public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f130226;

  public static final int Widget_AppCompat_SeekBar = 0x7f130227;

  public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f130228;

  public static final int Widget_AppCompat_Spinner = 0x7f130229;

  public static final int Widget_AppCompat_Spinner_DropDown = 0x7f13022a;

  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f13022b;

  public static final int Widget_AppCompat_Spinner_Underlined = 0x7f13022c;

  public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f13022d;

  public static final int Widget_AppCompat_Toolbar = 0x7f13022e;

  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f13022f;

  public static final int Widget_Compat_NotificationActionContainer = 0x7f130230;

  public static final int Widget_Compat_NotificationActionText = 0x7f130231;

  /**
   * The ten Widget_Design_ fields take every value from 0x7f130232 to 0x7f13023b.
   */
  public static final int Widget_Design_AppBarLayout = 0x7f130232;

  public static final int Widget_Design_BottomNavigationView = 0x7f130233;

  public static final int Widget_Design_BottomSheet_Modal = 0x7f130234;

  public static final int Widget_Design_CollapsingToolbar = 0x7f130235;

  public static final int Widget_Design_FloatingActionButton = 0x7f130236;

  public static final int Widget_Design_NavigationView = 0x7f130237;

  public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f130238;

  public static final int Widget_Design_Snackbar = 0x7f130239;

  public static final int Widget_Design_TabLayout = 0x7f13023a;

  public static final int Widget_Design_TextInputLayout = 0x7f13023b;

  /**
   * Widget_IconPageIndicator is 0x7f13023d, two above Widget_Design_TextInputLayout (0x7f13023b).
   */
  public static final int Widget_IconPageIndicator = 0x7f13023d;

  public static final int Widget_Letv_Landscape_Episode_TabPageIndicator = 0x7f13023e;

  public static final int Widget_Letv_Portrait_Episode_TabPageIndicator = 0x7f13023f;

  /**
   * The Widget_MaterialComponents_ entries take the 36 values from 0x7f130240 to 0x7f130263 (0x263
   * - 0x240 + 1 = 0x24 = 36), counting the declaration split over two lines.
   */
  public static final int Widget_MaterialComponents_BottomAppBar = 0x7f130240;

  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f130241;

  public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f130242;

  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f130243;

  public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f130244;

  public static final int Widget_MaterialComponents_Button = 0x7f130245;

  public static final int Widget_MaterialComponents_Button_Icon = 0x7f130246;

  public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f130247;

  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f130248;

  public static final int Widget_MaterialComponents_Button_TextButton = 0x7f130249;

  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f13024a;

  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f13024b;

  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f13024c;

  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f13024d;

  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f13024e;

  public static final int Widget_MaterialComponents_CardView = 0x7f13024f;

  public static final int Widget_MaterialComponents_Chip_Action = 0x7f130250;

  public static final int Widget_MaterialComponents_Chip_Choice = 0x7f130251;

  public static final int Widget_MaterialComponents_Chip_Entry = 0x7f130252;

  public static final int Widget_MaterialComponents_Chip_Filter = 0x7f130253;

  public static final int Widget_MaterialComponents_ChipGroup = 0x7f130254;

  public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f130255;

  public static final int Widget_MaterialComponents_NavigationView = 0x7f130256;

  public static final int Widget_MaterialComponents_Snackbar = 0x7f130257;

  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f130258;

  public static final int Widget_MaterialComponents_TabLayout = 0x7f130259;

  public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f13025a;

  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f13025b;

  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f13025c;

  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f13025d;

  /**
   * The initializer continues on the next line. The value 0x7f13025e follows 0x7f13025d just above
   * and precedes 0x7f13025f just below.
   */
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense =
      0x7f13025e;

  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f13025f;

  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f130260;

  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f130261;

  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f130262;

  public static final int Widget_MaterialComponents_Toolbar = 0x7f130263;

  /**
   * The two DanmakuSetting seek bar entries are 0x7f130266 and 0x7f130267, three above
   * Widget_MaterialComponents_Toolbar (0x7f130263).
   */
  public static final int Widget_SeekBar_DanmakuSetting = 0x7f130266;

  public static final int Widget_SeekBar_DanmakuSetting_Album = 0x7f130267;

  public static final int Widget_Support_CoordinatorLayout = 0x7f130268;

  public static final int Widget_TabNavPageIndicator = 0x7f130269;

  public static final int Widget_TabPageIndicator = 0x7f13026a;

  /**
   * This name starts with an upper-case letter, like the entries above it, but its value,
   * 0x7f13026b, comes directly after Widget_TabPageIndicator (0x7f13026a). Position in the file
   * follows the value, not the case of the name.
   */
  public static final int PrileTra_NoTitle = 0x7f13026b;

  /**
   * The entries with lower-case names start here at 0x7f13026e and keep rising in value down to
   * the last field of the class.
   */
  public static final int activity_dialog_transparent = 0x7f13026e;

  public static final int adSubTitle = 0x7f13026f;

  public static final int adTheme = 0x7f130270;

  public static final int adTitle = 0x7f130271;

  public static final int album_net_change_order_active_bt_style = 0x7f130274;

  /**
   * This is a blank final, like Dialog_Fullscreen. Another class that reads it compiles a load of
   * the field from R$style rather than the number, and the first such read runs this class's
   * static initializer if it has not run yet. Its value, 0x7f13027b, sits between
   * album_net_change_order_active_bt_style (0x7f130274) and com_facebook_button (0x7f13027c).
   */
  public static final int choose_multi_download_anim;

  /**
   * The six com_facebook_ entries take every value from 0x7f13027c to 0x7f130281.
   */
  public static final int com_facebook_button = 0x7f13027c;

  public static final int com_facebook_button_like = 0x7f13027d;

  public static final int com_facebook_button_send = 0x7f13027e;

  public static final int com_facebook_button_share = 0x7f13027f;

  public static final int com_facebook_loginview_default_style = 0x7f130280;

  public static final int com_facebook_loginview_silver_style = 0x7f130281;

  public static final int detailplay_full_top_textview = 0x7f130286;

  public static final int dialog = 0x7f130287;

  public static final int dialogWindowAnim = 0x7f130288;

  public static final int dialog_style_default = 0x7f130289;

  public static final int dialog_style_guide_comment = 0x7f13028a;

  public static final int dlna_pull_up_style = 0x7f13028b;

  public static final int dlna_push_style = 0x7f13028c;

  /**
   * download_page (0x7f13028d) and download_page_episode_text_style (0x7f13028e) are neighbours in
   * value, directly after dlna_push_style (0x7f13028c).
   */
  public static final int download_page = 0x7f13028d;

  public static final int download_page_episode_text_style = 0x7f13028e;

  public static final int feedback_dialog = 0x7f130292;

  public static final int first_push_style = 0x7f130293;

  public static final int float_shade = 0x7f130294;

  public static final int gradeRatingBar = 0x7f130295;

  public static final int home_top_navigation = 0x7f130297;

  public static final int huya_play_loading_net_text_style = 0x7f130298;

  public static final int item_common_layout = 0x7f130299;

  public static final int item_text_arrow = 0x7f13029a;

  public static final int language_item_style = 0x7f13029d;

  /**
   * These four le-prefixed entries step by one or two: 0x7f1302a0, 0x7f1302a1, 0x7f1302a3 and
   * 0x7f1302a5.
   */
  public static final int leCommonDialogStyle = 0x7f1302a0;

  public static final int leLicenceDialogTheme = 0x7f1302a1;

  public static final int leLicenceWindowAnimationStyle = 0x7f1302a3;

  public static final int leTopSlideToast = 0x7f1302a5;

  /**
   * letv_16_aeaeae at 0x7f1302d7 follows leTopSlideToast at 0x7f1302a5, a jump of 0x32 (50). The
   * letv_ entries then continue from here.
   */
  public static final int letv_16_aeaeae = 0x7f1302d7;

  public static final int letv_20_d8d8d8 = 0x7f1302d8;

  public static final int letv_22_ececec = 0x7f1302d9;

  public static final int letv_app_theme = 0x7f1302da;

  public static final int letv_btn_copyright = 0x7f1302db;

  public static final int letv_btn_copyright_white = 0x7f1302dc;

  public static final int letv_btn_empty = 0x7f1302dd;

  public static final int letv_btn_text = 0x7f1302de;

  public static final int letv_channel_filter_txt = 0x7f1302df;

  public static final int letv_channel_land_image = 0x7f1302e0;

  public static final int letv_channel_vertical_image = 0x7f1302e1;

  public static final int letv_color_11_ff888888 = 0x7f1302e2;

  public static final int letv_color_15_ff888888 = 0x7f1302e3;

  public static final int letv_color_ff0a0d12 = 0x7f1302e4;

  public static final int letv_comment_theme = 0x7f1302e5;

  /**
   * This is the third blank final; the static block sets it to 0x7f1302e6. That value fits between
   * letv_comment_theme (0x7f1302e5) and letv_follow_top_bg (0x7f1302e7), yet unlike both
   * neighbours it is read from this class at run time instead of being copied into callers.
   */
  public static final int letv_custom_dialog;

  public static final int letv_follow_top_bg = 0x7f1302e7;

  public static final int letv_half_relate_image = 0x7f1302e8;

  public static final int letv_half_relate_playcount = 0x7f1302e9;

  public static final int letv_half_relate_subtitle = 0x7f1302ea;

  public static final int letv_half_relate_title = 0x7f1302eb;

  public static final int letv_half_relate_update = 0x7f1302ec;

  public static final int letv_like_dialog = 0x7f1302ed;

  public static final int letv_main_activity_theme = 0x7f1302ee;

  public static final int letv_main_theme = 0x7f1302ef;

  public static final int letv_my_null_tip_text = 0x7f1302f0;

  public static final int letv_pay_main_text = 0x7f1302f1;

  public static final int letv_pim_list_text = 0x7f1302f2;

  public static final int letv_progress = 0x7f1302f3;

  public static final int letv_setting_bottom_tv_tip = 0x7f1302f4;

  public static final int letv_soft_keyboard_dialog = 0x7f1302f5;

  public static final int letv_tab_text = 0x7f1302f6;

  /**
   * Names in the letv_text_ run often differ only in their suffixes. Two that look alike, such as
   * letv_text_13_ff5d5d5d (0x7f130323) and letv_text_15_ff5d5d5d (0x7f130354), are separate styles
   * with separate IDs. Changing a suffix in a reference picks another style or fails to compile.
   */
  public static final int letv_text_10_ff444444 = 0x7f1302f7;

  public static final int letv_text_10_ff666666 = 0x7f1302f8;

  public static final int letv_text_10_ffffffff = 0x7f1302f9;

  public static final int letv_text_11_blue_white = 0x7f1302fa;

  public static final int letv_text_11_ff444444 = 0x7f1302fb;

  public static final int letv_text_11_ff4a90e2 = 0x7f1302fc;

  public static final int letv_text_11_ff969696 = 0x7f1302fd;

  public static final int letv_text_11_ff999999 = 0x7f1302fe;

  public static final int letv_text_11_ffa1a1a1 = 0x7f1302ff;

  public static final int letv_text_11_ffbbbbbb = 0x7f130300;

  public static final int letv_text_11_ffdfdfdf = 0x7f130301;

  public static final int letv_text_11_ffffffff = 0x7f130302;

  public static final int letv_text_11_ffffffff_shadow = 0x7f130303;

  public static final int letv_text_11_ffffffff_shadow2 = 0x7f130304;

  /**
   * The trailing underscore is part of the identifier. letv_text_11_ffffffff_shadow_ (0x7f130305)
   * and letv_text_11_ffffffff_shadow (0x7f130303) are distinct fields, so dropping the underscore
   * still compiles but selects a different style.
   */
  public static final int letv_text_11_ffffffff_shadow_ = 0x7f130305;

  /**
   * letv_text_12_5_ff3b2b07 (0x7f130306) and letv_text_12_ff3b2b07 (0x7f13030c) are separate
   * entries, six values apart.
   */
  public static final int letv_text_12_5_ff3b2b07 = 0x7f130306;

  public static final int letv_text_12_67471d = 0x7f130307;

  public static final int letv_text_12_888888 = 0x7f130308;

  public static final int letv_text_12_ccffffff = 0x7f130309;

  public static final int letv_text_12_ff0b0b0b = 0x7f13030a;

  public static final int letv_text_12_ff333333 = 0x7f13030b;

  public static final int letv_text_12_ff3b2b07 = 0x7f13030c;

  public static final int letv_text_12_ff444444 = 0x7f13030d;

  public static final int letv_text_12_ff5d5d5d = 0x7f13030e;

  public static final int letv_text_12_ff666666 = 0x7f13030f;

  public static final int letv_text_12_ff89a0b5 = 0x7f130310;

  public static final int letv_text_12_ff999999 = 0x7f130311;

  public static final int letv_text_12_ffa1a1a1 = 0x7f130312;

  public static final int letv_text_12_ffc8a06c = 0x7f130313;

  public static final int letv_text_12_ffcccccc = 0x7f130314;

  public static final int letv_text_12_ffdfdfdf = 0x7f130315;

  public static final int letv_text_12_ffe42112_selector = 0x7f130316;

  public static final int letv_text_12_ffef534e = 0x7f130317;

  public static final int letv_text_12_ffffffff = 0x7f130318;

  /**
   * Java identifiers are case-sensitive, so this entry must be written with its upper-case suffix
   * exactly as declared. It is the only letv_text_ field spelled that way here, and its value,
   * 0x7f13031b, is three above letv_text_12_ffffffff (0x7f130318).
   */
  public static final int letv_text_13_FF505C6B = 0x7f13031b;

  public static final int letv_text_13_ff0b0b0b = 0x7f13031d;

  public static final int letv_text_13_ff333333 = 0x7f13031e;

  public static final int letv_text_13_ff393939 = 0x7f13031f;

  public static final int letv_text_13_ff444444 = 0x7f130320;

  public static final int letv_text_13_ff5895ed = 0x7f130321;

  public static final int letv_text_13_ff5c5c5c = 0x7f130322;

  public static final int letv_text_13_ff5d5d5d = 0x7f130323;

  public static final int letv_text_13_ff623e00 = 0x7f130324;

  public static final int letv_text_13_ff666666 = 0x7f130325;

  public static final int letv_text_13_ff888888 = 0x7f130326;

  public static final int letv_text_13_ff969696 = 0x7f130327;

  public static final int letv_text_13_ff999999 = 0x7f130328;

  public static final int letv_text_13_ffa1a1a1 = 0x7f130329;

  public static final int letv_text_13_ffcccccc = 0x7f13032a;

  public static final int letv_text_13_ffcccccc_888888_selector = 0x7f13032b;

  public static final int letv_text_13_ffdddddd = 0x7f13032c;

  public static final int letv_text_13_ffec8e1f = 0x7f13032d;

  public static final int letv_text_13_ffef534e = 0x7f13032e;

  public static final int letv_text_13_ffffffff = 0x7f13032f;

  public static final int letv_text_13_ffffffff_shadow = 0x7f130330;

  public static final int letv_text_13_ffffffff_shadow2 = 0x7f130331;

  public static final int letv_text_13_gay_white = 0x7f130332;

  public static final int letv_text_13_green_white = 0x7f130333;

  public static final int letv_text_13_red = 0x7f130334;

  public static final int letv_text_13_red_white = 0x7f130335;

  /**
   * letv_text_13sp_ff444444 (0x7f130336) and letv_text_13_ff444444 (0x7f130320) are different
   * identifiers with different values; the two extra letters are enough to tell them apart.
   */
  public static final int letv_text_13sp_ff444444 = 0x7f130336;

  public static final int letv_text_13sp_ff5895ed = 0x7f130337;

  public static final int letv_text_13sp_ffa1a1a1 = 0x7f130338;

  public static final int letv_text_14_444444 = 0x7f130339;

  public static final int letv_text_14_67471d = 0x7f13033a;

  public static final int letv_text_14_ff000000 = 0x7f13033b;

  public static final int letv_text_14_ff0a0d12 = 0x7f13033c;

  public static final int letv_text_14_ff0b0b0b = 0x7f13033d;

  public static final int letv_text_14_ff333333 = 0x7f13033e;

  public static final int letv_text_14_ff393939 = 0x7f13033f;

  public static final int letv_text_14_ff444444 = 0x7f130340;

  public static final int letv_text_14_ff555555 = 0x7f130341;

  public static final int letv_text_14_ffc8a06c = 0x7f130342;

  public static final int letv_text_14_ffcccccc = 0x7f130343;

  public static final int letv_text_14_ffef534e = 0x7f130344;

  public static final int letv_text_14_ffffffff = 0x7f130345;

  /**
   * letv_text_14sp_ff0b0b0b is 0x7f130347, two above letv_text_14_ffffffff (0x7f130345), and the
   * letv_text_15_ entries follow from 0x7f130349.
   */
  public static final int letv_text_14sp_ff0b0b0b = 0x7f130347;

  public static final int letv_text_15_0b0b0b = 0x7f130349;

  public static final int letv_text_15_444444 = 0x7f13034a;

  public static final int letv_text_15_black_white = 0x7f13034b;

  public static final int letv_text_15_blue_white_style = 0x7f13034c;

  public static final int letv_text_15_ff00a0e9 = 0x7f13034d;

  public static final int letv_text_15_ff0b0b0b = 0x7f13034e;

  public static final int letv_text_15_ff393939 = 0x7f13034f;

  public static final int letv_text_15_ff444444 = 0x7f130350;

  public static final int letv_text_15_ff555555 = 0x7f130351;

  public static final int letv_text_15_ff5895ed = 0x7f130352;

  public static final int letv_text_15_ff5c5c5c = 0x7f130353;

  public static final int letv_text_15_ff5d5d5d = 0x7f130354;

  public static final int letv_text_15_ff6a778a = 0x7f130355;

  public static final int letv_text_15_ff969696 = 0x7f130356;

  public static final int letv_text_15_ffa1a1a1 = 0x7f130357;

  public static final int letv_text_15_ffa8a8a8 = 0x7f130358;

  public static final int letv_text_15_ffc8a06c = 0x7f130359;

  public static final int letv_text_15_ffcccccc = 0x7f13035a;

  public static final int letv_text_15_ffdddddd = 0x7f13035b;

  public static final int letv_text_15_ffffffff = 0x7f13035c;

  public static final int letv_text_15_ffffffff_shadow = 0x7f13035d;

  public static final int letv_text_15_ffffffff_shadow2 = 0x7f13035e;

  public static final int letv_text_15_ffffffff_shadow3 = 0x7f13035f;

  public static final int letv_text_15_red = 0x7f130360;

  /**
   * letv_text_15_red_white is 0x7f130362, two above letv_text_15_red (0x7f130360). The similar
   * names say nothing about how far apart the values are.
   */
  public static final int letv_text_15_red_white = 0x7f130362;

  public static final int letv_text_15_shadow_ffffffff = 0x7f130363;

  public static final int letv_text_15_yellow_white = 0x7f130364;

  /**
   * The 15sp entries take 0x7f130366 to 0x7f13036a without a break and are separate from the
   * letv_text_15_ entries of the same colour suffix, for example letv_text_15_ff444444 at
   * 0x7f130350.
   */
  public static final int letv_text_15sp_ff0b0b0b = 0x7f130366;

  public static final int letv_text_15sp_ff444444 = 0x7f130367;

  public static final int letv_text_15sp_ff555555 = 0x7f130368;

  public static final int letv_text_15sp_ff5895ed = 0x7f130369;

  public static final int letv_text_15sp_ffffff = 0x7f13036a;

  public static final int letv_text_16_666666 = 0x7f13036b;

  public static final int letv_text_16_ff0b0b0b = 0x7f13036c;

  public static final int letv_text_16_ff333333 = 0x7f13036d;

  public static final int letv_text_16_ffffffff = 0x7f13036e;

  public static final int letv_text_16_ffffffff_shadow3 = 0x7f13036f;

  public static final int letv_text_17_blue_white = 0x7f130372;

  public static final int letv_text_17_ff0b0b0b = 0x7f130373;

  public static final int letv_text_17_ffffffff = 0x7f130374;

  public static final int letv_text_18_80ffffff = 0x7f130375;

  public static final int letv_text_18_blue_black_recom = 0x7f130376;

  public static final int letv_text_18_blue_black_recomdetail = 0x7f130377;

  public static final int letv_text_18_ec8e1f = 0x7f130378;

  public static final int letv_text_18_ff393939 = 0x7f130379;

  public static final int letv_text_18_ff616161 = 0x7f13037a;

  public static final int letv_text_18_ffffffff = 0x7f13037b;

  public static final int letv_text_18_ffffffff_shadow2 = 0x7f13037c;

  /**
   * letv_text_18sp_ff0b0b0b is 0x7f13037d, and the next 18sp entry, letv_text_18sp_ff5895ed, is
   * 0x7f13037f, two higher.
   */
  public static final int letv_text_18sp_ff0b0b0b = 0x7f13037d;

  public static final int letv_text_18sp_ff5895ed = 0x7f13037f;

  public static final int letv_text_18sp_ffffff = 0x7f130380;

  public static final int letv_text_18sp_letv_main_red = 0x7f130381;

  public static final int letv_text_20_ff000000 = 0x7f130382;

  public static final int letv_text_20_ff535353 = 0x7f130383;

  public static final int letv_text_20_ff5c5c5c = 0x7f130384;

  public static final int letv_text_20_ffffffff = 0x7f130385;

  public static final int letv_text_21_ff393939 = 0x7f130386;

  public static final int letv_text_30_bold_shadow_ffffff = 0x7f130387;

  /**
   * Names here are ordered as declared and not by the number after letv_text_.
   * letv_text_8_ffffffff (0x7f130388) and the letv_text_9_ entries come after
   * letv_text_30_bold_shadow_ffffff (0x7f130387).
   */
  public static final int letv_text_8_ffffffff = 0x7f130388;

  public static final int letv_text_9_ff67b716 = 0x7f130389;

  public static final int letv_text_9_ffa3a3a3 = 0x7f13038a;

  public static final int letv_text_9_ffef534e = 0x7f13038b;

  public static final int letv_text_9_ffffffff = 0x7f13038c;

  public static final int letv_text_ff5895ed = 0x7f13038d;

  public static final int letv_top_bg = 0x7f13038e;

  public static final int letv_top_title = 0x7f13038f;

  public static final int letv_top_tv_right = 0x7f130390;

  public static final int letv_user_privacy_agree_style = 0x7f130391;

  public static final int letv_user_privacy_noagree_style = 0x7f130392;

  /**
   * letv_vr_progress is 0x7f130394, two above letv_user_privacy_noagree_style (0x7f130392).
   */
  public static final int letv_vr_progress = 0x7f130394;

  public static final int listview = 0x7f130395;

  public static final int lite_play_controller_btn_text = 0x7f130396;

  public static final int live_book_team_text = 0x7f130397;

  public static final int live_book_type_text = 0x7f130398;

  public static final int live_playing_blue_text_selector = 0x7f130399;

  public static final int live_playing_channel_select_text = 0x7f13039a;

  public static final int live_playing_normal_text_selector = 0x7f13039b;

  public static final int live_playing_red_text_selector = 0x7f13039c;

  public static final int livemybook_btn_style = 0x7f13039d;

  public static final int loading_progress = 0x7f13039e;

  /**
   * noAnimation is 0x7f1303a7, nine above loading_progress (0x7f13039e).
   */
  public static final int noAnimation = 0x7f1303a7;

  public static final int nobackdialog = 0x7f1303a8;

  public static final int otherLetvPlay = 0x7f1303a9;

  public static final int play_controller_btn_text = 0x7f1303aa;

  public static final int play_controller_btn_text_min_width = 0x7f1303ab;

  public static final int play_controller_definition_text = 0x7f1303ac;

  public static final int play_level_style = 0x7f1303ad;

  public static final int play_level_style_920 = 0x7f1303ae;

  public static final int popupAnimation = 0x7f1303af;

  public static final int popup_alpha_anim = 0x7f1303b0;

  public static final int popup_right_in = 0x7f1303b1;

  /**
   * This is the last blank final, set to 0x7f1303b2 in the static block. That keeps it between
   * popup_right_in (0x7f1303b1) and progress_loading (0x7f1303b5). Like the other three, it cannot
   * appear in a switch case label.
   */
  public static final int popwin_anim_style;

  public static final int progress_loading = 0x7f1303b5;

  public static final int protocolupdate_inform_dialog_with_corner = 0x7f1303b7;

  public static final int rdo_bg_white_blue = 0x7f1303b8;

  public static final int redpacket_dialog = 0x7f1303b9;

  public static final int share_icon = 0x7f1303bb;

  public static final int star_rank_text_style = 0x7f1303be;

  public static final int style_activity_switch_animation = 0x7f1303bf;

  public static final int title_layout_b = 0x7f1303c3;

  public static final int title_layout_c = 0x7f1303c4;

  public static final int title_layout_d = 0x7f1303c5;

  public static final int tooltip_bubble_text = 0x7f1303c6;

  /**
   * The upgrade_ entries take 0x7f1303cd to 0x7f1303cf, seven above tooltip_bubble_text
   * (0x7f1303c6).
   */
  public static final int upgrade_CenterAnimation = 0x7f1303cd;

  public static final int upgrade_CustomCheckboxTheme = 0x7f1303ce;

  public static final int upgrade_dialog_style = 0x7f1303cf;

  public static final int venvy_iva_sdk_dialog_dg = 0x7f1303d0;

  /**
   * At 0x7f1303d1 this is the largest value in the class, 0x3ce (974) above AlertDialog_AppCompat
   * at 0x7f130003. Every field lies between those two.
   */
  public static final int venvy_iva_sdk_dialog_dg_style = 0x7f1303d1;

  // Set at class initialization, so these are not compile-time constants.
  static {
    // The block runs once, when the class is initialized, which happens on the first read of any
    // of these four fields. Reading a constant variable such as AppTheme does not trigger it,
    // because that value is already copied into the caller. Each blank final must be assigned
    // exactly once here; deleting or duplicating a line stops the class from compiling.
    Dialog_Fullscreen = 0x7f1300d8;
    // None of the four assignments reads another field, so their order within the block does not
    // affect any result. This value, 0x7f13027b, is the one choose_multi_download_anim holds for
    // the life of the class.
    choose_multi_download_anim = 0x7f13027b;
    // Once set to 0x7f1302e6, letv_custom_dialog cannot be reassigned anywhere, because it is
    // final.
    letv_custom_dialog = 0x7f1302e6;
    // popwin_anim_style gets 0x7f1303b2 here. Any class that reads it before initialization has
    // finished, for example from another static initializer in a cycle, would see the int default
    // 0 instead.
    popwin_anim_style = 0x7f1303b2;
  }
}
