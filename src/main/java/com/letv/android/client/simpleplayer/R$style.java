/*
 * Holds int constants that identify style resources, one field per style, all compile-time
 * constants in a final class that can't be instantiated. Callers read a field such as
 * R$style.AppTheme and pass the int wherever a style identifier is expected. The class keeps no
 * state and runs no code beyond its constant initializers. Because each field is static final with
 * a literal initializer, javac copies the value into every class that reads it. A value changed
 * here therefore reaches those callers only after they are recompiled.
 */
package com.letv.android.client.simpleplayer;

/** Style resources for themes, styles, and other theme-related resources. */
public final class R$style {
  /**
   * Every value in this class is a hex literal beginning with 0x7f11, so fields differ only in the
   * low 16 bits. Here those bits are 0x0003, the smallest in the class; the largest, 0x03d1,
   * belongs to the last field. Since the top byte 0x7f is below 0x80, each int is positive and
   * none is zero, so code that treats zero or a negative number as "no style" can't mistake any of
   * these for it.
   */
  public static final int AlertDialog_AppCompat = 0x7f110003;

  /**
   * Values are not dense. This field holds 0x7f110004, and the next smallest value in the class is
   * 0x7f110006, so no field here carries 0x7f110005. Code that walks a numeric range, or sizes an
   * array from the low bits, must expect holes like this one throughout the file.
   */
  public static final int AlertDialog_AppCompat_Light = 0x7f110004;

  /**
   * Declaration order follows the field names, not the values. AnimationActivity is declared
   * before Animation_AppCompat_Dialog because 'A' (0x41) sorts below '_' (0x5f). Yet its value
   * 0x7f11000a is larger than the 0x7f110006 of the field two declarations further down. The
   * position of a field in the file tells nothing reliable about its value.
   */
  public static final int AnimationActivity = 0x7f11000a;

  /**
   * Holds 0x7f11000b, one above AnimationActivity. Neighbouring fields often differ by one, but
   * that is not guaranteed: the very next field drops back to 0x7f110006. A value for a new entry
   * can't be derived from the entry next to it.
   */
  public static final int AnimationEnterActivity = 0x7f11000b;

  /**
   * The Animation_ fields take 0x06 to 0x09 in the low bits. They fill the space between
   * AlertDialog_AppCompat_Light (0x04) and AnimationActivity (0x0a), a worked case of the values
   * sorting one way while the names sort another.
   */
  public static final int Animation_AppCompat_Dialog = 0x7f110006;

  public static final int Animation_AppCompat_DropDownUp = 0x7f110007;

  public static final int Animation_AppCompat_Tooltip = 0x7f110008;

  public static final int Animation_Design_BottomSheetDialog = 0x7f110009;

  /**
   * AppBaseTheme (0x0c) and AppTheme (0x0d) continue directly from AnimationEnterActivity (0x0b),
   * so at this point name order and value order agree again.
   */
  public static final int AppBaseTheme = 0x7f11000c;

  public static final int AppTheme = 0x7f11000d;

  /**
   * Fields with the Base_ prefix span 0x7f11000e up to 0x7f1100ca. The highest of them,
   * Base_Translucent, is declared in the middle of the block rather than at its end.
   */
  public static final int Base_AlertDialog_AppCompat = 0x7f11000e;

  public static final int Base_AlertDialog_AppCompat_Light = 0x7f11000f;

  public static final int Base_Animation_AppCompat_Dialog = 0x7f110010;

  public static final int Base_Animation_AppCompat_DropDownUp = 0x7f110011;

  public static final int Base_Animation_AppCompat_Tooltip = 0x7f110012;

  public static final int Base_CardView = 0x7f110013;

  /**
   * Declared before Base_DialogWindowTitle_AppCompat, yet its value is one higher (0x15 against
   * 0x14). In name order the 'B' of Background comes before '_', while the values place the
   * shorter name first.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f110015;

  public static final int Base_DialogWindowTitle_AppCompat = 0x7f110014;

  /**
   * From here through Base_TextAppearance_Widget_AppCompat_Toolbar_Title, 48 fields take
   * 0x7f110016 to 0x7f110045 with no gap, rising by one per field in declaration order. Within
   * this run, name order and value order coincide.
   */
  public static final int Base_TextAppearance_AppCompat = 0x7f110016;

  public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f110017;

  public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f110018;

  public static final int Base_TextAppearance_AppCompat_Button = 0x7f110019;

  public static final int Base_TextAppearance_AppCompat_Caption = 0x7f11001a;

  public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f11001b;

  public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f11001c;

  public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f11001d;

  public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f11001e;

  public static final int Base_TextAppearance_AppCompat_Headline = 0x7f11001f;

  public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f110020;

  public static final int Base_TextAppearance_AppCompat_Large = 0x7f110021;

  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f110022;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f110023;

  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f110024;

  public static final int Base_TextAppearance_AppCompat_Medium = 0x7f110025;

  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f110026;

  public static final int Base_TextAppearance_AppCompat_Menu = 0x7f110027;

  public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f110028;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f110029;

  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f11002a;

  public static final int Base_TextAppearance_AppCompat_Small = 0x7f11002b;

  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f11002c;

  public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f11002d;

  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f11002e;

  public static final int Base_TextAppearance_AppCompat_Title = 0x7f11002f;

  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f110030;

  public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f110031;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f110032;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f110033;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f110034;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f110035;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f110036;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f110037;

  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f110038;

  public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f110039;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f11003a;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f11003b;

  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f11003c;

  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f11003d;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f11003e;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f11003f;

  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f110040;

  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f110041;

  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f110042;

  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f110043;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f110044;

  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f110045;

  /**
   * The Base_ThemeOverlay_ fields (0x65 to 0x6d) are declared before the Base_Theme_ fields (0x46
   * to 0x64) because 'O' (0x4f) sorts below '_' (0x5f). As a result, the values step back by 0x1f
   * where Base_Theme_AppCompat begins.
   */
  public static final int Base_ThemeOverlay_AppCompat = 0x7f110065;

  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f110066;

  public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f110067;

  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f110068;

  public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f110069;

  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f11006a;

  public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f11006b;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f11006c;

  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f11006d;

  /**
   * Starts at 0x7f110046, one past the 0x7f110045 of
   * Base_TextAppearance_Widget_AppCompat_Toolbar_Title. The theme block therefore continues the
   * numbering that the overlay block interrupts in the file.
   */
  public static final int Base_Theme_AppCompat = 0x7f110046;

  public static final int Base_Theme_AppCompat_CompactMenu = 0x7f110047;

  public static final int Base_Theme_AppCompat_Dialog = 0x7f110048;

  /**
   * DialogWhenLarge is declared ahead of Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth
   * because 'W' (0x57) sorts below '_' (0x5f). Its value 0x4c is nevertheless the highest of the
   * four; the others hold 0x49, 0x4a and 0x4b. The same pattern recurs in the Light,
   * MaterialComponents and DayNight dialog groups further down.
   */
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f11004c;

