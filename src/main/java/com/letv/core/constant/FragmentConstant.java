package com.letv.core.constant;

/**
 * The tags of the fragments that each screen adds, so it can find and remove them.
 */
public class FragmentConstant {
    public static final String[] TAG_VIP = {"vip_cashier_fragment", "vip_product_fragment"};
    public static final String[] TAG_SETTINGS = {"settings_fragment", "settings_detail_fragment"};
    public static final String[] ALBUM_FRAGMENT_TAG_ARRAY = {"album_half_fragment", "album_play_fragment",
            "album_comment_fragment"};
}