  public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f110049;

  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f11004a;

  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f11004b;

  public static final int Base_Theme_AppCompat_Light = 0x7f11004d;

  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f11004e;

  public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f11004f;

  /**
   * Same ordering as the non-Light group: 0x53 here, against 0x50 to 0x52 for the three Dialog_
   * fields declared after it.
   */
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f110053;

  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f110050;

  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f110051;

  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f110052;

  /**
   * The Base_Theme_MaterialComponents_ values run from 0x54 to 0x64 and stop just below 0x65, the
   * value of Base_ThemeOverlay_AppCompat. This is how the theme and overlay blocks interlock
   * numerically despite their order in the file.
   */
  public static final int Base_Theme_MaterialComponents = 0x7f110054;

  public static final int Base_Theme_MaterialComponents_Bridge = 0x7f110055;

  public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f110056;

  public static final int Base_Theme_MaterialComponents_Dialog = 0x7f110057;

  /**
   * 0x5b, above the 0x58 to 0x5a of the Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth fields
   * declared after it, for the same 'W' before '_' reason.
   */
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f11005b;

  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f110058;

  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f110059;

  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f11005a;

  public static final int Base_Theme_MaterialComponents_Light = 0x7f11005c;

  public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f11005d;

  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f11005e;

  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f11005f;

  public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f110060;

  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f110064;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f110061;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f110062;

  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f110063;

  /**
   * At 0x7f1100ca, this value lies outside the 0x6e to 0x8c range of the Base_V fields that
   * surround it in the file. It is one past the 0xc9 of
   * Base_Widget_MaterialComponents_TextInputLayout, the last field before CardView.
   */
  public static final int Base_Translucent = 0x7f1100ca;

  /**
   * Base_V14_ThemeOverlay_ (0x75, 0x76) is declared before Base_V14_Theme_ (0x6e to 0x74), for the
   * same 'O' before '_' reason as the unversioned overlay block.
   */
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f110075;

  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f110076;

  public static final int Base_V14_Theme_MaterialComponents = 0x7f11006e;

  public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f11006f;

  public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f110070;

  public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f110071;

  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f110072;

  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f110073;

  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f110074;

  /**
   * The V21 group repeats the overlay pattern. Base_V21_ThemeOverlay_AppCompat_Dialog is 0x7b,
   * while the Base_V21_Theme_ fields declared after it hold 0x77 to 0x7a.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f11007b;

  public static final int Base_V21_Theme_AppCompat = 0x7f110077;

  public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f110078;

  public static final int Base_V21_Theme_AppCompat_Light = 0x7f110079;

  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f11007a;

  public static final int Base_V22_Theme_AppCompat = 0x7f11007c;

  public static final int Base_V22_Theme_AppCompat_Light = 0x7f11007d;

  public static final int Base_V23_Theme_AppCompat = 0x7f11007e;

  public static final int Base_V23_Theme_AppCompat_Light = 0x7f11007f;

  public static final int Base_V26_Theme_AppCompat = 0x7f110080;

  public static final int Base_V26_Theme_AppCompat_Light = 0x7f110081;

  public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f110082;

  public static final int Base_V28_Theme_AppCompat = 0x7f110083;

  public static final int Base_V28_Theme_AppCompat_Light = 0x7f110084;

  /**
   * The version tags sort as strings, so V14, V21, V22, V23, V26 and V28 come before V7, since '7'
   * (0x37) sorts above '2' (0x32). The values climb with that order from 0x6e to 0x8c, which
   * numbers V7 last even though 7 is the smallest version figure. Inside V7, the overlay (0x89)
   * again precedes the themes (0x85 to 0x88).
   */
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f110089;

  public static final int Base_V7_Theme_AppCompat = 0x7f110085;

  public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f110086;

  public static final int Base_V7_Theme_AppCompat_Light = 0x7f110087;

  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f110088;

  /**
   * The count continues without a gap: 0x8a, 0x8b and 0x8c for the three Base_V7_Widget_ fields,
   * then 0x8d for Base_Widget_AppCompat_ActionBar.
   */
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f11008a;

  public static final int Base_V7_Widget_AppCompat_EditText = 0x7f11008b;

  public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f11008c;

  public static final int Base_Widget_AppCompat_ActionBar = 0x7f11008d;

  public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f11008e;

  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f11008f;

  public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f110090;

  public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f110091;

  public static final int Base_Widget_AppCompat_ActionButton = 0x7f110092;

  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f110093;

  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f110094;

  public static final int Base_Widget_AppCompat_ActionMode = 0x7f110095;

  public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f110096;

  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f110097;

  public static final int Base_Widget_AppCompat_Button = 0x7f110098;

  /**
   * ButtonBar is declared before the Button_ variants because 'B' (0x42) sorts below '_' (0x5f).
   * Its value 0x9e is above their 0x99 to 0x9d, so the values list the Button_ variants first.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 0x7f11009e;

  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f11009f;

  public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f110099;

  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f11009a;

  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f11009b;

  public static final int Base_Widget_AppCompat_Button_Colored = 0x7f11009c;

  public static final int Base_Widget_AppCompat_Button_Small = 0x7f11009d;

  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1100a0;

  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1100a1;

  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1100a2;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1100a3;

  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1100a4;

  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1100a5;

  public static final int Base_Widget_AppCompat_EditText = 0x7f1100a6;

  public static final int Base_Widget_AppCompat_ImageButton = 0x7f1100a7;

  public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1100a8;

  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1100a9;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1100aa;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1100ab;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1100ac;

  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1100ad;

  public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1100ae;

  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1100af;

  public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1100b0;

  public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1100b1;

  public static final int Base_Widget_AppCompat_ListView = 0x7f1100b2;

  public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1100b3;

  public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1100b4;

  public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1100b5;

  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1100b6;

  public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1100b7;

  public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1100b8;

  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1100b9;

  public static final int Base_Widget_AppCompat_RatingBar = 0x7f1100ba;

  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1100bb;

  public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1100bc;

  public static final int Base_Widget_AppCompat_SearchView = 0x7f1100bd;

  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1100be;

  public static final int Base_Widget_AppCompat_SeekBar = 0x7f1100bf;

  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1100c0;

  public static final int Base_Widget_AppCompat_Spinner = 0x7f1100c1;

  public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1100c2;

  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1100c3;

  public static final int Base_Widget_AppCompat_Toolbar = 0x7f1100c4;

  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1100c5;

  /**
   * The last Base_Widget_ entries take 0xc6 to 0xc9. Base_Translucent, declared much earlier,
   * carries the next value, 0xca.
   */
  public static final int Base_Widget_Design_TabLayout = 0x7f1100c6;

  public static final int Base_Widget_MaterialComponents_Chip = 0x7f1100c7;

  public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1100c8;

  public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1100c9;

  /**
   * Begins at 0x7f1100cd. No field in the class holds 0xcb or 0xcc, and 0xd0 is also unused before
   * CommonAnimationActivity (0xd1). Any iteration over values has to skip such holes.
   */
  public static final int CardView = 0x7f1100cd;

  public static final int CardView_Dark = 0x7f1100ce;

  public static final int CardView_Light = 0x7f1100cf;

  public static final int CommonAnimationActivity = 0x7f1100d1;

  public static final int CommonThemeActivity = 0x7f1100d2;

  /**
   * Jumps from CommonThemeActivity's 0xd2 to 0xd8. The three Dialog_ fields then run 0xd8 to 0xda.
   */
  public static final int Dialog_Fullscreen = 0x7f1100d8;

  public static final int Dialog_Hastitle_Fullscreen = 0x7f1100d9;

  public static final int Dialog_MaskLayer = 0x7f1100da;

  /**
   * 0xe6 follows 0xda with nothing between. IntroductionStyle takes 0xe7, and the next field jumps
   * again to 0xf7.
   */
  public static final int Indicator_Tabs = 0x7f1100e6;

  public static final int IntroductionStyle = 0x7f1100e7;

  public static final int LetvIntentUri = 0x7f1100f7;

  public static final int LetvLandscapeEpisodeTextAppearance = 0x7f1100f8;

  public static final int LetvPlay = 0x7f1100f9;

  public static final int LetvPlay_Translucent = 0x7f1100fa;

  public static final int LetvPortraitEpisodeTextAppearance = 0x7f1100fb;

  public static final int LetvSplash = 0x7f1100fc;

  public static final int LoadingDialog_Fullscreen = 0x7f1100fe;

  /**
   * The base MessengerButton takes 0xff. MessengerButtonText and its variants (0x106 to 0x10c) are
   * declared before MessengerButton_Blue and MessengerButton_White (0x100 to 0x105) because 'T'
   * (0x54) sorts below '_' (0x5f).
   */
  public static final int MessengerButton = 0x7f1100ff;

  public static final int MessengerButtonText = 0x7f110106;

  public static final int MessengerButtonText_Blue = 0x7f110107;

  public static final int MessengerButtonText_Blue_Large = 0x7f110108;

  public static final int MessengerButtonText_Blue_Small = 0x7f110109;

  public static final int MessengerButtonText_White = 0x7f11010a;

  public static final int MessengerButtonText_White_Large = 0x7f11010b;

  public static final int MessengerButtonText_White_Small = 0x7f11010c;

  public static final int MessengerButton_Blue = 0x7f110100;

  public static final int MessengerButton_Blue_Large = 0x7f110101;

  public static final int MessengerButton_Blue_Small = 0x7f110102;

  public static final int MessengerButton_White = 0x7f110103;

  public static final int MessengerButton_White_Large = 0x7f110104;

  public static final int MessengerButton_White_Small = 0x7f110105;

  /**
   * 0x111. No field holds 0x10d to 0x110, the values between the last MessengerButton entry and
   * this one.
   */
  public static final int PageIndicatorDefaults = 0x7f110111;

  /**
   * The Platform_ fields take 0x112 to 0x11f consecutively, in declaration order.
   */
  public static final int Platform_AppCompat = 0x7f110112;

  public static final int Platform_AppCompat_Light = 0x7f110113;

  public static final int Platform_MaterialComponents = 0x7f110114;

  public static final int Platform_MaterialComponents_Dialog = 0x7f110115;

  public static final int Platform_MaterialComponents_Light = 0x7f110116;

  public static final int Platform_MaterialComponents_Light_Dialog = 0x7f110117;

  public static final int Platform_ThemeOverlay_AppCompat = 0x7f110118;

  public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f110119;

  public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f11011a;

  public static final int Platform_V21_AppCompat = 0x7f11011b;

  public static final int Platform_V21_AppCompat_Light = 0x7f11011c;

  public static final int Platform_V25_AppCompat = 0x7f11011d;

  public static final int Platform_V25_AppCompat_Light = 0x7f11011e;

  public static final int Platform_Widget_AppCompat_Spinner = 0x7f11011f;

  /**
   * RtlOverlay_ starts at 0x123, leaving 0x120 to 0x122 unassigned in this class.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f110123;

  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f110124;

  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f110125;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f110126;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f110127;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f110128;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f110129;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f11012a;

  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f11012b;

  /**
   * SearchView_MagIcon is declared before the Search_DropDown fields because 'V' (0x56) sorts
   * below '_' (0x5f). Its value 0x131 is above their 0x12c to 0x130.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f110131;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f11012c;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f11012d;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f11012e;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f11012f;

  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f110130;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f110132;

  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f110133;

  /**
   * 0x137. The RtlUnderlay_ fields end at 0x133, so 0x134 to 0x136 are unused here, and 0x138 is
   * skipped before TabNavPageIndicatorTextAppearance.
   */
  public static final int SoftDialogStyle = 0x7f110137;

  public static final int TabNavPageIndicatorTextAppearance = 0x7f110139;

  public static final int TabPageIndicatorTextAppearance = 0x7f11013a;

  public static final int TabPageIndicatorTextAppearanceNew = 0x7f11013b;

  /**
   * From here through TextAppearance_MaterialComponents_Tab, values rise by one from 0x13e to
   * 0x18e. The TextAppearance_Widget_ fields then resume at 0x193, leaving 0x18f to 0x192
   * unassigned in this class.
   */
  public static final int TextAppearance_AppCompat = 0x7f11013e;

  public static final int TextAppearance_AppCompat_Body1 = 0x7f11013f;

  public static final int TextAppearance_AppCompat_Body2 = 0x7f110140;

  public static final int TextAppearance_AppCompat_Button = 0x7f110141;

  public static final int TextAppearance_AppCompat_Caption = 0x7f110142;

  public static final int TextAppearance_AppCompat_Display1 = 0x7f110143;

  public static final int TextAppearance_AppCompat_Display2 = 0x7f110144;

  public static final int TextAppearance_AppCompat_Display3 = 0x7f110145;

  public static final int TextAppearance_AppCompat_Display4 = 0x7f110146;

  public static final int TextAppearance_AppCompat_Headline = 0x7f110147;

  public static final int TextAppearance_AppCompat_Inverse = 0x7f110148;

  public static final int TextAppearance_AppCompat_Large = 0x7f110149;

  public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f11014a;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f11014b;

  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f11014c;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f11014d;

  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f11014e;

  public static final int TextAppearance_AppCompat_Medium = 0x7f11014f;

  public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f110150;

  public static final int TextAppearance_AppCompat_Menu = 0x7f110151;

  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f110152;

  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f110153;

  public static final int TextAppearance_AppCompat_Small = 0x7f110154;

  public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f110155;

  public static final int TextAppearance_AppCompat_Subhead = 0x7f110156;

  public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f110157;

  public static final int TextAppearance_AppCompat_Title = 0x7f110158;

  public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f110159;

  public static final int TextAppearance_AppCompat_Tooltip = 0x7f11015a;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f11015b;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f11015c;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f11015d;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f11015e;

  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f11015f;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f110160;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f110161;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f110162;

  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f110163;

  public static final int TextAppearance_AppCompat_Widget_Button = 0x7f110164;

  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f110165;

  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f110166;

  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f110167;

  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f110168;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f110169;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f11016a;

  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f11016b;

  public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f11016c;

  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f11016d;

  /**
   * The TextAppearance_Compat_Notification_ fields (0x16e to 0x177) continue the run directly from
   * 0x16d without a break.
   */
  public static final int TextAppearance_Compat_Notification = 0x7f11016e;

  public static final int TextAppearance_Compat_Notification_Info = 0x7f11016f;

  public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f110170;

  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f110171;

  public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f110172;

  public static final int TextAppearance_Compat_Notification_Media = 0x7f110173;

  public static final int TextAppearance_Compat_Notification_Time = 0x7f110174;

  public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f110175;

  public static final int TextAppearance_Compat_Notification_Title = 0x7f110176;

  public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f110177;

  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f110178;

  public static final int TextAppearance_Design_Counter = 0x7f110179;

  public static final int TextAppearance_Design_Counter_Overflow = 0x7f11017a;

  public static final int TextAppearance_Design_Error = 0x7f11017b;

  public static final int TextAppearance_Design_HelperText = 0x7f11017c;

  public static final int TextAppearance_Design_Hint = 0x7f11017d;

  public static final int TextAppearance_Design_Snackbar_Message = 0x7f11017e;

  public static final int TextAppearance_Design_Tab = 0x7f11017f;

  public static final int TextAppearance_MaterialComponents_Body1 = 0x7f110180;

  public static final int TextAppearance_MaterialComponents_Body2 = 0x7f110181;

  public static final int TextAppearance_MaterialComponents_Button = 0x7f110182;

  public static final int TextAppearance_MaterialComponents_Caption = 0x7f110183;

  public static final int TextAppearance_MaterialComponents_Chip = 0x7f110184;

  public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f110185;

  public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f110186;

  public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f110187;

  public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f110188;

  public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f110189;

  public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f11018a;

  public static final int TextAppearance_MaterialComponents_Overline = 0x7f11018b;

  public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f11018c;

  public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f11018d;

  public static final int TextAppearance_MaterialComponents_Tab = 0x7f11018e;

  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f110193;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f110194;

  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f110195;

  /**
   * Holds 0x196, yet the next declared field, ThemeActivity, is 0x1ce. The Theme_ fields declared
   * further down fill 0x198 to 0x1cd, again because '_' sorts above the letters that follow
   * "Theme" in the other names. No field holds 0x197.
   */
  public static final int Theme = 0x7f110196;

  public static final int ThemeActivity = 0x7f1101ce;

  public static final int ThemeEnterActivity = 0x7f1101cf;

  /**
   * The ThemeOverlay_ fields take 0x1d0 to 0x1e2 consecutively and pick up right after
   * ThemeEnterActivity's 0x1cf.
   */
  public static final int ThemeOverlay_AppCompat = 0x7f1101d0;

  public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1101d1;

  public static final int ThemeOverlay_AppCompat_Dark = 0x7f1101d2;

  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1101d3;

  public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1101d4;

  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1101d5;

  public static final int ThemeOverlay_AppCompat_Light = 0x7f1101d6;

  public static final int ThemeOverlay_MaterialComponents = 0x7f1101d7;

  public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1101d8;

  public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1101d9;

  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1101da;

  public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1101db;

  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1101dc;

  public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1101dd;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1101de;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1101df;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1101e0;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1101e1;

  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1101e2;

  public static final int Theme_AppCompat = 0x7f110198;

  public static final int Theme_AppCompat_CompactMenu = 0x7f110199;

  public static final int Theme_AppCompat_DayNight = 0x7f11019a;

  public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f11019b;

  public static final int Theme_AppCompat_DayNight_Dialog = 0x7f11019c;

  /**
   * The DayNight dialogs follow the same layout as the Base_ ones: DialogWhenLarge is 0x19f, and
   * the Dialog_Alert and Dialog_MinWidth fields declared after it are 0x19d and 0x19e.
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f11019f;

  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f11019d;

  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f11019e;

  public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f1101a0;

  public static final int Theme_AppCompat_Dialog = 0x7f1101a1;

  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f1101a4;

  public static final int Theme_AppCompat_Dialog_Alert = 0x7f1101a2;

  public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f1101a3;

  public static final int Theme_AppCompat_Light = 0x7f1101a5;

  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f1101a6;

  public static final int Theme_AppCompat_Light_Dialog = 0x7f1101a7;

  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f1101aa;

  public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f1101a8;

  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f1101a9;

  public static final int Theme_AppCompat_Light_NoActionBar = 0x7f1101ab;

  public static final int Theme_AppCompat_NoActionBar = 0x7f1101ac;

  public static final int Theme_Design = 0x7f1101ad;

  public static final int Theme_Design_BottomSheetDialog = 0x7f1101ae;

  public static final int Theme_Design_Light = 0x7f1101af;

  public static final int Theme_Design_Light_BottomSheetDialog = 0x7f1101b0;

  public static final int Theme_Design_Light_NoActionBar = 0x7f1101b1;

  public static final int Theme_Design_NoActionBar = 0x7f1101b2;

  public static final int Theme_MaterialComponents = 0x7f1101b3;

  public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f1101b4;

  public static final int Theme_MaterialComponents_Bridge = 0x7f1101b5;

  public static final int Theme_MaterialComponents_CompactMenu = 0x7f1101b6;

  public static final int Theme_MaterialComponents_Dialog = 0x7f1101b7;

  public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1101ba;

  public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1101b8;

  public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1101b9;

  public static final int Theme_MaterialComponents_Light = 0x7f1101bb;

  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1101bc;

  public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1101bd;

  public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1101be;

  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1101bf;

  public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1101c0;

  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1101c3;

  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1101c1;

  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1101c2;

  public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1101c4;

  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1101c5;

  public static final int Theme_MaterialComponents_NoActionBar = 0x7f1101c6;

  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1101c7;

  /**
   * Theme_Transparent is 0x1cd. The last MaterialComponents theme before it is 0x1c7, so 0x1c8 to
   * 0x1cc are unused by any field here.
   */
  public static final int Theme_Transparent = 0x7f1101cd;

  /**
   * 0x1e6, after the ThemeOverlay_ run ends at 0x1e2, so 0x1e3 to 0x1e5 are unassigned here.
   * Widget follows at 0x1e7.
   */
  public static final int Transparent = 0x7f1101e6;

  public static final int Widget = 0x7f1101e7;

  public static final int Widget_AppCompat_ActionBar = 0x7f1101e8;

  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f1101e9;

  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f1101ea;

  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f1101eb;

  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f1101ec;

  public static final int Widget_AppCompat_ActionButton = 0x7f1101ed;

  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f1101ee;

  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f1101ef;

  public static final int Widget_AppCompat_ActionMode = 0x7f1101f0;

  public static final int Widget_AppCompat_ActivityChooserView = 0x7f1101f1;

  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f1101f2;

  public static final int Widget_AppCompat_Button = 0x7f1101f3;

  /**
   * Same pattern as the Base_ button group. ButtonBar (0x1f9) is declared before Button_Borderless
   * to Button_Small (0x1f4 to 0x1f8) but numbered after them.
   */
  public static final int Widget_AppCompat_ButtonBar = 0x7f1101f9;

  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1101fa;

  public static final int Widget_AppCompat_Button_Borderless = 0x7f1101f4;

  public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f1101f5;

  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1101f6;

  public static final int Widget_AppCompat_Button_Colored = 0x7f1101f7;

  public static final int Widget_AppCompat_Button_Small = 0x7f1101f8;

  public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f1101fb;

  public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f1101fc;

  public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f1101fd;

  public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f1101fe;

  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f1101ff;

  public static final int Widget_AppCompat_EditText = 0x7f110200;

  public static final int Widget_AppCompat_ImageButton = 0x7f110201;

  /**
   * The Light_ variants run 0x202 to 0x217 consecutively, continuing directly from
   * Widget_AppCompat_ImageButton's 0x201.
   */
  public static final int Widget_AppCompat_Light_ActionBar = 0x7f110202;

  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f110203;

  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f110204;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f110205;

  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f110206;

  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f110207;

  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f110208;

  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f110209;

  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f11020a;

  public static final int Widget_AppCompat_Light_ActionButton = 0x7f11020b;

  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f11020c;

  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f11020d;

  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f11020e;

  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f11020f;

  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f110210;

  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f110211;

  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f110212;

  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f110213;

  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f110214;

  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f110215;

  public static final int Widget_AppCompat_Light_SearchView = 0x7f110216;

  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f110217;

  public static final int Widget_AppCompat_ListMenuView = 0x7f110218;

  public static final int Widget_AppCompat_ListPopupWindow = 0x7f110219;

  public static final int Widget_AppCompat_ListView = 0x7f11021a;

  public static final int Widget_AppCompat_ListView_DropDown = 0x7f11021b;

  public static final int Widget_AppCompat_ListView_Menu = 0x7f11021c;

  public static final int Widget_AppCompat_PopupMenu = 0x7f11021d;

  public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f11021e;

  public static final int Widget_AppCompat_PopupWindow = 0x7f11021f;

  public static final int Widget_AppCompat_ProgressBar = 0x7f110220;

  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f110221;

  public static final int Widget_AppCompat_RatingBar = 0x7f110222;

  public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f110223;

  public static final int Widget_AppCompat_RatingBar_Small = 0x7f110224;

  public static final int Widget_AppCompat_SearchView = 0x7f110225;

  public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f110226;

  public static final int Widget_AppCompat_SeekBar = 0x7f110227;

  public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f110228;

  public static final int Widget_AppCompat_Spinner = 0x7f110229;

  public static final int Widget_AppCompat_Spinner_DropDown = 0x7f11022a;

  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f11022b;

  public static final int Widget_AppCompat_Spinner_Underlined = 0x7f11022c;

  public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f11022d;

  public static final int Widget_AppCompat_Toolbar = 0x7f11022e;

  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f11022f;

  public static final int Widget_Compat_NotificationActionContainer = 0x7f110230;

  public static final int Widget_Compat_NotificationActionText = 0x7f110231;

  /**
   * The Widget_Design_ fields take 0x232 to 0x23b. Widget_IconPageIndicator then lands on 0x23d,
   * skipping 0x23c.
   */
  public static final int Widget_Design_AppBarLayout = 0x7f110232;

  public static final int Widget_Design_BottomNavigationView = 0x7f110233;

  public static final int Widget_Design_BottomSheet_Modal = 0x7f110234;

  public static final int Widget_Design_CollapsingToolbar = 0x7f110235;

  public static final int Widget_Design_FloatingActionButton = 0x7f110236;

  public static final int Widget_Design_NavigationView = 0x7f110237;

  public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f110238;

  public static final int Widget_Design_Snackbar = 0x7f110239;

  public static final int Widget_Design_TabLayout = 0x7f11023a;

  public static final int Widget_Design_TextInputLayout = 0x7f11023b;

  public static final int Widget_IconPageIndicator = 0x7f11023d;

  public static final int Widget_Letv_Landscape_Episode_TabPageIndicator = 0x7f11023e;

  public static final int Widget_Letv_Portrait_Episode_TabPageIndicator = 0x7f11023f;

  public static final int Widget_MaterialComponents_BottomAppBar = 0x7f110240;

  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f110241;

  public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f110242;

  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f110243;

  public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f110244;

  public static final int Widget_MaterialComponents_Button = 0x7f110245;

  public static final int Widget_MaterialComponents_Button_Icon = 0x7f110246;

  public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f110247;

  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f110248;

  public static final int Widget_MaterialComponents_Button_TextButton = 0x7f110249;

  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f11024a;

  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f11024b;

  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f11024c;

  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f11024d;

  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f11024e;

  public static final int Widget_MaterialComponents_CardView = 0x7f11024f;

  /**
   * ChipGroup is declared before the Chip_ fields because 'G' (0x47) sorts below '_' (0x5f). Its
   * 0x254 is above their 0x250 to 0x253.
   */
  public static final int Widget_MaterialComponents_ChipGroup = 0x7f110254;

  public static final int Widget_MaterialComponents_Chip_Action = 0x7f110250;

  public static final int Widget_MaterialComponents_Chip_Choice = 0x7f110251;

  public static final int Widget_MaterialComponents_Chip_Entry = 0x7f110252;

  public static final int Widget_MaterialComponents_Chip_Filter = 0x7f110253;

  public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f110255;

  public static final int Widget_MaterialComponents_NavigationView = 0x7f110256;

  public static final int Widget_MaterialComponents_Snackbar = 0x7f110257;

  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f110258;

  public static final int Widget_MaterialComponents_TabLayout = 0x7f110259;

  public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f11025a;

  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f11025b;

  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f11025c;

  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f11025d;

  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f11025e;

  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f11025f;

  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f110260;

  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f110261;

  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f110262;

  public static final int Widget_MaterialComponents_Toolbar = 0x7f110263;

  /**
   * 0x266. The MaterialComponents widgets end at 0x263, so 0x264 and 0x265 are unused here.
   */
  public static final int Widget_SeekBar_DanmakuSetting = 0x7f110266;

  public static final int Widget_SeekBar_DanmakuSetting_Album = 0x7f110267;

  public static final int Widget_Support_CoordinatorLayout = 0x7f110268;

  /**
   * TabNavPageIndicator (0x269) precedes TabPageIndicator (0x26a) in both name and value, since
   * 'N' sorts below 'P'.
   */
  public static final int Widget_TabNavPageIndicator = 0x7f110269;

  public static final int Widget_TabPageIndicator = 0x7f11026a;

  /**
   * Declared after the Widget_ fields although 'P' sorts below 'W'. Name order therefore doesn't
   * hold throughout the file, and a lookup by name has to scan the whole class rather than stop at
   * an expected position. Its value 0x26b still follows the previous field's 0x26a.
   */
  public static final int PrileTra_NoTitle = 0x7f11026b;

  /**
   * Lowercase names start here. Every uppercase letter sorts below every lowercase one, so these
   * come after the capitalised fields. Values resume at 0x26e, leaving 0x26c and 0x26d unused.
   */
  public static final int activity_dialog_transparent = 0x7f11026e;

  public static final int adSubTitle = 0x7f11026f;

  public static final int adTheme = 0x7f110270;

  public static final int adTitle = 0x7f110271;

  public static final int album_controller_btn_text = 0x7f110272;

  public static final int album_media_controller_btn = 0x7f110273;

  public static final int album_net_change_order_active_bt_style = 0x7f110274;

  public static final int album_title = 0x7f110275;

  /**
   * Jumps from album_title's 0x275 to 0x27c, so 0x276 to 0x27b are unassigned in this class. The
   * next five fields then run consecutively to 0x281.
   */
  public static final int com_facebook_button = 0x7f11027c;

  public static final int com_facebook_button_like = 0x7f11027d;

  public static final int com_facebook_button_send = 0x7f11027e;

  public static final int com_facebook_button_share = 0x7f11027f;

  public static final int com_facebook_loginview_default_style = 0x7f110280;

  public static final int com_facebook_loginview_silver_style = 0x7f110281;

  public static final int detailplay_full_top_textview = 0x7f110286;

  public static final int dialog = 0x7f110287;

  public static final int dialogWindowAnim = 0x7f110288;

  public static final int dialog_style_default = 0x7f110289;

  public static final int dialog_style_guide_comment = 0x7f11028a;

  public static final int dlna_pull_up_style = 0x7f11028b;

  public static final int dlna_push_style = 0x7f11028c;

  public static final int download_page = 0x7f11028d;

  public static final int download_page_episode_text_style = 0x7f11028e;

  /**
   * 0x292. The download_page fields end at 0x28e, leaving 0x28f to 0x291 unused.
   */
  public static final int feedback_dialog = 0x7f110292;

  public static final int first_push_style = 0x7f110293;

  public static final int float_shade = 0x7f110294;

  public static final int gradeRatingBar = 0x7f110295;

  public static final int home_top_navigation = 0x7f110297;

  public static final int huya_play_loading_net_text_style = 0x7f110298;

  public static final int item_common_layout = 0x7f110299;

  public static final int item_text_arrow = 0x7f11029a;

  public static final int language_item_style = 0x7f11029d;

  /**
   * leCommonDialogStyle is 0x2a0. Names starting "le" followed by an uppercase letter sort ahead
   * of the letv_ names, because uppercase letters sort below 't'.
   */
  public static final int leCommonDialogStyle = 0x7f1102a0;

  public static final int leLicenceDialogTheme = 0x7f1102a1;

  public static final int leLicenceWindowAnimationStyle = 0x7f1102a3;

  public static final int leTopSlideToast = 0x7f1102a5;

  /**
   * Jumps from leTopSlideToast's 0x2a5 to 0x2d7: 49 values, 0x2a6 through 0x2d6, held by no field
   * here. This is the largest gap in the class.
   */
  public static final int letv_16_aeaeae = 0x7f1102d7;

  public static final int letv_20_d8d8d8 = 0x7f1102d8;

  public static final int letv_22_ececec = 0x7f1102d9;

  public static final int letv_app_theme = 0x7f1102da;

  public static final int letv_btn_copyright = 0x7f1102db;

  public static final int letv_btn_copyright_white = 0x7f1102dc;

  public static final int letv_btn_empty = 0x7f1102dd;

  public static final int letv_btn_text = 0x7f1102de;

  public static final int letv_channel_filter_txt = 0x7f1102df;

  public static final int letv_channel_land_image = 0x7f1102e0;

  public static final int letv_channel_vertical_image = 0x7f1102e1;

  public static final int letv_color_11_ff888888 = 0x7f1102e2;

  public static final int letv_color_15_ff888888 = 0x7f1102e3;

  public static final int letv_color_ff0a0d12 = 0x7f1102e4;

  public static final int letv_comment_theme = 0x7f1102e5;

  public static final int letv_custom_dialog = 0x7f1102e6;

  public static final int letv_follow_top_bg = 0x7f1102e7;

  public static final int letv_half_relate_image = 0x7f1102e8;

  public static final int letv_half_relate_playcount = 0x7f1102e9;

  public static final int letv_half_relate_subtitle = 0x7f1102ea;

  public static final int letv_half_relate_title = 0x7f1102eb;

  public static final int letv_half_relate_update = 0x7f1102ec;

  public static final int letv_like_dialog = 0x7f1102ed;

  public static final int letv_main_activity_theme = 0x7f1102ee;

  public static final int letv_main_theme = 0x7f1102ef;

  public static final int letv_my_null_tip_text = 0x7f1102f0;

  public static final int letv_pay_main_text = 0x7f1102f1;

  public static final int letv_pim_list_text = 0x7f1102f2;

  public static final int letv_progress = 0x7f1102f3;

  public static final int letv_setting_bottom_tv_tip = 0x7f1102f4;

  public static final int letv_soft_keyboard_dialog = 0x7f1102f5;

  public static final int letv_tab_text = 0x7f1102f6;

  /**
   * The letv_text_ fields begin at 0x2f7. They mostly rise by one in declaration order, with
   * scattered skips noted below.
   */
  public static final int letv_text_10_ff444444 = 0x7f1102f7;

  public static final int letv_text_10_ff666666 = 0x7f1102f8;

  public static final int letv_text_10_ffffffff = 0x7f1102f9;

  public static final int letv_text_11_blue_white = 0x7f1102fa;

  public static final int letv_text_11_ff444444 = 0x7f1102fb;

  public static final int letv_text_11_ff4a90e2 = 0x7f1102fc;

  public static final int letv_text_11_ff969696 = 0x7f1102fd;

  public static final int letv_text_11_ff999999 = 0x7f1102fe;

  public static final int letv_text_11_ffa1a1a1 = 0x7f1102ff;

  public static final int letv_text_11_ffbbbbbb = 0x7f110300;

  public static final int letv_text_11_ffdfdfdf = 0x7f110301;

  public static final int letv_text_11_ffffffff = 0x7f110302;

  public static final int letv_text_11_ffffffff_shadow = 0x7f110303;

  public static final int letv_text_11_ffffffff_shadow2 = 0x7f110304;

  /**
   * Follows shadow2 both in the file and in value (0x305 after 0x304), because '2' (0x32) sorts
   * below '_' (0x5f).
   */
  public static final int letv_text_11_ffffffff_shadow_ = 0x7f110305;

  public static final int letv_text_12_5_ff3b2b07 = 0x7f110306;

  public static final int letv_text_12_67471d = 0x7f110307;

  public static final int letv_text_12_888888 = 0x7f110308;

  public static final int letv_text_12_ccffffff = 0x7f110309;

  public static final int letv_text_12_ff0b0b0b = 0x7f11030a;

  public static final int letv_text_12_ff333333 = 0x7f11030b;

  public static final int letv_text_12_ff3b2b07 = 0x7f11030c;

  public static final int letv_text_12_ff444444 = 0x7f11030d;

  public static final int letv_text_12_ff5d5d5d = 0x7f11030e;

  public static final int letv_text_12_ff666666 = 0x7f11030f;

  public static final int letv_text_12_ff89a0b5 = 0x7f110310;

  public static final int letv_text_12_ff999999 = 0x7f110311;

  public static final int letv_text_12_ffa1a1a1 = 0x7f110312;

  public static final int letv_text_12_ffc8a06c = 0x7f110313;

  public static final int letv_text_12_ffcccccc = 0x7f110314;

  public static final int letv_text_12_ffdfdfdf = 0x7f110315;

  public static final int letv_text_12_ffe42112_selector = 0x7f110316;

  public static final int letv_text_12_ffef534e = 0x7f110317;

  public static final int letv_text_12_ffffffff = 0x7f110318;

  /**
   * Declared first among the letv_text_13_ fields because uppercase 'F' (0x46) sorts below
   * lowercase 'f' (0x66). Its value 0x31b follows letv_text_12_ffffffff's 0x318, so 0x319 and
   * 0x31a are unused here. 0x31c is skipped before the next field.
   */
  public static final int letv_text_13_FF505C6B = 0x7f11031b;

  public static final int letv_text_13_ff0b0b0b = 0x7f11031d;

  public static final int letv_text_13_ff333333 = 0x7f11031e;

  public static final int letv_text_13_ff393939 = 0x7f11031f;

  public static final int letv_text_13_ff444444 = 0x7f110320;

  public static final int letv_text_13_ff5895ed = 0x7f110321;

  public static final int letv_text_13_ff5c5c5c = 0x7f110322;

  public static final int letv_text_13_ff5d5d5d = 0x7f110323;

  public static final int letv_text_13_ff623e00 = 0x7f110324;

  public static final int letv_text_13_ff666666 = 0x7f110325;

  public static final int letv_text_13_ff888888 = 0x7f110326;

  public static final int letv_text_13_ff969696 = 0x7f110327;

  public static final int letv_text_13_ff999999 = 0x7f110328;

  public static final int letv_text_13_ffa1a1a1 = 0x7f110329;

  public static final int letv_text_13_ffcccccc = 0x7f11032a;

  public static final int letv_text_13_ffcccccc_888888_selector = 0x7f11032b;

  public static final int letv_text_13_ffdddddd = 0x7f11032c;

  public static final int letv_text_13_ffec8e1f = 0x7f11032d;

  public static final int letv_text_13_ffef534e = 0x7f11032e;

  public static final int letv_text_13_ffffffff = 0x7f11032f;

  public static final int letv_text_13_ffffffff_shadow = 0x7f110330;

  public static final int letv_text_13_ffffffff_shadow2 = 0x7f110331;

  public static final int letv_text_13_gay_white = 0x7f110332;

  public static final int letv_text_13_green_white = 0x7f110333;

  public static final int letv_text_13_red = 0x7f110334;

  public static final int letv_text_13_red_white = 0x7f110335;

  /**
   * The 13sp_ fields come after every 13_ field because '_' (0x5f) sorts below 's' (0x73). Their
   * values 0x336 to 0x338 continue the run.
   */
  public static final int letv_text_13sp_ff444444 = 0x7f110336;

  public static final int letv_text_13sp_ff5895ed = 0x7f110337;

  public static final int letv_text_13sp_ffa1a1a1 = 0x7f110338;

  public static final int letv_text_14_444444 = 0x7f110339;

  public static final int letv_text_14_67471d = 0x7f11033a;

  public static final int letv_text_14_ff000000 = 0x7f11033b;

  public static final int letv_text_14_ff0a0d12 = 0x7f11033c;

  public static final int letv_text_14_ff0b0b0b = 0x7f11033d;

  public static final int letv_text_14_ff333333 = 0x7f11033e;

  public static final int letv_text_14_ff393939 = 0x7f11033f;

  public static final int letv_text_14_ff444444 = 0x7f110340;

  public static final int letv_text_14_ff555555 = 0x7f110341;

  public static final int letv_text_14_ffc8a06c = 0x7f110342;

  public static final int letv_text_14_ffcccccc = 0x7f110343;

  public static final int letv_text_14_ffef534e = 0x7f110344;

  public static final int letv_text_14_ffffffff = 0x7f110345;

  /**
   * 0x347, with 0x346 unused. The next field, letv_text_15_0b0b0b, lands on 0x349, skipping 0x348.
   */
  public static final int letv_text_14sp_ff0b0b0b = 0x7f110347;

  public static final int letv_text_15_0b0b0b = 0x7f110349;

  public static final int letv_text_15_444444 = 0x7f11034a;

  public static final int letv_text_15_black_white = 0x7f11034b;

  public static final int letv_text_15_blue_white_style = 0x7f11034c;

  public static final int letv_text_15_ff00a0e9 = 0x7f11034d;

  public static final int letv_text_15_ff0b0b0b = 0x7f11034e;

  public static final int letv_text_15_ff393939 = 0x7f11034f;

  public static final int letv_text_15_ff444444 = 0x7f110350;

  public static final int letv_text_15_ff555555 = 0x7f110351;

  public static final int letv_text_15_ff5895ed = 0x7f110352;

  public static final int letv_text_15_ff5c5c5c = 0x7f110353;

  public static final int letv_text_15_ff5d5d5d = 0x7f110354;

  public static final int letv_text_15_ff6a778a = 0x7f110355;

  public static final int letv_text_15_ff969696 = 0x7f110356;

  public static final int letv_text_15_ffa1a1a1 = 0x7f110357;

  public static final int letv_text_15_ffa8a8a8 = 0x7f110358;

  public static final int letv_text_15_ffc8a06c = 0x7f110359;

  public static final int letv_text_15_ffcccccc = 0x7f11035a;

  public static final int letv_text_15_ffdddddd = 0x7f11035b;

  public static final int letv_text_15_ffffffff = 0x7f11035c;

  public static final int letv_text_15_ffffffff_shadow = 0x7f11035d;

  public static final int letv_text_15_ffffffff_shadow2 = 0x7f11035e;

  public static final int letv_text_15_ffffffff_shadow3 = 0x7f11035f;

  public static final int letv_text_15_red = 0x7f110360;

  /**
   * 0x362, while letv_text_15_red just above holds 0x360, so 0x361 belongs to no field here.
   * Likewise 0x365 is skipped before letv_text_15sp_ff0b0b0b.
   */
  public static final int letv_text_15_red_white = 0x7f110362;

  public static final int letv_text_15_shadow_ffffffff = 0x7f110363;

  public static final int letv_text_15_yellow_white = 0x7f110364;

  public static final int letv_text_15sp_ff0b0b0b = 0x7f110366;

  public static final int letv_text_15sp_ff444444 = 0x7f110367;

  public static final int letv_text_15sp_ff555555 = 0x7f110368;

  public static final int letv_text_15sp_ff5895ed = 0x7f110369;

  public static final int letv_text_15sp_ffffff = 0x7f11036a;

  public static final int letv_text_16_666666 = 0x7f11036b;

  public static final int letv_text_16_ff0b0b0b = 0x7f11036c;

  public static final int letv_text_16_ff333333 = 0x7f11036d;

  public static final int letv_text_16_ffffffff = 0x7f11036e;

  public static final int letv_text_16_ffffffff_shadow3 = 0x7f11036f;

  /**
   * 0x372. The 16_ group ends at 0x36f, so 0x370 and 0x371 are unused here.
   */
  public static final int letv_text_17_blue_white = 0x7f110372;

  public static final int letv_text_17_ff0b0b0b = 0x7f110373;

  public static final int letv_text_17_ffffffff = 0x7f110374;

  public static final int letv_text_18_80ffffff = 0x7f110375;

  public static final int letv_text_18_blue_black_recom = 0x7f110376;

  public static final int letv_text_18_blue_black_recomdetail = 0x7f110377;

  public static final int letv_text_18_ec8e1f = 0x7f110378;

  public static final int letv_text_18_ff393939 = 0x7f110379;

  public static final int letv_text_18_ff616161 = 0x7f11037a;

  public static final int letv_text_18_ffffffff = 0x7f11037b;

  public static final int letv_text_18_ffffffff_shadow2 = 0x7f11037c;

  public static final int letv_text_18sp_ff0b0b0b = 0x7f11037d;

  /**
   * 0x37f against the previous field's 0x37d, so 0x37e is unassigned in this class.
   */
  public static final int letv_text_18sp_ff5895ed = 0x7f11037f;

  public static final int letv_text_18sp_ffffff = 0x7f110380;

  public static final int letv_text_18sp_letv_main_red = 0x7f110381;

  public static final int letv_text_20_ff000000 = 0x7f110382;

  public static final int letv_text_20_ff535353 = 0x7f110383;

  public static final int letv_text_20_ff5c5c5c = 0x7f110384;

  public static final int letv_text_20_ffffffff = 0x7f110385;

  public static final int letv_text_21_ff393939 = 0x7f110386;

  public static final int letv_text_30_bold_shadow_ffffff = 0x7f110387;

  /**
   * Declared after letv_text_30_bold_shadow_ffffff because names compare character by character:
   * '3' (0x33) sorts below '8' (0x38), so "30" precedes "8" even though 30 is the larger number.
   * The 9_ fields follow for the same reason, with values 0x388 to 0x38c rising alongside.
   */
  public static final int letv_text_8_ffffffff = 0x7f110388;

  public static final int letv_text_9_ff67b716 = 0x7f110389;

  public static final int letv_text_9_ffa3a3a3 = 0x7f11038a;

  public static final int letv_text_9_ffef534e = 0x7f11038b;

  public static final int letv_text_9_ffffffff = 0x7f11038c;

  /**
   * Comes after every letv_text_9_ field because 'f' (0x66) sorts above '9' (0x39). Its value
   * 0x38d continues the count.
   */
  public static final int letv_text_ff5895ed = 0x7f11038d;

  public static final int letv_top_bg = 0x7f11038e;

  public static final int letv_top_title = 0x7f11038f;

  public static final int letv_top_tv_right = 0x7f110390;

  public static final int letv_user_privacy_agree_style = 0x7f110391;

  public static final int letv_user_privacy_noagree_style = 0x7f110392;

  /**
   * 0x394, skipping 0x393 after letv_user_privacy_noagree_style's 0x392.
   */
  public static final int letv_vr_progress = 0x7f110394;

  public static final int listview = 0x7f110395;

  public static final int lite_play_controller_btn_text = 0x7f110396;

  public static final int live_book_team_text = 0x7f110397;

  public static final int live_book_type_text = 0x7f110398;

  public static final int live_playing_blue_text_selector = 0x7f110399;

  public static final int live_playing_channel_select_text = 0x7f11039a;

  public static final int live_playing_normal_text_selector = 0x7f11039b;

  public static final int live_playing_red_text_selector = 0x7f11039c;

  public static final int livemybook_btn_style = 0x7f11039d;

  public static final int loading_progress = 0x7f11039e;

  /**
   * Jumps from loading_progress's 0x39e to 0x3a7, leaving 0x39f to 0x3a6 unassigned here.
   * noAnimation sorts before nobackdialog because uppercase 'A' sorts below lowercase 'b'.
   */
  public static final int noAnimation = 0x7f1103a7;

  public static final int nobackdialog = 0x7f1103a8;

  public static final int otherLetvPlay = 0x7f1103a9;

  public static final int play_controller_btn_text = 0x7f1103aa;

  public static final int play_controller_btn_text_min_width = 0x7f1103ab;

  public static final int play_controller_definition_text = 0x7f1103ac;

  public static final int play_level_style = 0x7f1103ad;

  public static final int play_level_style_920 = 0x7f1103ae;

  public static final int popupAnimation = 0x7f1103af;

  public static final int popup_alpha_anim = 0x7f1103b0;

  public static final int popup_right_in = 0x7f1103b1;

  public static final int popwin_anim_style = 0x7f1103b2;

  /**
   * 0x3b5. popwin_anim_style ends the previous run at 0x3b2, so 0x3b3 and 0x3b4 are unused.
   */
  public static final int progress_loading = 0x7f1103b5;

  public static final int protocolupdate_inform_dialog_with_corner = 0x7f1103b7;

  public static final int rdo_bg_white_blue = 0x7f1103b8;

  public static final int redpacket_dialog = 0x7f1103b9;

  public static final int share_icon = 0x7f1103bb;

  public static final int star_rank_text_style = 0x7f1103be;

  public static final int style_activity_switch_animation = 0x7f1103bf;

  public static final int title_layout_b = 0x7f1103c3;

  public static final int title_layout_c = 0x7f1103c4;

  public static final int title_layout_d = 0x7f1103c5;

  public static final int tooltip_bubble_text = 0x7f1103c6;

  /**
   * Both upgrade_C fields sort before upgrade_dialog_style because 'C' (0x43) sorts below 'd'
   * (0x64). Values resume at 0x3cd after tooltip_bubble_text's 0x3c6, leaving 0x3c7 to 0x3cc
   * unused.
   */
  public static final int upgrade_CenterAnimation = 0x7f1103cd;

  public static final int upgrade_CustomCheckboxTheme = 0x7f1103ce;

  public static final int upgrade_dialog_style = 0x7f1103cf;

  /**
   * This field and the next hold 0x3d0 and 0x3d1, the two largest values in the class, and so form
   * the upper end of its range.
   */
  public static final int venvy_iva_sdk_dialog_dg = 0x7f1103d0;

  public static final int venvy_iva_sdk_dialog_dg_style = 0x7f1103d1;

  /**
   * With the class final, this private constructor means no instance or subclass can be made.
   * Every member is static and is reached through the class name.
   */
  private R$style() {}
}
